package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.example.ramdomwallpapertest.Options.BlurStripesOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BaseCreatorFactory;
import unnamed.BitmapLoader;
import unnamed.MobileAdsSdk;
import unnamed.ModeArrayProvider;
import unnamed.StickerAdapter;
import unnamed.IconUtils;

/**
 * Cuts the blurred base image into horizontal bands and draws them on a square canvas rotated by
 * the options' angle. It then outlines each band and crops back to the requested size.
 */
public class BlurStripesBitmapCreator extends BitmapCreator {
    public BlurStripesBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        this.hasParallax = false;
        this.isParallax = false;
    }

    /**
     * Returns the stripe start offsets for the given length: each value from
     * createRange multiplied by stripeWidth, plus the offset of the last stripe.
     */
    private ArrayList<Integer> createIndices(int length, int stripeWidth) {
        // stripeWidth must be positive. The ceil − 1 keeps stripes × stripeWidth below a positive
        // length: length 2203 with width 100 gives 22 stripes and a final start at 2200; length
        // 2200 gives 21 and 2100.
        int stripes = (int) Math.ceil((float) length / stripeWidth) - 1;
        int[] offsets = BitmapLoader.createRange(stripes);
        ArrayList<Integer> result = new ArrayList<>();
        for (int off : offsets) {
            result.add(off * stripeWidth);
        }
        // Append a final stripe if the length extends past the full blocks
        int nonzero = stripes * stripeWidth;
        // For a positive length this is always true, so the last start is always appended.
        if (length - nonzero > 0) {
            result.add(nonzero);
        }
        return result;
    }

    /**
     * Draws stripes cut from the blurred bitmap, then overlays thin
     * lines at each stripe boundary.
     * If coloredStripes is on, the line color is a shade of the
     * first color; otherwise it is solid white.
     */
    private void drawStripes(Canvas c, BlurStripesOptions opts,
                                       ArrayList<Integer> indices, int maxHeight,
                                       Bitmap blurred, int[] colors) {
        int stripeIdx = 0;
        // Pass 1: draw blurred stripes
        for (Integer off : indices) {
            int startY = off;
            int height = opts.stripeWidth;
            // Clamp the last stripe so it does not exceed the bitmap bounds
            if (startY + opts.stripeWidth > maxHeight) {
                height = maxHeight - startY;
            }
            Bitmap slice = Bitmap.createBitmap(blurred, 0, startY, maxHeight, height);
            // The destination y is stripeWidth × list position, which matches the source offset
            // while indices are consecutive multiples of stripeWidth.
            c.drawBitmap(slice, 0.0F, opts.stripeWidth * stripeIdx, null);
            stripeIdx++;
        }
        // Pass 2: draw boundary lines on top of the stripes
        Paint paint = ModeArrayProvider.createPaint(true);
        // As an ARGB int the shadow color is 0xC0000000.
        paint.setShadowLayer(this.px(3), 0.0F, 0.0F, -1073741824);  // subtle shadow
        int baseColor = colors[0];
        if (opts.coloredStripes) {
            paint.setColor(IconUtils.darkenColor(1.5F, baseColor));
        } else {
            paint.setColor(Color.WHITE);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3.0F);
        int lineIdx = 0;
        for (Integer off : indices) {
            int y = opts.stripeWidth * lineIdx;
            // One line per index, at the top edge of each drawn stripe, across the full square
            // width.
            c.drawLine(0.0F, y, maxHeight, y, paint);
            lineIdx++;
        }
    }

    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> map, Context context) {
        return null;
    }

    /**
     * Renders the main stripes image:
     * 1. Base bitmap -> blur -> scale to diagonal length.
     * 2. Stripe indices computed (cached by "widthxheight" key).
     * 3. Stripes drawn on a rotated square canvas of side = diagonal.
     * 4. Center-cropped to original dimensions.
     * 5. Stickers overlaid.
     */
    @Override
    public Bitmap createBitmapImpl(Rect rect, int[] colors, Map<String, Integer> ripple, Context context) {
        this.context = context;
        BlurStripesOptions opts = (BlurStripesOptions) getOptions();
        int w = rect.width();
        int h = rect.height();
        rect.toString();

        // Compute diagonal to know the minimum canvas size for full rotation
        int diag = (int) Math.ceil(Math.sqrt(h * h + w * w));

        // Blur then scale to diagonal dimensions
        Bitmap scaled = MobileAdsSdk.blurBitmap(context,
                opts.baseBitmapCreator.createBitmapImpl(rect, colors, ripple, context), 25);
        scaled = MobileAdsSdk.scaleBitmap(scaled, diag, diag);

        // Create a square canvas (diagonal x diagonal) for full-angle stripe drawing
        Bitmap canvasBitmap = Bitmap.createBitmap(diag, diag, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawARGB(255, 0, 0, 0);  // fill background black
        canvas.rotate(opts.angle, canvas.getWidth() / 2, canvas.getHeight() / 2);

        // Retrieve or compute stripe indices (cached by original dimensions)
        String cacheKey = w + "x" + h;
        ArrayList<Integer> indices;
        if (opts.indices.containsKey(cacheKey)) {
            indices = opts.indices.get(cacheKey);
        } else {
            indices = createIndices(diag, opts.stripeWidth);
            opts.indices.put(cacheKey, indices);
        }
        drawStripes(canvas, opts, indices, diag, scaled, colors);

        // Crop center to original w × h if the diagonal canvas is larger
        if (canvasBitmap.getWidth() > w || canvasBitmap.getHeight() > h) {
            // This is a centre crop: with diag 2203 and a 1080 × 1920 target, the offsets are 561
            // and 141.
            int xOff = (canvasBitmap.getWidth() - w) / 2;
            int yOff = (canvasBitmap.getHeight() - h) / 2;
            canvasBitmap = Bitmap.createBitmap(canvasBitmap, xOff, yOff, w, h);
        }

        // Stickers
        if (this.showSticker && IconUtils.hasSticker(this.context)) {
            Paint paint = ModeArrayProvider.createPaint(true);
            String[] ids = IconUtils.getStickerIndex(this.context).split("/");
            for (String str : ids) {
                int id = Integer.parseInt(str);
                if (id == 0) continue;
                Bitmap sticker = StickerAdapter.loadStickerBitmap(id, this.context);
                int sx = IconUtils.getStickerX(id, this.context);
                int sy = IconUtils.getStickerY(id, this.context);
                int ss = IconUtils.getStickerSize(id, this.context);
                int screenH = this.context.getResources().getDisplayMetrics().heightPixels;
                int adjY = sy * h / screenH;
                Rect stickerRect = new Rect(sx, adjY, sx + ss, adjY + ss);
                // From Android 8.0 on this drops the stripe rotation, so stickers land in the
                // cropped bitmap's unrotated coordinates.
                canvas.setBitmap(canvasBitmap);
                float rot = IconUtils.getStickerRotation(id, this.context);
                canvas.rotate(rot, sx + ss / 2.0F, adjY + ss / 2.0F);
                canvas.drawBitmap(sticker, null, stickerRect, paint);
            }
        }
        return canvasBitmap;
    }

    @Override
    public Options createOptions() {
        BlurStripesOptions opts = new BlurStripesOptions();
        BaseCreatorFactory.init(context);
        opts.baseBitmapCreator = BaseCreatorFactory.BaseCreatorHolder.createDefault(null);
        opts.colorsCount = BitmapLoader.randomInt(2, 5);
        opts.angle = BlurStripesOptions.getAngle();
        opts.stripeWidth = BlurStripesOptions.getStripeWidth();
        opts.coloredStripes = BlurStripesOptions.getColoredStripes();
        return opts;
    }

    @Override
    public Class getOptionsClass() {
        return BlurStripesOptions.class;
    }

    /**
     * Converts density-independent pixels to physical pixels, rounding up, then divides by 2.
     * Used for the shadow radius on boundary lines.
     */
    @Override
    public int px(int dp) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(metrics);
        // For example, dp 3 at density 2.75 gives ceil(8.25) = 9, halved to 4.5 and truncated to
        // 4.
        return (int) (Math.ceil(dp * metrics.density) / 2.0);
    }
}
