/*
 * Derives a representative color from an icon bitmap in two ways. dominantColor samples a sparse
 * pixel grid, scores hue buckets by saturation times brightness, and returns the strongest stored
 * sample in the winning hue. cornerColor returns the icon's background color when four inset
 * corner samples nearly agree. Each method stands alone and keeps no state between calls.
 */
package com.midelor.freestyle.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.SparseArray;

public class ColorExtractor {
    private static final int NUM_OF_HUES = 360;

    private static final int DESIRED_NUM_OF_COLORS = 20;

    private static final float DEFAULT_ICON_COLOR = -15584170;

    public static int dominantColor(final Bitmap bitmap) {
        if (bitmap == null) {

            return Color.WHITE;
        }

        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        int sampleColor;
        final int size = width * height;
        // Spacing aims at about 20 samples: a 100 x 100 bitmap gives sqrt(10000 / 20) = 22, so 5 x
        // 5 = 25 pixels are read; tiny bitmaps where size / 20 is 0 fall back to spacing 1.
        final int pixelSpacing = (int) Math.sqrt(size / DESIRED_NUM_OF_COLORS);
        final int pixelSpacing_ = pixelSpacing < 1 ? 1 : pixelSpacing;
        float maxScore = -1.0F;
        int maxScoreIndex = -1;
        final float[] hsv = new float[3];
        final float[] hueScoreCentroid = new float[NUM_OF_HUES];
        int[] hueCentroidColors = new int[DESIRED_NUM_OF_COLORS];
        int hueCentroidColorCount = 0;
        for (int y = 0; y < height; y += pixelSpacing_) {
            for (int x = 0; x < width; x += pixelSpacing_) {
                sampleColor = bitmap.getPixel(x, y);
                // Pixels under half opacity are skipped, so a fully transparent bitmap yields
                // black.
                if (((sampleColor >> 24) & 0xff) < 128) {
                    continue;
                }
                sampleColor |= 0xFF000000;
                Color.colorToHSV(sampleColor, hsv);
                final int hueIndex = (int) hsv[0];
                if (hueIndex < 0 || hueIndex >= NUM_OF_HUES) continue;
                // Only the first 20 opaque samples become candidates for the final pick, though
                // every sample adds to the hue scores.
                if (hueCentroidColorCount < DESIRED_NUM_OF_COLORS) {
                    hueCentroidColors[hueCentroidColorCount++] = sampleColor;
                }
                float hueScore = (hsv[1] * hsv[2]);
                hueScore += hueScoreCentroid[hueIndex];
                hueScoreCentroid[hueIndex] = hueScore;
                if (hueScore > maxScore) {
                    maxScore = hueScore;
                    maxScoreIndex = (int) hueIndex;
                }
            }
        }
        int pickedColor = Color.BLACK;
        final SparseArray<Float> scoredSamples = new SparseArray<Float>();
        float maxSampleScore = -1.0F;
        for (int i = 0; i < hueCentroidColorCount; i++) {
            sampleColor = hueCentroidColors[i];
            Color.colorToHSV(sampleColor, hsv);
            // If none of the stored candidates share the winning hue, pickedColor stays black.
            if (maxScoreIndex != (int) (hsv[0])) continue;
            final float s = hsv[1];
            final float v = hsv[2];
            // The key groups samples by rounded saturation and brightness: s = 0.5, v = 0.8 gives
            // 50 + 8000 = 8050.
            final int index = (int) (100 * s) + (int) (10000 * v);
            final float score = s * v;
            final Float sampleScore = scoredSamples.get(index);
            final float newSampleScore = sampleScore == null ? score : score + sampleScore;
            scoredSamples.put(index, newSampleScore);
            // Strict comparison keeps the earliest sample when group totals tie.
            if (newSampleScore > maxSampleScore) {
                maxSampleScore = newSampleScore;
                pickedColor = sampleColor;
            }
        }
        return pickedColor;
    }

    public static int cornerColor(final Bitmap icon) {
        if (icon == null) {

            return (int) DEFAULT_ICON_COLOR;
        }

        int iconColor = (int) DEFAULT_ICON_COLOR;
        int width = icon.getWidth();
        int height = icon.getHeight();
        // Walks the diagonal to the first pixel that is not fully transparent zero; the loop ends
        // after examining that one pixel.
        for (int i = 0; i < width && i < height; i++) {
            if (icon.getPixel(i, i) == 0) {
                continue;
            }
            // Samples sit 4 pixels inside that offset from each corner: on a 100 x 100 icon with i
            // = 6, they are (10, 10), (90, 10), (10, 90) and (90, 90).
            int topLeft = icon.getPixel(i + 4, i + 4);
            int topRight = icon.getPixel(width - i - 4, i + 4);
            int bottomLeft = icon.getPixel(i + 4, height - i - 4);
            int bottomRight = icon.getPixel(width - i - 4, height - i - 4);
            int maxRed = Math.max(Math.max(Color.red(topLeft), Color.red(bottomLeft)),
                    Math.max(Color.red(topRight), Color.red(bottomRight)));
            int minRed = Math.min(Math.min(Color.red(topLeft), Color.red(bottomLeft)),
                    Math.min(Color.red(topRight), Color.red(bottomRight)));
            int maxBlue = Math.max(Math.max(Color.blue(topLeft), Color.blue(bottomLeft)),
                    Math.max(Color.blue(topRight), Color.blue(bottomRight)));
            int minBlue = Math.min(Math.min(Color.blue(topLeft), Color.blue(bottomLeft)),
                    Math.min(Color.blue(topRight), Color.blue(bottomRight)));
            int maxGreen = Math.max(Math.max(Color.green(topLeft), Color.green(bottomLeft)),
                    Math.max(Color.green(topRight), Color.green(bottomRight)));
            int minGreen = Math.min(Math.min(Color.green(topLeft), Color.green(bottomLeft)),
                    Math.min(Color.green(topRight), Color.green(bottomRight)));
            // Each channel may differ by at most 5 across the four samples; otherwise the default
            // color is kept.
            if ((maxRed - minRed <= 5) && (maxBlue - minBlue <= 5) && (maxGreen - minGreen <= 5)) {
                iconColor = topLeft;
            }
            break;
        }
        return iconColor;
    }
}
