/*
 * Draws a wallpaper of two vertical gradient halves meeting at mid-height, a soft black disc over
 * the centre and two glowing arcs that touch on the centre line, using colors[colorIndex] and the
 * next entry. Alongside the returned image it builds 1.5×-sized layers, a stretched copy of the
 * background and one per arc, which saveBitmapToGif receives when hasParallax is set. Each sticker
 * is drawn onto the image and onto its own offset layer for saveSticker. createOptions picks the
 * colour index that createBitmapImpl reads back through getOptions.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader.TileMode;

import com.example.ramdomwallpapertest.Options.GradientCircleOptions;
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

public class GradientCircleBitmapCreator extends BitmapCreator {

    /**
     * Turns parallax on, so createBitmapImpl saves its layers by default.
     */
    public GradientCircleBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        this.hasParallax = true;
    }

    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> map, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect rect, int[] colors, Map<String, Integer> map, Context context) {
        this.context = context;

        // The cast holds because createOptions builds a GradientCircleOptions, matching
        // getOptionsClass.
        GradientCircleOptions res = (GradientCircleOptions) getOptions();

        final int width = rect.width();
        final int height = rect.height();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);

        Paint paint = ModeArrayProvider.createPaint(true);


        // Layers are 1.5× the output: for 1080×1920 they are 1620×2880, and startX/startY are
        // 270/480, the margin on each side when a layer is centred over the output.
        final int parallaxWidth = (int) (width * 1.5f);
        final int parallaxHeight = (int) (height * 1.5f);
        final int startX = (int) (width * 0.25f);
        ArrayList<Bitmap> parallaxBitmaps = new ArrayList<>();
        Bitmap bitmap2 = Bitmap.createBitmap(parallaxWidth, parallaxHeight, Config.ARGB_8888);
        final int startY = (int) (height * 0.25f);
        Canvas canvas2 = new Canvas(bitmap2);
        canvas2.drawColor(Color.BLACK);

        // top and buttom

        // draw top part
        paint.setShader(new LinearGradient(0, 0, 0, height / 2.0f,
                new int[]{IconUtils.saturateColor(0.5f, colors[res.colorIndex]),
                        IconUtils.saturateColor(2, colors[res.colorIndex])},
                new float[]{0, 0.4f}, TileMode.CLAMP));

        // Stops 0 and 0.4 over y 0 to height/2 mean that, for height 1920, the colour shifts
        // within the first 384 px and then clamps to the saturated tone.
        canvas.drawRect(0, 0, width, height / 2.0f, paint);

        // (colorIndex + 1) % 5 wraps to the next colour, so colors must hold at least five entries.
        paint.setShader(new LinearGradient(0, height / 2.0f, 0, height,
                new int[]{colors[(res.colorIndex + 1) % 5], IconUtils.saturateColor(0.1f, colors[(res.colorIndex + 1) % 5])},
                new float[]{0.5f, 1}, TileMode.CLAMP));

        // The first stop at 0.5 holds the base colour down to y 1440 for height 1920 before it
        // fades toward the desaturated tone.
        canvas.drawRect(0, height / 2.0f, width, height, paint);

        // cut center circle

        paint.setShader(new RadialGradient(width /2.0f, height /2.0f, height*7.0f/18, new int[]{Color.BLACK, Color.TRANSPARENT}, new float[]{0.7f, 1}, TileMode.CLAMP));
        // Opaque black to 70% of the radius, then fading to transparent, blends the disc into the
        // halves; height·7/18 gives about 747 px for height 1920.
        canvas.drawCircle(width /2.0f, height /2.0f, height*7.0f/18, paint);

        // parallax top and buttom
        paint.setShader(null);
        // The background, drawn before any arc, is stretched into the first layer.
        canvas2.drawBitmap(bitmap, null, new Rect(0, 0, parallaxWidth, parallaxHeight), paint);

        parallaxBitmaps.add(bitmap2);

        paint.setShader(new LinearGradient(0, 0, width, 0, new int[]{Color.TRANSPARENT, colors[res.colorIndex], Color.WHITE, colors[res.colorIndex], Color.TRANSPARENT}, new float[]{0, 0.15f, 0.5f, 0.85f, 1}, TileMode.CLAMP));
        // The shadow is lifted 8 px upward; the shadow, STROKE style and width 6 stay on paint for
        // the later draws.
        paint.setShadowLayer(12, 0, -8, colors[res.colorIndex]);
        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(6);
        // Sweeping 0 to 180 degrees draws the lower half of an oval ending at height/2, so the arc
        // bottoms out on the centre line, white at that lowest point.
        canvas.drawArc(0, height / 2.0f - width, width, height / 2.0f, 0, 180, false, paint);
        paint.setShader(new LinearGradient(0, 0, parallaxWidth, 0, new int[]{Color.TRANSPARENT, colors[res.colorIndex], Color.WHITE, colors[res.colorIndex], Color.TRANSPARENT}, new float[]{0, 0.15f, 0.5f, 0.85f, 1}, TileMode.CLAMP));
        Bitmap bitmap3 = Bitmap.createBitmap(parallaxWidth, parallaxHeight, Config.ARGB_8888);
        // Each arc gets a fresh transparent layer, kept apart from the background layer.
        canvas2.setBitmap(bitmap3);
        canvas2.drawArc(0, parallaxHeight / 2.0f - parallaxWidth, parallaxWidth, parallaxHeight / 2.0f, 0, 180, false, paint);
        parallaxBitmaps.add(bitmap3);

        paint.setShader(new LinearGradient(0, 0, width, 0, new int[]{Color.TRANSPARENT, colors[(res.colorIndex + 1) % 5], Color.WHITE, colors[(res.colorIndex + 1) % 5], Color.TRANSPARENT}, new float[]{0, 0.15f, 0.5f, 0.85f, 1}, TileMode.CLAMP));
        paint.setShadowLayer(12, 0, 8, colors[(res.colorIndex + 1) % 5]);
        // Sweeping 180 to 360 draws the upper half of an oval starting at height/2, mirroring the
        // top arc, with its shadow 8 px downward.
        canvas.drawArc(0, height / 2.0f, width, height / 2.0f + width, 180, 180, false, paint);
        paint.setShader(new LinearGradient(0, 0, parallaxWidth, 0, new int[]{Color.TRANSPARENT, colors[(res.colorIndex + 1) % 5], Color.WHITE, colors[(res.colorIndex + 1) % 5], Color.TRANSPARENT}, new float[]{0, 0.15f, 0.5f, 0.85f, 1}, TileMode.CLAMP));
        Bitmap bitmap4 = Bitmap.createBitmap(parallaxWidth, parallaxHeight, Config.ARGB_8888);
        canvas2.setBitmap(bitmap4);
        canvas2.drawArc(0, parallaxHeight / 2.0f, parallaxWidth, parallaxHeight / 2.0f + parallaxWidth, 180, 180, false, paint);
        parallaxBitmaps.add(bitmap4);


        // save gif
        if (hasParallax) {
            saveBitmapToGif(parallaxBitmaps, context);
        }

        // sticker
        if (showSticker && IconUtils.hasSticker(context)) {


            ArrayList<Bitmap> paintStickerBitmaps = ModeArrayProvider.createBitmapList(paint, true);


            // Ids come '/'-separated; an id of 0 is skipped and a non-numeric entry makes parseInt
            // throw NumberFormatException.
            for (String s : IconUtils.getStickerIndex(context).split("/")) {
                int stickerId = Integer.parseInt(s);

                if (stickerId != 0) {
                    Bitmap res2 = StickerAdapter.loadStickerBitmap(stickerId, context);

                    int x = IconUtils.getStickerX(stickerId, context);
                    int y = IconUtils.getStickerY(stickerId, context);
                    int size = IconUtils.getStickerSize(stickerId, context);

                    // Only y is rescaled to output height, e.g. y 960 on a 2400 px screen gives
                    // 960·1920/2400 = 768; x and size stay unscaled.
                    int realY = y * height / context.getResources().getDisplayMetrics().heightPixels;

                    Rect rect2 = new Rect(x, realY, x + size, realY + size);


                    //paintSticker pic
                    {
                        canvas.setBitmap(bitmap);
                        // Rotating about the sticker's centre turns it in place.
                        canvas.rotate(IconUtils.getStickerRotation(stickerId, context), x + size / 2f, realY + size / 2f);
                        canvas.drawBitmap(res2, null, rect2, paint);
                    }


                    {

                        // Each sticker gets its own layer, shifted by startX/startY so it lines up
                        // with the output when the layer is centred.
                        Bitmap bitmapSticker = Bitmap.createBitmap(parallaxWidth, parallaxHeight, Config.ARGB_8888);
                        canvas2.setBitmap(bitmapSticker);
                        canvas2.rotate(IconUtils.getStickerRotation(stickerId, context), x + size / 2f + startX, realY + size / 2f + startY);
                        canvas2.drawBitmap(res2, null, new Rect(rect2.left + startX, rect2.top + startY, rect2.right + startX, rect2.bottom + startY), paint);
                        paintStickerBitmaps.add(bitmapSticker);

                    }


                }
            }


            if (CollectionUtils.isNotEmpty(paintStickerBitmaps)) {
                saveSticker(paintStickerBitmaps, context);
            }

        }


        return bitmap;
    }

    @Override
    public Options createOptions() {
        GradientCircleOptions res = new GradientCircleOptions();
        BaseCreatorFactory.prepare(context);
        res.baseBitmapCreator = BaseCreatorFactory.BaseCreatorHolder.createBaseCreator(null);

        // Selects colors[colorIndex] and colors[(colorIndex + 1) % 5], the two tones
        // createBitmapImpl uses.
        res.colorIndex = BitmapLoader.randomIndex(0, 4);
        return res;
    }

    @Override
    public Class getOptionsClass() {
        return GradientCircleOptions.class;
    }
}
