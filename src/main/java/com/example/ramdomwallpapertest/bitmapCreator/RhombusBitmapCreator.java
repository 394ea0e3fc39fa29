/*
 * Takes the preview from the parent's createBitmapImpl, with getAngle supplying random angles, and
 * builds three frames from it: a blank bitmap of the same size, a copy of the preview, and a fresh
 * bitmap passed with the output of flipBitmap to drawOnto. The frames go to saveBitmapToGif when
 * hasParallax is set. Stickers are then drawn only onto the preview, with positions scaled from
 * screen to bitmap coordinates, and the preview is returned.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BitmapLoader;
import unnamed.MobileAdsSdk;
import unnamed.ModeArrayProvider;
import unnamed.StickerAdapter;
import unnamed.IconUtils;

public class RhombusBitmapCreator extends StripesBitmapCreator {
    public RhombusBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        isParallax = false;
    }

    @Override
    public int getAngle() {
        // Returns a fresh random value from randomInt(35, 55) on every call.
        return BitmapLoader.randomInt(35, 55);
    }

    @Override
    public Bitmap createBitmapImpl(Rect bounds, int[] colors, Map<String, Integer> mapToColor, Context context) {
        Bitmap previewBitmap;
        ArrayList<Bitmap> frames = new ArrayList<>();

        // Every frame below takes its size from this preview.
        previewBitmap = super.createBitmapImpl(bounds, colors, mapToColor, context);

        Bitmap bitmap1 = Bitmap.createBitmap(previewBitmap.getWidth(), previewBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        frames.add(bitmap1);

        // This copy is taken before drawOnto and the sticker drawing below change previewBitmap.
        Bitmap bitmap2 = Bitmap.createBitmap(previewBitmap);
        int w2 = bitmap2.getWidth(), h2 = previewBitmap.getHeight();

        frames.add(bitmap2);

        Bitmap bitmap3 = MobileAdsSdk.flipBitmap(previewBitmap);
        MobileAdsSdk.drawOnto(previewBitmap, bitmap3);

        Bitmap bitmap4 = Bitmap.createBitmap(bitmap3.getWidth(), bitmap3.getHeight(), Bitmap.Config.ARGB_8888);
        MobileAdsSdk.drawOnto(bitmap4, bitmap3);

        frames.add(bitmap4);

        if (hasParallax)
            saveBitmapToGif(frames, context);

        if (showSticker && IconUtils.hasSticker(context)) {
            Paint paint = ModeArrayProvider.createPaint(true);
            String[] stickersIndexStr = IconUtils.getStickerIndex(context).split("/");
            for (String index : stickersIndexStr) {
                int _index = Integer.parseInt(index);
                if (_index == 0) continue;

                Bitmap b = StickerAdapter.loadStickerBitmap(_index, context);
                int left = IconUtils.getStickerX(_index, context);
                int top = IconUtils.getStickerY(_index, context);

                int size = IconUtils.getStickerSize(_index, context);
                int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
                int bitmapWidth = previewBitmap.getWidth();
                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

                // scale the sticker position from screen to bitmap coordinates
                left = bitmapWidth * left / screenWidth;
                // For a 1080x2400 screen and a 1080x1920 bitmap, a top of 1200 becomes 960.
                top = previewBitmap.getHeight() * top / screenHeight;

                // Both sides use the width ratio, so the sticker stays square. A size of 200 on a
                // 540-wide bitmap with a 1080-wide screen gives 100.
                Rect r = new Rect(left, top, left + bitmapWidth * size / screenWidth, top + bitmapWidth * size / screenWidth);

                // A new canvas per sticker starts with an identity matrix, so one sticker's
                // rotation never carries over to the next.
                Canvas canvasStickers = new Canvas(previewBitmap);

                float angle = IconUtils.getStickerRotation(_index, context);
                float cx = left + r.width() / 2f;
                float cy = top + r.height() / 2f;

                canvasStickers.rotate(angle, cx, cy);
                canvasStickers.drawBitmap(b, null, r, paint);
            }
        }

        return previewBitmap;
    }
}
