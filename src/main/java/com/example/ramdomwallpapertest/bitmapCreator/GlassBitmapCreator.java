/*
 * Builds a frosted-glass style wallpaper in layers: a flat fill in the first palette color, a few
 * soft radial light spots, translucent glass circles or rounded panels with faint borders, and a
 * coarse gray grain over everything. The brightness of that first color picks the light or dark
 * treatment for the lights and glass. Counts scale with the density level but are clamped to small
 * ranges. Every random choice reads from one Random seeded with the options' seed and passed
 * through the helpers in drawing order, so changing the order of calls or draws changes the image
 * for a given seed.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import com.example.ramdomwallpapertest.Options.GlassOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.Map;
import java.util.Random;

import unnamed.ActivityContextProvider;
import unnamed.BitmapLoader;
import unnamed.ModeArrayProvider;

public class GlassBitmapCreator extends BitmapCreator {
    public GlassBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        this.isParallax = false;
        this.hasParallax = false;
    }

    @Override
    public Bitmap createBitmap(Rect rect, int[] colorArray, Map<String, Object> inventory, Context context) {
        return null;
    }
    @Override
    public Bitmap createBitmapImpl(Rect rect, int[] colorArray, Map<String, Integer> inventory, Context context) {
        this.context = context;
        GlassOptions options = (GlassOptions) getOptions();
        int width = rect.width();
        int height = rect.height();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Random random = new Random(options.seed);
        int density = options.densityLevel;
        int baseColor = colorArray[0];
        boolean isLightColor = isLightColor(baseColor);
        Paint bgPaint = new Paint();
        bgPaint.setColor(baseColor);
        bgPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, width, height, bgPaint);
        // ceil(density*0.3) clamped to 2..3: density 5 gives ceil(1.5)=2 lights, density 8 gives
        // ceil(2.4)=3.
        int lightCount = Math.max(2, Math.min(3, (int) Math.ceil(density * 0.3)));
        drawBackgroundLights(canvas, width, height, colorArray, lightCount, isLightColor, random);
        // Same pattern clamped to 2..4: density 5 gives ceil(2.0)=2 shapes, density 8 gives
        // ceil(3.2)=4.
        int shapeCount = Math.max(2, Math.min(4, (int) Math.ceil(density * 0.4)));
        drawGlassShapes(canvas, width, height, shapeCount, isLightColor, random);
        addGrainTexture(canvas, width, height, random);
        return bitmap;
    }
    private boolean isLightColor(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // Weighted sum with green counting most and blue least, scaled to 0..1; mid gray 128 gives
        // about 0.502 and counts as light, pure red gives 0.299 and counts as dark.
        float luminance = (0.114f * b + (0.587f * g + 0.299f * r)) / 255f;
        return luminance > 0.5f;
    }
    private void drawBackgroundLights(Canvas canvas, int width, int height, int[] colorArray, int count, boolean lightMode, Random random) {
        // The lights go onto a separate full-size bitmap so they can be composited onto the canvas
        // in one pass with a color filter chosen by lightMode.
        Bitmap lightBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas lightCanvas = new Canvas(lightBitmap);
        for (int i = 0; i < count; i++) {
            float x = random.nextFloat() * width;
            float y = random.nextFloat() * height;
            // Radius is 30% to 50% of the shorter side; on a 1080x1920 rect that is 324 to 540
            // pixels.
            float radius = ((random.nextFloat() * 0.2f) + 0.3f) * Math.min(width, height);
            // Index cycles through entries 1 to length-1, skipping entry 0 that filled the
            // background; with four colors, i = 0, 1, 2 picks 1, 2, 3, so the palette needs at
            // least two entries.
            int colorIndex = i % (colorArray.length - 1) + 1;
            int lightColor = colorArray[colorIndex];
            RadialGradient gradient = new RadialGradient(x, y, radius, lightColor, Color.TRANSPARENT, Shader.TileMode.CLAMP);
            Paint lightPaint = new Paint();
            lightPaint.setAntiAlias(true);
            lightPaint.setShader(gradient);
            // setAlpha after setShader scales the gradient, so each spot peaks at about 70%
            // opacity and fades to transparent at its edge.
            lightPaint.setAlpha(180);
            lightCanvas.drawCircle(x, y, radius, lightPaint);
        }
        Paint blendPaint = ModeArrayProvider.createPaint(true);
        if (lightMode) {
            blendPaint.setColorFilter(new PorterDuffColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY));
        } else {
            blendPaint.setColorFilter(new PorterDuffColorFilter(0xFF000000, PorterDuff.Mode.SCREEN));
        }
        canvas.drawBitmap(lightBitmap, 0, 0, blendPaint);
        // The temporary bitmap is freed right after its single draw.
        lightBitmap.recycle();
    }
    private void drawGlassShapes(Canvas canvas, int width, int height, int count, boolean lightMode, Random random) {
        for (int i = 0; i < count; i++) {
            canvas.save();
            float x = random.nextFloat() * width;
            float y = random.nextFloat() * height;
            float rotation = random.nextFloat() * 360;
            canvas.translate(x, y);
            canvas.rotate(rotation);
            float baseSize = Math.min(width, height);
            // Shape size is 20% to 50% of the shorter side; rectangles then take a height of 0.8
            // to 1.5 times that size.
            float size = ((random.nextFloat() * 0.3f) + 0.2f) * baseSize;
            // Light backgrounds get a whiter, more opaque fill (alpha 100) and a faint dark
            // border; dark ones get an almost invisible fill (alpha 8) and a faint white border.
            int glassColor = Color.argb(lightMode ? 100 : 8, 255, 255, 255);
            int borderColor = lightMode ? Color.argb(25, 0, 0, 0) : Color.argb(40, 255, 255, 255);
            float borderWidth = ActivityContextProvider.randomFloat(random, 3, 1);
            Paint glassPaint = new Paint();
            glassPaint.setAntiAlias(true);
            glassPaint.setColor(glassColor);
            glassPaint.setStyle(Paint.Style.FILL);
            glassPaint.setShadowLayer(40.0f, 0, 0, Color.argb(80, 0, 0, 0));
            Paint borderPaint = new Paint();
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(borderColor);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            if (random.nextBoolean()) {
                float radius = size / 2;
                canvas.drawCircle(0, 0, radius, glassPaint);
                canvas.drawCircle(0, 0, radius, borderPaint);
            } else {
                float rectHeight = ((random.nextFloat() * 0.7f) + 0.8f) * size;
                float cornerRadius = size * 0.15f;
                RectF rect = new RectF(-size / 2, -rectHeight / 2, size / 2, rectHeight / 2);
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, glassPaint);
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
            }
            canvas.restore();
        }
    }
    private void addGrainTexture(Canvas canvas, int width, int height, Random random) {
        // The noise is generated at a quarter of the size and stretched with filtering off, so
        // each noise pixel becomes a roughly 4x4 block; a rect under 4 pixels wide or high gives a
        // zero dimension, which Bitmap.createBitmap rejects.
        int grainWidth = width / 4;
        int grainHeight = height / 4;
        Bitmap grainBitmap = Bitmap.createBitmap(grainWidth, grainHeight, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[grainWidth * grainHeight];
        for (int i = 0; i < pixels.length; i++) {
            // Gray values 112 to 143 at alpha 15, about 6% opacity.
            int noise = random.nextInt(32) + 112;
            pixels[i] = Color.argb(15, noise, noise, noise);
        }
        grainBitmap.setPixels(pixels, 0, grainWidth, 0, 0, grainWidth, grainHeight);
        Paint grainPaint = new Paint();
        grainPaint.setAntiAlias(false);
        grainPaint.setFilterBitmap(false);
        Rect srcRect = new Rect(0, 0, grainWidth, grainHeight);
        Rect dstRect = new Rect(0, 0, width, height);
        canvas.drawBitmap(grainBitmap, srcRect, dstRect, grainPaint);
        grainBitmap.recycle();
    }
    @Override
    public Options createOptions() {
        GlassOptions glassOptions = new GlassOptions();
        // Density is random and the seed is the current time in milliseconds.
        glassOptions.densityLevel = BitmapLoader.randomInt(1, 10);
        glassOptions.seed = System.currentTimeMillis();
        return glassOptions;
    }
    @Override
    public Class getOptionsClass() {
        return GlassOptions.class;
    }
}
