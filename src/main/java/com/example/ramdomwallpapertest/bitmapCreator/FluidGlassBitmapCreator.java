/*
 * Renders a random liquid-glass wallpaper: a vertical gradient background, then one blob-shaped
 * outline painted with layered fills, highlights, a rim stroke and a glow. createOptions draws the
 * random shape and effect parameters, and createBitmapImpl turns them into a bitmap. The outline
 * comes from a scalar field summed over several sources and sampled on a grid, or from two Bézier
 * curves when there is a single source. With parallax on, the same scene is also drawn on a canvas
 * 1.5 times larger with every centre shifted to stay centred, and both frames go to
 * saveBitmapToGif. One Paint is shared by all drawing steps, so each step clears the shader and
 * mask filter it set.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import com.example.ramdomwallpapertest.Options.FluidGlassOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BitmapLoader;
import unnamed.IconUtils;

public class FluidGlassBitmapCreator extends BitmapCreator {
    public FluidGlassBitmapCreator(Context context,String cacheFileName) {
        super(context,cacheFileName);
        // Turns on the enlarged extra frame and the GIF save in createBitmapImpl, plus the blur
        // mask filters in the rim, refraction and glow steps.
        hasParallax=true;
    }
    /**
     * Palette from the latest createBitmapImpl call, kept so drawBaseGlassLayer can read the
     * background colour without it being passed down.
     */
    private int[] colors;

    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> optionsMap, Context context) {
        // This overload returns no bitmap; rendering happens in createBitmapImpl.
        return null;
    }
    @Override
    public Bitmap createBitmapImpl(Rect rect, int[] colors, Map<String, Integer> optionsMap, Context context) {
        // Both fields must be set before any drawing, because drawBaseGlassLayer reads colors and
        // createOptions reads context for the screen size.
        this.context = context;
        this.colors = colors;
        // The cast only holds if the base class's stored options came from this class's
        // createOptions.
        FluidGlassOptions options = (FluidGlassOptions) getOptions();

        //创建图片背景
        int width = rect.width();
        int height = rect.height();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        //绘制背景
        int backGroundColor = colors[options.backgroundColorIndex];
        // The darkened colour goes at y = 0 and the palette colour at the bottom, so the
        // background gets lighter from top to bottom.
        int darkerColor = IconUtils.darkenColor(0.7F, backGroundColor);
        Shader backgroundShader = new LinearGradient(0, 0, 0, height,
                darkerColor, backGroundColor,
                Shader.TileMode.CLAMP);
        paint.setShader(backgroundShader);
        canvas.drawRect(0, 0, width, height, paint);
        paint.setShader(null);

        //创建GIF背景
        ArrayList<Bitmap> gifBitmaps = null;
        int gifWidth = 0;
        int gifHeight = 0;
        int centerOffsetX = 0;
        int centerOffsetY = 0;
        Canvas gifCanvas = null;
        if(hasParallax){
            // The extra frame is 1.5 times the output in each direction, so a 1080 x 2400 output
            // gives a 1620 x 3600 frame.
            gifWidth = (int) (width * 1.5f);
            gifHeight = (int) (height * 1.5f);
            gifBitmaps = new ArrayList<>();
            Bitmap gifBitmap = Bitmap.createBitmap(gifWidth, gifHeight, Bitmap.Config.ARGB_8888);
            gifCanvas = new Canvas(gifBitmap);
            paint.setShader(backgroundShader);
            // The shader's gradient ends at the original height, and CLAMP paints everything below
            // it in the plain background colour.
            gifCanvas.drawRect(0, 0, gifWidth, gifHeight, paint);
            paint.setShader(null);
            // The enlarged frame is list entry 0 and is drawn on later through gifCanvas, so it
            // holds the glass by the time the list is saved.
            gifBitmaps.add(gifBitmap);
            // The shift is half the extra size, (1.5w - w) / 2 = 0.25w, which centres the original
            // layout: 1080 wide gives 270 and 2400 high gives 600.
            centerOffsetX = (int) (width * 0.25f);
            centerOffsetY = (int) (height * 0.25f);
        }

        //生成液态玻璃形状路径
        Path path = generateMetaballShape(options, width, height);
        //绘制液态玻璃
        int glassColor = colors[options.glassColorIndex];
        // The glass is drawn after the background so its layer blends over the gradient.
        drawLiquidGlass(canvas, paint, path, glassColor, options);

        //绘制GIF中心位置变化的背景
        if(hasParallax && gifCanvas != null) {
            // Uses shifted copies, so options keeps its original centres for later renders.
            FluidGlassOptions tempOptions = createGifOptions(options, centerOffsetX, centerOffsetY);
            //生成液态玻璃形状路径
            Path gifPath = generateMetaballShape(tempOptions, gifWidth, gifHeight);
            //绘制液态玻璃
            drawLiquidGlass(gifCanvas, paint, gifPath, glassColor, tempOptions);
            // The output bitmap becomes the second frame after the enlarged one.
            gifBitmaps.add(bitmap);
        }

        //保存GIF
        if(hasParallax && gifBitmaps != null){
            // Runs after both frames are complete; the output bitmap is returned whether or not
            // the save succeeds.
            saveBitmapToGif(gifBitmaps, context);
        }

        return bitmap;
    }
    //复制参数并按偏移移动中心点，用于GIF帧
    private FluidGlassOptions createGifOptions(FluidGlassOptions originalOptions, int centerOffsetX, int centerOffsetY){
        // Builds a separate instance so the shift below does not change the options being used for
        // the output bitmap.
        FluidGlassOptions tempOptions = new FluidGlassOptions();
        tempOptions.glassCount = originalOptions.glassCount;
        // Cloning the arrays matters: the loop adds offsets in place, and shared arrays would move
        // the original centres as well.
        tempOptions.centerX  = originalOptions.centerX.clone();
        tempOptions.centerY  = originalOptions.centerY.clone();
        tempOptions.radiusX  = originalOptions.radiusX.clone();
        tempOptions.radiusY  = originalOptions.radiusY.clone();
        tempOptions.rotation  = originalOptions.rotation.clone();
        tempOptions.alpha  = originalOptions.alpha.clone();
        tempOptions.backgroundColorIndex = originalOptions.backgroundColorIndex;
        tempOptions.glassColorIndex = originalOptions.glassColorIndex;
        tempOptions.metaballRadius  = originalOptions.metaballRadius.clone();
        tempOptions.metaballStrength  = originalOptions.metaballStrength.clone();
        // Rebuilt from the shifted centres instead of copied, so the points match centerX and
        // centerY after the shift.
        tempOptions.metaballCenters = new ArrayList<>();
        tempOptions.threshold = originalOptions.threshold;
        tempOptions.resolution = originalOptions.resolution;
        tempOptions.rimLightIntensity = originalOptions.rimLightIntensity;
        tempOptions.refractionStrength = originalOptions.refractionStrength;
        tempOptions.glassThickness = originalOptions.glassThickness;
        tempOptions.roughness = originalOptions.roughness;
        tempOptions.transmission = originalOptions.transmission;
        // Reads only the first glassCount entries, so every array must be at least that long.
        for(int i = 0; i < tempOptions.glassCount; i++){
            tempOptions.centerX[i] += centerOffsetX;
            tempOptions.centerY[i] += centerOffsetY;
            tempOptions.metaballCenters.add(new PointF(tempOptions.centerX[i], tempOptions.centerY[i]));
        }
        return tempOptions;
    }
    /**
     * 生成基于metaball算法的液态形状
     */
    private Path generateMetaballShape(FluidGlassOptions options, int width, int height) {
        Path path = new Path();
        // 对于单个玻璃体的情况，创建有机形状
        if (options.glassCount == 1) {
            // This path draws new random distortion on each call, so the output bitmap and the GIF
            // frame get different single shapes.
            return generateSingleLiquidShape(options, width, height);
        }
        // 多玻璃体的metaball融合
        return generateMultiMetaballShape(options, width, height);
    }

    /**
     * 生成多玻璃体metaball形状
     */
    private Path generateMultiMetaballShape(FluidGlassOptions options, int width, int height) {
        Path path = new Path();
        // A resolution of 0 or below would make the grid step zero; clamping to 1 samples every
        // pixel instead.
        int resolution = Math.max(1, options.resolution);
        // Grid points sit every resolution pixels, including the right and bottom edges: width
        // 1080 and resolution 3 give 361 columns at x = 0, 3, ..., 1080.
        int gridWidth = width / resolution + 1;
        int gridHeight = height / resolution + 1;
        // 创建场强网格
        float[][] field = new float[gridHeight][gridWidth];
        // 计算每个网格点的场强
        for (int y = 0; y < gridHeight; y++) {
            for (int x = 0; x < gridWidth; x++) {
                float globalX = x * resolution;
                float globalY = y * resolution;
                float totalField = 0;
                // 计算来自所有玻璃的场强
                for (int i = 0; i < options.glassCount; i++) {
                    float dx = globalX - options.centerX[i];
                    float dy = globalY - options.centerY[i];
                    float distance = (float) Math.sqrt(dx * dx + dy * dy);
                    // 使用二次衰减函数
                    if (distance < options.metaballRadius[i] * 2) {
                        float normalizedDistance = distance / (options.metaballRadius[i] * 2);
                        // Quadratic falloff: with strength 1 and radius 100, a point 100 px away
                        // gets (1 - 0.5)^2 = 0.25. Against a threshold of 0.4, one source alone
                        // covers distances up to about 73.5 px, because sqrt(0.4) is about 0.632.
                        float influence = options.metaballStrength[i] * (1 - normalizedDistance) * (1 - normalizedDistance);
                        totalField += influence;
                    }
                }
                field[y][x] = totalField;
            }
        }
        // 将超过阈值的网格点按行合并为区段，再合并成轮廓
        // The last row and column are never tested. Each run of points at or above the threshold
        // in a row becomes a rectangle one cell tall, and the rectangles are merged into one outline.
        for (int y = 0; y < gridHeight - 1; y++) {
            // A value of -1 means no run is open. Otherwise it holds the column where the current
            // run of inside points began.
            int spanStart = -1;
            for (int x = 0; x < gridWidth; x++) {
                // 简单的阈值检测
                boolean inside = x < gridWidth - 1 && field[y][x] >= options.threshold;
                if (inside && spanStart < 0) {
                    spanStart = x;
                } else if (!inside && spanStart >= 0) {
                    // The rectangle ends at the first outside column. A run over columns 2 to 4 at
                    // resolution 3 covers x from 6 to 15 and one grid step vertically.
                    path.addRect(spanStart * resolution, y * resolution, x * resolution,
                            (y + 1) * resolution, Path.Direction.CW);
                    spanStart = -1;
                }
            }
        }
        // Uniting with an empty path makes Path.op merge the overlapping and touching row
        // rectangles into one outline, which the stroke steps then follow.
        path.op(new Path(), Path.Op.UNION);
        return path;
    }

    /**
     * 生成单个液态形状
     */
    private Path generateSingleLiquidShape(FluidGlassOptions options, int width, int height) {
        Path path = new Path();
        // The 12 values are x/y pairs: start, two controls, far end, two controls. The start point
        // closes the loop.
        float[] controlPoints = generateOrganicControlPoints(
                options.centerX[0], options.centerY[0],
                options.radiusX[0], options.radiusY[0],
                options.rotation[0]
        );
        // 创建平滑的贝塞尔曲线路径
        path.moveTo(controlPoints[0], controlPoints[1]);
        // 长轴一端 -> 另一端
        path.cubicTo(
                controlPoints[2], controlPoints[3], controlPoints[4], controlPoints[5],
                controlPoints[6], controlPoints[7]
        );
        // 另一端 -> 回到起点
        path.cubicTo(
                controlPoints[8], controlPoints[9], controlPoints[10], controlPoints[11],
                controlPoints[0], controlPoints[1]
        );
        // Closing the path matters for the stroke steps, which would otherwise leave a seam at the
        // start point.
        path.close();
        return path;
    }
    /**
     * 生成形状的控制点
     */
    private float[] generateOrganicControlPoints(float centerX, float centerY, float radiusX, float radiusY, float rotation) {
        // 旋转角
        float cos = (float) Math.cos(Math.toRadians(rotation));
        float sin = (float) Math.sin(Math.toRadians(rotation));
        // 随机扰动因子
        float distortionFactor = 0.3f;
        // Each factor is added to one control point only, scaled by radiusX for x and radiusY for
        // y. The same factor moves that point diagonally, by up to 30% of each radius.
        float randomFactor1 = getRandomFactor(-distortionFactor, distortionFactor);
        float randomFactor2 = getRandomFactor(-distortionFactor, distortionFactor);
        float randomFactor3 = getRandomFactor(-distortionFactor, distortionFactor);
        float randomFactor4 = getRandomFactor(-distortionFactor, distortionFactor);
        // 长轴端点相对中心的偏移
        float axisOffsetX = radiusX * cos;
        float axisOffsetY = radiusX * sin;
        // 靠近起点一端的控制点基准
        float nearRadius = radiusX * 0.7f;
        // Controls on the start side sit 0.7 radiusX along the axis and are pushed out 0.3 radiusY
        // to each side of it.
        float nearX = nearRadius * cos + centerX;
        float nearSpreadX = radiusY * 0.3f * sin;
        float nearY = nearRadius * sin + centerY;
        float nearSpreadY = radiusY * 0.3f * cos;
        // 靠近另一端的控制点基准
        float farRadius = 0.3f * radiusX;
        // With rotation 0 and no distortion, the points are (cx+rx, cy), (cx+0.7rx, cy-0.3ry),
        // (cx-0.3rx, cy-0.7ry), (cx-rx, cy), (cx-0.3rx, cy+0.7ry) and (cx+0.7rx, cy+0.3ry). The
        // first curve's midpoint is then 0.375 ry off the axis, so the lobe is thinner than the
        // ellipse.
        float farX = centerX - farRadius * cos;
        float farSpreadX = 0.7f * radiusY * sin;
        float farY = centerY - farRadius * sin;
        float farSpreadY = 0.7f * radiusY * cos;
        // 应用扰动
        return new float[] {
                centerX + axisOffsetX, centerY + axisOffsetY,
                randomFactor1 * radiusX + (nearX + nearSpreadX), randomFactor1 * radiusY + (nearY - nearSpreadY),
                randomFactor2 * radiusX + (farX + farSpreadX), randomFactor2 * radiusY + (farY - farSpreadY),
                centerX - axisOffsetX, centerY - axisOffsetY,
                randomFactor3 * radiusX + (farX - farSpreadX), randomFactor3 * radiusY + (farY + farSpreadY),
                randomFactor4 * radiusX + (nearX - nearSpreadX), randomFactor4 * radiusY + (nearY + nearSpreadY)
        };
    }
    /**
     * 渲染液态玻璃效果
     */
    private void drawLiquidGlass(Canvas canvas, Paint paint, Path path, int color, FluidGlassOptions options) {
        // 创建离屏缓冲
        int saveCount = canvas.saveLayer(null, null);
        // 1. 玻璃主体渲染
        drawGlassBody(canvas, paint, path, color, options);
        // 2. 边缘高光
        drawRimLight(canvas, paint, path, color, options);
        // 3. 内部高光
        drawInternalHighlights(canvas, paint, path, color, options);
        // 4. 折射效果
        drawRefractionEffect(canvas, paint, path, options);
        // 5. 外发光
        drawOuterGlow(canvas, paint, path, color, options);
        // Everything drawn since saveLayer (body, rim, highlights, refraction, glow, in that
        // order) is composited onto the canvas here as one layer. A later step paints over the
        // earlier ones.
        canvas.restoreToCount(saveCount);
    }
    /**
     * 绘制玻璃主体
     */
    private void drawGlassBody(Canvas canvas, Paint paint, Path path, int color, FluidGlassOptions options) {
        // 计算路径边界
        RectF bounds = new RectF();
        // The bounds come from the shape itself, so every gradient in the body follows the glass
        // outline rather than the canvas size.
        path.computeBounds(bounds, true);
        float centerX = bounds.centerX();
        float centerY = bounds.centerY();
        float width = bounds.width();
        float height = bounds.height();
        // 基础渐变填充
        drawBaseGlassLayer(canvas, paint, path, color, options, centerX, centerY, width, height);
        // 内部高光区域
        drawInternalHighlights(canvas, paint, path, color, options, centerX, centerY, width, height);
        // 边缘高光
        drawEdgeHighlights(canvas, paint, path, color, options, centerX, centerY, width, height);
        // 表面反射
        drawSurfaceReflections(canvas, paint, path, color, options, centerX, centerY, width, height);
    }
    /**
     * 绘制基础玻璃层
     */
    private void drawBaseGlassLayer(Canvas canvas, Paint paint, Path path, int color, FluidGlassOptions options,
                                    float centerX, float centerY, float width, float height) {
        // The shader colours override the paint colour left over from the stroke steps of a
        // previous drawLiquidGlass call.
        paint.setStyle(Paint.Style.FILL);
        // 基础颜色混合
        int topColor = color;
        // The outer stops shift the glass colour 40% toward the background colour, so the edges of
        // the glass pick up the backdrop.
        int bottomColor = blendColors(color, colors[options.backgroundColorIndex], 0.4f);
        // 使用所有玻璃alpha的平均值
        int alphaSum = 0;
        for (int alpha : options.alpha) {
            alphaSum += alpha;
        }
        // The sum is divided as integers before becoming a float, so alphas 150, 160 and 171 give
        // 481 / 3 = 160. An empty alpha array throws ArithmeticException here.
        float averageAlpha = alphaSum / options.alpha.length;
        // 创建多层径向渐变，透明度由平均alpha和transmission决定
        int centerColor = adjustAlpha(topColor, (int)(options.transmission * averageAlpha * 0.9f));
        int midColor = adjustAlpha(bottomColor, (int)(options.transmission * averageAlpha * 0.7f));
        int edgeColor = adjustAlpha(bottomColor, (int)(options.transmission * averageAlpha * 0.5f));
        int outerColor = adjustAlpha(bottomColor, (int)(averageAlpha * options.transmission * 0.3f));
        // 应用渐变
        float radius = Math.max(width, height) / 2;
        Shader gradient = new RadialGradient(
                centerX, centerY, radius,
                new int[]{centerColor, midColor, edgeColor, outerColor},
                new float[]{0.0f, 0.4f, 0.8f, 1.0f},
                Shader.TileMode.CLAMP
        );
        paint.setShader(gradient);
        canvas.drawPath(path, paint);
        paint.setShader(null);
    }
    /**
     * 绘制内部高光区域
     */
    private void drawInternalHighlights(Canvas canvas, Paint paint, Path path, int color, FluidGlassOptions options) {
        paint.setStyle(Paint.Style.FILL);
        // 计算路径边界
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        float centerX = bounds.centerX();
        float centerY = bounds.centerY();
        // The highlight oval is 60% of the shape's width and 30% of its height, centred on the
        // bounds.
        float highlightWidth = bounds.width() * 0.6f;
        float highlightHeight = bounds.height() * 0.3f;
        RectF highlight = new RectF(
                centerX - highlightWidth / 2,
                centerY - highlightHeight / 2,
                centerX + highlightWidth / 2,
                centerY + highlightHeight / 2
        );
        // The gradient centre sits above the oval's centre, by 20% of its height, so the brightest
        // spot is in the upper part. It fades from half-opaque white to clear across half the
        // oval's width.
        Shader highlightShader = new RadialGradient(
                centerX, centerY - highlightHeight * 0.2f,
                highlightWidth * 0.5f,
                new int[]{adjustAlpha(Color.WHITE, 128), adjustAlpha(Color.WHITE, 0)},
                new float[]{0.0f, 1.0f},
                Shader.TileMode.CLAMP
        );
        paint.setShader(highlightShader);
        canvas.drawOval(highlight, paint);
        paint.setShader(null);
    }

    /**
     * This overload is called from drawGlassBody, and the five-argument one runs afterwards, so
     * both highlights stack. This one is taller (40% of height), fainter (alpha 96) and has a
     * tighter radius (0.4 of its width).
     */
    private void drawInternalHighlights(Canvas canvas, Paint paint, Path path, int color, FluidGlassOptions options,
                                        float centerX, float centerY, float width, float height) {
        paint.setStyle(Paint.Style.FILL);
        // 主要内部高光
        float highlightWidth = width * 0.6f;
        float highlightHeight = height * 0.4f;
        RectF mainHighlight = new RectF(
                centerX - highlightWidth / 2,
                centerY - highlightHeight / 2,
                centerX + highlightWidth / 2,
                centerY + highlightHeight / 2
        );
        // 创建内部光晕
        int highlightColor = adjustAlpha(Color.WHITE, 96);
        int transparentColor = adjustAlpha(Color.WHITE, 0);
        Shader highlightShader = new RadialGradient(
                centerX, centerY - highlightHeight * 0.2f,
                highlightWidth * 0.4f,
                new int[]{highlightColor, transparentColor},
                new float[]{0.0f, 1.0f},
                Shader.TileMode.CLAMP
        );
        paint.setShader(highlightShader);
        canvas.drawOval(mainHighlight, paint);
        paint.setShader(null);
    }

    /**
     * 绘制边缘高光
     */
    private void drawEdgeHighlights(Canvas canvas, Paint paint, Path path, int color, FluidGlassOptions options,
                                    float centerX, float centerY, float width, float height) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        // 边缘高光
        int topHighlightColor = adjustAlpha(Color.WHITE, 128);
        int transparentColor = adjustAlpha(color, 64);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        // The gradient runs diagonally across the bounds: white at the top-left and bottom-right
        // corners, and the glass colour at alpha 64 in the middle, so the 4 px outline brightens
        // toward two corners.
        Shader edgeShader = new LinearGradient(
                bounds.left, bounds.top, bounds.right, bounds.bottom,
                new int[]{topHighlightColor, transparentColor, topHighlightColor},
                new float[]{0.0f, 0.5f, 1.0f},
                Shader.TileMode.CLAMP
        );
        paint.setShader(edgeShader);
        canvas.drawPath(path, paint);
        paint.setShader(null);
    }
    /**
     * 绘制表面反射
     */
    private void drawSurfaceReflections(Canvas canvas, Paint paint, Path path, int color, FluidGlassOptions options,
                                        float centerX, float centerY, float width, float height) {
        paint.setStyle(Paint.Style.FILL);
        // 顶部反射带
        float reflectionWidth = width * 0.8f;
        // The reflection band is 80% of the shape's width and lies between 30% and 10% of the
        // shape's height above its centre.
        RectF topReflection = new RectF(
                centerX - reflectionWidth / 2,
                centerY - height * 0.3f,
                centerX + reflectionWidth / 2,
                centerY - height * 0.1f
        );
        int reflectionColor = adjustAlpha(Color.WHITE, 48);
        int transparentColor = adjustAlpha(Color.WHITE, 0);
        // A vertical gradient from alpha-48 white at the band's top to clear at its bottom, so the
        // reflection fades downward.
        Shader reflectionShader = new LinearGradient(
                topReflection.left, topReflection.top, topReflection.left, topReflection.bottom,
                new int[]{reflectionColor, transparentColor},
                new float[]{0.0f, 1.0f},
                Shader.TileMode.CLAMP
        );
        paint.setShader(reflectionShader);
        canvas.drawOval(topReflection, paint);
        paint.setShader(null);
    }
    /**
     * 绘制边缘光
     */
    private void drawRimLight(Canvas canvas, Paint paint, Path path, int color, FluidGlassOptions options) {
        paint.setStyle(Paint.Style.STROKE);
        // 计算边缘光强度
        float rimIntensity = options.rimLightIntensity;
        // The stroke widens with intensity: 1.5 gives 4.5 px.
        paint.setStrokeWidth(rimIntensity * 3);
        // 计算路径边界
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        // 创建边缘光渐变
        int rimColor = adjustAlpha(Color.WHITE, Math.min(255, (int)(rimIntensity * 255 * 0.8f)));
        // This alpha is not clamped: intensity 2.0 gives 204, and it stays valid up to intensity
        // 2.5.
        int midColor = adjustAlpha(color, (int)(rimIntensity * 255 * 0.4f));
        Shader rimShader = new LinearGradient(
                bounds.left, bounds.top, bounds.right, bounds.bottom,
                new int[]{rimColor, midColor, rimColor},
                new float[]{0.0f, 0.5f, 1.0f},
                Shader.TileMode.CLAMP
        );
        paint.setShader(rimShader);
        // 视差模式下添加模糊
        if (hasParallax) {
            // A 5 px NORMAL blur softens the stroke on both sides of the outline.
            paint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));
        }
        canvas.drawPath(path, paint);
        // The filter and shader are cleared so later steps sharing this Paint are not blurred or
        // tinted.
        paint.setMaskFilter(null);
        paint.setShader(null);
    }
    /**
     * 绘制折射效果
     */
    private void drawRefractionEffect(Canvas canvas, Paint paint, Path path, FluidGlassOptions options) {
        // A zero or negative strength draws nothing and leaves the Paint unchanged.
        if (options.refractionStrength <= 0) return;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        // Opacity scales by 100, so a strength of 0.3 gives a white line with alpha 30.
        paint.setColor(adjustAlpha(Color.WHITE, (int)(options.refractionStrength * 100)));
        // 视差模式下添加模糊
        if (hasParallax) {
            paint.setMaskFilter(new BlurMaskFilter(3, BlurMaskFilter.Blur.NORMAL));
        }
        canvas.drawPath(path, paint);
        paint.setMaskFilter(null);
    }
    /**
     * 绘制外发光
     */
    private void drawOuterGlow(Canvas canvas, Paint paint, Path path, int color, FluidGlassOptions options) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setColor(adjustAlpha(color, 64));
        // 创建外发光效果
        if (hasParallax) {
            // OUTER keeps only the blur outside the stroke, giving a 15 px halo around the glass.
            // Without parallax this is just an 8 px translucent outline.
            paint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.OUTER));
        }
        canvas.drawPath(path, paint);
        paint.setMaskFilter(null);
    }

    /**
     * 工具方法：生成随机扰动因子
     */
    private float getRandomFactor(float min, float max) {
        // Maps BitmapLoader's random float linearly onto the range: with min -0.3 and max 0.3, a
        // draw of 0.5 gives 0 and a draw of 0.25 gives -0.15.
        return min + BitmapLoader.randomFloat() * (max - min);
    }
    /**
     * 工具方法：混合两种颜色
     */
    private int blendColors(int color1, int color2, float ratio) {
        int r1 = Color.red(color1);
        int g1 = Color.green(color1);
        int b1 = Color.blue(color1);
        int a1 = Color.alpha(color1);
        int r2 = Color.red(color2);
        int g2 = Color.green(color2);
        int b2 = Color.blue(color2);
        int a2 = Color.alpha(color2);
        // Each channel moves the given fraction from color1 toward color2, and the result is
        // truncated. Red 200 toward 100 at 0.4 gives 200 - 40 = 160. Ratio 0 returns color1
        // unchanged.
        int r = (int)(r1 + (r2 - r1) * ratio);
        int g = (int)(g1 + (g2 - g1) * ratio);
        int b = (int)(b1 + (b2 - b1) * ratio);
        int a = (int)(a1 + (a2 - a1) * ratio);
        return Color.argb(a, r, g, b);
    }
    /**
     * 工具方法：调整颜色的alpha
     */
    private int adjustAlpha(int color, int alpha) {
        // The RGB bits are kept and the alpha byte is replaced. Alpha must be 0 to 255: 256 shifts
        // out entirely and gives alpha 0.
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    /**
     * 创建液态玻璃参数
     */
    @Override
    public Options createOptions() {
        FluidGlassOptions options = new FluidGlassOptions();
        // Five palette entries, which the colour index draws below are meant to select from.
        options.colorsCount = 5;
        // 液态玻璃效果：多个缩放过的旋转椭圆融合
        options.glassCount = BitmapLoader.randomInt(3, 5); // 多个玻璃体
        // 初始化数组
        options.centerX = new float[options.glassCount];
        // Every per-glass array is sized to glassCount, which createGifOptions and the field loop
        // both rely on.
        options.centerY = new float[options.glassCount];
        options.radiusX = new float[options.glassCount];
        options.radiusY = new float[options.glassCount];
        options.rotation = new float[options.glassCount];
        options.alpha = new int[options.glassCount];
        options.metaballRadius = new float[options.glassCount];
        options.metaballStrength = new float[options.glassCount];
        options.metaballCenters = new ArrayList<>();
        // The shape is laid out in absolute screen pixels, not as fractions of the rect later
        // passed to createBitmapImpl.
        int screenWidth = IconUtils.getScreenWidth(this.context);
        int screenHeight = IconUtils.getScreenHeight(this.context);
        // 生成多个玻璃体参数
        for(int i = 0; i < options.glassCount; i++) {
            // 中心点分布
            options.centerY[i] = (screenHeight * (i + 1)) / (options.glassCount + 1) +
                    BitmapLoader.randomInt(-screenHeight/10, screenHeight/10);
            // Glasses are stacked down the screen at (i+1)/(n+1) of its height, with jitter up to
            // a tenth of the height. For height 2400 and three glasses the base rows are 600, 1200
            // and 1800. Horizontally each sits near mid-width, within an eighth of the width.
            options.centerX[i] = screenWidth / 2f + BitmapLoader.randomInt(-screenWidth/8, screenWidth/8);
            // 椭圆半径（略有差异）
            options.radiusX[i] = BitmapLoader.randomInt(screenWidth/3, screenWidth*2/3);
            options.radiusY[i] = BitmapLoader.randomInt(screenHeight/8, screenHeight/5);
            options.rotation[i] = BitmapLoader.randomInt(-15, 15);
            // 透明度
            options.alpha[i] = BitmapLoader.randomInt(120, 200);
            // metaball参数
            options.metaballRadius[i] = Math.min(options.radiusX[i], options.radiusY[i]) * 0.8f;
            // The field size is 0.8 of the smaller radius, and influence reaches twice that.
            // Strength starts at 0.8 and has up to 0.4 added at random.
            options.metaballStrength[i] = 0.8f + getRandomFactor(0, 0.4f);
            // 记录metaball中心
            options.metaballCenters.add(new PointF(options.centerX[i], options.centerY[i]));
        }
        // 颜色索引
        options.backgroundColorIndex = BitmapLoader.randomInt(0, 4);
        // Indices are drawn independently, so the glass colour can match the background colour.
        options.glassColorIndex = BitmapLoader.randomInt(0, 4);
        // 增强效果
        options.rimLightIntensity = 1.2f + getRandomFactor(0, 0.8f); // 边缘光强度
        options.refractionStrength = 0.2f + getRandomFactor(0, 0.3f); // 折射强度
        options.glassThickness = 0.6f + getRandomFactor(0, 0.4f); // 玻璃厚度
        options.roughness = 0.05f + getRandomFactor(0, 0.15f); // 表面粗糙度
        options.transmission = 0.8f + getRandomFactor(0, 0.2f); // 透射率
        // A higher threshold needs more summed field to count as inside, so the blobs shrink and
        // separate more easily.
        options.threshold = 0.4f + getRandomFactor(0, 0.3f); // 边界阈值
        // The grid step in pixels for the multi-glass outline. Larger steps give coarser, more
        // stair-stepped edges and fewer samples.
        options.resolution = BitmapLoader.randomInt(1, 3); // 渲染精度
        return options;
    }
    @Override
    public Class getOptionsClass() {
        return FluidGlassOptions.class;
    }
}
