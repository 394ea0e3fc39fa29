/*
 * Paints a flat colored background scattered with small translucent black triangles in four
 * columns of eight. createOptions draws the 32 triangle bitmaps and a scale/rotation matrix for
 * each up front, sized from the screen width; createBitmapImpl reads them back through getOptions
 * in the same order and stamps a transformed copy of each down its column. Stickers are then drawn
 * on top, and no parallax layers are saved.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.Options.SmallTriangleOptions;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.Map;

import unnamed.BitmapLoader;
import unnamed.ModeArrayProvider;
import unnamed.StickerAdapter;
import unnamed.IconUtils;

public class SmallTriangleBitmapCreator extends BitmapCreator {
    public SmallTriangleBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        isParallax = false;
    }

    /**
     * Returns a square bitmap, width on a side, with one triangle whose edge runs down the left
     * side; its third corner is either the top-right corner or a random point on the middle row
     * from the center to the right edge.
     */
    private Bitmap drawSmallTriangle(int width, int height, int currentHeight) {
        // 新建一个bitmap
        int x, y;
        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Path path = ModeArrayProvider.startPath(0, 0);
        path.lineTo(0, width);
        if (BitmapLoader.randomBoolean()) {

            y = width / 2;
            x = BitmapLoader.randomInt(width / 2, width);
            path.lineTo(x, y);
        } else {

            //图形的上侧为完整的一边
            x = width;
            y = 0;
            path.lineTo(x, y);
        }
        path.close();
        Paint paint = new Paint();
        // setColor replaces the whole ARGB value, alpha included, so the triangle ends up opaque
        // black; its see-through look comes from the alpha-50 paint used when it is stamped.
        paint.setAlpha(30);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawPath(path, paint);
        return bitmap;
    }

    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> resourceMap, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect rect, int[] colors, Map<String, Integer> resourceId, Context context) {
        SmallTriangleOptions opts = (SmallTriangleOptions) getOptions();
        final int width = rect.width();
        final int height = rect.height();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        int colorIndex = 0;
        // colorIndex is 0 here, so the background is always colors[0].
        int[] rgb = IconUtils.colorToRgbArray(colors[colorIndex++ % colors.length]);
        canvas.drawRGB(rgb[0], rgb[1], rgb[2]);

        Paint paint = new Paint();
        // Alpha is set after the color, so this paint stamps each triangle at alpha 50.
        paint.setColor(Color.BLACK);
        paint.setAlpha(50);
        int index1 = 0;
        int xShift = 0;
        int y = 0;

        // index1 runs from 0 to 31 across four columns of eight and must match the 32-entry arrays
        // built by createOptions.
        for (int i = 0; i < 4; i++) {
            y = 0;//每次进入循环都会清零
            for (int j = 0; j < 8; j++) {
                int currentWidth = BitmapLoader.randomInt(width/10, width/4);
                Bitmap bitmap = opts.bitmaps[index1];
                Matrix matrix = opts.matrices[index1];
                index1++;
                // The matrix is applied to a copy; rotation enlarges the copy's bounds, so its
                // height can differ from the triangle's width.
                Bitmap dst = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                canvas.drawBitmap(dst, xShift, y, paint);
                // The next triangle starts 1.5 transformed heights lower, leaving half a height of
                // gap, and y restarts at 0 for each column.
                y += dst.getHeight()*1.5f;
            }
            // Compound assignment truncates: with width 1080 each column moves 432 pixels right.
            xShift += width/2.5;
        }
        if (this.showSticker && IconUtils.hasSticker(context)) {
            // Reset so stickers are drawn without the black alpha-50 setting.
            paint.reset();
            paint.setAntiAlias(true);
            String stickerId_raw_recode = IconUtils.getStickerIndex(context);
            String[] StickerIdRecode = stickerId_raw_recode.split("/");
            for (String stickerId_raw : StickerIdRecode) {
                int stickerId_int = Integer.parseInt(stickerId_raw);
                if (stickerId_int == 0) {
                    continue;
                }
                //根据存储的数据，拿到需要放置位置的sticker原图
                Bitmap sticker_wait_to_process = StickerAdapter.loadStickerBitmap(stickerId_int, context);
                //获取存储的数据，包括所处位置（x,y），大小
                int sticker_px = IconUtils.getStickerX(stickerId_int, context);
                int sticker_py = IconUtils.getStickerY(stickerId_int, context);
                int sticker_size = IconUtils.getStickerSize(stickerId_int, context);
                //获取屏幕的原始数据：长度
                int height_in_phone = context.getResources().getDisplayMetrics().heightPixels;
                sticker_py = sticker_py * height / height_in_phone;
                Rect sticker_position = new Rect(sticker_px, sticker_py, sticker_px + sticker_size, sticker_py + sticker_size);
                // Resets the canvas, so each sticker's rotation starts fresh.
                canvas.setBitmap(result);

                float stickerRotation = IconUtils.getStickerRotation(stickerId_int, context);
                canvas.rotate(stickerRotation, sticker_px + sticker_size / 2f, sticker_py + sticker_size / 2f);
                canvas.drawBitmap(sticker_wait_to_process, null, sticker_position, paint);
            }
        }
        return result;
    }

    @Override
    public Options createOptions() {
        SmallTriangleOptions opts = new SmallTriangleOptions();
        opts.bitmaps = new Bitmap[32];
        opts.matrices = new Matrix[32];
        int index1 = 0;
        for (int j = 0; j < 4; j++) {
            int yShift = 0;
            for (int i = 0; i < 8; i++) {
                // Widths come from the screen width, not the frame given to createBitmapImpl: on a
                // 1080 wide screen, randomInt(108, 270).
                int currentWidth = BitmapLoader.randomInt(IconUtils.getScreenWidth(context)/10, IconUtils.getScreenWidth(context)/4);
                Bitmap bitmap = drawSmallTriangle(currentWidth, 0, yShift);
                yShift += bitmap.getHeight() * 1.5f;
                opts.bitmaps[index1] = bitmap;
                Matrix matrix = new Matrix();
                // Chance 0.3 of stretching 1.2 times horizontally; the rotations are
                // post-concatenated, so the stretch happens first.
                if (BitmapLoader.chance(0.3f)) {
                    matrix.setScale(1.2f, 1.0f);
                }
                // Triangles narrower than a fifth of the screen (216 at 1080) have chance 0.3 of
                // any angle from randomInt(0, 360); all others turn by randomInt(0, 70).
                if (currentWidth < IconUtils.getScreenWidth(context)/5) {
                    if (BitmapLoader.chance(0.3f)) {
                        matrix.postRotate(BitmapLoader.randomInt(0, 360));
                    } else {
                        matrix.postRotate(BitmapLoader.randomInt(0, 70));
                    }
                } else {
                    matrix.postRotate(BitmapLoader.randomInt(0, 70));
                }
                opts.matrices[index1] = matrix;
                index1++;
            }
            IconUtils.getScreenWidth(context);
        }
        return opts;
    }

    @Override
    public Class getOptionsClass() {
        return null;
    }
}
