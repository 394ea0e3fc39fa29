/*
 * Renders a horizontal gradient crossed by two pairs of glowing curves, and exports those pairs as
 * two parallax layers. createOptions builds the random state once: a palette index and four
 * quadratic Path objects in screen pixels. paths[0] and paths[1] cross from the left edge to the
 * right, while paths[2] and paths[3] start on the top or bottom edge. createBitmapImpl draws the
 * first pair on the gradient and captures that as layer one. It draws the second pair on a
 * separate transparent bitmap that becomes layer two, then merges it into the returned bitmap;
 * stickers follow.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;

import com.example.ramdomwallpapertest.Options.LightPipingOptions;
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

public class LightPipingBitmapCreator extends BitmapCreator {

    public LightPipingBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        // Setting the flag here lets the check in createBitmapImpl pass, so the two curve layers
        // are passed to saveBitmapToGif.
        this.hasParallax = true;
    }

    @Override
    public Bitmap createBitmap( Rect rect, int[] colours, Map<String, Object> transientInfoParam, Context context) {

        return null;
    }

    @Override
    public Bitmap createBitmapImpl(  Rect rect, int[] colours, Map<String, Integer> transientInfoParam, Context context) {

        this.context = context;
        LightPipingOptions options = (LightPipingOptions)getOptions();

        int markerWidth = rect.width();
        int markerHeight = rect.height();

        Bitmap backgroundBitmap = Bitmap.createBitmap(markerWidth , markerHeight, Bitmap.Config.ARGB_8888);
        // A new ARGB_8888 bitmap starts fully transparent. This one receives only the second pair
        // of curves, so that pair can be exported as a layer on its own.
        Bitmap white = Bitmap.createBitmap(markerWidth,markerHeight , Bitmap.Config.ARGB_8888);

        Canvas c1 = new Canvas(backgroundBitmap);
        Paint paint = ModeArrayProvider.createPaint(true);

        // Both gradient stops come from the same palette entry, passed through darkenColor with
        // 0.3 at the left and 0.8 at the right. colorIndex is used without wrapping, so colours
        // needs an entry at every value randomInt(0, 4) can return.
        paint.setShader(new android.graphics.LinearGradient(0, 0, markerWidth, 0,  IconUtils.darkenColor(0.3f, colours[options.colorIndex]),  IconUtils.darkenColor(0.8f,  colours[options.colorIndex]), Shader.TileMode.CLAMP));
        c1.drawRect(rect, paint);

        int parallaxWidth = (int) (markerWidth*1.5f);
        int parallaxHeight = (int) (markerHeight*1.5f);

        ArrayList<Bitmap> parallaxBitmaps = new ArrayList<>();

        Bitmap parallaxBitmap1 = Bitmap.createBitmap(parallaxWidth,parallaxHeight , Bitmap.Config.ARGB_8888);
        Canvas parallaxCanvas = new Canvas(parallaxBitmap1);

        // The layer gets its own gradient, stretched across the wider parallax width.
        paint.setShader(new android.graphics.LinearGradient(0, 0, parallaxWidth, 0,  IconUtils.darkenColor(0.3f, colours[options.colorIndex]),  IconUtils.darkenColor(0.8f,  colours[options.colorIndex]), Shader.TileMode.CLAMP));

        // Here the offsets only place stickers; the curve layers are scaled up rather than
        // shifted.
        int xOffset = (int) (markerWidth*0.25f);
        int yOffset = (int) (markerHeight*0.25f);

        parallaxCanvas.drawRect(0, 0, parallaxWidth, parallaxHeight, paint);

        int fieryRed = IconUtils.darkenColor(1.5f, IconUtils.saturateColor(1.5f, colours[options.colorIndex]));

        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8f);
        paint.setColor(fieryRed);

        // The shadow offsets aim each glow at its partner. paths[0] begins 500 px above paths[1]
        // in both branches of createOptions, so it glows downward (+8) and paths[1] glows upward
        // (-8).
        paint.setShadowLayer(10.0f, 0.0f, 8.0f, fieryRed);
        c1.drawPath(options.paths[0], paint);

        paint.setShadowLayer(10.0f, 0.0f, -8.0f, fieryRed);
        c1.drawPath(options.paths[1], paint);

        // reset clears the stroke style, colour and shadow layer, so the bitmap copy below is
        // drawn plain; anti-aliasing is then turned back on.
        paint.reset();
        paint.setAntiAlias(true);

        // Layer one is the background with only the first pair of curves so far, scaled to 1.5
        // times its size.
        parallaxCanvas.drawBitmap(backgroundBitmap, null , new Rect(0,0, parallaxWidth, parallaxHeight), paint);
        parallaxBitmaps.add(parallaxBitmap1);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8f);
        paint.setColor(fieryRed);

        // The second pair goes onto white rather than the background, so layer two holds only
        // these curves. In every branch paths[2] starts 500 px left of paths[3], so +8 and -8 on x
        // again aim the glows at each other.
        c1.setBitmap(white);
        paint.setShadowLayer(10.0f, 8.0f, 0.0f, fieryRed);
        c1.drawPath(options.paths[2], paint);

        paint.setShadowLayer(10.0f, -8.0f, 0.0f, fieryRed);
        c1.drawPath(options.paths[3], paint);

        paint.reset();
        paint.setAntiAlias(true);

        Bitmap parallaxBitmap2 = Bitmap.createBitmap(parallaxWidth,parallaxHeight , Bitmap.Config.ARGB_8888);
        parallaxCanvas.setBitmap(parallaxBitmap2);

        parallaxCanvas.drawBitmap(white, null , new Rect(0,0, parallaxWidth, parallaxHeight), paint);
        parallaxBitmaps.add(parallaxBitmap2);

        c1.setBitmap(backgroundBitmap);
        // white is merged only after layer one was captured. The result shows all four curves,
        // while the two layers keep the pairs apart.
        c1.drawBitmap(white, 0, 0, paint);


        if (hasParallax) {
            saveBitmapToGif(parallaxBitmaps, context);
        }

        if (showSticker) {
            if (IconUtils.hasSticker(context)) {
                // Paint was reset above, so stickers are drawn with plain anti-aliased paint.
                // saveSticker runs only if the list ends up non-empty.
                ArrayList<Bitmap> parallaxStickerBitmaps = ModeArrayProvider.createBitmapList(paint, true);

                String index = IconUtils.getStickerIndex(context);
                String[] indices = index.split("/");

                for (String i : indices) {
                    // A non-integer entry makes parseInt throw, and entries equal to 0 are
                    // skipped.
                    int stickerIndex = Integer.parseInt(i);
                    if (stickerIndex != 0) {

                        Bitmap sticker = StickerAdapter.loadStickerBitmap(stickerIndex, context);

                        int size = IconUtils.getStickerSize(stickerIndex, context);

                        int xPoint = IconUtils.getStickerX(stickerIndex, context);
                        int yPoint = IconUtils.getStickerY(stickerIndex, context);

                        // Rescales y from display height to bitmap height, multiplying first so
                        // integer division loses less. For example, 1200 on a 2400 px display
                        // becomes 600 for a 1200 px bitmap.
                        yPoint = yPoint * markerHeight/context.getResources().getDisplayMetrics().heightPixels;

                        Rect rect1 = new Rect( xPoint, yPoint, xPoint + size, yPoint + size);

                        c1.setBitmap(backgroundBitmap);
                        // c1 is pointed back at the returned bitmap, then rotated about the
                        // sticker's centre so the sticker turns in place.
                        c1.rotate(IconUtils.getStickerRotation(stickerIndex, context), xPoint + size/2f, yPoint + size/2f);
                        c1.drawBitmap(sticker, null, rect1, paint);

                        Bitmap parallaxStickerBitmap = Bitmap.createBitmap(parallaxWidth,parallaxHeight , Bitmap.Config.ARGB_8888);
                        parallaxCanvas.setBitmap(parallaxStickerBitmap);

                        // The sticker layer is shifted by the quarter-size offsets, for example
                        // 270 and 600 for a 1080×2400 output.
                        parallaxCanvas.rotate(IconUtils.getStickerRotation(stickerIndex, context), xPoint + size/2f + xOffset, yPoint + size/2f + yOffset);
                        parallaxCanvas.drawBitmap(sticker, null, new Rect( rect1.left + xOffset, rect1.top + yOffset, rect1.right + xOffset, rect1.bottom + yOffset), paint);

                        parallaxStickerBitmaps.add(parallaxStickerBitmap);
                    }
                }

                if (CollectionUtils.isNotEmpty(parallaxStickerBitmaps)) {
                    saveSticker(parallaxStickerBitmaps, context);
                }



            }

        }


        return backgroundBitmap;

    }

    @Override
    public Options createOptions() {
        LightPipingOptions options = new LightPipingOptions();

        BaseCreatorFactory.init(context);
        options.baseBitmapCreator = BaseCreatorFactory.instance.getBitmapCreator(null);

        options.colorIndex = BitmapLoader.randomInt(0, 4);
        options.paths = new Path[4];

        int screenWidth = IconUtils.getScreenWidth(context);
        int screenHeight = IconUtils.getScreenHeight(context);

        Path path1 = new Path();

        // These two values are y coordinates: where the curve meets x = 0 and x = screenWidth,
        // each between h/8 and 7h/8.
        int x0path1 = BitmapLoader.randomInt(screenHeight/8, screenHeight*7/8);
        int x1path1 = BitmapLoader.randomInt(screenHeight/8, screenHeight*7/8);
        int xCtrlPt = BitmapLoader.randomInt(screenWidth/4, screenWidth*3/4);
        // The control point's y lies within the span of the two end heights, widened on each side
        // by up to 200 px from two further random draws.
        int yCtrlPt = BitmapLoader.randomInt(Math.min(x0path1, x1path1) - BitmapLoader.randomInt(0, 200), Math.max(x0path1, x1path1) + BitmapLoader.randomInt(0, 200));

        path1.moveTo(0, x0path1);
        path1.quadTo(xCtrlPt, yCtrlPt, screenWidth, x1path1);

        Path path2 = new Path();

        // The partner is path1 moved 500 px up if both ends lie below mid-height, and otherwise
        // 500 px down. With h = 2400, ends at 1500 and 1800 give a partner at 1000 and 1300. The
        // upper curve always goes into paths[0].
        if (x0path1 > screenHeight/2 && x1path1 > screenHeight/2) {
            // If the first path is below the mid-line
            x0path1 = x0path1 - 500;
            x1path1 = x1path1 - 500;
            yCtrlPt = yCtrlPt - 500;

            path2.moveTo(0, x0path1);
            path2.quadTo(xCtrlPt, yCtrlPt, screenWidth, x1path1);

            options.paths[0] = path2;
            options.paths[1] = path1;
        } else {
            // if the first path is above the mid-line
            x0path1 = x0path1 + 500;
            x1path1 = x1path1 + 500;
            yCtrlPt = yCtrlPt + 500;

            path2.moveTo(0, x0path1);
            path2.quadTo(xCtrlPt, yCtrlPt, screenWidth, x1path1);

            options.paths[0] = path1;
            options.paths[1] = path2;
        }


        Path path3 = new Path();
        Path path4 = new Path();

        // path3 starts at an x in the middle half of the width, on the top edge when startMovingUp
        // is true and on the bottom edge otherwise. Its control point may sit up to 200 px past
        // either side of the screen.
        int x0path3 = BitmapLoader.randomInt(screenWidth/4, screenWidth*3/4);
        int x1path3;

        xCtrlPt = BitmapLoader.randomInt(0 - 200, screenWidth + 200);
        yCtrlPt = BitmapLoader.randomInt(screenHeight/5, screenHeight * 4/5);

        boolean startMovingUp = BitmapLoader.chance(0.5f);
        if (startMovingUp) {
            path3.moveTo(x0path3, 0);
        } else {
            path3.moveTo(x0path3, screenHeight);
        }

        // When chance(0.33f) holds, path3 runs to the opposite edge and ends at another x in the
        // middle half. path4 is path3 moved 500 px left if both ends are right of mid-width, and
        // otherwise 500 px right; the curve on the left goes into paths[2].
        if (BitmapLoader.chance(0.33f)) {
            // if both paths terminate on the other side

            x1path3 = BitmapLoader.randomInt(screenWidth/4, screenWidth*3/4);

            int valueMidScreen = screenWidth/2;

            if (startMovingUp) {
                path3.quadTo(xCtrlPt, yCtrlPt, x1path3, screenHeight);
                if (x0path3 > valueMidScreen && x1path3 > valueMidScreen) {
                    x0path3 = x0path3 - 500;
                    x1path3 = x1path3 - 500;
                    xCtrlPt = xCtrlPt - 500;

                    path4.moveTo(x0path3, 0);
                    path4.quadTo(xCtrlPt, yCtrlPt, x1path3, screenHeight);

                    options.paths[2] = path4;
                    options.paths[3] = path3;
                } else {
                    x0path3 = x0path3 + 500;
                    x1path3 = x1path3 + 500;
                    xCtrlPt = xCtrlPt + 500;

                    path4.moveTo(x0path3, 0);
                    path4.quadTo(xCtrlPt, yCtrlPt, x1path3, screenHeight);

                    options.paths[2] = path3;
                    options.paths[3] = path4;
                }

            } else {
                path3.quadTo(xCtrlPt, yCtrlPt, x1path3, 0);
                if (x0path3 > valueMidScreen && x1path3 > valueMidScreen) {
                    x0path3 = x0path3 - 500;
                    x1path3 = x1path3 - 500;
                    xCtrlPt = xCtrlPt - 500;

                    path4.moveTo(x0path3, screenHeight);
                    path4.quadTo(xCtrlPt, yCtrlPt, x1path3, 0);

                    options.paths[2] = path4;
                    options.paths[3] = path3;
                } else {
                    x0path3 = x0path3 + 500;
                    x1path3 = x1path3 + 500;
                    xCtrlPt = xCtrlPt + 500;

                    path4.moveTo(x0path3, screenHeight);
                    path4.quadTo(xCtrlPt, yCtrlPt, x1path3, 0);

                    options.paths[2] = path3;
                    options.paths[3] = path4;
                }
            }

        } else {
            // if the second part of the path doesn't terminate on the other side
            int adjustment = 500;
            // Here path3 ends on a side edge, in the half of the height away from its start:
            // between h/2 and h when it starts at the top, and between 0 and h/2 when it starts at
            // the bottom.
            if (startMovingUp) {
                x1path3 = BitmapLoader.randomInt(screenHeight/2, screenHeight);
            } else {
                x1path3 = BitmapLoader.randomInt(0,  screenHeight/2);
            }
            // choose which side edge the curves end on
            if (BitmapLoader.chance(0.5f)) {
                // end on the left edge
                path3.quadTo(xCtrlPt, yCtrlPt, 0, x1path3);
                // path4 moves 500 px left if path3 starts right of mid-width, and otherwise right.
                // At the left edge, the curve moved left meets the edge nearer its start, so its
                // end y shifts 500 toward the starting edge.
                if (x0path3 > screenWidth/2) {
                    // if x0path3 is more than screenWidth/2
                    x0path3 = x0path3 - adjustment;
                    path4.moveTo(x0path3, startMovingUp? 0 : screenHeight);

                    xCtrlPt = xCtrlPt - adjustment;
                    x1path3 = startMovingUp ? x1path3 - adjustment : x1path3 + adjustment;

                    path4.quadTo(xCtrlPt, yCtrlPt, 0, x1path3);

                    options.paths[2] = path4;
                    options.paths[3] = path3;
                } else {
                    x0path3 = x0path3 + adjustment;
                    path4.moveTo(x0path3, startMovingUp? 0 : screenHeight);

                    xCtrlPt = xCtrlPt + adjustment;
                    x1path3 = startMovingUp ? x1path3 + adjustment : x1path3 - adjustment;

                    path4.quadTo(xCtrlPt, yCtrlPt, 0, x1path3);

                    options.paths[2] = path3;
                    options.paths[3] = path4;
                }
            } else {
                // end on the right edge
                path3.quadTo(xCtrlPt, yCtrlPt, screenWidth, x1path3);
                // On the right edge the end adjustment flips. The curve moved left meets the edge
                // further from its start, so its end y shifts away from the starting edge, for
                // example +500 when starting at the top.
                if (x0path3 > screenWidth/2) {
                    // if x0path3 is more than screenWidth/2
                    x0path3 = x0path3 - adjustment;
                    path4.moveTo(x0path3, startMovingUp? 0 : screenHeight);

                    xCtrlPt = xCtrlPt - adjustment;
                    x1path3 = startMovingUp ? x1path3 + adjustment : x1path3 - adjustment;

                    path4.quadTo(xCtrlPt, yCtrlPt, screenWidth, x1path3);

                    options.paths[2] = path4;
                    options.paths[3] = path3;
                } else {
                    x0path3 = x0path3 + adjustment;
                    path4.moveTo(x0path3, startMovingUp? 0 : screenHeight);

                    xCtrlPt = xCtrlPt + adjustment;
                    x1path3 = startMovingUp ? x1path3 - adjustment : x1path3 + adjustment;

                    path4.quadTo(xCtrlPt, yCtrlPt, screenWidth, x1path3);

                    options.paths[2] = path3;
                    options.paths[3] = path4;
                }
            }
        }

        // Every branch fills both paths[2] and paths[3], so all four entries are set before
        // createBitmapImpl reads them.
        return options;
    }

    @Override
    public Class getOptionsClass() {
        return LightPipingOptions.class;
    }

}
