/*
 * Draws an abstract wallpaper of soft, blurred coloured rings over a vertical gradient, then sharp
 * bright outlines and a faint grain on top. createBitmapImpl builds the image in layers:
 * background, translucent circles on a separate bitmap, a blurred copy of that bitmap added onto
 * the background, crisp core circles, then noise. All the randomness comes from one Random seeded
 * by the options, so the order of calls into the helpers fixes which values each step draws.
 * createOptions supplies a density that sets how many rings are drawn, and a time-based seed.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;

import com.example.ramdomwallpapertest.Options.CurvesOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.Map;
import java.util.Random;

import unnamed.BitmapLoader;
import unnamed.MobileAdsSdk;
import unnamed.ModeArrayProvider;

public class CurvesBitmapCreator extends BitmapCreator {

    public CurvesBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        isParallax = false;
        hasParallax = false;
    }

    /**
     * 添加颗粒感噪点纹理 - 极简版
     * @param canvas Canvas对象
     * @param width 图片宽度
     * @param height 图片高度
     * @param random 随机数生成器
     * @param opacity 噪点不透明度 (0.0-1.0)
     */
    private void addGrainTexture(Canvas canvas, int width, int height, Random random, float opacity) {
        // 创建较小的位图以优化性能
        int smallWidth = Math.max(1, width / 4);
        // The noise is built at a quarter of the output size. With a width of 1080 this gives 270
        // columns. Math.max keeps each side at least 1, because Bitmap.createBitmap rejects a zero
        // size.
        int smallHeight = Math.max(1, height / 4);

        Bitmap noiseBitmap = Bitmap.createBitmap(smallWidth, smallHeight, Bitmap.Config.ARGB_8888);
        int size = smallWidth * smallHeight;
        int[] pixels = new int[size];
        // At the opacity of 0.03 passed in, this gives 0.03 * 255 = 7.65, truncated to 7. Each
        // grey value falls between 96 and 159.
        int alpha = (int)(opacity * 255);

        // 生成随机噪点
        for (int i = 0; i < size; i++) {
            // 随机灰度值，范围集中在中间值附近
            int gray = 96 + random.nextInt(64);
            // 创建灰度颜色
            pixels[i] = Color.argb(alpha, gray, gray, gray);
        }

        // 设置位图像素
        noiseBitmap.setPixels(pixels, 0, smallWidth, 0, 0, smallWidth, smallHeight);

        // 创建paint对象
        Paint noisePaint = new Paint();
        noisePaint.setAntiAlias(false);
        // With filtering off, the quarter-size noise is stretched without smoothing. Each noise
        // pixel therefore shows as a blocky patch of about 4x4 output pixels, not a blur.
        noisePaint.setFilterBitmap(false);

        // 绘制噪点到画布
        Rect src = new Rect(0, 0, smallWidth, smallHeight);
        Rect dst = new Rect(0, 0, width, height);
        canvas.drawBitmap(noiseBitmap, src, dst, noisePaint);

        // 释放资源
        noiseBitmap.recycle();
    }
    // 使颜色变深的辅助方法
    private int darkenColor(int color, float factor) {
        // Each channel is scaled toward zero. With a factor of 0.5, (200, 100, 50) becomes (100,
        // 50, 25). Color.rgb makes the result fully opaque, so any alpha in the input is dropped.
        int red = (int)(Color.red(color) * factor);
        int green = (int)(Color.green(color) * factor);
        int blue = (int)(Color.blue(color) * factor);
        return Color.rgb(red, green, blue);
    }

    // 使颜色变亮的辅助方法
    private int brightenColor(int color, float factor) {
        // Each channel moves the given fraction of the way to 255. With a factor of 0.5, a channel
        // of 100 becomes 100 + 155 * 0.5 = 177.5, truncated to 177.
        int red = (int)(Color.red(color) + (255 - Color.red(color)) * factor);
        int green = (int)(Color.green(color) + (255 - Color.green(color)) * factor);
        int blue = (int)(Color.blue(color) + (255 - Color.blue(color)) * factor);
        return Color.rgb(Math.min(255, red), Math.min(255, green), Math.min(255, blue));
    }

    /**
     * 绘制渐变背景
     *
     * @param canvas 画布
     * @param width 图像宽度
     * @param height 图像高度
     * @param colors 颜色数组
     * @param random 随机数生成器
     */
    private void drawGradientBackground(Canvas canvas, int width, int height, int[] colors, Random random) {
        // 我们将使用colors[0]和colors[1]作为背景渐变的颜色
        int bgColorTop = colors[0];
        // colors must have at least two entries. The bottom colour is colors[1] at half brightness
        // and always opaque.
        int bgColorBottom = darkenColor(colors[1], 0.5f); // 底部颜色更暗

        LinearGradient bgGradient = new LinearGradient(
                0, 0, 0, height,
                bgColorTop, bgColorBottom,
                Shader.TileMode.CLAMP
        );

        Paint bgPaint = new Paint();
        bgPaint.setShader(bgGradient);
        canvas.drawRect(0, 0, width, height, bgPaint);
    }

    /**
     * 绘制更加明亮、形状更规则的光弧
     *
     * @param canvas 画布
     * @param width 图像宽度
     * @param height 图像高度
     * @param colors 颜色数组
     * @param index 当前光弧索引
     * @param totalCurves 总光弧数量
     * @param random 随机数生成器
     */
    private void drawLightCurve(Canvas canvas, int width, int height, int[] colors, int index, int totalCurves, Random random) {
        // 为每个光弧生成不同的位置和形状
        float seed = random.nextFloat() * 10;
        // The sine and cosine lie in [-1, 1], so both offsets stay in 0.1 to 0.9. Every ring
        // centre therefore sits inside the middle 80% of each axis.
        float xOffset = (float) Math.sin(index * 1.2 + seed * 0.05) * 0.4f + 0.5f;
        float yOffset = (float) Math.cos(index * 0.8 + seed * 0.07) * 0.4f + 0.5f;

        // 计算中心位置
        float centerX = width * xOffset;
        float centerY = height * yOffset;

        // 设置半径
        float curveBaseRadius = (float) Math.sin(index * 3.3) * 0.15f + 0.4f;  // 使用sin使半径对于每个圆有规律变化
        // The factor ranges from 0.25 to 0.55. For index 0, sin(0) = 0 gives 0.4, so on a
        // 1080x1920 bound the radius is 432.
        float radius = Math.min(width, height) * curveBaseRadius;

        // 确定这个光弧的颜色（从提供的颜色中选择，索引1,2,3）
        int curveColor;
        // Index 2 reads colors[3], so an image with three or more rings needs at least four
        // colours. Later rings all share colors[min(4, length-1)].
        if (index == 0) {
            curveColor = colors[1];
        } else if (index == 1) {
            curveColor = colors[2];
        } else if (index == 2) {
            curveColor = colors[3];
        } else {
            // 对于更多的光弧，使用索引4的颜色（或最后一种颜色）
            curveColor = colors[Math.min(4, colors.length - 1)];
        }

        // 填充光弧
        Paint curvePaint = ModeArrayProvider.createPaint(true);
        curvePaint.setStyle(Paint.Style.FILL);
        curvePaint.setColor(curveColor);
        // The alpha is set after the colour, because setColor replaces the paint's alpha with the
        // colour's own.
        curvePaint.setAlpha(40); // 较高透明度，但不会太亮

        // 绘制光弧
        canvas.drawCircle(centerX, centerY, radius, curvePaint);

        // 绘制清晰的边缘环以增强形状
        Paint rimPaint = new Paint();
        rimPaint.setAntiAlias(true);
        rimPaint.setStyle(Paint.Style.STROKE);
        // This draws one more value from the shared Random. The stroke width falls in 30 to 50.
        rimPaint.setStrokeWidth(30 + random.nextFloat() * 20);
        rimPaint.setColor(curveColor);
        rimPaint.setAlpha(100); // 边缘稍亮，增加清晰度
        canvas.drawCircle(centerX, centerY, radius, rimPaint);
    }

    /**
     * 绘制中心亮线
     *
     * @param canvas 画布
     * @param width 图像宽度
     * @param height 图像高度
     * @param colors 颜色数组
     * @param index 当前光弧索引
     * @param totalCurves 总光弧数量
     * @param random 随机数生成器
     */
    private void drawCoreLine(Canvas canvas, int width, int height, int[] colors, int index, int totalCurves, Random random) {
        // 使用与光弧相同的方式计算中心点
        float seed = random.nextFloat() * 10;
        // The centre uses the same formula as drawLightCurve, but its seed is a later value from
        // the Random. That seed shifts each offset by up to about 0.2 of the width or height, so
        // the line lands near the ring, not necessarily on it.
        float xOffset = (float) Math.sin(index * 1.2 + seed * 0.05) * 0.4f + 0.5f;
        float yOffset = (float) Math.cos(index * 0.8 + seed * 0.07) * 0.4f + 0.5f;

        // 计算中心位置
        float centerX = width * xOffset;
        float centerY = height * yOffset;

        // 使用与光弧相同的半径变化逻辑
        float curveBaseRadius = (float) Math.sin(index * 3.3) * 0.15f + 0.4f;
        float radius = Math.min(width, height) * curveBaseRadius;

        // 使用与光弧相同的颜色
        int curveColor;
        if (index == 0) {
            curveColor = colors[1];
        } else if (index == 1) {
            curveColor = colors[2];
        } else if (index == 2) {
            curveColor = colors[3];
        } else {
            curveColor = colors[Math.min(4, colors.length - 1)];
        }

        // 绘制清晰的中心圆弧线
        Paint corePaint = ModeArrayProvider.createPaint(true);
        corePaint.setStyle(Paint.Style.STROKE);
        corePaint.setStrokeWidth(2 + random.nextFloat() * 2); // 额外明亮的线
        // The outline takes the ring colour moved halfway to white, so it stands out over the
        // blurred fill.
        corePaint.setColor(brightenColor(curveColor, 0.5f));  // 明显更亮
        corePaint.setAlpha(200); // 高度可见
        canvas.drawCircle(centerX, centerY, radius, corePaint);
    }
    @Override
    public Bitmap createBitmap(Rect bound, int[] colors, Map<String, Object> params, Context context) {
        return null;
    }

    /**
     * This is the rendering path for this creator. The steps must keep their order: background,
     * rings on their own layer, blur, additive merge, core lines, grain. Reordering them changes
     * both the layering and which random values each step gets, so a saved seed would no longer
     * reproduce the same picture.
     */
    @Override
    public Bitmap createBitmapImpl(Rect bound, int[] colors, Map<String, Integer> params, Context context) {
        this.context = context;
        // 获取选项
        CurvesOptions curvesOptions = (CurvesOptions) this.getOptions();

        // 获取尺寸
        int width = bound.width();
        int height = bound.height();

        // 使用选项中的种子创建随机数生成器
        Random random = new Random(curvesOptions.seed);

        // 获取密度
        int density = curvesOptions.densityLevel;

        // 创建输出位图
        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        // 首先，在画布上绘制渐变背景
        drawGradientBackground(canvas, width, height, colors, random);

        // 确定线条/光弧数量
        int curveCount;
        // Density 1 gives 0 + 2 = 2 rings, density 5 gives 2 + 2 = 4, and density 10 gives 5 + 2 =
        // 7.
        curveCount = (int)(density * 0.5) + 2;

        // 创建要合并的光弧层
        Bitmap curvesLayerA = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas curvesCanvasA = new Canvas(curvesLayerA);
        curvesCanvasA.drawColor(Color.TRANSPARENT); // 确保背景透明

        // 绘制带有高透明度的明亮光弧 - 形状更规则
        for (int i = 0; i < curveCount; i++) {
            // The rings go onto a separate transparent bitmap, so only they are blurred and the
            // background stays sharp.
            drawLightCurve(curvesCanvasA, width, height, colors, i, curveCount, random);
        }

        // 对光弧层应用模糊
        Bitmap blurredCurves = MobileAdsSdk.blurBitmap(context, curvesLayerA, 40);

        // 将模糊的光弧与背景合并，使用PorterDuff.Mode.ADD进行更亮的混合
        Paint blendPaint = new Paint();
        blendPaint.setAntiAlias(true);
        blendPaint.setFilterBitmap(true);
        // ADD sums the colour channels, so wherever a blurred ring overlaps the background the
        // result only gets brighter.
        blendPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));

        canvas.drawBitmap(blurredCurves, 0, 0, blendPaint);

        // 再次绘制清晰的中心线以获得更好的形状
        for (int i = 0; i < curveCount; i++) {
            // The core lines are drawn straight onto the result after the merge. They are
            // therefore neither blurred nor added.
            drawCoreLine(canvas, width, height, colors, i, curveCount, random);
        }

        // 重置画笔的混合模式
        blendPaint.setXfermode(null);

        // 清理
        curvesLayerA.recycle();
        // Both temporary bitmaps are recycled only after blurredCurves has been drawn into the
        // result.
        blurredCurves.recycle();

        // The grain goes last so that it covers the rings and lines as well as the background.
        addGrainTexture(canvas, width, height, random, 0.03f); // 使用非常低的透明度值(0.03)

        return resultBitmap;
    }

    @Override
    public Class getOptionsClass() {
        return CurvesOptions.class;
    }

    @Override
    public Options createOptions() {
        CurvesOptions options = new CurvesOptions();
        // The density comes from BitmapLoader.randomInt(1, 10). The seed is the current time, so
        // each new options object gives a new image, while reusing the same options renders the
        // same one.
        options.densityLevel = BitmapLoader.randomInt(1, 10);
        options.seed = System.currentTimeMillis();
        return options;
    }
}
