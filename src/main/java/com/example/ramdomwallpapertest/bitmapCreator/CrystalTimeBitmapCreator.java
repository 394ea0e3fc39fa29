/*
 * Renders a crystal-themed wallpaper into a new ARGB bitmap the size of the given bounds. It
 * paints layers back to front: a pale diagonal gradient, two sine-wave strokes, faceted polygon
 * gems, tilted rounded-rect crystals, slanted texture lines and small cross-shaped light points.
 * Every random choice comes from one Random seeded with the stored options' seed, and the gem and
 * crystal counts follow the stored density level. createOptions supplies those two values, and
 * createBitmapImpl reads them back through getOptions(). Palette colors come from the colors
 * argument, which must not be empty.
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
import android.graphics.RectF;
import android.graphics.Shader;

import com.example.ramdomwallpapertest.Options.CrystalTimeOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.Map;
import java.util.Random;

import unnamed.ActivityContextProvider;
import unnamed.BitmapLoader;
import unnamed.ModeArrayProvider;

public class CrystalTimeBitmapCreator extends BitmapCreator {
    public CrystalTimeBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        // This creator builds no parallax layers: the constructor clears both flags, and
        // createBitmapImpl returns one flat bitmap.
        isParallax = false;
        hasParallax = false;
    }

    @Override
    public Bitmap createBitmap(Rect size, int[] colors, Map<String, Object> options, Context context) {
        // Returns null; rendering for this creator goes through createBitmapImpl.
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect bounds, int[] colors, Map<String, Integer> options, Context context) {
        // Stores the context on the inherited field, then reads density and seed from getOptions()
        // rather than from the options map argument; the cast requires the stored options to be a
        // CrystalTimeOptions.
        this.context = context;
        CrystalTimeOptions crystalTimeOptions = (CrystalTimeOptions) getOptions();

        int width = bounds.width();
        int height = bounds.height();

        // 创建最终位图
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        // 使用Seed创建确定性随机生成器
        long seed = crystalTimeOptions.seed; // 从保存的选项中获取seed
        // Positions, sizes, color picks and angles below are drawn from this one generator in a
        // fixed order, so a given seed, bounds and palette repeat the same picture; adding or
        // reordering a draw shifts every later value.
        Random random = new Random(seed);

        // 获取晶体数量级别
        int densityLevel = crystalTimeOptions.densityLevel;

        // ---- 背景渐变层 ----
        Paint backgroundPaint = new Paint();

        // 水晶般梦幻的淡雅渐变背景
        int[] backgroundColors = {0xFFF0F4F8, 0xFFE8F0F8, 0xFFDCE8F4, 0xFFE8F0F8};
        // The four pale tones are spread along the diagonal from the top-left corner to the
        // bottom-right corner of the bitmap.
        float[] positions = {0.0f, 0.3f, 0.6f, 1.0f};

        Shader backgroundShader = new LinearGradient(
                0, 0, width, height,
                backgroundColors, positions,
                Shader.TileMode.CLAMP
        );
        backgroundPaint.setShader(backgroundShader);
        canvas.drawRect(0, 0, width, height, backgroundPaint);

        // ---- 绘制水晶能量流 ----
        // 绘制细微的能量流动背景
        Paint energyPaint = ModeArrayProvider.createPaint(true);
        energyPaint.setStyle(Paint.Style.STROKE);
        energyPaint.setStrokeWidth(3);

        int streamCount = 2;
        // Exactly two wave strokes are drawn, tinted by colors[0] and colors[1]; the modulo wraps
        // a one-color palette back to its only entry, and an empty palette makes it throw.
        for (int i = 0; i < streamCount; i++) {
            // 创建动态能量流
            float yBase = ModeArrayProvider.computeOffset(i, 0.12f, 0.2f, height);

            // 选择颜色并使其更淡以作为背景
            int color = colors[i % colors.length];
            int alpha = 96;
            // Alpha 96 of 255 keeps the hue at about 38% opacity, so the waves stay faint under
            // the later layers.
            energyPaint.setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));

            Path energyPath = new Path();
            // The phase comes from the seed itself, not from the Random, so the waves consume no
            // draws; each stream is shifted 100 px of phase from the one before.
            double phaseOffset = seed * 50 + i * 100;
            // Samples every 5 px; the last sample lands exactly on width only when width is a
            // multiple of 5, e.g. width 1082 ends at x = 1080.
            for (int x = 0; x <= width; x += 5) {
                // Two summed sines: a slow one with a period of about 1257 px and amplitude 50,
                // plus a faster one of about 628 px and amplitude 30, so y stays within yBase ±
                // 80.
                float y = yBase + (float) Math.sin((x + phaseOffset) * 0.005) * 50;
                y += (float) Math.sin((x + seed * 30) * 0.01) * 30;

                if (x == 0) {
                    energyPath.moveTo(x, y);
                } else {
                    energyPath.lineTo(x, y);
                }
            }
            canvas.drawPath(energyPath, energyPaint);
        }

        // ---- 根据densityLevel确定各类型水晶数量 ----
        int hexagonCount = densityLevel / 2 + 1;    // 宝石切割面
        // Counts scale with density: level 5 gives 5 / 2 + 1 = 3 gems and 2 crystals, while level
        // 1 gives one gem and no crystals.
        int geometricCount = densityLevel / 2;      // 水晶结构

        // 绘制多边形宝石切割面背景 (最底层)
        for (int i = 0; i < hexagonCount; i++) {
            // Each gem draws its center, size, color, side count and rotation in turn; the
            // save/restore pair around its drawing undoes the translate and rotate, so the next
            // gem starts again in bitmap coordinates.
            float x = random.nextFloat() * width;
            float y = random.nextFloat() * height;

            // 随机尺寸
            float size = ActivityContextProvider.randomAround(random, 100, 60 );

            // 随机选择颜色
            int color = colors[random.nextInt(colors.length)];
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);

            // 随机选择五边形、六边形或七边形
            int sideCount = 5 + random.nextInt(3); // 5、6或7边形

            // 随机旋转角度，避免所有宝石都一样
            float rotation = random.nextFloat() * 360;

            // ===== 绘制宝石切割面 =====
            // 保存当前状态
            canvas.save();

            // 移动到宝石中心并旋转
            canvas.translate(x, y);
            canvas.rotate(rotation);

            // 创建宝石渐变
            int[] facetColors = {
                    Color.argb(48, r, g, b),  // 外边缘淡色
                    Color.argb(80, r, g, b),  // 中间淡色
                    Color.argb(153, 255, 255, 255),  // 中心白色高光
                    Color.argb(80, r, g, b),  // 中间淡色
                    Color.argb(48, r, g, b)   // 外边缘淡色
            };

            // The white highlight sits at the gradient's midpoint, which after the translate is
            // the gem center; the stops fade symmetrically to a 48-alpha tint at the corners of
            // the ±size square.
            float[] facetPositions = {0f, 0.3f, 0.5f, 0.7f, 1f};

            Shader facetShader = new LinearGradient(
                    -size, -size, size, size,
                    facetColors, facetPositions,
                    Shader.TileMode.CLAMP
            );

            Paint facetPaint = ModeArrayProvider.createPaint(true);
            facetPaint.setStyle(Paint.Style.FILL);
            facetPaint.setShader(facetShader);

            // 创建宝石边缘切割效果
            float[] vertices = new float[sideCount];
            // sideCount is 5 + nextInt(3), i.e. 5, 6 or 7; one radius is drawn per side, each
            // being size times a factor in [0.9, 1.1), which makes the outline irregular.
            for (int j = 0; j < sideCount; j++) {
                // 创建不规则宝石效果
                vertices[j] = size * (0.9f + random.nextFloat() * 0.2f);
            }

            // 绘制宝石轮廓
            Path gemPath = new Path();
            for (int j = 0; j < sideCount; j++) {
                // Vertices sit at equal angles starting on the positive x axis, e.g. 60° apart for
                // six sides; the earlier canvas rotation turns the whole polygon.
                float angle = ((float) j / sideCount) * 2 * (float) Math.PI;
                float vx = (float) Math.cos(angle) * vertices[j];
                float vy = (float) Math.sin(angle) * vertices[j];

                if (j == 0) {
                    gemPath.moveTo(vx, vy);
                } else {
                    gemPath.lineTo(vx, vy);
                }
            }
            gemPath.close();

            // 绘制宝石
            canvas.drawPath(gemPath, facetPaint);

            // 添加边缘线 - 增强立体感
            facetPaint.setShader(null);
            // The shader must be cleared before stroking; otherwise the outline would take the
            // gradient instead of the 204-alpha tint set next.
            facetPaint.setStyle(Paint.Style.STROKE);
            facetPaint.setColor(Color.argb(204, r, g, b));
            facetPaint.setStrokeWidth(2);
            canvas.drawPath(gemPath, facetPaint);

            // 添加宝石内部高光
            Paint highlightPaint = new Paint();
            highlightPaint.setAntiAlias(true);
            highlightPaint.setColor(Color.argb(179, 255, 255, 255));

            // 绘制内部小于尺寸0.4的高光椭圆
            RectF highlightRect = new RectF(
                    -size * 0.4f, -size * 0.35f,
                    0, -size * 0.15f
            );
            // For size 100 the oval spans (-40, -35) to (0, -15), a small highlight up and to the
            // left of the center in the rotated frame.
            canvas.drawOval(highlightRect, highlightPaint);

            // 恢复画布状态
            canvas.restore();
        }

        // ---- 绘制水晶结构 (中间层) ----
        // 绘制具有明显几何特征的水晶结构
        for (int i = 0; i < geometricCount; i++) {
            float x = random.nextFloat() * width;
            float y = random.nextFloat() * height;

            // 为水晶结构创建较大的尺寸变化
            float sizeX = ActivityContextProvider.randomAround(random, 200, 100);
            float sizeY = ActivityContextProvider.randomAround(random, 200, 100);


            // 选择颜色
            int color = colors[random.nextInt(colors.length)];
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);

            // 随机方向
            float angle = random.nextFloat() * 45;

            // ===== 绘制水晶结构 =====
            // 保存当前状态
            canvas.save();

            // 移动到中心并旋转
            canvas.translate(x, y);
            // Crystals tilt only between 0 and 45 degrees, while gems take any angle up to a full
            // turn.
            canvas.rotate(angle);

            // 绘制发光水晶核心
            Paint glowPaint = new Paint();
            glowPaint.setAntiAlias(true);
            // A blur radius of 20 with zero offset spreads a tinted glow evenly around the rounded
            // rect.
            glowPaint.setShadowLayer(20, 0, 0, Color.argb(80, r, g, b));

            // 水晶核心渐变
            int[] gradientColors = {
                    Color.argb(32, r, g, b),
                    Color.argb(64, r, g, b),
                    Color.argb(32, r, g, b)
            };

            // With null positions the three colors are spaced evenly, so the core peaks at alpha
            // 64 on the center line.
            Shader glowShader = new LinearGradient(
                    -sizeX/2, -sizeY/2, sizeX/2, sizeY/2,
                    gradientColors,
                    null,
                    Shader.TileMode.CLAMP
            );
            glowPaint.setShader(glowShader);

            // 创建圆角矩形 - 水晶的基本形状
            RectF crystalRect = new RectF(-sizeX/2, -sizeY/2, sizeX/2, sizeY/2);
            canvas.drawRoundRect(crystalRect, 20, 20, glowPaint);

            // 添加水晶内部切面
            glowPaint.setShader(null);
            // The shadow must be cleared before the stroke pass, or the outline would get the same
            // glow.
            glowPaint.setShadowLayer(0, 0, 0, 0);
            glowPaint.setStyle(Paint.Style.STROKE);
            glowPaint.setColor(Color.argb(128, r, g, b));
            glowPaint.setStrokeWidth(2);

            // 绘制水晶内部结构线
            canvas.drawRoundRect(crystalRect, 20, 20, glowPaint);

            // 绘制水晶高光 - 更强烈的反射版
            Paint highlightPaint = new Paint();
            highlightPaint.setAntiAlias(true);
            highlightPaint.setColor(Color.argb(128, 255, 255, 255));

            // 在水晶内部左上角绘制高光
            RectF highlightRect = new RectF(
                    -sizeX/2 + 10, -sizeY/2 + 10,
                    -sizeX/2 + 10 + sizeX * 0.4f, -sizeY/2 + 10 + sizeY * 0.2f
            );
            // The highlight is inset 10 px from the top-left corner and covers 40% of the width
            // and 20% of the height; for a 200 × 200 crystal it spans (-90, -90) to (-10, -50).
            canvas.drawRoundRect(highlightRect, 5, 5, highlightPaint);

            // 恢复画布状态
            canvas.restore();
        }

        // ---- 绘制水晶纹理和光线 (顶层) ----
        // 绘制水晶表面的纹理效果和光线反射
        Paint textureEffectPaint = new Paint();

        int textureCount = 3;
        for (int i = 0; i < textureCount; i++) {
            // 创建微妙的水晶表面纹理
            float startX = random.nextFloat() * width;
            // endX lies within ±200 px of startX, so each line slants at most 200 px across the
            // full height.
            float endX = startX + (random.nextFloat() - 0.5f) * 400;

            // 选择颜色
            int color = colors[random.nextInt(colors.length)];
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);

            // 创建更淡的渐变效果
            int topAlpha = 0;
            int midAlpha = 80;

            int[] textureColors = {
                    Color.argb(topAlpha, r, g, b),
                    Color.argb(48, r, g, b),
                    Color.argb(midAlpha, r, g, b),
                    Color.argb(48, r, g, b),
                    Color.argb(topAlpha, r, g, b)
            };

            float[] texturePositions = {0f, 0.3f, 0.5f, 0.7f, 1f};

            // The gradient runs along the same segment as the line, so each line fades from
            // transparent at the top and bottom edges to alpha 80 at mid-height.
            Shader textureShader = new LinearGradient(
                    startX, 0, endX, height,
                    textureColors, texturePositions,
                    Shader.TileMode.CLAMP
            );
            textureEffectPaint.setShader(textureShader);

            // 绘制水晶纹理
            textureEffectPaint.setStyle(Paint.Style.STROKE);
            // The stroke width falls in [2, 6) px.
            textureEffectPaint.setStrokeWidth(random.nextFloat() * 4 + 2);

            canvas.drawLine(startX, 0, endX, height, textureEffectPaint);
        }

        // ---- 绘制中心光爆效果 ----
        // 在画面中添加水晶的光爆效果
        Paint centerPaint = ModeArrayProvider.createPaint(true);

        // Seven light points are drawn last, so they sit above every other layer.
        int lightCount = 7;
        for (int i = 0; i < lightCount; i++) {
            // 随机位置
            float centerX = random.nextFloat() * width;
            float centerY = random.nextFloat() * height;

            // 随机尺寸
            float lightSize = ActivityContextProvider.randomAround(random, 15, 5);

            // 随机颜色
            int color = colors[random.nextInt(colors.length)];
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);

            // 绘制中心光点
            centerPaint.setStyle(Paint.Style.FILL);
            // The style is set back to FILL on every pass because the previous pass left the
            // shared paint in STROKE.
            centerPaint.setColor(Color.argb(204, r, g, b));

            // The dot radius is 40% of lightSize, while each arm reaches lightSize from the
            // center; e.g. lightSize 15 gives a 6 px dot inside a 30 px cross.
            canvas.drawCircle(centerX, centerY, lightSize * 0.4f, centerPaint);

            // 绘制光线
            centerPaint.setStyle(Paint.Style.STROKE);
            centerPaint.setColor(Color.argb(221, r, g, b));
            centerPaint.setStrokeWidth(2);

            // 水平光线
            canvas.drawLine(centerX - lightSize, centerY, centerX + lightSize, centerY, centerPaint);
            // 垂直光线
            canvas.drawLine(centerX, centerY - lightSize, centerX, centerY + lightSize, centerPaint);
        }
        return result;
    }

    @Override
    public Options createOptions() {
        CrystalTimeOptions options = new CrystalTimeOptions();
        options.densityLevel = BitmapLoader.randomInt(1, 10); // 晶体数量级别
        // Seeding from the current time gives each new options object a different layout, and the
        // stored seed lets createBitmapImpl redraw that same layout.
        options.seed = System.currentTimeMillis();
        return options;
    }

    @Override
    public Class getOptionsClass() {
        // Names the options type this creator works with, which matches the cast in
        // createBitmapImpl.
        return CrystalTimeOptions.class;
    }
}
