/*
 * Builds a soft colour-glow wallpaper. It fills the bitmap with colors[0], draws rotated ellipses
 * in the other colours on a separate transparent layer, blurs that layer, then composites it onto
 * the background. The composite uses MULTIPLY on a light background and SCREEN on a dark one.
 * Last, a low-alpha grey grain is stretched over the whole image. All randomness comes from one
 * Random seeded with opt.seed, so identical options and size give identical output.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.example.ramdomwallpapertest.Options.AuraOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.Map;
import java.util.Random;

import unnamed.BitmapLoader;
import unnamed.MobileAdsSdk;

/* 光晕壁纸生成器，在背景色上混合模糊的椭圆色块并添加颗粒 */
public class AuraBitmapCreator extends BitmapCreator {

    public AuraBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        isParallax = false;
        hasParallax = false;
    }

    @Override
    public Bitmap createBitmapImpl(Rect rect, int[] colors, Map<String, Integer> params, Context context) {
        this.context = context;
        // getOptions() must hold an AuraOptions, or this cast throws.
        AuraOptions opt = (AuraOptions) getOptions();
        int width = rect.width();
        int height = rect.height();

        // 初始化画布背景
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Random random = new Random(opt.seed);

        // 根据主颜色确定背景色
        int mainColor = colors[0];
        Paint backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(mainColor);
        canvas.drawRect(0, 0, width, height, backgroundPaint);

        boolean isLightBackground = isLightColor(mainColor);

        // 生成多个模糊的椭圆形状
        int shapeCount = Math.max(1, (int)Math.ceil(opt.densityLevel * 0.5));
        // ceil(density*0.5) sets the count, e.g. density 5 gives 3 ellipses and density 1 gives 1;
        // the max keeps at least one.
        Bitmap shapeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas shapeCanvas = new Canvas(shapeBitmap);
        shapeCanvas.drawColor(Color.TRANSPARENT);

        // 形状大小按画布尺寸缩放
        float sizeScale = Math.min(width, height) / 1080f; // 基于1080p缩放

        // Shapes scale with the shorter side relative to 1080, e.g. 720x1280 gives 0.667 and
        // 1080x1920 gives 1.0.
        Paint shapePaint = new Paint();
        shapePaint.setAntiAlias(true);
        shapePaint.setStyle(Paint.Style.FILL);
        
        // Colour index is i % min(4, len-1) + 1, so it cycles through colors[1..4]; with 3 colours
        // it goes 1,2,1,2. One colour gives modulo zero and throws ArithmeticException.
        for (int i = 0; i < shapeCount; i++) {
            // 从除背景色外的颜色中依次取色
            shapePaint.setColor(colors[i % Math.min(4, colors.length - 1) + 1]);
            
            // 随机位置和大小（椭圆形状）
            float centerX = random.nextFloat() * width;
            float centerY = random.nextFloat() * height;
            // These are half-axes, so at scale 1 an ellipse spans 1000..1800 px across and
            // 1200..2000 px tall.
            float scaleX = (random.nextFloat() * 400f + 500f) * sizeScale;
            float scaleY = (random.nextFloat() * 400f + 600f) * sizeScale;
            float rotation = random.nextFloat();
            
            // 绘制椭圆
            shapeCanvas.save();
            // Translating before rotating (0..180 degrees) spins each ellipse about its own
            // centre; save/restore keeps one shape's transform from affecting the next.
            shapeCanvas.translate(centerX, centerY);
            shapeCanvas.rotate(rotation * 180);
            shapeCanvas.drawOval(new RectF(-scaleX, -scaleY, scaleX, scaleY), shapePaint);
            shapeCanvas.restore();
        }

        // 模糊形状
        Bitmap blurred = MobileAdsSdk.blur(context, shapeBitmap, 80);

        // 使用PorterDuff.MODE.MULTIPLY（浅色）或SCREEN（深色）与背景混合
        Paint blendPaint = new Paint();
        blendPaint.setAntiAlias(true);
        blendPaint.setFilterBitmap(true);
        // 根据背景颜色选择混合模式
        PorterDuff.Mode blendMode = isLightBackground ? PorterDuff.Mode.MULTIPLY : PorterDuff.Mode.SCREEN;
        // MULTIPLY darkens a light base with the glow colours, while SCREEN brightens a dark base,
        // so the shapes stay visible either way.
        blendPaint.setXfermode(new PorterDuffXfermode(blendMode));

        // 绘制混合后的图像
        canvas.drawBitmap(blurred, 0, 0, blendPaint);

        // 重置混合模式并释放资源
        blendPaint.setXfermode(null);
        shapeBitmap.recycle();
        // blur may hand back the same bitmap it was given; the identity check avoids recycling it
        // twice.
        if (blurred != shapeBitmap) {
            blurred.recycle();
        }
        
        // 添加少量噪点增强视觉效果
        addGrainTexture(canvas, width, height, random, 0.05f);
        
        return bitmap;
    }

    /* 添加颗粒质感，增强真实感 */
    private void addGrainTexture(Canvas canvas, int width, int height, Random random, float intensity) {
        // 为提高性能，创建较小的噪点图像然后缩放
        int grainWidth = Math.max(1, width / 4);
        // Noise is built at quarter resolution, e.g. 1080x1920 gives 270x480 pixels, and stretched
        // 4x. This cuts the number of random calls 16-fold; the max guards sizes under 4.
        int grainHeight = Math.max(1, height / 4);
        Bitmap grainBitmap = Bitmap.createBitmap(grainWidth, grainHeight, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[grainWidth * grainHeight];
        // 0.05*255 = 12.75 truncates to alpha 12, so the grain only faintly shifts the image.
        int alpha = (int)(intensity * 255);
        
        for (int i = 0; i < pixels.length; i++) {
            // nextInt(64) gives greys 96..159, mid-tones that neither blow out nor blacken the
            // image.
            int grey = 96 + random.nextInt(64); // 中等亮度噪点
            pixels[i] = Color.argb(alpha, grey, grey, grey);
        }
        
        grainBitmap.setPixels(pixels, 0, grainWidth, 0, 0, grainWidth, grainHeight);
        
        // 应用噪点纹理
        Paint grainPaint = new Paint();
        grainPaint.setAntiAlias(false); 
        // Filtering off makes the 4x stretch keep hard-edged 4-pixel grain blocks instead of
        // smoothing them.
        grainPaint.setFilterBitmap(false);

        // 缩放并绘制噪点图像
        Rect srcRect = new Rect(0, 0, grainWidth, grainHeight);
        Rect dstRect = new Rect(0, 0, width, height);
        canvas.drawBitmap(grainBitmap, srcRect, dstRect, grainPaint);
        grainBitmap.recycle();
    }

    /* 判断颜色是否为浅色 */
    private boolean isLightColor(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // 使用亮度公式
        float brightness = (0.299f * r + 0.587f * g + 0.114f * b) / 255f;
        // Weights 0.299/0.587/0.114 follow the Rec. 601 luma formula; pure red gives 0.299, so it
        // counts as dark and gets SCREEN.
        return brightness > 0.5f;
    }

    @Override
    public Options createOptions() {
        AuraOptions options = new AuraOptions();
        options.densityLevel = BitmapLoader.randomInRange(1, 10);
        // A time-based seed makes each options instance produce a new layout.
        options.seed = System.currentTimeMillis();
        return options;
    }

    @Override
    public Class getOptionsClass() {
        return AuraOptions.class;
    }

    @Override
    public Bitmap createBitmap(Rect r, int[] colors, Map<String, Object> params, Context context) {
        // This overload draws nothing and returns null.
        return null;
    }
}
