/*
 * Draws a flat background with a centered circle and two translucent polygons that meet along a
 * vertical line and slope to the side edges at 30 degrees. createOptions builds the polygons in
 * screen coordinates, plus shifted copies sized for a larger parallax layer. createBitmapImpl
 * draws the screen image, builds two parallax layers (background with circle, then the shifted
 * polygons) and passes them to saveBitmapToGif. Stickers are drawn onto the image and into their
 * own layers for saveSticker.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.example.ramdomwallpapertest.Options.ColorfulOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BaseCreatorFactory;
import unnamed.BitmapLoader;
import unnamed.ModeArrayProvider;
import unnamed.StickerAdapter;
import unnamed.IconUtils;

public class ColorfulBitmapCreator extends BitmapCreator {


    public ColorfulBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        this.hasParallax = true;
    }

    /**
     * Always returns null; drawing happens only in createBitmapImpl.
     */
    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> args, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect rect, int[] colors, Map<String, Integer> args, Context context) {
        this.context = context;
        // Colors are picked as (colorIndex + k) % 5, so five colors are expected. For example,
        // colorIndex 3 uses colors[3] for the background, colors[4] for the circle and colors[0]
        // and colors[1] for the polygons.
        ColorfulOptions options = (ColorfulOptions)getOptions();
        int width = rect.width();
        int height = rect.height();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(colors[options.colorIndex]);

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // Layers are 1.5 times the screen in each direction, and dx, dy is half the extra margin,
        // so layer content drawn at +dx, +dy stays centered.
        int moveX = (int) (width * 1.5f), moveY = (int) (height * 1.5f);

        int dx = (int) (width * 0.25f), dy = (int) (height * 0.25f);

        ArrayList<Bitmap> listBitmap = new ArrayList<>();

        Bitmap childBitmap = Bitmap.createBitmap(moveX, moveY, Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(childBitmap);

        bitmapCanvas.drawColor(colors[options.colorIndex]);
        paint.setColor(colors[(options.colorIndex + 1) % 5]);

        canvas.drawCircle(width / 2f, height / 2f, width * 3 / 8f, paint);
        paint.setColor(colors[(options.colorIndex + 2) % 5]);
        // setColor also resets the alpha from the color, so the alpha has to be set again after
        // every setColor call.
        paint.setAlpha(150);
        canvas.drawPath(options.paths[0], paint);
        paint.setColor(colors[(options.colorIndex + 3) % 5]);
        paint.setAlpha(150);
        canvas.drawPath(options.paths[1], paint);

        paint.setColor(colors[(options.colorIndex + 1) % 5]);
        // The circle is centered in the larger layer, but its radius still comes from the screen
        // width.
        bitmapCanvas.drawCircle(moveX / 2f, moveY / 2f, width * 3 / 8f, paint);
        listBitmap.add(childBitmap);

        // The second layer starts transparent and holds only the shifted polygons, at a higher
        // alpha than on the screen image.
        childBitmap = Bitmap.createBitmap(moveX, moveY, Bitmap.Config.ARGB_8888);
        bitmapCanvas.setBitmap(childBitmap);
        paint.setColor(colors[(options.colorIndex + 2) % 5]);
        paint.setAlpha(200);
        bitmapCanvas.drawPath(options.paths[2], paint);
        paint.setColor(colors[(options.colorIndex + 3) % 5]);
        paint.setAlpha(200);
        bitmapCanvas.drawPath(options.paths[3], paint);
        listBitmap.add(childBitmap);

        if (hasParallax) {
            saveBitmapToGif(listBitmap, context);
        }
        if (super.showSticker && IconUtils.hasSticker(context)) {
            ArrayList<Bitmap> stickers = ModeArrayProvider.newBitmapList(paint, true);
            String stickerIndex = IconUtils.getStickerIndex(context);
            String index[] = stickerIndex.split("/");
            for (String i : index) {
                int id = Integer.parseInt(i);
                if (id != 0) {
                    Bitmap sticker = StickerAdapter.loadStickerBitmap(id, context);
                    int x = IconUtils.getStickerX(id, context);
                    int y = IconUtils.getStickerY(id, context);
                    int size = IconUtils.getStickerSize(id, context);
                    // Sticker y is rescaled from display height to bitmap height, while x is not.
                    // Each sticker is rotated about its center and also drawn into its own layer
                    // offset by dx, dy.
                    y = y * height / context.getResources().getDisplayMetrics().heightPixels;
                    Rect destination = new Rect(x, y, x + size, y + size);

                    canvas.setBitmap(bitmap);
                    canvas.rotate(IconUtils.getStickerRotation(id, context), x + size / 2f, y + size / 2f);
                    canvas.drawBitmap(sticker, null, destination, paint);

                    Bitmap layer = Bitmap.createBitmap(moveX, moveY, Bitmap.Config.ARGB_8888);
                    bitmapCanvas.setBitmap(layer);
                    bitmapCanvas.rotate(IconUtils.getStickerRotation(id, context), x + size / 2f + dx, y + size / 2f + dy);
                    bitmapCanvas.drawBitmap(sticker, null,
                            new Rect(destination.left + dx, destination.top + dy, destination.right + dx, destination.bottom + dy), paint);
                    stickers.add(layer);
                }
            }

            if (CollectionUtils.isNotEmpty(stickers)) {
                saveSticker(stickers, context);
            }
        }
        return bitmap;
    }

    /**
     * Reads this.context for the screen size, so the polygons fit the screen rather than the rect
     * later passed to createBitmapImpl.
     */
    @Override
    public Options createOptions() {
        ColorfulOptions options = new ColorfulOptions();
        BaseCreatorFactory.init(context);
        options.baseBitmapCreator = BaseCreatorFactory.BaseCreatorHolder.create(null);
        options.colorIndex = BitmapLoader.randomInt(0, 4);
        options.paths = new Path[4];
        int width = IconUtils.getScreenWidth(context), height = IconUtils.getScreenHeight(context);
        int dx = (int) (width * 0.25f), dy = (int) (height * 0.25f);
        int moveX = (int) (width * 1.5f), moveY = (int) (height * 1.5f);
        int size = width / 4;
        // For width 1080, size is 270 and distance is 190. The apex then falls within 190px of the
        // center on each axis, at most about size from the center diagonally, which stays inside
        // the 3/8-width circle when the image matches the screen.
        int distance = (int) (size * Math.sqrt(0.5));
        boolean isLeft = BitmapLoader.randomBoolean();
        int x = BitmapLoader.randomInt(width / 2 - distance, width / 2 + distance);
        int y = BitmapLoader.randomInt(height / 2 - distance, height / 2 + distance);
        int y1, y2;

        // 0.577 approximates tan(30°)
        if (isLeft) {
            y1 = (int) (y + x * 0.577f);
            y2 = (int) (y + (width - x) * 0.577f);
        } else {
            y1 = (int) (y - x * 0.577f);
            y2 = (int) (y - (width - x) * 0.577f);
        }

        // paths[0] covers the area between the vertical line through the apex, the left slanted
        // edge and the top or bottom border. paths[1] mirrors it on the right side.
        Path path = new Path();
        path.moveTo(x, isLeft ? 0 : height);
        path.lineTo(x, y);
        path.lineTo(0, y1);
        path.lineTo(0, isLeft ? 0 : height);
        path.close();
        options.paths[0] = path;
        path = new Path();
        path.moveTo(x, isLeft ? 0 : height);
        path.lineTo(x, y);
        path.lineTo(width, y2);
        path.lineTo(width, isLeft ? 0 : height);
        path.close();
        options.paths[1] = path;

        // Shifting the apex and edge heights by dx, dy places the polygons at the same spot inside
        // the centered parallax layer.
        x += dx;
        y += dy;
        y1 += dy;
        y2 += dy;

        // The layer copies close along the layer's own borders (0, moveX and moveY) so they fill
        // the larger bitmap to its edges.
        path = new Path();
        path.moveTo(x, isLeft ? 0 : moveY);
        path.lineTo(x, y);
        path.lineTo(0, y1);
        path.lineTo(0, isLeft ? 0 : moveY);
        path.close();
        options.paths[2] = path;
        path = new Path();
        path.moveTo(x, isLeft ? 0 : moveY);
        path.lineTo(x, y);
        path.lineTo(moveX, y2);
        path.lineTo(moveX, isLeft ? 0 : moveY);
        path.close();
        options.paths[3] = path;
        return options;
    }

    @Override
    public Class getOptionsClass() {
        return ColorfulOptions.class;
    }


}
