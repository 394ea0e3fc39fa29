/*
 * Renders wallpapers made of many stroked paths that sweep from above the top edge down past the
 * bottom, using zigzag points that createOptions randomizes and stores in MorePathsOptions.
 * createBitmapImpl paints a gradient or blurred-drawable background, then draws one of three path
 * styles chosen by the constructor's type: stacked fading polylines (1), five smooth cubic curves
 * with glowing highlights (4), or bands of offset lines (any other type). While drawing, it
 * stretches each finished layer into 1.5-times-larger parallax bitmaps that go to saveBitmapToGif.
 * When showSticker is set and stickers exist, it also adds stickers to the main image and to
 * separate parallax layers. sourceBitmap, drawBitmap and both canvases are shared across these
 * stages, so the order in which the canvases are retargeted decides what each layer contains.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.Shader;

import com.example.ramdomwallpapertest.Options.MorePathsOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;

import unnamed.BaseCreatorFactory;
import unnamed.BitmapLoader;
import unnamed.IconUtils;
import unnamed.LoggerHolder;
import unnamed.MobileAdsSdk;
import unnamed.ModeArrayProvider;
import unnamed.StickerAdapter;

public class MorePathsBitmapCreator extends BitmapCreator {
    /**
     * Selects the drawing style in createBitmapImpl: 1, 4, or the shared offset-line branch with
     * per-type tweaks for 2, 3, 5 and 6.
     */
    private int type;

    public MorePathsBitmapCreator(Context context, String cacheFileName, int type) {
        super(context, cacheFileName);
        this.type = type;
        // Type 6 without a cache file name uses fewer, more widely spaced lines: 5 to 12 lines at an
        // offset of 20 to 40, instead of 30 to 50 lines at 5 to 15.
        if (type == 6 && cacheFileName == null) {
            MorePathsOptions morePathsOptions = (MorePathsOptions) getOptions();
            morePathsOptions.lineCount = BitmapLoader.randomInt(5, 12);
            morePathsOptions.offset = BitmapLoader.randomInt(20, 40);
        }
        // Parallax is switched on for every instance, so each render also collects parallax
        // layers.
        hasParallax = true;
    }

    /**
     * Mixes two colors channel by channel, weighting toColor by ratio and fromColor by 1 - ratio,
     * and drops alpha. For example, red 0 and red 200 at ratio 0.25 give (int) 50.
     */
    private int blendColors(int fromColor, int toColor, float ratio) {
        return Color.rgb((int) ((Color.red(toColor) * ratio) + (Color.red(fromColor) * (1.0f - ratio))), (int) ((Color.green(toColor) * ratio) + (Color.green(fromColor) * (1.0f - ratio))), (int) ((ratio * Color.blue(toColor)) + (Color.blue(fromColor) * (1.0f - ratio))));
    }

    /**
     * Sorts in place into ascending order by swapping neighbours. After pass i the largest i + 1
     * values sit at the end, so each pass scans one element fewer.
     */
    private void bubbleSort(int[] values) {
        int length = values.length;
        for (int i = 0; i < length - 1; i++) {
            for (int j = 0; j < (length - i) - 1; j++) {
                int left = values[j];
                int nextIndex = j + 1;
                int right = values[nextIndex];
                if (left > right) {
                    values[j] = right;
                    values[nextIndex] = left;
                }
            }
        }
    }

    /**
     * Draws a glowing piece of the path that starts startOffset along it and runs for up to length
     * pixels: a soft halo disc at the piece's midpoint, a wide blurred stroke and a sharp 6 px
     * core, all in glowColor. Style, stroke width, mask filter, anti-aliasing and dithering are
     * saved and restored so the caller's next curve keeps its 5 px unblurred stroke. The color is
     * not among the saved settings and stays glowColor.
     */
    private void drawGlowSegment(Canvas canvas, Paint paint, Path path, float startOffset, float length, int glowColor) {
        // 保存当前画笔设置
        Paint.Style originalStyle = paint.getStyle();
        float originalStrokeWidth = paint.getStrokeWidth();
        MaskFilter originalMaskFilter = paint.getMaskFilter();
        boolean originalAntiAlias = paint.isAntiAlias();
        boolean originalDither = paint.isDither();
        
        // 设置抗锯齿和抖动效果
        paint.setAntiAlias(true);
        paint.setDither(true);
        
        // 创建一个临时图层来绘制发光效果
        canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        
        // 获取路径上指定位置的段落
        PathMeasure pathMeasure = new PathMeasure(path, false);
        Path segmentPath = new Path();
        // Clamps the end to the path length, so a piece asked to run past the end stops there.
        float endOffset = Math.min(startOffset + length, pathMeasure.getLength());
        pathMeasure.getSegment(startOffset, endOffset, segmentPath, true);
        
        // 绘制发光点（一个小圆点）
        float[] position = new float[2];
        float[] tangent = new float[2];
        PathMeasure segmentMeasure = new PathMeasure(segmentPath, false);
        float segmentLength = segmentMeasure.getLength();
        // A piece of 1 px or less gets no halo disc, only the strokes.
        if (segmentLength > 1.0f) {
            segmentMeasure.getPosTan(segmentLength / 2.0f, position, tangent);
            paint.setStyle(Paint.Style.FILL);
            paint.setMaskFilter(new BlurMaskFilter(20.0f, BlurMaskFilter.Blur.NORMAL));
            paint.setColor(Color.argb(60, Color.red(glowColor), Color.green(glowColor), Color.blue(glowColor)));
            canvas.drawCircle(position[0], position[1], 25.0f, paint);
        }
        
        // 绘制发光路径
        paint.setStyle(Paint.Style.STROKE);
        
        // 发光效果
        paint.setMaskFilter(new BlurMaskFilter(10.0f, BlurMaskFilter.Blur.NORMAL));
        paint.setStrokeWidth(20.0f);
        paint.setColor(Color.argb(120, Color.red(glowColor), Color.green(glowColor), Color.blue(glowColor)));
        canvas.drawPath(segmentPath, paint);
        
        // 中心亮线条
        paint.setMaskFilter(null);
        paint.setStrokeWidth(6.0f);
        paint.setColor(glowColor);
        canvas.drawPath(segmentPath, paint);
        
        // 恢复画布和画笔设置
        canvas.restore();
        paint.setStyle(originalStyle);
        paint.setStrokeWidth(originalStrokeWidth);
        paint.setMaskFilter(originalMaskFilter);
        paint.setAntiAlias(originalAntiAlias);
        paint.setDither(originalDither);
    }

    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> additionalInfo, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect bound, int[] colors, Map<String, Integer> result, Context context) {
        // Keeps the context in the inherited field, the one createOptions hands to
        // BaseCreatorFactory and IconUtils.
        this.context = context;
        MorePathsOptions options = (MorePathsOptions) getOptions();

        int bitmapWidth = bound.width(), bitmapHeight = bound.height();

        // sourceBitmap is the returned image. drawBitmap is a transparent scratch surface of the
        // same size that holds a second line layer on its own.
        Bitmap sourceBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Bitmap drawBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Paint paint = ModeArrayProvider.newPaint(true);
        Canvas canvas = new Canvas(sourceBitmap);

        LoggerHolder.logger.tag("测试");
        LoggerHolder.logger.debug("createBitmapImpl: colors= %s", Arrays.toString(colors));

        // The diagonal gradient runs from colors[1] to colors[0]. colors must hold at least five
        // entries, because the cover colors below read indexes 0 to 4.
        int startColor = IconUtils.darkenColor(1.0f, colors[1]);
        int endColor = IconUtils.darkenColor(1.0f, colors[0]);
        
        int randomBlurIndex = options.randomBlurIndex;
        
        int[] linearDrawables = MobileAdsSdk.blurDrawables;
        // A stored index outside 0 to 5 is replaced with a random one, keeping the lookup within
        // the range createOptions produces with nextInt(6).
        if (randomBlurIndex >= 6 || randomBlurIndex < 0) {
            randomBlurIndex = BitmapLoader.randomInt(0, 5);
        }

        Bitmap blurBitmap = BitmapFactory.decodeResource(context.getResources(), linearDrawables[randomBlurIndex]);
        blurBitmap = MobileAdsSdk.blur(context, blurBitmap, 2);

        //绘制背景
        if (options.backgroundGradient) {
            LinearGradient gradient = new LinearGradient(0, 0, bitmapWidth, bitmapHeight,
                    new int[]{startColor, endColor}, new float[]{0, 1}, Shader.TileMode.CLAMP);
            paint.setShader(gradient);
            canvas.drawRect(0, 0, bitmapWidth, bitmapHeight, paint);
            paint.setShader(null);
        }
        else {
            canvas.drawBitmap(blurBitmap, null,
                    new Rect(0, 0, bitmapWidth, bitmapHeight),
                    paint);
        }

        int gapWidth, gapHeight, extraWidth, extraHeight;
        int parallaxCount = 2;

        // Parallax layers are 1.5 times the output size: the image area plus a quarter margin on
        // each side. For example, width 1080 gives 1620 with extraWidth 270. Line layers are
        // stretched to fill this size, while stickers are shifted by the margins.
        gapWidth = (int) (bitmapWidth * 1.5f);
        gapHeight = (int) (bitmapHeight * 1.5f);
        extraWidth = (int) (bitmapWidth * 0.25f);
        extraHeight = (int) (bitmapHeight * 0.25f);

        ArrayList<Bitmap> parallaxBitmaps = new ArrayList<>();
        Bitmap parallaxBitmap = Bitmap.createBitmap(gapWidth, gapHeight, Bitmap.Config.ARGB_8888);
        Canvas parallaxCanvas = new Canvas(parallaxBitmap);

        // The parallax background uses a vertical gradient over the layer height, unlike the
        // diagonal one on the main image.
        if (options.backgroundGradient) {
            //绘制渐变
            LinearGradient gradient = new LinearGradient(0, 0, 0, gapHeight,
                    new int[]{startColor, endColor}, new float[]{0, 1}, Shader.TileMode.CLAMP);
            paint.setShader(gradient);
            parallaxCanvas.drawRect(0, 0, gapWidth, gapHeight, paint);
            paint.setShader(null);
        }
        else {
            parallaxCanvas.drawBitmap(blurBitmap, null, new Rect(0, 0, gapWidth, gapHeight), paint);
        }

        int coverColorsCount = 5;
        int[] coverColors = new int[coverColorsCount];

        // The cover colors are the first five input colors passed through darkenColor with factor
        // 1.5. Every style picks its line colors from these.
        for (int j = 0; j < coverColorsCount; j++) {
            int coverColor = IconUtils.darkenColor(1.5f, colors[j]);
            coverColors[j] = coverColor;
        }

        // 绘制扭曲的线条
        if(type==1) {
            // Type 1 draws two layers, each from its own point set in options, coloured with
            // consecutive cover colors starting at colorIndex.
            for (int j = 0; j < parallaxCount; j++) {
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(5.0f);
                paint.setPathEffect(new CornerPathEffect(500));

                int[] colorRgb = IconUtils.colorToRgbArray(coverColors[(options.colorIndex + j) % coverColors.length]);

                Path path = new Path();
                // Alpha falls by 40 over the first five passes (165, 125, 85, 45, 5), stays at 5
                // through pass 90, then drops by one per pass down to 0.
                int alpha = 205;

                // The path is never reset, so each pass appends one more polyline and redraws all
                // the earlier ones, building up their opacity. Interior points shift i * 5 pixels
                // toward the middle, reaching 495 px on the last pass, while the first and last
                // points stay fixed.
                for (int i = 0; i < 100; i++) {
                    if (i < 5) {
                        alpha -= 40;
                        paint.setColor(Color.argb(Math.max(alpha, 0), colorRgb[0], colorRgb[1], colorRgb[2]));
                    } else if (i > 90) {
                        alpha--;
                        paint.setColor(Color.argb(Math.max(alpha, 0), colorRgb[0], colorRgb[1], colorRgb[2]));
                    }

                    // Each polyline starts on the top edge, directly above its first point.
                    path.moveTo(options.pointsX[j][0], 0);

                    for (int k = 0; k < options.pointCount[j]; k++) {
                        int x = options.pointsX[j][k];
                        if (k == 0 || k == options.pointCount[j] - 1) {
                            path.lineTo(x, options.pointsY[j][k]);
                        } else {
                            if (x > bitmapWidth / 2) {
                                path.lineTo(x - i * 5, options.pointsY[j][k]);
                            } else {
                                path.lineTo(x + i * 5, options.pointsY[j][k]);
                            }
                        }
                    }
                    canvas.drawPath(path, paint);
                }

                // The reset clears the stroke style, width and corner effect before the bitmap
                // copies below.
                paint.reset();
                paint.setAntiAlias(true);

                // After layer 0, the background plus its lines are stretched into the first
                // parallax bitmap, and the canvas is pointed at the empty drawBitmap so layer 1 is
                // drawn alone. After layer 1, that layer is composited onto sourceBitmap and also
                // copied, by itself, into a fresh parallax bitmap.
                if (j == 0) {
                    canvas.setBitmap(drawBitmap);
                    parallaxCanvas.drawBitmap(sourceBitmap, null, new Rect(0, 0,
                            gapWidth, gapHeight), paint);
                } else {
                    canvas.setBitmap(sourceBitmap);
                    canvas.drawBitmap(drawBitmap, 0, 0, paint);

                    parallaxBitmap = Bitmap.createBitmap(gapWidth, gapHeight, Bitmap.Config.ARGB_8888);
                    parallaxCanvas.setBitmap(parallaxBitmap);
                    parallaxCanvas.drawBitmap(drawBitmap, null, new Rect(0, 0,
                            gapWidth, gapHeight), paint);
                }

                parallaxBitmaps.add(parallaxBitmap);
            }
        }
        else if(type==4) {
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(5.0f);
            int index = options.colorIndex;
            int color = coverColors[index % coverColors.length];

            // arr holds a start point on the top edge followed by one entry for each point of path
            // 0.
            float[][] arr = new float[options.pointCount[0] + 1][2];

            // 绘制发光线条的条数
            for (int j = 0; j < 5; j++) {
                Path path = new Path();
                int colorIndex = j % coverColorsCount;  //主颜色

                int offsetLineCount = 5;    //偏移线数量
                int offsetLineIndex = Math.min(j + 5, offsetLineCount);  //偏移线索引
                int offsetLineLength = (j * 100) / offsetLineCount;      //偏移线长度
                int offsetLineDistance = offsetLineLength * offsetLineIndex;    //偏移线距离

                paint.setColor(coverColors[colorIndex]);

                //设置起始点
                int x = options.pointsX[0][0];
                arr[0][0] = x;
                arr[0][1] = 0;

                for (int k = 0; k < options.pointCount[0]; k++) {

                    x = options.pointsX[0][k];
                    //起始与结束点
                    if (k == 0 || k == options.pointCount[0] - 1) {
                        arr[k + 1][0] = x;
                        arr[k + 1][1] = options.pointsY[0][k];
                    }
                    else {
                        //偏移方向判断
                        if (x > bitmapWidth / 2) {
                            arr[k + 1][0] = x - offsetLineDistance;
                            arr[k + 1][1] = options.pointsY[0][k];
                        }
                        else {
                            arr[k + 1][0] = x + offsetLineDistance;
                            arr[k + 1][1] = options.pointsY[0][k];
                        }
                    }
                }

                // 绘制曲线
                path.moveTo(arr[0][0], arr[0][1]);

                for (int i = 1; i < arr.length; i++) {
                    float currentX = arr[i][0];
                    float currentY = arr[i][1];
                    float previousX = arr[i - 1][0];
                    float previousY = arr[i - 1][1];

                    // 计算控制点
                    float controlX1 = 0, controlY1 = 0, controlX2 = 0, controlY2 = 0;

                    // Middle segments take their tangents from a quarter of the chord between the
                    // neighbouring points. The first segment eases out of the start point and the
                    // last eases into the end point. The middle case can read arr[i - 2] and arr[i
                    // + 1] because indexes 1 and arr.length - 1 are handled above.
                    if (i == 1) { // 起始点
                        controlX1 = previousX;
                        controlY1 = previousY;
                        controlX2 = previousX + (currentX - previousX) * 0.5f;
                        controlY2 = previousY + (currentY - previousY) * 0.5f;
                    } else if (i == arr.length - 1) { // 结束点
                        float pPrevPrevX = arr[i - 2][0];
                        float pPrevPrevY = arr[i - 2][1];
                        controlX1 = previousX + (currentX - pPrevPrevX) * 0.3f;
                        controlY1 = previousY + (currentY - pPrevPrevY) * 0.3f;
                        controlX2 = currentX;
                        controlY2 = currentY;
                    } else { // 中间点
                        float pPrevPrevX = arr[i - 2][0];
                        float pPrevPrevY = arr[i - 2][1];
                        float nextP1X = arr[i + 1][0];
                        float nextP1Y = arr[i + 1][1];

                        controlX1 = previousX + (currentX - pPrevPrevX) * 0.25f;
                        controlY1 = previousY + (currentY - pPrevPrevY) * 0.25f;
                        controlX2 = currentX - (nextP1X - previousX) * 0.25f;
                        controlY2 = currentY - (nextP1Y - previousY) * 0.25f;
                    }

                    path.cubicTo(controlX1, controlY1, controlX2, controlY2, currentX, currentY);
                }

                // 绘制最终路径
                canvas.drawPath(path, paint);

                // Adds BitmapLoader.randomInt(1, 3) highlights spaced evenly along the curve. For
                // example, two highlights on a 3000 px curve start at 1000 and 2000.
                int randomPathCount = BitmapLoader.randomInt(1, 3);

                PathMeasure pathMeasure = new PathMeasure(path, false);
                float totalLength = pathMeasure.getLength();

                for (int k = 0; k < randomPathCount; k++) {
                    // 在路径上均匀选取起点，长度随机
                    float startD = (k + 1.0f) / (randomPathCount + 1) * totalLength;
                    // Each highlight is at least 20 and under 50 pixels long, and is shortened if
                    // it would pass the curve's end.
                    float segmentLength = (float)(Math.random() * 30) + 20; // 20-50的随机长度

                    if (startD + segmentLength > totalLength) {
                        segmentLength = totalLength - startD;
                    }

                    // 调用drawGlowSegment绘制发光效果
                    drawGlowSegment(canvas, paint, path, startD, segmentLength, coverColors[colorIndex]);
                }
            }

            paint.reset();

            // This style produces one parallax layer: the finished image stretched over the
            // background already in the parallax bitmap.
            canvas.setBitmap(drawBitmap);
            parallaxCanvas.drawBitmap(sourceBitmap, null, new Rect(0, 0,
                    gapWidth, gapHeight), paint);

            parallaxBitmaps.add(parallaxBitmap);
        }
        else {
            // These types draw lineCount lines per layer. Types 3, 5 and 6 stop after layer 0 and
            // produce one parallax bitmap; the others produce two.
            int offsetDistance = options.offset;
            int lineCount = options.lineCount;

            for (int j = 0; j < parallaxCount; j++) {

                if (j == 1&&(type==3||type==5||type==6)) break;

                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);

                // Type 6 uses thick 40 px ribbons instead of 4 px lines.
                if(type==6){
                    paint.setStrokeWidth(40.0f);
                }
                else{
                    paint.setStrokeWidth(4.0f);
                }

                paint.setPathEffect(new CornerPathEffect(500));

                int[] colorRgb = IconUtils.colorToRgbArray(coverColors[(options.colorIndex + j) % coverColors.length]);

                for (int i = 0; i < lineCount; i++) {
                    Path path = new Path();

                    if(type==2) {
                        paint.setColor(Color.argb(Math.max(255 - i * 5, 0), colorRgb[0], colorRgb[1], colorRgb[2]));
                    }
                    else{
                        if(i>lineCount*4/5) {
                            paint.setColor(coverColors[4]);
                        }
                        else if(i>lineCount*3/5) {
                            paint.setColor(coverColors[3]);
                        }
                        else if(i>lineCount*2/5) {
                            paint.setColor(coverColors[2]);
                        }
                        else if(i>lineCount/5){
                            paint.setColor(coverColors[1]);
                        }
                        else{
                            paint.setColor(coverColors[0]);
                        }
                    }

                    if(type==6){
                        // Type 6 lines get a soft dark shadow; the paint.reset after the loop
                        // removes it.
                        int shadowColor = Color.argb(90, 0, 0, 0);
                        paint.setShadowLayer(3f,0f,0,shadowColor);
                    }

                    path.moveTo(options.pointsX[j][0], 0);

                    for (int k = 0; k < options.pointCount[j]; k++) {
                        int x = options.pointsX[j][k];
                        if (k == 0 || k == options.pointCount[j] - 1) {
                            path.lineTo(x, options.pointsY[j][k]);
                        } else {
                            if(type==5) {
                                // Type 5 moves every interior point right by offset * i, with no
                                // dependence on which side the point lies.
                                path.lineTo(x + offsetDistance * i, options.pointsY[j][k]);
                            }
                            else{
                                // Otherwise interior points move toward the middle by min(i + 5,
                                // lineCount) * offset * i / lineCount in integer arithmetic, so
                                // spacing widens for later lines. For example, offset 10, 30 lines
                                // and i = 20 give 25 * 200 / 30 = 166.
                                if (x > bitmapWidth / 2) {
                                    int arg2 = Math.min(i + 5, lineCount);
                                    int arg1 = offsetDistance * i;
                                    path.lineTo(x - arg2 * arg1 / lineCount, options.pointsY[j][k]);
                                } else {
                                    int arg2 = Math.min(i + 5, lineCount);
                                    int arg1 = offsetDistance * i;
                                    path.lineTo(x +(arg2*arg1/lineCount),options.pointsY[j][k]);
                                }
                            }
                        }
                    }
                    canvas.drawPath(path, paint);
                }

                paint.reset();

                if (j == 0) {
                    canvas.setBitmap(drawBitmap);
                    parallaxCanvas.drawBitmap(sourceBitmap, null, new Rect(0, 0,
                            gapWidth, gapHeight), paint);
                } else {
                    canvas.setBitmap(sourceBitmap);
                    canvas.drawBitmap(drawBitmap, 0, 0, paint);

                    parallaxBitmap = Bitmap.createBitmap(gapWidth, gapHeight, Bitmap.Config.ARGB_8888);
                    parallaxCanvas.setBitmap(parallaxBitmap);
                    parallaxCanvas.drawBitmap(drawBitmap, null, new Rect(0, 0,
                            gapWidth, gapHeight), paint);
                }

                parallaxBitmaps.add(parallaxBitmap);
            }
        }

        // The constructor enables parallax, so the collected layers normally reach
        // saveBitmapToGif.
        if (hasParallax) {
            saveBitmapToGif(parallaxBitmaps, context);
        }

        //绘制贴纸
        if (showSticker && IconUtils.hasSticker(context)) {
            ArrayList<Bitmap> stickerBitmaps = ModeArrayProvider.newBitmapList(paint, true);
            String str = IconUtils.getStickerIndex(context);
            // The sticker setting is a slash-separated list of indexes. Entries of 0 are skipped,
            // and a non-numeric entry makes parseInt throw NumberFormatException.
            String[] types = str.split("/");

            for (String type : types) {
                int i = Integer.parseInt(type);
                if (i == 0) continue;

                Bitmap bitmap = StickerAdapter.loadStickerBitmap(i, context);
                if (bitmap != null) {
                    int x, y, size;
                    x = IconUtils.getStickerX(i, context);
                    y = IconUtils.getStickerY(i, context);
                    size = IconUtils.getStickerSize(i, context);
                    int metricsHeight = context.getResources().getDisplayMetrics().heightPixels;

                    // Stored y positions are relative to the display height, so they are rescaled
                    // to the bitmap. For example, y 960 on a 1920 px display in a 2400 px bitmap
                    // becomes 1200. x and size are used unscaled.
                    y = (y * bitmapHeight) / metricsHeight;
                    Rect realLocation = new Rect(x, y, x + size, y + size);

                    // After the line styles, the main canvas may still target drawBitmap, so it is
                    // pointed back at sourceBitmap before drawing.
                    canvas.setBitmap(sourceBitmap);
                    float rotation = IconUtils.getStickerRotation(i, context);
                    canvas.rotate(rotation, x + (size / 2.0f), y + (size / 2.0f));
                    canvas.drawBitmap(bitmap, null, realLocation, paint);

                    // Each sticker also gets its own transparent parallax layer. There it is drawn
                    // shifted by the quarter margins and rotated about its own centre.
                    Bitmap bitmap1 = Bitmap.createBitmap(gapWidth, gapHeight, Bitmap.Config.ARGB_8888);
                    parallaxCanvas.setBitmap(bitmap1);
                    rotation = IconUtils.getStickerRotation(i, context);
                    parallaxCanvas.rotate(rotation, x + (size / 2.0f) + extraWidth, y + (size / 2.0f) + extraHeight);
                    parallaxCanvas.drawBitmap(bitmap, null, new Rect(realLocation.left + extraWidth,
                            realLocation.top + extraHeight,
                            realLocation.right + extraWidth,
                            realLocation.bottom + extraHeight), paint);
                    stickerBitmaps.add(bitmap1);
                }
            }
            // Sticker layers are saved only when at least one sticker bitmap was loaded.
            if (CollectionUtils.isNotEmpty(stickerBitmaps)) {
                saveSticker(stickerBitmaps, context);
            }
        }

        return sourceBitmap;
    }

    @Override
    public Options createOptions() {
        MorePathsOptions options = new MorePathsOptions();
        options.colorsCount = 2;
        options.colorIndex = BitmapLoader.randomInt(0,4);
        BaseCreatorFactory.init(context);
        options.baseBitmapCreator = BaseCreatorFactory.instance.newBitmapCreator(null);
        options.backgroundCreatorName = options.baseBitmapCreator.getClass().getSimpleName();
        options.backgroundCreatorOptions = options.baseBitmapCreator.getOptions().toJson();
        options.randomBlurIndex = new Random().nextInt(6);
        options.backgroundGradient = BitmapLoader.randomBoolean();

        // The loop below replaces these inner arrays with ones sized to each path's point count.
        options.pointsX = new int[2][2];
        options.pointsY = new int[2][2];
        options.pointCount = new int[2];

        for (int k = 0; k < 2; k++) {

            options.pointCount[k] = BitmapLoader.randomInt(4, 5);
            options.pointsX[k] = new int[options.pointCount[k]];
            options.pointsY[k] = new int[options.pointCount[k]];
        }

        int screenWidth = IconUtils.getScreenWidth(context);
        int screenHeight = IconUtils.getScreenHeight(context);

        // Every path ends at the same y, between the bottom of the screen and 200 px below it.
        int y = BitmapLoader.randomInt(screenHeight, screenHeight + 200);

        for (int k = 0; k < options.pointsX.length; k++) {
            for (int i = 0; i < options.pointsX[k].length; i++) {
                // x zigzags: the first point lies anywhere from 200 px left of the screen to 200
                // px right of it, and each later point falls in the half opposite its predecessor.
                if (i == 0) {
                    options.pointsX[k][i] = BitmapLoader.randomRange(-200, screenWidth + 200);
                } else {
                    if (options.pointsX[k][i - 1] > screenWidth / 2) {
                        options.pointsX[k][i] = BitmapLoader.randomRange(-200, screenWidth / 2);
                    } else {
                        options.pointsX[k][i] = BitmapLoader.randomRange(screenWidth / 2, screenWidth + 200);
                    }
                }

                if (i == 0) {
                    options.pointsY[k][i] = BitmapLoader.randomRange(-200, 0);
                } else if (i == options.pointsY[k].length - 1) {
                    options.pointsY[k][i] = y;
                } else {
                    // 按平均间隔取基准值，再上下随机浮动
                    int base = (y - options.pointsY[k][0]) / options.pointCount[k] * i;
                    options.pointsY[k][i] = BitmapLoader.randomInt(base - 100, base + 100);
                }
            }

            //冒泡排序
            bubbleSort(options.pointsY[k]);
        }

        // Defaults are an offset of 5 to 15 px and 30 to 50 lines. The constructor replaces them
        // for type 6 when there is no cache file name.
        options.offset = BitmapLoader.randomInt(5, 15);
        options.lineCount = BitmapLoader.randomInt(30, 50);

        return options;
    }


    @Override
    public Class getOptionsClass() {
        return MorePathsOptions.class;
    }
}
