/*
 * Paints a gradient background and then glassy bubbles at random positions, sizes and palette
 * colors. All of these are driven by a Random seeded from the options, so the same options
 * reproduce the same image. createOptions stores only a density level and a time-based seed, and
 * createBitmapImpl derives everything else from them while drawing.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.example.ramdomwallpapertest.Options.BubbleFloatOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.Map;
import java.util.Random;

import unnamed.ActivityContextProvider;
import unnamed.BitmapLoader;

public class BubbleFloatBitmapCreator extends BitmapCreator {


    public BubbleFloatBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        this.isParallax = false;
        this.hasParallax = false;
    }

    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> args, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect rect, int[] colors, Map<String, Integer> args, Context context) {
        this.context = context;
        BubbleFloatOptions options = (BubbleFloatOptions) getOptions();
        int width = rect.width();
        int height = rect.height();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The seed alone fixes every position, radius and color. Changing the order of the random
        // calls in the loop changes every bubble after that point.
        long seed = options.seed;
        Random random = new Random(seed);
        int densityLevel = options.densityLevel;

        Paint paint = new Paint();
        // The background gradient runs corner to corner and reads colors[0] and colors[1], so at
        // least two colors are required.
        paint.setShader(new LinearGradient(0f, 0f, width, height, colors[0], colors[1], Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, paint);
        // e.g. densityLevel 4 gives 12 bubbles.
        int bubbleNum = 8 + densityLevel;
        for (int i = 0; i < bubbleNum; i++) {
            float centerX = random.nextFloat() * width;
            float centerY = random.nextFloat() * height;
            // The radius is clamped to at least 1px because RadialGradient rejects a radius of
            // zero or less.
            float radius = Math.max(1f, ActivityContextProvider.nextGaussianFloat(random, 120, 40));
            int color = colors[random.nextInt(colors.length)];
            // The RGB channels are extracted by shifting, e.g. 0xFF3366CC gives r=51, g=102,
            // b=204. The alpha is discarded.
            int r = (color >> 16) & 0xFF;
            int g = (color >> 8) & 0xFF;
            int b = (color >> 0) & 0xFF;

            // With null positions the four stops are evenly spaced: translucent white at the
            // center fades to the bubble color and then to nearly clear at the rim.
            int[] colorsArray={Color.argb(102, 255, 255, 255), Color.argb(96, r, g, b),Color.argb(48, r, g, b),Color.argb(8, r, g, b)};
            RadialGradient radialGradient = new RadialGradient(
                    centerX, centerY, radius,colorsArray,
                    null,
                    Shader.TileMode.CLAMP
            );
            Paint circlePaint = new Paint();
            circlePaint.setAntiAlias(true);
            circlePaint.setShader(radialGradient);

            canvas.drawCircle(centerX, centerY, radius, circlePaint);

            Paint strokePaint = new Paint();
            strokePaint.setAntiAlias(true);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.argb(153, 255, 255, 255));
            strokePaint.setStrokeWidth(2f);

            canvas.drawCircle(centerX, centerY, radius, strokePaint);

            // The highlight sits up and to the left, e.g. radius 100 puts it 40px up and 40px left
            // with a 30px radius, fading from mostly opaque white to clear.
            float highlightX = (float) (centerX - radius * 0.4f), highlightY = (float) (centerY - radius * 0.4f);
            RadialGradient highlightGradient = new RadialGradient(
                    highlightX,highlightY, radius * 0.3f,
                    Color.argb(204, 255, 255, 255),
                    Color.argb(0, 255, 255, 255),
                    Shader.TileMode.CLAMP
            );

            Paint highlightPaint = new Paint();
            highlightPaint.setAntiAlias(true);
            highlightPaint.setShader(highlightGradient);

            canvas.drawCircle(highlightX,highlightY, radius * 0.3f, highlightPaint);

        }

        return bitmap;
    }

    @Override
    public Options createOptions() {
        BubbleFloatOptions options = new BubbleFloatOptions();
        options.densityLevel = BitmapLoader.randomInt(1,10);
        options.seed = System.currentTimeMillis();
        return options;
    }

    @Override
    public Class getOptionsClass() {
        return BubbleFloatOptions.class;
    }


}
