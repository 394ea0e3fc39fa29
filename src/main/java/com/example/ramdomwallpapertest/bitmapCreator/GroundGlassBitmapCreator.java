/*
 * Renders a frosted-glass wallpaper: two translucent bands crossing a solid color, plus a glass
 * band that shows a blurred, white-tinted copy of the picture beneath it and a bright edge line.
 * createOptions picks, in screen pixels, endpoints of lines through the screen center, a draw
 * order for the two bands, a shape for the glass band and a base color index. createBitmapImpl
 * reads these through getOptions. The finished image is also stretched into a frame 1.5 times
 * larger that is saved for parallax. Each sticker is drawn both on the image and on its own 1.5x
 * frame at a matching offset, and those frames are saved as a separate list.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;

import com.example.ramdomwallpapertest.Options.GroundGlassOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BaseCreatorFactory;
import unnamed.BitmapLoader;
import unnamed.IconUtils;
import unnamed.MobileAdsSdk;
import unnamed.ModeArrayProvider;
import unnamed.StickerAdapter;

public class GroundGlassBitmapCreator extends BitmapCreator {

    public GroundGlassBitmapCreator(final Context context, final String imageSourceSaveName) {
        super(context, imageSourceSaveName);
        this.hasParallax = true;
    }

    @Override
    public Bitmap createBitmap(final Rect bounds, final int[] colors, final Map<String, Object> colorMap, final Context context) {
        // Returns null; rendering is done by createBitmapImpl.
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(final Rect bounds, final int[] colors, final Map<String, Integer> colorMap, final Context context) {
        this.context = context;
        final GroundGlassOptions myOp = (GroundGlassOptions)this.getOptions();
        final int width = bounds.width();
        final int height = bounds.height();
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Paint myPaint = ModeArrayProvider.createPaint(true);
        // The parallax frame is 1.5 times the size, and a quarter of the size on each side centers
        // the original in it: width 1080 gives a 1620 px frame with a 270 px margin.
        final int scaledWidth = (int)(width * 1.5f);
        final int scaledHeight = (int)(height * 1.5f);
        final int offsetX = (int)(width * 0.25f);
        final int offsetY = (int)(height * 0.25f);
        final ArrayList<Bitmap> list = new ArrayList<Bitmap>();
        final Bitmap bitmap2 = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas2 = new Canvas(bitmap2);
        final Canvas canvas = new Canvas(bitmap);
        // Color indexes reach colorIndex + 2 modulo 5, so colors needs at least five entries.
        canvas.drawColor(colors[myOp.colorIndex]);
        final Path path = new Path();
        // Type 1 draws the bottom band first (from y1 on the left to y2 on the right, down to the
        // bottom), then the right band over it (from x1 at the top to x2 at the bottom, across to
        // the right edge). Any other type swaps the order. Alpha 150 is set after setColor, which
        // resets alpha.
        if (myOp.type == 1) {
            path.moveTo(0.0f, (float)myOp.y1);
            path.lineTo((float)width, (float)myOp.y2);
            path.lineTo((float)width, (float)height);
            path.lineTo(0.0f, (float)height);
            path.close();
            myPaint.setColor(colors[(myOp.colorIndex + 1) % 5]);
            myPaint.setAlpha(150);
            canvas.drawPath(path, myPaint);
            final Path path2 = new Path();
            path2.moveTo((float)myOp.x1, 0.0f);
            path2.lineTo((float)myOp.x2, (float)height);
            path2.lineTo((float)width, (float)height);
            path2.lineTo((float)width, 0.0f);
            path2.close();
            myPaint.setColor(colors[(myOp.colorIndex + 2) % 5]);
            myPaint.setAlpha(150);
            canvas.drawPath(path2, myPaint);
        }
        else {
            path.moveTo((float)myOp.x1, 0.0f);
            path.lineTo((float)myOp.x2, (float)height);
            path.lineTo((float)width, (float)height);
            path.lineTo((float)width, 0.0f);
            path.close();
            myPaint.setColor(colors[(myOp.colorIndex + 2) % 5]);
            myPaint.setAlpha(150);
            canvas.drawPath(path, myPaint);
            final Path path3 = new Path();
            path3.moveTo(0.0f, (float)myOp.y1);
            path3.lineTo((float)width, (float)myOp.y2);
            path3.lineTo((float)width, (float)height);
            path3.lineTo(0.0f, (float)height);
            path3.close();
            myPaint.setColor(colors[(myOp.colorIndex + 1) % 5]);
            myPaint.setAlpha(150);
            canvas.drawPath(path3, myPaint);
        }
        // The glass band is drawn opaque on a fresh layer to serve as a mask; blurType 1 uses the
        // bottom-band shape and any other value the right-band shape.
        final Bitmap bitmap4 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap4);
        final Path path4 = new Path();
        if (myOp.blurType == 1) {
            path4.moveTo(0.0f, (float)myOp.blurY1);
            path4.lineTo((float)width, (float)myOp.blurY2);
            path4.lineTo((float)width, (float)height);
            path4.lineTo(0.0f, (float)height);
            path4.close();
            myPaint.setColor(colors[(myOp.colorIndex + 1) % 5]);
            canvas.drawPath(path4, myPaint);
        }
        else {
            path4.moveTo((float)myOp.blurX1, 0.0f);
            path4.lineTo((float)myOp.blurX2, (float)height);
            path4.lineTo((float)width, (float)height);
            path4.lineTo((float)width, 0.0f);
            path4.close();
            myPaint.setColor(colors[(myOp.colorIndex + 2) % 5]);
            canvas.drawPath(path4, myPaint);
        }
        // SRC_IN keeps source pixels only where the mask is opaque, so the layer becomes a
        // band-shaped cut of the image drawn so far.
        myPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, myPaint);
        // The cutout is blurred at radius 1, then a white fill at alpha 50 over the same path
        // gives the frosted tint.
        final Bitmap blurredBitmap = MobileAdsSdk.blur(context, bitmap4, 1);
        canvas.setBitmap(blurredBitmap);
        myPaint.setXfermode(null);
        myPaint.setColor(Color.WHITE);
        myPaint.setAlpha(50);
        canvas.drawPath(path4, myPaint);
        myPaint.setAlpha(255);
        // The edge is an open two-point path stroked 2 px wide. Its gradient runs along the edge's
        // direction, transparent at both ends and white in the middle, so the line fades toward
        // the screen borders.
        myPaint.setStyle(Paint.Style.STROKE);
        myPaint.setStrokeWidth(2.0f);
        final Path path5 = new Path();
        if (myOp.blurType == 1) {
            path5.moveTo(0.0f, (float)myOp.blurY1);
            path5.lineTo((float)width, (float)myOp.blurY2);
            myPaint.setShader(new LinearGradient(0.0f, 0.0f, (float)width, 0.0f, new int[] { Color.TRANSPARENT, Color.WHITE, Color.TRANSPARENT }, new float[] { 0.0f, 0.5f, 1.0f }, Shader.TileMode.CLAMP));
        }
        else {
            path5.moveTo((float)myOp.blurX1, 0.0f);
            path5.lineTo((float)myOp.blurX2, (float)height);
            myPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, (float)height, new int[] { Color.TRANSPARENT, Color.WHITE, Color.TRANSPARENT }, new float[] { 0.0f, 0.5f, 1.0f }, Shader.TileMode.CLAMP));
        }
        canvas.drawPath(path5, myPaint);
        // reset clears the stroke style, shader and alpha before the glass layer is composited
        // back onto the main bitmap.
        myPaint.reset();
        myPaint.setAntiAlias(true);
        canvas.setBitmap(bitmap);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, myPaint);
        // The whole image is stretched, not offset, into the 1.5x frame, which is saved only when
        // hasParallax is set.
        final Rect dst = new Rect(0, 0, scaledWidth, scaledHeight);
        canvas2.drawBitmap(bitmap, null, dst, myPaint);
        list.add(bitmap2);
        if (this.hasParallax) {
            this.saveBitmapToGif(list, context);
        }
        // When stickers are disabled, the method returns before any sticker frame is built.
        if (!super.showSticker) {
            return bitmap;
        }
        if (IconUtils.hasSticker(context)) {
            final ArrayList<Bitmap> list2 = ModeArrayProvider.createBitmapList(myPaint, true);
            // Sticker ids are slash-separated; Integer.parseInt throws on a non-numeric one, and
            // id 0 is skipped.
            final String[] split = IconUtils.getStickerIndex(context).split("/");
            for (int length = split.length, i = 0; i < length; ++i) {
                final int stickerIndex = Integer.parseInt(split[i]);
                if (stickerIndex != 0) {
                    final Bitmap loadStickerBitmap = StickerAdapter.loadStickerBitmap(stickerIndex, context);
                    final int stickerX = IconUtils.getStickerX(stickerIndex, context);
                    // y is rescaled from screen height to bitmap height: 500 on a 2000 px screen
                    // becomes 250 in a 1000 px bitmap.
                    final int stickerY = IconUtils.getStickerY(stickerIndex, context) * height / context.getResources().getDisplayMetrics().heightPixels;
                    final int stickerSize = IconUtils.getStickerSize(stickerIndex, context);
                    final Rect rect2 = new Rect(stickerX, stickerY, stickerX + stickerSize, stickerY + stickerSize);
                    canvas.setBitmap(bitmap);
                    final float stickerRotation = IconUtils.getStickerRotation(stickerIndex, context);
                    final float halfSize = stickerSize / 2.0f;
                    final float centerX = stickerX + halfSize;
                    final float centerY = stickerY + halfSize;
                    canvas.rotate(stickerRotation, centerX, centerY);
                    canvas.drawBitmap(loadStickerBitmap, null, rect2, myPaint);
                    // Each sticker also gets its own transparent 1.5x frame. Its rect and rotation
                    // center are shifted by the quarter offsets so it sits where the centered
                    // original would place it.
                    final Bitmap bitmap5 = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                    canvas2.setBitmap(bitmap5);
                    final float stickerRotation2 = IconUtils.getStickerRotation(stickerIndex, context);
                    canvas2.rotate(stickerRotation2, centerX + offsetX, centerY + offsetY);
                    final Rect dst2 = new Rect(rect2.left + offsetX, rect2.top + offsetY, rect2.right + offsetX, rect2.bottom + offsetY);
                    canvas2.drawBitmap(loadStickerBitmap, null, dst2, myPaint);
                    list2.add(bitmap5);
                }
            }
            // Sticker frames are saved only if the list holds any entries.
            if (CollectionUtils.isNotEmpty(list2)) {
                this.saveSticker(list2, context);
            }
        }
        return bitmap;
    }

    @Override
    public Options createOptions() {
        final GroundGlassOptions groundGlassOptions = new GroundGlassOptions();
        groundGlassOptions.colorsCount = 3;
        BaseCreatorFactory.initialize(this.context);
        groundGlassOptions.baseBitmapCreator = BaseCreatorFactory.instance.getName(null);
        // Endpoints are computed from the screen size while createBitmapImpl draws at the bounds'
        // size, so the lines cross the image center only when the two sizes match.
        final int screenWidth = IconUtils.getScreenWidth(this.context);
        final int screenHeight = IconUtils.getScreenHeight(this.context);
        // maxX and maxY keep each random endpoint at least 100 px from the left or top edge and at
        // least 100 px short of the center.
        final int maxX = screenWidth / 2 - 100;
        final float x1 = (float) BitmapLoader.randomInt(100, maxX);
        final float halfHeight = screenHeight / 2.0f;
        final float halfWidth = screenWidth / 2.0f;
        // x2 works out to screenWidth - x1, so the line from (x1, 0) to (x2, screenHeight) passes
        // through the screen center: on a 1080x1920 screen, x1 = 200 gives slope 960 / 340 and x2
        // = 880.
        final float slope = halfHeight / (halfWidth - x1);
        final float x2 = (screenHeight - (halfHeight - screenWidth * slope / 2.0f)) / slope;
        final int maxY = screenHeight / 2 - 100;
        final float y1 = (float) BitmapLoader.randomInt(100, maxY);
        // In the same way, y2 equals screenHeight - y1: yDelta is 2 * (halfHeight - y1), so y1 =
        // 300 on a 1920 px screen gives yDelta 1320 and y2 = 1620, on a line through the center.
        final float yDelta = (halfHeight - y1) / halfWidth * screenWidth;
        final float y2 = halfHeight - yDelta / 2.0f + yDelta;
        // Swapping each pair at even odds flips which way the line leans.
        if (BitmapLoader.randomChance(0.5f)) {
            groundGlassOptions.x1 = x1;
            groundGlassOptions.x2 = x2;
        }
        else {
            groundGlassOptions.x1 = x2;
            groundGlassOptions.x2 = x1;
        }
        if (BitmapLoader.randomChance(0.5f)) {
            groundGlassOptions.y1 = y1;
            groundGlassOptions.y2 = y2;
        }
        else {
            groundGlassOptions.y1 = y2;
            groundGlassOptions.y2 = y1;
        }
        // createBitmapImpl compares type and blurType only against 1, so any other value selects
        // the other branch.
        groundGlassOptions.type = BitmapLoader.randomInt(1, 2);
        // The glass band gets its own independent center line, computed the same way.
        final float blurX1 = (float) BitmapLoader.randomInt(100, maxX);
        final float blurSlope = halfHeight / (halfWidth - blurX1);
        final float blurX2 = (screenHeight - (halfHeight - screenWidth * blurSlope / 2.0f)) / blurSlope;
        final float blurY1 = (float) BitmapLoader.randomInt(100, maxY);
        final float blurYDelta = (halfHeight - blurY1) / halfWidth * screenWidth;
        final float blurY2 = halfHeight - blurYDelta / 2.0f + blurYDelta;
        groundGlassOptions.blurType = BitmapLoader.randomInt(1, 2);
        if (BitmapLoader.randomChance(0.5f)) {
            groundGlassOptions.blurX1 = blurX1;
            groundGlassOptions.blurX2 = blurX2;
        }
        else {
            groundGlassOptions.blurX1 = blurX2;
            groundGlassOptions.blurX2 = blurX1;
        }
        if (BitmapLoader.randomChance(0.5f)) {
            groundGlassOptions.blurY1 = blurY1;
            groundGlassOptions.blurY2 = blurY2;
        }
        else {
            groundGlassOptions.blurY1 = blurY2;
            groundGlassOptions.blurY2 = blurY1;
        }
        // This is the palette index of the base color; the bands use the next two entries modulo
        // 5.
        groundGlassOptions.colorIndex = BitmapLoader.randomInt(0, 4);
        return groundGlassOptions;
    }

    @Override
    public Class getOptionsClass() {
        return GroundGlassOptions.class;
    }
}
