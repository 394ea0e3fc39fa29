package com.midelor.util;

import android.graphics.Bitmap;

/** Stack blur: each pixel becomes the triangle-weighted mean of its neighbours within radius. */
public final class FastBlur {
    private FastBlur() {
    }

    /** Returns a blurred copy of the bitmap; a radius below 1 gives an unblurred copy. */
    public static Bitmap stackBlur(Bitmap source, int radius) {
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        pass(pix, tmp, w, h, 1, w, radius);
        pass(tmp, pix, h, w, w, 1, radius);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Blurs along lines of length len (step apart inside a line, lineStep between lines). */
    private static void pass(int[] in, int[] out, int len, int lines, int step, int lineStep, int r) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                long a = 0, red = 0, g = 0, b = 0, sum = 0;
                for (int k = -r; k <= r; k++) {
                    int p = in[base + Math.min(len - 1, Math.max(0, i + k)) * step];
                    int wgt = r + 1 - Math.abs(k);
                    a += (p >>> 24) * wgt;
                    red += ((p >> 16) & 0xff) * wgt;
                    g += ((p >> 8) & 0xff) * wgt;
                    b += (p & 0xff) * wgt;
                    sum += wgt;
                }
                out[base + i * step] = (int) (a / sum) << 24 | (int) (red / sum) << 16 | (int) (g / sum) << 8 | (int) (b / sum);
            }
        }
    }
}
