/*
 * Measures the visible shape of a bitmap by its alpha. getBounds scales the input into a shared
 * square ALPHA_8 scratch bitmap, copies its alpha bytes into pixels and scans each row for the
 * first and last byte above 40, giving the opaque bounding box; it then grows a small square from
 * that box's centre while its corners stay opaque. makeConvex straightens the per-row border
 * arrays between the first and last non-empty rows. One instance is created lazily under LOCK by
 * getInstance, and each getBounds call overwrites the scratch bitmap, pixel buffer and border
 * arrays.
 */
package com.midelor.photoframe.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import androidx.appcompat.app.AppCompatActivity;

import com.midelor.util.Utilities;

import java.nio.ByteBuffer;
import java.util.Random;

public class IconNormalizer {

    public static final Object LOCK = new Object();

    public static IconNormalizer instance;

    /**
     * Side of the square scratch area in pixels, twice 64 dp; at a density of 3 that is 2 * 192 =
     * 384.
     */
    public final int maxSize;

    public final Canvas canvas;

    public final byte[] pixels;
    /**
     * Per row, the first and last column with alpha above 40, or -1 when the row has none.
     */
    public final float[] leftBorder;
    public final float[] rightBorder;
    public final Bitmap bitmap;

    public IconNormalizer(AppCompatActivity iconNormalizationActivity) {
        float dpToPx = Utilities.dpToPx(64.0f, iconNormalizationActivity.getResources().getDisplayMetrics());
        int size = (int) (dpToPx * 2.0f);
        this.maxSize = size;
        this.bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ALPHA_8);
        this.canvas = new Canvas(this.bitmap);
        byte[] pixelBytes = new byte[size * size];
        this.pixels = pixelBytes;
        int[] pixelColors = new int[pixelBytes.length];
        this.leftBorder = new float[size];
        this.rightBorder = new float[size];
        Rect rect = new Rect();
        Rect rect2 = new Rect();
        Bitmap createBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        Paint paint2 = new Paint();
        paint2.setColor(Color.RED);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        Paint paint3 = new Paint();
        paint3.setStrokeWidth(iconNormalizationActivity.getResources().getDisplayMetrics().density * 2.0f);
        paint3.setStyle(Paint.Style.STROKE);
        paint3.setColor(Color.BLACK);
        paint3.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        Matrix matrix = new Matrix();
        int[] maskColors = new int[pixelColors.length];
        Random random = new Random();
    }

    /**
     * Straightens the border values between top and bottom so that the outline
     * becomes convex in the given direction (1 for the left border, -1 for the right one).
     */
    public static void makeConvex(int direction, int top, int bottom, float[] values) {
        // slopes[i] holds the slope of the fitted segment that starts at row i; the backtracking
        // test below reads it.
        float[] slopes = new float[(values.length - 1)];
        float lastSlope = Float.MAX_VALUE;
        int last = -1;
        for (int row = top + 1; row <= bottom; row++) {
            float value = values[row];
            // Rows at -1 are not used as anchors, but the fill loop below overwrites them with
            // interpolated values when they lie between two anchors.
            if (!(value <= -1.0f)) {
                if (lastSlope == Float.MAX_VALUE) {
                    last = top;
                } else {
                    float slopeChange = ((value - values[last]) / ((float) (row - last))) - lastSlope;
                    float sign = (float) direction;
                    // A slope change with the wrong sign for the direction means the outline turns
                    // inward, so earlier anchors are dropped until the line from the remaining one
                    // no longer does; for direction 1 and values 5, 10, 8 from row 0, row 1 gives
                    // slope 5, row 2 gives a change of -7, the anchor falls back to row 0, the
                    // slope becomes 1.5 and row 1 becomes 6.5.
                    if (slopeChange * sign < 0.0f) {
                        do {
                            if (last <= top) {
                                break;
                            }
                            last--;
                        } while (!((((values[row] - values[last]) / ((float) (row - last))) - slopes[last]) * sign >= 0.0f));
                    }
                }
                lastSlope = (values[row] - values[last]) / ((float) (row - last));
                // Every row from the anchor up to this one is replaced by the straight line, which
                // is what removes dents and fills empty rows.
                for (int i = last; i < row; i++) {
                    slopes[i] = lastSlope;
                    values[i] = (((float) (i - last)) * lastSlope) + values[last];
                }
                last = row;
            }
        }
    }

    /**
     * The first caller's display metrics fix maxSize; later calls return that same instance
     * whatever activity they pass.
     */
    public static IconNormalizer getInstance(AppCompatActivity iconNormalizationActivity) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new IconNormalizer(iconNormalizationActivity);
            }
        }
        return instance;
    }

    /**
     * Returns three rects in scratch coordinates, not those of the input: the opaque bounds, the
     * grown inner square and the drawn area.
     */
    public Rect[] getBounds(Bitmap bitmap) {
        Rect opaqueBounds = new Rect();
        Rect innerRect = new Rect();
        Rect drawnArea = new Rect();
        Rect[] rects = {opaqueBounds, innerRect, drawnArea};
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int size = this.maxSize;
        // An unknown width or height falls back to maxSize; otherwise an oversized bitmap is
        // scaled to fit while keeping its aspect ratio, so 1000 x 500 at maxSize 384 becomes 384 x
        // 192.
        if (width <= 0 || height <= 0) {
            if (width <= 0 || width > size) {
                width = size;
            }
            if (height <= 0 || height > size) {
                height = size;
            }
        } else if (width > size || height > size) {
            int max = Math.max(width, height);
            width = (width * size) / max;
            height = (height * size) / max;
        }
        drawnArea.left = 0;
        drawnArea.right = width;
        drawnArea.top = 0;
        drawnArea.bottom = height;
        Bitmap bitmap2 = this.bitmap;
        // Clearing is needed because the shared bitmap still holds the previous call's drawing,
        // which would otherwise count as opaque.
        bitmap2.eraseColor(0);
        Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect dstRect = new Rect(0, 0, width, height);
        this.canvas.drawBitmap(bitmap, srcRect, dstRect, null);
        byte[] pixelBytes = this.pixels;
        ByteBuffer wrap = ByteBuffer.wrap(pixelBytes);
        wrap.rewind();
        bitmap2.copyPixelsToBuffer(wrap);
        int left = size + 1;
        // Each scanned row covers only width bytes, so the rest of the maxSize-byte row is skipped
        // to reach the next one.
        int rowPadding = size - width;
        int right = -1;
        int bottom = -1;
        int row = 0;
        int top = -1;
        int index = 0;
        while (row < height) {
            int firstX = -1;
            int lastX = -1;
            for (int x = 0; x < width; x++) {
                // Alpha above 40 out of 255 counts as opaque, here and in the corner checks below.
                if ((pixelBytes[index] & 255) > 40) {
                    if (firstX == -1) {
                        firstX = x;
                    }
                    lastX = x;
                }
                index++;
            }
            index += rowPadding;
            this.leftBorder[row] = (float) firstX;
            this.rightBorder[row] = (float) lastX;
            if (firstX != -1) {
                if (top == -1) {
                    top = row;
                }
                left = Math.min(left, firstX);
                right = Math.max(right, lastX);
                bottom = row;
            }
            row++;
        }
        // With no opaque pixel the first two rects stay empty and only the drawn area is set.
        if (top != -1 && right != -1) {
            makeConvex(1, top, bottom, this.leftBorder);
            makeConvex(-1, top, bottom, this.rightBorder);
            for (int y = 0; y < height; y++) {
                if (!(this.leftBorder[y] <= -1.0f)) {
                    float rightEdge = this.rightBorder[y];
                }
            }
            // Right and bottom are the last opaque column and row themselves, not one past them.
            opaqueBounds.left = left;
            opaqueBounds.right = right;
            opaqueBounds.top = top;
            opaqueBounds.bottom = bottom;
            // The inner square starts 2 pixels wide around the box centre; bounds 10..90 by 20..80
            // give centre (50, 50) and a start of 49..51 each way.
            int centerX = (left + right) / 2;
            int centerY = (top + bottom) / 2;
            innerRect.left = centerX - 1;
            innerRect.right = centerX + 1;
            innerRect.top = centerY - 1;
            innerRect.bottom = centerY + 1;
            // Grow the inner rectangle while all its corners stay opaque
            while (true) {
                int innerLeft = innerRect.left;
                if (innerLeft <= 0) {
                    return rects;
                }
                int innerTop = innerRect.top;
                // A pixel's index is y * maxSize + x. Growth also stops once the left or top edge
                // reaches 0, or the bottom edge passes the last row.
                if (innerTop <= 0 || (pixelBytes[innerTop * size + innerLeft] & 255) <= 40) {
                    return rects;
                }
                int innerRight = innerRect.right;
                if ((pixelBytes[innerTop * size + innerRight] & 255) <= 40) {
                    return rects;
                }
                int innerBottom = innerRect.bottom;
                if (innerBottom >= size || (pixelBytes[innerBottom * size + innerLeft] & 255) <= 40 || (pixelBytes[innerBottom * size + innerRight] & 255) <= 40) {
                    break;
                }
                // Each pass grows the square by one pixel on every side; only the four corners are
                // tested, not the pixels between them.
                innerRect.left = innerLeft - 1;
                innerRect.right = innerRight + 1;
                innerRect.top = innerTop - 1;
                innerRect.bottom = innerBottom + 1;
            }
            return rects;
        }
        return rects;
    }
}
