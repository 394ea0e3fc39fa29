/*
 * Renders a seeded space-style wallpaper by painting layers onto a black bitmap, each layer drawn
 * over the one before: radial-gradient nebulae, then stroked random polylines, then grey-white
 * dots. createOptions supplies a density level and a time-based seed, and createBitmapImpl reads
 * them back through getOptions(). Every random choice comes from one Random built from that seed.
 * The same options, size and colors therefore reproduce the same image, but only while the order
 * of random calls stays unchanged. The Object-params createBitmap overload returns null, so
 * rendering goes through createBitmapImpl.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.example.ramdomwallpapertest.Options.AstralOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.Map;
import java.util.Random;

import unnamed.ActivityContextProvider;
import unnamed.BitmapLoader;
import unnamed.ModeArrayProvider;

/* 星域壁纸生成器，创建宇宙风格的星云、光束与星星 */
public class AstralBitmapCreator extends BitmapCreator {

    public AstralBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        // Both inherited parallax flags are cleared, so this generator produces a single static
        // image.
        isParallax = false; // 不支持视差效果
        hasParallax = false;
    }

    @Override
    public Bitmap createBitmapImpl(Rect rect, int[] colors, Map<String, Integer> params, Context context) {
        this.context = context;
        // getOptions() must hold an AstralOptions here; any other Options subtype makes this cast
        // throw ClassCastException.
        AstralOptions opt = (AstralOptions) getOptions();
        int width = rect.width();
        int height = rect.height();

        // 初始化画布和背景
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFF000000); // 黑色宇宙背景

        // 设置随机种子
        Random random = new Random(opt.seed);

        // 1. 绘制星云（径向渐变的半透明圆形云团）
        int nebulaCount = opt.densityLevel * 2 + 3; // 星云数量取决于密度等级
        // Density drives the count, e.g. density 4 gives 4*2+3 = 11 nebulae, each consuming random
        // values in turn.
        for (int i = 0; i < nebulaCount; i++) {
            Paint nebulaPaint = createNebulaPaint(colors, opt, i, random);

            // 随机生成星云中心（靠近画布中心，增加聚集度）
            float centerX = width * (0.2f + random.nextFloat() * 0.6f);
            // Centres fall within 20%..80% of each side, e.g. for width 1080 centerX lies in
            // 216..864; the radius below uses the larger side, so 1920 gives 576..1344.
            float centerY = height * (0.2f + random.nextFloat() * 0.6f);

            // 星云大小范围在30%~70%画布最大尺寸
            float nebulaSize = Math.max(width, height) * (0.3f + random.nextFloat() * 0.4f);

            // 绘制星云
            drawNebulaGradient(canvas, centerX, centerY, nebulaSize, nebulaPaint, opt);
        }

        // 2. 绘制星尘流（随机折线光束）
        addParticleStreams(canvas, width, height, colors, opt, random);

        // 3. 绘制星星（随机分布的高亮光点）
        addStars(canvas, width, height, opt.densityLevel, random);

        return bitmap;
    }

    /* 创建星云画笔 */
    private Paint createNebulaPaint(int[] colors, AstralOptions opt, int index, Random random) {
        // colors must be non-empty, because random.nextInt(colors.length) throws
        // IllegalArgumentException for length 0.
        Paint paint = ModeArrayProvider.createPaint(true);

        // 从颜色数组中选择基础颜色
        int baseColor = colors[random.nextInt(colors.length)];

        // 基于基础颜色计算渐变色
        int startColor = Color.argb(
                100, // 不透明度100
                Color.red(baseColor),
                Color.green(baseColor),
                Color.blue(baseColor)
        );

        int endColor = Color.argb(
                20, // 不透明度20
                Color.red(baseColor),
                Color.green(baseColor),
                Color.blue(baseColor)
        );

        // 画笔保存不透明的基础颜色，渐变在绘制时按其生成
        paint.setColor(Color.rgb(Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor)));
        // Only opaque RGB is kept; drawNebulaGradient re-derives alpha 100/20/0 from it, and alpha
        // 255 means the paint does not dim the shader further.
        return paint;
    }

    /* 绘制星云径向渐变圆 */
    private void drawNebulaGradient(Canvas canvas, float centerX, float centerY, float radius,
                                    Paint paint, AstralOptions opt) {

        // 创建径向渐变
        int base = paint.getColor();
        // Stops at 0, 0.5 and 1 of the radius: alpha 100 at the centre, alpha 20 halfway out,
        // fully transparent at the rim, so overlapping nebulae blend softly.
        RadialGradient gradient = new RadialGradient(
                centerX, centerY, radius,
                new int[]{
                        Color.argb(100, Color.red(base), Color.green(base), Color.blue(base)), // 中心基础颜色
                        Color.argb(20, Color.red(base), Color.green(base), Color.blue(base)),  // 边缘淡化
                        Color.TRANSPARENT  // 完全透明
                },
                new float[]{0f, 0.5f, 1f},
                Shader.TileMode.CLAMP
        );

        // Each nebula gets its own paint, so setting the shader here never leaks into another
        // nebula's circle.
        paint.setShader(gradient);

        // 绘制基础圆形
        canvas.drawCircle(centerX, centerY, radius, paint);

    }

    /* 绘制星尘流，模拟流动的光束 */
    private void addParticleStreams(Canvas canvas, int width, int height, int[] colors,
                                    AstralOptions opt, Random random) {
        Paint paint = ModeArrayProvider.createPaint(true);
        paint.setStyle(Paint.Style.STROKE);

        // 光束粗细随密度等级变化
        float streamWidth = 2 + (float)(opt.densityLevel / 3.0f);
        // Float division keeps the fraction, e.g. density 4 gives 2 + 4/3 ≈ 3.33 px strokes.
        paint.setStrokeWidth(streamWidth);

        // For example, density 4 gives 13 streams, each with its own colour, alpha and path.
        int streamCount = opt.densityLevel * 2 + 5;
        for (int i = 0; i < streamCount; i++) {
            paint.setColor(colors[random.nextInt(colors.length)]);
            // setAlpha must follow setColor, because setColor overwrites alpha; nextInt(155)
            // yields 0..154, so alpha is 100..254.
            paint.setAlpha(100 + random.nextInt(155)); // 随机透明度

            // 生成弯曲路径（模拟真实星尘流）
            Path streamPath = createParticleStreamPath(width, height, random);
            canvas.drawPath(streamPath, paint);
        }
    }

    /* 创建星尘流路径，多点折线模拟流动效果 */
    private Path createParticleStreamPath(int width, int height, Random random) {
        Path path = new Path();
        float startX = random.nextFloat() * width;
        float startY = random.nextFloat() * height;
        path.moveTo(startX, startY);

        // 生成3-7个控制点，形成自然弯曲
        int points = 3 + random.nextInt(5);
        // The path has 3..7 segments. Each step moves up to ±15% of the width and height, so a
        // stream may wander off the canvas and simply get clipped.
        float currentX = startX;
        float currentY = startY;

        for (int i = 0; i < points; i++) {
            // 随机偏移到下一个点
            currentX += (random.nextFloat() - 0.5f) * width * 0.3f;
            currentY += (random.nextFloat() - 0.5f) * height * 0.3f;
            path.lineTo(currentX, currentY);
        }

        return path;
    }


    /* 绘制星星，高亮小光点 */
    private void addStars(Canvas canvas, int width, int height, int densityLevel, Random random) {
        Paint paint = ModeArrayProvider.createPaint(true);
        paint.setStyle(Paint.Style.FILL);

        // 星星数量随密度等级变化：密度越高星星越多
        int starCount = 20 + densityLevel * 15;

        // For example, density 4 gives 20 + 60 = 80 stars, each at a uniform random position.
        for (int i = 0; i < starCount; i++) {
            float x = random.nextFloat() * width;
            float y = random.nextFloat() * height;

            // 星星大小：小半径
            float radius = ActivityContextProvider.randomFloat(random, 2, 1);

            // 星星颜色：灰白色
            int brightness = 150 + random.nextInt(105); // 150-254亮度
            // nextInt(105) gives 0..104, so each star is an opaque grey from 150 to 254 on all
            // channels.
            paint.setARGB(255, brightness, brightness, brightness);

            canvas.drawCircle(x, y, radius, paint);
        }
    }

    @Override
    public Options createOptions() {
        // The seed is the current time in milliseconds, so each new options object renders a
        // different image.
        AstralOptions options = new AstralOptions();
        // 随机密度等级
        options.densityLevel = BitmapLoader.randomInRange(1, 10);
        // 随机种子
        options.seed = System.currentTimeMillis();
        // 其他特有参数
        options.particleCount = BitmapLoader.randomInRange(0, 150) + 50;
        options.turbulence = 0.2f + BitmapLoader.randomInRange(0, 60) / 100f;
        return options;
    }

    @Override
    public Class getOptionsClass() {
        return AstralOptions.class;
    }

    @Override
    public Bitmap createBitmap(Rect r, int[] colors, Map<String, Object> params, Context context) {
        // This overload draws nothing and returns null.
        return null;
    }
}
