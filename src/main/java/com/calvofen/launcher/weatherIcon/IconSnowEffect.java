package com.calvofen.launcher.weatherIcon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Snow lying on an icon: makeSnowBitmap finds the icon's upper edge (the first opaque pixel of
 * each column), updateSnow draws the icon and a white layer of the given thickness on that edge,
 * fading from the upper alpha to the lower one.
 */
public class IconSnowEffect {
    private final Paint snowPaint = new Paint();
    private int[] topEdge;

    public IconSnowEffect(Context context) {
        snowPaint.setColor(0xffffffff);
    }

    public void makeSnowBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] edge = new int[w];
        for (int x = 0; x < w; x++) {
            int y = 0;
            while (y < h && (bitmap.getPixel(x, y) >>> 24) < 0x80) {
                y++;
            }
            edge[x] = y;
        }
        topEdge = edge;
    }

    public void resetThickness() {
        topEdge = null;
    }

    public void updateSnow(Canvas canvas, Bitmap bitmap, int left, int top, Paint paint, int thick, int upAlpha, int downAlpha) {
        canvas.drawBitmap(bitmap, left, top, paint);
        int[] edge = topEdge;
        if (edge == null || thick <= 0) {
            return;
        }
        for (int i = 0; i < thick; i++) {
            snowPaint.setAlpha(upAlpha + (downAlpha - upAlpha) * i / thick);
            for (int x = 0; x < edge.length; x++) {
                if (edge[x] < bitmap.getHeight()) {
                    canvas.drawPoint(left + x, top + edge[x] - thick + i, snowPaint);
                }
            }
        }
    }
}
