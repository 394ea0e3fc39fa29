/*
 * Reuses the stripe drawing of MaterialStripesBitmapCreator with a lighter shadow and a random
 * angle between 35 and 55. createBitmapImpl puts black with alpha 90 into the caller's optionsMap
 * under "shadowColor" before delegating, so that entry stays in the map afterwards. The scaled and
 * masked frame block runs only when hasParallax is true. The constructor sets it false, which also
 * turns off the parent's saveBitmapToGif call, so by default the parent's still is returned as it
 * is.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BitmapLoader;
import unnamed.MobileAdsSdk;

public class MaterialRhombusBitmapCreator extends MaterialStripesBitmapCreator{
    private static final String TAG = "MaterialRhombusBitmapCreator";

    public MaterialRhombusBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        hasParallax = false;
        isParallax = false;
    }

    @Override
    public Bitmap createBitmapImpl(Rect bounds, int[] colors, Map<String, Integer> optionsMap, Context context) {
        ArrayList<Bitmap> bitmaps = new ArrayList();
        optionsMap.put("shadowColor", Color.argb(90, 0, 0, 0));
        Bitmap bitmap = super.createBitmapImpl(bounds, colors, optionsMap, context);
        Matrix matrix = new Matrix();
        // The matrix enlarges by 1.5 × 1.3, the same factors the parent uses for its parallax
        // frame size.
        matrix.postScale(1.5F, 1.3F);
        if (this.hasParallax) {
            Bitmap portraitBp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmaps.add(portraitBp);
            optionsMap.put("shadowColor", Color.argb(255, 0, 0, 0));
            MobileAdsSdk.applyMask(bitmap, MobileAdsSdk.createMask(bitmap));
            Bitmap wallpaper = Bitmap.createBitmap((int) (bitmap.getWidth() * 1.5F), (int) (bitmap.getHeight() * 1.3F), Bitmap.Config.ARGB_8888);
            MobileAdsSdk.applyMask(wallpaper, MobileAdsSdk.createMask(portraitBp));
            bitmaps.add(wallpaper);
            this.saveBitmapToGif(bitmaps, context);
        }

        return bitmap;
    }

    @Override
    public int getAngle() {
        return BitmapLoader.randomInt(35, 55);
    }
}
