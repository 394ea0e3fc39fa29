/*
 * Draws a paint-drip image: a background (black under a dark theme, otherwise palette[0]) with one
 * filled, shadowed, outlined wave band per configured wave, all on a bitmap of the requested size.
 * For parallax it also renders the background and each wave into separate, larger layer bitmaps,
 * with the waves shifted down, and passes that list to saveBitmapToGif. When stickers are shown
 * and present, each sticker is drawn rotated onto the main bitmap, and a copy offset into layer
 * coordinates is collected for saveSticker. drawPaintWave reads the context field through
 * pxFromDp, so createBitmapImpl sets it before any wave is drawn.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.example.ramdomwallpapertest.Options.PaintDropsOptions;
import com.example.ramdomwallpapertest.Options.PaintDropsWave;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.AndroidCompatHelper;
import unnamed.BitmapLoader;
import unnamed.IconUtils;
import unnamed.ModeArrayProvider;
import unnamed.StickerAdapter;

public class PaintDropsBitmapCreator extends BitmapCreator {


    /**
     * Setting hasParallax here makes createBitmapImpl build and save the layer list.
     */
    public PaintDropsBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);

        hasParallax = true;
    }

    @Override
    public Bitmap createBitmap(Rect bounds, int[] palette, Map<String, Object> itemsMap, Context context) {

        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect bounds, int[] palette, Map<String, Integer> itemsMap, Context context) {

        this.context = context;
        ArrayList<Bitmap> list = new ArrayList<>();
        PaintDropsOptions options = (PaintDropsOptions) getOptions();
        int width = bounds.width();
        int height = bounds.height();

        ArrayList<Integer> Colors = new ArrayList<>();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // The layers are 1.5× wider and 1.3× taller than the bounds, for example 1080 × 2400 gives
        // 1620 × 3120.
        Bitmap wallpaper = Bitmap.createBitmap((int)(bounds.width() * 1.5f), (int)(bounds.height() * 1.3f), Bitmap.Config.ARGB_8888);
        // These offsets are half of the extra margin ((1.5 − 1) / 2 = 0.25 and (1.3 − 1) / 2 =
        // 0.15), so the bounds area sits centred in a layer; for 1080 × 2400 that is 270 and 360.
        int widthOffset = (int) (bounds.width() * 0.25f);
        int heightOffset = (int) (bounds.height() * 0.15f);

        Canvas wallpaperCanvas = new Canvas(wallpaper);
        int[] array;
        int color;

        // Under a dark theme, the background is black on both canvases, and palette[0] is not used
        // for it.
        if (AndroidCompatHelper.shouldUseDarkTheme(context)){

            canvas.drawARGB(255, 0, 0, 0);
            wallpaperCanvas.drawARGB(255, 0, 0, 0);

        } else {

            array = IconUtils.colorToRgbArray(palette[0]);

            Colors.add(palette[0]);

            canvas.drawARGB(255, array[0], array[1], array[2]);
            wallpaperCanvas.drawARGB(255, array[0], array[1], array[2]);
        }

        // The background layer goes first, followed by one layer per wave in wave order.
        list.add(wallpaper);
        int length = options.waves.length;
        for (int i = 0; i < length; i++) {

            Bitmap background = Bitmap.createBitmap((int)(bounds.width() * 1.5f), (int)(bounds.height() * 1.3f), Bitmap.Config.ARGB_8888);
            Canvas backgroundCanvas = new Canvas(background);
            PaintDropsWave paintDropsRange = options.waves[i % length];

            array = palette;
            // Wave i takes palette[(1 + i) % length]; with 4 colours, wave 3 wraps to palette[0].
            color = array[(1 + i) % array.length];
            if (!Colors.contains(color)){
                Colors.add(color);
            }

            // The main bitmap receives every wave without the parallax shift, while each layer
            // bitmap gets only its own wave, with the shift.
            drawPaintWave(canvas, paintDropsRange, color, false);
            drawPaintWave(backgroundCanvas, paintDropsRange, color, true);

            list.add(background);
        }

        if (hasParallax) {
            saveBitmapToGif(list, context);
        }

        // This returns the plain image when stickers are switched off or there are none.
        if (!showSticker || !IconUtils.hasSticker(context)) {
            return bitmap;
        }

        ArrayList<Bitmap> list2 = new ArrayList<>();
        Paint paint = ModeArrayProvider.createPaint(true);

        // 先画静态部分
        for (String string : IconUtils.getStickerIndex(context).split("/")) {
            // The sticker index is a "/"-separated list of integers, where 0 marks an empty entry;
            // a non-numeric entry makes parseInt throw NumberFormatException.
            int index = Integer.parseInt(string);

            // empty number
            if (index == 0) {
                continue;
            }

            Bitmap stickerBitmap = StickerAdapter.loadStickerBitmap(index, context);
            int x = IconUtils.getStickerX(index, context);
            int y = IconUtils.getStickerY(index, context);
            int size = IconUtils.getStickerSize(index, context);

            // 按当前位图高度与屏幕高度之比换算纵坐标
            y = y * height / context.getResources().getDisplayMetrics().heightPixels;

            // Only y is rescaled, and it is multiplied before dividing: y 1000, height 2000 and
            // screen height 2400 give 2000000 / 2400 = 833.
            Rect rect = new Rect(x, y, (x + size), (y + size));
            canvas.setBitmap(bitmap);
            // The rotation pivot is the sticker's centre, so it turns in place.
            canvas.rotate(IconUtils.getStickerRotation(index, context), (float) x + (float) size / 2, (float) y + (float) size / 2);
            canvas.drawBitmap(stickerBitmap, null, rect, paint);
            // The copy is placed on a layer-sized bitmap and moved by the same centring offsets as
            // the layers, so it lines up with them.
            Bitmap stickerBitmap2 = Bitmap.createBitmap((int)(bounds.width() * 1.5f), (int)(bounds.height() * 1.3f), Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(stickerBitmap2);
            cv.rotate(IconUtils.getStickerRotation(index, context), (float) x + (float) size / 2 + widthOffset, (float) y + (float) size / 2 + heightOffset);
            cv.drawBitmap(stickerBitmap, null, new Rect(rect.left + widthOffset, rect.top + heightOffset, rect.right + widthOffset, rect.bottom + heightOffset), paint);
            list2.add(stickerBitmap2);
        }

        // saveSticker runs only when at least one non-empty sticker index was found.
        if (CollectionUtils.isNotEmpty(list2)) {
            saveSticker(list2, context);
        }

        return bitmap;
    }

    @Override
    public PaintDropsOptions createOptions() {
        PaintDropsOptions options = new PaintDropsOptions();
        // colorsCount is between 2 and 5, and it is not enforced strictly.
        options.colorsCount = BitmapLoader.randomIntInRange(2, 5);
        options.strictColorsCount = false;
        options.waves = PaintDropsOptions.createWaves();
        return options;
    }

    @Override
    public Class getOptionsClass() {
        return PaintDropsOptions.class;
    }

    private void addTriangle(Path path, int x, int quadSize, float yDownRatio, float yUpRatio, int cx) {

        float y = (float) (quadSize / 2.5);
        int xMiddle = x + cx;

        path.lineTo(xMiddle, (int)((1.0f - yUpRatio) * y));
        path.lineTo(cx * 2 + xMiddle, (int)((yDownRatio + 1.0f) * y));
    }

    /**
     * Appends one period of the drip edge, 4 × cx wide. First comes a half-circle of radius cx
     * bulging downward around y × (1 + yDownRatio); then a line up and a half-circle arching
     * upward around y × (1 − yUpRatio); and finally a line to the baseline y = quadSize / 2.5.
     */
    private static void addWave(Path path, int x, int quadSize, float yDownRatio, float yUpRatio, int cx) {

        // With a quadSize of 2500, the baseline is 1000, and a yDownRatio of 0.2 puts the drop's
        // arc centre at 1200.
        float y = (float) (quadSize / 2.5);
        int yDownOrig = (int)(y * (yDownRatio + 1.0f));

        // Starting at 180° and sweeping −180° passes through 90°, which is the bottom in Android's
        // y-down angles, so the arc is a hanging drop. forceMoveTo false links it to the current
        // point with a line.
        path.arcTo(new RectF(x, yDownOrig - cx, x + (cx * 2), yDownOrig + cx), 180, -180, false);

        int yUpSmooth = (int)(y * (1.0f - yUpRatio));
        path.lineTo(x + (cx * 2), yUpSmooth);

        // A positive 180° sweep from the left point passes through 270° (the top), which makes a
        // raised hump.
        path.arcTo(new RectF(x + (cx * 2), yUpSmooth - cx, x + (cx * 4), yUpSmooth + cx), 180, 180, false);

        path.lineTo(x + (cx * 4), y);
    }

    /**
     * Builds a region from the top edge down to a wavy lower edge, starting at xStartOffset. It
     * fills that region with a soft drop shadow, then outlines it in a colour derived by
     * IconUtils.darkenColor, with no shadow.
     */
    private void drawPaintWave(Canvas canvas, PaintDropsWave paintDropsRange, int color, boolean offsetForParallax) {

        Path path = new Path();
        // pxFromDp halves its result, so the drawn width is about half the dp value converted to
        // pixels.
        int waveWidth = pxFromDp(paintDropsRange.width);

        int halfWidth = waveWidth / 2;
        int height = canvas.getHeight();
        int width = canvas.getWidth();
        float xSmooth = paintDropsRange.xStartOffset;

        path.moveTo(xSmooth, 0.0f);
        float halfHeight = height / 2;
        // On a layer (height 1.3 × H), the start point drops by H × 0.3 / 4; for example, H 2400
        // gives 3120 / 2 + 180 = 1740.
        path.lineTo(xSmooth,  offsetForParallax ? (int)(halfHeight + (height / 1.3f * 0.3f / 4.0f)) : halfHeight);
        int length = paintDropsRange.yUpOffsets.length;
        int xOffset = paintDropsRange.xStartOffset;

        for (int index = 0; index < length; index++) {

            addWave(path, xOffset, height, paintDropsRange.yDownOffsets[index],
                    paintDropsRange.yUpOffsets[index], halfWidth);

            // The check runs after the wave is added, so the wave that crosses the right edge is
            // still drawn, and the loop stops before adding more.
            if (xOffset > width) {
                break;
            }
            xOffset += halfWidth * 4;
        }
        // Going back up to the top edge closes the band so the fill covers everything above the
        // wave edge. After a full loop, xOffset is one period past the last wave; after a break,
        // it is that wave's start.
        path.lineTo(xOffset, 0.0f);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

        pxFromDp(8.0f);
        // The shadow is set on the fill pass only and cleared before the outline pass.
        paint.setShadowLayer(10.0f, 4.0f, 4.0f, Color.argb(120, 0, 0, 0));
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(IconUtils.darkenColor(1.2f, color));
        paint.setStrokeWidth(3.0f);
        paint.clearShadowLayer();
        canvas.drawPath(path, paint);
    }

    /**
     * Converts dp to pixels with the default display's metrics, then divides the rounded result by
     * 2 in integer division; this needs the context field to be set.
     */
    public int pxFromDp(float dp) {

        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)) / 2;

    }

}
