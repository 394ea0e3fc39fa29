/*
 * Renders a ring wallpaper in four steps: a base bitmap from the options' base creator is drawn at
 * alpha 220 over black, overlapping stroked circles are drawn on it, the result is blurred, and
 * the circles are drawn again sharp on top. A second set of bitmaps, 1.5 times wider and 1.3 times
 * taller, is built for parallax: a blurred enlarged background plus one transparent bitmap per
 * circle, all handed to saveBitmapToGif. createOptions fixes the circle count, offsets and widths.
 * Radii, color indices and alphas are filled in on the first render and kept in the same
 * RingOptions, so later renders reuse them. When stickers are enabled, each is stamped onto the
 * final bitmap and also gets a shifted copy on its own enlarged layer.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.example.ramdomwallpapertest.Options.HourglassOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.Options.RingOptions;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BaseCreatorFactory;
import unnamed.BitmapLoader;
import unnamed.MobileAdsSdk;
import unnamed.ModeArrayProvider;
import unnamed.StickerAdapter;
import unnamed.IconUtils;

public class RingBitmapCreator extends BitmapCreator {
    private Map<String, Integer> map;
    private Rect rect;
    private int[] colors;
    public RingBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        hasParallax = true;
    }

    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> map, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect rect, int[] colors, Map<String, Integer> map, Context context) {
        ArrayList<Bitmap> layers = new ArrayList<>();

        this.context = context;
        this.rect = rect;
        this.colors = colors;
        this.map=map;
        RingOptions options = (RingOptions) getOptions();

        int w = rect.width();
        int h = rect.height();
        // Enlarged size for the parallax layers: a 1080x2400 rect gives 1620x3120. Circles keep
        // the same pixel offsets from the center on both sizes; they are not scaled.
        int w1 = (int)(w * 1.5);
        int h1 = (int)(h * 1.3);
        // Shift applied to each sticker's shadow copy; for 1080x2400 it is 270 by 360 px.
        int shadowdx=(int)(w * 0.25f);
        int shadowdy=(int)(h * 0.15f);

        // The base creator is called twice, once per size, so the enlarged background is rendered
        // at its own resolution rather than stretched.
        Bitmap baseBitmap = options.baseBitmapCreator.createBitmapImpl(rect, colors, map, context);

        Matrix matrix = new Matrix();
        matrix.postScale(1.5f, 1.3f);
        Bitmap baseBitmap1 = options.baseBitmapCreator.createBitmapImpl(new Rect(0, 0, w1, h1), colors, map, context);

        ArrayList<Integer> pickedColors = new ArrayList<>();

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Bitmap stickerBitmap = Bitmap.createBitmap(w1, h1, Bitmap.Config.ARGB_8888);
        Canvas stickerCanvas = new Canvas(stickerBitmap);
        Canvas canvas = new Canvas(bitmap);

        // Opaque black goes down first so that the base, drawn at alpha 220, blends with black and
        // comes out slightly darkened instead of partly transparent.
        canvas.drawARGB(255, 0, 0, 0);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setAlpha(220);

        canvas.drawBitmap(baseBitmap, 0, 0, paint);
        stickerCanvas.drawBitmap(baseBitmap1, 0, 0, paint);

        Paint circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);

        // The circle count comes from circleWidths, which createOptions sizes to 8–12.
        int length = options.circleWidths.length;
        // A null circleColors marks options that have not rendered yet. Radii, color indices and
        // alphas are rolled here once and written back into the options, so the same rings
        // reappear whenever these options are reused.
        if (options.circleColors == null) {
            options.circleRadiuses = new int[length];
            options.circleColors = new int[length];
            options.circleAlphas = new int[length];
            int minRadius = RingOptions.getMinRadius(context);
            int smallRadius = RingOptions.getMaxSmallRadius(context);
            int largeRadius = RingOptions.getMaxLargeRadius(context);

            for (int i = 0; i < length; i++) {
                // 前半段用小半径，后半段用大半径
                int maxRadius = (i < length/2) ? smallRadius : largeRadius;
                options.circleRadiuses[i] = BitmapLoader.randomInt(minRadius, maxRadius);
                // Stores an index into the palette rather than a color; it is reduced modulo
                // colors.length when used, so it stays in range if the palette is shorter later.
                options.circleColors[i] = BitmapLoader.randomInt(0, colors.length - 1);
                options.circleAlphas[i] = BitmapLoader.randomInt(10, 200);
            }
        }



        // First pass draws the circles on the unblurred bitmap and on the enlarged canvas. Both
        // are blurred next, giving a soft glow under the sharp second pass.
        for (int i = 0; i < length; i++) {
            int radius = options.circleRadiuses[i % options.circleRadiuses.length];
            int dx = px(options.circleXOffsets[i % options.circleXOffsets.length]);
            int dy = px(options.circleYOffsets[i % options.circleYOffsets.length]);
            int circleWidth = px(options.circleWidths[i % options.circleWidths.length]);
            // Example: stored index 7 with a 5-color palette picks colors[2].
            int color = colors[options.circleColors[i % options.circleColors.length] % colors.length];
            int alpha = options.circleAlphas[i % options.circleAlphas.length];
            circlePaint.setStrokeWidth(circleWidth);
            circlePaint.setColor(color);
            circlePaint.setAlpha(alpha);
            if (!pickedColors.contains(color)) {
                pickedColors.add(color);
            }
            // The center is the bitmap's middle plus the circle's offset; on the enlarged canvas
            // the same offset is added to that canvas's own middle.
            canvas.drawCircle(w / 2 + dx, h / 2 + dy, radius, circlePaint);
            stickerCanvas.drawCircle(w1 / 2 + dx, h1 / 2 + dy, radius, circlePaint);
        }




        // The blurred copy becomes the final image; circles drawn after this stay sharp.
        Bitmap finalBitmap = MobileAdsSdk.blur(context, bitmap, 16);
        Canvas finalCanvas = new Canvas(finalBitmap);

        Bitmap baseBigBitmap=MobileAdsSdk.blur(context, stickerBitmap, 16);
        // Layer 0 is the blurred enlarged background; each following layer holds one circle on a
        // transparent bitmap, in circle order.
        layers.add(baseBigBitmap);


        // Second pass draws each circle both into its own layer and, crisp, onto the blurred final
        // bitmap.
        for (int i = 0; i < length; i++) {
            Bitmap bigBitmap = Bitmap.createBitmap(w1, h1, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);

            int radius = options.circleRadiuses[i];
            int dx = px(options.circleXOffsets[i]);
            int dy = px(options.circleYOffsets[i]);
            int circleWidth = px(options.circleWidths[i]);
            int color = colors[options.circleColors[i] % colors.length];
            int alpha = options.circleAlphas[i];
            circlePaint.setStrokeWidth(circleWidth);
            circlePaint.setColor(color);
            circlePaint.setAlpha(alpha);

            if (!pickedColors.contains(color)) {
                pickedColors.add(color);
            }

            bigCanvas.drawCircle(w1 / 2 + dx, h1 / 2 + dy, radius, circlePaint);

            layers.add(bigBitmap);

            finalCanvas.drawCircle(w / 2 + dx, h / 2 + dy, radius, circlePaint);
        }

        if (hasParallax){
            saveBitmapToGif(layers, context);
        }

        // Sticker ids arrive as a slash-separated string and id 0 is skipped; Integer.parseInt
        // throws on any non-numeric part.
        if (showSticker && IconUtils.hasSticker(context)){
            ArrayList<Bitmap> bitmaps=ModeArrayProvider.newList(paint, true);
            String[] stickersIds=IconUtils.getStickerIndex(context).split("/");
            for (String id : stickersIds) {
                int idInt = Integer.parseInt(id);
                if (idInt==0) continue;

                Bitmap stickerBitmap1 = StickerAdapter.loadStickerBitmap(idInt, context);
                int x= IconUtils.getStickerX(idInt, context);
                int y=IconUtils.getStickerY(idInt, context);
                int width= IconUtils.getStickerSize(idInt, context);
                // The sticker's y is stored against screen height and is rescaled to this bitmap's
                // height, while x and size are used unscaled. Example: y 1000 on a 2400 px screen
                // with h 1200 gives 500.
                int yforW=y*h/context.getResources().getDisplayMetrics().heightPixels;

                Rect stickerRect=new Rect(x, yforW, x+width, yforW+width);

                // Points the reused canvas at the final bitmap before rotating around the sticker
                // center and drawing it.
                canvas.setBitmap(finalBitmap);
                canvas.rotate(IconUtils.getStickerRotation(idInt, context), x+width/2f, yforW+width/2f);
                canvas.drawBitmap(stickerBitmap1, null, stickerRect, paint);


                // Each sticker gets its own enlarged transparent layer, with the sticker moved by
                // the shadow shift and rotated around the moved center.
                Bitmap baseSticker=Bitmap.createBitmap(w1, h1, Bitmap.Config.ARGB_8888);
                Canvas baseStickerCanvas=new Canvas(baseSticker);
                baseStickerCanvas.rotate(IconUtils.getStickerRotation(idInt, context), x+width/2f +shadowdx, yforW+width/2f+shadowdy);
                Rect baseStickerRect=new Rect(stickerRect.left+shadowdx, stickerRect.top+shadowdy, stickerRect.right+shadowdx, stickerRect.bottom+shadowdy);
                baseStickerCanvas.drawBitmap(stickerBitmap1, null, baseStickerRect, paint);

                bitmaps.add(baseSticker);

            }
            if (CollectionUtils.isNotEmpty(bitmaps)){
                saveSticker(bitmaps, context);
            }
        }
        return finalBitmap;
    }


    @Override
    public Options createOptions() {
        // Chooses 5–10 palette colors and 8–12 circles whose offsets come from
        // RingOptions.getOffset. BaseCreatorFactory.init must run before its instance is used.
        RingOptions ringOptions=new RingOptions();
        ringOptions.colorsCount=BitmapLoader.randomInt(5, 10);
        ringOptions.strictColorsCount=true;
        BaseCreatorFactory.init(context);
        ringOptions.baseBitmapCreator= BaseCreatorFactory.instance.createCreator(null);
        ringOptions.backgroundCreatorOptions=new HourglassOptions().toJson();
        int count=BitmapLoader.randomInt(8,12);
        ringOptions.circleXOffsets=new int[count];
        ringOptions.circleYOffsets=new int[count];
        ringOptions.circleWidths=new int[count];
        for (int i=0;i<count;i++){
            ringOptions.circleXOffsets[i]= RingOptions.getOffset();
            ringOptions.circleYOffsets[i]= RingOptions.getOffset();
            // The first half of the circles get widths 1–100. The rest are thin: half the time
            // width 1, otherwise 1–20. With 10 circles, indices 0–4 are the wide ones.
            if (i< count/2){
                ringOptions.circleWidths[i]= BitmapLoader.randomInt(1, 100);
            }
            else{
                boolean min=BitmapLoader.randomBoolean(0.5f);
                ringOptions.circleWidths[i]= min ? 1 : BitmapLoader.randomInt(1,20);
            }
        }




        return ringOptions;
    }

    @Override
    public Class getOptionsClass() {
        return RingOptions.class;
    }
}
