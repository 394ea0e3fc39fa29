/*
 * Draws a wallpaper of overlapping triangular hills and also exports it as parallax layers.
 * createOptions picks the hill count and, for each hill, a height, base centre and base width.
 * createBitmapImpl reads those options back through getOptions() and calls drawHillTriangle twice
 * per hill index: once onto the bounds-sized still frame, and once onto that hill's own
 * transparent layer, which is 1.5 times larger and shifted right. The layer list goes to
 * saveBitmapToGif, optional sticker layers go to saveSticker, and only the still frame is
 * returned.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import com.example.ramdomwallpapertest.Options.HillOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BitmapLoader;
import unnamed.IconUtils;
import unnamed.ModeArrayProvider;
import unnamed.NumberUtils;
import unnamed.StickerAdapter;

public class HillBitmapCreator extends BitmapCreator {
    public HillBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        // Set here so createBitmapImpl always passes its layer list to saveBitmapToGif.
        hasParallax = true;
    }

    @Override
    public Options createOptions() {
        HillOptions options = new HillOptions();
        // Hill count and color count share one random value, and strictColorsCount asks for
        // exactly that many colors, so the hill loop can index colors by hill.
        options.colorsCount = options.hillCount = BitmapLoader.randomInRange(2, 5);
        options.strictColorsCount = true;

        int width = IconUtils.getScreenWidth(context);
        int height = IconUtils.getScreenHeight(context);
        // Screen-height base line. The still frame and parallax layers use their own bitmap height
        // instead.
        options.bottomY = height;
        // All three arrays are hillCount long and indexed by hill number; drawHillTriangle reads
        // entry i for hill i.
        options.hillHeights = new int[options.hillCount];
        options.hillBaseXPositions = new float[options.hillCount];
        options.hillBaseWidths = new float[options.hillCount];

        // Calculate overlapping positions
        float segmentWidth = width / (float) options.hillCount;

        for (int i = 0; i < options.hillCount; i++) {
            // Vary hill heights between 30% and 50% of screen height
            options.hillHeights[i] = BitmapLoader.randomInRange((int)(height * 0.30f), (int)(height * 0.50f));
            // Position hills with overlap
            options.hillBaseXPositions[i] = segmentWidth * i + (segmentWidth / 2);
            // Bases are 1.5 to 2 screen widths wide, so every triangle overlaps its neighbours and
            // runs past both screen edges.
            options.hillBaseWidths[i] = BitmapLoader.randomInRange((int)(width * 1.5f), (int)(width * 2.0f));
        }

        return options;
    }

    @Override
    public Class getOptionsClass() {
        return HillOptions.class;
    }

    /**
     * This overload draws nothing; the drawing goes through createBitmapImpl.
     */
    @Override
    public Bitmap createBitmap(Rect bounds, int[] colors, Map<String, Object> input, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect bounds, int[] colors, Map<String, Integer> input, Context context) {
        this.context = context;
        HillOptions options = (HillOptions) getOptions();

        int width = bounds.width();
        int height = bounds.height();

        // Add movement factor for parallax effect
        int MOVEMENT_FACTOR_X = (int) (width * 0.25f);
        // For 1080x2400 bounds these are 270 and 360 pixels, the offsets added to positions in the
        // parallax layers.
        int MOVEMENT_FACTOR_Y = (int) (height * 0.15f);

        ArrayList<Bitmap> bitmaps = new ArrayList<>();

        // Create background
        Bitmap backgroundBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(backgroundBitmap);

        // The middle color becomes the flat background of the still frame and of the bottom
        // parallax layer.
        int[] backgroundColorArray = IconUtils.colorToRgbArray(colors[colors.length / 2]);
        canvas.drawARGB(255, backgroundColorArray[0], backgroundColorArray[1], backgroundColorArray[2]);

        // Bottom layer of the exported list; it is 1.5 times the bounds to match the hill layers
        // drawn over it.
        Bitmap extendedBackgroundBitmap = Bitmap.createBitmap(
                (int) (width * 1.5f),
                (int) (height * 1.5f),
                Bitmap.Config.ARGB_8888
        );
        Canvas extendedCanvas = new Canvas(extendedBackgroundBitmap);
        extendedCanvas.drawARGB(255, backgroundColorArray[0], backgroundColorArray[1], backgroundColorArray[2]);
        bitmaps.add(extendedBackgroundBitmap);

        for (int i = 0; i < options.hillCount; i++) {
            // From the middle index on, the color index moves up by one so the background color is
            // skipped, e.g. with 4 colors hills 0 to 3 use colors 0, 1, 3 and 0.
            int hillColor = colors[i % colors.length];
            if (i >= colors.length / 2) {
                hillColor = colors[(i + 1) % colors.length];
            }

            // Later hills are painted over earlier ones on the still frame, which produces the
            // overlap.
            drawHillTriangle(canvas, options, i, hillColor, width, height, false, 0, 0);

            // Each hill gets its own transparent layer, so the layer list is the background
            // followed by one layer per hill in drawing order.
            Bitmap nextFrame = Bitmap.createBitmap(
                    (int) (width * 1.5f),
                    (int) (height * 1.5f),
                    Bitmap.Config.ARGB_8888
            );
            Canvas nextCanvas = new Canvas(nextFrame);
            drawHillTriangle(nextCanvas, options, i, hillColor, width, height, true, MOVEMENT_FACTOR_X, MOVEMENT_FACTOR_Y);
            bitmaps.add(nextFrame);
        }

        if (hasParallax) {
            saveBitmapToGif(bitmaps, context);
        }

        if (showSticker && IconUtils.hasSticker(context)) {
            ArrayList<Bitmap> stickerBitmaps = new ArrayList<>();
            Paint paint = ModeArrayProvider.createPaint(true);
            String stickerIndex = IconUtils.getStickerIndex(context);
            // The sticker setting is a slash-separated list of integers; 0 entries are skipped,
            // and a non-numeric part makes Integer.parseInt throw.
            String[] parts = stickerIndex.split("/");

            for (String part : parts) {
                int index = Integer.parseInt(part);

                if (index != 0) {
                    Bitmap loaded = StickerAdapter.loadStickerBitmap(index, context);
                    int positionXInScreen = IconUtils.getStickerX(index, context);
                    int positionY = IconUtils.getStickerY(index, context);

                    int size = IconUtils.getStickerSize(index, context);
                    // Maps the sticker's screen Y to the bounds height, e.g. Y 1200 with bounds
                    // height 1000 on a 2400-pixel screen gives 500; the product is taken in int
                    // before dividing.
                    int scaledY = (int) (positionY * height / context.getResources().getDisplayMetrics().heightPixels);
                    Rect dst = new Rect(positionXInScreen, scaledY, positionXInScreen + size, scaledY + size);

                    // Re-binding the bitmap resets the canvas state, so this sticker's rotation is
                    // not stacked on an earlier one.
                    canvas.setBitmap(backgroundBitmap);
                    float degree = IconUtils.getStickerRotation(index, context);
                    float centerX = positionXInScreen + (size / 2.0f);
                    float centerY = scaledY + (size / 2.0f);

                    canvas.rotate(degree, centerX, centerY);
                    canvas.drawBitmap(loaded, null, dst, paint);

                    // Create next frame with sticker
                    Bitmap nextFrame = Bitmap.createBitmap(
                            (int) (width * 1.5f),
                            (int) (height * 1.5f),
                            Bitmap.Config.ARGB_8888
                    );
                    // The layer copy is shifted by both movement offsets, and its rotation pivot
                    // moves with it so the sticker keeps the same tilt.
                    Canvas nextCanvas = new Canvas(nextFrame);
                    nextCanvas.rotate(IconUtils.getStickerRotation(index, context),
                            centerX + MOVEMENT_FACTOR_X,
                            centerY + MOVEMENT_FACTOR_Y);
                    nextCanvas.drawBitmap(loaded, null, new Rect(
                                    dst.left + MOVEMENT_FACTOR_X,
                                    dst.top + MOVEMENT_FACTOR_Y,
                                    dst.right + MOVEMENT_FACTOR_X,
                                    dst.bottom + MOVEMENT_FACTOR_Y),
                            paint);
                    stickerBitmaps.add(nextFrame);
                }
            }

            if (CollectionUtils.isNotEmpty(stickerBitmaps)) {
                saveSticker(stickerBitmaps, context);
            }
        }

        // The caller gets only the still frame; the layers leave through the save calls above.
        return backgroundBitmap;
    }

    /**
     * Fills one hill as a triangle. In still mode the base sits on the given height; in layer mode
     * it sits on the canvas bottom, is shifted right by movementX, and width and height are scaled
     * by 1.5 to match the larger layer.
     */
    private void drawHillTriangle(Canvas canvas, HillOptions options, int index, int color,
                                  int width, int height, boolean isNextFrame,
                                  int movementX, int movementY) {
        Paint paint = ModeArrayProvider.createPaint(true);
        paint.setStyle(Paint.Style.FILL);

        float baseX = options.hillBaseXPositions[index];
        if (isNextFrame) {
            baseX += movementX;
        }

        // A layer canvas is 1.5 times the bounds height, so its bottom edge rather than the bounds
        // height is the ground line.
        float baseY = isNextFrame ? canvas.getHeight() : height;
        float baseWidth = options.hillBaseWidths[index];
        int hillHeight = options.hillHeights[index];

        if (isNextFrame) {
            float scaleFactor = 1.5f;
            baseWidth *= scaleFactor;
            hillHeight = (int) (hillHeight * scaleFactor);
        }


        float leftX = baseX - (baseWidth / 2f) + 0f;
        float rightX = baseX + (baseWidth / 2f)+ 0f;
        // The apex jitter is drawn fresh on every call, so a hill's still and layer versions can
        // lean differently.
        float topX = baseX + BitmapLoader.randomInRange(-20,20);
        float topY = baseY - hillHeight+ 0f;

        // lineTo adds the apex, and close() joins it back to the path start, closing the triangle.
        android.graphics.Path trianglePath = NumberUtils.createPath(leftX, baseY, rightX, baseY);
        trianglePath.lineTo(topX, topY);
        trianglePath.close();

        int darkerColor = IconUtils.darkenColor(0.7f, color);
        // The gradient runs upward from base to apex, going from darkerColor at the base to the
        // full color 30 percent of the way up; CLAMP holds the full color from there to the apex.
        paint.setShader(new LinearGradient(
                0, baseY,
                0, topY,
                new int[] { darkerColor, color },
                new float[] { 0f, 0.3f },
                Shader.TileMode.CLAMP
        ));

        canvas.drawPath(trianglePath, paint);
    }

}
