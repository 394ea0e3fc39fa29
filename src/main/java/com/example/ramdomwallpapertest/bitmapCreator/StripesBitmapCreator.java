/*
 * Fills a square canvas with side-by-side vertical stripes in the given colours, rotated by the
 * option angle, then crops the centre to the requested rect. The square's side equals the rect's
 * diagonal, so the rotated stripes cover the crop at any angle. Each stripe is also drawn on its
 * own layer bitmap, and placed stickers are drawn onto the cropped result. createOptions chooses
 * the angle and one stroke width per colour.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.Options.StripesOptions;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BitmapLoader;
import unnamed.StickerAdapter;
import unnamed.IconUtils;

public class StripesBitmapCreator extends BitmapCreator {
    private static final String TAG = "StripesBitmapCreator";

    public StripesBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        isParallax = false;
    }

    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> map, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect rect, int[] colors, Map<String, Integer> map, Context context) {
        this.context = context;
        ArrayList<Bitmap> list = new ArrayList<>();
        StripesOptions options = (StripesOptions) getOptions();
        int w = rect.width();
        int h = rect.height();
        // layerSize is the diagonal of a square whose side is 1.5 times the width; for example, w
        // 1080 gives 1620 and then 2292.
        int scaledWidth = (int) (w * 1.5);
        int scaledSquare = scaledWidth * scaledWidth;
        int layerSize = (int) Math.ceil(Math.sqrt(scaledSquare + scaledSquare));
        // For example, 1080x1920 gives sqrt(4852800), rounded up to 2203.
        int diagonal = (int) Math.ceil(Math.sqrt((double) ((h * h) + (w * w))));
        ArrayList<Integer> colorsList = new ArrayList<>();
        Bitmap bitmap = Bitmap.createBitmap(diagonal, diagonal, Bitmap.Config.ARGB_8888);
        Bitmap bitmap2 = Bitmap.createBitmap(diagonal, diagonal, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Canvas canvas2 = new Canvas(bitmap2);
        canvas.rotate(options.angle, (float) (diagonal / 2), (float) (diagonal / 2));
        canvas2.rotate(options.angle, (float) (layerSize / 2), (float) (layerSize / 2));
        list.add(bitmap2);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        int x = 0;
        // The colours repeat in order until x passes the diagonal; the inner break stops the loop
        // part-way through the colour list.
        while (x <= diagonal) {
            for (int i = 0; i < colors.length; i++) {
                int argb = colors[i];
                paint.setColor(argb);
                if (!colorsList.contains(argb)) {
                    colorsList.add(argb);
                }
                // strokes is indexed modulo its length, because colors and strokes can differ in
                // length.
                int stroke = px(options.strokes[i % options.strokes.length]);
                paint.setStrokeWidth((float) stroke);
                // lineX is the centre of the stripe, so its left edge sits at x.
                int lineX = (stroke / 2) + x;
                float offset = (float) diagonal;

                // each stripe is also drawn on its own layer
                Bitmap bitmap3 = Bitmap.createBitmap(layerSize, layerSize, Bitmap.Config.ARGB_8888);
                Canvas canvas3 = new Canvas(bitmap3);
                canvas3.rotate(options.angle, (float) (layerSize / 2), (float) (layerSize / 2));
                canvas3.drawLine((float) lineX, 0.0f, (float) lineX, offset, paint);
                list.add(bitmap3);


                canvas.drawLine((float) lineX, 0.0f, (float) lineX, offset, paint);
                // Each stripe advances x by its stroke minus 3, so neighbouring stripes overlap by
                // 3 pixels; for example, stroke 20 centres the line at x+10 and moves x by 17.
                x = (stroke - 3) + x;
                if (x > diagonal) {
                    break;
                }
            }
        }

        // Crops the centre of the square; for example, a 2203 square cut to 1080x1920 starts at
        // (561, 141).
        if (bitmap.getWidth()>w||bitmap.getHeight()>h){
           bitmap= Bitmap.createBitmap(bitmap,(diagonal-w)/2,(diagonal-h)/2,w,h);

        }

        if (showSticker && IconUtils.hasSticker(context)) {
            paint.reset();

            paint.setAntiAlias(true);
            String[] stickers = IconUtils.getStickerIndex(context).split("/");
            for (String sticker : stickers) {
                int s = Integer.parseInt(sticker);
                if (s != 0) {
                    Bitmap bt = StickerAdapter.loadStickerBitmap(s, context);
                    int marginTop = IconUtils.getStickerY(s, context);
                    int sx = IconUtils.getStickerX(s, context);
                    int size = IconUtils.getStickerSize(s, context);

                    // The sticker's Y is stored against the screen height and is rescaled to the
                    // rect height.
                    int marginTop2 = marginTop * h / context.getResources().getDisplayMetrics().heightPixels;


                    Rect rect1 = new Rect(sx, marginTop2, sx + size, marginTop2 + size);

                    // The crop may have made a new bitmap, so the canvas is pointed at the
                    // returned one, and the reset also clears the stripe rotation.
                    canvas.setBitmap(bitmap);

                    canvas.rotate(IconUtils.getStickerRotation(s, context), sx + (float) size / 2, marginTop2 + (float) size / 2);
                    canvas.drawBitmap(bt, null, rect1, paint);
                }
            }
        }

        return bitmap;
    }


    public int getAngle() {
        return StripesOptions.getAngle();
    }

    public int getStrokeWidth() {
        return StripesOptions.getStrokeWidth();
    }

    @Override
    public Class getOptionsClass() {
        return StripesOptions.class;
    }

    @Override
    public int px(int value) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        return (int) (Math.ceil((double) (((float) value) * dm.density)) / 2);
    }


    @Override
    public Options createOptions() {
        StripesOptions result = new StripesOptions();
        result.colorsCount = BitmapLoader.randomInt(2, 10);
        result.angle = getAngle();
        result.strokes = new int[result.colorsCount];
        int i;
        // With a 30 percent chance, each colour gets its own randomly chosen stroke width;
        // otherwise one width is shared by all stripes.
        if (BitmapLoader.hasChance(0.3f)) {
            for (i = 0; i < result.colorsCount; i++) {
                result.strokes[i] = getStrokeWidth();
            }
        } else {
            int strokeWidth = getStrokeWidth();
            for (i = 0; i < result.colorsCount; i++) {
                result.strokes[i] = strokeWidth;
            }
        }
        return result;
    }
}
