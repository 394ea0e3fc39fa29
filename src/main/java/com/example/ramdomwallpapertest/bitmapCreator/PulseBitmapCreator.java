/*
 * Paints a black background with a centred grid, then a horizontal line across the vertical middle
 * broken by one or two up-then-down spikes, using the lengths in options.pulses. The same drawing
 * is made twice: once on the screen-sized preview and once on bitmaps 1.5 times wider and 1.3
 * times taller. When hasParallax is set, the larger grid and line bitmaps are passed to
 * saveBitmapToGif as frames. Each sticker is drawn onto the preview and onto its own larger layer
 * shifted by dx and dy, and the layers go to saveSticker. The preview is returned.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.Options.PulseOptions;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.ModeArrayProvider;
import unnamed.StickerAdapter;
import unnamed.IconUtils;

public class PulseBitmapCreator extends BitmapCreator {
    private static final String TAG = "PulseBitmapCreator";

    public PulseBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        // Setting hasParallax here makes createBitmapImpl hand its larger frames to
        // saveBitmapToGif.
        hasParallax = true;
    }


    @Override
    public Bitmap createBitmapImpl(Rect bounds, int[] colors, Map<String, Integer> mapToColor, Context context) {
        PulseOptions options = (PulseOptions) getOptions();
        ArrayList<Bitmap> frames = new ArrayList<>();
        int w = bounds.width(), h = bounds.height();
        // Sizes for the larger frames and the sticker offsets. For a 1080x1920 bound: w2=1620,
        // h2=2496, dx=270, and dy (below) is 288.
        int w2 = (int) (w * 1.5f);
        int h2 = (int) (h * 1.3f);
        int dx = (int) (w * .25f);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        c.drawARGB(255, 0, 0, 0);

        Bitmap bitmap2 = Bitmap.createBitmap(w2, h2, Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(bitmap2);
        c.drawARGB(255, 0, 0, 0);
        canvas2.drawARGB(255, 0, 0, 0);

        Paint paint = new Paint();
        int dy = (int) (h * .15f);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // The grid and the line share this one paint and take the brightest of the given colors.
        paint.setColor(IconUtils.brightestColor(colors));

        // drawGrid sets the stroke width to 1 and the alpha to 150 on the shared paint, which is
        // why both are set again before the line is drawn.
        drawGrid(c, paint);
        drawGrid(canvas2, paint);

        // Frame order matters: the grid background goes first, then the transparent line layer is
        // added after it.
        frames.add(bitmap2);


        paint.setStrokeWidth(5);
        paint.setAlpha(255);

        Path path = new Path();
        Path path2 = new Path();
        int middleHeight = h / 2;
        int middleHeight2 = h2 / 2;

        path.moveTo(0, middleHeight);
        path2.moveTo(0, middleHeight2);

        int[] pulses = options.pulses;
        int pulseCount = pulses.length;
        int pulseWidth = options.pulseWidth;

        // With exactly one entry the spike is centred. Any other length takes the two-spike
        // branch, which reads pulses[0] and pulses[1] and ignores later entries, so that branch
        // needs at least two values.
        if (pulseCount == 1) {
            // This centres the spike span. With w=1080 and pulseWidth=200, x=440 and the spike
            // covers 440 to 640.
            int x = w / 2 - pulseWidth / 2;
            int x2 = w2 / 2 - pulseWidth / 2;

            int pulseHeight = pulses[0];

            path.lineTo(x, middleHeight);
            path2.lineTo(x2, middleHeight2);

            // The peak sits pulseHeight above the middle, the trough sits the same distance below
            // it, and the path ends back on the middle line.
            addPulse(path, x, middleHeight - pulseHeight, x + options.pulseWidth, middleHeight + options.pulses[0], middleHeight);
            path.lineTo(w, middleHeight);
            addPulse(path2, x2, middleHeight2 - pulseHeight, x2 + options.pulseWidth, middleHeight2 + options.pulses[0], middleHeight2);
            path2.lineTo(w2, middleHeight2);
        } else {
            //два
            int x = w / 2;
            int x2 = w2 / 2;

            // The spikes are placed symmetrically about the centre, with a gap of two thirds of
            // pulseWidth between them. With w=1080 and pulseWidth=150: x=540, the first spike
            // covers 340 to 490 and the second covers 590 to 740.
            int firstX = x - pulseWidth / 3 - pulseWidth;
            int firstX2 = x2 - pulseWidth / 3 - pulseWidth;

            int pulseHeight = pulses[0];

            path.lineTo(firstX, middleHeight);
            path2.lineTo(firstX2, middleHeight2);

            addPulse(path, firstX, middleHeight - pulseHeight, firstX + options.pulseWidth, middleHeight + options.pulses[0], middleHeight);

            addPulse(path2, firstX2, middleHeight2 - pulseHeight, firstX2 + options.pulseWidth, middleHeight2 + options.pulses[0], middleHeight2);

            int secondX = x + options.pulseWidth / 3;
            int secondX2 = x2 + options.pulseWidth / 3;

            pulseHeight = options.pulses[1];

            path.lineTo(secondX, middleHeight);
            path2.lineTo(secondX2, middleHeight2);

            addPulse(path, secondX, middleHeight - pulseHeight, secondX + options.pulseWidth, middleHeight + options.pulses[1], middleHeight);
            addPulse(path2, secondX2, middleHeight2 - pulseHeight, secondX2 + options.pulseWidth, middleHeight2 + options.pulses[1], middleHeight2);

            path.lineTo(w, middleHeight);
            path2.lineTo(w2, middleHeight2);
        }


        // bitmap3 is never filled, so it stays transparent and holds only the line, to be layered
        // over the grid frame.
        Bitmap bitmap3 = Bitmap.createBitmap(w2, h2, Bitmap.Config.ARGB_8888);
        Canvas canvas3 = new Canvas(bitmap3);
        c.drawPath(path, paint);
        canvas3.drawPath(path2, paint);
        frames.add(bitmap3);

        long l = System.currentTimeMillis();

        if (hasParallax)
            saveBitmapToGif(frames, context);

        if (showSticker && IconUtils.hasSticker(context)) {
            // Each non-zero sticker index appends one layer to whatever list createBitmapList
            // returns.
            ArrayList<Bitmap> framesWithStickers = ModeArrayProvider.createBitmapList(paint, true);

            // Indices are slash-separated. Index 0 is skipped, and a non-numeric entry makes
            // Integer.parseInt throw.
            String[] stickersIndexStr = IconUtils.getStickerIndex(context).split("/");
            for (String index : stickersIndexStr) {
                int _index = Integer.parseInt(index);

                if (_index == 0) continue;

                Bitmap bitmapStickers = StickerAdapter.loadStickerBitmap(_index, context);

                int left = IconUtils.getStickerX(_index, context);
                int right = IconUtils.getStickerY(_index, context);
                int size = IconUtils.getStickerSize(_index, context);
                int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
                // Despite its name, right holds the sticker's Y position. The rectangle is a
                // size-by-size square whose top-left corner is at that position.
                Rect r = new Rect(left, right, left + size, right + size);

                c.setBitmap(bitmap);

                float angle = IconUtils.getStickerRotation(_index, context);
                float cx = left + size / 2f;
                float cy = right + size / 2f;

                // Rotating about the sticker's centre turns it in place rather than around the
                // canvas origin.
                c.rotate(angle, cx, cy);
                c.drawBitmap(bitmapStickers, null, r, paint);

                Bitmap bitmap1 = Bitmap.createBitmap(w2, h2, Bitmap.Config.ARGB_8888);
                Canvas canvas1 = new Canvas(bitmap1);

                angle = IconUtils.getStickerRotation(_index, context);
                // On the larger layer both the rotation centre and the rectangle move by dx and
                // dy, so the sticker lines up with the shifted content.
                cx = left + size / 2f + dx;
                cy = right + size / 2f + dy;

                canvas1.rotate(angle, cx, cy);
                canvas1.drawBitmap(bitmapStickers, null, new Rect(r.left + dx, r.top + dy, r.right + dx, r.bottom + dy), paint);

                framesWithStickers.add(bitmap1);
            }

            // saveSticker runs only when the list holds at least one bitmap.
            if (CollectionUtils.isNotEmpty(framesWithStickers))
                saveSticker(framesWithStickers, context);
        }


        return bitmap;
    }

    /**
     * Splits the spike width into thirds: the path climbs to fromY at one third, drops to toHeight
     * at two thirds, then returns to toY at toX. For fromX=440 and toX=640, distX=66, giving
     * points at x=506, 572 and 640; the remainder of the integer division goes into the last
     * segment.
     */
    private void addPulse(Path path, int fromX, int fromY, int toX, int toHeight, int toY) {
        int distX = (toX - fromX) / 3;
        path.lineTo(fromX + distX, fromY);
        path.lineTo(fromX + distX * 2, toHeight);
        path.lineTo(toX, toY);
    }

    @Override
    public Class getOptionsClass() {
        return PulseOptions.class;
    }


    @Override
    public Options createOptions() {
        PulseOptions options = new PulseOptions();
        options.colorsCount = 5;
        options.pulseWidth = PulseOptions.getPulseWidth();
        options.pulses = PulseOptions.getPulses();
        return options;
    }

    /**
     * Lines are laid every 100 px outward from the centre in both directions, so a grid line
     * always crosses the exact middle. For w=1080, vertical lines fall at 540, 640 … 1040 and at
     * 440 … 40.
     */
    private void drawGrid(Canvas Canvas, Paint paint) {
        int gridGap = 100;
        paint.setStrokeWidth(1);
        paint.setAlpha(150);
        int w = Canvas.getWidth();
        int h = Canvas.getHeight();
        int middleWidth = w / 2;
        int middleHeight = h / 2;

        //Draw vertical lines of grid
        for (int i = middleWidth; i <= w; i += gridGap) {
            Canvas.drawLine(i, 0, i, h, paint);
        }
        for (int i = middleWidth - gridGap; i >= 0; i -= gridGap) {
            Canvas.drawLine(i, 0, i, h, paint);
        }

        //Draw horizontal lines of grid
        for (int j = middleHeight; j <= h; j += gridGap) {
            Canvas.drawLine(0, j, w, j, paint);
        }

        for (int j = middleHeight - gridGap; j >= 0; j -= gridGap) {
            Canvas.drawLine(0, j, w, j, paint);
        }
    }

    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> map, Context context) {
        return null;
    }
}
