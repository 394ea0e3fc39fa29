/*
 * Describes rings on a base layout through parallel per-ring arrays of radius, alpha, colour,
 * width and x/y offset. Static helpers derive radius limits from the screen width and draw random
 * offsets, and mutate uses them to reroll ring values. getBaseLayout delegates to
 * BaseLayoutCreator.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Map;

import unnamed.BitmapLoader;
import unnamed.BaseLayoutCreator;
import unnamed.ScreenUtils;

public class RingOptions extends BackgroundBasedOptions {

    public static Bitmap getBaseLayout(Rect area, int[] colors, Map<String, Integer> rangesLength, Context context) {
        return BaseLayoutCreator.createBaseLayout(area, colors, rangesLength, context);
    }



    public int[] circleRadiuses;
    public int[] circleAlphas;

    public int[] circleColors;

    public int[] circleWidths;

    public int[] circleXOffsets;
    public int[] circleYOffsets;

    public static int getMaxSmallRadius(Context c) {
        // For a 1080 px wide screen this is 440.
        return ScreenUtils.getScreenRect(c).width() / 2 - 100;
    }

    public static int getMaxLargeRadius(Context c) {
        // For a 1080 px wide screen this is 2160.
        return ScreenUtils.getScreenRect(c).width() * 2;
    }

    public static int getMinRadius(Context c) {
        // For a 1080 px wide screen this is 340.
        return ScreenUtils.getScreenRect(c).width() / 2 - 200;
    }

    public static int getOffset() {
        // Magnitude 0..50 with a random sign, so the result falls in -50..50.
        int res = BitmapLoader.randomInt(0,50);
        return BitmapLoader.randomSign() * res;
    }




    public Bitmap baseLayout;


    @Override
    public Options mutate(Context c) {

        RingOptions res = new RingOptions();

        res.colorsCount = this.colorsCount;
        res.strictColorsCount = this.strictColorsCount;

        // The arrays are assigned, not copied, so the writes in the loop below also change this
        // instance's arrays.
        res.circleRadiuses = this.circleRadiuses;
        res.circleAlphas = this.circleAlphas;
        res.circleColors = this.circleColors;
        res.circleWidths = this.circleWidths;
        res.circleXOffsets = this.circleXOffsets;
        res.circleYOffsets = this.circleYOffsets;

        // The ring count comes from circleWidths, and the other arrays must be at least this long
        // or the loop throws.
        int count = this.circleWidths.length;

        int minRadius = getMinRadius(c);
        int maxSmallRadius = getMaxSmallRadius(c);
        int maxLargeRadius = getMaxLargeRadius(c);



        for (int i = 0; i < count; i++) {

            // Rings with index below count/2 get the smaller radius cap and the rest get the large
            // one. With 5 rings, indices 0-1 are small and 2-4 are large.
            int maxRadius = i < count / 2 ? maxSmallRadius : maxLargeRadius;

            // Radius, alpha, each offset and width have independent 30% rolls per ring;
            // circleColors is never rerolled.
            if (BitmapLoader.chance(0.3f)) {
                res.circleRadiuses[i] = BitmapLoader.randomInt(minRadius, maxRadius);
            }
            if (BitmapLoader.chance(0.3f)) {
                res.circleAlphas[i] = BitmapLoader.randomInt(10, 200);
            }
            if (BitmapLoader.chance(0.3f)) {
                res.circleXOffsets[i] = getOffset();
            }
            if (BitmapLoader.chance(0.3f)) {
                res.circleYOffsets[i] = getOffset();
            }

            if (i < count / 2) {
                if (BitmapLoader.chance(0.3f)) {
                    res.circleWidths[i] = BitmapLoader.randomInt(1, 100);
                }
            } else {
                // For outer rings a hit gives exactly 1 half the time, otherwise 1..20.
                if (BitmapLoader.chance(0.3f)) {
                    boolean isMin = BitmapLoader.chance(0.5f);
                    res.circleWidths[i] = isMin ? 1 : BitmapLoader.randomInt(1, 20);
                }
            }
        }


        // baseLayout is not carried over and stays null in the copy.
        return res;
    }
}
