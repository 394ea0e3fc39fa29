/*
 * Draws a wallpaper of translucent circles and tinted cloud, moon and sun shapes over either a
 * black or a gradient background. createOptions randomizes the bubble count, positions, radii,
 * alphas, shapes and gradient endpoints in screen pixels, and createBitmapImpl reads those options
 * back through getOptions. While drawing, it also builds a list of larger, offset layer bitmaps,
 * one for the background and one per third of the bubbles, and passes them to saveBitmapToGif when
 * hasParallax is set. Stickers are then drawn onto the result, and each sticker is also drawn into
 * its own offset layer, which goes to saveSticker.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Shader;

import com.example.ramdomwallpapertest.Options.BubbleOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.R;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BaseCreatorFactory;
import unnamed.BitmapLoader;
import unnamed.MobileAdsSdk;
import unnamed.ModeArrayProvider;
import unnamed.StickerAdapter;
import unnamed.IconUtils;

public class BubbleBitmapCreator extends BitmapCreator {
    /**
     * 1 selects a black background with bubbles in random palette colors; any other value selects
     * the gradient background with white bubbles.
     */
    private int type;

    public BubbleBitmapCreator(Context context, String cacheFileName, int type) {
        super(context, cacheFileName);
        this.hasParallax = true;
        this.type = type;
    }

    /**
     * Always returns null; this creator draws only through createBitmapImpl.
     */
    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> args, Context context) {
        return null;
    }

    /**
     * bottomBitmap ends up holding the background with the bubble layer composited on top, while
     * targetBitmap collects only the bubbles on a transparent field so they can be blurred without
     * blurring the background.
     */
    @Override
    public Bitmap createBitmapImpl(Rect rect, int[] colors, Map<String, Integer> args,Context context) {
        this.context = context;
        BubbleOptions options = (BubbleOptions) getOptions();

        options.baseBitmapCreator.hasParallax = false;

        int width = rect.width();
        int height = rect.height();
        Bitmap bottomBitmap;
        bottomBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Bitmap targetBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = ModeArrayProvider.newPaint(true);
        Canvas canvas = new Canvas(bottomBitmap);
        if (type == 1) {//暗黑
            canvas.drawColor(Color.BLACK);

        } else {
            // Gradient background from the chosen color to a darker shade
            int color = colors[options.colorIndex];
            paint.setShader(new LinearGradient(options.gradientX1, options.gradientY1, options.gradientX2, options.gradientY2, color,
                    IconUtils.darkenColor(0.8f, color), Shader.TileMode.CLAMP));

            canvas.drawRect(rect, paint);
        }

        // From here the main canvas draws bubbles into targetBitmap. The paint keeps the gradient
        // shader so that the first layer can reuse it below.
        canvas.setBitmap(targetBitmap);

        // Layers are larger than the screen so they can shift for parallax, e.g. 1080x1920 gives
        // 1620x2496 layers.
        int moveX = (int) (width * 1.5f), moveY = (int) (height * 1.3f);
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        Bitmap childBitmap = Bitmap.createBitmap(moveX, moveY, Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(childBitmap);

        if (type == 1) {//暗黑
            bitmapCanvas.drawColor(Color.BLACK);
        } else {
            bitmapCanvas.drawRect(0, 0, moveX, moveY, paint);
            // The shader is cleared only after the layer background has used it. Otherwise every
            // bubble paint would still carry the gradient.
            paint.setShader(null);
        }
        // This is half the extra layer margin, so layer content sits centered: (1620-1080)/2 = 270
        // = dx, and (2496-1920)/2 = 288 = dy.
        int dx = (int) (width * 0.25f), dy = (int) (height * 0.15f);
        ArrayList<Bitmap> shapesBitmap = new ArrayList<>();
        shapesBitmap.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.shape_cloud));
        shapesBitmap.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.shape_moon));
        shapesBitmap.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.shape_sun));

        for (int i = 0; i < options.bubbleNum; i++) {
            // At the one-third mark, the bubbles drawn so far are blurred in both the screen
            // bitmap and the current layer, which pushes them visually back. The canvas is
            // re-pointed because blur's return value replaces targetBitmap.
            if (i == options.bubbleNum / 3) {
                targetBitmap = MobileAdsSdk.blur(context, targetBitmap, 1);
                canvas.setBitmap(targetBitmap);
                childBitmap = MobileAdsSdk.blur(context, childBitmap, 1);
            }
            // Layer bookkeeping, e.g. bubbleNum 9: i=0 stores the background layer, i=3 stores the
            // blurred layer with bubbles 0-2, i=6 stores bubbles 3-5, and i=8 stores bubbles 6-8.
            // That gives four layers in all.
            if (i == 0) {
                if (childBitmap != null) {
                    bitmaps.add(childBitmap);
                }
                childBitmap = Bitmap.createBitmap(moveX, moveY, Bitmap.Config.ARGB_8888);
                bitmapCanvas.setBitmap(childBitmap);
            } else if (i == (options.bubbleNum / 3)) {
                if (childBitmap != null) {
                    bitmaps.add(childBitmap);
                }
                childBitmap = Bitmap.createBitmap(moveX, moveY, Bitmap.Config.ARGB_8888);
                bitmapCanvas.setBitmap(childBitmap);
            } else if (i == (options.bubbleNum * 2 / 3)) {
                if (childBitmap != null) {
                    bitmaps.add(childBitmap);
                }
                childBitmap = Bitmap.createBitmap(moveX, moveY, Bitmap.Config.ARGB_8888);
                bitmapCanvas.setBitmap(childBitmap);
            }
            // Centers are in screen coordinates. Each layer copy is drawn at the same point
            // shifted by dx, dy.
            int x = options.xCenters[i], y = options.yCenters[i];
            if (options.shape[i] == 0) {
                if (type == 1) {
                    paint.setColor(colors[BitmapLoader.randomInt(0, options.colorsCount - 1)]);
                    paint.setAlpha((int) (options.alphas[i] * 255));
                } else {
                    paint.setColor(Color.WHITE);
                    // For white bubbles the alpha is roughly halved and lowered, e.g. an alpha of
                    // 0.6 gives (0.3-0.1)*255 = 51, against 153 in the black mode.
                    paint.setAlpha((int) ((options.alphas[i] / 2 - 0.1f) * 255));
                }
                // A SOLID blur keeps the circle opaque inside and adds a 20px soft halo outside
                // it.
                paint.setMaskFilter(new BlurMaskFilter(20, BlurMaskFilter.Blur.SOLID));
                canvas.drawCircle(x, y, options.radius[i], paint);
                bitmapCanvas.drawCircle(x + dx, y + dy, options.radius[i], paint);

            } else {
                paint.setAlpha((int) (options.alphas[i] * 255));
                // Shape codes 1, 2 and 3 index the cloud, moon and sun drawables, so shape 0 never
                // reaches this get call.
                Bitmap shapeBitmap = shapesBitmap.get(options.shape[i] - 1);
                int color;
                if (type == 1) {
                    color = colors[BitmapLoader.randomInt(0, options.colorsCount - 1)];
                } else {
                    color = Color.WHITE;
                    paint.setAlpha((int) ((options.alphas[i] / 2 - 0.1f) * 255));
                }
                // Each shape is drawn twice: a blurred tinted copy 5px larger on every side gives
                // a glow, then a sharp tinted copy sits on top.
                canvas.drawBitmap(makeTintBitmap(context, shapeBitmap, color), null, new Rect(x - options.radius[i] - 5, y - options.radius[i] - 5, x + options.radius[i] + 5, y + options.radius[i] + 5), paint);
                canvas.drawBitmap(makeTintBitmap(shapeBitmap, color), null, new Rect(x - options.radius[i], y - options.radius[i], x + options.radius[i], y + options.radius[i]), paint);
                Bitmap shape = makeTintBitmap(context, shapeBitmap, color);
                bitmapCanvas.drawBitmap(shape, null, new Rect(x + dx - options.radius[i] - 5, y + dy - options.radius[i] - 5, x + dx + options.radius[i] + 5, y + dy + options.radius[i] + 5), paint);
                bitmapCanvas.drawBitmap(makeTintBitmap(shapeBitmap, color), null, new Rect(x + dx - options.radius[i], y + dy - options.radius[i], x + dx + options.radius[i], y + dy + options.radius[i]), paint);
            }
            // The final layer is stored after the last bubble, because no later boundary index
            // would add it.
            if (i == options.bubbleNum - 1) {
                if (childBitmap != null) {
                    bitmaps.add(childBitmap);
                }
            }
        }


        // The paint is reset before compositing, so the last bubble's alpha and mask filter do not
        // fade or blur the whole bubble bitmap.
        canvas.setBitmap(bottomBitmap);
        paint.reset();
        paint.setAntiAlias(true);
        canvas.drawBitmap(targetBitmap, 0, 0, paint);

        if (hasParallax) {
            saveBitmapToGif(bitmaps, context);
        }
        if (super.showSticker && IconUtils.hasSticker(context)) {
            ArrayList<Bitmap> stickers = ModeArrayProvider.newBitmapList(paint, true);
            String stickerIndex = IconUtils.getStickerIndex(context);
            // The sticker index is a "/"-separated list of integer ids where 0 is skipped. A
            // non-numeric segment makes Integer.parseInt throw NumberFormatException.
            String index[] = stickerIndex.split("/");
            for (String i : index) {
                int id = Integer.parseInt(i);
                if (id != 0) {
                    Bitmap sticker = StickerAdapter.loadStickerBitmap(id, context);
                    int x = IconUtils.getStickerX(id, context);
                    int y = IconUtils.getStickerY(id, context);
                    int size = IconUtils.getStickerSize(id, context);
                    // Only y is rescaled from display height to bitmap height, e.g. y 960 on a
                    // 1920px display with a 1000px bitmap becomes 500. x is used as is.
                    y = y * height / context.getResources().getDisplayMetrics().heightPixels;
                    Rect destination = new Rect(x, y, x + size, y + size);

                    canvas.setBitmap(bottomBitmap);
                    // The rotation pivots on the sticker's center. The layer copy below rotates
                    // about the same center shifted by dx, dy.
                    canvas.rotate(IconUtils.getStickerRotation(id, context), x + size / 2f, y + size / 2f);
                    canvas.drawBitmap(sticker, null, destination, paint);

                    // Each sticker gets its own transparent parallax-sized layer so it can move
                    // independently.
                    Bitmap bitmap = Bitmap.createBitmap(moveX, moveY, Bitmap.Config.ARGB_8888);
                    bitmapCanvas.setBitmap(bitmap);
                    bitmapCanvas.rotate(IconUtils.getStickerRotation(id, context), x + size / 2f + dx, y + size / 2f + dy);
                    bitmapCanvas.drawBitmap(sticker, null,
                            new Rect(destination.left + dx, destination.top + dy, destination.right + dx, destination.bottom + dy), paint);
                    stickers.add(bitmap);
                }
            }

            if (CollectionUtils.isNotEmpty(stickers)) {
                saveSticker(stickers, context);
            }
        }
        return bottomBitmap;
    }

    @Override
    public Options createOptions() {
        // Uses five palette slots, so the colors passed later to createBitmapImpl need at least
        // five entries for colorIndex and the dark-mode random picks.
        BubbleOptions options = new BubbleOptions();
        options.colorsCount = 5;
        options.colorIndex = BitmapLoader.randomInt(0, options.colorsCount - 1);
        BaseCreatorFactory.init(context);
        options.baseBitmapCreator = BaseCreatorFactory.BaseCreatorHolder.create(null);
        options.bubbleNum = BitmapLoader.randomInt(5, 15);
        options.xCenters = new int[options.bubbleNum];
        options.yCenters = new int[options.bubbleNum];
        options.radius = new int[options.bubbleNum];
        options.alphas = new float[options.bubbleNum];
        options.shape = new int[options.bubbleNum];
        int width = IconUtils.getScreenWidth(context), height = IconUtils.getScreenHeight(context);
        for (int i = 0; i < options.bubbleNum; i++) {
            options.radius[i] = BitmapLoader.randomInt(50, 200);
            // The ranges reach 100px past each screen edge so bubbles can overhang the borders.
            options.xCenters[i] = BitmapLoader.randomIntOffset(-100, width + 100);
            options.yCenters[i] = BitmapLoader.randomIntOffset(-100, height + 100);
            // Alphas are whole percents scaled to fractions, e.g. 65 becomes 0.65.
            options.alphas[i] = BitmapLoader.randomInt(50, 80) * 0.01f;
            // 0 means a plain circle; 1 to 3 pick a drawable shape in createBitmapImpl.
            options.shape[i] = BitmapLoader.randomInt(0, 3);
        }
        // The start point lies in the top half and the end point in the bottom half, so the
        // gradient runs from the chosen color at the top toward its darkened shade lower down.
        options.gradientX1 = BitmapLoader.randomInt(0, width);
        options.gradientY1 = BitmapLoader.randomInt(0, height / 2);
        options.gradientX2 = BitmapLoader.randomInt(0, width);
        options.gradientY2 = BitmapLoader.randomInt(height / 2, height);
        return options;
    }

    @Override
    public Class getOptionsClass() {
        return BubbleOptions.class;
    }

    /**
     * Returns a copy of sourceBitmap tinted with color and passed through MobileAdsSdk.blur with
     * argument 5. It returns null when the source is null.
     */
    public static Bitmap makeTintBitmap(Context context, Bitmap sourceBitmap, int color) {
        if (sourceBitmap == null) {
            return null;
        }
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint();
        // SRC_IN keeps each source pixel's alpha but replaces its color, so the drawable's
        // silhouette becomes solid color.
        ColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        paint.setColorFilter(filter);
        canvas.drawBitmap(sourceBitmap, 0, 0, paint);
        resultBitmap = MobileAdsSdk.blur(context, resultBitmap, 5);
        return resultBitmap;
    }

    /**
     * Same tint as the overload above, without the blur step; used for the sharp copy drawn over
     * the glow.
     */
    public static Bitmap makeTintBitmap(Bitmap sourceBitmap, int color) {
        if (sourceBitmap == null) {
            return null;
        }
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint();
        ColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        paint.setColorFilter(filter);
        canvas.drawBitmap(sourceBitmap, 0, 0, paint);
        return resultBitmap;
    }
}
