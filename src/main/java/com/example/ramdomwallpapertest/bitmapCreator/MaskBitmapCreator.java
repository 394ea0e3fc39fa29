/*
 * Draws a base wallpaper from another creator, then covers it with a tinted layer that has a round
 * window of radius 400 cleared in the centre. The window is ringed in a second colour, and the
 * base shows through it. createBitmapImpl relies on createOptions having supplied that base
 * creator with its showSticker flag cleared, and it stamps its own stickers on the finished image.
 * When hasParallax is set, saveBitmapToGif gets two layers: the base stretched to 1.5 times the
 * size, then the windowed overlay at that size.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.example.ramdomwallpapertest.Options.MaskOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BaseCreatorFactory;
import unnamed.BitmapLoader;
import unnamed.ModeArrayProvider;
import unnamed.StickerAdapter;
import unnamed.IconUtils;

public class MaskBitmapCreator extends BitmapCreator {
    public MaskBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        // Parallax output is on by default, so both layers are saved unless a caller clears
        // hasParallax.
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
        this.context = context;
        MaskOptions opts = (MaskOptions) getOptions();

        // The base bitmap sets the output size and is also the bitmap returned, with the overlay
        // composited onto it.
        Bitmap baseBitmap = opts.baseBitmapCreator.createBitmapImpl(viewport, colorArr, idFlagMap2, context);
        int screenWidth = baseBitmap.getWidth();
        int screenHeight = baseBitmap.getHeight();
        Paint paint = ModeArrayProvider.createPaint(true);

        //视差
        int screenWidthParallax = (int)(1.5f * (float)screenWidth);   // 横向视差效果
        int screenHeightParallax = (int)(1.5f * (float)screenHeight);   // 纵向视差效果

        ArrayList<Bitmap> parallaxBitmaps = new ArrayList<>();
        Bitmap baseBitmap_parallax = Bitmap.createBitmap(screenWidthParallax, screenHeightParallax, Bitmap.Config.ARGB_8888);
        Canvas outputCanvas_parallax = new Canvas(baseBitmap_parallax);
        // The quarter-size units are used only to shift stickers into the centred screen area of
        // the 1.5x layers.
        int heightUnit = (int)(0.25f * (float)screenHeight);
        int widthUnit = (int)(0.25f * (float)screenWidth);
        // First parallax layer: the whole base image stretched, not cropped, to the 1.5x size. The
        // canvas then moves to a fresh bitmap for the overlay layer.
        outputCanvas_parallax.drawBitmap(baseBitmap, null, new Rect(0,0,screenWidthParallax,screenHeightParallax), paint);
        parallaxBitmaps.add(baseBitmap_parallax);
        baseBitmap_parallax = Bitmap.createBitmap(screenWidthParallax, screenHeightParallax, Bitmap.Config.ARGB_8888);
        outputCanvas_parallax.setBitmap(baseBitmap_parallax);
        Bitmap backBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        Canvas mCanvas_back = new Canvas(backBitmap);
        // The tint is colorArr[0] lightened by 20 per channel, capped at 255, at alpha 200. For
        // example, (250,10,100) becomes (255,30,120).
        int[] rgb = IconUtils.colorToRgbArray(colorArr[0]);
        paint.setColor(Color.argb(200, Math.min(rgb[0] + 20, 255), Math.min(rgb[1] + 20, 255), Math.min(rgb[2] + 20, 255)));
        mCanvas_back.drawRect(0, 0, (float)screenWidth, (float)screenHeight, paint);
        outputCanvas_parallax.drawRect(0, 0, (float)screenWidthParallax, (float)screenHeightParallax, paint);
        paint.setColor(Color.BLACK);
        // A black circle blurred with NORMAL at radius 80 leaves a dark soft halo reaching past
        // the window edge.
        paint.setMaskFilter(new BlurMaskFilter(80f, BlurMaskFilter.Blur.NORMAL));
        mCanvas_back.drawCircle((float)screenWidth/2, (float)screenHeight/2, 400, paint);
        outputCanvas_parallax.drawCircle((float)screenWidthParallax/2, (float)screenHeightParallax/2, 400, paint);

        paint.setMaskFilter(null);
        // SRC_OUT with a transparent colour clears every pixel the circle covers, punching the
        // window through the tint and the inner halo. The radius stays 400 on the 1.5x layer, so
        // the window there is relatively smaller.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        paint.setColor(Color.TRANSPARENT);
        mCanvas_back.drawCircle((float)screenWidth/2, (float)screenHeight/2, 400, paint);
        outputCanvas_parallax.drawCircle((float)screenWidthParallax/2, (float)screenHeightParallax/2, 400, paint);

        // reset drops SRC_OUT before the outline is drawn; the ring colour needs colorArr to hold
        // at least two entries.
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4.0f); // 设置线条宽度
        paint.setColor(colorArr[1]); // 设置线条颜色
        paint.setAntiAlias(true);
        mCanvas_back.drawCircle((float)screenWidth/2, (float)screenHeight/2, 400, paint);
        outputCanvas_parallax.drawCircle((float)screenWidthParallax/2, (float)screenHeightParallax/2, 400, paint);
        parallaxBitmaps.add(baseBitmap_parallax);
        Canvas mCanvas = new Canvas(baseBitmap);
        // Reset again so backBitmap is composited with normal blending and the base shows through
        // the cleared window.
        paint.reset();
        paint.setAntiAlias(true);
        mCanvas.drawBitmap(backBitmap, 0, 0, paint);
        if (hasParallax) {
            saveBitmapToGif(parallaxBitmaps, context);
        }
        if (showSticker && IconUtils.hasSticker(context)) {
            //在最上面加上sticker
            ArrayList<Bitmap> stickerBitmaps = ModeArrayProvider.createStickerList(paint, true);

            String fullString = IconUtils.getStickerIndex(context);
            String parts[] = fullString.split("/");

            for (String part: parts) {
                // Parts come from splitting on '/'; Integer.parseInt throws on non-numeric text,
                // and index 0 is skipped.
                int stickerIndex = Integer.parseInt(part);
                if (stickerIndex != 0) {
                    Bitmap stickerBitmap = StickerAdapter.loadStickerBitmap(stickerIndex, context);
                    // 获取 X 和 Y 偏移量
                    int xOffset = IconUtils.getStickerX(stickerIndex, context);
                    int yOffset = IconUtils.getStickerY(stickerIndex, context);
                    int size = IconUtils.getStickerSize(stickerIndex, context);
                    // Rescales y from the display height to the base bitmap's height. For example,
                    // 960 on a 2400-pixel display becomes 768 on a 1920-pixel bitmap; x is left as
                    // is.
                    yOffset = yOffset * screenHeight / context.getResources().getDisplayMetrics().heightPixels;
                    Rect destRect = new Rect(xOffset, yOffset, xOffset + size, yOffset + size);
                    mCanvas.setBitmap(baseBitmap);
                    // 获取旋转角度
                    float rotationAngle = IconUtils.getStickerRotation(stickerIndex, context);
                    float halfSize = size / 2.0f;
                    // 计算旋转中心点
                    float rotationCenterX = xOffset + halfSize;
                    float rotationCenterY = yOffset + halfSize;
                    // 旋转画布
                    mCanvas.rotate(rotationAngle, rotationCenterX, rotationCenterY);
                    // 绘制贴纸 bitmap
                    mCanvas.drawBitmap(stickerBitmap, null, destRect, paint);

                    // Each sticker gets its own transparent 1.5x bitmap, drawn one unit right and
                    // down so it lines up with the centred screen area of the parallax layers.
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
                    outputCanvas_parallax.drawBitmap(stickerBitmap, null, destRect1, paint);
                    stickerBitmaps.add(outputBitmap_temp1);


                }
            }
            if (CollectionUtils.isNotEmpty(stickerBitmaps)) {
                saveSticker(stickerBitmaps, context);
            }
        }
        return baseBitmap;
    }

    @Override
    public Options createOptions() {
        // colorsCount is drawn with randomInt(2, 5). showSticker is switched off on the base
        // creator, whose bitmap this class then stamps its own stickers onto.
        MaskOptions opts = new MaskOptions();
        opts.colorsCount = BitmapLoader.randomInt(2, 5);
        BaseCreatorFactory.init(context);
        opts.baseBitmapCreator = BaseCreatorFactory.sInstance.create(null);
        opts.baseBitmapCreator.showSticker = false;
        return opts;
    }

    @Override
    public Class getOptionsClass() {
        return MaskOptions.class;
    }
}
