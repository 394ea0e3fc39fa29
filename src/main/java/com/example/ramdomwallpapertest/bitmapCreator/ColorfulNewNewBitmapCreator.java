/*
 * Draws a wallpaper of a solid background, a right-half panel and three stacked translucent
 * triangles, and splits the same scene into four enlarged layers for parallax. createOptions picks
 * a colorIndex and, by two coin flips, one of four corner layouts, storing six paths in a
 * ColorfulOptions: 0–2 at screen size and 3–5 scaled by one and a half for the layers. In a single
 * pass, createBitmapImpl draws the screen bitmap and builds the layer list: the first layer holds
 * the background and panel, and each later layer one triangle. It passes the list to
 * saveBitmapToGif, then places configured stickers on the screen bitmap and on enlarged bitmaps
 * handed to saveSticker.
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

public class ColorfulNewNewBitmapCreator extends BitmapCreator {
    public ColorfulNewNewBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);

        // With hasParallax set, createBitmapImpl always hands its four-layer list to
        // saveBitmapToGif.
        hasParallax = true;
    }

    /**
     * This overload produces no bitmap; rendering happens in createBitmapImpl.
     */
    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> alphaMap, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect rect, int[] colorfulColors, Map<String, Integer> alphaMap, Context context) {
        this.context = context;
        // Expects the ColorfulOptions built by createOptions; colorIndex and all six paths are
        // read from it.
        ColorfulOptions options = (ColorfulOptions)getOptions();
        int width = rect.width();
        int height = rect.height();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(colorfulColors[options.colorIndex]);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Enlarged layers are one and a half times the rect in each direction; 1080×1920 gives
        // 1620×2880.
        int increasedWidth = (int) (width * (1 + 0.5f));
        int increasedHeight = (int) (height * (1 + 0.5f));
        ArrayList<Bitmap> baseBitmapList = new ArrayList<>();
        Bitmap moveBitmap0 = Bitmap.createBitmap(increasedWidth, increasedHeight, Bitmap.Config.ARGB_8888);
        Canvas moveCanvas0 = new Canvas(moveBitmap0);
        moveCanvas0.drawColor(colorfulColors[options.colorIndex]);

        // Colours are offsets 1 to 4 from the background index, wrapped modulo 5, so with five
        // colours every element differs; with colorIndex 3 the background is 3, the panel 4 and
        // the triangles 0, 1 and 2.
        paint.setColor(colorfulColors[(options.colorIndex + 1)%5]);
        // y and x are quarter-size margins (480 and 270 for 1080×1920), used only when placing
        // stickers on enlarged bitmaps.
        int y = (int) (height * 0.25f);
        canvas.drawRect(width / 2f, 0, width, height,paint);
        int x = (int) (width * 0.25f);
        // On the enlarged layer the panel starts at 810, which is the screen midpoint 540 plus the
        // margin 270, so it keeps its place relative to the centre.
        moveCanvas0.drawRect(increasedWidth / 2f, 0, increasedWidth, increasedHeight,paint);
        baseBitmapList.add(moveBitmap0);
        // each translucent shape goes on its own parallax layer
        paint.setColor(colorfulColors[(options.colorIndex + 2)%5]);
        // setColor replaces the whole ARGB value including alpha, so the alpha of 150 out of 255
        // must be set again after every colour change.
        paint.setAlpha(150);
        // Triangles are drawn largest first (path 2, then 1, then 0); in the layouts built from
        // plain lineTo calls they share an edge and grow from 0 to 2, so this order keeps the
        // smaller ones visible. Paths 5, 4 and 3 are their enlarged twins.
        canvas.drawPath(options.paths[2], paint);
        // A newly created bitmap starts fully transparent, so each later layer holds only its
        // triangle, and moveCanvas0 is simply redirected to it.
        moveBitmap0 = Bitmap.createBitmap(increasedWidth, increasedHeight, Bitmap.Config.ARGB_8888);
        moveCanvas0.setBitmap(moveBitmap0);
        moveCanvas0.drawPath(options.paths[5], paint);
        baseBitmapList.add(moveBitmap0);
        paint.setColor(colorfulColors[(options.colorIndex + 3)%5]);
        paint.setAlpha(150);
        canvas.drawPath(options.paths[1], paint);
        moveBitmap0 = Bitmap.createBitmap(increasedWidth, increasedHeight, Bitmap.Config.ARGB_8888);
        moveCanvas0.setBitmap(moveBitmap0);
        moveCanvas0.drawPath(options.paths[4], paint);
        baseBitmapList.add(moveBitmap0);
        paint.setColor(colorfulColors[(options.colorIndex + 4)%5]);
        paint.setAlpha(150);
        canvas.drawPath(options.paths[0], paint);
        moveBitmap0 = Bitmap.createBitmap(increasedWidth, increasedHeight, Bitmap.Config.ARGB_8888);
        moveCanvas0.setBitmap(moveBitmap0);
        moveCanvas0.drawPath(options.paths[3], paint);
        baseBitmapList.add(moveBitmap0);

        // The list at this point holds four layers in drawing order: background with panel, then
        // the three triangles from largest to smallest.
        if(hasParallax){
            saveBitmapToGif(baseBitmapList, context);
        }

        if(showSticker) {
            if (IconUtils.hasSticker(context)) {
                ArrayList<Bitmap> stickerBitmapList = ModeArrayProvider.createStickerList(paint, true);
                // Indices come from a slash-separated string; 0 means no sticker, and a
                // non-numeric part makes Integer.parseInt throw NumberFormatException.
                String[] stickerIndex = IconUtils.getStickerIndex(context).split("/");
                for (String sIndex : stickerIndex) {
                    int index = Integer.parseInt(sIndex);
                    if (index == 0) {
                        continue;
                    }
                    Bitmap stickerBitmap = StickerAdapter.loadStickerBitmap(index, context);
                    int normalStickerX = IconUtils.getStickerX(index, context);
                    int normalStickerY = IconUtils.getStickerY(index, context);
                    int normalStickerSize = IconUtils.getStickerSize(index, context);

                    // The stored y is scaled from the display height to this bitmap's height with
                    // integer arithmetic, multiplying first; 960 on a 1920-pixel display becomes
                    // 480 in a 960-pixel-high bitmap, while x and size are used as stored.
                    int currentStickerY = normalStickerY * height / context.getResources().getDisplayMetrics().heightPixels;
                    Rect stickerMoveRect = new Rect(normalStickerX, currentStickerY, normalStickerX + normalStickerSize, currentStickerY + normalStickerSize);
                    canvas.setBitmap(bitmap);
                    float degrees = IconUtils.getStickerRotation(index, context);
                    // Rotating about the sticker's centre turns it in place before it is drawn
                    // into its rectangle.
                    canvas.rotate(degrees, normalStickerX + normalStickerSize / 2f, currentStickerY + normalStickerSize / 2f);
                    canvas.drawBitmap(stickerBitmap, null, stickerMoveRect, paint);

                    // sticker on the enlarged layer, shifted by the parallax margin
                    Bitmap moveStickerBitmap = Bitmap.createBitmap(increasedWidth, increasedHeight, Bitmap.Config.ARGB_8888);
                    // Each sticker gets its own enlarged transparent bitmap, so the triangle
                    // layers already in baseBitmapList are not drawn on again.
                    moveCanvas0.setBitmap(moveStickerBitmap);
                    moveCanvas0.rotate(IconUtils.getStickerRotation(index, context), normalStickerX + normalStickerSize / 2f + x, currentStickerY + normalStickerSize / 2f + y);
                    // Shifting by the margins places the sticker where it sits on screen relative
                    // to the enlarged layer; (100, 200) on a 1080×1920 screen becomes (370, 680).
                    Rect moveStickerMoveRect = new Rect(stickerMoveRect.left + x, stickerMoveRect.top + y, stickerMoveRect.right + x, stickerMoveRect.bottom + y);
                    moveCanvas0.drawBitmap(stickerBitmap, null, moveStickerMoveRect, paint);
                    stickerBitmapList.add(moveStickerBitmap);
                }
                // saveSticker is only called when the list is non-empty.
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
        // Enlarged paths scale every coordinate by one and a half with no margin shift, matching
        // the layer size from createBitmapImpl when rect is the screen size.
        int increasedWidth = (int) ((1 + 0.5f) * screenWidth);
        int increasedHeight = (int) ((1 + 0.5f) * screenHeight);

        // The outer coin flip picks whether the triangles hang from the top edge or rise from the
        // bottom edge; the inner flip picks the variant within that choice.
        if (RandomUtils.randomBoolean()) {
            if(RandomUtils.randomBoolean()){
                // The three shapes are given the top corners and close at a left-side point a
                // quarter, a half and the full screen height down: 480, 960 and 1920 on a
                // 1920-pixel screen, or 720, 1440 and 2880 when enlarged.
                Path path = NumberUtils.createPath(0, 0, screenWidth, 0);
                path.lineTo(0, screenHeight / 4f);
                path.close();
                options.paths[0] = path;
                path = NumberUtils.createPath(0, 0, screenWidth, 0);
                path.lineTo(0, screenHeight / 2f);
                path.close();
                options.paths[1] = path;
                path = NumberUtils.createPath(0, 0, screenWidth, 0);
                path.lineTo(0, screenHeight);
                path.close();
                options.paths[2] = path;

                path = ModeArrayProvider.createPath(0, 0);
                path.lineTo(increasedWidth, 0);
                path.lineTo(0, increasedHeight / 4f);
                path.close();
                options.paths[3] = path;
                path = NumberUtils.createPath(0, 0, increasedWidth, 0);
                path.lineTo(0,  increasedHeight / 2f);
                path.close();
                options.paths[4] = path;
                path = NumberUtils.createPath(0, 0, increasedWidth, 0);
                path.lineTo(0, increasedHeight);
                path.close();
                options.paths[5] = path;
            }else{
                // Paths 0 and 1 pass the right edge at a quarter and half height, with the
                // top-right corner, to TrianglePathHelper.drawTriangle, while path 2 runs from the
                // top-left corner to the bottom-right corner and back along the right edge.
                Path path = ModeArrayProvider.createPath(0, 0);
                TrianglePathHelper.drawTriangle(path, screenWidth, screenHeight / 4f, screenWidth, 0);
                options.paths[0] = path;
                path = ModeArrayProvider.createPath(0, 0);
                TrianglePathHelper.drawTriangle(path, screenWidth, screenHeight / 2f, screenWidth, 0);
                options.paths[1] = path;
                path = NumberUtils.createPath(0, 0, screenWidth, screenHeight);
                path.lineTo(screenWidth, 0);
                path.close();
                options.paths[2] = path;

                path = ModeArrayProvider.createPath(0, 0);
                TrianglePathHelper.drawTriangle(path, increasedWidth, increasedHeight / 4f, increasedWidth, 0);
                options.paths[3] = path;
                path = ModeArrayProvider.createPath(0, 0);
                TrianglePathHelper.drawTriangle(path, increasedWidth, increasedHeight / 2f, increasedWidth, 0);
                options.paths[4] = path;
                path = NumberUtils.createPath(0, 0, increasedWidth, increasedHeight);
                path.lineTo(increasedWidth, 0);
                path.close();
                options.paths[5] = path;
            }
        } else {
            if(RandomUtils.randomBoolean()){
                // Mirror of the first variant about the horizontal middle: the shapes are given
                // the bottom corners and close on the left side at three quarters, half and zero
                // height, so the largest reaches the top.
                Path path = NumberUtils.createPath(0, screenHeight, screenWidth, screenHeight);
                path.lineTo(0,  3 * screenHeight / 4f);
                path.close();
                options.paths[0] = path;
                path = NumberUtils.createPath(0,screenHeight, screenWidth, screenHeight);
                path.lineTo(0, screenHeight / 2f);
                path.close();
                options.paths[1] = path;
                path = NumberUtils.createPath(0, screenHeight, screenWidth, screenHeight);
                path.lineTo(0, 0);
                path.close();
                options.paths[2] = path;

                // Built with moveTo directly; its points (0, 2880), (1620, 2880) and (0, 2160) for
                // a 1080×1920 screen are path 0 scaled by one and a half.
                path = new Path();
                path.moveTo(0, increasedHeight);
                path.lineTo(increasedWidth, increasedHeight);
                path.lineTo(0, 3 * increasedHeight / 4f);
                path.close();
                options.paths[3] = path;
                path = NumberUtils.createPath(0, increasedHeight, increasedWidth, increasedHeight);
                path.lineTo(0, increasedHeight / 2f);
                path.close();
                options.paths[4] = path;
                path = NumberUtils.createPath(0, increasedHeight, increasedWidth, increasedHeight);
                path.lineTo(0, 0);
                path.close();
                options.paths[5] = path;
            }else{
                // The bottom-edge layout mirrored left to right, closing on the right side at
                // three quarters, half and zero height.
                Path path = NumberUtils.createPath(screenWidth, screenHeight, 0, screenHeight);
                path.lineTo(screenWidth, 3 * screenHeight / 4f);
                path.close();
                options.paths[0] = path;
                path = NumberUtils.createPath(screenWidth, screenHeight, 0, screenHeight);
                path.lineTo(screenWidth, screenHeight / 2f);
                path.close();
                options.paths[1] = path;
                path = NumberUtils.createPath(screenWidth, screenHeight, 0, screenHeight);
                path.lineTo(screenWidth, 0);
                path.close();
                options.paths[2] = path;

                // Enlarged twin of path 0: (1620, 2880), (0, 2880) and (1620, 2160) for a
                // 1080×1920 screen.
                path = new Path();
                path.moveTo(increasedWidth, increasedHeight);
                path.lineTo(0, increasedHeight);
                path.lineTo(increasedWidth, 3 * increasedHeight / 4f);
                path.close();
                options.paths[3] = path;
                path = NumberUtils.createPath(increasedWidth, increasedHeight, 0, increasedHeight);
                path.lineTo(increasedWidth, increasedHeight / 2f);
                path.close();
                options.paths[4] = path;
                path = NumberUtils.createPath(increasedWidth, increasedHeight, 0, increasedHeight);
                path.lineTo(increasedWidth, 0);
                path.close();
                options.paths[5] = path;
            }
        }
        return options;
    }

    @Override
    public Class getOptionsClass() {
        return ColorfulOptions.class;
    }
}
