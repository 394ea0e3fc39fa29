/*
 * Measures how much of a square an icon's opaque pixels fill and turns that into a shrink factor,
 * using the scratch bitmap, canvas and arrays of a shared instance from getInstance.
 * getNormalizationScale and computeBounds both draw into the top-left corner of that bitmap and
 * copy its alpha bytes into pixelBuffer. They record each row's first and last pixel with alpha
 * above 40, then pass those edges to interpolateGaps, which fills empty rows and bends each edge
 * outward into a convex outline. Each call overwrites the buffers left by the previous one.
 */
package com.midelor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Random;

import unnamed.MathUtils;

public class IconNormalizer {
    public static IconNormalizer sInstance;
    public static final Object LOCK = new Object();

    public static float sCachedScale;
    public final int iconSize;
    public final Bitmap bitmap;
    public final Canvas canvas;
    public final byte[] pixelBuffer;
    /**
     * Per row, the first and last visible column, or -1 when the row has none; interpolateGaps
     * later overwrites these values in place.
     */
    public final float[] leftProfile;
    public final float[] rightProfile;
    public final Rect iconBounds;
    /**
     * Together with adaptiveScale, holds the result for the first adaptive icon measured on
     * Android 8 or later; an adaptiveScale of 0 means nothing has been recorded yet.
     */
    public final Rect adaptiveBounds;
    public float adaptiveScale;
    public boolean isSupported;

    static {
        sCachedScale = -1f;
    }

    public IconNormalizer(Context context) {
        this.isSupported = true;

        int loadingIconDefaultSizePx = 50;
        // 50dp is converted to pixels and then doubled. At density 3 this gives 150 * 2 = 300, a
        // 300x300 scratch area.
        iconSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, loadingIconDefaultSizePx, context.getResources().getDisplayMetrics())) * 2;

        this.bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ALPHA_8);
        this.canvas = new Canvas(bitmap);
        // ALPHA_8 keeps one byte per pixel, and the scans read it as row * iconSize + column.
        this.pixelBuffer = new byte[(iconSize * iconSize)];

        int[] pixels = new int[(iconSize * iconSize)];
        this.leftProfile = new float[iconSize];
        this.rightProfile = new float[iconSize];
        this.iconBounds = new Rect();
        this.adaptiveBounds = new Rect();

        Bitmap shape = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
        Canvas shapeCanvas = new Canvas(shape);
        Paint shapePaint = new Paint();
        shapePaint.setColor(Color.WHITE);

        Paint maskPaint;
        maskPaint = new Paint();
        maskPaint.setColor(0xFFFF0000);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));

        Paint outlinePaint;
        float strokeWidth = 2.0f;
        outlinePaint = new Paint();
        outlinePaint.setStrokeWidth(strokeWidth * context.getResources().getDisplayMetrics().density);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.BLACK);
        outlinePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        Matrix shapeAreaTransform = new Matrix();
        int[] shadowPixels = new int[(iconSize * iconSize)];
        this.adaptiveScale = 0f;

        context.getExternalFilesDir(null);
        new Random();

        String packageName = context.getPackageName();

        // For a fixed list of host package names measurement is turned off, so every drawable
        // keeps scale 1.
        if ("com.galaxysn.launcher".equals(packageName) ||
                "com.or.launcher.oreo".equals(packageName) ||
                "com.t13.launcher".equals(packageName) ||
                "com.calvofen.launcher".equals(packageName) ||
                "com.hope.launcher".equals(packageName) ||
                "com.flower.launcher".equals(packageName)) {
            isSupported = false;
        }
    }

    /**
     * Rewrites values from startRow to endRow into a piecewise-linear outline. Rows at -1 or below
     * are skipped as data points, and each kept row is joined to an earlier kept row by a straight
     * line that overwrites the rows between them. stepDirection 1 keeps slopes non-decreasing, so
     * a left edge bulges left, and -1 keeps them non-increasing, so a right edge bulges right. A
     * point that would break this makes the join walk back to an earlier row. values[endRow]
     * itself is never rewritten.
     */
    public static void interpolateGaps(int stepDirection, int startRow, int endRow, float[] values) {
        // slopeDiffs[i] holds the slope of the segment starting at row i and is what the walk-back
        // compares against.
        float[] slopeDiffs = new float[(values.length - 1)];
        int lastRow = -1;
        // Float.MAX_VALUE marks that no segment exists yet, so the first kept row is joined
        // straight to startRow.
        float prevSlope = Float.MAX_VALUE;
        int currentRow = startRow + 1;
        while (currentRow <= endRow) {
            if (!(values[currentRow] <= -1f)) {
                float lastValue;
                if (prevSlope == Float.MAX_VALUE) {
                    lastRow = startRow;
                } else {
                    lastValue = values[lastRow];
                    // Example with stepDirection 1 and values [4, 10, 4]: row 1 gives slope 6. Row
                    // 2 gives slope -6 from row 1, which is smaller, so lastRow walks back to 0,
                    // the slope becomes 0 and rows 0 and 1 are set to 4, giving [4, 4, 4].
                    if (((values[currentRow] - lastValue) / ((float) (currentRow - lastRow))
                            - prevSlope) * stepDirection < 0f) {
                        // Walk back until the slope keeps the profile convex in the step direction
                        while (lastRow > startRow) {
                            lastRow--;
                            if (((values[currentRow] - values[lastRow]) / ((float) (currentRow - lastRow))
                                    - slopeDiffs[lastRow]) * stepDirection >= 0f) {
                                break;
                            }
                        }
                    }
                }
                prevSlope = (values[currentRow] - values[lastRow]) / ((float) (currentRow - lastRow));
                // Gap example: in [4, -1, 6] row 1 is skipped, then row 2 joins row 0 with slope
                // 1, so row 1 becomes 5.
                for (int i = lastRow; i < currentRow; i++) {
                    slopeDiffs[i] = prevSlope;
                    values[i] = (((float) (i - lastRow)) * prevSlope) + values[lastRow];
                }
                lastRow = currentRow;
            }
            currentRow++;
        }
    }

    /**
     * Only the first caller's context sets iconSize and isSupported; contexts passed on later
     * calls are ignored.
     */
    public static IconNormalizer getInstance(Context context) {
        synchronized (LOCK) {
            if (sInstance == null) {
                sInstance = new IconNormalizer(context);
            }
        }
        return sInstance;
    }

    /**
     * Returns two rects in scratch-bitmap pixels. [0] is the visible box, with right and bottom
     * holding the last visible column and row, inclusive. [1] is a square around the box's center,
     * grown while its four corners stay opaque. Both rects stay empty when no pixel has alpha
     * above 40.
     */
    public final Rect[] computeBounds(Bitmap icon) {
        Rect[] result = new Rect[]{new Rect(), new Rect()};

        int width = icon.getWidth();
        int height = icon.getHeight();
        int size = iconSize;

        // Fits the icon into the scratch area while keeping its aspect: a 400x200 icon with
        // iconSize 300 is drawn at 300x150. A non-positive dimension falls back to iconSize.
        if (width > 0 && height > 0) {
            if (width > size || height > size) {
                int max = Math.max(width, height);
                width = (width * size) / max;
                height = (height * size) / max;
            }
        } else {
            if (width <= 0 || width > size) {
                width = size;
            }
            if (height <= 0 || height > size) {
                height = size;
            }
        }

        // Clears the previous call's pixels, because only the fitted corner is redrawn and the
        // scan reads it.
        this.bitmap.eraseColor(Color.TRANSPARENT);
        Rect src = new Rect(0, 0, icon.getWidth(), icon.getHeight());
        Rect orig = new Rect(0, 0, width, height);
        this.canvas.drawBitmap(icon, src, orig, null);

        ByteBuffer buffer = ByteBuffer.wrap(this.pixelBuffer);
        ((Buffer) buffer).rewind();
        this.bitmap.copyPixelsToBuffer(buffer);

        int firstX = -1;
        int firstY = -1;
        int lastY = -1;
        int minVisibleX = iconSize + 1;
        // Bytes to skip at the end of each scanned row, since only the first width columns of each
        // iconSize-wide row are read.
        int offset = iconSize - width;
        int index = 0;
        int row = 0;

        while (row < height) {
            int firstXInRow = -1;
            int lastXInRow = -1;
            int col = 0;
            while (col < width) {
                if ((this.pixelBuffer[index] & 255) > 40) {
                    if (firstXInRow == -1) {
                        firstXInRow = col;
                    }
                    lastXInRow = col;
                }
                col++;
                index++;
            }
            index += offset;
            this.leftProfile[row] = firstXInRow;
            this.rightProfile[row] = lastXInRow;

            if (firstXInRow != -1) {
                if (firstY == -1) {
                    firstY = row;
                }
                minVisibleX = Math.min(minVisibleX, firstXInRow);
                // firstX ends up as the largest last-visible column of any row, which is the box's
                // right edge.
                firstX = Math.max(firstX, lastXInRow);
                lastY = row;
            }
            row++;
        }

        if (firstY == -1 || firstX == -1) {
            return result;
        }

        interpolateGaps(1, firstY, lastY, leftProfile);
        interpolateGaps(-1, firstY, lastY, rightProfile);

        for (row = 0; row < height; row++) {
            float leftVal = this.leftProfile[row];
            if (!(leftVal <= -1.0f)) {
                float rightVal = this.rightProfile[row];
            }
        }

        result[0].set(minVisibleX, firstY, firstX, lastY);

        // Example: a visible box 10..89 by 20..79 gives center (49, 49) and a starting square from
        // 48 to 50 on both axes; each pass of the loop below widens it by one pixel on every side.
        int centerX = (minVisibleX + firstX) / 2;
        int centerY = (firstY + lastY) / 2;
        Rect centerRects = result[1];
        centerRects.left = centerX - 1;
        centerRects.right = centerX + 1;
        centerRects.top = centerY - 1;
        centerRects.bottom = centerY + 1;

        // Grow the center square while all four corners stay opaque
        index = centerRects.left;
        // index always equals centerRects.left, so growth also stops once the left edge reaches
        // column 0.
        while (index > 0) {
            row = centerRects.top;
            // Growth stops when the top edge reaches row 0, when the bottom edge passes the last
            // row, or when any corner has an alpha of 40 or less.
            if (row <= 0 || centerRects.bottom >= size || (this.pixelBuffer[(row * size) + index] & 255) <= 40 ||
                    (this.pixelBuffer[(row * size) + centerRects.right] & 255) <= 40 ||
                    (this.pixelBuffer[(centerRects.bottom * size) + index] & 255) <= 40 ||
                    (this.pixelBuffer[(centerRects.bottom * size) + centerRects.right] & 255) <= 40) {
                break;
            }
            centerRects.left--;
            centerRects.right++;
            centerRects.top--;
            centerRects.bottom++;
            index = centerRects.left;
        }
        return result;
    }

    /**
     * Returns 1 when measurement is off, when nothing is visible, or when the visible fraction
     * does not exceed the target. Otherwise it returns the square root of the target divided by
     * the visible fraction.
     */
    public final float getNormalizationScale(Drawable dr) {
        // The lock covers the whole measurement, because it reuses the shared bitmap, canvas,
        // pixelBuffer and profile arrays.
        synchronized (this) {
            if (!this.isSupported) {
                return 1.0f;
            }
            int minVisibleX;
            int maxVisibleX;
            int minVisibleY;
            int maxVisibleY;
            int width = dr.getIntrinsicWidth();
            int height = dr.getIntrinsicHeight();

            // Same fitting rule as computeBounds; a drawable reporting -1 for a size is drawn at
            // the full iconSize in that direction.
            if (width > 0 && height > 0) {
                if (width > this.iconSize || height > this.iconSize) { // If intrinsic dimensions are too large
                    int max = Math.max(width, height);
                    width = (this.iconSize * width) / max;
                    height = (this.iconSize * height) / max;
                }
            } else {
                if (width <= 0 || width > this.iconSize) {
                    width = this.iconSize;
                }
                if (height <= 0 || height > this.iconSize) {
                    height = this.iconSize;
                }
            }

            bitmap.eraseColor(Color.TRANSPARENT);
            // Leaves the caller's drawable with the fitted bounds; they are not restored
            // afterwards.
            dr.setBounds(0, 0, width, height);
            dr.draw(canvas);

            ByteBuffer buffer = ByteBuffer.wrap(this.pixelBuffer);
            ((Buffer) buffer).rewind();
            this.bitmap.copyPixelsToBuffer(buffer);

            minVisibleX = this.iconSize + 1;
            minVisibleY = -1;
            maxVisibleX = -1;
            maxVisibleY = -1;
            int offset = this.iconSize - width; // pixel stride offset
            int index = 0;
            for (int row = 0; row < height; row++) {
                int firstRow = -1;
                int lastRow = -1;
                for (int col = 0; col < width; col++) {
                    if ((this.pixelBuffer[index] & 255) > 40) { // Alpha threshold
                        if (firstRow == -1) {
                            firstRow = col;
                        }
                        lastRow = col;
                    }
                    index++;
                }
                index += offset;
                this.leftProfile[row] = firstRow;
                this.rightProfile[row] = lastRow;

                if (firstRow != -1) {
                    if (minVisibleY == -1) {
                        minVisibleY = row; // first row with a non-transparent pixel
                    }
                    minVisibleX = Math.min(minVisibleX, firstRow);
                    maxVisibleX = Math.max(maxVisibleX, lastRow);
                    maxVisibleY = row; // last row with a non-transparent pixel
                }
            }
            if (minVisibleY == -1 || maxVisibleX == -1) { // No visible pixels found
                return 1.0f;
            }

            interpolateGaps(1, minVisibleY, maxVisibleY, leftProfile);
            interpolateGaps(-1, minVisibleY, maxVisibleY, rightProfile);

            // Sums the row widths of the smoothed outline, so holes inside a row and dents in an
            // edge count as filled.
            float visibleArea = 0f;
            for (int row = 0; row < height; row++) {
                if (!(this.leftProfile[row] <= -1.0f)) {
                    visibleArea += ((this.rightProfile[row] - this.leftProfile[row]) + 1f);
                }
            }
            // radius first holds the share of the visible box covered by the outline: a filled
            // square gives 1, a filled circle about 0.785.
            float radius = visibleArea / (((maxVisibleX + 1) - minVisibleX) * ((maxVisibleY + 1) - minVisibleY));
            float shapeArea;
            if (radius < 0.7853982f) { // Approximately PI/4
                shapeArea = 0.6597222f;
            } else {
                float shapeScale = MathUtils.linearScale(1.0f, radius, 0.040449437f, 0.6510417f);
                shapeArea = shapeScale;
            }

            this.iconBounds.left = minVisibleX;
            this.iconBounds.right = maxVisibleX;
            this.iconBounds.top = minVisibleY;
            this.iconBounds.bottom = maxVisibleY;
            // The comparison uses the whole drawn area, not the visible box. Example:
            // visibleFraction 0.9 against the fixed 0.6597222 target gives sqrt(0.733), about
            // 0.856; the square root turns an area ratio into a length ratio.
            float visibleFraction = visibleArea / (height * width);
            if (visibleFraction > shapeArea) {
                radius = (float) Math.sqrt(shapeArea / visibleFraction);
            } else {
                radius = 1.0f;
            }
            // Only the first adaptive icon measured records its scale and bounds; after that
            // adaptiveScale is no longer 0, so later icons leave them unchanged.
            if (Utilities.isAndroid8OrLater && (dr instanceof AdaptiveIconDrawable) && this.adaptiveScale == 0f) {
                this.adaptiveScale = radius;
                this.adaptiveBounds.set(this.iconBounds);
            }
            return radius;
        }
    }
}
