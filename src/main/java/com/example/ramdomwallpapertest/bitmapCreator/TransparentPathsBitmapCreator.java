/*
 * Paints a layered landscape: a sweep-gradient sky, then four curved bands rising from the bottom,
 * each filled with its own sweep gradient or a solid colour from a five-entry palette. All shapes
 * are written in a fixed 1500 by 3000 design space, and the canvas is scaled to the output size. A
 * random starting index rotates which palette entry lands on which layer. createOptions asks for
 * five colours and prepares a base creator and a random rotate flag.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.Options.TransparentPathsOptions;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BaseCreatorFactory;
import unnamed.BitmapLoader;
import unnamed.ModeArrayProvider;
import com.midelor.util.PathUtils;

public class TransparentPathsBitmapCreator extends BitmapCreator {
    public TransparentPathsBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        // Parallax is switched off, and the returned flat bitmap is the only output.
        this.isParallax = false;
    }

    @Override
    public Bitmap createBitmap(Rect bounds, int[] avgColors, Map<String, Object> colorRelation, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect bounds, int[] avgColors, Map<String, Integer> colorRelation, Context context) {
        this.context = context;
        TransparentPathsOptions options = (TransparentPathsOptions) getOptions();
        int w = bounds.width();
        int h = bounds.height();

        float parallaxRatio = 1.5f;
        // Picks the sky's palette entry. Later layers add offsets modulo 5, so avgColors must hold
        // five entries.
        int randomColor = BitmapLoader.randomInt(0, 4);

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);

        Paint paint = ModeArrayProvider.createPaint(true);

        // Maps the design space onto the bitmap without keeping the aspect ratio. For example, w
        // 1080 and h 2340 give factors 0.72 and 0.78.
        float scaleX = w / 1500f;
        float scaleY = h / 3000f;

        ArrayList<Bitmap> gif = new ArrayList<>();
        Bitmap parallax = Bitmap.createBitmap((int) (w * parallaxRatio), (int) (h * parallaxRatio), Bitmap.Config.ARGB_8888);
        c.scale(scaleX, scaleY);

        // Sweep positions are fractions of a turn measured clockwise from the positive x axis.
        // Here the colour changes between 0.65 and 0.75, about 234 to 270 degrees around the point
        // (1200, 275).
        Shader shader = new SweepGradient(1200f, 275f, new int[]{
                avgColors[randomColor],
                avgColors[(randomColor + 1) % 5]
        }, new float[]{0.65f, 0.75f});

        paint.setShader(shader);
        c.drawRect(0f, 0f, 1500f, 3000f, paint);

        // Each path ends at the bottom-right and bottom-left corners, and filling closes it, so
        // each band covers everything below its curve. The left edges start at 850, 1550, about
        // 1656 and about 2528, so each later band sits lower and is drawn over the ones before it.
        Path path1 = PathUtils.parsePathData("M 0,850 C 0,850 429.02239,494.92854 828.65966,500.84641 1228.297,506.76426 1300,0 1300,0 L 1500,0 1500,3000 0,3000");
        Path path2 = PathUtils.parsePathData("M 0,1550 C 0,1550 451.88287,545.92425 1500,861.30701 L 1500,3000 0,3000");
        Path path3 = PathUtils.parsePathData("m 0,1656.4117 c 0,0 369.74993,-70.3293 766.1116,80.444 C 1162.4733,1887.6289 1500,1300 1500,1300 L 1500,3000 0,3000");
        Path path4 = PathUtils.parsePathData("m 0,2528.0857 c 0,0 845.9045,161.8116 1106.3388,-393.9545 C 1279.1565,1765.3387 1500,1800.9317 1500,1800.9317 L 1500,3000 0,3000");

        Shader shader1 = new SweepGradient(242f, 1200f, new int[]{
                avgColors[(randomColor + 2) % 5],
                avgColors[(randomColor + 1) % 5]
        }, new float[]{0.35f, 0.6f});

        paint.setShader(shader1);
        c.drawPath(path1, paint);

        Shader shader2 = new SweepGradient(1300f, 1555f, new int[]{
                avgColors[(randomColor + 2) % 5],
                avgColors[(randomColor + 3) % 5]
        }, new float[]{0.8f, 0.85f});
        paint.setShader(shader2);
        c.drawPath(path2, paint);

        Shader shader3 = new SweepGradient(250f, 2550f, new int[]{
                avgColors[(randomColor + 3) % 5],
                avgColors[(randomColor + 4) % 5],
                avgColors[(randomColor + 3) % 5]
        }, new float[]{0.40f, 0.51f, 0.65f});
        paint.setShader(shader3);
        c.drawPath(path3, paint);

        // Clearing the shader makes the last band a flat colour.
        paint.setShader(null);
        paint.setColor(avgColors[(randomColor + 4) % 5]);
        c.drawPath(path4, paint);

        return bitmap;
    }

    @Override
    public Options createOptions() {
        TransparentPathsOptions options = new TransparentPathsOptions();
        options.colorsCount = 5;
        BaseCreatorFactory.init(context);
        // BaseCreatorFactory.init runs first so the shared instance exists before create is
        // called.
        options.baseBitmapCreator = BaseCreatorFactory.instance.create(null);
        options.rotate = BitmapLoader.randomChance(0.5F);
        return options;
    }

    @Override
    public Class getOptionsClass() {
        return TransparentPathsOptions.class;
    }
}
