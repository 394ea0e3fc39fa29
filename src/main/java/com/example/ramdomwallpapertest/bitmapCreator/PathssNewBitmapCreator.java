/*
 * Fills the output with a brightened version of one chosen colour, then fills each path of a
 * randomly chosen set on top. The brightest RGB channel drops by 25 for each path, so the shapes
 * differ only in that channel. A larger background layer, followed by one screen-sized layer per
 * path, goes to saveBitmapToGif for the parallax effect. Any stickers are then drawn onto the
 * output and, shifted, into enlarged layers passed to saveSticker. createBitmapImpl reads the path
 * set, the horizontal offset and the colour index from the PathssNewOptions returned by
 * getOptions; createOptions fills those fields with random values.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

public class PathssNewBitmapCreator extends BitmapCreator {

    /**
     * Parallax is switched on here, so the layers built in createBitmapImpl reach saveBitmapToGif
     * unless hasParallax is changed later.
     */
    public PathssNewBitmapCreator(Context context, String cacheFileName) {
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
     * This object-map entry point returns null; createBitmapImpl does the drawing.
     */
    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> map, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect rect, int[] colors, Map<String, Integer> map, Context context) {
        this.context = context;
        ArrayList<Bitmap> al = new ArrayList<Bitmap>();
        PathssNewOptions pathssNewOptions = (PathssNewOptions) getOptions();
        int width = rect.width();
        // The height is the device screen height rather than rect.height().
        int height = IconUtils.getScreenHeight(context);
        String[] path = PathssNewOptions.getPath(true)[pathssNewOptions.pathNum];
        String[] pathData = new String[path.length];
        for (int i = 0; i < path.length; i++) {
            pathData[i] = path[i];
        }
        ArrayList arr = new ArrayList();
        Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The background layer is 1.5 times the width and 1.3 times the height of the output. It
        // is filled with the same colour as the output and goes first in the layer list.
        Bitmap backgroundLayer = Bitmap.createBitmap(
                (int) (1.5f * ((float) width)),
                (int) (((float) height) * 1.3f),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        Canvas cvBg = new Canvas(backgroundLayer);
        // colorIndex comes from createOptions, so colors must hold more entries than the largest
        // index drawn.
        int baseColor = colors[pathssNewOptions.colorIndex];
        arr.add(Integer.valueOf(baseColor));
        int[] backColor = IconUtils.colorToRgbArray(baseColor);
        IconUtils.brightestColor(backColor);
        int brightestIndex = IconUtils.indexOfBrightest(backColor);
        // The brightest channel is forced to 255. For example, if the array holds (200, 80, 40) at
        // this point, it becomes (255, 80, 40). That colour then fills both the output and the
        // background layer.
        backColor[brightestIndex] = 255;
        canvas.drawRGB(backColor[0], backColor[1], backColor[2]);
        cvBg.drawRGB(backColor[0], backColor[1], backColor[2]);
        al.add(backgroundLayer);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(px(pathssNewOptions.strokeWidth));
        Path path2 = new Path();
        // Despite its name, alpha holds the value of the brightest channel, not transparency. It
        // starts at 255 and drops by 25 after each path takes its colour, so path k uses 255 −
        // 25k: 255, 230, 205 and 180 for the first four paths.
        int alpha = 255;
        for (int pathIndex = 0; pathIndex < pathData.length; pathIndex++) {
            String pathString = pathData[pathIndex];
            // Path layers are the size of the output, unlike the 1.5 × 1.3 background layer in
            // front of them in the list.
            Bitmap bA = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvasL = new Canvas(bA);
            // The colour is read before the channel is lowered, which is why the first path gets
            // the full 255.
            paint.setColor(IconUtils.toColorInt(backColor));
            // each following layer gets a darker brightest channel
            alpha -= 25;
            backColor[brightestIndex] = alpha;
            path2 = PathUtils.parsePathData(pathString);
            // The shift is horizontal only. With xOffset 300, a point at x 500 lands at 200 and
            // its y is unchanged.
            path2.offset(-((float) pathssNewOptions.xOffset), 0.0f);
            canvas.drawPath(path2, paint);
            canvasL.drawPath(path2, paint);
            al.add(bA);
            path2.close();
        }
        if (this.hasParallax) {
            // The list holds the background layer first and then one layer per path, in drawing
            // order.
            saveBitmapToGif(al, context);
        }
        if (this.showSticker && IconUtils.hasSticker(context)) {
            ArrayList<Bitmap> stickerList = new ArrayList<Bitmap>();
            // stickerList starts empty here, so saveSticker receives only the sticker layers built
            // below.
            Paint mPaint = ModeArrayProvider.createPaint(true);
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
                    // display with a screen height of 2000 gives a top of 1000.
                    Rect rectSticker = new Rect(sticX, sticY, sticX + sticSize, sticY + sticSize);
                    canvas.setBitmap(outputBitmap);
                    // The canvas rotates about the sticker's centre, so the sticker turns in
                    // place.
                    canvas.rotate(IconUtils.getStickerRotation(stickerId, context), ((float) sticX) + (((float) sticSize) / 2.0f), ((float) sticY) + (((float) sticSize) / 2.0f));
                    canvas.drawBitmap(bitmap, null, rectSticker, mPaint);
                    Bitmap BitBG = Bitmap.createBitmap(
                            (int) (1.5f * ((float) width)),
                            (int) (((float) height) * 1.3f),
                            Bitmap.Config.ARGB_8888);
                    Canvas cvBG = new Canvas(BitBG);
                    // This 0.25-width and 0.15-height shift centres the output area in the 1.5 ×
                    // 1.3 layer. For 1080×2400 it is 270 and 360.
                    int screenWidth5 = (int) (((float) width) * 0.25f);
                    int ScreenHeight5 = (int) (((float) height) * 0.15f);
                    cvBG.rotate(IconUtils.getStickerRotation(stickerId, context), ((float) sticX) + (((float) sticSize) / 2.0f) + ((float) screenWidth5), ((float) sticY) + (((float) sticSize) / 2.0f) + ((float) ScreenHeight5));
                    cvBG.drawBitmap(bitmap, null, new Rect(rectSticker.left + screenWidth5, rectSticker.top + ScreenHeight5, rectSticker.right + screenWidth5, rectSticker.bottom + ScreenHeight5), mPaint);
                    stickerList.add(BitBG);
                }
            }
            if (CollectionUtils.isNotEmpty(stickerList)) {
                saveSticker(stickerList, context);
            }
        }
        return outputBitmap;
    }

    /**
     * Draws path set 31 from getPath1(true) into one 1600×2600 bitmap per path. Path i is filled
     * with colorCodeRgb[i % length]. The array must not be empty, because i % 0 throws
     * ArithmeticException.
     */
    public Bitmap[] getBitmaps(int[] colorCodeRgb) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        PathssNewOptions pathssNewOptions = (PathssNewOptions) getOptions();
        String[] path = PathssNewOptions.getPath1(true)[31];
        Bitmap[] bitmaps = new Bitmap[path.length];
        for (int i = 0; i < path.length; i++) {
            Path path3 = PathUtils.parsePathData(path[i]);
            paint.setColor(colorCodeRgb[i % colorCodeRgb.length]);
            paint.setStrokeWidth(20.0f);
            // Setting FILL inside the loop overrides the STROKE set above, so each path is filled
            // and the stroke width of 20 has no effect on it.
            paint.setStyle(Paint.Style.FILL);
            bitmaps[i] = Bitmap.createBitmap(1600, 2600, Bitmap.Config.ARGB_8888);
            new Canvas(bitmaps[i]).drawPath(path3, paint);
        }
        return bitmaps;
    }


    /**
     * Unlike the colour variants, this sets only a horizontal offset (0 to 850) and no yOffset or
     * animal fields.
     */
    @Override
    public Options createOptions() {
        PathssNewOptions options = new PathssNewOptions();
        options.colorsCount = RandomUtils.randomInt(2, 4);
        options.strictColorsCount = true;
        options.pathNum = PathssNewOptions.getPathNum();
        options.crazyStrokes = PathsOptions.getCrazyStrokes();
        options.xOffset = RandomUtils.randomInt(0, 850);
        options.isMoreColor = false;
        options.colorIndex = RandomUtils.randomInt(0, 4);
        // Because hasShadow returns false, this is always 1.
        options.strokeWidth = hasShadow() ? PathsOptions.getStrokeWidth() : 1;
        return options;
    }

    @Override
    public Class getOptionsClass() {
        return PathssNewOptions.class;
    }

}
