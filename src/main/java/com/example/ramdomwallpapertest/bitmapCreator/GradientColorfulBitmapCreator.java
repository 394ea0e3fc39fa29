/*
 * Builds a layered wallpaper from a palette. A blurred crop of a base layout fills the background,
 * and a gradient circle, two rotated rounded bars and three gradient dots are painted over it on
 * the screen-sized bitmap. Each shape is also painted, shifted by a quarter of the screen, onto
 * its own bitmap 1.5 times the screen size. When hasParallax is set, those bitmaps go to
 * saveBitmapToGif as layers. createOptions picks the random placement values once, and
 * createBitmapImpl reads them back through getOptions, so the same options redraw the same
 * arrangement.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;

import com.example.ramdomwallpapertest.Options.GradientColorfulOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BaseCreatorFactory;
import unnamed.BaseLayoutCreator;
import unnamed.MobileAdsSdk;
import unnamed.ModeArrayProvider;
import unnamed.RandomUtils;
import unnamed.StickerAdapter;
import unnamed.IconUtils;

public class GradientColorfulBitmapCreator extends BitmapCreator {
    public GradientColorfulBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        // Enables the branch in createBitmapImpl that passes the collected large layers to
        // saveBitmapToGif.
        hasParallax = true;
    }

    @Override
    public Class getOptionsClass() {
        return GradientColorfulOptions.class;
    }

    @Override
    public Bitmap createBitmap(Rect bounds, int[] palette, Map<String, Object> params, Context context) {
        return null;
    }

    @Override
    public Options createOptions() {
        GradientColorfulOptions figure = new GradientColorfulOptions();
        // BaseCreatorFactory.init runs with the context before its instance is read.
        BaseCreatorFactory.init(context);
        figure.baseBitmapCreator = BaseCreatorFactory.instance.getBaseCreator(null);
        // colorIndex is the first palette slot used, and other slots are (colorIndex + k) % 5.
        // With colorIndex 3 the shapes use slots 3, 4, 0, 1 and 2, so the palette needs at least
        // five colors.
        figure.colorIndex = RandomUtils.randomInt(0, 4);
        figure.rotate = RandomUtils.randomBoolean();
        // There are two pivot offsets, one per bar, and three center offsets and radii, one per
        // dot, matching the loop counts in createBitmapImpl.
        figure.rotateXs = new int[]{RandomUtils.randomRange(-100, 100), RandomUtils.randomRange(-100, 100)};
        figure.rotateYs = new int[]{RandomUtils.randomRange(-100, 100), RandomUtils.randomRange(-100, 100)};
        figure.centerXs = new int[]{RandomUtils.randomRange(-300, 300), RandomUtils.randomRange(-300, 300), RandomUtils.randomRange(-300, 300)};
        figure.centerYs = new int[]{RandomUtils.randomRange(-300, 300), RandomUtils.randomRange(-300, 300), RandomUtils.randomRange(-300, 300)};
        figure.radius = new int[]{RandomUtils.randomInt(70, 120), RandomUtils.randomInt(70, 120), RandomUtils.randomInt(70, 120)};
        return figure;
    }

    @Override
    public Bitmap createBitmapImpl(Rect bounds, int[] palette, Map<String, Integer> params, Context context) {
        this.context = context;
        // The cast matches getOptionsClass, and the fields read below are the ones createOptions
        // fills.
        GradientColorfulOptions options = (GradientColorfulOptions) getOptions();
        int w = bounds.width();
        int h = bounds.height();
        Bitmap colorfulBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas colorfulCanvas = new Canvas(colorfulBitmap);

        Bitmap mBitmap = BaseLayoutCreator.createBaseLayout(bounds, palette, params, context);
        // Takes the top-left block of the base layout, a sixth of its width and height, scales it
        // to w by h and blurs it with 25. The background is therefore a magnified crop rather than
        // the whole layout.
        Bitmap blurBitmap = MobileAdsSdk.blurBitmap(context, MobileAdsSdk.scaleBitmap(Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth() / 6, mBitmap.getHeight() / 6), w, h), 25);

        Paint colorfulPaint = new Paint();
        colorfulPaint.setAntiAlias(true);

        colorfulCanvas.drawBitmap(blurBitmap, null, bounds, colorfulPaint);

        // Large layers are 1.5 times the screen and dx, dy are a quarter of it, so adding dx, dy
        // centres screen coordinates in them. For w = 1080, largeWidth is 1620 and dx is 270, so
        // the screen centre 540 maps to 810, the large centre.
        int largeWidth = (int) (w * 1.5f);
        int largeHeight = (int) (h * 1.5f);
        int dx = (int) (w * 0.25f);
        int dy = (int) (h * 0.25f);

        ArrayList<Bitmap> colorfulList = new ArrayList<>();
        Bitmap largeBitmap = Bitmap.createBitmap(largeWidth, largeHeight, Bitmap.Config.ARGB_8888);
        Canvas largeCanvas = new Canvas(largeBitmap);

        //addColorfulFirstLayer
        largeCanvas.drawBitmap(blurBitmap, null, new Rect(0, 0, largeWidth, largeHeight), colorfulPaint);
        // The circle's fill multiplies a horizontal gradient across the middle three quarters of
        // the width with a vertical gradient over a w-tall band centred on the height, so four
        // palette colors blend in two directions.
        LinearGradient colorfulLinearGradient = new LinearGradient(w / 8.0f, 0, w * 7 / 8.0f, 0, palette[options.colorIndex], palette[(options.colorIndex + 1) % 5], Shader.TileMode.CLAMP);
        LinearGradient gradientOval = new LinearGradient(0 , (h - w) / 2.0f, 0, (h + w) / 2.0f, palette[(options.colorIndex + 2) % 5], palette[(options.colorIndex + 3) % 5], Shader.TileMode.CLAMP);
        ComposeShader mergeColorLoc = new ComposeShader(colorfulLinearGradient, gradientOval, PorterDuff.Mode.MULTIPLY);
        colorfulPaint.setShader(mergeColorLoc);
        colorfulCanvas.drawCircle(w / 2.0f, h / 2.0f, w * 3 / 8.0f, colorfulPaint);

        // The shaders are rebuilt shifted by dx and dy so the gradient lines up with the circle at
        // the large bitmap's centre. The radius stays 3w/8 so the size matches the screen version.
        colorfulLinearGradient = new LinearGradient(w / 8.0f + dx, 0, w * 7 / 8.0f + dx, 0, palette[options.colorIndex], palette[(options.colorIndex + 1) % 5], Shader.TileMode.CLAMP);
        gradientOval = new LinearGradient(0 , (h - w) / 2.0f + dy, 0, (h + w) / 2.0f + dy, palette[(options.colorIndex + 2) % 5], palette[(options.colorIndex + 3) % 5], Shader.TileMode.CLAMP);
        mergeColorLoc = new ComposeShader(colorfulLinearGradient, gradientOval, PorterDuff.Mode.MULTIPLY);
        colorfulPaint.setShader(mergeColorLoc);
        largeCanvas.drawCircle(largeWidth / 2.0f, largeHeight / 2.0f, 3 * w / 8.0f, colorfulPaint);
        //endFirstLayer

        //addColorfulBar
        colorfulList.add(largeBitmap);

        for (int i = 0; i < 2; i++) {
            // save and restore keep each bar's rotation from carrying over to the next shape on
            // the screen canvas.
            colorfulCanvas.save();
            if (i == 0) {
                colorfulPaint.setShader(new LinearGradient(0, h / 4.0f, 0, 3 * h / 4.0f, palette[(options.colorIndex + 4) % 5], Color.WHITE, Shader.TileMode.CLAMP));
            } else {
                colorfulPaint.setShader(new LinearGradient(0, h / 4.0f, 0, 3 * h / 4.0f, palette[options.colorIndex], palette[(options.colorIndex + 1) % 5], Shader.TileMode.CLAMP));
            }

            Path path = new Path();
            // The second bar is shifted diagonally by 0.2w. Each bar is w/8 wide and half the
            // height tall, with corner radii of 200.
            int offset = (i == 1) ? (int) (w * 0.2f) : 0;
            path.addRoundRect(w * 3 / 8.0f + offset, h / 4.0f + offset, w / 2.0f + offset, h * 3 / 4.0f + offset, 200, 200, Path.Direction.CW);
            // Both bars turn 150 degrees if options.rotate is set and 30 otherwise, about a pivot
            // moved from the centre by that bar's rotateXs and rotateYs entry.
            colorfulCanvas.rotate(options.rotate ? 150 : 30, w / 2.0f + options.rotateXs[i], h / 2.0f + options.rotateYs[i]);
            colorfulCanvas.drawPath(path, colorfulPaint);
            colorfulCanvas.restore();

            Bitmap largeBar = Bitmap.createBitmap(largeWidth, largeHeight, Bitmap.Config.ARGB_8888);
            // Each bar gets a fresh transparent large bitmap so it can be saved as its own layer.
            // The path and pivot use the dx, dy shift.
            largeCanvas.setBitmap(largeBar);
            if (i == 0) {
                colorfulPaint.setShader(new LinearGradient(0, h / 4.0f + dy, 0, 3 * h / 4.0f + dy, palette[(options.colorIndex + 4) % 5], Color.WHITE, Shader.TileMode.CLAMP));
            } else {
                colorfulPaint.setShader(new LinearGradient(0, h / 4.0f + dy, 0, 3 * h / 4.0f + dy, palette[options.colorIndex], palette[(options.colorIndex + 1) % 5], Shader.TileMode.CLAMP));
            }
            Path largePath = new Path();
            largePath.addRoundRect(w * 3 / 8.0f + dx + offset, h / 4.0f + dy + offset, w / 2.0f + dx + offset, h * 3 / 4.0f + dy + offset, 200, 200, Path.Direction.CW);
            largeCanvas.rotate(options.rotate ? 150 : 30, largeWidth / 2.0f + options.rotateXs[i], largeHeight / 2.0f + options.rotateYs[i]);
            largeCanvas.drawPath(largePath, colorfulPaint);
            colorfulList.add(largeBar);
        }
        //endColorfulBar

        //addColorfulDot
        colorfulCanvas.rotate(45, w / 2.0f, h / 2.0f);
        // The screen canvas was turned 45 degrees about its centre just before this loop, so the
        // dots are placed in that rotated frame.
        for (int i = 0; i < 3; i++) {
            // Each dot sits at the screen centre plus its stored offset, and its horizontal
            // gradient spans exactly its diameter. For example, offset 100 and radius 80 on a
            // 1080-wide screen give a centre of 640 and a gradient from 560 to 720.
            int centerX = options.centerXs[i] + w / 2;
            int centerY = options.centerYs[i] + h / 2;
            int radius = options.radius[i];
            if (i == 0) {
                colorfulPaint.setShader(new LinearGradient(centerX - radius, 0, centerX + radius, 0, palette[(options.colorIndex + 2) % 5], palette[(options.colorIndex + 3) % 5], Shader.TileMode.CLAMP));
            } else if (i == 1) {
                colorfulPaint.setShader(new LinearGradient(centerX - radius, 0, centerX + radius, 0, palette[(options.colorIndex + 4) % 5], palette[options.colorIndex], Shader.TileMode.CLAMP));
            } else {
                colorfulPaint.setShader(new LinearGradient(centerX - radius, 0, centerX + radius, 0, palette[(options.colorIndex + 1) % 5], palette[(options.colorIndex + 2) % 5], Shader.TileMode.CLAMP));
            }
            colorfulCanvas.drawCircle(centerX, centerY, radius, colorfulPaint);

            centerX = options.centerXs[i] + w / 2 + dx;
            centerY = options.centerYs[i] + h / 2 + dy;
            // Each dot also gets its own large bitmap, turned 45 degrees about the large centre,
            // with the dot moved by dx, dy.
            Bitmap colorfulDot = Bitmap.createBitmap(largeWidth, largeHeight, Bitmap.Config.ARGB_8888);
            largeCanvas.setBitmap(colorfulDot);
            largeCanvas.rotate(45, largeWidth / 2.0f, largeHeight / 2.0f);
            if (i == 0) {
                colorfulPaint.setShader(new LinearGradient(centerX - radius, 0, centerX + radius, 0, palette[(options.colorIndex + 2) % 5], palette[(options.colorIndex + 3) % 5], Shader.TileMode.CLAMP));
            } else if (i == 1) {
                colorfulPaint.setShader(new LinearGradient(centerX - radius, 0, centerX + radius, 0, palette[(options.colorIndex + 4) % 5], palette[options.colorIndex], Shader.TileMode.CLAMP));
            } else {
                colorfulPaint.setShader(new LinearGradient(centerX - radius, 0, centerX + radius, 0, palette[(options.colorIndex + 1) % 5], palette[(options.colorIndex + 2) % 5], Shader.TileMode.CLAMP));
            }
            largeCanvas.drawCircle(centerX, centerY, radius, colorfulPaint);
            colorfulList.add(colorfulDot);
        }
        //endColorfulDot

        if (hasParallax) {
            // This passes six layers: the circle, two bars and three dots.
            saveBitmapToGif(colorfulList, context);
        }

        // Stickers are drawn only when showSticker is set and IconUtils.hasSticker returns true.
        if (showSticker && IconUtils.hasSticker(context)) {
            ArrayList<Bitmap> stickerList = ModeArrayProvider.createModeList(colorfulPaint, true);
            // Sticker ids arrive as one slash-separated string. Each part goes through
            // Integer.parseInt, so a non-numeric part throws NumberFormatException, and id 0 is
            // skipped.
            String[] ids = IconUtils.getStickerIndex(context).split("/");
            for (String x : ids) {
                int id = Integer.parseInt(x);
                if (id != 0) {
                    Bitmap stickerBitmap = StickerAdapter.loadStickerBitmap(id, context);
                    int left = IconUtils.getStickerX(id, context);
                    int top = IconUtils.getStickerY(id, context);
                    int stickerSize = IconUtils.getStickerSize(id, context);
                    // Only the vertical position is rescaled from display height to bitmap height,
                    // and the multiply comes before the divide to keep integer precision. For
                    // example, top 960 on a 1920-pixel display with h = 1080 becomes 540.
                    top = top * h / context.getResources().getDisplayMetrics().heightPixels;
                    Rect stickerRect = new Rect(left, top, left + stickerSize, top + stickerSize);
                    colorfulCanvas.setBitmap(colorfulBitmap);
                    // The rotation pivot is the sticker's own centre, taken from its stored
                    // position and size.
                    colorfulCanvas.rotate(IconUtils.getStickerRotation(id, context), left + stickerSize / 2.0f, top + stickerSize / 2.0f);
                    colorfulCanvas.drawBitmap(stickerBitmap, null, stickerRect, colorfulPaint);
                    Bitmap stickerBitmapLarge = Bitmap.createBitmap(largeWidth, largeHeight, Bitmap.Config.ARGB_8888);
                    largeCanvas.setBitmap(stickerBitmapLarge);
                    // The large copy uses the same rotation and a rectangle shifted by dx, dy, and
                    // is appended after whatever createModeList returned.
                    largeCanvas.rotate(IconUtils.getStickerRotation(id, context), left + stickerSize / 2.0f + dx, top + stickerSize / 2.0f + dy);
                    largeCanvas.drawBitmap(stickerBitmap, null, new Rect(stickerRect.left + dx, stickerRect.top + dy, stickerRect.right + dx, stickerRect.bottom + dy), colorfulPaint);
                    stickerList.add(stickerBitmapLarge);
                }
            }
            // The same colorfulBitmap is returned whether or not stickers are saved, and saving
            // happens only for a non-empty list.
            if (CollectionUtils.isNotEmpty(stickerList)) {
                saveSticker(stickerList, context);
                return colorfulBitmap;
            }
        }
        return colorfulBitmap;
    }
}
