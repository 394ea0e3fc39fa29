/*
 * Paints an ink-wash style picture on a light background: primary and secondary curved strokes,
 * outlined polygon washes, ink dots, faint circles in the given colours and small rectangles,
 * drawn in that order so later layers sit on top. Every random value comes from one Random seeded
 * with options.seed, which createOptions takes from the current time. The same seed, density,
 * bounds and colour count therefore reproduce the same image. Element counts scale with
 * densityLevel, and no parallax layers are produced.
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
import com.example.ramdomwallpapertest.Options.WuGuanzhongOptions;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.Map;
import java.util.Random;

import unnamed.ModeArrayProvider;
import unnamed.NumberUtils;
import unnamed.RandomUtils;

public class WuGuanzhongBitmapCreator extends BitmapCreator {

    public WuGuanzhongBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        // Both flags are off, so this creator saves no parallax layers.
        isParallax = false;
        hasParallax = false;
    }

    @Override
    public Bitmap createBitmap(Rect bounds, int[] colors, Map<String, Object> parameters, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect bounds, int[] colors, Map<String, Integer> parameters, Context context) {
        this.context = context;
        WuGuanzhongOptions options = (WuGuanzhongOptions) getOptions();
        int width = bounds.width();
        int height = bounds.height();

        // 创建位图和画布
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // 随机数生成器，使用种子确保可重现性
        Random random = new Random(options.seed);

        // 根据密度级别决定绘制元素的数量
        int density = options.densityLevel * 10;

        // 浅色背景
        int bgColor = 0xFFF5F5F0;
        canvas.drawColor(bgColor);

        // 绘制水墨线条
        Paint strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);

        // 绘制主要墨线
        int numStrokes = density / 30 + 1;
        for (int i = 0; i < numStrokes; i++) {
            // 设置墨线颜色（深灰色，不同透明度）
            int alpha = 102 + (int) (255 * 0.5f * random.nextFloat());
            int strokeColor = Color.argb(alpha, 20, 20, 20);
            strokePaint.setColor(strokeColor);

            // 设置墨线粗细
            float strokeWidth = 6f + random.nextFloat() * 12f;
            strokePaint.setStrokeWidth(strokeWidth);

            // 创建路径
            Path path = new Path();
            float startX = random.nextFloat() * width;
            float startY = random.nextFloat() * height;
            path.moveTo(startX, startY);

            // 创建随机墨线形状
            int segments = 2 + random.nextInt(3);
            float currentX = startX;
            float currentY = startY;

            for (int j = 0; j < segments; j++) {
                // Each segment ends up to 250 px from the previous point, with control points
                // within 125 px of its ends. Paths may run past the bitmap edges, where they are
                // clipped.
                float nextX = currentX + (random.nextFloat() - 0.5f) * 500f;
                float nextY = currentY + (random.nextFloat() - 0.5f) * 500f;

                float ctrl1X = currentX + (random.nextFloat() - 0.5f) * 250f;
                float ctrl1Y = currentY + (random.nextFloat() - 0.5f) * 250f;
                float ctrl2X = nextX + (random.nextFloat() - 0.5f) * 250f;
                float ctrl2Y = nextY + (random.nextFloat() - 0.5f) * 250f;

                path.cubicTo(ctrl1X, ctrl1Y, ctrl2X, ctrl2Y, nextX, nextY);
                currentX = nextX;
                currentY = nextY;
            }

            canvas.drawPath(path, strokePaint);
        }

        // 绘制次要墨线
        int numSecondaryStrokes = density / 16;
        // The +3 guarantees at least three secondary strokes even at low density.
        for (int i = 0; i < numSecondaryStrokes + 3; i++) {
            // Alpha ranges from 76 to 177.
            int alpha = 76 + (int) (random.nextFloat() * 0.4f * 255f);
            int strokeColor = Color.argb(alpha, 20, 20, 20);
            strokePaint.setColor(strokeColor);

            float strokeWidth = 2f + random.nextFloat() * 8f;
            strokePaint.setStrokeWidth(strokeWidth);

            Path path = new Path();
            float startX = random.nextFloat() * width;
            float startY = random.nextFloat() * height;
            path.moveTo(startX, startY);

            int segments = 3 + random.nextInt(4);
            float currentX = startX;
            float currentY = startY;

            for (int j = 0; j < segments; j++) {
                float nextX = currentX + (random.nextFloat() - 0.5f) * 400f;
                float nextY = currentY + (random.nextFloat() - 0.5f) * 400f;

                float ctrl1X = currentX + (random.nextFloat() - 0.5f) * 200f;
                float ctrl1Y = currentY + (random.nextFloat() - 0.5f) * 200f;
                float ctrl2X = nextX + (random.nextFloat() - 0.5f) * 200f;
                float ctrl2Y = nextY + (random.nextFloat() - 0.5f) * 200f;

                path.cubicTo(ctrl1X, ctrl1Y, ctrl2X, ctrl2Y, nextX, nextY);
                currentX = nextX;
                currentY = nextY;
            }

            canvas.drawPath(path, strokePaint);
        }

        // 绘制水墨晕染效果
        int numWashes = density / 24 + 2;
        for (int i = 0; i < numWashes; i++) {
            float centerX = random.nextFloat() * width;
            float centerY = random.nextFloat() * height;
            float radius = NumberUtils.randomFloat(random, 80f, 30f);

            // Fill alpha ranges from 25 to 101. The outline alpha is drawn right away so that the
            // order of random draws stays fixed.
            int alpha = 25 + (int) (random.nextFloat() * 0.3f * 255f);
            int strokeAlpha = 76 + (int) (255 * 0.5f * random.nextFloat());
            int washColor = Color.argb(alpha, 20, 20, 20);

            // A fresh paint per wash, because its style and colour are switched to stroke further
            // down.
            Paint washPaint = ModeArrayProvider.createPaint(true);
            washPaint.setStyle(Paint.Style.FILL);
            washPaint.setColor(washColor);

            Path path = new Path();
            int points = 3 + random.nextInt(3);
            for (int j = 0; j < points; j++) {
                // The base angle passed spreads the vertices evenly around the centre. Example: 4
                // points give 0, π/2, π and 3π/2.
                float angle = NumberUtils.randomFloat(random, 0.5f, ((float) j / points) * (float)Math.PI * 2f);

                float x = centerX + (float) Math.cos(angle) * radius;
                float y = centerY + (float) Math.sin(angle) * radius;

                if (j == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();

            canvas.drawPath(path, washPaint);

            // 绘制墨线边缘
            washPaint.setStyle(Paint.Style.STROKE);
            int strokeColor = Color.argb(strokeAlpha, 20, 20, 20);
            washPaint.setColor(strokeColor);
            washPaint.setStrokeWidth(2f);
            canvas.drawPath(path, washPaint);
        }

        // 绘制少量墨点
        for (int i = 0; i < density; i++) {
            float x = random.nextFloat() * width;
            float y = random.nextFloat() * height;
            float radius = NumberUtils.randomFloat(random, 6f, 1f);

            // Dot alpha ranges from 51 to 178.
            int alpha = 51 + (int) (255 * 0.5f * random.nextFloat());
            int dotColor = Color.argb(alpha, 20, 20, 20);

            Paint dotPaint = ModeArrayProvider.createPaint(true);
            dotPaint.setColor(dotColor);
            canvas.drawCircle(x, y, radius, dotPaint);
        }

        // 绘制轻微色彩

        int numAccentColors = density / 20 + 1;
        for (int i = 0; i < numAccentColors; i++) {
            float x = random.nextFloat() * width;
            float y = random.nextFloat() * height;
            float radius = NumberUtils.randomFloat(random, 100f, 50f);

            // 从预设颜色中选择
            int colorIndex = random.nextInt(colors.length);
            int selectedColor = colors[colorIndex];

            // 转换为非常浅的版本
            int r = (selectedColor >> 16) & 0xFF;
            int g = (selectedColor >> 8) & 0xFF;
            int b = selectedColor & 0xFF;

            int alpha = 96;
            int accentColor = Color.argb(alpha, r, g, b);

            Paint accentPaint = ModeArrayProvider.createPaint(true);
            accentPaint.setColor(accentColor);
            canvas.drawCircle(x, y, radius, accentPaint);
        }

        // 添加噪点纹理
        for (int i = 0; i < numSecondaryStrokes; i++) {
            float x = random.nextFloat() * width;
            float y = random.nextFloat() * height;
            float size = NumberUtils.randomFloat(random, 30f, 10f);
            float sizeY = NumberUtils.randomFloat(random, 30f, 10f);

            int alpha = 51 + (int) (random.nextFloat() * 0.4f * 255f);
            int noiseColor = Color.argb(alpha, 20, 20, 20);

            Paint noisePaint = ModeArrayProvider.createPaint(true);
            noisePaint.setColor(noiseColor);
            canvas.drawRect(x, y, x + size, y + sizeY, noisePaint);
        }

        return bitmap;
    }

    @Override
    public Options createOptions() {
        WuGuanzhongOptions options = new WuGuanzhongOptions();
        options.densityLevel = RandomUtils.randomInt(1, 10);
        // A time-based seed gives each new option set a different image, while a saved seed lets
        // createBitmapImpl redraw the same one.
        options.seed = System.currentTimeMillis();
        return options;
    }

    @Override
    public Class getOptionsClass() {
        return WuGuanzhongOptions.class;
    }
}
