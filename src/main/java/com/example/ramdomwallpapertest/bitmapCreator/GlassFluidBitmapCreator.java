/*
 * Renders a fluid-glass wallpaper in layered steps: a vertical gradient background, curved
 * gradient ribbons on a transparent layer, a faint glow from the MobileAdsSdk.blur result of that
 * layer placed under the sharp ribbons, scattered small circles with highlights, an overall
 * screen-blended white wash, and a fine grain. The first palette color sets the background and,
 * through its brightness, whether ribbons get light or dark midpoints. One Random seeded with the
 * options' seed is threaded through every helper in a fixed order, so reordering calls or draws
 * changes the result for a given seed.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;

import com.example.ramdomwallpapertest.Options.GlassFluidOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.Map;
import java.util.Random;

import unnamed.ActivityContextProvider;
import unnamed.BitmapLoader;
import unnamed.MobileAdsSdk;
import unnamed.ModeArrayProvider;

public class GlassFluidBitmapCreator extends BitmapCreator {
    public GlassFluidBitmapCreator(Context context, String cacheFileName) {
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
        GlassFluidOptions options = (GlassFluidOptions) getOptions();
        int width = rect.width();
        int height = rect.height();
        Random random = new Random(options.seed);
        int density = options.densityLevel;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int baseColor = colorArray[0];
        boolean isLightTheme = isLightColor(baseColor);
        drawGradientBackground(canvas, width, height, baseColor, isLightTheme);
        // Roughly 0.8 ribbons per density step with a floor of two: density 1 gives 2, 5 gives 4
        // and 10 gives 8.
        int ribbonCount = Math.max(2, (int) Math.floor(density * 0.8));
        // Ribbons are drawn on their own transparent layer so the same strokes can be composited
        // twice, once as glow and once sharp.
        Bitmap ribbonsBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas ribbonsCanvas = new Canvas(ribbonsBitmap);
        ribbonsCanvas.drawColor(Color.TRANSPARENT);
        for (int i = 0; i < ribbonCount; i++) {
            drawFluidRibbon(ribbonsCanvas, width, height, colorArray, i, isLightTheme, random);
        }
        Bitmap blurredRibbons = MobileAdsSdk.blur(context, ribbonsBitmap, 20);
        Paint glowPaint = new Paint();
        glowPaint.setAntiAlias(true);
        glowPaint.setFilterBitmap(true);
        // 0x4C is 76 of 255, about 30% opacity; drawing the glow first leaves it under the sharp
        // ribbons drawn next.
        glowPaint.setAlpha(0x4C);
        canvas.drawBitmap(blurredRibbons, 0, 0, glowPaint);
        Paint ribbonsPaint = new Paint();
        ribbonsPaint.setAntiAlias(true);
        ribbonsPaint.setFilterBitmap(true);
        canvas.drawBitmap(ribbonsBitmap, 0, 0, ribbonsPaint);
        // Both layers are freed only after their draws onto the main canvas.
        ribbonsBitmap.recycle();
        blurredRibbons.recycle();
        // ribbonCount is reused as the number of circle attempts, and about half of those get
        // drawn.
        addCircleDecorations(canvas, width, height, colorArray, ribbonCount, random);
        addGlassReflection(canvas, width, height);
        addGrainTexture(canvas, width, height, random, 0.03f);
        return bitmap;
    }
    private void drawGradientBackground(Canvas canvas, int width, int height, int baseColor, boolean isLight) {
        // A light base gives a flat fill because both stops match; a dark base fades down to
        // near-black at the bottom.
        int endColor = isLight ? baseColor : Color.parseColor("#0a0a0a");
        LinearGradient gradient = new LinearGradient(
                0, 0, 0, height,
                baseColor,
                endColor,
                Shader.TileMode.CLAMP
        );
        Paint paint = new Paint();
        paint.setShader(gradient);
        canvas.drawRect(0, 0, width, height, paint);
    }
    private void drawFluidRibbon(Canvas canvas, int width, int height, int[] colorArray, int index, boolean isLight, Random random) {
        canvas.save();
        float startX = random.nextFloat() * width;
        float startY = random.nextFloat() * height;
        float endX = random.nextFloat() * width;
        float endY = random.nextFloat() * height;
        float cp1X = random.nextFloat() * width;
        float cp1Y = random.nextFloat() * height;
        float cp2X = random.nextFloat() * width;
        float cp2Y = random.nextFloat() * height;
        // One cubic Bezier from a random start to a random end, bent by two random control points;
        // all eight coordinates can fall anywhere in the rect.
        Path path = ModeArrayProvider.createPath(startX, startY);
        path.cubicTo(cp1X, cp1Y, cp2X, cp2Y, endX, endY);
        // Entries 1 to length-1 skip the background color; with four colors, index 3 wraps to
        // entry 1.
        int baseColorIndex = index % (colorArray.length - 1) + 1;
        int baseColor = colorArray[baseColorIndex];
        float ribbonWidth = ActivityContextProvider.randomFloat(random, 50, 30);
        Paint ribbonPaint = ModeArrayProvider.createPaint(true);
        ribbonPaint.setStyle(Paint.Style.STROKE);
        ribbonPaint.setStrokeWidth(ribbonWidth);
        ribbonPaint.setStrokeCap(Paint.Cap.ROUND);
        ribbonPaint.setStrokeJoin(Paint.Join.ROUND);
        // The gradient runs along the start-end line and lightens the middle with translucent
        // white on light themes or darkens it with translucent black on dark ones.
        int lightColor2 = isLight ? Color.argb(76, 255, 255, 255) : Color.argb(51, 0, 0, 0);
        LinearGradient gradient = new LinearGradient(
                startX, startY, endX, endY,
                new int[]{baseColor, lightColor2, baseColor},
                new float[]{0f, 0.5f, 1f},
                Shader.TileMode.CLAMP
        );
        ribbonPaint.setShader(gradient);
        // Alpha of 60% to 90%, i.e. 153 to 229, applied on top of the gradient shader.
        ribbonPaint.setAlpha((int) ((random.nextFloat() * 0.3f + 0.6f) * 255));
        canvas.drawPath(path, ribbonPaint);
        canvas.restore();
    }
    private void addCircleDecorations(Canvas canvas, int width, int height, int[] colorArray, int count, Random random) {
        Paint circlePaint = ModeArrayProvider.createPaint(true);
        circlePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            // nextFloat is called for every index, even when the circle is skipped, so later
            // positions depend on each test's outcome.
            if (random.nextFloat() <= 0.5f) {
                float x = random.nextFloat() * width;
                float y = random.nextFloat() * height;
                float radius = ActivityContextProvider.randomFloat(random, 40, 20);
                int colorIndex = i % (colorArray.length - 1) + 1;
                int color = colorArray[colorIndex];
                // The shader is cleared and the color set before setAlpha, because setColor
                // overwrites alpha; the highlight color then brings its own alpha of 153.
                circlePaint.setShader(null);
                circlePaint.setColor(color);
                circlePaint.setAlpha((int) (0.4f * 255));
                canvas.drawCircle(x, y, radius, circlePaint);
                float highlightRadius = radius / 4;
                circlePaint.setColor(Color.argb(153, 255, 255, 255));
                // The highlight is a quarter of the radius, shifted up and left by a third of the
                // radius, so it sits toward the upper left.
                canvas.drawCircle(x - radius / 3, y - radius / 3, highlightRadius, circlePaint);
            }
        }
    }
    private void addGlassReflection(Canvas canvas, int width, int height) {
        Paint reflectionPaint = new Paint();
        // SCREEN with a white of alpha 25 brightens every pixel slightly and can never darken it.
        reflectionPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        reflectionPaint.setColor(Color.argb(25, 255, 255, 255));
        canvas.drawRect(0, 0, width, height, reflectionPaint);
        reflectionPaint.setXfermode(null);
    }
    private void addGrainTexture(Canvas canvas, int width, int height, Random random, float intensity) {
        // max(1, ...) keeps the texture at least 1x1 for rects under 4 pixels, since
        // Bitmap.createBitmap rejects a zero dimension; larger rects get a quarter-size texture
        // stretched without filtering into blocky grain.
        int texWidth = Math.max(1, width / 4);
        int texHeight = Math.max(1, height / 4);
        Bitmap grainBitmap = Bitmap.createBitmap(texWidth, texHeight, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[texWidth * texHeight];
        for (int i = 0; i < pixels.length; i++) {
            int noise = random.nextInt(64) + 96;
            // With intensity 0.03 this is (int) 7.65 = 7, so the grain is barely visible; the
            // noise grays run from 96 to 159.
            int alpha = (int) (intensity * 255);
            pixels[i] = Color.argb(alpha, noise, noise, noise);
        }
        grainBitmap.setPixels(pixels, 0, texWidth, 0, 0, texWidth, texHeight);
        Paint grainPaint = new Paint();
        grainPaint.setAntiAlias(false);
        grainPaint.setFilterBitmap(false);
        Rect srcRect = new Rect(0, 0, texWidth, texHeight);
        Rect dstRect = new Rect(0, 0, width, height);
        canvas.drawBitmap(grainBitmap, srcRect, dstRect, grainPaint);
        grainBitmap.recycle();
    }
    private boolean isLightColor(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        float luminance = (0.114f * b + (0.587f * g + 0.299f * r)) / 255f;
        return luminance > 0.5f;
    }
    @Override
    public Options createOptions() {
        GlassFluidOptions glassFluidOptions = new GlassFluidOptions();
        // Random density and a time-based seed, read back by createBitmapImpl through getOptions.
        glassFluidOptions.densityLevel = BitmapLoader.randomInt(1, 10);
        glassFluidOptions.seed = System.currentTimeMillis();
        return glassFluidOptions;
    }
    @Override
    public Class getOptionsClass() {
        return GlassFluidOptions.class;
    }
}
