/*
 * Renders a wallpaper of 500 thin diagonal strokes that fill a width-by-width square centred
 * vertically on black. Each stroke is tinted by a vertical gradient of three consecutive palette
 * colours and faded at its ends by a horizontal white mask. The strokes are drawn to a scratch
 * bitmap, which is copied onto the returned bitmap and darkened toward the square's top-left and
 * bottom-right corners. A 1.5x copy with the result centred is saved as the parallax frame, and
 * each sticker is drawn onto the result and onto its own 1.5x layer.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.DisplayMetrics;

import com.example.ramdomwallpapertest.Options.ColorfulOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BaseCreatorFactory;
import unnamed.BitmapLoader;
import unnamed.ModeArrayProvider;
import unnamed.StickerAdapter;
import unnamed.IconUtils;

public class GradientLineBitmapCreator extends BitmapCreator {

    public GradientLineBitmapCreator(Context context,String cacheFileName) {
        super(context,cacheFileName);
        // Set so that createBitmapImpl passes its parallax frame list to saveBitmapToGif.
        hasParallax = true;
    }


    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> map, Context context) {
        // Always returns null; the image is produced by createBitmapImpl.
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect bounds, int[] colors,
                                      Map<String, Integer> args, Context context) {
        this.context = context;
        // The cast relies on getOptions yielding the ColorfulOptions built by createOptions, the
        // type getOptionsClass names.
        ColorfulOptions options = (ColorfulOptions) getOptions();
        int width = bounds.width();
        int height = bounds.height();
        Bitmap src = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas dst_canvas = new Canvas(src);
        dst_canvas.drawColor(Color.BLACK);
        Paint paint = ModeArrayProvider.createPaint(true);

        // The parallax frame is 1.5 times the output on each axis, with the output centred in it:
        // a 1080x2160 output gives w = 1620, h = 3240, x = 270 and y = 540.
        int w = (int) (width * 1.5f), h = (int) (height * 1.5f);
        int x = (int) (width * 0.25f), y = (int) (height * 0.25f);
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        Bitmap tmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tmp);
        canvas.drawColor(Color.BLACK);

        paint.setStrokeWidth(3);
        for (int i = 0; i < 500; i++) {
            // top and bottom bound a square band of side width, centred vertically; for 1080 wide
            // and 2160 tall this is 540 to 1620.
            float top = height / 2.0f - width / 2.0f;
            float bottom = height / 2.0f + width / 2.0f;
            // Fades in from transparent through three palette colours and back out, with each stop
            // jittered by up to 0.10 per stroke. Indices wrap modulo 5, so colors needs at least
            // five entries.
            LinearGradient lg = new LinearGradient(0, top, 0, bottom, new int[]{
                    Color.TRANSPARENT,
                    colors[options.colorIndex],
                    colors[(options.colorIndex + 1) % 5],
                    colors[(options.colorIndex + 2) % 5],
                    Color.TRANSPARENT
            }, new float[]{
                    0 + (BitmapLoader.randomInt(0, 10) * 0.01f),
                    0.25f + (BitmapLoader.randomSignedInt(-10, 10) * 0.01f),
                    0.5f + (BitmapLoader.randomSignedInt(-10, 10) * 0.01f),
                    0.75f + (BitmapLoader.randomSignedInt(-10, 10) * 0.01f),
                    1 - (BitmapLoader.randomInt(0, 10) * 0.01f),
            }, Shader.TileMode.CLAMP);

            // The mask is white across the middle and transparent near x = 0 and x = width, with
            // stops that are also jittered.
            Shader lg2 = new LinearGradient(0, 0, width, 0, new int[]{
                    Color.TRANSPARENT,
                    Color.WHITE,
                    Color.WHITE,
                    Color.TRANSPARENT
            }, new float[]{
                    0 + (BitmapLoader.randomInt(0, 10) * 0.01f),
                    0.2f + (BitmapLoader.randomSignedInt(-10, 10) * 0.01f),
                    0.8f + (BitmapLoader.randomSignedInt(-10, 10) * 0.01f),
                    1 - (BitmapLoader.randomInt(0, 10) * 0.01f),
            }, Shader.TileMode.CLAMP);

            // MULTIPLY keeps the palette colours where the mask is white and fades them toward the
            // left and right edges.
            ComposeShader shader = new ComposeShader(lg, lg2, PorterDuff.Mode.MULTIPLY);
            paint.setShader(shader);

            // Each line runs at 45 degrees, and lines are width / 250 apart (4.32 px at width
            // 1080). The first 250 fill the square's top-left triangle, and the rest fill its
            // bottom-right triangle. At i = 250 the line is the full diagonal from (0, bottom) to
            // (width, top).
            if (i < 250) {
                float a = width / 250.0f * i;
                dst_canvas.drawLine(0, top + a, a, top, paint);
            } else {
                float a = (i - 250) * (width / 250.0f);
                dst_canvas.drawLine(a, bottom, width, top + a, paint);
            }
        }

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        dst_canvas.setBitmap(result);
        dst_canvas.drawColor(Color.BLACK);

        paint.reset();
        paint.setAntiAlias(true);
        dst_canvas.drawBitmap(src, 0, 0, paint);

        // Multiplying by a gradient along the top-left to bottom-right diagonal leaves stops 0.3
        // to 0.7 unchanged and turns everything before 0.2 and after 0.8 black.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        paint.setShader(new LinearGradient(0, height / 2.0f - width / 2.0f, width, height / 2.0f + width / 2.0f,
                new int[]{Color.BLACK, Color.WHITE, Color.WHITE, Color.BLACK},
                new float[]{0.2f, 0.3f, 0.7f, 0.8f},
                Shader.TileMode.CLAMP
        ));
        dst_canvas.drawRect(0, height / 2.0f - width / 2.0f, width, height / 2.0f + width / 2.0f, paint);
        paint.reset();
        paint.setAntiAlias(true);
        // result is copied before any sticker is added, so the parallax frame holds only the
        // strokes inside a black margin.
        canvas.drawBitmap(result, x, y, paint);
        bitmaps.add(tmp);
        if(hasParallax){
            saveBitmapToGif(bitmaps,context);
        }

        //Sticker

        if(showSticker && IconUtils.hasSticker(context)){
            ArrayList<Bitmap> bitmaps1 = ModeArrayProvider.resetPaintAndCreateList(paint, true);
            // The index string is a slash-separated list of ids. A piece that is not an integer
            // makes parseInt throw, and id 0 is skipped.
            String[] all = IconUtils.getStickerIndex(context).split("/");
            for (String s:all){
                int id = Integer.parseInt(s);
                if(id != 0){
                    Bitmap b = StickerAdapter.loadStickerBitmap(id, context);
                    int bX = IconUtils.getStickerX(id, context);
                    int bY = IconUtils.getStickerY(id, context);
                    int bSize = IconUtils.getStickerSize(id, context);
                    DisplayMetrics dm = context.getResources().getDisplayMetrics();
                    // Only the vertical position is rescaled from screen pixels to the output
                    // height, multiplying before the integer division. For example, bY 600 on a
                    // 2400 px screen with height 1200 gives 300.
                    bY = bY  * height / dm.heightPixels;
                    Rect rect1 = new Rect(bX,bY,bX + bSize,bY + bSize);
                    dst_canvas.setBitmap(result);
                    dst_canvas.rotate(IconUtils.getStickerRotation(id,context),(float) bX + (float) bSize / 2,(float) bY + (float) bSize / 2);
                    dst_canvas.drawBitmap(b,null,rect1,paint);

                    // Each sticker gets its own transparent 1.5x layer, shifted by x and y so that
                    // it lines up with the centred copy of result.
                    Bitmap tmp1 = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    canvas.setBitmap(tmp1);
                    canvas.rotate(IconUtils.getStickerRotation(id,context),(float) bX + (float) bSize / 2 + x,(float) bY + (float) bSize / 2 + y);
                    int l = rect1.left + x;
                    int t = rect1.top + y;
                    int r = rect1.right + x;
                    int b1 = rect1.bottom + y;
                    Rect rect2 = new Rect(l,t,r,b1);
                    canvas.drawBitmap(b,null,rect2,paint);

                    bitmaps1.add(tmp1);
                }
            }
            if(CollectionUtils.isNotEmpty(bitmaps1)){
                saveSticker(bitmaps1,context);
            }
        }




        return result;
    }

    @Override
    public Options createOptions() {
        ColorfulOptions options = new ColorfulOptions();
        // init has to run before BaseCreatorFactory.instance is read; it is given the context
        // field, which createBitmapImpl also assigns.
        BaseCreatorFactory.init(context);
        options.baseBitmapCreator = BaseCreatorFactory.instance.getCreator(null);
        options.colorIndex = BitmapLoader.randomInt(0, 4);
        return options;
    }

    @Override
    public Class getOptionsClass() {
        return ColorfulOptions.class;
    }
}
