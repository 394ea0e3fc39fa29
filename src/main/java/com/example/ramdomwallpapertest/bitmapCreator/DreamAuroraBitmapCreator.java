/*
 * Paints a night-sky wallpaper: a dark vertical gradient, three translucent wavy aurora bands near
 * the lower part of the screen, then small stars. The band shapes depend only on the options seed
 * and the x position. The stars come from a Random seeded by the same value. All stars are drawn
 * in SCREEN mode inside one saved layer, which is restored before the bitmap is returned. The
 * options density scales how many stars appear.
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

import com.example.ramdomwallpapertest.Options.DreamAuroraOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.Map;
import java.util.Random;

import unnamed.TrianglePathHelper;
import unnamed.ActivityContextProvider;
import unnamed.BitmapLoader;

/**
 * 梦幻星空
 * 绘制星空背景、极光效果和随机星星
 */
public class DreamAuroraBitmapCreator extends BitmapCreator {

    public DreamAuroraBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        isParallax = false;
        hasParallax = false;
    }

    @Override
    public Bitmap createBitmap(Rect bound, int[] colors, Map<String, Object> params, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect bound, int[] colors, Map<String, Integer> params, Context context) {
        this.context = context;
        // 获取Options
        DreamAuroraOptions options = (DreamAuroraOptions) getOptions();

        // 获取尺寸
        int width = bound.width();
        int height = bound.height();

        // 创建输出位图
        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        // 使用种子来保证随机性一致
        Random random = new Random(options.seed);

        // 获取密度
        int densityLevel = options.densityLevel;

        // 1. 绘制深夜星空背景
        Paint bgPaint = new Paint();

        // 创建深蓝色渐变背景
        LinearGradient bgGradient = new LinearGradient(
                0, 0, 0, height,
                new int[] {0xFF050510, 0xFF0A0A20, 0xFF050510}, // 深色到稍亮再回到深色
                new float[] {0f, 0.5f, 1f},
                Shader.TileMode.CLAMP
        );
        bgPaint.setShader(bgGradient);
        canvas.drawRect(0, 0, width, height, bgPaint);

        // 2. 添加极光效果
        // 为colors数组中的每种极光颜色创建效果
        for (int c = 0; c < 3; c++) {
            // The modulo makes the three bands cycle through the palette. With two colours, the
            // third band reuses colors[0].
            int baseColor = colors[c % colors.length];

            // 分离RGB分量
            int red = (baseColor >> 16) & 0xFF;
            int green = (baseColor >> 8) & 0xFF;
            int blue = baseColor & 0xFF;

            // 创建半透明渐变
            int[] auroraColors = new int[] {
                    Color.argb(0, red, green, blue),      // 完全透明
                    Color.argb(204, red, green, blue),    // 80% 透明
                    Color.argb(255, red, green, blue),    // 不透明
                    Color.argb(204, red, green, blue),    // 80% 透明
                    Color.argb(0, red, green, blue)       // 完全透明
            };

            // The shader spans from height * 0.82 - 650 to height * 0.82 + 450, so it is fully
            // opaque at the 0.5 position, height * 0.82 - 100. With a height of 1920 it runs from
            // 924.4 to 2024.4 and peaks at 1474.4.
            float[] positions = new float[] {0f, 0.3f, 0.5f, 0.7f, 1f};
            // 极光渐变的垂直范围
            LinearGradient gradientShader = new LinearGradient(
                    0, height * 0.82f - 650, 0, height * 0.82f + 450,  // 以屏幕82%高度为基准，上方范围更大
                    auroraColors, positions, Shader.TileMode.CLAMP
            );

            Paint auroraPaint = new Paint();
            auroraPaint.setShader(gradientShader);
            auroraPaint.setStyle(Paint.Style.FILL);

            // 创建波浪形的极光区域
            Path fillPath = new Path();

            // 波浪周期和幅度
            float amplitude = 200;      // 波浪振幅
            // The three summed terms can move the edge up to 200 + 100 + 150 = 450 pixels from
            // baseY.
            double frequency = 0.008;   // 频率（越小波浪越平滑）

            // 使用随机种子创建波浪变化
            float baseY = height * 0.82f;     // 基准高度
            // Only the first sine term differs between bands, by c * 150. The other two terms
            // depend only on the seed, so all three bands share that part of their shape.
            double offsetFactor = options.seed * 20 + c * 150;  // 为每条线不同的偏移

            // 从左到右创建波浪
            for (int x = 0; x <= width; x += 3) {
                // 基础波浪 + 随机扰动
                float waveY1 = baseY + (float) Math.sin((x + offsetFactor) * frequency) * amplitude;
                float waveY2 = waveY1 + (float) Math.sin((x + options.seed * 15) * 0.015) * (amplitude * 0.5f);
                float waveY3 = waveY2 + (float) Math.cos((x + options.seed * 10) * 0.005) * (amplitude * 0.75f);

                // The edge is sampled every 3 pixels. It stops at the last multiple of 3 that is
                // not past the width.
                if (x == 0) {
                    fillPath.moveTo(x, waveY3);
                } else {
                    fillPath.lineTo(x, waveY3);
                }
            }
            TrianglePathHelper.drawTriangle(fillPath, width, height, 0, height);

            canvas.drawPath(fillPath, auroraPaint);
        }

        // 3. 添加随机星星 - 使用屏幕模式创建发光效果
        // 创建一个用于星星的图层
        Paint starPaint = new Paint();
        // SCREEN lightens whatever is beneath. The layer saved below gathers all the stars before
        // it is composited back onto the canvas.
        starPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));

        // 创建一个图层来包裹所有星星，确保发光效果正确混合
        canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);

        // 计算星星数量
        int starCount = 10 + densityLevel * 8;

        // 随机分布在整个屏幕上
        for (int i = 0; i < starCount; i++) {
            float x = random.nextFloat() * width;            // X坐标随机
            float y = random.nextFloat() * height * 0.5f;    // 只在上半部分生成星星
            float starSize = random.nextFloat() * 1.5f;      // 大小0-1.5像素
            // The colour alpha becomes (int)(alpha * 255) + 102, which falls in 102 to 254.
            float alpha = random.nextFloat() * 0.6f;         // 更暗的透明度：40%-100%

            // 设置颜色和透明度
            int starColor = Color.argb((int)(alpha * 255) + 102, 255, 255, 255);
            starPaint.setColor(starColor);

            // 绘制星星 - 远处的星星会更小更暗
            canvas.drawCircle(x, y, starSize, starPaint);
        }

        // 4. 添加接近极光线的星星 - 也需要发光效果
        int edgeStarCount = 5 + densityLevel * 3;
        for (int i = 0; i < edgeStarCount; i++) {
            float x = random.nextFloat() * width;                  // X坐标随机
            float y = height * 0.6f + random.nextFloat() * height * 0.3f;  // 在极光线附近

            // 星星大小在2像素附近随机
            float starSize = ActivityContextProvider.randomFloatAround(random, 2f, 0.5f);
            // The colour alpha becomes (int)(alpha * 255) + 51, which falls in 51 to 152.
            float alpha = random.nextFloat() * 0.4f;               // 更暗的透明度：20%-60%

            // 添加发光效果
            starPaint.setColor(Color.argb((int)(alpha * 255) + 51, 255, 255, 255));

            // 绘制星星
            canvas.drawCircle(x, y, starSize, starPaint);
        }

        // 恢复图层，应用混合效果
        canvas.restore();

        // The restore above pops the single saveLayer. The star layer is therefore merged into
        // resultBitmap before the bitmap is returned.
        return resultBitmap;
    }

    @Override
    public Class getOptionsClass() {
        return DreamAuroraOptions.class;
    }

    @Override
    public Options createOptions() {
        DreamAuroraOptions options = new DreamAuroraOptions();
        // A time-based seed changes both the aurora waves and the star positions for each new
        // options object.
        options.densityLevel = BitmapLoader.randomInt(1, 10);
        options.seed = System.currentTimeMillis();
        return options;
    }
}
