/*
 * Renders a sun wallpaper in three passes: a diagonal gradient sky, then an optional fan of fading
 * rays, then a radially shaded sun disc inside translucent rings. createOptions fills a SunOptions
 * with random sun geometry, and createBitmapImpl reads the geometry from the SunOptions returned
 * by getOptions. The flat wallpaper is returned. The sky and the sun are also drawn as two
 * separate layers on larger canvases, offset so the content sits centred, and passed to
 * saveBitmapToGif. Placed stickers are painted onto the flat bitmap and, shifted the same way,
 * saved as parallax layers through saveSticker.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.Options.SunOptions;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BitmapLoader;
import unnamed.ModeArrayProvider;
import unnamed.StickerAdapter;
import unnamed.IconUtils;

public class SunBitmapCreator extends BitmapCreator {

    /**
     * Setting hasParallax makes createBitmapImpl hand its two enlarged layers to saveBitmapToGif.
     */
    public SunBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        this.hasParallax = true;
    }

    /**
     * Fills with a linear gradient that runs from 10% across and 90% down to the top-right corner,
     * with topColor at the start and bottomColor at the end. The gradient is laid out in w-by-h
     * coordinates even on a larger canvas, so CLAMP carries the end colours over the extra margin.
     */
    private void drawBackground(Canvas c, int w, int h, int topColor, int bottomColor, boolean isParallax, int translateX, int translateY) {
        Paint paint = ModeArrayProvider.createPaint(true);
        Shader gradient = new LinearGradient(0.1f * w, 0.9f * h, w, 0.0f, topColor, bottomColor, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        // A parallax canvas is larger than w by h, so the whole canvas is filled to leave no
        // transparent border.
        if (isParallax) {
            c.drawRect(0, 0, c.getWidth(), c.getHeight(), paint);
        } else {
            c.drawRect(0, 0, w, h, paint);
        }
    }

    /**
     * Strokes each ray outward from the ray centre along its stored angle, reading angle, length
     * and width from the parallel option arrays at the same index. With rayCount zero it draws
     * nothing.
     */
    private void drawRays(Canvas c, SunOptions options, int color, int w, boolean isParallax, int translateX, int translateY) {
        Paint paint = ModeArrayProvider.createPaint(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        float cx = options.rayCenterX + (isParallax ? translateX : 0);
        float cy = options.rayCenterY + (isParallax ? translateY : 0);
        float startDist = options.sunRadius;
        // Rays start past the outermost ring plus 15% of the width, so they clear the halo. For
        // example, w 1000 and an outer ring radius of 320 give a start distance of 470. With no
        // rings, rays start at the sun's edge.
        if (options.sunRingCount > 0) {
            startDist = options.sunRingRadii[options.sunRingCount - 1] + (0.15f * w);
        }
        for (int i = 0; i < options.rayCount; i++) {
            float angle = options.rayAngles[i];
            float length = options.rayLengths[i];
            float width = options.rayWidths[i];
            float startX = cx + startDist * (float)Math.cos(angle);
            float startY = cy + startDist * (float)Math.sin(angle);
            float endX = startX + length * (float)Math.cos(angle);
            float endY = startY + length * (float)Math.sin(angle);
            // Each ray fades in the given colour from alpha 180 at its base to fully transparent
            // at its tip.
            int startColor = Color.argb(180, Color.red(color), Color.green(color), Color.blue(color));
            int endColor = Color.argb(0, Color.red(color), Color.green(color), Color.blue(color));
            Shader shader = new LinearGradient(startX, startY, endX, endY, startColor, endColor, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setStrokeWidth(width);
            c.drawLine(startX, startY, endX, endY, paint);
        }
    }

    /**
     * Paints a filled core disc first, then each ring as a wide stroke over and around it, all
     * centred on the sun centre. The centre is shifted by the translation only for parallax
     * canvases.
     */
    private void drawSun(Canvas c, SunOptions options, int sunCoreColor, int reflectionColor, int w, boolean isParallax, int translateX, int translateY) {
        Paint paint = ModeArrayProvider.createPaint(true);
        paint.setStyle(Paint.Style.FILL);
        float cx = options.sunCenterX + (isParallax ? translateX : 0);
        float cy = options.sunCenterY + (isParallax ? translateY : 0);
        float[] hsv = new float[3];
        Color.colorToHSV(sunCoreColor, hsv);
        float originalValue = hsv[2];

        // Brightens the core start colour by raising the HSV value 1.5 times, capped at 1. A value
        // of 0.5 becomes 0.75, and 0.8 becomes 1.0. The original value is then restored to give
        // the edge colour.
        hsv[2] = Math.min(1.0f, originalValue * 1.5f);
        int coreColorStart = Color.HSVToColor(hsv);

        hsv[2] = originalValue;
        int coreColorEnd = Color.HSVToColor(hsv);

        int[] coreColors = { coreColorStart, coreColorEnd };
        // The gradient centre sits 0.3 radius below the disc centre, so the brightest spot lies
        // toward the bottom and the rim keeps the original colour.
        Shader coreShader = new RadialGradient(cx, cy + options.sunRadius * 0.3f, options.sunRadius, coreColors, new float[]{0f, 1f}, Shader.TileMode.CLAMP);
        paint.setShader(coreShader);
        c.drawCircle(cx, cy, options.sunRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < options.sunRingCount; i++) {
            float ringR = options.sunRingRadii[i];
            // The stroke is twice the ring's distance from the sun edge and is centred halfway
            // between the two. With radius 200 and ring 320, the stroke is 240 wide around radius
            // 260, so it covers 140 to 380 and overlaps the core.
            float ringW = (options.sunRingRadii[i] - options.sunRadius) * 2f;

            // The inner colour uses the ring's alpha and the outer colour a third of it, so 120
            // fades to 40.
            int ringColorInner = Color.argb(options.sunRingAlphas[i], Color.red(sunCoreColor), Color.green(sunCoreColor), Color.blue(sunCoreColor));
            int ringColorOuter = Color.argb(options.sunRingAlphas[i] / 3, Color.red(sunCoreColor), Color.green(sunCoreColor), Color.blue(sunCoreColor));

            int[] ringColors = {ringColorInner, ringColorOuter};
            // The fade starts at the sun edge, expressed as a fraction of the ring radius: 200
            // over 320 gives 0.625. CLAMP keeps the inner colour inside that stop and the outer
            // colour beyond radius 320.
            float[] positions = {options.sunRadius / ringR, 1f};

            paint.setShader(new RadialGradient(cx, cy, ringR, ringColors, positions, Shader.TileMode.CLAMP));
            paint.setStrokeWidth(ringW);
            c.drawCircle(cx, cy, (options.sunRadius + ringR) / 2f, paint);
        }
    }

    /**
     * Draws the flat wallpaper and the parallax layers from the same options and colours, then
     * optionally saves the layers and stickers, and returns the flat bitmap.
     */
    @Override
    public Bitmap createBitmapImpl(Rect bounds, int[] avgColors, Map<String, Integer> colorRelation, Context context) {
        this.context = context;
        SunOptions options = (SunOptions) getOptions();
        int w = bounds.width();
        int h = bounds.height();
        // Parallax layers are 30% larger than the wallpaper, and a 15% shift centres
        // wallpaper-sized content inside them. For example, w 1080 gives a layer 1404 wide with
        // content shifted 162 pixels.
        int parallaxW = (int)(w * 1.3f);
        int parallaxH = (int)(h * 1.3f);
        int translateX = (int)(w * 0.15f);
        int translateY = (int)(h * 0.15f);

        ArrayList<Bitmap> gif = new ArrayList<>();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);

        // avgColors needs at least four entries, and createOptions asks for exactly four. The sky
        // runs from opaque black to colour 2, and colour 2 also tints the rays and the sun.
        int topColor = avgColors[2];
        int bottomColor = avgColors[3];
        int backgroundColor = 0xFF000000;

        drawBackground(c, w, h, backgroundColor, topColor, false, 0, 0);

        Bitmap parallaxBitmap1 = Bitmap.createBitmap(parallaxW, parallaxH, Bitmap.Config.ARGB_8888);
        Canvas parallaxCanvas1 = new Canvas(parallaxBitmap1);
        drawBackground(parallaxCanvas1, w, h, backgroundColor, topColor, true, translateX, translateY);
        gif.add(parallaxBitmap1);

        // Rays are drawn before the sun so the disc covers their bases. On the flat bitmap both go
        // over the sky, while the parallax copy gets its own transparent layer.
        drawRays(c, options, topColor, w, false, 0, 0);
        drawSun(c, options, topColor, bottomColor, w, false, 0, 0);

        Bitmap parallaxBitmap2 = Bitmap.createBitmap(parallaxW, parallaxH, Bitmap.Config.ARGB_8888);
        Canvas parallaxCanvas2 = new Canvas(parallaxBitmap2);
        drawRays(parallaxCanvas2, options, topColor, w, true, translateX, translateY);
        drawSun(parallaxCanvas2, options, topColor, bottomColor, w, true, translateX, translateY);
        gif.add(parallaxBitmap2);

        if (hasParallax) {
            saveBitmapToGif(gif, context);
        }

        if (showSticker && IconUtils.hasSticker(context)) {
            ArrayList<Bitmap> bitmaps = new ArrayList<>();
            Paint stickerPaint = ModeArrayProvider.createPaint(true);
            // Sticker ids arrive as one slash-separated string. An entry that is not an integer
            // makes parseInt throw NumberFormatException, and id 0 is skipped.
            String[] stickerIds = IconUtils.getStickerIndex(context).split("/");
            for (String stickerIdStr : stickerIds) {
                int stickerId = Integer.parseInt(stickerIdStr);
                if (stickerId != 0) {
                    Bitmap stickerBitmap = StickerAdapter.loadStickerBitmap(stickerId, context);
                    int stickerX = IconUtils.getStickerX(stickerId, context);
                    int stickerY = IconUtils.getStickerY(stickerId, context);
                    int stickerSize = IconUtils.getStickerSize(stickerId, context);
                    // Only y is rescaled from display height to bitmap height, with integer
                    // division. A y of 1200 on a 2400-pixel display with h 1200 becomes 600.
                    stickerY = stickerY * h / (context.getResources().getDisplayMetrics().heightPixels);
                    Rect rect = new Rect(stickerX, stickerY, stickerX + stickerSize, stickerY + stickerSize);
                    c.setBitmap(bitmap);
                    float rotate = IconUtils.getStickerRotation(stickerId, context);
                    c.rotate(rotate, stickerX + stickerSize / 2f, stickerY + stickerSize / 2f);
                    c.drawBitmap(stickerBitmap, null, rect, stickerPaint);

                    Bitmap stickerParallaxBitmap = Bitmap.createBitmap(parallaxW, parallaxH, Bitmap.Config.ARGB_8888);
                    Canvas stickerParallaxCanvas = new Canvas(stickerParallaxBitmap);
                    rotate = IconUtils.getStickerRotation(stickerId, context);
                    // The parallax copy rotates around the same centre plus the parallax shift, so
                    // it lines up with the centred content of the larger layers.
                    stickerParallaxCanvas.rotate(rotate, stickerX + stickerSize / 2f + translateX, stickerY + stickerSize / 2f + translateY);
                    Rect paraRect = new Rect(rect.left + translateX, rect.top + translateY, rect.right + translateX, rect.bottom + translateY);
                    stickerParallaxCanvas.drawBitmap(stickerBitmap, null, paraRect, stickerPaint);

                    bitmaps.add(stickerParallaxBitmap);
                }
            }

            // Nothing is saved when every id was 0.
            if (CollectionUtils.isNotEmpty(bitmaps)) {
                saveSticker(bitmaps, context);
            }
        }
        return bitmap;
    }

    @Override
    public Bitmap createBitmap(Rect bounds, int[] avgColors, Map<String, Object> colorRelation, Context context) {
        return null;
    }

    /**
     * Draws all random sun geometry once, so every later render from these options matches. Sizes
     * come from the screen, not from the render bounds.
     */
    @Override
    public Options createOptions() {
        SunOptions options = new SunOptions();
        options.colorsCount = 4;
        options.strictColorsCount = true;
        int w = IconUtils.getScreenWidth(context);
        int h = IconUtils.getScreenHeight(context);
        // The sun is placed a quarter or three quarters across, and between 15% and 30% down when
        // randomFloat falls in [0, 1). The radius is between 15% and 25% of the screen width.
        options.sunCenterX = BitmapLoader.randomFloat() < 0.5f ? w * 0.25f : w * 0.75f;
        options.sunCenterY = h * (0.15f + 0.15f * BitmapLoader.randomFloat());
        options.sunRadius = BitmapLoader.randomInt((int)(w*0.15f), (int)(w*0.25f));

        options.sunRingCount = BitmapLoader.randomInt(1, 2);
        options.sunRingRadii = new float[options.sunRingCount];
        options.sunRingAlphas = new int[options.sunRingCount];
        float ringGap = w * 0.12f;
        for (int i = 0; i < options.sunRingCount; i++) {
            // Rings are spaced 12% of the width apart, so width 1000 with radius 200 puts rings at
            // 320 and 440.
            options.sunRingRadii[i] = options.sunRadius + (i + 1) * ringGap;
            options.sunRingAlphas[i] = (options.sunRingCount == 1 || i == 0) ? 120 : 80; // Vòng ngoài mờ hơn
        }

        // rays are disabled; the random draw for their count is still consumed
        BitmapLoader.randomInt(8, 12);
        // With zero rays, the arrays are empty and drawRays draws nothing. angleStep becomes
        // infinite after a float division by zero, which does not throw, and the loop that reads
        // it never runs.
        options.rayCount = 0;
        options.rayCenterX = options.sunCenterX;
        options.rayCenterY = options.sunCenterY;
        options.rayAngles = new float[options.rayCount];
        options.rayLengths = new float[options.rayCount];
        options.rayWidths = new float[options.rayCount];
        float angleStep = (float) (2 * Math.PI / options.rayCount);
        for (int i = 0; i < options.rayCount; i++) {
            // Each angle is an even step around the circle plus a jitter of 0.3 step times
            // (randomFloat minus 0.5).
            options.rayAngles[i] = i * angleStep + (BitmapLoader.randomFloat() - 0.5f) * angleStep * 0.3f;
            options.rayLengths[i] = w * 0.15f;
            options.rayWidths[i] = w * (0.003f + 0.005f * BitmapLoader.randomFloat());
        }
        return options;
    }

    @Override
    public Class getOptionsClass() {
        return SunOptions.class;
    }
}
