/*
 * Draws a wallpaper of three coloured wedges that meet at the screen centre over a solid
 * background, plus an enlarged copy for parallax and optional stickers. createOptions picks a
 * random base colour and one of two mirrored layouts, and stores six paths in a ColorfulOptions:
 * 0–2 for the screen-size picture and 3–5 for the same shapes on a layer one and a half times as
 * large. createBitmapImpl reads these back through getOptions, paints both the screen bitmap and
 * the enlarged layer, and hands the layer to saveBitmapToGif. It then draws each configured
 * sticker onto the screen bitmap and onto its own enlarged bitmap, which is passed to saveSticker.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.example.ramdomwallpapertest.Options.ColorfulOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BaseCreatorFactory;
import unnamed.ModeArrayProvider;
import unnamed.NumberUtils;
import unnamed.RandomUtils;
import unnamed.StickerAdapter;
import unnamed.TrianglePathHelper;
import unnamed.IconUtils;

public class ColorfulNewBitmapCreator extends BitmapCreator {
    public ColorfulNewBitmapCreator(Context context, String cacheFileName) {
        // Setting hasParallax here makes createBitmapImpl pass its enlarged layer list to
        // saveBitmapToGif.
        super(context, cacheFileName);
        hasParallax = true;
    }

    /**
     * Rendering for this creator goes through createBitmapImpl; this overload produces no bitmap.
     */
    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> alphaMap, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect rect, int[] colorfulColors, Map<String, Integer> alphaMap, Context context) {
        this.context = context;
        // The cast relies on the options being a ColorfulOptions, the type that createOptions
        // builds and getOptionsClass reports; colorIndex and paths are read from it.
        ColorfulOptions options = (ColorfulOptions)getOptions();
        int width = rect.width();
        int height = rect.height();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(colorfulColors[options.colorIndex]);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The parallax layer is 50% larger in each direction, which leaves a margin of a quarter
        // of the size on each side; for a 1080×1920 rect that is 1620×2880, with x = 270 and y =
        // 480.
        int increasedWidth = (int) (width * (1 + 0.5f));
        int increasedHeight = (int) (height * (1 + 0.5f));
        int x = (int) (width * 0.25f);
        int y = (int) (height * 0.25f);
        ArrayList<Bitmap> baseBitmapList = new ArrayList<>();
        Bitmap moveBitmap0 = Bitmap.createBitmap(increasedWidth, increasedHeight, Bitmap.Config.ARGB_8888);
        Canvas moveCanvas0 = new Canvas(moveBitmap0);
        moveCanvas0.drawColor(colorfulColors[options.colorIndex]);

        // Each wedge colour is the background index plus an offset, wrapped modulo 5, so
        // colorfulColors must hold at least five entries; with colorIndex 3 the background is
        // colour 3 and the wedges use 4, 0 and 1.
        paint.setColor(colorfulColors[(options.colorIndex + 1)%5]);
        // Paths 0–2 were sized from the screen in createOptions, not from rect, so they fill this
        // bitmap exactly only when rect matches the screen size.
        canvas.drawPath(options.paths[0], paint);
        paint.setColor(colorfulColors[(options.colorIndex + 2)%5]);
        canvas.drawPath(options.paths[1], paint);
        paint.setColor(colorfulColors[(options.colorIndex + 3)%5]);
        canvas.drawPath(options.paths[2], paint);

        // the enlarged parallax layer gets the same shapes
        paint.setColor(colorfulColors[(options.colorIndex + 1)%5]);
        moveCanvas0.drawPath(options.paths[3], paint);
        paint.setColor(colorfulColors[(options.colorIndex + 2)%5]);
        moveCanvas0.drawPath(options.paths[4], paint);
        paint.setColor(colorfulColors[(options.colorIndex + 3)%5]);
        moveCanvas0.drawPath(options.paths[5], paint);
        // The layer list passed on holds just this one enlarged bitmap.
        baseBitmapList.add(moveBitmap0);

        if(hasParallax){
            saveBitmapToGif(baseBitmapList, context);
        }

        if(showSticker) {
            if (IconUtils.hasSticker(context)) {
                ArrayList<Bitmap> stickerBitmapList = ModeArrayProvider.createStickerList(paint, true);
                String[] stickerIndex = IconUtils.getStickerIndex(context).split("/");
                // Sticker indices arrive as a slash-separated string; an index of 0 is skipped,
                // and a part that is not a number makes Integer.parseInt throw
                // NumberFormatException.
                for (String sIndex : stickerIndex) {
                    int index = Integer.parseInt(sIndex);
                    if (index == 0) {
                        continue;
                    }
                    Bitmap stickerBitmap = StickerAdapter.loadStickerBitmap(index, context);
                    int normalStickerX = IconUtils.getStickerX(index, context);
                    int normalStickerY = IconUtils.getStickerY(index, context);
                    int normalStickerSize = IconUtils.getStickerSize(index, context);

                    // Only the y coordinate is rescaled from the display height to this bitmap's
                    // height, multiplying before dividing to keep integer precision; a sticker at
                    // y 960 on a 1920-pixel display lands at 480 in a 960-pixel-high bitmap, while
                    // x and size are used unchanged.
                    int currentStickerY = normalStickerY * height / context.getResources().getDisplayMetrics().heightPixels;
                    Rect stickerMoveRect = new Rect(normalStickerX, currentStickerY, normalStickerX + normalStickerSize, currentStickerY + normalStickerSize);
                    canvas.setBitmap(bitmap);
                    float degrees = IconUtils.getStickerRotation(index, context);
                    // The rotation pivots on the sticker's centre, so the sticker turns in place.
                    canvas.rotate(degrees, normalStickerX + normalStickerSize / 2f, currentStickerY + normalStickerSize / 2f);
                    canvas.drawBitmap(stickerBitmap, null, stickerMoveRect, paint);

                    // sticker on the enlarged layer, shifted by the parallax margin
                    Bitmap moveStickerBitmap = Bitmap.createBitmap(increasedWidth, increasedHeight, Bitmap.Config.ARGB_8888);
                    // Each sticker gets a fresh transparent bitmap of the enlarged size, and
                    // moveCanvas0 is redirected to it, so the shapes layer already handed to
                    // saveBitmapToGif receives no further drawing.
                    moveCanvas0.setBitmap(moveStickerBitmap);
                    // Pivot and rectangle are shifted by the margins x and y, so the sticker keeps
                    // its screen position inside the enlarged bitmap; at (100, 200) on a 1080×1920
                    // screen it moves to (370, 680).
                    moveCanvas0.rotate(IconUtils.getStickerRotation(index, context), normalStickerX + normalStickerSize / 2f + x, currentStickerY + normalStickerSize / 2f + y);
                    Rect moveStickerMoveRect = new Rect(stickerMoveRect.left + x, stickerMoveRect.top + y, stickerMoveRect.right + x, stickerMoveRect.bottom + y);
                    moveCanvas0.drawBitmap(stickerBitmap, null, moveStickerMoveRect, paint);
                    stickerBitmapList.add(moveStickerBitmap);
                }
                // saveSticker is skipped when the list ends up empty.
                if (CollectionUtils.isNotEmpty(stickerBitmapList)) {
                    saveSticker(stickerBitmapList, context);
                }
            }
        }
        return bitmap;
    }

    @Override
    public Options createOptions() {
        ColorfulOptions options = new ColorfulOptions();
        BaseCreatorFactory.init(context);
        options.baseBitmapCreator = BaseCreatorFactory.instance.pickCreator(null);
        options.colorIndex = RandomUtils.randomInt(0, 4);
        options.paths = new Path[6];
        int screenWidth = IconUtils.getScreenWidth(context);
        int screenHeight = IconUtils.getScreenHeight(context);
        // The enlarged size and margins repeat the arithmetic of createBitmapImpl but start from
        // the screen size, so paths 3–5 line up with the layer when rect is the screen size.
        int increasedWidth = (int) ((1 + 0.5f) * screenWidth);
        int increasedHeight = (int) ((1 + 0.5f) * screenHeight);
        int x = (int) (screenWidth * 0.25f);
        int y = (int) (screenHeight * 0.25f);
        // Key points for a 1080×1920 screen: topWidthFromLeft 108, topWidthFromRight 972,
        // leftHeightFromTop 768, leftHeightFromBottom 1152.
        int topWidthFromLeft = screenWidth / 10;
        int topWidthFromRight = screenWidth * 9 / 10;
        int leftHeightFromTop = screenHeight * 2 / 5;
        int leftHeightFromBottom = screenHeight * 3 / 5;
        if (RandomUtils.randomBoolean()) {
            // Each of the three shapes has a vertex at the screen centre, (540, 960) in the
            // example, so the wedges meet there; the first runs from the top-left corner along the
            // top to 108 and down the left side to 1152.
            Path path = ModeArrayProvider.createPath(0, 0);
            path.lineTo(topWidthFromLeft, 0);
            path.lineTo(screenWidth / 2f, screenHeight / 2f);
            path.lineTo(0, leftHeightFromBottom);
            path.close();
            options.paths[0] = path;
            path = NumberUtils.createPath(screenWidth, 0, topWidthFromLeft, 0);
            path.lineTo(screenWidth / 2f, screenHeight / 2f);
            path.lineTo(screenWidth, leftHeightFromTop);
            path.close();
            options.paths[1] = path;
            path = ModeArrayProvider.createPath(0, screenHeight);
            path.lineTo(topWidthFromRight, screenHeight);
            TrianglePathHelper.drawTriangle(path, screenWidth / 2f, screenHeight / 2f, 0, leftHeightFromBottom);
            options.paths[2] = path;

            // The enlarged copies add x or y to the inner key points, while zero corners stay put
            // and far edges use the enlarged size; the shared centre becomes (810, 1440), which is
            // the screen centre shifted by the margin (270, 480).
            path = ModeArrayProvider.createPath(0, 0);
            path.lineTo(topWidthFromLeft + x, 0);
            path.lineTo(increasedWidth / 2f, increasedHeight / 2f);
            path.lineTo(0, leftHeightFromBottom + y);
            path.close();
            options.paths[3] = path;
            path = NumberUtils.createPath(increasedWidth, 0, topWidthFromLeft + x, 0);
            path.lineTo(increasedWidth / 2f, increasedHeight / 2f);
            path.lineTo(increasedWidth, leftHeightFromTop + y);
            path.close();
            options.paths[4] = path;
            path = ModeArrayProvider.createPath(0, increasedHeight);
            path.lineTo(topWidthFromRight + x, increasedHeight);
            TrianglePathHelper.drawTriangle(path, increasedWidth / 2f, increasedHeight / 2f, 0, leftHeightFromBottom + y);
            options.paths[5] = path;
        } else {
            // This branch mirrors the first: the 108 and 972 points on the top and bottom edges,
            // and the 768 and 1152 points on the sides, swap roles.
            Path path = ModeArrayProvider.createPath(0, 0);
            path.lineTo(topWidthFromRight, 0);
            path.lineTo(screenWidth / 2f, screenHeight / 2f);
            path.lineTo(0, leftHeightFromTop);
            path.close();
            options.paths[0] = path;
            path = NumberUtils.createPath(screenWidth, 0, topWidthFromRight, 0);
            path.lineTo(screenWidth / 2f, screenHeight / 2f);
            path.lineTo(screenWidth, leftHeightFromBottom);
            path.close();
            options.paths[1] = path;
            path = ModeArrayProvider.createPath(0, screenHeight);
            path.lineTo(topWidthFromLeft, screenHeight);
            TrianglePathHelper.drawTriangle(path, screenWidth / 2f, screenHeight / 2f, 0, leftHeightFromTop);
            options.paths[2] = path;

            path = ModeArrayProvider.createPath(0, 0);
            path.lineTo(topWidthFromRight + x, 0);
            path.lineTo(increasedWidth / 2f, increasedHeight / 2f);
            path.lineTo(0, leftHeightFromTop + y);
            path.close();
            options.paths[3] = path;
            path = NumberUtils.createPath(increasedWidth, 0, topWidthFromRight + x, 0);
            path.lineTo(increasedWidth / 2f, increasedHeight / 2f);
            path.lineTo(increasedWidth, leftHeightFromBottom + y);
            path.close();
            options.paths[4] = path;
            path = ModeArrayProvider.createPath(0, increasedHeight);
            path.lineTo(topWidthFromLeft + x, increasedHeight);
            TrianglePathHelper.drawTriangle(path, increasedWidth / 2f, increasedHeight / 2f, 0, leftHeightFromTop + y);
            options.paths[5] = path;
        }
        return options;
    }

    @Override
    public Class getOptionsClass() {
        return ColorfulOptions.class;
    }
}
