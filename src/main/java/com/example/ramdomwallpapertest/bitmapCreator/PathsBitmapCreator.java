/*
 * Builds a wallpaper of overlapping zigzag bands. createOptions traces one closed polygon per
 * stroke config: a forward pass steps right across the screen, alternating horizontal and vertical
 * moves, and a backward pass steps left again, so the two passes enclose a band. The random steps
 * are stored in StrokeConfig objects kept per screen size in options.layers, so offsets already
 * stored in a config are replayed. createBitmapImpl fills each path in a palette color with
 * rounded corners, outlines it, then draws stickers. px reads the context field, so that field
 * must be set before either method runs.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.Options.PathsOptions;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.ArrayList;
import java.util.Map;

import unnamed.IconUtils;
import unnamed.ModeArrayProvider;
import unnamed.RandomUtils;
import unnamed.StickerAdapter;
import unnamed.StrokeConfig;

public class PathsBitmapCreator extends BitmapCreator {
    public PathsBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        isParallax = false;
    }

    @Override
    public Options createOptions() {
        PathsOptions options = new PathsOptions();
        options.colorsCount = RandomUtils.randomInt(2, 4);
        options.strictColorsCount = true;
        options.count = PathsOptions.getCount();
        options.crazyStrokes = PathsOptions.getCrazyStrokes();
        // With hasShadow returning false, as in this class, the stroke width is 1.
        options.strokeWidth = hasShadow() ? PathsOptions.getStrokeWidth() : 1;
        options.paths = new ArrayList<>();

        int width = IconUtils.getScreenWidth(context);
        int height = IconUtils.getScreenHeight(context);
        // Configs are keyed by the screen size in pixels, such as "1080x2340", so each resolution
        // keeps its own set of bands.
        String key = width + "x" + height;
        ArrayList<StrokeConfig> configs;

        if(options.layers.containsKey(key)) {
            configs = options.layers.get(key);
        }
        else {
            configs = new ArrayList<>();
            options.layers.put(key, configs);
        }

        // Horizontal forward steps use minStep and maxStep as they are, while vertical and
        // backward steps use the px-scaled values. Example: height 2000 at density 2 gives minStep
        // 250, maxStep 500, pxMin 250, pxMax 500 and pxMiddle 375.
        int minStep = height / 8;
        int pxMin = px(minStep);
        int maxStep = height / 4;
        int pxMax = px(maxStep);
        int pxMiddle = (pxMin + pxMax) / 2;

        // i advances by 2, so roughly half of count bands are built; the config at index i is
        // reused when the list already reaches that far.
        for(int i = 0; i < options.count; i += 2) {
            StrokeConfig sConfig;

            if(configs.size() > i) {
                sConfig = configs.get(i);
            }
            else {
                sConfig = new StrokeConfig();
                configs.add(sConfig);
            }

            Path path = new Path();

            // Radii are drawn only while still zero, so values already set on a reused config
            // stay. strokeRadius gets its own random value only without shadow and with crazy
            // strokes; otherwise it copies radius.
            if(sConfig.radius == 0) {
                sConfig.radius = RandomUtils.randomInt(100, 800);
            }
            if(sConfig.strokeRadius == 0) {
                if(!hasShadow() && options.crazyStrokes) {
                    sConfig.strokeRadius = RandomUtils.randomInt(100, 800);
                }
                else {
                    sConfig.strokeRadius = sConfig.radius;
                }
            }

            int halfHeight = height / 2;
            int startOffset;
            // offsets[0] holds the start offset from the vertical middle, random in either
            // direction up to half the height.
            if(sConfig.offsets.size() > 0) {
                startOffset = sConfig.offsets.get(0);
            }
            else {
                startOffset = RandomUtils.randomInt(0, halfHeight) * RandomUtils.randomSign();
                sConfig.offsets.add(startOffset);
            }
            int x = 0, y = halfHeight + startOffset;

            path.moveTo(x, y);
            // the step counters carry on from the forward pass into the backward pass
            int n = 0, k = 1;
            for(; x <= width; k++) {
                int offset = 0;

                // An offset stored at position k is replayed; a zero there, or a missing entry,
                // means a new random step.
                if(sConfig.offsets.size() > k) {
                    offset = sConfig.offsets.get(k);
                }

                // Even steps move right and odd steps move up or down, so the outline is a
                // staircase of horizontal and vertical segments.
                if(n++ % 2 == 0) {
                    if(offset == 0) {
                        offset = RandomUtils.randomInt(minStep, maxStep);
                    }

                    sConfig.offsets.add(offset);

                    x += offset;
                }
                else {
                    if(offset == 0) {
                        int c = RandomUtils.randomSign();

                        // Near the top (y below pxMiddle) the step is forced downward, and within
                        // pxMiddle of the bottom it is forced upward, which keeps the line on
                        // screen; in between the sign is random.
                        if(y < pxMiddle) {
                            c = 1;
                        }
                        else if(Math.abs(height - y) < pxMiddle) {
                            c = -1;
                        }

                        offset = c * RandomUtils.randomInt(pxMin, pxMax);
                    }

                    sConfig.offsets.add(offset);

                    y += offset;
                }

                path.lineTo(x, y);
            }

            // The backward pass runs until x drops below 0. Its horizontal steps are negative
            // px-scaled amounts, so it returns to the left edge along a different zigzag.
            for(; x >= 0; k++) {
                int offset = 0;

                if(sConfig.offsets.size() > k) {
                    offset = sConfig.offsets.get(k);
                }

                // n now counts down, so the horizontal and vertical steps keep alternating from
                // where the forward pass ended.
                if(n-- % 2 == 0) {
                    if(offset == 0) {
                        offset = RandomUtils.randomInt(pxMin, pxMax) * -1;
                    }

                    sConfig.offsets.add(offset);

                    x += offset;
                }
                else {
                    if(offset == 0) {
                        int c = RandomUtils.randomSign();

                        if(y < pxMiddle) {
                            c = 1;
                        }
                        else if(Math.abs(height - y) < pxMiddle) {
                            c = -1;
                        }

                        offset = c * RandomUtils.randomInt(pxMin, pxMax);
                    }

                    sConfig.offsets.add(offset);

                    y += offset;
                }

                path.lineTo(x, y);
            }

            // Closing joins the last point to the start point and seals the band.
            path.close();
            options.paths.add(path);
        }

        return options;
    }

    @Override
    public Class getOptionsClass() {
        return PathsOptions.class;
    }

    @Override
    public Bitmap createBitmap(Rect rect, int[] ints, Map<String, Object> map, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect parallaxPart, int[] colors, Map<String, Integer> logMap, Context context) {
        this.context=context;
        PathsOptions options = (PathsOptions) getOptions();

        int width = parallaxPart.width();
        int height = parallaxPart.height();
        final ArrayList<Integer> usedColors = new ArrayList<Integer>();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // The middle palette color is the background; with 4 colors it is colors[2].
        int color = colors[colors.length / 2];
        usedColors.add(color);
        int[] icolor = IconUtils.colorToRgbArray(color);
        canvas.drawRGB(icolor[0], icolor[1], icolor[2]);

        int i;
        Paint pathPaint = new Paint();
        pathPaint.setAntiAlias(true);
        pathPaint.setStyle(Paint.Style.FILL);


        if(hasShadow()) {
            pathPaint.setShadowLayer(px(10), px(5), px(5), 0xC0000000);
        }

        Paint strokePaint = ModeArrayProvider.createPaint(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        int strokeWidth = options.strokeWidth;
        strokePaint.setStrokeWidth(px(strokeWidth));
        // Outlines stay translucent white unless the stroke is wider than 1, in which case each
        // takes its band's color at alpha 80.
        strokePaint.setColor(0x88FFFFFF);

        for(i = 0; i < options.paths.size(); i++) {
            // Corner radii come from a new StrokeConfig for each path rather than from
            // options.layers, so the rounding is picked at draw time.
            StrokeConfig config = new StrokeConfig();
            Path path = options.paths.get(i);
            color = colors[i % colors.length];
            if(!usedColors.contains(color)){
                usedColors.add(color);
            }
            if(strokeWidth > 1) {
                strokePaint.setColor(color);
                strokePaint.setAlpha(80);
            }

            pathPaint.setColor(color);

            if(!hasShadow()) {
                // setColor replaces the alpha, so without shadow the fill alpha is set to 80 after
                // it.
                pathPaint.setAlpha(80);
            }

            if(config.radius == 0) {
                config.radius = RandomUtils.randomInt(100, 800);
            }
            if(config.strokeRadius == 0) {
                if(!hasShadow() && options.crazyStrokes) {
                    config.strokeRadius = RandomUtils.randomInt(100, 800);
                }
                else {
                    config.strokeRadius = config.radius;
                }
            }

            // CornerPathEffect rounds each polygon corner with the chosen radius, turning the
            // staircase into a smooth band; the fill and the outline can round differently.
            pathPaint.setPathEffect(new CornerPathEffect(config.radius));
            strokePaint.setPathEffect(new CornerPathEffect(config.strokeRadius));
            canvas.drawPath(path, pathPaint);
            canvas.drawPath(path, strokePaint);
        }
        // load stickers
        if(showSticker){
            if (IconUtils.hasSticker(context)) {
                // Resetting the path paint keeps its color, alpha, shadow and path effect off the
                // stickers.
                pathPaint.reset();
                pathPaint.setAntiAlias(true);

                //parse sticker
                String[] sticArr = IconUtils.getStickerIndex(context).split("/");
                for (String aSticArr : sticArr) {
                    // Integer.parseInt throws NumberFormatException on a part that is not a
                    // number, and index 0 is skipped.
                    int index = Integer.parseInt(aSticArr);
                    if(index!=0){
                        //load sticker bitmap
                        Bitmap stickerBitmap= StickerAdapter.loadStickerBitmap(index,context);

                        //get sticker position and size
                        int s_x = IconUtils.getStickerX(index,context);
                        int s_y = IconUtils.getStickerY(index,context);
                        int s_size=IconUtils.getStickerSize(index,context);
                        // Screen y is rescaled to the bitmap height: s_y 1000 on a 2400px screen
                        // with a 1200px bitmap gives 500.
                        int s_y_bitmap= (int) (s_y *height/ context.getResources().getDisplayMetrics().heightPixels);

                        Rect desRect= new Rect(s_x, s_y_bitmap, s_x+s_size, s_y_bitmap+s_size);
                        canvas.setBitmap(bitmap);
                        //rotate
                        canvas.rotate(IconUtils.getStickerRotation(index,context), s_x + s_size / 2.0f, s_y_bitmap + s_size / 2.0f);
                        canvas.drawBitmap(stickerBitmap,null,desRect,pathPaint);
                    }
                }
            }
        }
        return bitmap;
    }

    public boolean hasShadow() {
        return false;
    }

    /**
     * Scales by display density and then halves: 10 at density 3 gives ceil(30) / 2 = 15.
     */
    @Override
    public int px(int x) {
        DisplayMetrics dm = new DisplayMetrics();

        WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        int px = (int) (Math.ceil(x * dm.density) / 2.0);

        return px;
    }

    @Override
    public int px(double x) {
        // The fraction is cut off before scaling, so 2.9 is treated as 2.
        return px((int) x);
    }
}
