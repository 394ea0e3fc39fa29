/*
 * Paints an abstract wallpaper: a flat fill in the first palette color, then randomly placed and
 * rotated circles, squares and triangles with drop shadows and white outlines, and last five
 * half-transparent outline rings. Every position, size, color and shape type is read from one
 * Random seeded with the options' seed, so the same options, size and palette repeat the same
 * sequence of draws. createOptions supplies a random density level and a time-based seed, and
 * createBitmapImpl reads them back through getOptions, casting to GeometricArtOptions.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.example.ramdomwallpapertest.Options.GeometricArtOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.Map;
import java.util.Random;

import unnamed.ActivityContextProvider;
import unnamed.BitmapLoader;
import unnamed.ModeArrayProvider;

public class GeometricArtBitmapCreator extends BitmapCreator {
    public GeometricArtBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        this.isParallax = false;
        this.hasParallax = false;
    }

    @Override
    public Bitmap createBitmap(Rect rect, int[] colorArray, Map<String, Object> inventory, Context context) {
        return null;
    }
    @Override
    public Bitmap createBitmapImpl(Rect rect, int[] colorArray, Map<String, Integer> inventory, Context context) {
        this.context = context;
        GeometricArtOptions options = (GeometricArtOptions) getOptions();
        int width = rect.width();
        int height = rect.height();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Random random = new Random(options.seed);
        int n = options.densityLevel;
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(colorArray[0]);
        canvas.drawRect(0, 0, width, height, paint);
        // Density adds directly to a base of three; for example densityLevel 1 gives 4 shapes and
        // 10 gives 13.
        int shapeCount = n + 3;
        Paint shapePaint = ModeArrayProvider.createPaint(true);
        for (int i = 0; i < shapeCount; i++) {
            float x = random.nextFloat() * width;
            float y = random.nextFloat() * height;
            float size = ActivityContextProvider.randomFloat(random, 400, 100);
            int color = colorArray[random.nextInt(colorArray.length)];
            // nextFloat is below 1, so the scaled term is 0 to 76 and alpha lands in 178 to 254,
            // keeping shapes mostly opaque.
            int alpha = (int) (random.nextFloat() * 0.3f * 255) + 178;
            // Each shape is drawn around the origin after a translate and rotate; restore undoes
            // both so the next shape's transform starts from the untouched canvas.
            canvas.save();
            canvas.translate(x, y);
            canvas.rotate(random.nextFloat() * 360);
            shapePaint.setStyle(Paint.Style.FILL);
            shapePaint.setColor(color);
            // setColor overwrites the paint's alpha, so alpha must be applied after it.
            shapePaint.setAlpha(alpha);
            shapePaint.setShadowLayer(20f, 10f, 10f, 0x4C000000);
            // 0 draws a circle, 1 a square and anything else a triangle; size is the circle's
            // diameter or the full side span of the square and triangle.
            int shapeType = random.nextInt(3);
            if (shapeType == 0) {
                canvas.drawCircle(0, 0, size / 2, shapePaint);
                // The shadow is cleared before the white 3-pixel outline so only the filled body
                // casts one; because the paint is shared across iterations, the top of the loop
                // sets style, color, alpha and shadow again.
                shapePaint.setShadowLayer(0, 0, 0, 0);
                shapePaint.setStyle(Paint.Style.STROKE);
                shapePaint.setColor(Color.WHITE);
                shapePaint.setAlpha(255);
                shapePaint.setStrokeWidth(3f);
                canvas.drawCircle(0, 0, size / 2, shapePaint);
            } else if (shapeType == 1) {
                float half = size / 2;
                RectF rectF = new RectF(-half, -half, half, half);
                canvas.drawRect(rectF, shapePaint);
                shapePaint.setShadowLayer(0, 0, 0, 0);
                shapePaint.setStyle(Paint.Style.STROKE);
                shapePaint.setColor(Color.WHITE);
                shapePaint.setAlpha(255);
                shapePaint.setStrokeWidth(3f);
                canvas.drawRect(rectF, shapePaint);
            } else {
                Path path = new Path();
                float half = size / 2;
                path.moveTo(0, -half);
                path.lineTo(half, half);
                path.lineTo(-half, half);
                path.close();
                canvas.drawPath(path, shapePaint);
                shapePaint.setShadowLayer(0, 0, 0, 0);
                shapePaint.setStyle(Paint.Style.STROKE);
                shapePaint.setColor(Color.WHITE);
                shapePaint.setAlpha(255);
                shapePaint.setStrokeWidth(3f);
                canvas.drawPath(path, shapePaint);
            }
            canvas.restore();
        }
        Paint accentPaint = ModeArrayProvider.createPaint(true);
        accentPaint.setStyle(Paint.Style.STROKE);
        accentPaint.setStrokeWidth(4f);
        for (int i = 0; i < 5; i++) {
            int color = colorArray[random.nextInt(colorArray.length)];
            int alpha = 128;
            // The picked color's RGB is kept but its own alpha is replaced with 128, so rings stay
            // half transparent whatever the palette entry holds.
            accentPaint.setColor(Color.argb(alpha, (color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF));
            float x = random.nextFloat() * width;
            float y = random.nextFloat() * height;
            float radius = ActivityContextProvider.randomFloat(random, 500, 200);
            canvas.drawCircle(x, y, radius, accentPaint);
        }
        return bitmap;
    }
    @Override
    public Options createOptions() {
        GeometricArtOptions geometricArtOptions = new GeometricArtOptions();
        // Density is random and the seed is the current time in milliseconds, so each new options
        // object normally yields a different layout.
        geometricArtOptions.densityLevel = BitmapLoader.randomInt(1, 10);
        geometricArtOptions.seed = System.currentTimeMillis();
        return geometricArtOptions;
    }
    @Override
    public Class getOptionsClass() {
        return GeometricArtOptions.class;
    }
}
