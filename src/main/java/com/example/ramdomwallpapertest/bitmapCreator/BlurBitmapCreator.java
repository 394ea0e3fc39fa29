/*
 * Produces a blurred copy of another creator's image. createBitmapImpl asks the base creator
 * stored in BlurOptions for a bitmap with the same rect, colors and map, blurs it with strength
 * 25, and draws any stickers straight onto the blurred result before returning it. createOptions
 * pairs a random colorsCount with the factory's default base creator, and getOptionsClass reports
 * BlurOptions to match the cast in createBitmapImpl.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.example.ramdomwallpapertest.Options.BlurOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.Map;

import unnamed.BaseCreatorFactory;
import unnamed.BitmapLoader;
import unnamed.MobileAdsSdk;
import unnamed.ModeArrayProvider;
import unnamed.StickerAdapter;
import unnamed.IconUtils;

public class BlurBitmapCreator extends BitmapCreator {
    private static final String TAG = "BlurBitmapCreator";

    public BlurBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        this.isParallax = false;
    }

    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> map, Context context) {
        // Returns null without drawing; the output comes from createBitmapImpl.
        return null;
    }

    /**
     * Takes the base creator's output, blurs it with strength 25, then
     * optionally overlays stickers.
     */
    @Override
    public Bitmap createBitmapImpl(Rect rect, int[] colors, Map<String, Integer> map, Context context) {
        this.context = context;
        BlurOptions opts = (BlurOptions) this.getOptions();
        // Generate base bitmap, then blur it
        Bitmap base = opts.baseBitmapCreator.createBitmapImpl(rect, colors, map, context);
        opts.baseBitmapCreator.getClass();
        Bitmap blurred = MobileAdsSdk.blurBitmap(context, base, 25);

        // Sticker overlay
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
                // The y is scaled by the ratio of IconUtils.getScreenHeight to the display's
                // heightPixels, not by the bitmap height. Multiplying first keeps integer division
                // from losing more precision.
                int adjY = IconUtils.getScreenHeight(this.context) * sy / screenH;
                Rect stickerRect = new Rect(sx, adjY, sx + ss, adjY + ss);
                // A new Canvas for each sticker means each rotation applies only to that sticker.
                // A Canvas needs a mutable bitmap, so blurBitmap's result must be mutable for
                // these draws.
                Canvas canvas = new Canvas(blurred);
                float rot = IconUtils.getStickerRotation(id, this.context);
                canvas.rotate(rot, sx + ss / 2.0F, adjY + ss / 2.0F);
                canvas.drawBitmap(sticker, null, stickerRect, paint);
            }
        }
        return blurred;
    }

    /**
     * Creates blur options with a random color count between 2 and 5
     * and the base creator taken from the factory.
     */
    @Override
    public Options createOptions() {
        Options opts = new BlurOptions();
        opts.colorsCount = BitmapLoader.randomInt(2, 5);
        BaseCreatorFactory.init(context);
        opts.baseBitmapCreator = BaseCreatorFactory.BaseCreatorHolder.createDefault(null);
        return opts;
    }

    @Override
    public Class getOptionsClass() {
        return BlurOptions.class;
    }
}
