/*
 * Draws a wallpaper on a dark diagonal gradient: a centred disc in colors[colorIndex] with a soft
 * edge, and two glowing arcs, one above and one below the centre, in that colour and the next. A
 * 1.5×-sized parallax set is built alongside: a background layer with its own disc, then one
 * transparent layer per arc, passed to saveBitmapToGif when hasParallax is set. Stickers go onto
 * the returned image and each onto an offset layer for saveSticker. The colour index comes from
 * createOptions through getOptions.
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
import android.graphics.Shader;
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

public class GradientCircleNewBitmapCreator extends BitmapCreator {

    public GradientCircleNewBitmapCreator(Context context, String cacheFileName) {

        super(context, cacheFileName);
        // Enables parallax so the layers are saved by default.
        this.hasParallax = true;
    }

    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> map, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect rect, int[] colors, Map<String, Integer> map, Context context) {
        this.context = context;
        GradientCircleOptions res = (GradientCircleOptions) getOptions();

        final int width = rect.width();
        final int height = rect.height();


        Bitmap bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = ModeArrayProvider.createPaint(true);


        // Diagonal shader from (0,0) to (width,height) between two darkenings of the base colour,
        // with factors 0.3 and 1.0.
        paint.setShader(new LinearGradient(0, 0, width, height, IconUtils.darkenColor(0.3f, colors[res.colorIndex]), IconUtils.darkenColor(1.0f, colors[res.colorIndex]), Shader.TileMode.CLAMP));

        canvas.drawRect(new Rect(0 ,0 ,width ,height), paint);

        final int parallaxWidth = (int) (width * 1.5f);
        final int parallaxHeight = (int) (height * 1.5f);
        final int startX = (int) (width * 0.25f);
        ArrayList<Bitmap> parallaxBitmaps = new ArrayList<>();
        Bitmap bitmap2 = Bitmap.createBitmap(parallaxWidth, parallaxHeight, Config.ARGB_8888);
        final int startY = (int) (height * 0.25f);
        Canvas canvas2 = new Canvas(bitmap2);


        // The parallax background ends at factor 0.8 rather than 1.0, so its far corner differs
        // from the output's.
        paint.setShader(new LinearGradient(0, 0, parallaxWidth, parallaxHeight, IconUtils.darkenColor(0.3f, colors[res.colorIndex]), IconUtils.darkenColor(0.8f, colors[res.colorIndex]), Shader.TileMode.CLAMP));
        canvas2.drawRect(new Rect(0 ,0 ,parallaxWidth ,parallaxHeight), paint);




        // big circle
        paint.setShader(new RadialGradient(width / 2.0f, height / 2.0f, width *0.45f, new int[]{colors[res.colorIndex], Color.TRANSPARENT}, new float[]{0.9f, 1}, TileMode.CLAMP));
        // Solid to 90% of the radius, then fading to transparent; for width 1080 the radius is 486
        // px, solid to about 437.
        canvas.drawCircle(width / 2.0f, height / 2.0f, width *0.45f, paint);

        // small circle
        paint.setXfermode(null);
        paint.setShader(new RadialGradient(parallaxWidth/2.0f, parallaxHeight/2.0f, parallaxWidth*0.35f, new int[]{colors[res.colorIndex], Color.TRANSPARENT}, new float[]{0.9f, 1}, TileMode.CLAMP));
        // On the 1620 px layer (width 1080) the radius is parallaxWidth·0.35 = 567 px, drawn on
        // bitmap2 with the same 90% solid core.
        canvas2.drawCircle(parallaxWidth/2.0f, parallaxHeight/2.0f, parallaxWidth*0.35f, paint);

        parallaxBitmaps.add(bitmap2);

        // top
        paint.setXfermode(null);
        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(6);
        // The shadow falls 8 px downward; style, width and shadow stay on paint for the later
        // draws.
        paint.setShadowLayer(12, 0, 8, colors[res.colorIndex]);

        paint.setShader(new LinearGradient(0, 0, width, 0, new int[]{Color.TRANSPARENT, colors[res.colorIndex], Color.WHITE, colors[res.colorIndex], Color.TRANSPARENT}, new float[]{0, 0.2f, 0.5f, 0.8f, 1}, TileMode.CLAMP));
        // Sweeping 180 to 360 draws the upper half of an oval whose top is at height/4; for
        // 1080×1920 the arc rises from y 1020 at the sides to 480 at the centre.
        canvas.drawArc(0, height / 4.0f, width, height / 4.0f +width, 180, 180, false, paint);

        Bitmap bitmap3 = Bitmap.createBitmap(parallaxWidth, parallaxHeight, Config.ARGB_8888);
        // A fresh transparent layer holds this arc alone.
        canvas2.setBitmap(bitmap3);
        paint.setShader(new LinearGradient(0, 0, parallaxWidth, 0, new int[]{Color.TRANSPARENT, colors[res.colorIndex], Color.WHITE, colors[res.colorIndex], Color.TRANSPARENT}, new float[]{0, 0.2f, 0.5f, 0.8f, 1}, TileMode.CLAMP));
        // The left and right insets are (pw − 0.7·pw)/4 = 0.075·pw, 121.5 px for pw 1620, so the
        // oval is 1377 px wide but pw tall; its top sits at 0.3·ph, 864 px for ph 2880.
        canvas2.drawArc((parallaxWidth-parallaxWidth*0.35f*2.0f)/4.0f, parallaxHeight * 0.3f, parallaxWidth-(parallaxWidth - parallaxWidth*0.35f *2.0f) / 4.0f, parallaxHeight * 0.3f+ parallaxWidth, 180, 180, false, paint);

        parallaxBitmaps.add(bitmap3);



       // buttom
        paint.setShadowLayer(12, 0, -8,  colors[(res.colorIndex + 1) % 5]);

        paint.setShader(new LinearGradient(0, 0, width, 0, new int[]{Color.TRANSPARENT, colors[(res.colorIndex + 1) % 5], Color.WHITE, colors[(res.colorIndex + 1) % 5], Color.TRANSPARENT}, new float[]{0, 0.2f, 0.5f, 0.8f, 1}, TileMode.CLAMP));
        // Sweeping 0 to 180 draws the lower half of an oval ending at 3·height/4, mirroring the
        // top arc: for 1080×1920 it dips from y 900 at the sides to 1440, with its shadow lifted 8
        // px.
        canvas.drawArc(0, height* 3.0f/4 -width, width, height* 3.0f/4, 0, 180, false, paint);


        Bitmap bitmap4 = Bitmap.createBitmap(parallaxWidth, parallaxHeight, Config.ARGB_8888);
        canvas2.setBitmap(bitmap4);
        paint.setShader(new LinearGradient(0, 0, parallaxWidth, 0, new int[]{Color.TRANSPARENT, colors[(res.colorIndex + 1) % 5], Color.WHITE, colors[(res.colorIndex + 1) % 5], Color.TRANSPARENT}, new float[]{0, 0.2f, 0.5f, 0.8f, 1}, TileMode.CLAMP));
        // Same insets as the top layer arc, with the lowest point at 0.7·ph, 2016 px for ph 2880.
        canvas2.drawArc((parallaxWidth-parallaxWidth*0.35f*2.0f)/4.0f, parallaxHeight*0.7f- parallaxWidth,parallaxWidth-(parallaxWidth - parallaxWidth*0.35f *2.0f) / 4.0f, parallaxHeight*0.7f, 0, 180, false, paint);

        parallaxBitmaps.add(bitmap4);

        if (hasParallax) {
            // The layers are built either way; only saving them depends on hasParallax.
            saveBitmapToGif(parallaxBitmaps, context);
        }

        // sticker
        if (showSticker && IconUtils.hasSticker(context)) {
            ArrayList<Bitmap> paintStickerBitmaps = ModeArrayProvider.createBitmapList(paint, true);
            // Ids come '/'-separated; an id of 0 is skipped and a non-numeric entry throws
            // NumberFormatException.
            for (String s : IconUtils.getStickerIndex(context).split("/")) {
                int stickerId = Integer.parseInt(s);

                if (stickerId != 0) {
                    Bitmap res2 = StickerAdapter.loadStickerBitmap(stickerId, context);

                    int x = IconUtils.getStickerX(stickerId, context);
                    int y = IconUtils.getStickerY(stickerId, context);
                    int size = IconUtils.getStickerSize(stickerId, context);

                    // Only y is scaled to output height, e.g. 960 on a 2400 px screen gives 768 at
                    // height 1920; x and size stay unscaled.
                    int realY = y * height / context.getResources().getDisplayMetrics().heightPixels;

                    Rect rect2 = new Rect(x, realY, x + size, realY + size);


                    //paintSticker pic
                    {
                        canvas.setBitmap(bitmap);
                        // Rotates about the sticker's centre so it turns in place.
                        canvas.rotate(IconUtils.getStickerRotation(stickerId, context), x + size / 2f, realY + size / 2f);
                        canvas.drawBitmap(res2, null, rect2, paint);
                    }


                    {

                        Bitmap bitmapSticker = Bitmap.createBitmap(parallaxWidth, parallaxHeight, Config.ARGB_8888);
                        canvas2.setBitmap(bitmapSticker);
                        // Each sticker's own layer is shifted by startX/startY, 270/480 for
                        // 1080×1920, so it aligns with the centred output.
                        canvas2.rotate(IconUtils.getStickerRotation(stickerId, context), x + size / 2f + startX, realY + size / 2f + startY);
                        canvas2.drawBitmap(res2, null, new Rect(rect2.left + startX, rect2.top + startY, rect2.right + startX, rect2.bottom + startY), paint);
                        paintStickerBitmaps.add(bitmapSticker);

                    }


                }
            }


            // saveSticker runs only when the list is not empty.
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

        // Picks the base colour; the arcs also use colors[(colorIndex + 1) % 5], so colors needs
        // five entries.
        res.colorIndex = BitmapLoader.randomIndex(0, 4);
        return res;
    }

    @Override
    public Class getOptionsClass() {
        return GradientCircleOptions.class;
    }
}
