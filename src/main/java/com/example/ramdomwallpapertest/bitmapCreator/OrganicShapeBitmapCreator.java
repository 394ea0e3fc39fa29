/*
 * Renders a diagonal two-colour gradient background, then several translucent, shadowed,
 * wavy-edged shapes, driven by a Random seeded from options.seed. Each shape is a polygon traced
 * around a random centre, and its radius is modulated by a sine, which gives 5 to 8 lobes.
 * createOptions picks the density level and a time-based seed that createBitmapImpl reads back
 * through getOptions.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;

import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.Options.OrganicShapeOptions;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.Map;
import java.util.Random;

import unnamed.ActivityContextProvider;
import unnamed.BitmapLoader;
import unnamed.ModeArrayProvider;

/**
 * 有机形状生成器
 */
public class OrganicShapeBitmapCreator extends BitmapCreator {

    public OrganicShapeBitmapCreator(Context context, String cacheFileName) {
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
        // The stored options must be an OrganicShapeOptions, or this cast throws
        // ClassCastException.
        OrganicShapeOptions options = (OrganicShapeOptions) getOptions();

        int width = bounds.width();
        int height = bounds.height();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Random random = new Random(options.seed);

        int density = options.densityLevel;

        // 渐变背景
        Paint bgPaint = new Paint();
        // The gradient runs from the top-left corner in palette[0] to the bottom-right corner in
        // palette[1], so the palette needs at least two entries; CLAMP only matters outside that
        // line's ends.
        bgPaint.setShader(new LinearGradient(
                0, 0, width, height,
                palette[0],
                palette[1],
                Shader.TileMode.CLAMP
        ));
        canvas.drawRect(0, 0, width, height, bgPaint);

        // 液态流体形状
        int shapeCount = density / 2 + 2;
        // The shape count is density / 2 + 2 in integer division: density 1 gives 2 shapes, 5
        // gives 4 and 10 gives 7.
        for (int i = 0; i < shapeCount; i++) {
            float cx = random.nextFloat() * width;
            float cy = random.nextFloat() * height;
            // Any palette entry can be picked, including the two gradient colours, and repeats are
            // possible.
            int color = palette[random.nextInt(palette.length)];
            // The side count of 5 to 8 becomes the number of bulges around the rim.
            int sides = 5 + random.nextInt(4);
            float baseSize = ActivityContextProvider.randomRange(random, 300f, 150f);

            Paint paint = ModeArrayProvider.createPaint(true);
            paint.setStyle(Paint.Style.FILL);

            // 提取 RGB 并设置透明度
            int r = (color >> 16) & 0xFF;
            int g = (color >> 8) & 0xFF;
            int b = color & 0xFF;
            // The palette alpha is discarded and replaced by 208 (about 82% opaque), so shapes
            // blend into what lies beneath.
            int finalColor = Color.argb(208, r, g, b);
            paint.setColor(finalColor);

            // 阴影层次
            paint.setShadowLayer(20, 10, 10, 0x4C000000); // 30% 阴影

            // 生成流体形状（添加噪声）
            Path path = new Path();
            // Steps of 0.1 rad from 0 give 63 sample angles (0 to 6.2), and close() joins the last
            // sample to the first.
            for (float a2 = 0; a2 < Math.PI * 2; a2 += 0.1f) {
                // The sine adds ±100 px to baseSize, with `sides` full periods per turn. The seed
                // acts only as a phase offset, so every shape in one image shares the same phase.
                float noise = (float) Math.sin(a2 * sides + (double) options.seed) * 100.0f;
                float radius = baseSize + noise;
                float x = cx + (float)Math.cos(a2) * radius;
                float y = cy + (float)Math.sin(a2) * radius;
                // The angle starts at exactly 0f, so only the first sample starts the path.
                if (a2 == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            path.close();
            canvas.drawPath(path, paint);
        }

        return bitmap;
    }

    @Override
    public Options createOptions() {
        OrganicShapeOptions options = new OrganicShapeOptions();
        options.densityLevel = BitmapLoader.randomIntInRange(1, 10);
        options.seed = System.currentTimeMillis();
        return options;
    }

    @Override
    public Class getOptionsClass() {
        return OrganicShapeOptions.class;
    }
}
