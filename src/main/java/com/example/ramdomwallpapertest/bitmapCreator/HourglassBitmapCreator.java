/*
 * Draws pairs of circles placed on either side of a centre line, shrinking step by step to an
 * hourglass-like shape on a rotated background, and exports the drawing as parallax layers.
 * createBitmapImpl paints each circle both onto a bounds-sized still bitmap and onto
 * 1600-pixel-wide layers that are taller than the bounds, then passes the layers in drawing order
 * to saveBitmapToGif. The smallest pair is redrawn last with a gradient chosen by the options.
 * Rotation, offset and gradient type come from createOptions and are read back through
 * getOptions(); each sticker goes onto the still frame plus one shifted layer.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.example.ramdomwallpapertest.Options.HourglassOptions;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.AndroidCompatHelper;
import unnamed.BitmapLoader;
import unnamed.IconUtils;
import unnamed.ModeArrayProvider;
import unnamed.StickerAdapter;

public class HourglassBitmapCreator extends BitmapCreator {
    private static final String TAG = "HourglassBitmapCreator";

    public HourglassBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        // Set here so createBitmapImpl always hands its layer list to saveBitmapToGif.
        hasParallax = true;
    }

    @Override
    public Bitmap createBitmap(Rect bounds, int[] colors, Map<String, Object> input, Context context) {
        // This overload draws nothing; all drawing goes through createBitmapImpl.
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect bounds, int[] colors, Map<String, Integer> input, Context context) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        HourglassOptions options = (HourglassOptions) getOptions();

        int width = bounds.width();
        int height = bounds.height();
        // Layers are 30 percent taller than the bounds, e.g. height 2000 gives 2600.
        int newHeight = (int) (height * 1.3);
        // Horizontal shift that centres the bounds width inside a 1600-wide layer, e.g. width 1080
        // gives 260; it is used only to place stickers in their layers.
        int newWidth = (1600 - width) / 2;
        // Vertical shift that centres the bounds height inside the taller layer, e.g. 2600 and
        // 2000 give 300.
        int parallaxX = (newHeight - height) / 2;
        int halfHeight = newHeight / 2;
        ArrayList<Integer> tempColors = new ArrayList<>();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Bitmap backgroundBitmap = Bitmap.createBitmap(1600, newHeight, Bitmap.Config.ARGB_8888);
        Canvas backgroundCanvas = new Canvas(backgroundBitmap);

        int cx = width / 2;
        int cy = height / 2;
        // Both canvases turn by the same angle about their own centres, so the still frame and
        // background layer lean alike.
        canvas.rotate(options.rotation, cx, cy);
        backgroundCanvas.rotate(options.rotation, 1600 / 2, newHeight / 2);

        // In dark theme the background is black instead of the middle color.
        if (AndroidCompatHelper.shouldUseDarkTheme(context)) {
            canvas.drawARGB(255, 0, 0, 0);
            backgroundCanvas.drawARGB(255, 0, 0, 0);
        } else {
            int i = colors[colors.length / 2];
            int[] arrColorBg = IconUtils.colorToRgbArray(i);
            tempColors.add(i);
            canvas.drawARGB(255, arrColorBg[0], arrColorBg[1], arrColorBg[2]);
            backgroundCanvas.drawARGB(255, arrColorBg[0], arrColorBg[1], arrColorBg[2]);
        }

        bitmaps.add(backgroundBitmap);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        float dx = IconUtils.dpToPx(context, -5);
        float dy = IconUtils.dpToPx(context, -5);
        // The shadow falls up and left of each filled circle, which separates the stacked circles.
        paint.setShadowLayer(IconUtils.dpToPx(context, 10), dx, dy, 0xC0000000);

        Paint strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(IconUtils.dpToPx(context, 5));

        // Centre line of the circle pairs: options.offset moves it by a fraction of half the
        // width, e.g. width 1080 and offset 0.2 give 648.
        int offsetX = (int) ((width / 2) * options.offset + width / 2);
        int innerOffset = 20;

        // maxCircleCount is the current circle diameter, starting at four times the longer side;
        // each pass shrinks it by a third of that start, and drawing stops once it is no longer
        // above minRadius.
        int maxCircleCount = Math.max(width, height) * 4;
        int innerCircleCount = maxCircleCount / 3;

        int minRadius = (int) (Math.min(width, height) / 1.5);

        int j = 0;
        int secondColor = 0;
        int firstColor = 0;
        Bitmap bitmapLeft = null;
        Bitmap bitmapRight = null;

        // Trace for 1080x2000: minRadius is 720 and the step is 2666; diameters 8000, 5334 and
        // 2668 are drawn, and after the third pass 2 is not above 720, so the loop ends.
        while (maxCircleCount > minRadius) {
            // New layer bitmaps are created only on pass 0 and from pass 3 on; passes 1 and 2 draw
            // into the bitmaps from pass 0, which are already in the list, so their circles appear
            // in that layer pair.
            if (j == 0 || j > 2) {
                bitmapLeft = Bitmap.createBitmap(1600, newHeight, Bitmap.Config.ARGB_8888);
                bitmapRight = Bitmap.createBitmap(1600, newHeight, Bitmap.Config.ARGB_8888);
            }

            Canvas canvasLeft = new Canvas(bitmapLeft);
            Canvas canvasRight = new Canvas(bitmapRight);
            canvasLeft.rotate(options.rotation, 800, halfHeight);
            canvasRight.rotate(options.rotation, 800, halfHeight);

            firstColor = colors[j % colors.length];
            paint.setColor(firstColor);

            int innerRadius = maxCircleCount / 2;

            float rightCircleX = offsetX + innerRadius + innerOffset;
            canvas.drawCircle(rightCircleX, cy, innerRadius, paint);

            // Horizontal shift from still-frame coordinates to layer coordinates, e.g. minRadius
            // 720 gives 880/3.4, about 258.8.
            double d = (1600 - minRadius) / 3.4;
            canvasRight.drawCircle((float) (rightCircleX + d), halfHeight, innerRadius, paint);

            float leftCircleX = offsetX - innerRadius - innerOffset;
            canvas.drawCircle(leftCircleX, cy, innerRadius, paint);

            canvasLeft.drawCircle((float) (leftCircleX + d), halfHeight, innerRadius, paint);

            int strokeColor = IconUtils.darkenColor(3.0f, firstColor);
            strokePaint.setColor(strokeColor);

            maxCircleCount -= innerCircleCount;
            // A layer pair is added only while a further pass will follow, and only on passes that
            // created new bitmaps.
            if (maxCircleCount > minRadius) {
                if (j == 0 || j > 2) {
                    bitmaps.add(bitmapLeft);
                    bitmaps.add(bitmapRight);
                }
            }

            j++;
            // After the loop, firstColor is the color of the last pass and secondColor is the
            // color that follows it; the final gradient blends these two.
            secondColor = colors[j % colors.length];
            innerOffset++;
        }

        // Undoes the last pass's shrink and gap growth, so the final pair repeats the smallest
        // diameter and gap the loop drew, e.g. 2668 and 22 in the trace above.
        maxCircleCount = maxCircleCount + innerCircleCount;
        innerOffset--;
        paint.clearShadowLayer();

        int radius = maxCircleCount / 2;

        // Separate top layer holding the gradient-filled final pair.
        Bitmap finalBitmap = Bitmap.createBitmap(1600, newHeight, Bitmap.Config.ARGB_8888);
        Canvas finalCanvas = new Canvas(finalBitmap);
        finalCanvas.rotate(options.rotation, 1600 / 2, newHeight / 2);

        float rightCircleX = offsetX + radius + innerOffset;
        paint.setShadowLayer(IconUtils.dpToPx(context, 10), IconUtils.dpToPx(context, -5), IconUtils.dpToPx(context, -5), 0xC0000000);

        // Handle different gradient types based on setting
        switch (options.gradientType) {
            case 1: // Horizontal
                paint.setShader(new LinearGradient(
                        rightCircleX - radius, cy - radius,
                        rightCircleX + radius, cy - radius,
                        secondColor, firstColor,
                        Shader.TileMode.CLAMP));
                break;
            case 2: // Vertical
                paint.setShader(new LinearGradient(
                        rightCircleX - radius, cy - radius,
                        rightCircleX - radius, cy + radius,
                        secondColor, firstColor,
                        Shader.TileMode.CLAMP));
                break;
            case 3: // Diagonal
                paint.setShader(new LinearGradient(
                        rightCircleX - radius, cy - radius,
                        rightCircleX + radius, cy + radius,
                        secondColor, firstColor,
                        Shader.TileMode.CLAMP));
                break;
            // Any other value, including 0 from createOptions, gives a radial gradient centred on
            // the circle.
            default: // Radial
                paint.setShader(new RadialGradient(
                        rightCircleX, cy, radius,
                        secondColor, firstColor,
                        Shader.TileMode.CLAMP));
                break;
        }

        // The gradient circle covers the smallest plain circle drawn at this spot on the still
        // frame.
        canvas.drawCircle(rightCircleX, cy, radius, paint);

        double d = (1600 - minRadius) / 3.4;
        finalCanvas.save();
        // Translation moves the still-frame circle into layer coordinates: right by d, and down
        // from cy to the layer's half height.
        finalCanvas.translate((float) d, halfHeight - cy);
        finalCanvas.drawCircle(rightCircleX, cy, radius, paint);
        finalCanvas.restore();

        float leftCircleX = offsetX - radius - innerOffset;
        paint.setShadowLayer(IconUtils.dpToPx(context, 10), IconUtils.dpToPx(context, -5), IconUtils.dpToPx(context, -5), 0xC0000000);

        // Handle different gradient types based on setting
        switch (options.gradientType) {
            case 1: // Horizontal
                paint.setShader(new LinearGradient(
                        leftCircleX - radius, cy - radius,
                        leftCircleX + radius, cy - radius,
                        secondColor, firstColor,
                        Shader.TileMode.CLAMP));
                break;
            case 2: // Vertical
                paint.setShader(new LinearGradient(
                        leftCircleX - radius, cy - radius,
                        leftCircleX - radius, cy + radius,
                        secondColor, firstColor,
                        Shader.TileMode.CLAMP));
                break;
            case 3: // Diagonal
                paint.setShader(new LinearGradient(
                        leftCircleX - radius, cy - radius,
                        leftCircleX + radius, cy + radius,
                        secondColor, firstColor,
                        Shader.TileMode.CLAMP));
                break;
            default: // Radial
                paint.setShader(new RadialGradient(
                        leftCircleX, cy, radius,
                        secondColor, firstColor,
                        Shader.TileMode.CLAMP));
                break;
        }

        // Same as the right circle, with the shader rebuilt around the left centre.
        canvas.drawCircle(leftCircleX, cy, radius, paint);
        finalCanvas.save();
        finalCanvas.translate((float) d, halfHeight - cy);
        finalCanvas.drawCircle(leftCircleX, cy, radius, paint);
        finalCanvas.restore();

        // The list order is: background, the loop's layer pairs, then this gradient layer on top.
        bitmaps.add(finalBitmap);

        if (hasParallax) {
            saveBitmapToGif(bitmaps, context);
        }

        if (showSticker && IconUtils.hasSticker(context)) {
            // The sticker list comes from ModeArrayProvider.createList, and a layer is added to it
            // for each nonzero sticker index below.
            ArrayList<Bitmap> stickerBitmaps = ModeArrayProvider.createList(paint, true);
            String stickerIndex = IconUtils.getStickerIndex(context);
            String[] parts = stickerIndex.split("/");

            for (String part : parts) {
                int index = Integer.parseInt(part);

                if (index != 0) {
                    Bitmap loaded = StickerAdapter.loadStickerBitmap(index, context);
                    int positionXInScreen = IconUtils.getStickerX(index, context);
                    int positionY = IconUtils.getStickerY(index, context);

                    int size = IconUtils.getStickerSize(index, context);
                    // Maps the sticker's screen Y to the bounds height; the multiplication is done
                    // in int before the division.
                    int scaledY = (int) (positionY * height / context.getResources().getDisplayMetrics().heightPixels);

                    Rect dst = new Rect(positionXInScreen, scaledY, positionXInScreen + size, scaledY + size);
                    // Re-binding the bitmap resets the canvas state, which drops the background
                    // rotation and any earlier sticker's rotation before this sticker is rotated.
                    canvas.setBitmap(bitmap);

                    float degree = IconUtils.getStickerRotation(index, context);
                    float centerX = positionXInScreen + (size / 2.0f);
                    float centerY = scaledY + (size / 2.0f);
                    canvas.rotate(degree, centerX, centerY);

                    canvas.drawBitmap(loaded, null, dst, paint);

                    Bitmap bitmapLoaded = Bitmap.createBitmap(1600, newHeight, Bitmap.Config.ARGB_8888);
                    Canvas bitmapCanvas = new Canvas(bitmapLoaded);
                    // The layer copy is moved by the centring offsets newWidth and parallaxX, e.g.
                    // 260 and 300 for 1080x2000 bounds, and the rotation pivot moves with it.
                    bitmapCanvas.rotate(IconUtils.getStickerRotation(index, context), centerX + newWidth, centerY + parallaxX);
                    bitmapCanvas.drawBitmap(loaded, null, new Rect(dst.left + newWidth, dst.top + parallaxX, dst.right + newWidth, dst.bottom + parallaxX), paint);
                    stickerBitmaps.add(bitmapLoaded);
                }
            }

            if (CollectionUtils.isNotEmpty(stickerBitmaps)) {
                saveSticker(stickerBitmaps, context);
            }
        }

        // Only the still frame is returned; layers and sticker layers leave through the save
        // calls.
        return bitmap;
    }

    @Override
    public HourglassOptions createOptions() {
        HourglassOptions options = new HourglassOptions();
        // strictColorsCount asks for exactly this many colors, which the loop cycles through by
        // pass number.
        options.colorsCount = BitmapLoader.randomInRange(5, 10);
        options.strictColorsCount = true;
        options.rotation = HourglassOptions.getRotation();
        options.offset = HourglassOptions.getOffset();
        options.isSetStrokeWidth = BitmapLoader.randomBoolean();
        // The drawing code treats 1, 2 and 3 as linear gradients and every other value as radial.
        options.gradientType = BitmapLoader.randomInRange(0, 3);
        return options;
    }

    @Override
    public Class getOptionsClass() {
        return HourglassOptions.class;
    }
}
