/*
 * Builds a wallpaper of horizontal gradient bars over a dark diagonal gradient, and records
 * matching parallax layers. Each bar has a connector line that ends in a dot. createOptions
 * randomises each bar's side, anchor, width, line length and dot size once. createBitmapImpl reads
 * those options through getOptions and draws every shape twice: once on the screen-sized bitmap,
 * and once on a 1.5× layer shifted by a quarter of the bitmap size. The layers go to
 * saveBitmapToGif, and when stickers are enabled, separate sticker layers go to saveSticker.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import com.example.ramdomwallpapertest.Options.ColorfulRectOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BaseCreatorFactory;
import unnamed.BitmapLoader;
import unnamed.IconUtils;
import unnamed.ModeArrayProvider;
import unnamed.StickerAdapter;

public class ColorfulRectBitmapCreator extends BitmapCreator {
    public ColorfulRectBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        // Turns on the parallax branch in createBitmapImpl, so the offset layers built there are
        // handed to saveBitmapToGif.
        this.hasParallax = true;
    }

    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> tagState, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect rect, int[] themeColors, Map<String, Integer> tagState, Context context) {
        this.context = context;
        // The cast expects getOptions to yield the ColorfulRectOptions built by createOptions; its
        // lineCount and per-line arrays drive the drawing loop.
        ColorfulRectOptions options = (ColorfulRectOptions) getOptions();
        int width = rect.width();
        int height = rect.height();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = ModeArrayProvider.createPaint(true);
        // The diagonal background runs from one randomly picked theme color (darkenColor factor
        // 0.8), through a near-black stop at 60%, back to that same color, so opposite corners
        // match.
        int gradientStart = IconUtils.darkenColor(0.8f, themeColors[BitmapLoader.randomInt(0, themeColors.length - 1)]);
        int gradientMid = IconUtils.darkenColor(0.6f, Color.BLACK);
        int gradientEnd = gradientStart;
        
        Shader gradientShader = new LinearGradient(0, 0, width, height,
                new int[]{gradientStart, gradientMid, gradientEnd},
                new float[]{0, 0.6f, 1},
                Shader.TileMode.CLAMP);
        paint.setShader(gradientShader);
        canvas.drawRect(0, 0, width, height, paint);
        paint.setShader(null);
        
        // Enlarged, offset copies of the scene used as parallax layers
        int shadowWidth = (int) (width * 1.5f);
        int shadowHeight = (int) (height * 1.5f);
        // Layer coordinates are screen coordinates plus a quarter of the width and height, which
        // centres the screen area inside the 1.5× layer. For 1080×1920 the layer is 1620×2880 and
        // every shape moves by (270, 480).
        int offsetX = (int) (width * 0.25f);
        int offsetY = (int) (height * 0.25f);
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        // Only this first layer gets the background gradient, stretched over the whole layer;
        // later layers start transparent and each holds one bar.
        Bitmap shadowBitmap = Bitmap.createBitmap(shadowWidth, shadowHeight,
                Bitmap.Config.ARGB_8888);
        Canvas shadowCanvas = new Canvas(shadowBitmap);
        gradientShader = new LinearGradient(0, 0, shadowWidth, shadowHeight, new int[]{gradientStart, gradientMid, gradientEnd}, new float[]{0, 0.6f, 1},
                Shader.TileMode.CLAMP);
        paint.setShader(gradientShader);
        shadowCanvas.drawRect(0, 0, shadowWidth, shadowHeight, paint);
        paint.setShader(null);
        // rectX anchors the bar: a left-side bar starts there and grows right, while a right-side
        // bar ends there and grows left.
        for (int i = 0; i < options.lineCount; i++) {
            int rectLeft;
            int rectRight;
            if (options.left[i]) {
                rectLeft = options.rectX[i];
                rectRight = rectLeft + options.rectWidth[i];
            } else {
                rectRight = options.rectX[i];
                rectLeft = rectRight - options.rectWidth[i];
            }
            // Bars are spaced height/(lineCount+3) apart, starting two spacings from the top;
            // integer division happens before multiplying. With height 1920 and lineCount 3 the
            // spacing is 320 and the tops are 640, 960 and 1280. Every bar is a fixed 50 pixels
            // tall.
            int rectTop = height / (options.lineCount + 3) * i + height * 2 / (options.lineCount + 3);
            int rectBottom = rectTop + 50;

            Rect rectToDraw = new Rect(rectLeft, rectTop, rectRight, rectBottom);
            // The horizontal gradient is brightest (factor 1.5) at the outer end and darkest (0.2)
            // at the edge where the connector line leaves. Color indices wrap modulo 5, so
            // themeColors needs at least five entries.
            if (options.left[i]) {
                gradientShader = new LinearGradient(rectLeft, 0, rectRight, 0,
                        IconUtils.darkenColor(1.5f, themeColors[(options.colorIndex + i) % 5]),
                        IconUtils.darkenColor(0.2f, themeColors[(options.colorIndex + i) % 5]),
                        Shader.TileMode.CLAMP);
            } else {
                gradientShader = new LinearGradient(rectLeft, 0, rectRight, 0,
                        IconUtils.darkenColor(0.2f, themeColors[(options.colorIndex + i) % 5]),
                        IconUtils.darkenColor(1.5f, themeColors[(options.colorIndex + i) % 5]),
                        Shader.TileMode.CLAMP);
            }
            paint.setShader(gradientShader);
            canvas.drawRect(rectToDraw, paint);
            int shadowLeft = rectLeft + offsetX;
            int shadowRight = rectRight + offsetX;
            Rect shadowRect = new Rect(shadowLeft, rectTop + offsetY, shadowRight, rectBottom + offsetY);
            // A LinearGradient is fixed in canvas coordinates, so the shader is rebuilt with
            // shifted endpoints; reusing the previous one would misalign the gradient on the
            // layer.
            if (options.left[i]) {
                gradientShader = new LinearGradient(shadowLeft, 0, shadowRight, 0,
                        IconUtils.darkenColor(1.5f, themeColors[(options.colorIndex + i)% 5]),
                        IconUtils.darkenColor(0.2f, themeColors[(options.colorIndex + i)% 5]),
                        Shader.TileMode.CLAMP);
            } else {
                gradientShader = new LinearGradient(shadowLeft, 0, shadowRight, 0,
                        IconUtils.darkenColor(0.2f, themeColors[(options.colorIndex + i)% 5]),
                        IconUtils.darkenColor(1.5f, themeColors[(options.colorIndex + i)% 5]),
                        Shader.TileMode.CLAMP);
            }
            paint.setShader(gradientShader);
            shadowCanvas.drawRect(shadowRect, paint);

            // The shader must be cleared for the solid color to apply, and the stroke width of 5
            // stays on the shared paint afterwards. The line takes the theme color two steps past
            // the bar's color, and the dot takes the one three steps past.
            paint.setStrokeWidth(5);
            paint.setShader(null);
            paint.setColor(themeColors[(options.colorIndex + i + 2)% 5]);
            if (options.left[i]) {
                // The line leaves the bar's inner edge at its vertical middle and runs lineLong
                // pixels outward; the dot is centred on its far end.
                float lineY = (rectTop + rectBottom) / 2.0F;
                canvas.drawLine(rectRight, lineY, rectRight + options.lineLong[i], lineY, paint);
                float lineY2 = lineY + offsetY;
                shadowCanvas.drawLine(rectRight + offsetX, lineY2, rectRight + options.lineLong[i] + offsetX, lineY2, paint);
                paint.setColor(themeColors[(options.colorIndex + i + 3) % 5]);
                // bgRadius acts only as a switch here. When it is positive, a halo 30 pixels wider
                // than the dot is drawn at alpha 150, and alpha returns to 255 before the solid
                // dot.
                if (options.bgRadius[i] > 0) {
                    paint.setAlpha(150);
                    canvas.drawCircle(rectRight + options.lineLong[i], lineY, options.radius[i] + 30, paint);
                    shadowCanvas.drawCircle(rectRight + options.lineLong[i] + offsetX, lineY2, options.radius[i] + 30, paint);
                    paint.setAlpha(255);
                }
                canvas.drawCircle(rectRight + options.lineLong[i], lineY, options.radius[i], paint);
                shadowCanvas.drawCircle(rectRight + options.lineLong[i] + offsetX, lineY2, options.radius[i], paint);
            } else {
                float lineY = (rectTop + rectBottom) / 2.0F;
                canvas.drawLine(rectLeft, lineY, rectLeft - options.lineLong[i], lineY, paint);
                float lineY2 = lineY + offsetY;
                shadowCanvas.drawLine(rectLeft + offsetX, lineY2, rectLeft - options.lineLong[i] + offsetX, lineY2, paint);
                paint.setColor(themeColors[(options.colorIndex + i + 3) % 5]);
                if (options.bgRadius[i] > 0) {
                    paint.setAlpha(150);
                    canvas.drawCircle(rectLeft - options.lineLong[i], lineY, options.radius[i] + 30F, paint);
                    shadowCanvas.drawCircle((rectLeft - options.lineLong[i]) + offsetX, lineY2, (float) options.radius[i] + 30, paint);
                    paint.setAlpha(255);
                }
                canvas.drawCircle(rectLeft - options.lineLong[i], lineY, (float) options.radius[i], paint);
                shadowCanvas.drawCircle((rectLeft - options.lineLong[i]) + offsetX, lineY2, (float) options.radius[i], paint);
            }
            // The filled layer is stored. While i is not 5, it is replaced by a fresh transparent
            // bitmap, so the next bar lands on its own layer.
            bitmaps.add(shadowBitmap);
            if (i != 5) {
                shadowBitmap = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_8888);
                shadowCanvas.setBitmap(shadowBitmap);
            }
        }
        if (hasParallax) {
            saveBitmapToGif(bitmaps, context);
        }
        // Without stickers, the composed bitmap is returned before any sticker layer is built.
        if (!showSticker || !IconUtils.hasSticker(context)) {
            return bitmap;
        }

        ArrayList<Bitmap> stickerBitmaps = ModeArrayProvider.createBitmapList(paint, true);
        // Sticker indices arrive as a slash-separated string. Zero entries are skipped, and a
        // non-numeric piece makes parseInt throw NumberFormatException.
        String[] indices = IconUtils.getStickerIndex(context).split("/");
        for (String idxStr : indices) {
            int stickerIndex = Integer.parseInt(idxStr);
            if (stickerIndex == 0) {
                continue;
            }
            Bitmap stickerBitmap = StickerAdapter.loadStickerBitmap(stickerIndex, context);
            int stickerX = IconUtils.getStickerX(stickerIndex, context);
            int stickerY = IconUtils.getStickerY(stickerIndex, context);
            int stickerSize = IconUtils.getStickerSize(stickerIndex, context);
            // Only Y is rescaled from display height to bitmap height; for example, 960 on a
            // 1920-pixel display becomes 540 for a 1080-high bitmap. X and size are used as
            // stored, and integer division truncates.
            stickerY = (stickerY * height) / context.getResources().getDisplayMetrics().heightPixels;
            Rect stickerRectDst = new Rect(stickerX, stickerY, stickerX + stickerSize, stickerY + stickerSize);

            canvas.setBitmap(bitmap);
            float rotation = IconUtils.getStickerRotation(stickerIndex, context);
            // The sticker is rotated about its own centre on the main canvas. It is then drawn
            // again on its own fresh 1.5× layer with the same rotation, about the centre shifted
            // by the layer offset.
            canvas.rotate(rotation, stickerX + stickerSize / 2.0F, stickerY + stickerSize / 2.0F);
            canvas.drawBitmap(stickerBitmap, null, stickerRectDst, paint);

            Bitmap currentShadowBitmap = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_8888);
            shadowCanvas.setBitmap(currentShadowBitmap);
            shadowCanvas.rotate(
                    IconUtils.getStickerRotation(stickerIndex, context),
                    stickerX + stickerSize / 2.0F + offsetX,
                    stickerY + stickerSize / 2.0F + offsetY);
            shadowCanvas.drawBitmap(stickerBitmap, null,
                    new Rect(stickerRectDst.left + offsetX, stickerRectDst.top + offsetY, stickerRectDst.right + offsetX, stickerRectDst.bottom + offsetY),
                    paint);
            stickerBitmaps.add(currentShadowBitmap);
        }
        
        // Sticker layers are saved only if the list is non-empty; the list starts with whatever
        // createBitmapList returns.
        if (CollectionUtils.isNotEmpty(stickerBitmaps)) {
            saveSticker(stickerBitmaps, context);
        }
        return bitmap;
    }

    @Override
    public Options createOptions() {
        // Every per-line array has six slots, but only the first lineCount entries are filled and
        // read, with lineCount drawn between 3 and 4. colorIndex offsets all the modulo-5 color
        // picks in createBitmapImpl, and positions are in screen-width pixels.
        ColorfulRectOptions options = new ColorfulRectOptions();
        BaseCreatorFactory.initialize(context);
        options.baseBitmapCreator = BaseCreatorFactory.BaseCreatorHolder.create(null);
        options.colorIndex = BitmapLoader.randomInt(0, 4);
        
        options.rectX = new int[6];
        options.rectWidth = new int[6];
        options.lineLong = new int[6];
        options.left = new boolean[6];
        options.radius = new int[6];
        options.bgRadius = new int[6];
        
        options.lineCount = BitmapLoader.randomInt(3, 4);
        int screenWidth = IconUtils.getScreenWidth(context);
        
        for (int i = 0; i < options.lineCount; i++) {
            options.left[i] = BitmapLoader.randomBoolean();
            // Left bars start between 1/8 and 1/4 of the screen width, and right bars end between
            // 3/4 and 7/8. On a 1080-pixel screen that is 135–270 or 810–945.
            if (options.left[i]) {
                options.rectX[i] = BitmapLoader.randomInt(screenWidth / 8, screenWidth / 4);
            } else {
                options.rectX[i] = BitmapLoader.randomInt(screenWidth * 3 / 4, screenWidth * 7 / 8);
            }
            int rectX = options.rectX[i];
            // Bars anchored outside 3/16 or 13/16 of the width (202 or 877 at 1080 pixels) get a
            // random width from 1/4 to 5/16 (270–337). All other bars get exactly 1/4.
            if (rectX <= 3 * screenWidth / 16 || rectX >= 13 * screenWidth / 16) {
                options.rectWidth[i] = BitmapLoader.randomInt(screenWidth / 4, 5 * screenWidth / 16);
            } else {
                options.rectWidth[i] = screenWidth / 4;
            }
            // Line length ranges from 1/4 to 3/8 of the screen width, e.g. 270–405 at 1080 pixels.
            // It places the dot, whose radius is 25–40 pixels.
            options.lineLong[i] = BitmapLoader.randomInt(screenWidth / 4, 3 * screenWidth / 8);
            options.radius[i] = BitmapLoader.randomInt(25, 40);
            if (BitmapLoader.randomBoolean()) {
                options.bgRadius[i] = BitmapLoader.randomInt(30, 50);
            } else {
                options.bgRadius[i] = 0;
            }
        }
        return options;
    }

    @Override
    public Class getOptionsClass() {
        return ColorfulRectOptions.class;
    }
}
