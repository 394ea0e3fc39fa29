/*
 * Renders a firework burst: many rays from one point at options.x, halfway down the image, each
 * fading in along a radial gradient and ending in a dot. Every ray is also drawn onto a second
 * bitmap at 1.5 times the size, shifted by a quarter of the width and height, for parallax output.
 * Stickers are drawn the same way onto the result and onto their own 1.5x bitmaps. createOptions
 * precomputes the 400 ray endpoints as points on circles around the burst.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.example.ramdomwallpapertest.Options.FireworksOptions;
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

public class FireworksBitmapCreator extends BitmapCreator {

    public FireworksBitmapCreator(Context context,  String cacheFileName) {
        super(context ,cacheFileName);
        // With hasParallax set, createBitmapImpl passes the enlarged bitmap to saveBitmapToGif.
        this.hasParallax = true;
    }

    @Override
    public Bitmap createBitmap(Rect bound, int[] colors, Map<String, Object> params, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect bound, int[] colors, Map<String, Integer> params, Context context) {
        this.context = context;
        FireworksOptions options = (FireworksOptions) this.getOptions();

        int width = bound.width();
        int height = bound.height();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);

        // colorIndex comes from randomInt(0, 4), so colors must cover every index that call can
        // return.
        canvas.drawColor(colors[options.colorIndex]);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        int width1point5 = (int) (width * 1.5f);
        // For a 1080x1920 bound, the enlarged bitmap is 1620x2880, offset by x = 270 and y = 480.
        int height1point5 = (int) (height * 1.5f);
        int x = (int) (width * 0.25f);
        int y = (int) (height * 0.25f);

        ArrayList<Bitmap> bitmaps = new ArrayList<>();

        Bitmap leftBitmap = Bitmap.createBitmap(width1point5, height1point5, Bitmap.Config.ARGB_8888);
        Canvas leftCanvas = new Canvas(leftBitmap);
        leftCanvas.drawColor(colors[options.colorIndex]);

        // brightColor feeds the centre of the 70-pixel glow, which fades to the background colour
        // at its edge.
        int brightColor = IconUtils.darkenColor(1.5f, IconUtils.saturateColor(1.5f, colors[options.colorIndex]));
        paint.setShader(new RadialGradient(options.x, height / 2.0f, 70, new int[]{brightColor, colors[options.colorIndex]}, new float[]{0f, 1.0f}, Shader.TileMode.CLAMP));
        canvas.drawCircle(options.x, height / 2.0f, 70, paint);

        paint.setShader(new RadialGradient(options.x + x, height1point5 / 2.0f, 70, new int[]{brightColor, colors[options.colorIndex]}, new float[]{0f, 1.0f}, Shader.TileMode.CLAMP));
        // On the enlarged bitmap, the centre y is height1point5 / 2 = 0.75 * height, which equals
        // height / 2 + y. The burst therefore keeps the same position relative to the quarter
        // offset on both axes.
        leftCanvas.drawCircle(options.x + (width >> 2), height1point5 / 2.0f, 70, paint);

        paint.setStrokeWidth(4);
        for (int i = 0; i < options.radius.length; i++) {
            // The ray colour is drawn from BitmapLoader at render time and is not stored in the
            // options. Rendering the same options twice can therefore colour the rays differently.
            int color = colors[BitmapLoader.randomInt(0, colors.length - 1)];
            // The gradient is transparent up to 10% of the ray's radius and then blends to full
            // colour at the radius. Each line therefore fades in as it leaves the centre.
            paint.setShader(new RadialGradient(options.x, height / 2.0f, options.radius[i], new int[]{Color.TRANSPARENT, color}, new float[]{0.1f, 1.0f}, Shader.TileMode.CLAMP));
            // The alpha is set after the shader on every pass, because setColor below resets the
            // alpha to the colour's own value.
            paint.setAlpha(150);
            canvas.drawLine(options.x, height / 2.0f, options.x + options.offsetX[i], height / 2.0f + options.offsetY[i], paint);
            paint.setShader(new RadialGradient(options.x + x, height1point5 / 2.0f, options.radius[i], new int[]{Color.TRANSPARENT, color}, new float[]{0.1f, 1.0f}, Shader.TileMode.CLAMP));
            paint.setAlpha(150);
            leftCanvas.drawLine(options.x + (width >> 2), height1point5 / 2.0f, options.x + options.offsetX[i] + (width >> 2), height1point5 / 2.0f + options.offsetY[i], paint);
            // The shader is cleared so that the 8-pixel endpoint dot is drawn in the solid ray
            // colour.
            paint.setShader(null);
            paint.setColor(color);
            canvas.drawCircle(options.x + options.offsetX[i], height / 2.0f + options.offsetY[i], 8, paint);
            leftCanvas.drawCircle(options.x + options.offsetX[i] + (width >> 2), height1point5 / 2.0f + options.offsetY[i], 8, paint);
        }
        bitmaps.add(leftBitmap);
        if (hasParallax) saveBitmapToGif(bitmaps, context);


        if (showSticker && IconUtils.hasSticker(context)) {
            ArrayList<Bitmap> stickerBitmaps = ModeArrayProvider.createBitmapList(paint, true);
            String stickerTag = IconUtils.getStickerIndex(context);
            // The sticker tag is a list of integers separated by "/". Integer.parseInt throws if
            // any part is not numeric.
            String[] stickersIndexes = stickerTag.split("/");
            for (String stickerIndex : stickersIndexes) {
                int index = Integer.parseInt(stickerIndex);
                // An index of 0 is skipped, so it draws no sticker.
                if (index == 0) continue;
                Bitmap originBitmap = StickerAdapter.loadStickerBitmap(index, context);
                int originalXPosition = IconUtils.getStickerX(index, context);
                int originalYPosition = IconUtils.getStickerY(index, context);
                int size = IconUtils.getStickerSize(index, context);
                // scale the y position from screen height to bitmap height
                originalYPosition = originalYPosition * height / context.getResources().getDisplayMetrics().heightPixels;
                Rect stickerBound = new Rect(originalXPosition, originalYPosition, originalXPosition + size, originalYPosition + size);
                //draw sticker to origin bitmap
                canvas.setBitmap(result);
                float degree = IconUtils.getStickerRotation(index, context);
                canvas.rotate(degree, originalXPosition + size / 2.0f, originalYPosition + size / 2.0f);
                canvas.drawBitmap(originBitmap, null, stickerBound, paint);

                //draw sticker to left bitmap
                Bitmap stickerLeftBitmap = Bitmap.createBitmap(width1point5, height1point5, Bitmap.Config.ARGB_8888);
                // Each sticker gets a fresh transparent 1.5x bitmap. The sticker is kept apart
                // from the burst drawn on leftBitmap.
                leftCanvas.setBitmap(stickerLeftBitmap);
                //to get correct position to center, we need translate
                degree = IconUtils.getStickerRotation(index, context);
                leftCanvas.rotate(degree, originalXPosition + size / 2.0f + x, originalYPosition + size / 2.0f + y);
                // The bounds move by the same (x, y) quarter offset as the burst, so the sticker
                // lines up with its position on the result.
                leftCanvas.drawBitmap(originBitmap, null, new Rect(stickerBound.left + x, stickerBound.top + y, stickerBound.right + x, stickerBound.bottom + y), paint);

                stickerBitmaps.add(stickerLeftBitmap);
            }
            if (CollectionUtils.isNotEmpty(stickerBitmaps)) {
                saveSticker(stickerBitmaps, context);
            }
        }
        return result;
    }

    @Override
    public Class getOptionsClass() {
        return FireworksOptions.class;
    }

    @Override
    public Options createOptions() {
        FireworksOptions options = new FireworksOptions();
        // BaseCreatorFactory is initialised with the context before a base creator is requested
        // from it.
        BaseCreatorFactory.init(context);
        options.baseBitmapCreator = BaseCreatorFactory.BaseCreatorHolder.createBaseCreator(null);
        options.colorIndex = BitmapLoader.randomInt(0, 4);
        int screenWidth = IconUtils.getScreenWidth(context);
        IconUtils.getScreenHeight(context);
        // The burst centre can fall anywhere from the left edge to the right edge of the screen.
        options.x = BitmapLoader.randomInt(0, screenWidth);
        options.radius = new int[400];    //radius array length
        options.offsetX = new float[400];
        options.offsetY = new float[400];
        int screenRadius;
        // screenRadius sets the outer ray length. With a screen width of 1080: x = 0 gives 945; x
        // = 800, past 5/8 of the width, gives 800 - 135 = 665; x = 500 gives 405; x = 200 gives
        // 945 - 200 = 745.
        if (options.x == screenWidth || options.x == 0) {
            screenRadius = screenWidth * 7 / 8;
        } else if (options.x > screenWidth * 5 / 8) {
            screenRadius = options.x - (screenWidth >> 3);
        } else {
            screenRadius = screenWidth * 3 / 8;
            if (options.x < screenRadius) {
                screenRadius = screenWidth * 7 / 8 - options.x;
            }
        }

        for (int i = 0; i < 400; i++) {
            // The first 50 rays are short, between 50 and screenRadius / 2. The other 350 reach
            // from screenRadius / 2 to screenRadius.
            if (i < 50) {
                options.radius[i] = BitmapLoader.randomInt(50, screenRadius / 2);
            } else {
                options.radius[i] = BitmapLoader.randomInt(screenRadius / 2, screenRadius);
            }

            if (i < 350) {
                options.offsetX[i] = BitmapLoader.randomFloat(-options.radius[i], options.radius[i]);
            } else {
                // The last 50 rays get an x offset within 15 pixels of plus or minus their radius,
                // so they run almost horizontally.
                options.offsetX[i] = BitmapLoader.randomInt(options.radius[i] - 15, options.radius[i]);
                if (BitmapLoader.randomBoolean()) options.offsetX[i] = -options.offsetX[i];
            }
            // offsetY is chosen so the endpoint lies on a circle of the ray's radius. For radius
            // 300 and offsetX 180 it is 240, and its sign is then set at random.
            options.offsetY[i] = (float) Math.sqrt(options.radius[i] * options.radius[i] - options.offsetX[i] * options.offsetX[i]);
            if (BitmapLoader.randomBoolean()) options.offsetY[i] = -options.offsetY[i];
        }
        return options;
    }
}
