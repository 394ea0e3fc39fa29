/*
 * Draws a random "wall" wallpaper: a dark backdrop, a row of coloured vertical columns down to a
 * floor line, and below that floor one gradient strip per column that converges toward the
 * horizontal center. createOptions picks the random layout (column count, side margin, floor line
 * and strip width) from the screen size. createBitmapImpl reads those values back through
 * getOptions and draws everything twice: once on the wallpaper-sized bitmap it returns, and once
 * on a 1.5x parallax bitmap, shifted by a quarter of the width and height, which goes to
 * saveBitmapToGif. Saved stickers are then drawn onto the main bitmap, and each one also onto its
 * own parallax-sized layer for saveSticker. The drawing expects WallOptions from createOptions and
 * at least lineCount entries in colors.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.DisplayMetrics;

import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.Options.WallOptions;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BaseCreatorFactory;
import unnamed.BitmapLoader;
import unnamed.CommonUtils;
import unnamed.IconUtils;
import unnamed.ModeArrayProvider;
import unnamed.StickerAdapter;

/**
 * Subclass of BitmapCreator that supplies the option type, the random option values and the
 * drawing. hasParallax, showSticker, context and the save helpers used here are inherited.
 */
public class WallBitmapCreator extends BitmapCreator {

    public WallBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        // hasParallax is switched on for every instance, so createBitmapImpl builds and saves the
        // enlarged border layer unless the flag is cleared later.
        hasParallax = true;
    }

    @Override
    public Bitmap createBitmap(Rect randomRect, int[] backgroundColors, Map<String, Object> allOptions, Context context) {
        // Returns null; the drawing for this creator is in createBitmapImpl, which takes
        // Integer-valued options instead.
        return null;
    }

    @Override
    public Class getOptionsClass() {
        // Must stay in line with createOptions and the cast in createBitmapImpl, which both assume
        // WallOptions.
        return WallOptions.class;
    }

    @Override
    public Options createOptions() {
        WallOptions options = new WallOptions();
        // The switch in createBitmapImpl has its own shapes for 2, 3 and 4 columns and draws any
        // other count as five strips, reading colors[4].
        options.lineCount = BitmapLoader.randomInt(2, 5);
        // Kept equal to lineCount because the drawing indexes colors[0] up to colors[lineCount -
        // 1].
        options.colorsCount = options.lineCount;
        // init runs before instance is read on the next line.
        BaseCreatorFactory.init(context);
        options.baseBitmapCreator = BaseCreatorFactory.instance.getOneOf(null);
        // Layout values are sized from the screen, not from the randomRect later passed to
        // createBitmapImpl.
        int width = IconUtils.getScreenWidth(context);
        int height = IconUtils.getScreenHeight(context);
        // empty is both the left margin before the first column and the matching right margin; the
        // columns share what is left between them.
        options.empty = BitmapLoader.randomInt(100, 400);
        // Floor line between two thirds and three quarters of the screen height, e.g. height 2400
        // gives a value in the 1600 to 1800 range.
        options.bottom = BitmapLoader.randomInt(height * 2 / 3, height * 3 / 4);
        if (options.lineCount == 2) {
            // With two columns the strip width starts at half the screen width, e.g. width 1080
            // gives a value between 540 and 740.
            options.centerWidth = BitmapLoader.randomInt(width / 2, width / 2 + 200);
        } else {
            // With more columns the range is reduced by empty, e.g. width 1080 and empty 200 give
            // about 520 to 610. Each strip's bottom edge is centerWidth wide, so the strips
            // together span lineCount times centerWidth around the center.
            options.centerWidth = BitmapLoader.randomInt(width * 2 / 3 - options.empty, width * 3 / 4 - options.empty);
        }
        return options;
    }

    @Override
    public Bitmap createBitmapImpl(Rect randomRect, int[] colors, Map<String, Integer> allOptions, Context context) {
        // Stores the caller's context in the inherited field, which createOptions also reads.
        this.context = context;
        // The cast throws ClassCastException unless the stored options are WallOptions, as
        // produced by createOptions.
        WallOptions options = (WallOptions) getOptions();
        int width = randomRect.width();
        int height = randomRect.height();
        // Main output, sized to randomRect. Coordinates below run from 0 to width and 0 to height,
        // not from the rect's own position.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = ModeArrayProvider.createPaint(true);
        int[] rgb = IconUtils.colorToRgbArray(colors[0]);
        // The background is colors[0] with each channel lowered by 50 and clamped at 0, e.g. (120,
        // 30, 200) becomes (70, 0, 150).
        int color1 = Color.rgb(Math.max(rgb[0] - 50, 0), Math.max(rgb[1] - 50, 0), Math.max(rgb[2] - 50, 0));
        canvas.drawColor(color1);
        int lineCount = options.lineCount;
        int empty = options.empty;
        int bottom = options.bottom;
        // Integer division drops the remainder. For example, width 1080, empty 200 and three
        // columns give 226 per column, so the columns end at 878 and leave a 202-pixel right
        // margin.
        int intervalWidth = (width - 2 * empty) / lineCount;
        paint.setColor(IconUtils.darkenColor(0.85f, color1));
        // The floor band covers everything from the floor line to the bottom edge; the columns
        // stop at bottom, so the two do not overlap.
        canvas.drawRect(0, bottom, width, height, paint);

        // Parallax layer: 1.5x the wallpaper size, content shifted by a quarter of the width and height
        int bitmapBorderWidth = (int) (width * 1.5f);
        int bitmapBorderHeight = (int) (height * 1.5f);
        // Adding paddingX and paddingY to a main-canvas point gives the same point on the border
        // bitmap. width / 2 + paddingX is that bitmap's horizontal center, e.g. 540 + 270 = 810
        // for width 1080, half of 1620.
        int paddingX = (int) (width * 0.25f);
        int paddingY = (int) (height * 0.25f);
        // Holds the layers handed to saveBitmapToGif; only the border bitmap is added to it.
        ArrayList<Bitmap> bitmapList = new ArrayList<>();
        Bitmap borderBitmap = Bitmap.createBitmap(bitmapBorderWidth, bitmapBorderHeight, Bitmap.Config.ARGB_8888);
        Canvas borderCanvas = new Canvas(borderBitmap);
        borderCanvas.drawColor(color1);
        // Reuses the floor colour still set on paint, so this must run before the loop below
        // recolours it. The border floor starts at bottom + paddingY to match the shifted columns.
        borderCanvas.drawRect(0, bottom + paddingY, bitmapBorderWidth, bitmapBorderHeight, paint);
        for (int i = 0; i < lineCount; i++) {
            // Reads colors[i] for every column, so colors needs at least lineCount entries.
            paint.setColor(colors[i]);
            canvas.drawRect(intervalWidth * i + empty, 0, intervalWidth * (i + 1) + empty, bottom, paint);
            // Border columns run from the top of the enlarged bitmap down to the shifted floor
            // line, so they also fill the extra top margin.
            borderCanvas.drawRect(paddingX + intervalWidth * i + empty, 0, paddingX + intervalWidth * (i + 1) + empty, bottom + paddingY, paint);
        }
        // Each column continues below "bottom" as a gradient strip narrowing toward the horizontal center
        Path path;
        // centerWidth is the width of each strip where it meets the bottom edge.
        int centerWidth = options.centerWidth;
        // Each case draws lineCount quadrilaterals on canvas, then the same shapes on
        // borderCanvas, shifted by the padding and ending at bitmapBorderHeight instead of height.
        switch(lineCount) {
            case 2:
                path = new Path();
                // The left strip's top edge runs from empty to the center, and its bottom edge is
                // width/2 - centerWidth to width/2. With two columns, width/2 is where the columns
                // meet, up to integer rounding.
                path.moveTo(empty, bottom);
                path.lineTo(width / 2.0f - centerWidth, height);
                path.lineTo(width / 2.0f, height);
                path.lineTo(width / 2.0f, bottom);
                path.close();
                // The gradient runs vertically from the floor line to the bottom edge. The 0.85
                // darkened colour at the floor blends into the column colour by 20% of the span
                // and, with CLAMP, stays plain below that; e.g. bottom 1600 and height 2400 reach
                // the plain colour at y 1760. The returned Path is the one the next strip is built
                // on.
                path = CommonUtils.drawGradientPath(paint, new LinearGradient(0, bottom, 0, height,
                        new int[]{IconUtils.darkenColor(0.85f, colors[0]), colors[0]},
                        new float[]{0, 0.2f}, Shader.TileMode.CLAMP), canvas, path, paint);
                // The right strip starts at the right edge of the second column and mirrors the
                // left one about width/2.
                path.moveTo(2 * intervalWidth + empty, bottom);
                path.lineTo(width / 2.0f + centerWidth, height);
                path.lineTo(width / 2.0f, height);
                path.lineTo(width / 2.0f, bottom);
                path.close();
                path = CommonUtils.drawGradientPath(paint, new LinearGradient(0, bottom, 0, height,
                        new int[]{IconUtils.darkenColor(0.85f, colors[1]), colors[1]},
                        new float[]{0, 0.2f}, Shader.TileMode.CLAMP), canvas, path, paint);

                // The same two strips on the border bitmap: every x and the floor line are shifted
                // by the padding, and the bottom edge is at bitmapBorderHeight.
                path.moveTo(empty + paddingX, bottom + paddingY);
                path.lineTo(width / 2.0f - centerWidth + paddingX, bitmapBorderHeight);
                path.lineTo(width / 2.0f + paddingX, bitmapBorderHeight);
                path.lineTo(width / 2.0f + paddingX, bottom + paddingY);
                path.close();
                path = CommonUtils.drawGradientPath(paint, new LinearGradient(0, bottom + paddingY, 0, bitmapBorderHeight,
                        new int[]{IconUtils.darkenColor(0.85f, colors[0]), colors[0]},
                        new float[]{0, 0.2f}, Shader.TileMode.CLAMP), borderCanvas, path, paint);
                path.moveTo(2 * intervalWidth + empty + paddingX, bottom + paddingY);
                path.lineTo(width / 2.0f + centerWidth + paddingX, bitmapBorderHeight);
                path.lineTo(width / 2.0f + paddingX, bitmapBorderHeight);
                path.lineTo(width / 2.0f + paddingX, bottom + paddingY);
                path.close();
                // The last strip of each case sets the shader and draws directly instead of going
                // through drawGradientPath; the shader stays set on paint afterwards.
                paint.setShader(new LinearGradient(0, bottom + paddingY, 0, bitmapBorderHeight,
                        new int[]{IconUtils.darkenColor(0.85f, colors[1]), colors[1]},
                        new float[]{0, 0.2f}, Shader.TileMode.CLAMP));
                borderCanvas.drawPath(path, paint);
                break;

            case 3:
                path = new Path();
                // The three bottom edges sit side by side at -1.5 to -0.5, -0.5 to 0.5 and 0.5 to
                // 1.5 times centerWidth from width/2. For example, width 1080 and centerWidth 560
                // give -300 to 260, 260 to 820 and 820 to 1380, while the top edges are the column
                // bottoms.
                path.moveTo(empty, bottom);
                path.lineTo(width / 2.0f - centerWidth * 3 / 2.0f, height);
                path.lineTo(width / 2.0f - centerWidth / 2.0f, height);
                path.lineTo(empty + intervalWidth, bottom);
                path.close();
                path = CommonUtils.drawGradientPath(paint, new LinearGradient(0, bottom, 0, height,
                        new int[]{IconUtils.darkenColor(0.85f, colors[0]), colors[0]},
                        new float[]{0, 0.2f}, Shader.TileMode.CLAMP), canvas, path, paint);
                path.moveTo(intervalWidth + empty, bottom);
                path.lineTo(width / 2.0f - centerWidth / 2.0f, height);
                path.lineTo(width / 2.0f + centerWidth / 2.0f, height);
                path.lineTo(2 * intervalWidth + empty, bottom);
                path.close();
                path = CommonUtils.drawGradientPath(paint, new LinearGradient(0, bottom, 0, height,
                        new int[]{IconUtils.darkenColor(0.85f, colors[1]), colors[1]},
                        new float[]{0, 0.2f}, Shader.TileMode.CLAMP), canvas, path, paint);
                // The third strip is traced from its right corner, the reverse order of the
                // others; the closed quadrilateral fills the same way.
                path.moveTo(3 * intervalWidth + empty, bottom);
                path.lineTo(width / 2.0f + centerWidth * 3 / 2.0f, height);
                path.lineTo(width / 2.0f + centerWidth / 2.0f, height);
                path.lineTo(2 * intervalWidth + empty, bottom);
                path.close();
                path = CommonUtils.drawGradientPath(paint, new LinearGradient(0, bottom, 0, height,
                        new int[]{IconUtils.darkenColor(0.85f, colors[2]), colors[2]},
                        new float[]{0, 0.2f}, Shader.TileMode.CLAMP), canvas, path, paint);

                // Border copies of the three strips, offset by paddingX and paddingY, with the
                // bottom edge at bitmapBorderHeight.
                path.moveTo(empty + paddingX, bottom + paddingY);
                path.lineTo(width / 2.0f - centerWidth * 3 / 2.0f + paddingX, bitmapBorderHeight);
                path.lineTo(width / 2.0f - centerWidth / 2.0f + paddingX, bitmapBorderHeight);
                path.lineTo(empty + intervalWidth + paddingX, bottom + paddingY);
                path.close();
                path = CommonUtils.drawGradientPath(paint, new LinearGradient(0, bottom + paddingY, 0, bitmapBorderHeight,
                        new int[]{IconUtils.darkenColor(0.85f, colors[0]), colors[0]},
                        new float[]{0, 0.2f}, Shader.TileMode.CLAMP), borderCanvas, path, paint);
                path.moveTo(intervalWidth + empty + paddingX, bottom + paddingY);
                path.lineTo(width / 2.0f - centerWidth / 2.0f + paddingX, bitmapBorderHeight);
                path.lineTo(width / 2.0f + centerWidth / 2.0f + paddingX, bitmapBorderHeight);
                path.lineTo(2 * intervalWidth + empty + paddingX, bottom + paddingY);
                path.close();
                path = CommonUtils.drawGradientPath(paint, new LinearGradient(0, bottom + paddingY, 0, bitmapBorderHeight,
                        new int[]{IconUtils.darkenColor(0.85f, colors[1]), colors[1]},
                        new float[]{0, 0.2f}, Shader.TileMode.CLAMP), borderCanvas, path, paint);
                path.moveTo(3 * intervalWidth + empty + paddingX, bottom + paddingY);
                path.lineTo(width / 2.0f + centerWidth * 3 / 2.0f + paddingX, bitmapBorderHeight);
                path.lineTo(width / 2.0f + centerWidth / 2.0f + paddingX, bitmapBorderHeight);
                path.lineTo(2 * intervalWidth + empty + paddingX, bottom + paddingY);
                path.close();
                paint.setShader(new LinearGradient(0, bottom + paddingY, 0, bitmapBorderHeight,
                        new int[]{IconUtils.darkenColor(0.85f, colors[2]), colors[2]},
                        new float[]{0, 0.2f}, Shader.TileMode.CLAMP));
                borderCanvas.drawPath(path, paint);
                break;

            case 4:
                path = new Path();
                // The four bottom edges sit at -2 to -1, -1 to 0, 0 to 1 and 1 to 2 times
                // centerWidth from width/2, so the two middle strips meet exactly at the center.
                path.moveTo(empty, bottom);
                path.lineTo(width / 2.0f - centerWidth * 2, height);
                path.lineTo(width / 2.0f - centerWidth, height);
                path.lineTo(empty + intervalWidth, bottom);
                path.close();
                path = CommonUtils.drawGradientPath(paint, new LinearGradient(0, bottom, 0, height,
                        new int[]{IconUtils.darkenColor(0.85f, colors[0]), colors[0]},
                        new float[]{0, 0.2f}, Shader.TileMode.CLAMP), canvas, path, paint);
                path.moveTo(intervalWidth + empty, bottom);
                path.lineTo(width / 2.0f - centerWidth, height);
                path.lineTo(width / 2.0f, height);
                path.lineTo(2 * intervalWidth + empty, bottom);
                path.close();
                path = CommonUtils.drawGradientPath(paint, new LinearGradient(0, bottom, 0, height,
                        new int[]{IconUtils.darkenColor(0.85f, colors[1]), colors[1]},
                        new float[]{0, 0.2f}, Shader.TileMode.CLAMP), canvas, path, paint);
                path.moveTo(2 * intervalWidth + empty, bottom);
                path.lineTo(width / 2.0f, height);
                path.lineTo(width / 2.0f + centerWidth, height);
                path.lineTo(3 * intervalWidth + empty, bottom);
                path.close();
                path = CommonUtils.drawGradientPath(paint, new LinearGradient(0, bottom, 0, height,
                        new int[]{IconUtils.darkenColor(0.85f, colors[2]), colors[2]},
                        new float[]{0, 0.2f}, Shader.TileMode.CLAMP), canvas, path, paint);
                path.moveTo(3 * intervalWidth + empty, bottom);
                path.lineTo(width / 2.0f + centerWidth, height);
                path.lineTo(width / 2.0f + centerWidth * 2, height);
                path.lineTo(4 * intervalWidth + empty, bottom);
                path.close();
                path = CommonUtils.drawGradientPath(paint, new LinearGradient(0, bottom, 0, height,
                        new int[]{IconUtils.darkenColor(0.85f, colors[3]), colors[3]},
                        new float[]{0, 0.2f}, Shader.TileMode.CLAMP), canvas, path, paint);

                // Border copies of the four strips with the same offsets.
                path.moveTo(empty + paddingX, bottom + paddingY);
                path.lineTo(width / 2.0f - centerWidth * 2 + paddingX, bitmapBorderHeight);
                path.lineTo(width / 2.0f - centerWidth + paddingX, bitmapBorderHeight);
                path.lineTo(empty + intervalWidth + paddingX, bottom + paddingY);
                path.close();
                path = CommonUtils.drawGradientPath(paint, new LinearGradient(0, bottom + paddingY, 0, bitmapBorderHeight,
                        new int[]{IconUtils.darkenColor(0.85f, colors[0]), colors[0]},
                        new float[]{0, 0.2f}, Shader.TileMode.CLAMP), borderCanvas, path, paint);
                path.moveTo(intervalWidth + empty + paddingX, bottom + paddingY);
                path.lineTo(width / 2.0f - centerWidth + paddingX, bitmapBorderHeight);
                path.lineTo(width / 2.0f + paddingX, bitmapBorderHeight);
                path.lineTo(2 * intervalWidth + empty + paddingX, bottom + paddingY);
                path.close();
                path = CommonUtils.drawGradientPath(paint, new LinearGradient(0, bottom + paddingY, 0, bitmapBorderHeight,
                        new int[]{IconUtils.darkenColor(0.85f, colors[1]), colors[1]},
                        new float[]{0, 0.2f}, Shader.TileMode.CLAMP), borderCanvas, path, paint);
                path.moveTo(2 * intervalWidth + empty + paddingX, bottom + paddingY);
                path.lineTo(width / 2.0f + paddingX, bitmapBorderHeight);
                path.lineTo(width / 2.0f + centerWidth + paddingX, bitmapBorderHeight);
                path.lineTo(3 * intervalWidth + empty + paddingX, bottom + paddingY);
                path.close();
                path = CommonUtils.drawGradientPath(paint, new LinearGradient(0, bottom + paddingY, 0, bitmapBorderHeight,
                        new int[]{IconUtils.darkenColor(0.85f, colors[2]), colors[2]},
                        new float[]{0, 0.2f}, Shader.TileMode.CLAMP), borderCanvas, path, paint);
                path.moveTo(3 * intervalWidth + empty + paddingX, bottom + paddingY);
                path.lineTo(width / 2.0f + centerWidth + paddingX, bitmapBorderHeight);
                path.lineTo(width / 2.0f + centerWidth * 2 + paddingX, bitmapBorderHeight);
                path.lineTo(4 * intervalWidth + empty + paddingX, bottom + paddingY);
                path.close();
                paint.setShader(new LinearGradient(0, bottom + paddingY, 0, bitmapBorderHeight,
                        new int[]{IconUtils.darkenColor(0.85f, colors[3]), colors[3]},
                        new float[]{0, 0.2f}, Shader.TileMode.CLAMP));
                borderCanvas.drawPath(path, paint);
                break;

            default:
                // Any count other than 2, 3 or 4 is drawn as five strips whose bottom edges run
                // from -2.5 to -1.5 up to 1.5 to 2.5 times centerWidth from width/2, reading
                // colors[0] to colors[4].
                path = new Path();
                path.moveTo(empty, bottom);
                path.lineTo(width / 2.0f - centerWidth * 5 / 2.0f, height);
                path.lineTo(width / 2.0f - centerWidth * 3 / 2.0f, height);
                path.lineTo(empty + intervalWidth, bottom);
                path.close();
                path = CommonUtils.drawGradientPath(paint, new LinearGradient(0, bottom, 0, height,
                        new int[]{IconUtils.darkenColor(0.85f, colors[0]), colors[0]},
                        new float[]{0, 0.2f}, Shader.TileMode.CLAMP), canvas, path, paint);
                path.moveTo(intervalWidth + empty, bottom);
                path.lineTo(width / 2.0f - centerWidth * 3 / 2.0f, height);
                path.lineTo(width / 2.0f - centerWidth / 2.0f, height);
                path.lineTo(2 * intervalWidth + empty, bottom);
                path.close();
                path = CommonUtils.drawGradientPath(paint, new LinearGradient(0, bottom, 0, height,
                        new int[]{IconUtils.darkenColor(0.85f, colors[1]), colors[1]},
                        new float[]{0, 0.2f}, Shader.TileMode.CLAMP), canvas, path, paint);
                path.moveTo(2 * intervalWidth + empty, bottom);
                path.lineTo(width / 2.0f - centerWidth / 2.0f, height);
                path.lineTo(width / 2.0f + centerWidth / 2.0f, height);
                path.lineTo(3 * intervalWidth + empty, bottom);
                path.close();
                path = CommonUtils.drawGradientPath(paint, new LinearGradient(0, bottom, 0, height,
                        new int[]{IconUtils.darkenColor(0.85f, colors[2]), colors[2]},
                        new float[]{0, 0.2f}, Shader.TileMode.CLAMP), canvas, path, paint);
                path.moveTo(3 * intervalWidth + empty, bottom);
                path.lineTo(width / 2.0f + centerWidth / 2.0f, height);
                path.lineTo(width / 2.0f + centerWidth * 3 / 2.0f, height);
                path.lineTo(4 * intervalWidth + empty, bottom);
                path.close();
                path = CommonUtils.drawGradientPath(paint, new LinearGradient(0, bottom, 0, height,
                        new int[]{IconUtils.darkenColor(0.85f, colors[3]), colors[3]},
                        new float[]{0, 0.2f}, Shader.TileMode.CLAMP), canvas, path, paint);
                path.moveTo(4 * intervalWidth + empty, bottom);
                path.lineTo(width / 2.0f + centerWidth * 3 / 2.0f, height);
                path.lineTo(width / 2.0f + centerWidth * 5 / 2.0f, height);
                path.lineTo(5 * intervalWidth + empty, bottom);
                path.close();
                path = CommonUtils.drawGradientPath(paint, new LinearGradient(0, bottom, 0, height,
                        new int[]{IconUtils.darkenColor(0.85f, colors[4]), colors[4]},
                        new float[]{0, 0.2f}, Shader.TileMode.CLAMP), canvas, path, paint);

                // Border copies of the five strips with the same offsets.
                path.moveTo(empty + paddingX, bottom + paddingY);
                path.lineTo(width / 2.0f - centerWidth * 5 / 2.0f + paddingX, bitmapBorderHeight);
                path.lineTo(width / 2.0f - centerWidth * 3 / 2.0f + paddingX, bitmapBorderHeight);
                path.lineTo(empty + intervalWidth + paddingX, bottom + paddingY);
                path.close();
                path = CommonUtils.drawGradientPath(paint, new LinearGradient(0, bottom + paddingY, 0, bitmapBorderHeight,
                        new int[]{IconUtils.darkenColor(0.85f, colors[0]), colors[0]},
                        new float[]{0, 0.2f}, Shader.TileMode.CLAMP), borderCanvas, path, paint);
                path.moveTo(intervalWidth + empty + paddingX, bottom + paddingY);
                path.lineTo(width / 2.0f - centerWidth * 3 / 2.0f + paddingX, bitmapBorderHeight);
                path.lineTo(width / 2.0f - centerWidth / 2.0f + paddingX, bitmapBorderHeight);
                path.lineTo(2 * intervalWidth + empty + paddingX, bottom + paddingY);
                path.close();
                path = CommonUtils.drawGradientPath(paint, new LinearGradient(0, bottom + paddingY, 0, bitmapBorderHeight,
                        new int[]{IconUtils.darkenColor(0.85f, colors[1]), colors[1]},
                        new float[]{0, 0.2f}, Shader.TileMode.CLAMP), borderCanvas, path, paint);
                path.moveTo(2 * intervalWidth + empty + paddingX, bottom + paddingY);
                path.lineTo(width / 2.0f - centerWidth / 2.0f + paddingX, bitmapBorderHeight);
                path.lineTo(width / 2.0f + centerWidth / 2.0f + paddingX, bitmapBorderHeight);
                path.lineTo(3 * intervalWidth + empty + paddingX, bottom + paddingY);
                path.close();
                path = CommonUtils.drawGradientPath(paint, new LinearGradient(0, bottom + paddingY, 0, bitmapBorderHeight,
                        new int[]{IconUtils.darkenColor(0.85f, colors[2]), colors[2]},
                        new float[]{0, 0.2f}, Shader.TileMode.CLAMP), borderCanvas, path, paint);
                path.moveTo(3 * intervalWidth + empty + paddingX, bottom + paddingY);
                path.lineTo(width / 2.0f + centerWidth / 2.0f + paddingX, bitmapBorderHeight);
                path.lineTo(width / 2.0f + centerWidth * 3 / 2.0f + paddingX, bitmapBorderHeight);
                path.lineTo(4 * intervalWidth + empty + paddingX, bottom + paddingY);
                path.close();
                path = CommonUtils.drawGradientPath(paint, new LinearGradient(0, bottom + paddingY, 0, bitmapBorderHeight,
                        new int[]{IconUtils.darkenColor(0.85f, colors[3]), colors[3]},
                        new float[]{0, 0.2f}, Shader.TileMode.CLAMP), borderCanvas, path, paint);
                path.moveTo(4 * intervalWidth + empty + paddingX, bottom + paddingY);
                path.lineTo(width / 2.0f + centerWidth * 3 / 2.0f + paddingX, bitmapBorderHeight);
                path.lineTo(width / 2.0f + centerWidth * 5 / 2.0f + paddingX, bitmapBorderHeight);
                path.lineTo(5 * intervalWidth + empty + paddingX, bottom + paddingY);
                path.close();
                paint.setShader(new LinearGradient(0, bottom + paddingY, 0, bitmapBorderHeight,
                        new int[]{IconUtils.darkenColor(0.85f, colors[4]), colors[4]},
                        new float[]{0, 0.2f}, Shader.TileMode.CLAMP));
                borderCanvas.drawPath(path, paint);
                break;
        }
        // Only the border bitmap is queued; the main bitmap is not in this list.
        bitmapList.add(borderBitmap);
        // saveBitmapToGif gets the list and context; the main bitmap is returned whether or not
        // this runs.
        if (hasParallax) {
            saveBitmapToGif(bitmapList, context);
        }

        // Stickers are drawn only when the inherited showSticker flag is set and IconUtils reports
        // a saved sticker.
        if (showSticker && IconUtils.hasSticker(context)) {
            // Each sticker's border layer is appended to the list that createLayerList starts
            // with.
            ArrayList<Bitmap> stickerList = ModeArrayProvider.createLayerList(paint, true);
            // The index setting is a slash-separated list of integers. A non-numeric piece makes
            // parseInt throw NumberFormatException, and 0 entries are skipped.
            String[] strings = IconUtils.getStickerIndex(context).split("/");
            for (String str : strings) {
                int index = Integer.parseInt(str);
                if (index != 0) {
                    Bitmap stickerBitmap = StickerAdapter.loadStickerBitmap(index, context);
                    int left = IconUtils.getStickerX(index, context);
                    int top = IconUtils.getStickerY(index, context);
                    int size = IconUtils.getStickerSize(index, context);
                    DisplayMetrics dm = context.getResources().getDisplayMetrics();
                    // left and size are used as stored, but top is rescaled from display pixels to
                    // this bitmap's height, e.g. top 500 on a 1200-pixel display with height 2400
                    // becomes 1000.
                    top = top * height / dm.heightPixels;
                    Rect stickerRect = new Rect(left, top, left + size, top + size);
                    // Re-binding the canvas resets its state, so the rotation from the previous
                    // sticker does not add up; each sticker is then rotated about its own center.
                    canvas.setBitmap(bitmap);
                    canvas.rotate(IconUtils.getStickerRotation(index, context), left + (float) size / 2, top + (float) size / 2);
                    canvas.drawBitmap(stickerBitmap, null, stickerRect, paint);

                    // Each sticker gets its own transparent layer the size of the border bitmap
                    // instead of being drawn onto borderBitmap, which was already queued above.
                    Bitmap stickerBorderBitmap = Bitmap.createBitmap(bitmapBorderWidth, bitmapBorderHeight, Bitmap.Config.ARGB_8888);
                    borderCanvas.setBitmap(stickerBorderBitmap);
                    borderCanvas.rotate(IconUtils.getStickerRotation(index, context),
                            left + (float) size / 2 + paddingX, top + (float) size / 2 + paddingY);
                    // A copy of the main rectangle, shifted by the padding so the sticker sits
                    // over the same content on the parallax layer; the rotation pivot above is
                    // shifted by the same amounts.
                    Rect stickerBorderRect = new Rect(stickerRect);
                    stickerBorderRect.offset(paddingX, paddingY);
                    borderCanvas.drawBitmap(stickerBitmap, null, stickerBorderRect, paint);
                    stickerList.add(stickerBorderBitmap);
                }
            }
            // saveSticker is only called when the list holds at least one layer.
            if (CollectionUtils.isNotEmpty(stickerList)) {
                saveSticker(stickerList, context);
            }
        }
        // Returns the main bitmap with any stickers drawn on it; the parallax output leaves only
        // through the save calls.
        return bitmap;
    }
}
