/*
 * Produces a geometric wallpaper. It fills with colors[0] and lays a square grid over the bitmap.
 * A seeded random draw skips most cells; each remaining cell gets a colour, a quarter-turn
 * rotation and one of four shapes. drawShape draws each shape centred at the origin, so
 * createBitmapImpl translates and rotates the canvas per cell and restores it afterwards. All
 * choices come from one Random seeded with opt.seed.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.example.ramdomwallpapertest.Options.BauhausOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.Map;
import java.util.Random;

import unnamed.TrianglePathHelper;
import unnamed.BitmapLoader;
import unnamed.ModeArrayProvider;

/* 包豪斯风格壁纸生成器，生成几何图案壁纸 */
public class BauhausBitmapCreator extends BitmapCreator {

    public BauhausBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        isParallax = false;
        hasParallax = false;
    }

    @Override
    public Bitmap createBitmapImpl(Rect rect, int[] colors, Map<String, Integer> params, Context context) {
        this.context = context;
        // getOptions() must hold a BauhausOptions, or this cast throws.
        BauhausOptions opt = (BauhausOptions) getOptions();
        int width = rect.width();
        int height = rect.height();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        
        // 设置随机种子
        Random random = new Random(opt.seed);
        
        // 绘制背景
        Paint bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(colors[0]); // 主背景色
        canvas.drawRect(0, 0, width, height, bgPaint);
        
        // 计算网格大小（密度等级越高，网格越小，不小于90像素）
        int gridSize = Math.max(90, 200 - opt.densityLevel * 12);
        // 跳过比例，不低于90%，即填充率最高10%
        float fillRatio = Math.max(0.9f, 1f - (opt.densityLevel * 0.08f));
        
        // 计算网格数量
        int xCount = (int) Math.ceil((float) width / gridSize);
        // gridSize 200-12*density is clamped to at least 90 px, e.g. density 5 gives 140, and
        // 1080/140 rounds up to 8 columns with a partial one at the edge. fillRatio is 0.92 at
        // density 1 and 0.9 from density 2 upward.
        int yCount = (int) Math.ceil((float) height / gridSize);
        
        // 绘制几何形状
        Paint shapePaint = new Paint();
        shapePaint.setAntiAlias(true);
        shapePaint.setStyle(Paint.Style.FILL);
        
        // x is the outer loop and y the inner, and random values are consumed in that order, so
        // swapping the loops changes the image for the same seed. Cells pick from colors[1..], so
        // at least two colours are needed, or nextInt(0) throws.
        for (int x = 0; x < xCount; x++) {
            for (int y = 0; y < yCount; y++) {
                // 按照密度随机决定是否填充
                if (random.nextFloat() < fillRatio) continue;
                
                // 随机选择颜色（从除背景色外的颜色中选择）
                shapePaint.setColor(colors[random.nextInt(colors.length - 1) + 1]);
                
                // 保存当前画布状态
                canvas.save();
                
                // 移动到网格中心点
                canvas.translate(x * gridSize + gridSize / 2f, y * gridSize + gridSize / 2f);
                
                // 随机旋转（90度倍数）
                canvas.rotate(random.nextInt(4) * 90);
                
                // 随机选择形状类型
                int shapeType = random.nextInt(4);
                // nextInt(4) yields 0..3, matching the four cases in drawShape.
                drawShape(canvas, shapeType, gridSize, shapePaint);
                
                // 恢复画布状态
                canvas.restore();
            }
        }
        
        return bitmap;
    }

    /* 绘制指定类型的几何形状 */
    private void drawShape(Canvas canvas, int shapeType, int gridSize, Paint paint) {
        float halfSize = gridSize / 2f;
        
        switch (shapeType) {
            case 0: // 扇形 (90度)
                Path arcPath = ModeArrayProvider.createPath(0, 0);
                // A 90-degree arc of the ellipse inscribed in the cell's top-right quadrant,
                // joined back to the centre and closed, forms a quarter-wedge.
                arcPath.arcTo(new RectF(0, -halfSize, halfSize, 0), 0, -90);
                arcPath.lineTo(0, 0);
                arcPath.close();
                canvas.drawPath(arcPath, paint);
                break;
                
            case 1: // 圆点
                // A radius of 0.8 of the half-cell leaves a margin between neighbouring circles.
                canvas.drawCircle(0, 0, halfSize * 0.8f, paint);
                break;
                
            case 2: // 正方形
                // The square side is 0.8 of the cell, e.g. a 140 px cell gives 112 px centred on
                // the origin.
                float rectSize = halfSize * 1.6f;
                canvas.drawRect(-rectSize/2, -rectSize/2, rectSize/2, rectSize/2, paint);
                break;
                
            case 3: // 三角形
                Path trianglePath = new Path();
                float size = halfSize * 0.9f;
                // The apex sits above the centre, and the canvas quarter-turn decides which way
                // the triangle finally points.
                trianglePath.moveTo(0, -size);
                TrianglePathHelper.drawTriangle(trianglePath, size, size, -size, size);
                canvas.drawPath(trianglePath, paint);
                break;
        }
    }

    @Override
    public Options createOptions() {
        // Only densityLevel and seed drive createBitmapImpl, and the seed comes from the current
        // time.
        BauhausOptions options = new BauhausOptions();
        // 随机密度等级
        options.densityLevel = BitmapLoader.randomInRange(1, 10);
        // 随机种子
        options.seed = System.currentTimeMillis();
        // 默认使用基本参数
        options.gridSize = 4;
        options.shapeCombo = 0;
        options.rotation = 0;
        return options;
    }

    @Override
    public Class getOptionsClass() {
        return BauhausOptions.class;
    }

    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> params, Context context) {
        // This overload draws nothing and returns null.
        return null;
    }
}
