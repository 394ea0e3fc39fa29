/*
 * Paints a wallpaper of circles centred on one horizontal line, and exports the same circles as
 * separate enlarged parallax layers. createOptions picks the random state once: a palette offset
 * and the x centres of three circles, in screen pixels. createBitmapImpl reads that state through
 * getOptions(). It draws all four circles onto the bitmap it returns, and draws each circle again
 * onto its own layer, which goes to saveBitmapToGif while hasParallax is set. When stickers are
 * enabled, each one is painted onto the returned bitmap and onto a matching layer passed to
 * saveSticker.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import com.example.ramdomwallpapertest.Options.HourglassNewOptions;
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

public class HourglassNewBitmapCreator extends BitmapCreator {

    public HourglassNewBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        // Setting the flag here lets the check in createBitmapImpl pass, so the four circle layers
        // are saved.
        this.hasParallax = true;
    }

    @Override
    public Bitmap createBitmap(Rect rect, int[] colours, Map<String, Object> transientInfoParam, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl( Rect rect, int[] colours, Map<String, Integer> transientInfoParam, Context context) {

        // Stored so that createOptions, which reads this.context, and the sticker helpers see the
        // caller's context.
        this.context = context;
        HourglassNewOptions options = (HourglassNewOptions)getOptions();

        int markerWidth = rect.width();
        int markerHeight = rect.height();

        Bitmap backgroundBitmap = Bitmap.createBitmap(markerWidth,markerHeight , Bitmap.Config.ARGB_8888);
        Canvas c1 = new Canvas(backgroundBitmap);
        // Colour indices wrap modulo 5, so colours needs at least five entries. With colorIndex 2
        // the background uses colours[0] and the circles use colours[2], colours[3] and
        // colours[4].
        c1.drawColor(colours[(options.colorIndex+3)%5]);

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // Layers are 1.5 times the output size and the offsets are a quarter of it, so the
        // output-sized layout sits centred with a quarter margin on each side. For 1080×2400 a
        // layer is 1620×3600 and shapes shift by 270 and 600.
        int parallaxWidth = (int) (markerWidth*1.5f);
        int parallaxHeight = (int) (markerHeight*1.5f);

        int xOffset = (int) (markerWidth*0.25f);
        int yOffset = (int) (markerHeight*0.25f);

        ArrayList<Bitmap> parallaxBitmaps = new ArrayList<>();

        // Only this first layer is filled with the background colour; the other three stay
        // transparent and each holds one circle.
        Bitmap parallaxBitmap1 = Bitmap.createBitmap(parallaxWidth,parallaxHeight , Bitmap.Config.ARGB_8888);
        Canvas parallaxCanvas = new Canvas(parallaxBitmap1);

        parallaxCanvas.drawColor(colours[(options.colorIndex+3)%5]);

        // The gradient runs from y = -h/16 to 17h/16, the full vertical extent of a circle of
        // radius 9h/16 centred at h/2, so its two colours land on the circle's top and bottom.
        // That radius is larger than h/2, so the top and bottom of the circle fall outside the
        // bitmap.
        paint.setShader(new android.graphics.LinearGradient(0, -markerHeight/16.0f, 0, markerHeight * 17 / 16.0f, IconUtils.darkenColor(1.5f, colours[options.colorIndex]), IconUtils.darkenColor(1.5f,  colours[(options.colorIndex+1)%5]), Shader.TileMode.CLAMP));
        c1.drawCircle(options.x3, markerHeight/2.0f, markerHeight * 9 / 16.0f, paint);

        // The start and end points are the top-right and bottom-left corners of this circle's
        // bounding box, because h/6 and 5h/6 are h/2 ∓ h/3. The shading therefore runs diagonally
        // across the circle.
        paint.setShader(new android.graphics.LinearGradient(options.x2 + markerHeight/3.0f,markerHeight/6.0f, options.x2 - markerHeight/3.0f, markerHeight * 5 /6.0f,IconUtils.darkenColor(0.5f, colours[(options.colorIndex+2)%5]), IconUtils.darkenColor(1.5f, colours[(options.colorIndex+2)%5]), Shader.TileMode.CLAMP));
        c1.drawCircle(options.x2, markerHeight/2.0f, markerHeight/3.0f, paint);

        // Uses the same colours as the largest circle, but stretched only over h/4 to 3h/4, the
        // span of this smaller circle. The full ramp therefore repeats inside it.
        paint.setShader(new android.graphics.LinearGradient(0, markerHeight/4.0f, 0, markerHeight * 3 / 4.0f, IconUtils.darkenColor(1.5f, colours[options.colorIndex]), IconUtils.darkenColor(1.5f,  colours[(options.colorIndex+1)%5]), Shader.TileMode.CLAMP));
        c1.drawCircle(options.x1, markerHeight/2.0f, markerHeight/4.0f, paint);

        // This radius follows the width rather than the height. The gradient spans the bounding
        // box from top-left to bottom-right, with the 1.5 and 0.5 factors swapped relative to the
        // x2 circle.
        paint.setShader(new android.graphics.LinearGradient(markerWidth/4.0f, markerHeight/2.0f - markerWidth/4.0f, markerWidth *3 / 4.0f, markerHeight/2.0f + markerWidth/4.0f, IconUtils.darkenColor(1.5f, colours[(options.colorIndex+2)%5]),IconUtils.darkenColor(0.5f, colours[(options.colorIndex+2)%5]), Shader.TileMode.CLAMP));
        c1.drawCircle(markerWidth/2.0f, markerHeight/2.0f, markerWidth/4.0f, paint);

        paint.setShader(new android.graphics.LinearGradient(0, -markerHeight/16.0f + yOffset, 0, markerHeight * 17 / 16.0f + yOffset, IconUtils.darkenColor(1.5f, colours[options.colorIndex]), IconUtils.darkenColor(1.5f,  colours[(options.colorIndex+1)%5]), Shader.TileMode.CLAMP));
        // Each layer copy adds xOffset and yOffset to every coordinate, including the gradient's.
        // parallaxHeight/2 equals h/2 + yOffset up to integer truncation, so the layer circle
        // lines up with the one on the returned bitmap.
        parallaxCanvas.drawCircle(options.x3 + xOffset, parallaxHeight/2.0f, markerHeight * 9 / 16.0f, paint);

        parallaxBitmaps.add(parallaxBitmap1);

        Bitmap parallaxBitmap2 = Bitmap.createBitmap(parallaxWidth,parallaxHeight , Bitmap.Config.ARGB_8888);
        // One canvas and one paint are reused: setBitmap points parallaxCanvas at a new
        // transparent layer, and each setShader replaces the previous gradient.
        parallaxCanvas.setBitmap(parallaxBitmap2);

        paint.setShader(new android.graphics.LinearGradient(options.x2 + markerHeight/3.0f + xOffset,markerHeight/6.0f + yOffset, options.x2 - markerHeight/3.0f + xOffset, markerHeight * 5 /6.0f  + yOffset,IconUtils.darkenColor(0.5f, colours[(options.colorIndex+2)%5]), IconUtils.darkenColor(1.5f, colours[(options.colorIndex+2)%5]), Shader.TileMode.CLAMP));
        parallaxCanvas.drawCircle(options.x2 + xOffset, parallaxHeight/2.0f, markerHeight/3.0f, paint);

        parallaxBitmaps.add(parallaxBitmap2);

        Bitmap parallaxBitmap3 = Bitmap.createBitmap(parallaxWidth,parallaxHeight , Bitmap.Config.ARGB_8888);
        parallaxCanvas.setBitmap(parallaxBitmap3);

        paint.setShader(new android.graphics.LinearGradient(0, markerHeight/4.0f + yOffset, 0, markerHeight * 3 / 4.0f + yOffset, IconUtils.darkenColor(1.5f, colours[options.colorIndex]), IconUtils.darkenColor(1.5f,  colours[(options.colorIndex+1)%5]), Shader.TileMode.CLAMP));
        parallaxCanvas.drawCircle(options.x1 + xOffset, parallaxHeight/2.0f, markerHeight/4.0f, paint);

        parallaxBitmaps.add(parallaxBitmap3);

        Bitmap parallaxBitmap4 = Bitmap.createBitmap(parallaxWidth,parallaxHeight , Bitmap.Config.ARGB_8888);
        parallaxCanvas.setBitmap(parallaxBitmap4);

        paint.setShader(new android.graphics.LinearGradient(markerWidth/4.0f + xOffset, markerHeight/2.0f - markerWidth/4.0f + yOffset, markerWidth *3 / 4.0f + xOffset, markerHeight/2.0f + markerWidth/4.0f + yOffset, IconUtils.darkenColor(1.5f, colours[(options.colorIndex+2)%5]),IconUtils.darkenColor(0.5f, colours[(options.colorIndex+2)%5]), Shader.TileMode.CLAMP));
        // parallaxWidth/2 equals markerWidth/2 + xOffset up to truncation, so this matches the
        // centre circle drawn at markerWidth/2.
        parallaxCanvas.drawCircle(parallaxWidth/2.0f, parallaxHeight/2.0f, markerWidth/4.0f, paint);

        parallaxBitmaps.add(parallaxBitmap4);


        if (hasParallax) {
            // Layers are passed in the order the circles are painted on the returned bitmap: the
            // largest circle first, then the x2, x1 and centre circles.
            saveBitmapToGif(parallaxBitmaps, context);
        }

        if (showSticker) {
            if (IconUtils.hasSticker(context)) {
                ArrayList<Bitmap> parallaxStickerBitmaps = ModeArrayProvider.createBitmapList(paint, true);

                String index = IconUtils.getStickerIndex(context);
                // The stored index is a list of sticker numbers separated by '/'. An entry that is
                // not an integer makes Integer.parseInt throw, and entries equal to 0 are skipped.
                String[] indices = index.split("/");
                for (String i : indices) {
                    int stickerIndex = Integer.parseInt(i);
                    if (stickerIndex != 0) {

                        Bitmap sticker = StickerAdapter.loadStickerBitmap(stickerIndex, context);

                        int size = IconUtils.getStickerSize(stickerIndex, context);

                        int xPoint = IconUtils.getStickerX(stickerIndex, context);
                        int yPoint = IconUtils.getStickerY(stickerIndex, context);

                        // Rescales y from display pixels to the bitmap height, multiplying before
                        // dividing so integer division loses less. For example, 1200 on a 2400 px
                        // display with a 1200 px bitmap becomes 600.
                        yPoint = yPoint * markerHeight/context.getResources().getDisplayMetrics().heightPixels;

                        Rect rect1 = new Rect( xPoint, yPoint, xPoint + size, yPoint + size);

                        c1.setBitmap(backgroundBitmap);
                        // c1 is pointed back at the returned bitmap, then rotated about the
                        // sticker's centre so the sticker turns in place.
                        c1.rotate(IconUtils.getStickerRotation(stickerIndex, context), xPoint + size/2f, yPoint + size/2f);
                        c1.drawBitmap(sticker, null, rect1, paint);

                        Bitmap parallaxStickerBitmap = Bitmap.createBitmap(parallaxWidth,parallaxHeight , Bitmap.Config.ARGB_8888);
                        parallaxCanvas.setBitmap(parallaxStickerBitmap);

                        // The layer copy uses the same rotation, with the centre and rectangle
                        // shifted by the quarter-size offsets to match the centred circle layers.
                        parallaxCanvas.rotate(IconUtils.getStickerRotation(stickerIndex, context), xPoint + size/2f + xOffset, yPoint + size/2f + yOffset);
                        parallaxCanvas.drawBitmap(sticker, null, new Rect( rect1.left + xOffset, rect1.top + yOffset, rect1.right + xOffset, rect1.bottom + yOffset), paint);

                        parallaxStickerBitmaps.add(parallaxStickerBitmap);
                    }
                }
                // The list starts from ModeArrayProvider, and saveSticker runs only if the list
                // ends up non-empty.
                if (CollectionUtils.isNotEmpty(parallaxStickerBitmaps)) {
                    saveSticker(parallaxStickerBitmaps, context);
                }
            }

        }

        return backgroundBitmap;

    }

    @Override
    public Options createOptions() {
        HourglassNewOptions options = new HourglassNewOptions();

        BaseCreatorFactory.init(context);
        options.baseBitmapCreator = BaseCreatorFactory.instance.getBitmapCreator(null);

        int colourOffset = BitmapLoader.randomInt(0, 4);
        options.colorIndex = colourOffset;

        final int screenWidth = IconUtils.getScreenWidth(context);
        final int screenHeight = IconUtils.getScreenHeight(context);

        options.x1 = BitmapLoader.randomInt(screenWidth / 3 , screenWidth * 2 / 3);
        // With r = h/3, x2 lies between w - r and r, so the circle's left edge x2 - r is at most 0
        // and its right edge is at least w. For 1080×2400 the bounds are 280 and 800.
        options.x2 = BitmapLoader.randomInt(screenWidth - screenHeight / 3, screenHeight / 3);

        // Both branches use r = 9h/16. The first keeps the big circle's right edge between w/2 and
        // w + h/8; the second mirrors this, putting the left edge between -w/2 and -h/8. For
        // 1080×2400 the bounds are 30 and -810, or 810 and 1050.
        if (BitmapLoader.randomBoolean()) {
            options.x3 = BitmapLoader.randomIntReversed(screenWidth - screenHeight * 7 / 16, (screenWidth / 2) -(screenHeight * 9 / 16));
        } else {
            options.x3 = BitmapLoader.randomInt(screenHeight * 9 / 16 - screenWidth / 2, screenHeight * 7 / 16);
        }
        return options;
    }

    @Override
    public Class getOptionsClass() {
        return HourglassNewOptions.class;
    }

}
