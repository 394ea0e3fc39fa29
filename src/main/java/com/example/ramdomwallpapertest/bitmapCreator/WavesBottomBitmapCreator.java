/*
 * Draws a fixed 720x1280 wallpaper of filled shapes taken from a preset set of path strings,
 * colored along a gradient from the second palette color to the last. createOptions picks the path
 * set, colors and offsets; createBitmapImpl parses each string, shifts it by the negated offsets
 * and fills it, so later paths cover earlier ones. The type given at construction chooses between
 * plain colors, darkened colors, and darkened colors on a rotated canvas with a glow. Stickers
 * from preferences are drawn last, scaled from screen coordinates into the fixed bitmap.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.Options.PathsOptions;
import com.example.ramdomwallpapertest.Options.WavesBottomOptions;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.ArrayList;
import java.util.Map;

import unnamed.ModeArrayProvider;
import com.midelor.util.PathUtils;
import unnamed.RandomUtils;
import unnamed.StickerAdapter;
import unnamed.IconUtils;

public class WavesBottomBitmapCreator extends BitmapCreator {
    /**
     * Value 1 uses gradient colors as is; any other value passes them through darkenColor with
     * 0.7; value 2 also rotates the canvas and adds a shadow layer.
     */
    private int type;

    public WavesBottomBitmapCreator(Context context, String cacheFileName, int type) {
        super(context, cacheFileName);
        this.type = type;
        this.isParallax = false;
    }

    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> map, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect rect, int[] colors, Map<String, Integer> map, Context context) {
        this.context = context;
        WavesBottomOptions options = (WavesBottomOptions) getOptions();
        int width = IconUtils.getScreenWidth(context);
        IconUtils.getScreenHeight(context);
        // pathNum, chosen in createOptions between 0 and 29, selects which preset row of path
        // strings is drawn.
        String[] paths = WavesBottomOptions.getPath(true)[options.pathNum];
        int length = paths.length;
        String[] pathData = new String[length];
        for (int i = 0; i < paths.length; i++) {
            pathData[i] = paths[i];
        }
        ArrayList<Integer> usedColors = new ArrayList<>();
        // The output size is fixed and does not follow the rect argument.
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int middleColor = colors[colors.length / 2];
        usedColors.add(Integer.valueOf(middleColor));
        int[] rgb = IconUtils.colorToRgbArray(middleColor);
        IconUtils.brightestColor(rgb);
        // The channel chosen by indexOfBrightest is forced to 255, so the background fill is
        // pushed toward a saturated version of the middle color.
        rgb[IconUtils.indexOfBrightest(rgb)] = 255;
        canvas.drawRGB(rgb[0], rgb[1], rgb[2]);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(px(options.strokeWidth));
        paint.setColor(Color.BLACK);
        new Path();
        int[] firstRgb = IconUtils.colorToRgbArray(colors[1]);
        int[] lastRgb = IconUtils.colorToRgbArray(colors[colors.length - 1]);
        int lastIndex = length - 1;
        // Per-channel steps for the gradient use integer division; a red of 200 to 50 over 4 paths
        // gives lastIndex 3 and a step of 50, so paths 1 and 2 get 150 and 100.
        int redStep = (firstRgb[0] - lastRgb[0]) / lastIndex;
        int greenStep = (firstRgb[1] - lastRgb[1]) / lastIndex;
        int blueStep = (firstRgb[2] - lastRgb[2]) / lastIndex;
        int xOffset = options.xOffset;
        int yOffset = options.yOffset;
        // The rotation is about the origin and the translation is applied in rotated coordinates,
        // moving the shapes back into view.
        if (this.type == 2) {
            canvas.rotate(45.0F);
            canvas.translate(135.0F, -450.0F);
        }
        for (int index = 0; index < length; index++) {
            int color;
            // The first and last paths take the exact palette colors, so truncation in the steps
            // cannot shift the endpoints.
            if (index == 0) {
                color = colors[1];
            } else if (index == lastIndex) {
                color = colors[colors.length - 1];
            } else {
                // Linear gradient between the second and the last color
                color = IconUtils.toColorInt(new int[] {firstRgb[0] - redStep * index,
                        firstRgb[1] - greenStep * index, firstRgb[2] - blueStep * index});
            }
            if (this.type == 1) {
                paint.setColor(color);
            } else {
                paint.setColor(IconUtils.darkenColor(0.7F, color));
            }
            Path convStringToPath = PathUtils.parsePathData(pathData[index]);
            // Negative offsets, x up to 850 and y between 300 and 500, shift the preset shapes so
            // a different region of them shows.
            convStringToPath.offset(-xOffset, -yOffset);
            if (this.type == 2) {
                // The shadow layer stays on the paint, so every later path in the loop keeps it
                // too.
                paint.setShadowLayer(10.0F, 0.0F, 0.0F, IconUtils.darkenColor(2.0F, color));
            }
            canvas.drawPath(convStringToPath, paint);
            convStringToPath.close();
        }
        if (this.showSticker && IconUtils.isStickerEnabled(context)) {
            Paint stickerPaint = ModeArrayProvider.createPaint(true);
            String[] stickerIds = IconUtils.getStickerIndex(context).split("/");
            for (String stickerId : stickerIds) {
                int stickerNumber = Integer.parseInt(stickerId);
                if (stickerNumber != 0) {
                    Bitmap sticker = StickerAdapter.loadStickerBitmap(stickerNumber, context);
                    int stickerX = IconUtils.getStickerX(stickerNumber, context);
                    int stickerY = IconUtils.getStickerY(stickerNumber, context);
                    int stickerSize = IconUtils.getStickerSize(stickerNumber, context);
                    int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
                    // Scale screen coordinates to the 720x1280 bitmap
                    int scaledX = stickerX * 720 / width;
                    int scaledY = stickerY * 1280 / heightPixels;
                    // The size is scaled by the height ratio only, matching the Y scaling.
                    int scaledSize = stickerSize * 1280 / heightPixels;
                    Rect stickerRect = new Rect(scaledX, scaledY, scaledX + scaledSize, scaledSize + scaledY);
                    canvas.setBitmap(bitmap);
                    float rotation = IconUtils.getStickerRotation(stickerNumber, context);
                    float halfSize = scaledSize / 2.0F;
                    canvas.rotate(rotation, scaledX + halfSize, scaledY + halfSize);
                    canvas.drawBitmap(sticker, null, stickerRect, stickerPaint);
                }
            }
        }
        return bitmap;
    }

    @Override
    public Options createOptions() {
        WavesBottomOptions options = new WavesBottomOptions();
        // The gradient reads colors[1], so the palette needs at least two colors; 2 to 4 are
        // requested.
        options.colorsCount = RandomUtils.nextInt(2, 4);
        options.strictColorsCount = true;
        options.pathNum = RandomUtils.nextInt(0, 29);
        options.crazyStrokes = PathsOptions.getCrazyStrokes();
        options.xOffset = RandomUtils.nextInt(0, 850);
        options.yOffset = RandomUtils.nextInt(300, 500);
        // hasShadow returns false here, so the stroke width is 1 unless a subclass overrides it.
        if (hasShadow()) {
            options.strokeWidth = PathsOptions.getStrokeWidth();
        } else {
            options.strokeWidth = 1;
        }
        return options;
    }

    @Override
    public Class getOptionsClass() {
        return WavesBottomOptions.class;
    }

    public boolean hasShadow() {
        return false;
    }
}
