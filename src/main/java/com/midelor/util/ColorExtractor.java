/*
 * Picks representative colors from a Bitmap through two independent static methods. dominantColor
 * samples pixels on a grid and scores each hue by its summed saturation times value. It then
 * chooses among the first few sampled pixels of the winning hue. edgeAverageColor collects pixels
 * along the middle row and column, scanning inward from each border. It drops pixels that stray
 * from the mean of the rest and averages what remains. Both methods fall back to fixed colors when
 * there is nothing to work with.
 */
package com.midelor.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 颜色提取器类（使用,无需实例化，所有方法静态调用即可）
 */
public class ColorExtractor {
    /**
     * 主色调提取
     */
    public static int dominantColor(Bitmap bitmap) {
        if (bitmap == null) {
            return Color.WHITE;
        }

        int top = bitmap.getHeight();
        int bottom = bitmap.getWidth();
        int size = top * bottom / 20;

        // The step is the square root of a twentieth of the pixel count, giving roughly 20 grid
        // samples: a 100x100 bitmap gives size 500 and step 22, so it samples at 0, 22, 44, 66 and
        // 88 on each axis, 25 samples in all.
        int stepSize = (int) Math.sqrt(size);
        if (stepSize < 1) {
            stepSize = 1;
        }

        final int minimumAlpha = 128;
        final float[] hsv = new float[3];
        final int[] pixels = new int[20];
        //一个色环是360
        final float[] hueScoreHistogram = new float[360];

        float bestHueScore = -1;
        int bestHue = -1;
        int bestColor = Color.BLACK;
        int pixelCount = 0;
        for (int y = 0; y < top; y += stepSize) {
            for (int x = 0; x < bottom; x += stepSize) {
                int pixel = bitmap.getPixel(x, y);

                // Pixels under half alpha are skipped; the rest are made fully opaque before
                // conversion to HSV.
                if (Color.alpha(pixel) < minimumAlpha) {
                    continue;
                }
                pixel |= 0xFF000000;
                Color.colorToHSV(pixel, hsv);
                final int hue = (int) hsv[0];

                if (hue < 0 || hue >= hueScoreHistogram.length) {
                    continue;
                }
                // Only the first 20 kept pixels are remembered for the second pass; later samples
                // still add to the histogram.
                if (pixelCount < pixels.length) {
                    pixels[pixelCount++] = pixel;
                }
                //让饱和度和亮度属性值相乘后作为颜色评分
                float score = hsv[1] * hsv[2];
                //hue为数组下标，每次进行累加
                hueScoreHistogram[hue] = hueScoreHistogram[hue] + score;
                // The best hue is updated as scores grow, so on a tie the hue that first reached
                // that score wins.
                if (hueScoreHistogram[hue] > bestHueScore) {
                    bestHueScore = hueScoreHistogram[hue];
                    bestHue = hue;
                }
            }
        }

        // In the second pass, remembered pixels of the best hue that share a saturation-and-value
        // bucket add their scores together.
        SparseArray<Float> rgbScores = new SparseArray<Float>();
        bestHueScore = -1;

        for (int i = 0; i < pixelCount; i++) {
            int pixel = pixels[i];
            Color.colorToHSV(pixel, hsv);
            final int hue = (int) hsv[0];
            //只统计最佳色相的像素
            if (hue != bestHue) {
                continue;
            }

            final float s = hsv[1];
            final float v = hsv[2];
            // The key puts value in the ten-thousands and saturation in the hundreds; v 0.5 and s
            // 0.3 give 5000 + 30 = 5030.
            int key = (int) (10000 * v) + (int) (100 * s);
            float colorScore = s * v;
            Float oldTotal = rgbScores.get(key);
            if (oldTotal != null) {
                colorScore += oldTotal;
            }
            rgbScores.put(key, colorScore);
            if (colorScore > bestHueScore) {
                bestHueScore = colorScore;
                // If none of the remembered pixels has the best hue, bestColor stays black.
                bestColor = pixel;
            }
        }
        return bestColor;
    }

    /**
     * 边缘色提取
     *
     * @param bitmap 图像
     * @return 结果
     */
    public static int edgeAverageColor(Bitmap bitmap) {
        if (bitmap == null) {
            return 0xff123456;
        }
        int edgeColor = 0x00000000;
        int bitMapWith = bitmap.getWidth();
        int bitMapHeight = bitmap.getHeight();
        List<Integer> edgePxs = new ArrayList<>();
        int pass_ = 5;
        int edgeDepth = 5;
        // Each scan skips the first five non-zero pixels it meets, then adds to the shared list
        // until the list's size reaches that scan's cap of 5, 10, 15 or 20. The caps are running
        // totals, so a scan that finds few pixels leaves room for the next: if the scan from the
        // left adds only 2, the scan from the top may add 8.
        for (int x = 0; x < bitMapWith; x++) {
            int color = bitmap.getPixel(x, bitMapHeight / 2);
            if (color != 0) {
                if (pass_ > 0) {
                    pass_--;
                } else {
                    edgePxs.add(color);
                    if (edgePxs.size() >= edgeDepth) {
                        break;
                    }
                }
            }

        }
        pass_ = 5;
        edgeDepth = 10;
        for (int y = 0; y < bitMapHeight; y++) {
            int color = bitmap.getPixel(bitMapWith / 2, y);
            if (color != 0) {
                if (pass_ > 0) {
                    pass_--;
                } else {
                    edgePxs.add(color);
                    if (edgePxs.size() >= edgeDepth) {
                        break;
                    }
                }
            }
        }
        pass_ = 5;
        edgeDepth = 15;
        for (int x = bitMapWith - 1; x >= 0; x--) {
            int color = bitmap.getPixel(x, bitMapHeight / 2);
            if (color != 0) {
                if (pass_ > 0) {
                    pass_--;
                } else {
                    edgePxs.add(color);
                    if (edgePxs.size() >= edgeDepth) {
                        break;
                    }
                }
            }
        }
        pass_ = 5;
        edgeDepth = 20;
        for (int y = bitMapHeight - 1; y >= 0; y--) {
            int color = bitmap.getPixel(bitMapWith / 2, y);
            if (color != 0) {
                if (pass_ > 0) {
                    pass_--;
                } else {
                    edgePxs.add(color);
                    if (edgePxs.size() >= edgeDepth) {
                        break;
                    }
                }
            }
        }
        int avg_R = 0;
        int avg_G = 0;
        int avg_B = 0;
        for (int index = 0; index < edgePxs.size(); index++) {
            int currentColor = edgePxs.get(index);
            avg_R += Color.red(currentColor);
            avg_G += Color.green(currentColor);
            avg_B += Color.blue(currentColor);
        }

        int big_change_counter = 0;
        for (int index = 0; index < edgePxs.size(); index++) {
            // This stop keeps the divisor below at least 1; with a single collected pixel the loop
            // ends at once.
            if (big_change_counter > edgePxs.size() - 2) break;
            int currentColor = edgePxs.get(index);
            int R = Color.red(currentColor);
            int G = Color.green(currentColor);
            int B = Color.blue(currentColor);
            // Each pixel is compared with the mean of the still-counted pixels other than itself;
            // if any channel is off by more than 10, the pixel is removed from the sums.
            int avg_R_temp = (avg_R - R) / (edgePxs.size() - 1 - big_change_counter);
            int avg_G_temp = (avg_G - G) / (edgePxs.size() - 1 - big_change_counter);
            int avg_B_temp = (avg_B - B) / (edgePxs.size() - 1 - big_change_counter);
            if (Math.abs(R - avg_R_temp) > 10 || Math.abs(G - avg_G_temp) > 10 || Math.abs(B - avg_B_temp) > 10) {
                avg_R = avg_R - R;
                avg_G = avg_G - G;
                avg_B = avg_B - B;
                big_change_counter++;
            }
        }
        // Five or more rejected pixels, or an empty list, give the fallback; for example, 20
        // pixels with 4 rejected average the other 16.
        if (big_change_counter < 5 && !edgePxs.isEmpty()) {
            edgeColor = Color.rgb(avg_R / (edgePxs.size() - big_change_counter), avg_G / (edgePxs.size() - big_change_counter), avg_B / (edgePxs.size() - big_change_counter));
        } else {
            edgeColor = 0xff123456;
        }
        return edgeColor;
    }



}
