/*
 * Paints a dark two-tone gradient background, then scatters random letters along several
 * Archimedean spiral arms that start at the canvas centre. createBitmapImpl walks each arm by
 * angle. At each point it turns the current radius into a palette colour, a text size and the next
 * angular step. It draws each letter twice, a soft glow and then a gradient-filled glyph, rotated
 * by its polar angle. One counter shared by all arms caps the total letter count, so once the cap
 * is reached the remaining arms are skipped.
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

import com.example.ramdomwallpapertest.Options.SpiralPetalOptions;
import com.example.ramdomwallpapertest.Options.SplatterPixelsOptions;

import java.util.Map;

import unnamed.BitmapLoader;
import unnamed.IconUtils;
import unnamed.ModeArrayProvider;

public class SpiralPetalBitmapCreator extends SplatterPixelsBitmapCreator {
    /**
     * Parallax is switched off for this creator; the rest of the setup is left to the superclass.
     */
    public SpiralPetalBitmapCreator(Context context, String cacheFileName) { super(context, cacheFileName); isParallax = false; }

    // ======= Color helpers =======
    private static int blendColors(int c1, int c2, float t) {
        // Clamps t to 0..1 and interpolates each ARGB channel separately, truncating toward zero;
        // blending 0xFF000000 with 0xFFFFFFFF at t = 0.5 gives 127 in each colour channel and
        // alpha 255.
        t = Math.max(0f, Math.min(1f, t));
        int a1 = (c1 >>> 24) & 0xFF, r1 = (c1 >>> 16) & 0xFF, g1 = (c1 >>> 8) & 0xFF, b1 = c1 & 0xFF;
        int a2 = (c2 >>> 24) & 0xFF, r2 = (c2 >>> 16) & 0xFF, g2 = (c2 >>> 8) & 0xFF, b2 = c2 & 0xFF;
        int a = (int) (a1 + (a2 - a1) * t);
        int r = (int) (r1 + (r2 - r1) * t);
        int g = (int) (g1 + (g2 - g1) * t);
        int b = (int) (b1 + (b2 - b1) * t);
        return (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | (b & 0xFF);
    }

    /**
     * Keeps alpha and moves R, G and B the clamped fraction k of the way to 255; a channel of 100
     * with k = 0.45 becomes 100 + 155 × 0.45 = 169 after truncation.
     */
    private static int mixWithWhite(int color, float k) {
        k = Math.max(0f, Math.min(1f, k));
        int a = (color >>> 24) & 0xFF;
        int r = (color >>> 16) & 0xFF;
        int g = (color >>> 8) & 0xFF;
        int b = color & 0xFF;
        r = (int) (r + (255 - r) * k);
        g = (int) (g + (255 - g) * k);
        b = (int) (b + (255 - b) * k);
        return (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | (b & 0xFF);
    }

    /**
     * Maps t onto a piecewise-linear ramp through the palette: with three colours and t = 0.75,
     * pos is 1.5, so colours 1 and 2 are blended half and half; t = 1 gives pos 2 and i1 is
     * clamped to 2, returning the last colour.
     */
    private static int samplePalette(int[] palette, float t) {
        if (palette == null || palette.length == 0) return Color.WHITE;
        if (palette.length == 1) return palette[0];
        t = Math.max(0f, Math.min(1f, t));
        float pos = t * (palette.length - 1);
        int i0 = (int) Math.floor(pos);
        int i1 = Math.min(i0 + 1, palette.length - 1);
        float tt = pos - i0;
        return blendColors(palette[i0], palette[i1], tt);
    }

    @Override
    public Bitmap createBitmap(Rect size, int[] colors, Map<String, Object> ignore, Context context) {
        // Returns null; all drawing for this creator happens in createBitmapImpl.
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect size, int[] colors, Map<String, Integer> ignore, Context context) {
        SpiralPetalOptions options = (SpiralPetalOptions) getOptions();

        Bitmap result = Bitmap.createBitmap(size.width(), size.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        // фон
        int baseDark = IconUtils.darkenColor(0.5f, IconUtils.brightestColor(colors));
        // The background runs from the darkened brightest input colour to that colour with its hue
        // turned 180 degrees and darkened again.
        float[] hsv = new float[3];
        Color.colorToHSV(baseDark, hsv);
        hsv[0] = (hsv[0] + 180) % 360;
        int complement = Color.HSVToColor(hsv);
        complement = IconUtils.darkenColor(0.10f, complement);
        Paint bg = new Paint();
        // The gradient spans the full diagonal, but its second stop sits at 0.2, so CLAMP fills
        // everything past the first fifth of the diagonal with the complement.
        bg.setShader(new LinearGradient(0, 0, size.width(), size.height(),
                new int[]{baseDark, complement}, new float[]{0f, 0.2f}, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, size.width(), size.height(), bg);

        // буквы
        Paint letterPaint = ModeArrayProvider.createPaint(true);

        float cx = size.width() / 2f;
        float cy = size.height() / 2f;

        // Arm and ring counts are floored at 1, so turns covers at least one full revolution.
        int arms    = Math.max(1, options.armsCount);
        boolean clockwise = options.clockwise;
        int rings   = Math.max(1, options.ringsCount);
        double turns = rings * 2.0 * Math.PI;
        double startRad = Math.toRadians(options.startAngleDeg);

        float petalSpacing = Math.max(12, px(options.petalSpacingPx + 12));
        // rMin is zero, so every arm starts at the centre; rMax is twice the shorter side, letting
        // the outer turns run past the canvas edges.
        float rMin = Math.min(size.width(), size.height()) * 0.0f;
        float rMax = Math.min(size.width(), size.height()) * 2.0f;
        // 0.6..1.0 → множитель шага по радиусу
        float radiusCoeff = Math.min(1f, Math.max(0.6f, options.radiusCoeff));
        // dR is the radius gained per radian, so the radius reaches rMax × radiusCoeff at |theta|
        // = turns; for 1080 × 1920, 3 rings and coefficient 0.8, dR is about 91.7 and the outer
        // radius is about 1728.
        double dR = (rMax - rMin) / turns * radiusCoeff;


        // Canvas area is divided by a per-letter area of at least 1400, capped at 8000; 1080 ×
        // 1920 with petalSpacing 40 gives 2073600 / 1400 = 1481 letters for all arms together.
        int maxCount = Math.min(8000, (int)((size.width() * size.height()) / Math.max(1400f, 14f * petalSpacing)));
        // минимальный размер текста
        float minTextPx = Math.max(10f, px(10));
        float maxTextPx = Math.max(minTextPx + 6f, px((int)(getTextSize() * 2.0f))); // внешние берут базовый size*2

        int drawn = 0;
        for (int arm = 0; arm < arms; arm++) {
            // Arms are spaced evenly around the circle from the configured start angle.
            double armOffset = startRad + (2.0 * Math.PI * arm) / arms;

            double step;
            // theta runs negative for counterclockwise spirals, so the loop bound and the radius
            // use its absolute value and the radius still grows outward.
            for (double theta = 0; Math.abs(theta) <= Math.abs(turns); theta += step) {
                double phi = armOffset + theta;

                double r = rMin + Math.abs(theta) * dR;
                float x = (float)(cx + r * Math.cos(phi));
                float y = (float)(cy + r * Math.sin(phi));

                int left  = Math.round(x);
                int right = Math.round(y); // не используются

                // Цвет по радиусу
                float tRadial = (float) Math.min(1.0, Math.max(0.0, r / rMax));
                int baseColor = samplePalette(colors, tRadial);

                float tRadial01 = (float) Math.min(1.0, Math.max(0.0, r / rMax));
                // Text size scales linearly with the radius fraction, from minTextPx at the centre
                // to maxTextPx at rMax and beyond.
                float textSizePx = minTextPx + (maxTextPx - minTextPx) * tRadial01;
                letterPaint.setTextSize(textSizePx);

                int inner = mixWithWhite(baseColor, 0.45f);
                float[] hsv3 = new float[3];
                Color.colorToHSV(baseColor, hsv3);
                hsv3[0] = (hsv3[0] + 16) % 360;
                int outer = Color.HSVToColor(hsv3);

                float gradR = textSizePx * 0.60f; // радиус градиента
                // Diagonal gradient across a 2 × gradR square at the glyph origin: the colour
                // whitened by 45 percent, the base colour at 55 percent, and the base with its hue
                // turned 16 degrees.
                Shader grad = new LinearGradient(
                        x - gradR, y - gradR, x + gradR, y + gradR,
                        new int[]{inner, baseColor, outer},
                        new float[]{0f, 0.55f, 1f},
                        Shader.TileMode.CLAMP);
                letterPaint.setShader(grad);
                // Короткая тень для объёма (масштабируем тоже)
                letterPaint.setShadowLayer(textSizePx * 0.10f, textSizePx * 0.05f, textSizePx * 0.05f, 0x55000000);

// Поворачиваем букву на угол phi
                float rotDeg = (float) Math.toDegrees(phi);
                canvas.save();
                // Rotating by phi lays the text baseline along the radius; save and restore keep
                // each rotation from carrying over to the next letter.
                canvas.rotate(rotDeg, x, y);

// 2-й слой: лёгкое свечение (тоже со скейлом по размеру текста)
                Paint glow = new Paint(letterPaint);
                glow.setShader(null);
                glow.setColor(inner);
                glow.setAlpha(150);
                glow.setShadowLayer(textSizePx * 0.55f, 0, 0, (inner & 0x00FFFFFF) | 0x55000000);

                String s = String.valueOf(getChars().charAt(BitmapLoader.randomInt(0, getChars().length() - 1)));

                canvas.drawText(s, x, y, glow);
                canvas.drawText(s, x, y, letterPaint);

                canvas.restore();

                letterPaint.setShader(null);

                // The counter is shared by all arms, so reaching maxCount ends this arm and,
                // through the check after the loop, every later one.
                if (++drawn >= maxCount) break;

                // шаг по углу: чем дальше от центра, тем реже
                step = (Math.pow(tRadial01, 0.7) * 3.6 + 0.1) * petalSpacing / Math.sqrt(r * r + dR * dR);
                if (!clockwise) step = -step;
            }
            if (drawn >= maxCount) break;
        }
        return result;
    }

    @Override public Class getOptionsClass() { return SpiralPetalOptions.class; }
    @Override public String getTypefacePath() {
        SpiralPetalOptions o = (SpiralPetalOptions) getOptions();
        // Falls back to the bundled flowery font when there are no options or no typeface path.
        return (o != null && o.typefacePath != null) ? o.typefacePath : "fonts/flowery.ttf";
    }
    @Override public String getChars() { return "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"; }
    @Override public int getTextSize() { return 200; }
    @Override public SplatterPixelsOptions createOptions() {
        // Defaults are taken with baseLayout and backgroundCreatorOptions cleared;
        // createBitmapImpl paints its own background and reads neither.
        SpiralPetalOptions options = SpiralPetalOptions.defaults(context);
        options.baseLayout = null;
        options.backgroundCreatorOptions = null;
        return options;
    }
}
