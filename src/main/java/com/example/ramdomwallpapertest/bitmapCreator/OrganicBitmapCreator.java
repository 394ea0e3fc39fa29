/*
 * Paints a seeded abstract image of soft, irregular colour blobs. The background is filled with
 * the first palette colour, a density-based number of blobs is drawn on top, and a coarse grain
 * layer is stretched over the whole frame last, so it covers background and blobs alike. One
 * Random built from options.seed is passed to every drawing step, so the order of those steps
 * decides which values each one receives. createBitmapImpl does the rendering, and createOptions
 * supplies a random density level and a time-based seed.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.Options.OrganicOptions;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

import unnamed.ActivityContextProvider;
import unnamed.FloatPair;
import unnamed.BitmapLoader;
import unnamed.ModeArrayProvider;

/**
 * 不规则色块生成器
 * 基于 Canvas 绘制多个有机形状色块，并叠加纹理模拟印刷/水彩风格
 */
public class OrganicBitmapCreator extends BitmapCreator {

    public OrganicBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        isParallax = false;
        hasParallax = false;
    }

    @Override
    public Bitmap createBitmap(Rect bounds, int[] palette, Map<String, Object> itemsMap, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect bounds, int[] palette, Map<String, Integer> itemsMap,
                                   Context context) {
        this.context = context;
        // The stored options must be an OrganicOptions, or this cast throws ClassCastException.
        OrganicOptions options = (OrganicOptions) getOptions();

        int width = bounds.width();
        int height = bounds.height();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Reusing a seed replays the same sequence of random draws, provided the steps below run
        // in the same order.
        Random random = new Random(options.seed);

        int density = options.densityLevel;
        // The first palette entry is kept for the background, and blobs cycle through the
        // remaining entries.
        int bgColor = palette[0];

        // 判断背景亮度，选择合适的内部纹理色
        boolean isLight = isLightColor(bgColor);

        // 填充背景
        canvas.drawColor(bgColor);

        // 绘制有机形状
        int blobCount = Math.max(2, (int) Math.floor(density * 1.2));
        // The blob count is max(2, floor(density × 1.2)): density 1 gives floor(1.2) = 1, which is
        // raised to 2; density 5 gives 6; density 10 gives 12.
        for (int i = 0; i < blobCount; i++) {
            drawOrganicBlob(canvas, width, height, palette, i, isLight, density, random);
        }

        // 颗粒纹理
        addGrainTexture(canvas, width, height, random, 0.06f);

        return bitmap;
    }

    /**
     * Draws one blob at a random centre: a closed, smoothed outline around 6 to 10 jittered
     * points, filled semi-transparently, then hatched from inside.
     */
    private void drawOrganicBlob(Canvas canvas, int width, int height,
                                 int[] palette, int index, boolean isLight, int density,
                                 Random random) {
        float cx = random.nextFloat() * width;
        float cy = random.nextFloat() * height;
        float size = ActivityContextProvider.randomRange(random, 250f, 200 - density * 10);
        // This skips index 0, for example palette length 4 and index 5 give 1 + 5 % 3 = 3. A
        // palette of length 1 makes the modulus zero and throws ArithmeticException.
        int color = palette[1 + (index % (palette.length - 1))];

        // 生成不规则形状路径
        int pointCount = 6 + random.nextInt(5);
        ArrayList<FloatPair> points = new ArrayList<>();

        // The points sit at evenly spaced angles, each at 0.6 to 1.2 times size from the centre,
        // which gives the outline its uneven rim.
        for (int i = 0; i < pointCount; i++) {
            double angle = (double) i / pointCount * Math.PI * 2.0;
            float radius = size * (0.6f + random.nextFloat() * 0.6f);
            float x = (float) (cx + Math.cos(angle) * radius);
            float y = (float) (cy + Math.sin(angle) * radius);
            FloatPair point = new FloatPair();
            point.firstValue = x;
            point.secondValue = y;
            points.add(point);
        }

        Path path = new Path();
        path.moveTo(points.get(0).firstValue, points.get(0).secondValue);
        // Each point is used as a quadratic control point, and each segment ends at the midpoint
        // to the next point, so the curve passes through the midpoints and rounds off every
        // corner; close() joins the last midpoint back to point 0.
        for (int i = 0; i < pointCount; i++) {
            FloatPair current = points.get(i);
            FloatPair next = points.get((i + 1) % pointCount);
            float cpX = (current.firstValue + next.firstValue) / 2;
            float cpY = (current.secondValue + next.secondValue) / 2;
            path.quadTo(current.firstValue, current.secondValue, cpX, cpY);
        }
        path.close();

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // The opacity ranges from 0.6 to 0.9 of 255, that is 153 to 229.
        paint.setAlpha((int) ((0.6f + random.nextFloat() * 0.3f) * 255));

        canvas.drawPath(path, paint);

        // 在形状内部添加纹理线条
        drawInternalTextureLines(canvas, path, cx, cy, size, isLight, random);
    }

    /**
     * 在形状内部添加随机纹理线条，模拟印刷/水彩效果
     */
    private void drawInternalTextureLines(Canvas canvas, Path path, float cx, float cy,
                                          float size, boolean isLight, Random random) {
        // The save is paired with the restore below, so the clip, translation and rotation apply
        // only to this blob's lines.
        canvas.save();
        canvas.clipPath(path);

        canvas.translate(cx, cy);
        // Rotating about the blob centre by 0 to 180 degrees gives each blob its own hatch
        // direction.
        canvas.rotate((float) Math.toDegrees(random.nextFloat() * Math.PI));

        // A half-extent of 1.8 × size exceeds the largest point radius of 1.2 × size, so after any
        // rotation the lines still span the whole clipped outline.
        float limit = size * 1.8f;
        float startSpread = ActivityContextProvider.randomRange(random, 3f, 1f);
        // The spacing is the stroke width times 1.2 to 2.2, so there is always a gap at least a
        // fifth of a stroke wide between lines.
        float step = startSpread * (random.nextFloat() + 1.2f);

        Paint paint = ModeArrayProvider.createPaint(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(startSpread);

        float start2 = -limit;
        // Each line runs from top to bottom of the square, and its lower end is shifted by −10 to
        // +10 px, which makes the lines lean slightly differently.
        for (float i = start2; i < limit; i += step) {
            float randomOffset = (float) (random.nextFloat() * 20 - 10);
            float targetX = i + randomOffset;

            // 线条颜色
            int lineColor;
            // The tint depends on the background brightness, not on the blob colour. On a light
            // background, lines are a faint black (alpha 20) or a half-opaque white (alpha 127);
            // on a dark one, a faint white (30) or black (38).
            if (isLight) {
                lineColor = random.nextFloat() > 0.5f
                        ? Color.argb(20, 0, 0, 0)
                        : Color.argb(127, 255, 255, 255);
            } else {
                lineColor = random.nextFloat() > 0.5f
                        ? Color.argb(30, 255, 255, 255)
                        : Color.argb(38, 0, 0, 0);
            }
            paint.setColor(lineColor);

            canvas.drawLine(i, start2, targetX, limit, paint);
        }

        canvas.restore();
    }

    /**
     * 添加全图颗粒纹理
     */
    private void addGrainTexture(Canvas canvas, int width, int height,
                                 Random random, float intensity) {
        // 使用小型位图叠加模拟颗粒
        int grainWidth = Math.max(1, width / 4);
        // The grain bitmap is a quarter of the size on each side, for example 1080 × 2400 gives
        // 270 × 600. max(1, …) keeps each side at least 1 px when the bounds are under 4 px.
        int grainHeight = Math.max(1, height / 4);

        Bitmap grainBitmap = Bitmap.createBitmap(grainWidth, grainHeight, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[grainWidth * grainHeight];

        // An intensity of 0.06 gives alpha (int) 15.3 = 15, which is barely visible on its own.
        int alpha = (int) (intensity * 255);
        for (int i = 0; i < pixels.length; i++) {
            // The gray levels range from 96 to 159, so the grain darkens light areas and lightens
            // dark ones slightly.
            int gray = 96 + random.nextInt(64);
            pixels[i] = Color.argb(alpha, gray, gray, gray);
        }
        grainBitmap.setPixels(pixels, 0, grainWidth, 0, 0, grainWidth, grainHeight);

        // 低透明度颗粒放大铺满，不做滤波
        Paint paint = new Paint();
        paint.setAntiAlias(false);
        // With filtering off, the 4× upscale keeps each grain pixel as a hard-edged block of about
        // 4 × 4 px instead of smoothing it out.
        paint.setFilterBitmap(false);
        canvas.drawBitmap(grainBitmap,
                new Rect(0, 0, grainWidth, grainHeight),
                new Rect(0, 0, width, height), paint);
        // The grain bitmap is needed only for this one draw, so its pixel memory is freed at once.
        grainBitmap.recycle();
    }

    /**
     * 判断颜色是否为亮色
     */
    private boolean isLightColor(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // This is weighted luma using the 0.299/0.587/0.114 weights. Pure red gives 76.2 / 255 ≈
        // 0.30 and counts as dark; gray 128 gives ≈ 0.502 and counts as light.
        float brightness = b * 0.114f + (g * 0.587f + r * 0.299f);
        return brightness / 255.0f > 0.5f;
    }

    @Override
    public Options createOptions() {

        OrganicOptions options = new OrganicOptions();
        // A new seed each time means each generated options object describes a different image.
        options.densityLevel = BitmapLoader.randomIntInRange(1, 10);
        options.seed = System.currentTimeMillis();
        return options;

    }

    @Override
    public Class getOptionsClass() {
        return OrganicOptions.class;
    }
}
