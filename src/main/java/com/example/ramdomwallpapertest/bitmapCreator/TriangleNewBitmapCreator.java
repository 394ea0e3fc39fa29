/*
 * Renders stacked shapes over a flat background and splits the same drawing into separate parallax
 * frames. createOptions stores precomputed paths in TriangleNewOptions, and createBitmapImpl fills
 * the first four in turn on a screen-sized bitmap with a shadowed paint. Each shape after the
 * first is drawn alone into a scratch buffer, composited onto the main bitmap and stretched into
 * its own frame. The frame list goes to saveBitmapToGif. Stickers are then added to the main
 * bitmap and saved as shifted parallax layers.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.Options.TriangleNewOptions;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BitmapLoader;
import unnamed.ModeArrayProvider;
import unnamed.StickerAdapter;
import unnamed.IconUtils;

public class TriangleNewBitmapCreator extends BitmapCreator {

    private List<Integer> saveY = new ArrayList<>();
    private int width = 0;
    private int height = 0;
    private int y1, y2;
    /**
     * The size comes from the screen here, not from the bounds later passed to createBitmapImpl,
     * so every bitmap below is screen-sized.
     */
    public TriangleNewBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        hasParallax = true;
        this.width = IconUtils.getScreenWidth(context);
        this.height = IconUtils.getScreenHeight(context);
    }

    /**
     * Builds a polygon that starts at the bottom-right corner, runs along the bottom edge, then
     * climbs a staircase of straight segments from the bottom-left. Each step moves right by a
     * random amount between a third and half the width, and up by a quarter to half the height,
     * until x reaches the width. The last point is on the right edge at a random height in the
     * lower quarter, and filling closes it back to the start. The climbing points can go above the
     * top edge, where they are clipped.
     */
    private Path getPath5() {
        Path path = new Path();
        path.moveTo(width, height);
        path.lineTo(0, height);
        int currentY = height;
        path.lineTo(0, currentY);

        int currentX = 0;
        while (currentX < width) {
            int deltaX = BitmapLoader.randomInt(width / 3, width / 2);
            int deltaY = BitmapLoader.randomInt(height / 4, height / 2);

            currentX += deltaX;
            currentY -= deltaY;
            path.lineTo(currentX, currentY);
        }

        currentY = BitmapLoader.randomInt(height / 4 * 3, height);
        path.lineTo(width, currentY);

        return path;
    }

    @Override
    public Bitmap createBitmap(Rect bounds, int[] avgColors, Map<String, Object> colorRelation, Context context) {
        return null;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public Bitmap createBitmapImpl(Rect bounds, int[] avgColors, Map<String, Integer> colorRelation, Context context) {
        TriangleNewOptions options = (TriangleNewOptions) getOptions();
        float parallaxRatio = 1.3f;
        ArrayList<Bitmap> gif = new ArrayList<>();
        this.context = context;

        List<Integer> list = new ArrayList<>();
        Bitmap bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
        // Parallax frames are 1.5 times the screen width and 1.3 times its height.
        Bitmap parallax = Bitmap.createBitmap((int) (this.width * 1.5f), (int) (this.height * parallaxRatio), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(bitmap);
        Canvas parallaxCanvas = new Canvas(parallax);

        // The last averaged colour fills both the main bitmap and the first parallax frame as a
        // solid background.
        list.add(avgColors[avgColors.length - 1]);
        int[] color = IconUtils.colorToRgbArray(avgColors[avgColors.length - 1]);
        c.drawRGB(color[0], color[1], color[2]);
        parallaxCanvas.drawRGB(color[0], color[1], color[2]);

        gif.add(parallax);
        Paint paint;
        Path[] path = options.paths;

        paint = ModeArrayProvider.createPaint(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(50);

        paint.setColor(avgColors[2]);
        // The shadow (blur 30, offset 5 by 5, black at alpha 120) applies to every shape filled
        // with this paint.
        paint.setShadowLayer(30, 5, 5, Color.argb(120, 0, 0, 0));
        Bitmap tempBitmap = Bitmap.createBitmap((int) (this.width * 1.5f), (int) (this.height * parallaxRatio), Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(tempBitmap);
        // The first shape goes straight onto the main bitmap. Its frame is a stretched copy of the
        // whole bitmap so far, background included.
        c.drawPath(path[0], paint);
        tempCanvas.drawBitmap(bitmap, null, new Rect(0, 0, (int) (this.width * 1.5f), (int) (this.height * parallaxRatio)), paint);
        gif.add(tempBitmap);


        paint.setColor(avgColors[0]);
        // Drawing the shape alone into a fresh buffer lets the same pixels be composited onto the
        // main bitmap and also stretched into a frame that holds only this shape.
        Bitmap buffer = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
        c.setBitmap(buffer);
        c.drawPath(path[1], paint);

        c.setBitmap(bitmap);
        c.drawBitmap(buffer, 0, 0, paint);
        tempBitmap = Bitmap.createBitmap((int) (this.width * 1.5f), (int) (this.height * parallaxRatio), Bitmap.Config.ARGB_8888);
        tempCanvas.setBitmap(tempBitmap);
        tempCanvas.drawBitmap(buffer, null, new Rect(0, 0, (int) (this.width * 1.5f), (int) (this.height * parallaxRatio)), paint);

        gif.add(tempBitmap);


        paint.setColor(avgColors[3]);
        buffer = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
        c.setBitmap(buffer);
        c.drawPath(path[2], paint);

        c.setBitmap(bitmap);
        c.drawBitmap(buffer, 0, 0, paint);
        tempBitmap = Bitmap.createBitmap((int) (this.width * 1.5f), (int) (this.height * parallaxRatio), Bitmap.Config.ARGB_8888);
        tempCanvas.setBitmap(tempBitmap);
        tempCanvas.drawBitmap(buffer, null, new Rect(0, 0, (int) (this.width * 1.5f), (int) (this.height * parallaxRatio)), paint);

        gif.add(tempBitmap);


        // No new colour is set here, so the fourth shape reuses avgColors[3].
        buffer = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
        c.setBitmap(buffer);
        c.drawPath(path[3], paint);

        c.setBitmap(bitmap);
        c.drawBitmap(buffer, 0, 0, paint);
        tempBitmap = Bitmap.createBitmap((int) (this.width * 1.5f), (int) (this.height * parallaxRatio), Bitmap.Config.ARGB_8888);
        tempCanvas.setBitmap(tempBitmap);
        tempCanvas.drawBitmap(buffer, null, new Rect(0, 0, (int) (this.width * 1.5f), (int) (this.height * parallaxRatio)), paint);

        gif.add(tempBitmap);
        // Frames are saved in this order: the background, the background with the first shape,
        // then each later shape alone.
        if (hasParallax) saveBitmapToGif(gif, context);

        if (showSticker && IconUtils.hasSticker(context)) {
            ArrayList<Bitmap> bitmaps = new ArrayList<>();
            Paint stickerPaint = ModeArrayProvider.createPaint(true);
            String[] stickerIds = IconUtils.getStickerIndex(context).split("/");
            for (String stickerIdStr : stickerIds) {
                int stickerId = Integer.parseInt(stickerIdStr);
                if (stickerId != 0) {
                    Bitmap stickerBitmap = StickerAdapter.loadStickerBitmap(stickerId, context);
                    int stickerX = IconUtils.getStickerX(stickerId, context);
                    int stickerY = IconUtils.getStickerY(stickerId, context);
                    int stickerSize = IconUtils.getStickerSize(stickerId, context);
                    // Only y is rescaled from display height to screen height, while x and size
                    // are used as stored. For example, 1200 on a 2400-pixel display with height
                    // 1200 becomes 600.
                    stickerY = stickerY * this.height / (context.getResources().getDisplayMetrics().heightPixels);
                    Rect rect = new Rect(stickerX, stickerY, stickerX + stickerSize, stickerY + stickerSize);
                    c.setBitmap(bitmap);
                    float rotate = IconUtils.getStickerRotation(stickerId, context);
                    c.rotate(rotate, stickerX + stickerSize / 2f, stickerY + stickerSize / 2f);
                    c.drawBitmap(stickerBitmap, null, rect, stickerPaint);

                    Bitmap stickerParallaxBitmap = Bitmap.createBitmap((int) (this.width * 1.5f), (int) (this.height * parallaxRatio), Bitmap.Config.ARGB_8888);
                    tempCanvas.setBitmap(stickerParallaxBitmap);
                    // Shifts of 0.25 width and 0.15 height centre screen-sized content in the 1.5
                    // by 1.3 frame, so width 1080 shifts 270 pixels. The shape frames above are
                    // stretched, not shifted.
                    int parallaxOffsetX = (int) (this.width * 0.25f);
                    int parallaxOffsetY = (int) (this.height * 0.15f);
                    tempCanvas.rotate(IconUtils.getStickerRotation(stickerId, context), stickerX + stickerSize / 2f + parallaxOffsetX, stickerY + stickerSize / 2f + parallaxOffsetY);
                    Rect paraRect = new Rect(rect.left + parallaxOffsetX, rect.top + parallaxOffsetY, rect.right + parallaxOffsetX, rect.bottom + parallaxOffsetY);
                    tempCanvas.drawBitmap(stickerBitmap, null, paraRect, stickerPaint);

                    bitmaps.add(stickerParallaxBitmap);
                }
            }

            if (CollectionUtils.isNotEmpty(bitmaps)) {
                saveSticker(bitmaps, context);
            }
        }
        return bitmap;
    }

    @Override
    public Options createOptions() {
        TriangleNewOptions options = new TriangleNewOptions(context);
        options.isLeft = BitmapLoader.randomBoolean();
        // createBitmapImpl reads paths 0 to 3, so getPath must return at least four.
        options.paths = options.getPath();
        return options;
    }

    @Override
    public Class getOptionsClass() {
        return TriangleNewOptions.class;
    }

    public boolean hasShadow() {
        return false;
    }

    /**
     * Multiplies by display density, rounds up, then halves and truncates. A value of 10 gives 15
     * at density 3, and at density 2.625 gives 27, halved to 13. It reads this.context, which
     * createBitmapImpl assigns.
     */
    @Override
    public int px(int value) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return (int) (Math.ceil(value * metrics.density) / 2);
    }

    /**
     * Truncates to int before converting, so 10.9 is treated as 10.
     */
    @Override
    public int px(double value) {
        return this.px((int) value);
    }
}
