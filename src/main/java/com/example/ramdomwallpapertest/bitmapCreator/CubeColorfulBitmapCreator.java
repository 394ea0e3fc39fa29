/*
 * Renders a wallpaper of isometric stacked cubes in two rows over a vertical gradient from white
 * to a palette color. createBitmapImpl lays the cubes out once in cubeList, then draws each one
 * twice with drawSingleCube: once onto its own enlarged transparent parallax layer and once onto
 * the final bitmap. Both passes share one Paint whose shader, alpha, style and filter each step
 * sets or clears. The background layer and the cube layers go to saveBitmapToGif when hasParallax
 * is set, and enabled stickers are drawn onto the result and onto matching layers passed to
 * saveSticker. The palette index comes from the stored ColorfulOptions that createOptions builds.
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
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.example.ramdomwallpapertest.Options.ColorfulOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BaseCreatorFactory;
import unnamed.BitmapLoader;
import unnamed.IconUtils;
import unnamed.ModeArrayProvider;
import unnamed.TrianglePathHelper;
import unnamed.StickerAdapter;

public class CubeColorfulBitmapCreator extends BitmapCreator {
    public CubeColorfulBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        // With hasParallax set, createBitmapImpl passes its layer list to saveBitmapToGif.
        hasParallax = true;
    }

    private void drawGradientBackground(Canvas canvas, Paint paint, int width, int height, int currentColor) {
        Shader gradient = new LinearGradient(
                0, 0, 0, height, // 从顶到底渐变
                Color.WHITE, currentColor, // 从白色到当前颜色
                Shader.TileMode.CLAMP
        );

        // The shader is cleared after the fill so a caller that reuses this paint for cubes does
        // not inherit the gradient.
        paint.setShader(gradient);
        canvas.drawRect(0, 0, width, height, paint);
        // 重置着色器
        paint.setShader(null);
    }
    private void drawSingleCube(Canvas canvas, Paint paint, float x, float y, int cubeSize, int cubeStackHeight, int currentColor) {
        // The size is scaled by 1 minus a tenth of BitmapLoader.randomFraction(), which is taken
        // again on every call, so the layer copy and the final copy of one cube can differ
        // slightly.
        cubeSize = (int) (cubeSize * (1 - BitmapLoader.randomFraction() * 0.1f)); // 立方体大小变化
        // 立方体参数
        float width = (float)(cubeSize * Math.sqrt(0.75)); // 立方体宽度
        float height = cubeSize / 2f;         // 立方体高度
        float depth = cubeSize * cubeStackHeight;          // 立方体总高度
        // The three shades of the palette color feed the top, right and left faces respectively.
        int darkenedColor1 = IconUtils.darkenColor(1.1f, currentColor);
        int darkenedColor2 = IconUtils.darkenColor(0.75f, currentColor);
        int darkenedColor3 = IconUtils.darkenColor(0.5f, currentColor);


        // 绘制背景发光效果（所有层之下）
        float glowRadius = cubeSize * 2.2f; // 控制晕的范围

        // The glow is centered on the bottom front corner (x + width, y + height) with radius
        // 2.2·cubeSize, and it is drawn first so the faces cover its middle.
        Shader glowShader = new RadialGradient(
                x + width, y + height, glowRadius,
                new int[]{
                        Color.argb(100, 0, 0, 0), // 中心半透明黑色
                        Color.argb(100, Color.red(darkenedColor3), Color.green(darkenedColor3), Color.blue(darkenedColor3)), // 中间半透明暗色
                        Color.TRANSPARENT // 外围完全透明
                },
                new float[]{0.0f, 0.2f, 1.0f},
                Shader.TileMode.CLAMP
        );

        // Alpha is reset to full because the shared paint can still carry the 80-alpha edge color
        // from the previous cube, which would otherwise dim the glow and every face.
        paint.setAlpha(0xFF);
        paint.setShader(glowShader);
        canvas.drawCircle(x + width, y + height, glowRadius, paint);
        paint.setShader(null);


        // 左侧面 (最低亮度)
        Path leftFace = new Path();
        // The left face runs up from the base corner (x, y) to (x, y - depth), then through the
        // two corners at x + width that are handed to TrianglePathHelper.drawTriangle.
        leftFace.moveTo(x, y);
        leftFace.lineTo(x, y - depth);
        TrianglePathHelper.drawTriangle(leftFace,x + width, y - depth + height, x + width, y + height);

        Shader leftShader = new LinearGradient(x, y - depth, x, y,
                new int[]{IconUtils.darkenColor(1.4f, darkenedColor3), IconUtils.darkenColor(0.6f, darkenedColor3)},
                new float[]{0, 1},
                Shader.TileMode.CLAMP);

        paint.setShader(leftShader);
        canvas.drawPath(leftFace, paint);
        paint.setShader(null);

        // 顶面 (最高亮度)
        Path topFace = new Path();
        // The top rhombus spans x to x + 2·width and is centered on y - depth, one stack depth
        // above the base.
        topFace.moveTo(x, y - depth);                // 左下
        topFace.lineTo(x + width, y - depth + height);       // 底部
        topFace.lineTo(x + 2 * width, y - depth);         // 右下
        topFace.lineTo(x + width, y - depth - height);    // 顶部
        topFace.close();


        // 顶面使用梯度色
        Shader topShader = new LinearGradient(x, y - depth - height, x + 2 * width, y - depth + height,
                new int[]{IconUtils.darkenColor(1.2f, darkenedColor1), darkenedColor1, IconUtils.darkenColor(0.85f, darkenedColor1)},
                new float[]{0, 0.5f, 1},
                Shader.TileMode.CLAMP);

        paint.setShader(topShader);
        canvas.drawPath(topFace, paint);
        paint.setShader(null);

        // 右侧面 (中等亮度)
        Path rightFace = new Path();
        // The right face mirrors the left one across x + width and shares the front vertical edge
        // with it.
        rightFace.moveTo(x + width, y - depth + height);
        rightFace.lineTo(x + 2 * width, y - depth);
        TrianglePathHelper.drawTriangle(rightFace,x + 2 * width, y , x + width, y + height);

        // 右侧面使用梯度色
        int rightTopColor = IconUtils.darkenColor(1.3f, darkenedColor2);
        Shader rightShader = new LinearGradient(x + 2 * width, y - depth, x + 2 * width, y ,
                new int[]{rightTopColor, IconUtils.darkenColor(0.7f, darkenedColor2)},
                new float[]{0, 1},
                Shader.TileMode.CLAMP);

        paint.setShader(rightShader);
        canvas.drawPath(rightFace, paint);
        paint.setShader(null);
        // 添加立方体边缘线
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // Only the two upper edges of the top face get white highlights, the left one brighter
        // (alpha 120) than the right one (alpha 80).
        paint.setColor(Color.argb(120, 255, 255, 255));
        canvas.drawLine(x, y - depth, x + width, y - depth - height, paint);

        paint.setColor(Color.argb(80, 255, 255, 255));
        canvas.drawLine(x + width, y - depth - height, x + 2 * width, y - depth, paint);
        // Stacks taller than 7 get an accent: a 4 px line down the front vertical edge, fading
        // from orange to the right face's top tint, then two blurred star marks at 30% and 60% of
        // the depth below the top face's front corner.
        if (cubeStackHeight > 7){
            paint.setStrokeWidth(4);
            Shader shader = new LinearGradient(x + width, y - depth + height, x + width, y + height,
                    new int[]{
                            0xFFFF6200, // 上
                            rightTopColor // 下
                    },
                    new float[]{0, 1},
                    Shader.TileMode.CLAMP);
            paint.setShader(shader);
            canvas.drawLine(x + width, y - depth + height, x + width, y + height, paint);
            paint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));
            Path path = new Path();
            // With drawWidth 8, offsetWidth is 8 / 8 = 1, and the star's arms reach 8 px from (x +
            // width, drawY); the blur radius of 8 softens them into a glow.
            float drawY = y - depth + height + depth * 0.3f;
            int drawWidth = 8;
            int offsetWidth = drawWidth / 8;
            int triangleLength = drawWidth;
            float point1X = x + width - triangleLength;
            float point2X = x + width - offsetWidth;
            float point3X = x + width + offsetWidth;
            float point6X = x + width + triangleLength;
            float point1Y = drawY - triangleLength;
            float point2Y = drawY - offsetWidth;
            float point3Y = drawY + offsetWidth;
            float point6Y = drawY + triangleLength;
            path.moveTo(point1X, point1Y);
            path.lineTo(point2X, point2Y);
            path.lineTo(point3X, point2Y);
            path.lineTo(point6X, point1Y);
            path.lineTo(point3X, point3Y);
            path.lineTo(point6X, point6Y);
            path.lineTo(point3X, point3Y);
            TrianglePathHelper.drawTriangle(path, point1X, point6Y, point2X, point3Y);
            canvas.drawPath(path, paint);
            // The path is reset so the second mark does not redraw the first.
            path.reset();
            drawY = y - depth + height + depth * 0.6f;
            drawWidth = 8;
            offsetWidth = drawWidth / 8;
            triangleLength = drawWidth;
            point1X = x + width - triangleLength;
            point2X = x + width - offsetWidth;
            point3X = x + width + offsetWidth;
            point6X = x + width + triangleLength;
            point1Y = drawY - triangleLength;
            point2Y = drawY - offsetWidth;
            point3Y = drawY + offsetWidth;
            point6Y = drawY + triangleLength;
            path.moveTo(point1X, point1Y);
            path.lineTo(point2X, point2Y);
            path.lineTo(point3X, point2Y);
            path.lineTo(point6X, point1Y);
            path.lineTo(point3X, point3Y);
            path.lineTo(point6X, point6Y);
            path.lineTo(point3X, point3Y);
            TrianglePathHelper.drawTriangle(path, point1X, point6Y, point2X, point3Y);
            canvas.drawPath(path, paint);
        }

        // 清理绘图设置
        paint.setStyle(Paint.Style.FILL);
        // Style and mask filter go back to fill and none, so the next cube's faces are filled and
        // not blurred.
        paint.setMaskFilter(null);
    }
    @Override
    public Bitmap createBitmap(Rect size, int[] colors, Map<String, Object> options, Context context) {
        // Returns null; rendering for this creator goes through createBitmapImpl.
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect bounds, int[] colors, Map<String, Integer> options, Context context) {
        this.context = context;
        // Settings come from getOptions(), cast to ColorfulOptions; colorIndex picks the palette
        // entry used by both gradient backgrounds.
        ColorfulOptions colorfulOptions = (ColorfulOptions) getOptions();

        int width = bounds.width();
        int height = bounds.height();

        // 创建最终位图
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        // 绘制渐变背景
        Paint backgroundPaint = ModeArrayProvider.createPaint(true);
        Shader gradientShader = new LinearGradient(
                0, 0, 0, height,
                0xFFFFFFFF,
                colors[colorfulOptions.colorIndex],
                Shader.TileMode.CLAMP
        );
        backgroundPaint.setShader(gradientShader);
        canvas.drawRect(0, 0, width, height, backgroundPaint);
        backgroundPaint.setShader(null);

        // 视差图层尺寸与偏移

        int offsetWidth = (int) (width * 1.5f);
        int offsetHeight = (int) (height * 1.5f);
        // Each parallax layer is 1.5 times the output size, with the scene shifted by a quarter to
        // leave equal margins on all sides: 1080 × 1920 gives 1620 × 2880 layers offset by (270,
        // 480).
        int offsetX = (int) (width * 0.25f);
        int offsetY = (int) (height * 0.25f);

        // Layer order matters: the background comes first, then one layer per cube in cubeList
        // order, and that order is what saveBitmapToGif receives.
        ArrayList<Bitmap> bitmapLists = new ArrayList<>();

        Bitmap backgroundBitmap = Bitmap.createBitmap(offsetWidth, offsetHeight, Bitmap.Config.ARGB_8888);
        Canvas blurCanvas = new Canvas(backgroundBitmap);

        drawGradientBackground(blurCanvas, backgroundPaint, offsetWidth, offsetHeight, colors[colorfulOptions.colorIndex]);

        bitmapLists.add(backgroundBitmap);

        int cubeCount = BitmapLoader.randomInt(5, 6);
        // Each cube is given a slot 2·cubelength wide, while the cube itself spans about
        // 1.73·cubelength.
        int cubelength = width / 6;
        int oddCubeCount = (cubeCount + 1) / 2;
        // The cubes split into two groups, with the larger half going to the 'odd' group: 5 cubes
        // give 3 and 2, while 6 give 3 and 3.
        int evenCubeCount = cubeCount - oddCubeCount;
        // Padding divides the leftover width evenly into gaps; at width 1080 (cubelength 180), 2
        // cubes leave (1080 - 720) / 3 = 120 px gaps and 3 cubes leave 0.
        int evenCubePadding = (width - cubelength * evenCubeCount * 2) / (evenCubeCount + 1);
        int oddCubePadding = (width - cubelength * oddCubeCount * 2) / (oddCubeCount + 1);

        int[][] cubeList = new int[cubeCount][5]; // 存储每个立方体的坐标、堆叠高度、颜色索引和所在行
        int baseY = height;// 底部基线
        // The 'even' group is placed on oddCubeY, a quarter of the height up, and flagged 1; the
        // 'odd' group is placed on evenCubeY, a tenth up, and flagged 0. For height 1920 these
        // rows sit at 1440 and 1728.
        int oddCubeY = baseY - baseY / 4;
        int evenCubeY = baseY - baseY / 10; // 记录奇数序列立方体位置
        for (int i = 0; i < evenCubeCount; i++) {
            cubeList[i][0] = evenCubePadding + i * (cubelength * 2 + evenCubePadding);
            cubeList[i][1] = oddCubeY;
            cubeList[i][2] = BitmapLoader.randomInt(2,5);
            // The middle cube of the upper row (index evenCubeCount / 2, which is 1 for both 2 and
            // 3) takes its stack from randomInt(8, 10), the range that can reach drawSingleCube's
            // accent for stacks above 7.
            if (i == evenCubeCount / 2) {
                cubeList[i][2] = BitmapLoader.randomInt(8,10);
            }
            // Color indices run i % 5 across both rows, so colors needs at least five entries
            // whenever five or more cubes are laid out.
            cubeList[i][3] = i % 5;
            cubeList[i][4] = 1;
        }
        for (int i = 0; i < oddCubeCount; i++) {
            cubeList[i + evenCubeCount][0] = oddCubePadding + i * (cubelength * 2 + oddCubePadding);
            cubeList[i + evenCubeCount][1] = evenCubeY;
            cubeList[i + evenCubeCount][2] = BitmapLoader.randomInt(3,6);
            cubeList[i + evenCubeCount][3] = (i + evenCubeCount) % 5;
            cubeList[i + evenCubeCount][4] = 0;
        }
        for (int i = 0; i < cubeCount ; i++){
            Bitmap newBitmap = Bitmap.createBitmap(offsetWidth, offsetHeight, Bitmap.Config.ARGB_8888);
            Canvas cubeCanvas = new Canvas(newBitmap);
            // Layer cubes are shifted by the quarter offset so they line up with the background
            // layer's margins.
            drawSingleCube(cubeCanvas,backgroundPaint,cubeList[i][0] + offsetX ,cubeList[i][1] + offsetY , cubelength,cubeList[i][2] ,colors[cubeList[i][3]]);
            bitmapLists.add(newBitmap);
        }


            for (int i = 0; i < cubeCount; i++) {
                // The upper row comes first in cubeList, so the front-row cubes drawn later
                // overlap it on the final bitmap.
                drawSingleCube(canvas, backgroundPaint, cubeList[i][0], cubeList[i][1], cubelength, cubeList[i][2], colors[cubeList[i][3]]);
            }
        if (hasParallax) {
            saveBitmapToGif(bitmapLists, context);
        }
        if (showSticker && IconUtils.hasSticker(context)) {
            ArrayList<Bitmap> stickerBitmapList = ModeArrayProvider.createBitmapList(backgroundPaint, true);
            // Sticker indices are stored as one string joined by '/'; each part must parse as an
            // int or parseInt throws, and index 0 is skipped.
            String[] defaultStickerList = IconUtils.getStickerIndex(context).split("/");
            for (String s : defaultStickerList) {
                int index = Integer.parseInt(s);
                if (index != 0) {
                    Bitmap stickerBitmap = StickerAdapter.loadStickerBitmap(index, context);
                    if (stickerBitmap != null) {
                        int x = IconUtils.getStickerX(index, context);
                        int y = IconUtils.getStickerY(index, context);
                        int size = IconUtils.getStickerSize(index, context);
                        // Only y is rescaled from screen height to bitmap height, e.g. a saved y
                        // of 960 on a 1920 px screen becomes 1200 for a 2400 px bitmap; x and size
                        // are used as stored.
                        y = y * height / context.getResources().getDisplayMetrics().heightPixels;
                        Rect destRect = new Rect(x, y, x + size, y + size);
                        // Re-targeting the canvas at result resets its state, including the
                        // save/restore stack, before this sticker's rotation is applied around its
                        // own center.
                        canvas.setBitmap(result);

                        // 应用保存的旋转角度
                        float rotation = IconUtils.getStickerRotation(index, context);
                        float centerX = x + size / 2f;
                        float centerY = y + size / 2f;
                        canvas.rotate(rotation, centerX, centerY);
                        // 绘制贴纸
                        backgroundPaint.setAlpha(0xFF);
                        canvas.drawBitmap(stickerBitmap, null, destRect, backgroundPaint);
                        Bitmap newBitmap = Bitmap.createBitmap(offsetWidth, offsetHeight, Bitmap.Config.ARGB_8888);
                        Canvas newCanvas = new Canvas(newBitmap);
                        // The sticker layer repeats the same rotation and rect shifted by the
                        // quarter offset, matching the cube layers.
                        newCanvas.rotate(
                                IconUtils.getStickerRotation(index, context),
                                centerX + offsetX,
                                centerY + offsetY
                        );
                        Rect newRect = new Rect(
                                x + offsetX,
                                y + offsetY,
                                x + size + offsetX,
                                y + size + offsetY
                        );
                        newCanvas.drawBitmap(stickerBitmap, null, newRect, backgroundPaint);
                        stickerBitmapList.add(newBitmap);
                    }
                }
            }
            // The sticker layers are saved only when the list is not empty; both paths return the
            // same result bitmap.
            if (CollectionUtils.isNotEmpty(stickerBitmapList)){
                saveSticker(stickerBitmapList, context);
                return result;
            }
        }

        return result;
    }

    @Override
    public Options createOptions() {
        ColorfulOptions options = new ColorfulOptions();
        // The context must be set on BaseCreatorFactory before its instance picks a random base
        // creator.
        BaseCreatorFactory.setContext(context);
        options.baseBitmapCreator = BaseCreatorFactory.instance.getRandomCreator(null);
        // colorIndex is used directly as an index into colors, and colorsCount records the
        // five-color palette that the cube color indices assume.
        options.colorIndex = BitmapLoader.randomInt(0, 4); // 颜色索引
        options.colorsCount = 5; // 颜色数量
        return options;
    }

    @Override
    public Class getOptionsClass() {
        return ColorfulOptions.class;
    }
}
