/*
 * Draws a random network of glowing dots joined by gradient lines on black, returns a screen-sized
 * bitmap, and, when hasParallax is set, passes a list of larger layers to saveBitmapToGif.
 * createBitmapImpl reads the point positions, link counts and colour count that createOptions
 * stores in LightPointOptions. It also writes each point's chosen colour back into that object for
 * later points to reuse. At the halfway point, the dots drawn so far are passed through
 * MobileAdsSdk.blurBitmap, and the remaining dots are drawn over the result. Stickers are then
 * stamped onto the returned image, each with its own parallax layer handed to saveSticker.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import com.example.ramdomwallpapertest.Options.LightPointOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BaseCreatorFactory;
import unnamed.BitmapLoader;
import unnamed.MobileAdsSdk;
import unnamed.ModeArrayProvider;
import unnamed.StickerAdapter;
import unnamed.IconUtils;

public class LightPointBitmapCreator extends BitmapCreator {
    /**
     * Parallax output is on by default, so createBitmapImpl calls saveBitmapToGif unless a caller
     * clears hasParallax.
     */
    public LightPointBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        hasParallax = true;
    }

    /**
     * Does no drawing and returns null; the image comes only from createBitmapImpl.
     */
    @Override
    public Bitmap createBitmap(Rect viewport, int[] colorArr, Map<String, Object> parallaxParams, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect viewport, int[] colorArr, Map<String, Integer> idFlagMap2, Context context) {
        // Kept on the instance because createOptions reads the context field for the screen size
        // and for BaseCreatorFactory.
        this.context = context;
        LightPointOptions opts = (LightPointOptions) getOptions();
        // The base creator is never drawn in this class; only its hasParallax flag is cleared
        // here.
        opts.baseBitmapCreator.hasParallax = false;
        int screenWidth = viewport.width();
        int screenHeight = viewport.height();
        Bitmap outputBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        Bitmap outputBitmap_temp = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);

        Paint pointPaint = new Paint();
        Paint linePaint = new Paint();
        pointPaint.setAntiAlias(true);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(5f);

        Canvas mCanvas = new Canvas(outputBitmap);
        mCanvas.drawColor(Color.BLACK);

        //视差
        int screenWidthParallax = (int)(1.5f * (float)screenWidth);   // 横向视差效果
        int screenHeightParallax = (int)(1.5f * (float)screenHeight);   // 纵向视差效果
        // The parallax canvas is 1.5 times the screen each way and one unit is a quarter screen.
        // Shifting a point by one unit therefore centres the screen-sized pattern with a
        // quarter-screen margin all round. For a 1080x1920 screen the layer is 1620x2880 and the
        // shift is 270 and 480.
        int widthUnit = (int)(0.25f * (float)screenWidth);
        int heightUnit = (int)(0.25f * (float)screenHeight);
        // Holds the parallax layers back to front: the first half of the points after blurBitmap,
        // then the second half.
        ArrayList<Bitmap> parallaxBitmaps = new ArrayList<>();
        Bitmap outputBitmap_parallax = Bitmap.createBitmap(screenWidthParallax, screenHeightParallax, Bitmap.Config.ARGB_8888);
        Canvas outputCanvas_parallax = new Canvas(outputBitmap_parallax);
        outputCanvas_parallax.drawColor(Color.BLACK);



        // Each point is drawn twice: j == 0 on the screen canvas at its stored position, then j ==
        // 1 on the parallax canvas shifted one unit. The order matters because j == 0 picks the
        // colour that j == 1 reuses.
        for (int i = 0; i < opts.pointNum; i ++) {
            for (int j = 0 ;j <2; j ++) {
                // Runs once, just before point pointNum/2 is drawn. The screen bitmap goes through
                // blurBitmap and is drawn on further. The parallax frame goes through blurBitmap
                // and becomes its own layer, and a fresh transparent bitmap takes the second half.
                if (j == 0 && i == (int) opts.pointNum / 2) {
                    outputBitmap = MobileAdsSdk.blurBitmap(context, outputBitmap, 1);
                    // The canvas is rebound to whatever bitmap blurBitmap returns, so later dots
                    // land on that result.
                    mCanvas.setBitmap(outputBitmap);
                    Bitmap outputBitmap_parallax_blur = MobileAdsSdk.blurBitmap(context, outputBitmap_parallax, 1);
                    parallaxBitmaps.add(outputBitmap_parallax_blur);
                    outputBitmap_parallax = Bitmap.createBitmap(screenWidthParallax, screenHeightParallax, Bitmap.Config.ARGB_8888);
                    outputCanvas_parallax.setBitmap(outputBitmap_parallax);
                }
                int pX = opts.xCenters[i] + j * widthUnit;
                int pY = opts.yCenters[i] + j * heightUnit;
                int pointColor = 0;
                if (j == 0) {
                    // The colour index is drawn from 0..colorsCount-1 as passed to randomInt, so
                    // colorArr needs that many entries. The result is stored so the parallax copy
                    // and later links use the same colour.
                    pointColor = IconUtils.darkenColor(1.5f, colorArr[BitmapLoader.randomInt(0, opts.colorsCount - 1)]);
                    opts.pointColor[i] = pointColor;
                } else {
                    pointColor = opts.pointColor[i];
                }
                pointPaint.setColor(pointColor);
                // A SOLID blur keeps the 13-pixel disc opaque and adds a soft glow of radius 20
                // outside it.
                pointPaint.setMaskFilter(new BlurMaskFilter(20f, BlurMaskFilter.Blur.SOLID));
                if (j == 0) {
                    mCanvas.drawCircle(pX, pY, 13, pointPaint);
                } else {
                    outputCanvas_parallax.drawCircle(pX, pY, 13, pointPaint);
                }
                // Links point i back to up to connectNum[i] earlier points. createOptions keeps
                // that count no larger than i, so i-k never drops below 0.
                if (i > 0) {
                    // In the second half, the loop stops as soon as i-k would fall into the first
                    // half, so no line joins the two layers. For example, with pointNum 40, point
                    // 21 with connectNum 3 links only to point 20.
                    for (int k = 1; k < opts.connectNum[i] + 1 && (i < opts.pointNum/2 || i-k >= opts.pointNum/2); k ++) {
                        int pX_pre = opts.xCenters[i-k] + j * widthUnit;
                        int pY_pre = opts.yCenters[i-k] + j * heightUnit;
                        int pointColor_pre = opts.pointColor[i-k];
                        // When randomChance(0.8f) passes, the gradient's middle stop is the
                        // channel-wise average of both ends at alpha 50, so the line fades midway.
                        // For example, ends (200,100,0) and (100,50,0) give (150,75,0) at alpha
                        // 50. Otherwise the line blends straight from one colour to the other.
                        if (BitmapLoader.randomChance(0.8f)) {
                            int[] color1 = IconUtils.colorToRgbArray(pointColor);
                            int[] color2 = IconUtils.colorToRgbArray(pointColor_pre);
                            int alpha = 50;
                            int red = (color1[0] + color2[0]) / 2;
                            int green = (color1[1] + color2[1]) / 2;
                            int blue = (color1[2] + color2[2]) / 2;
                            int color3 = Color.argb(alpha, red, green, blue);
                            int colors[] = new int[]{pointColor, color3, pointColor_pre};
                            float positions[] = new float[]{0f, 0.5f, 1f};
                            LinearGradient lg = new LinearGradient(pX, pY, pX_pre, pY_pre, colors, positions, Shader.TileMode.CLAMP);
                            linePaint.setShader(lg);
                        } else {
                            LinearGradient lg = new LinearGradient(pX, pY, pX_pre, pY_pre, pointColor, pointColor_pre, Shader.TileMode.CLAMP);
                            linePaint.setShader(lg);
                        }
                        if (j == 0) {
                            mCanvas.drawLine(pX, pY, pX_pre, pY_pre, linePaint);
                        } else {
                            outputCanvas_parallax.drawLine(pX, pY, pX_pre, pY_pre, linePaint);
                        }
                    }
                }
            }
        }
        // The halfway branch fires exactly once for any pointNum of 1 or more, so the list ends
        // with two layers: the first-half frame and this second-half frame.
        parallaxBitmaps.add(outputBitmap_parallax);

        if (hasParallax) {
            saveBitmapToGif(parallaxBitmaps, context);
        }

        if (showSticker && IconUtils.hasSticker(context)) {
            //在最上面加上sticker
            ArrayList<Bitmap> stickerBitmaps = new ArrayList<>();
            Paint stickerPaint = ModeArrayProvider.createPaint(true);

            // The sticker string is a '/'-separated list of indices. Each part goes through
            // Integer.parseInt, which throws on non-numeric text, and index 0 is skipped.
            String fullString = IconUtils.getStickerIndex(context);
            String parts[] = fullString.split("/");

            for (String part: parts) {
                int stickerIndex = Integer.parseInt(part);
                if (stickerIndex != 0) {
                    Bitmap stickerBitmap = StickerAdapter.loadStickerBitmap(stickerIndex, context);
                    // 获取 X 和 Y 偏移量
                    int xOffset = IconUtils.getStickerX(stickerIndex, context);
                    int yOffset = IconUtils.getStickerY(stickerIndex, context);
                    int size = IconUtils.getStickerSize(stickerIndex, context);
                    // Sticker y is rescaled from the display height to this bitmap's height,
                    // multiplying before dividing to keep integer precision. For example, y 960 on
                    // a 2400-pixel display with a 1920-pixel viewport becomes 768. x is not
                    // rescaled.
                    yOffset = yOffset * screenHeight / context.getResources().getDisplayMetrics().heightPixels;
                    Rect destRect = new Rect(xOffset, yOffset, xOffset + size, yOffset + size);
                    mCanvas.setBitmap(outputBitmap);
                    // 获取旋转角度
                    float rotationAngle = IconUtils.getStickerRotation(stickerIndex, context);
                    // The rotation pivot is the centre of destRect, so the sticker turns in place.
                    float halfSize = size / 2.0f;
                    // 计算旋转中心点
                    float rotationCenterX = xOffset + halfSize;
                    float rotationCenterY = yOffset + halfSize;
                    // 旋转画布
                    mCanvas.rotate(rotationAngle, rotationCenterX, rotationCenterY);
                    // 绘制贴纸 bitmap
                    mCanvas.drawBitmap(stickerBitmap, null, destRect, stickerPaint);

                    // Each sticker gets its own transparent parallax-sized bitmap and is drawn one
                    // unit right and down, matching the shifted dots. Each bitmap becomes a
                    // separate entry for saveSticker.
                    Bitmap outputBitmap_temp1 = Bitmap.createBitmap(screenWidthParallax, screenHeightParallax, Bitmap.Config.ARGB_8888);
                    outputCanvas_parallax.setBitmap(outputBitmap_temp1);
                    // 获取旋转角度
                    float rotationAngle1 = IconUtils.getStickerRotation(stickerIndex, context);
                    // 计算旋转中心点
                    float rotationCenterX1 = rotationCenterX + widthUnit;
                    float rotationCenterY1 = rotationCenterY + heightUnit;
                    // 旋转画布
                    outputCanvas_parallax.rotate(rotationAngle1, rotationCenterX1, rotationCenterY1);
                    // 绘制贴纸 bitmap
                    Rect destRect1 = new Rect(destRect.left + widthUnit, destRect.top + heightUnit, destRect.right + widthUnit, destRect.bottom + heightUnit);
                    outputCanvas_parallax.drawBitmap(stickerBitmap, null, destRect1, stickerPaint);
                    stickerBitmaps.add(outputBitmap_temp1);
                }
            }
            if (CollectionUtils.isNotEmpty(stickerBitmaps)) {
                saveSticker(stickerBitmaps, context);
            }
        }
        // Returns the screen-sized image with both halves of dots and any stickers; the parallax
        // layers leave this method only through the save calls.
        return outputBitmap;
    }

    @Override
    public Options createOptions() {
        // Builds the random layout that createBitmapImpl draws. Every array is sized to pointNum,
        // so index i means the same point in each.
        LightPointOptions opts = new LightPointOptions();
        opts.colorsCount = BitmapLoader.randomInt(1, 3);
        BaseCreatorFactory.init(context);
        opts.baseBitmapCreator = BaseCreatorFactory.sInstance.create(null);
        opts.pointNum = BitmapLoader.randomInt(20, 50);
        opts.xCenters = new int[opts.pointNum];
        opts.yCenters = new int[opts.pointNum];
        opts.connectNum = new int[opts.pointNum];
        opts.pointColor = new int[opts.pointNum];
        opts.pointDown = new boolean[opts.pointNum];
        int screenHeight = IconUtils.getScreenHeight(context);
        for (int i = 0; i < opts.pointNum; i ++) {
            // x may land up to 100 pixels beyond either side of the screen width, so some dots and
            // lines run off the edge.
            opts.xCenters[i] = BitmapLoader.randomOffset(-100, IconUtils.getScreenWidth(context) + 100);
            // Point 0 starts within 100 pixels of the top edge, has no links, and heads downward.
            if (i == 0) {
                opts.yCenters[i] = BitmapLoader.randomOffset(-100, 100);
                opts.connectNum[i] = 0;
                opts.pointDown[i] = true;
            } else {
                // 中间一半的点在屏幕下半部分，其余在上半部分
                if (i >= (int)opts.pointNum/4 && i < (int)opts.pointNum*3/4) {
                    if (opts.pointDown[i-1]) {
                        opts.yCenters[i] = opts.yCenters[i-1] + BitmapLoader.randomInt(100, 400);
                    } else {
                        opts.yCenters[i] = opts.yCenters[i-1] - BitmapLoader.randomInt(100, 400);
                    }

                    // Crossing above the midline puts the point just below it, heading down.
                    // Passing 100 below the bottom puts it near the bottom, heading up. The walk
                    // thus bounces inside the lower band.
                    if (opts.yCenters[i] < screenHeight/2) {
                        opts.yCenters[i] = screenHeight/2 + BitmapLoader.randomInt(0, 100);
                        opts.pointDown[i] = true;
                    } else if (opts.yCenters[i] > screenHeight + 100) {
                        opts.yCenters[i] = BitmapLoader.randomInt(screenHeight-100, screenHeight + 100);
                        opts.pointDown[i] = false;
                    } else {
                        opts.pointDown[i] = opts.pointDown[i-1];
                    }
                } else {
                    if (opts.pointDown[i-1]) {
                        opts.yCenters[i] = opts.yCenters[i-1] + BitmapLoader.randomInt(100, 400);
                    } else {
                        opts.yCenters[i] = opts.yCenters[i-1] - BitmapLoader.randomInt(100, 400);
                    }
                    // Mirror of the lower band: crossing below the midline puts the point just
                    // above it, heading up, and going above -100 puts it back near the top,
                    // heading down.
                    if (opts.yCenters[i] > screenHeight/2) {
                        opts.yCenters[i] = screenHeight/2 - BitmapLoader.randomInt(0, 100);
                        opts.pointDown[i] = false;
                    } else if (opts.yCenters[i] < -100) {
                        opts.yCenters[i] = BitmapLoader.randomOffset(-100, 100);
                        opts.pointDown[i] = true;
                    } else {
                        opts.pointDown[i] = opts.pointDown[i-1];
                    }
                }
                // Link counts stay small at the start so every i-k index is valid. Points 1 and 2
                // get 1 link and points 3 to 9 get 1 or 2. From point 10 on, up to 3 links are
                // possible only when randomChance(0.1f) passes.
                if (i < 10) {
                    if (i < 3) {
                        opts.connectNum[i] = 1;
                    } else {
                        opts.connectNum[i] = BitmapLoader.randomInt(1, 2);
                    }
                } else if (BitmapLoader.randomChance(0.1f)) {
                    opts.connectNum[i] = BitmapLoader.randomInt(1, 3);
                } else {
                    opts.connectNum[i] = BitmapLoader.randomInt(1, 2);
                }
            }
        }

        return opts;
    }

    @Override
    public Class getOptionsClass() {
        return LightPointOptions.class;
    }
}
