/*
 * Draws letters along one random smooth curve, colouring them from a blurred copy of the base
 * layout. buildVariantPath picks a few points that alternate between the left and right halves
 * while descending past the bottom edge, and joins them with cubic Bezier segments.
 * createBitmapImpl renders and blurs options.baseLayout, walks the curve with PathMeasure at a
 * fixed step, and jitters each letter along the normal. It samples each letter's colour from the
 * blurred image and draws a glow plus a gradient glyph rotated to the tangent. Both working
 * bitmaps are squares the size of the canvas diagonal, and the result is cropped back to the
 * canvas from the centre.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.Shader;

import com.example.ramdomwallpapertest.Options.SplatterPixelsOptions;

import java.util.Map;

import unnamed.ActivityContextProvider;
import unnamed.BitmapLoader;
import unnamed.IconUtils;
import unnamed.MobileAdsSdk;
import unnamed.ModeArrayProvider;

public class SplatterCovenantPixelsBitmapCreator extends SplatterPixelsBitmapCreator {

    /**
     * Parallax is disabled; the rest of the setup comes from the superclass.
     */
    public SplatterCovenantPixelsBitmapCreator(Context context, String cacheFileName) { super(context, cacheFileName); isParallax = false; }

    private Path buildVariantPath(int w, int h) {
        // amplitude becomes the y of the last point, at or below the bottom edge h.
        int amplitude = BitmapLoader.randomInt(h, h+200);     // «размах» по Y
        int waves     = BitmapLoader.randomInt(3, 4);      // 3..4 точки
        int count = waves;

        int[] xs = new int[count];
        int[] ys = new int[count];

        // Points are filled in order because each x depends on the previous x and each middle y
        // depends on ys[0].
        for (int i = 0; i < count; i++){
            if (i == 0) {
                // старт в любом месте по X, с запасом за краями
                xs[i] = BitmapLoader.randomBetween(-200, w + 200);
            } else {
                // Holds the previous point's x; each new x lands in the opposite half of the
                // width, with up to 200 of overshoot past the outer edge, so the curve swings side
                // to side.
                int prevY = xs[i - 1];
                // если предыдущая точка в правой половине — ведём в левую, и наоборот
                if (prevY > w / 2) {
                    xs[i] = BitmapLoader.randomBetween(-200, w / 2);
                } else {
                    xs[i] = BitmapLoader.randomBetween(w / 2, w + 200);
                }
            }

            // The first point starts at or above the top edge, between -200 and 0.
            if (i == 0){
                // верхы
                ys[i] = BitmapLoader.randomBetween(-200, 0);
            } else if (i == count - 1){
                // низы
                ys[i] = amplitude;
            } else {
                // общий диапазон
                int from = (amplitude - ys[0]) / count * i;
                int to = from + 100;
                from += -100;

                ys[i] = BitmapLoader.randomInt(from, to);
            }
        }

        Path path = new Path();
        float[][] data = new float[count][2];
        for (int i = 0; i < data.length; i++){
            data[i][0] = xs[i];
            data[i][1] = ys[i];
        }

        // Мягкий путь через Catmull-Rom→Bezier.
        // Коэффициенты tension (um/un) управляют «тугостью» перетяжек; чем меньше — тем плавнее.
        path.moveTo(data[0][0], data[0][1]);
        // Each segment is a cubic Bezier ending at data[i]; the first segment's first control
        // point is the start point and the last segment's second control point is the end point.
        for (int i = 1; i < data.length; i++){
            float px = data[i][0];
            float py = data[i][1];

            float c1x, c1y, c2x, c2y;

            if (i == 1) {
                // Из точки-источника в первое гладкое ядро
                float nx = data[i - 1][0];
                float ny = data[i - 1][1];
                float um = 0.5f; // мягкое входное ядро

                c1x = nx;
                c1y = ny;
                c2x = ActivityContextProvider.blendTowards(px, nx, um, nx);
                c2y = ActivityContextProvider.blendTowards(py, ny, um, ny);
            } else if (i == data.length - 1) {
                // Из ядра в конечную точку, выходное ядро нежнее
                float lx = data[i - 2][0];
                float ly = data[i - 2][1];
                float un = 0.30f; // мягкий выходной хвост

                c1x = ActivityContextProvider.blendTowards(px, lx, un, data[i - 1][0]);
                c1y = ActivityContextProvider.blendTowards(py, ly, un, data[i - 1][1]);
                c2x = px;
                c2y = py;
            } else {
                // Внутренние узлы — классическое Catmull-Rom ядро,
                // но с пониженным коэффициентом (обе пружины: 0.25)
                float lx = data[i - 2][0];
                float ly = data[i - 2][1];
                float nx = data[i - 1][0];
                float ny = data[i - 1][1];
                float rx = data[i + 1][0];
                float ry = data[i + 1][1];

                float um = 0.25f;
                float unv = 0.25f;

                c1x = ActivityContextProvider.blendTowards(px, lx, um, nx);
                c1y = ActivityContextProvider.blendTowards(py, ly, um, ny);
                // The incoming control point is P[i] − 0.25 × (P[i+1] − P[i−1]), a quarter of the
                // chord through the neighbouring points.
                c2x = px - unv * (rx - nx);
                c2y = py - unv * (ry - ny);
            }

            path.cubicTo(c1x, c1y, c2x, c2y, px, py);
        }


        Path m = new Path();
        // Copies the curve through an identity Matrix into a fresh Path with the same geometry.
        m.addPath(path, new Matrix());
        return m;
    }

    /**
     * Keeps alpha and moves R, G and B the clamped fraction k toward 255; a channel of 100 at k =
     * 0.45 becomes 169.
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
    @Override public String getTypefacePath() { return ""; }
    @Override public String getChars() { return "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"; }
    @Override public int getTextSize() { return 200; }
    /**
     * Grid size is px(gridSize) divided by 1.5 and truncated.
     */
    @Override public int getGridSize(int gridSize) { return (int)(px(gridSize) / 1.5f); }
    @Override public Bitmap createBitmap(Rect size, int[] colors, Map<String, Object> ignore, Context context) {
        // Returns null; drawing happens in createBitmapImpl.
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect size, int[] colors, Map<String, Integer> ignore, Context context) {
        this.context = context;

        SplatterPixelsOptions options = (SplatterPixelsOptions) getOptions();
        final int W = size.width(), H = size.height();
        final int blurR = 25;
        // The working squares have a side equal to the rounded-up canvas diagonal; for 1080 × 1920
        // that is ceil(2202.9) = 2203.
        final int cleanR = (int)Math.ceil(Math.sqrt(W*W + H*H));
        // The base layout is rendered at canvas size, blurred with radius 25 and scaled to the
        // square, so it can be sampled at the drawing bitmap's coordinates; options.baseLayout
        // must be set.
        Bitmap cleanScaled = MobileAdsSdk.scaleBitmap(MobileAdsSdk.blurBitmap(context, options.baseLayout.createBitmapImpl(size, colors, ignore, context), blurR), cleanR, cleanR);

        int pathR = (int)Math.ceil(Math.sqrt(W*W + H*H));
        Bitmap bmp = Bitmap.createBitmap(pathR, pathR, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        int[] bg = IconUtils.colorToRgbArray(0xFF000000);
        // Fills the whole square at full alpha with the RGB of 0xFF000000 before any letters are
        // drawn.
        canvas.drawARGB(255, bg[0], bg[1], bg[2]);

        // --- случайный сглаженный путь ---
        Path path = buildVariantPath(W, H);

        // --- Заливка контуром целиком через PathMeasure ---
        PathMeasure pm = new PathMeasure(path, false);
        float L = pm.getLength();

        // количество «букв»
        int maxN = Math.min(6000, Math.max(1800, (size.width() * size.height()) /
                Math.max(900, px(70))));                int count = maxN;

        float step = Math.max(16f, px(16));   // базовое расстояние, px
        // step starts at max(16, px(16)) and only grows toward L / count, never past max(step +
        // 12, px(36)); with step 40, px(36) 90, L 9000 and count 2000, L / count is 4.5, so step
        // stays 40.
        step = Math.max(step, Math.min(Math.max(step + 12f, px(36)), L / Math.max(1, count))); // добираем до целевого числа

        // The jitter limit is 26 percent of the shorter side, capped at px(100) and never below
        // px(6).
        float maxJitter = Math.max(px(6), Math.min(px(100), (float) Math.min(size.width() * 0.26f, size.height() * 0.26f)));

        Paint p = ModeArrayProvider.createPaint(true);

        float[] pos = new float[2], tan = new float[2];
        for (float d = 0; d <= L; d += step) {
            // Distances where PathMeasure returns no position are skipped without drawing.
            if (!pm.getPosTan(d, pos, tan)) continue;

            // нормаль
            float nx = -tan[1], ny = tan[0];
            float nlen = (float) Math.sqrt(nx*nx + ny*ny);
            if (nlen != 0f) { nx /= nlen; ny /= nlen; }

            // лёгкий разброс вдоль нормали
            float j = BitmapLoader.randomInt((int)-maxJitter, (int)maxJitter);
            float x = pos[0] + nx * j;
            float y = pos[1] + ny * j;

            // смещение к центру bmp
            float offX = (bmp.getWidth()  - size.width())  / 2f;
            float offY = (bmp.getHeight() - size.height()) / 2f;
            float sx = x + offX, sy = y + offY;
            // цвет из размытой подложки, координаты прижаты к её границам
            int px = MobileAdsSdk.pixelAt(cleanScaled,
                    Math.round(Math.max(0f, Math.min(cleanScaled.getWidth()  - 1, sx))),
                    Math.round(Math.max(0f, Math.min(cleanScaled.getHeight() - 1, sy))));

            float t = (float) Math.max(0.0, Math.min(1.0, d / L));

            float dotR = Math.max(8f,  px(8));
// базовый размер текста
            float textSize = dotR + (Math.max(dotR + 6f, px(getTextSize())) - dotR) * 0.6f;
            p.setTextSize(textSize);

            // Three-stop gradient colours: the sampled colour whitened by 45 percent, the sampled
            // colour itself, and the sampled colour with its hue turned 14 degrees.
            int inner = mixWithWhite(px, 0.45f);
            float[] hsv2 = new float[3];
            Color.colorToHSV(px, hsv2);
            hsv2[0] = (hsv2[0] + 14) % 360;
            int outer = Color.HSVToColor(hsv2);

            float gradR = textSize * 0.60f;
            Shader grad = new LinearGradient(
                    sx - gradR, sy - gradR, sx + gradR, sy + gradR,
                    new int[]{inner, px, outer},
                    new float[]{0f, 0.55f, 1f},
                    Shader.TileMode.CLAMP);
            p.setShader(grad);
            p.setShadowLayer(textSize * 0.10f, textSize * 0.05f, textSize * 0.05f, 0x55000000);

            // Rotating by the tangent angle lays each letter's baseline along the curve direction.
            float rotDeg = (float) Math.toDegrees(Math.atan2(tan[1], tan[0]));

            canvas.save();
            canvas.rotate(rotDeg, sx, sy);

            // The glow copies p after its gradient and shadow are set, swaps the gradient for
            // solid inner at alpha 150 and a wider shadow, and is drawn under the glyph.
            Paint glow = new Paint(p);
            glow.setShader(null);
            glow.setColor(inner);
            glow.setAlpha(150);
            glow.setShadowLayer(textSize * 0.55f, 0, 0, (inner & 0x00FFFFFF) | 0x55000000);

            String s = String.valueOf(getChars().charAt(BitmapLoader.randomInt(0, getChars().length() - 1)));

            canvas.drawText(s, sx, sy, glow);
            canvas.drawText(s, sx, sy, p);

            canvas.restore();

            p.setShader(null);

            // maxN counts down once per drawn letter, so at most the initial budget of letters is
            // drawn.
            if (--maxN <= 0) break;
        }

        new Throwable();
        // обрезаем bmp до исходного размера
        if (bmp.getWidth() > size.width() && bmp.getHeight() > size.height()) {
            return Bitmap.createBitmap(
                    bmp,
                    (bmp.getWidth()  - size.width())  / 2,
                    (bmp.getHeight() - size.height()) / 2,
                    size.width(),
                    size.height()
            );
        } else { return bmp; }
    }
}
