/*
 * Paints a wallpaper of paint drips. Each wave in the options is a band hanging from the top edge,
 * and its lower edge is a row of half-circle bumps. Each band is filled in one color with a drop
 * shadow and then outlined in a darker shade. createOptions picks a color count, a wave set and a
 * height, and changeWaves swaps in another wave set for later renders. createBitmapImpl draws
 * every wave onto the screen-sized result and again, shifted down, onto its own larger layer,
 * which it passes to saveBitmapToGif. Stickers then go onto the result, and offset copies go onto
 * layers saved through saveSticker.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.example.ramdomwallpapertest.Options.PaintDropsOptions;
import com.example.ramdomwallpapertest.Options.PaintDropsWave;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.AndroidCompatHelper;
import unnamed.IconUtils;
import unnamed.ModeArrayProvider;
import unnamed.RandomUtils;
import unnamed.StickerAdapter;

public class PaintDropsNewBitmapCreator extends BitmapCreator {
    public PaintDropsNewBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        // Turning parallax on makes createBitmapImpl save the per-wave layers through
        // saveBitmapToGif.
        hasParallax = true;
    }

    @Override
    public PaintDropsOptions createOptions() {
        PaintDropsOptions options = new PaintDropsOptions();
        options.colorsCount = RandomUtils.randomInt(2, 5);
        options.strictColorsCount = false;
        options.waves = PaintDropsOptions.createWaves2();
        // A random whole number of tenths, so the height falls roughly between 1.2 and 4.0 in
        // steps of 0.1.
        options.height = RandomUtils.randomInt(12, 40) * 0.1;

        return options;
    }

    @Override
    public Class getOptionsClass() {
        return PaintDropsOptions.class;
    }

    public void changeWaves() {
        PaintDropsOptions options = (PaintDropsOptions) getOptions();
        // Only the wave set changes; the colors and height already in the options stay, and the
        // new waves show up on the next createBitmapImpl call.
        options.waves = PaintDropsOptions.createWaves3();
    }

    /**
     * Appends one wave that is 4 * waveRadius wide. It is a lower half-circle centered at dyStart,
     * a line to dyEnd, an upper half-circle centered there, and a line back to the base height.
     * The arcs use forceMoveTo false, so each joins the current point with a straight line.
     * Example: height 500, yStart 0.2 and yEnd 0.1 give dyStart 600 and dyEnd 450.
     */
    private static void addWave(Path path, int x, int height, float yStart, float yEnd, int waveRadius) {
        int dyStart = (int) (height * (1 + yStart));
        int dyEnd = (int) (height * (1 - yEnd));
        int d = waveRadius * 2;

        // Starting at 180 degrees and sweeping -180 runs from the left point through the bottom,
        // so this half-circle bulges downward.
        path.arcTo(new RectF(x, dyStart - waveRadius, x + d, dyStart + waveRadius), 180, -180, false);
        path.lineTo(x + d, dyEnd);
        // Sweeping +180 from the left point passes over the top, so this half-circle bulges
        // upward.
        path.arcTo(new RectF(x + d, dyEnd - waveRadius, x + 2 * d, dyEnd + waveRadius), 180, 180, false);
        path.lineTo(x + 2 * d, height);
    }

    private void drawPaintWave(Canvas canvas, PaintDropsWave wave, int color, boolean isSticker, int stickerX, int stickerY) {
        Path path = new Path();

        px(wave.width);
        int height = canvas.getHeight();
        int width = canvas.getWidth();
        path.moveTo(wave.xStartOffset, 0);

        int length = wave.yUpOffsets.length;
        int waveX = wave.xStartOffset;
        // wave.height divides the canvas height, so a wave height of 4 on a 2000px canvas puts the
        // band's base at 500.
        float waveY = (float) height / wave.height;
        if (isSticker) {
            // Layer canvases are 1.3 times the screen height, so height / 1.3 * 0.3 / 3 is one
            // tenth of the screen height. On a 2000px screen the layer is 2600 high and the base
            // moves down 200.
            waveY += height / 1.3f * 0.3f / 3.0f;
        }
        path.lineTo(waveX, waveY);
        for (int i = 0; i < length; ++i) {
            int waveRadius = wave.waveRadius[i];
            addWave(path, waveX, (int) waveY, wave.yDownOffsets[i], wave.yUpOffsets[i], waveRadius);
            // The check runs after addWave, so the wave that crosses the right edge is still drawn
            // before the loop stops.
            if (waveX > width) {
                break;
            }
            // Each wave spans two arc diameters, which matches the width addWave covers.
            waveX += waveRadius * 4;
        }

        // Going back up to the top edge finishes the outline; the fill closes the last side back
        // to the start point.
        path.lineTo(waveX, 0);

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

        int r = px(8);
        int dxy = r / 2;
        // Shadow blur and offset scale through px, and the 0xC0 alpha makes the shadow mostly
        // opaque black.
        paint.setShadowLayer(r, dxy, dxy, 0xC0000000);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(IconUtils.darkenColor(1.2f, color));
        paint.setStrokeWidth(3);
        // The outline pass drops the shadow, so only the filled shape casts one.
        paint.clearShadowLayer();
        canvas.drawPath(path, paint);
    }


    @Override
    public Bitmap createBitmapImpl(Rect parallaxPart, int[] colors, Map<String, Integer> logMap, Context context) {
        this.context=context;
        ArrayList<Bitmap> bitmapList= new ArrayList<>();
        PaintDropsOptions options = (PaintDropsOptions) getOptions();

        int width = parallaxPart.width();
        int height = parallaxPart.height();
        final ArrayList<Integer> usedColors = new ArrayList<Integer>();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        float dWidth = 0.25f;
        float dHeight = 0.15f;
        // Layer bitmaps are 1.5 times wider and 1.3 times taller than the result; dx and dy are
        // the offsets used to place sticker copies inside those larger layers.
        int wDelta = (int) (width * 1.5f);
        int hDelta = (int) (height * 1.3f);
        int dx = (int) (width * dWidth);
        int dy = (int) (height * dHeight);
        int i, l;

        Bitmap wholeBackBitmap = Bitmap.createBitmap(wDelta, hDelta, Bitmap.Config.ARGB_8888);
        Canvas wholeBackCanvas = new Canvas(wholeBackBitmap);
        // In dark theme the background is black and colors[0] is not recorded as used; otherwise
        // colors[0] fills both the result and the background layer.
        if (AndroidCompatHelper.shouldUseDarkTheme(context)) {
            canvas.drawARGB(255, 0,0,0);
            wholeBackCanvas.drawARGB(255, 0,0,0);
        } else {
            int[] icolor = IconUtils.colorToRgbArray(colors[0]);
            usedColors.add(colors[0]);
            canvas.drawARGB(255, icolor[0], icolor[1], icolor[2]);
            wholeBackCanvas.drawARGB(255, icolor[0], icolor[1], icolor[2]);
        }
        bitmapList.add(wholeBackBitmap);
        // each wave takes the color after the one of the previous layer
        for (i = 0, l = 1; i < options.waves.length; i++, l++) {
            Bitmap wBitmap = Bitmap.createBitmap(wDelta, hDelta, Bitmap.Config.ARGB_8888);
            Canvas wCanvas = new Canvas(wBitmap);
            PaintDropsWave wave = options.waves[i % options.waves.length];
            // l starts at 1, so wave i gets colors[(i + 1) % length]. With 3 colors and 4 waves
            // the color indexes are 1, 2, 0, 1.
            int color = colors[l % colors.length];
            if(!usedColors.contains(color)){
                usedColors.add(color);
            }
            // Each wave goes onto the result at its normal position and onto its own layer with
            // the downward sticker-mode shift.
            drawPaintWave(canvas, wave, color, false, 0, 0);
            drawPaintWave(wCanvas, wave, color, true, 0, 0);
            bitmapList.add(wBitmap);
        }
        if (hasParallax){
            saveBitmapToGif(bitmapList,context);
        }
        if (showSticker){
            if (IconUtils.hasSticker(context)) {
                ArrayList<Bitmap> bitmapList_sticker= new ArrayList<>();
                Paint paintSticker=ModeArrayProvider.createPaint(true);

                //parse sticker
                String[] sticArr = IconUtils.getStickerIndex(context).split("/");
                // The sticker setting is a slash-separated list of indexes. Integer.parseInt
                // throws NumberFormatException on any part that is not a number, and index 0 is
                // skipped.
                for (String aSticArr : sticArr) {
                    int index = Integer.parseInt(aSticArr);
                    if(index!=0){
                        //load sticker bitmap
                        Bitmap stickerBitmap= StickerAdapter.loadStickerBitmap(index,context);

                        //get sticker position and size
                        int s_x = IconUtils.getStickerX(index,context);
                        int s_y = IconUtils.getStickerY(index,context);
                        int s_size=IconUtils.getStickerSize(index,context);
                        // The stored y is in screen pixels, so it is rescaled to the bitmap
                        // height: s_y 1000 with a 1200px bitmap on a 2400px screen gives 500.
                        int s_y_bitmap= (int) (s_y *height/ context.getResources().getDisplayMetrics().heightPixels);

                        Rect desRect= new Rect(s_x, s_y_bitmap, s_x+s_size, s_y_bitmap+s_size);
                        canvas.setBitmap(bitmap);
                        //rotate
                        canvas.rotate(IconUtils.getStickerRotation(index,context), s_x + s_size / 2.0f, s_y_bitmap + s_size / 2.0f);
                        canvas.drawBitmap(stickerBitmap,null,desRect,paintSticker);

                        Bitmap shadowBit= Bitmap.createBitmap(wDelta, hDelta, Bitmap.Config.ARGB_8888);
                        Canvas shadowCanvas = new Canvas(shadowBit);
                        // The shadow-layer copy is shifted by dx and dy and rotated about its own
                        // shifted center, matching where the result's sticker sits inside the
                        // larger layer.
                        shadowCanvas.rotate(IconUtils.getStickerRotation(index,context), s_x + s_size / 2.0f+dx, s_y_bitmap + s_size / 2.0f+dy);
                        shadowCanvas.drawBitmap(stickerBitmap,null,new Rect(desRect.left+dx,desRect.top+dy,desRect.right+dx, desRect.bottom+dy),paintSticker);
                        bitmapList_sticker.add(shadowBit);
                    }
                }
                // saveSticker is called only when at least one nonzero index produced a layer.
                if(CollectionUtils.isNotEmpty(bitmapList_sticker)) {
                    saveSticker(bitmapList_sticker, context);
                }
            }
        }
        return bitmap;
    }

    @Override
    public Bitmap createBitmap(Rect rect, int[] ints, Map<String, Object> map, Context context) {
        return null;
    }
}
