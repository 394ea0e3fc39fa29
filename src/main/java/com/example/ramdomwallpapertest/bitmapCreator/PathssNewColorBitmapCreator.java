/*
 * Fills each path of a randomly chosen set in its own colour, cycling through the colors array,
 * onto a bitmap the size of the rect. Each path is also drawn into its own enlarged layer for
 * saveBitmapToGif to use in the parallax effect. createOptions stores random PathssNewOptions
 * values. createBitmapImpl casts getOptions() to that type and reads the path set, both offsets
 * and the stroke width. It moves each parsed path by the negated offsets before filling it. Any
 * stickers the user has chosen are drawn onto the output, and each is also drawn, shifted to match
 * the path layers, into its own layer that is passed to saveSticker.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.Options.PathsOptions;
import com.example.ramdomwallpapertest.Options.PathssNewOptions;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import com.midelor.util.PathUtils;
import unnamed.IconUtils;
import unnamed.ModeArrayProvider;
import unnamed.RandomUtils;
import unnamed.StickerAdapter;

public class PathssNewColorBitmapCreator extends BitmapCreator {

    /**
     * Parallax is switched on here, so the path layers go to saveBitmapToGif unless hasParallax is
     * changed later.
     */
    public PathssNewColorBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        this.hasParallax = true;
    }

    /**
     * Returning false makes createOptions set strokeWidth to 1.
     */
    public boolean hasShadow() {
        return false;
    }

    /**
     * This entry point returns null; createBitmapImpl does the drawing.
     */
    @Override
    public Bitmap createBitmap(Rect bounds, int[] colors, Map<String, Object> objectMap, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect rect, int[] colors, Map<String, Integer> intMap, Context context) {
        // Stored so that createOptions can read screen width and height through this.context.
        this.context = context;
        PathssNewOptions pathssNewOptions = (PathssNewOptions) getOptions();
        int width = rect.width();
        // The height comes from the rect here, so the output, the layer sizes and the sticker
        // scaling all follow the rect rather than the screen.
        int height = rect.height();
        ArrayList<Bitmap> pathLayers = new ArrayList<>();
        String[] pathData = PathssNewOptions.getPath(true)[pathssNewOptions.pathNum];
        String[] paths = new String[pathData.length];
        for (int i = 0; i < pathData.length; i++) {
            paths[i] = pathData[i];
        }
        ArrayList colorArr = new ArrayList();
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap outputBitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(outputBitmap);
        // Each layer is 1.5 times the output width and 1.3 times its height. For example, a
        // 1080×2400 rect gives 1620×3120.
        int screenWidth = (int) (((float) width) * 1.5f);
        int bgHeight = (int) (((float) height) * 1.3f);
        Bitmap bitmapBG = Bitmap.createBitmap(screenWidth, bgHeight, config);
        Canvas canvasBG = new Canvas(bitmapBG);
        int color = colors[0];
        int pathColor = color;
        colorArr.add(Integer.valueOf(color));
        int[] backColor = IconUtils.colorToRgbArray(pathColor);
        IconUtils.brightestColor(backColor);
        backColor[IconUtils.indexOfBrightest(backColor)] = 255;
        Paint paint = ModeArrayProvider.createPaint(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(px(pathssNewOptions.strokeWidth));
        paint.setColor(pathColor);
        Path path = new Path();
        int num = 0;
        // Each path takes the next entry of colors, cycling through all of them.
        for (int pathIndex = 0; pathIndex < paths.length; pathIndex++) {
            String pathString = paths[pathIndex];
            // With three colours, paths 0 to 4 get colors[0], colors[1], colors[2], colors[0] and
            // colors[1].
            pathColor = colors[num % colors.length];
            paint.setColor(pathColor);
            path = PathUtils.parsePathData(pathString);
            // With xOffset 500 and yOffset 600, a point at (700, 900) lands at (200, 300).
            path.offset(-((float) pathssNewOptions.xOffset), -((float) pathssNewOptions.yOffset));
            canvas.drawPath(path, paint);
            // shift the path into the larger parallax layer
            path.offset((float) (width / 4), (float) ((((double) height) * 0.3d) / 2.0d));
            // The earlier shift of width/4 and 0.15 of the height is half of the layer's extra
            // size, so the output area sits centred in the layer. For 1080×2400 the shift is 270
            // and 360.
            Bitmap bA = Bitmap.createBitmap(screenWidth, bgHeight, Bitmap.Config.ARGB_8888);
            new Canvas(bA).drawPath(path, paint);
            // Each path gets its own layer, so the list holds one bitmap per path in drawing
            // order.
            pathLayers.add(bA);
            path.close();
            num++;
        }
        Paint mPaint = new Paint();
        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeWidth(15.0f);
        if (this.hasParallax) {
            // Only the path layers are saved; the output bitmap is returned to the caller.
            saveBitmapToGif(pathLayers, context);
        }
        if (this.showSticker && IconUtils.hasSticker(context)) {
            ArrayList<Bitmap> stickerList = ModeArrayProvider.createBitmapList(mPaint, true);
            // The ids are separated by slashes. A part that is not an int makes Integer.parseInt
            // throw NumberFormatException, and id 0 is skipped.
            for (String stickerIdText : IconUtils.getStickerIndex(context).split("/")) {
                int stickerId = Integer.parseInt(stickerIdText);
                if (stickerId != 0) {
                    Bitmap bitmap = StickerAdapter.loadStickerBitmap(stickerId, context);
                    int sticX = IconUtils.getStickerX(stickerId, context);
                    int sticY = IconUtils.getStickerY(stickerId, context);
                    int sticSize = IconUtils.getStickerSize(stickerId, context);
                    // scale the stored y position to this bitmap's height
                    sticY = (sticY * height) / context.getResources().getDisplayMetrics().heightPixels;
                    // x is used without scaling. For example, a stored y of 1200 on a 2400-pixel
                    // display with a rect height of 2000 gives a top of 1000.
                    Rect rectSticker = new Rect(sticX, sticY, sticX + sticSize, sticY + sticSize);
                    canvas.setBitmap(outputBitmap);
                    // The canvas rotates about the sticker's centre, so the sticker turns in
                    // place.
                    canvas.rotate(IconUtils.getStickerRotation(stickerId, context),
                            ((float) sticX) + (((float) sticSize) / 2.0f),
                            ((float) sticY) + (((float) sticSize) / 2.0f));
                    canvas.drawBitmap(bitmap, null, rectSticker, mPaint);
                    Bitmap BitBG = Bitmap.createBitmap(screenWidth, bgHeight, Bitmap.Config.ARGB_8888);
                    Canvas cvBG = new Canvas(BitBG);
                    // This matches the shift given to the path layers, so the sticker keeps its
                    // position relative to the paths.
                    int screenWidth5 = (int) (((float) width) * 0.25f);
                    int ScreenHeight5 = (int) (((float) height) * 0.15f);
                    cvBG.rotate(IconUtils.getStickerRotation(stickerId, context),
                            ((float) sticX) + (((float) sticSize) / 2.0f) + ((float) screenWidth5),
                            ((float) sticY) + (((float) sticSize) / 2.0f) + ((float) ScreenHeight5));
                    cvBG.drawBitmap(bitmap, null,
                            new Rect(rectSticker.left + screenWidth5,
                                    rectSticker.top + ScreenHeight5,
                                    rectSticker.right + screenWidth5,
                                    rectSticker.bottom + ScreenHeight5), mPaint);
                    stickerList.add(BitBG);
                }
            }
            // saveSticker is called only when the list is not empty.
            if (CollectionUtils.isNotEmpty(stickerList)) {
                saveSticker(stickerList, context);
            }
        }
        return outputBitmap;
    }

    /**
     * Returns a two-element array that holds no bitmaps.
     */
    public Bitmap[] getBitmaps() {
        Bitmap[] bitmapArr = new Bitmap[2];
        return bitmapArr;
    }

    /**
     * Of the values set here, createBitmapImpl reads pathNum, xOffset, yOffset and strokeWidth.
     */
    @Override
    public Options createOptions() {
        PathssNewOptions options = new PathssNewOptions();
        options.colorsCount = RandomUtils.randomInt(2, 4);
        options.strictColorsCount = true;
        options.pathNum = PathssNewOptions.getPathNum();
        options.crazyStrokes = PathsOptions.getCrazyStrokes();
        options.xOffset = RandomUtils.randomInt(100, 1500);
        options.yOffset = RandomUtils.randomInt(500, 800);
        options.isMoreColor = false;
        options.animalId = RandomUtils.randomInt(0, 2);
        // The animal offsets scale with the screen. On a 1080×2400 screen the upper bounds are 432
        // and 266.
        options.animalXOffset = RandomUtils.randomInt(0, (int) (((double) IconUtils.getScreenWidth(this.context)) / 2.5d));
        options.animalYOffset = RandomUtils.randomInt(0, IconUtils.getScreenHeight(this.context) / 9);
        // Because hasShadow returns false, this is always 1.
        options.strokeWidth = hasShadow() ? PathsOptions.getStrokeWidth() : 1;
        return options;
    }

    @Override
    public Class getOptionsClass() {
        return PathssNewOptions.class;
    }
}
