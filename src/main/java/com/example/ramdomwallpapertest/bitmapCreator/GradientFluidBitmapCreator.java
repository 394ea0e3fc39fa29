/*
 * Paints a fluid-looking gradient wallpaper. A linear gradient through the whole palette runs at a
 * random angle, then translucent radial glows and three filled sine-wave shapes are drawn over it.
 * The positions, radii, colors and angle come from a Random seeded with options.seed, so the same
 * seed repeats them. Parallax is off, so only the single bitmap is produced.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.example.ramdomwallpapertest.Options.GradientFluidOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.Map;
import java.util.Random;

import unnamed.ActivityContextProvider;
import unnamed.TrianglePathHelper;
import unnamed.RandomUtils;

public class GradientFluidBitmapCreator extends BitmapCreator {
    public GradientFluidBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        hasParallax = false;
        isParallax = false;
    }

    @Override
    public Class getOptionsClass() {
        return GradientFluidOptions.class;
    }

    @Override
    public Bitmap createBitmap(Rect bounds, int[] palette, Map<String, Object> params, Context context) {
        return null;
    }

    @Override
    public Options createOptions() {
        GradientFluidOptions figure = new GradientFluidOptions();
        // densityLevel controls how many glows are painted, since circleCount is 3 plus
        // densityLevel.
        figure.densityLevel = RandomUtils.randomInt(1, 10);
        figure.seed = System.currentTimeMillis();
        return figure;
    }

    @Override
    public Bitmap createBitmapImpl(Rect bounds, int[] palette, Map<String, Integer> params, Context context) {
        this.context = context; // 设置上下文
        GradientFluidOptions options = (GradientFluidOptions) getOptions();

        int w = bounds.width();
        int h = bounds.height();
        Bitmap fluidBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(fluidBitmap);

        // Seeding from options.seed instead of time makes redraws of the same options reproduce
        // the choices below.
        Random random = new Random(options.seed);

        int complexity = options.densityLevel;

        // 基础渐变的随机方向
        double angle = random.nextFloat() * 3.1415927f * 2.0f;
        // The gradient starts at the top-left corner and ends at the cosine and sine of the angle,
        // scaled by w and h. When the end point lies left of or above the origin, most of the
        // canvas falls on the clamped start side and shows the first color.
        float x2 = (float) Math.cos(angle) * w;
        float y2 = (float) Math.sin(angle) * h;

        int[] extendedPalette = new int[palette.length];
        for (int i = 0; i < palette.length; i++) {
            extendedPalette[i] = palette[i];
        }

        // Null positions spread the palette colors evenly along the gradient. Android's
        // LinearGradient needs at least two colors.
        LinearGradient baseGradient = new LinearGradient(
                0, 0, x2, y2,
                extendedPalette,
                null,
                Shader.TileMode.CLAMP
        );

        Paint paint = new Paint();
        paint.setShader(baseGradient);
        canvas.drawRect(0, 0, w, h, paint);

        // 添加多个光晕
        int circleCount = 3 + complexity;
        Paint spotPaint = new Paint();

        for (int i = 0; i < circleCount; i++) {
            float x = random.nextFloat() * w;
            float y = random.nextFloat() * h;
            float radius = ActivityContextProvider.randomFloat(random, 400, 200);

            // The glow color's RGB is split out and rebuilt with alpha 128, 64 and 0, so each glow
            // fades to fully transparent at its radius. Because CLAMP extends that transparent
            // edge, filling the whole rectangle only tints the circle.
            int color = palette[random.nextInt(palette.length)];
            int r = (color >> 16) & 0xFF;
            int g = (color >> 8) & 0xFF;
            int b = color & 0xFF;

            RadialGradient radialGradient = new RadialGradient(
                    x, y, radius,
                    new int[]{
                            Color.argb(128, r, g, b),
                            Color.argb(64, r, g, b),
                            Color.argb(0, r, g, b),
                    },
                    null,
                    Shader.TileMode.CLAMP
            );

            spotPaint.setShader(radialGradient);
            canvas.drawRect(0, 0, w, h, spotPaint);
        }

        // 添加波纹
        Paint wavePaint = new Paint();
        wavePaint.setStyle(Paint.Style.FILL);

        // Reads palette slots 0 to 2, so the palette needs three colors. The colors are the same
        // on each pass, while the phase moves by 200 and the amplitude grows by 100 per pass.
        for (int i = 0; i < 3; i++) {
            int[] waveColors = new int[]{
                    Color.argb(48, (palette[0] >> 16) & 0xFF, (palette[0] >> 8) & 0xFF, palette[0] & 0xFF),
                    Color.argb(32, (palette[2] >> 16) & 0xFF, (palette[2] >> 8) & 0xFF, palette[2] & 0xFF),
                    Color.argb(48, (palette[1] >> 16) & 0xFF, (palette[1] >> 8) & 0xFF, palette[1] & 0xFF)
            };

            LinearGradient waveGradient = new LinearGradient(
                    0, 0, w, h,
                    waveColors,
                    null,
                    Shader.TileMode.CLAMP
            );
            wavePaint.setShader(waveGradient);

            Path wave = new Path();
            // The phase comes from the seed, so a different seed shifts the waves sideways.
            double waveOffset = options.seed * 10L + (i * 200);

            for (int x = 0; x <= w; x += 10) {
                // Samples every 10 pixels. With frequency 0.005, one period is about 1257 pixels,
                // and on pass 0 the curve swings 200 pixels above and below mid-height.
                float y = (float) Math.sin((x + waveOffset) * 0.005) * (200 + i * 100) + h / 2.0f;
                if (x == 0) {
                    wave.moveTo(x, y);
                } else {
                    wave.lineTo(x, y);
                }
            }

            // The open wave line is passed to TrianglePathHelper.drawTriangle with w, h, 0 and h
            // before the FILL paint draws it.
            TrianglePathHelper.drawTriangle(wave, w, h, 0, h);

            canvas.drawPath(wave, wavePaint);
        }

        return fluidBitmap;
    }
}
