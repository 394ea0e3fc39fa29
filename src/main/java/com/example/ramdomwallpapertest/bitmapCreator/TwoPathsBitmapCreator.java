/*
 * Paints two mirrored zig-zag bands with rounded corners and vertical gradients over a solid
 * palette background, and keeps each layer as a 1.5x-size frame for a parallax view. The
 * background and left band form the first frame, and the right band alone on a transparent bitmap
 * forms the second. Both frames go to saveBitmapToGif before stickers are drawn on the result, and
 * each sticker is also saved as its own offset layer. createOptions supplies the colorIndex that
 * rotates which palette entries are used.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;

import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.Options.TwoPathsOptions;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BaseCreatorFactory;
import unnamed.BitmapLoader;
import unnamed.IconUtils;
import unnamed.ModeArrayProvider;
import unnamed.StickerAdapter;

public class TwoPathsBitmapCreator extends BitmapCreator {

	public TwoPathsBitmapCreator(final Context context, final String name) {
		super(context, name);
		hasParallax = true;
	}

	@Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> map, Context context) {
        return null;
    }

	@Override
	public Bitmap createBitmapImpl(final Rect rect, final int[] colors, final Map<String, Integer> map, final Context context) {
		this.context = context;
		// Palette entries are read at (ci + k) % 5 for k from 0 to 4, so ci only shifts which
		// entry becomes background and which pairs feed the two gradients.
		int ci = ((TwoPathsOptions) this.getOptions()).colorIndex;
		int width = rect.width();
		int height = rect.height();
		Bitmap src = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		// dst starts transparent and receives only the second band, so it can serve as a separate
		// parallax layer.
		Bitmap dst = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas c = new Canvas(src);
		c.drawColor(colors[ci % 5]);
		
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setAlpha(180);
		// A corner radius of 200 rounds the zig-zag turns of both paths.
		p.setPathEffect(new CornerPathEffect(200));
		
		int aWidth = (int) (width * 1.5f);
		int aHeight = (int) (height * 1.5f);
		
		ArrayList<Bitmap> frames = new ArrayList<Bitmap>();
		Bitmap frame = Bitmap.createBitmap(aWidth, aHeight, Config.ARGB_8888);
		Canvas c2 = new Canvas(frame);
		// offset of sticker for parallax view
        int offsetX = (int) (width * 1.5f - width) / 2;
        int offsetY = (int) (height * 1.5f - height) / 2;

		c2.drawColor(colors[ci % 5]);
		Path path = new Path();
		int dp = 100;
		// The first band starts at the top-left corner, swings to within dp of the right edge,
		// back to dp, out again, and ends at the bottom-left; filling closes it along the left
		// edge.
		path.moveTo(0, 0);
		path.lineTo(width - dp, height / 4f);
		path.lineTo(dp, height / 2f);
		path.lineTo(width - dp, height * 3 / 4f);
		path.lineTo(0, height);
		p.setShader(new LinearGradient(0, 0, 0, height, colors[(ci + 1) % 5], colors[(ci + 2) % 5], Shader.TileMode.CLAMP));
		c.drawPath(path, p);
		p.setShader(null);
		p.setAlpha(255);
		// Stretches the background and first band onto the larger frame at full alpha.
		c2.drawBitmap(src, null, new Rect(0, 0, aWidth, aHeight), p);
		frames.add(frame);
		
		path = new Path();
		path.moveTo(width, 0);
		path.lineTo(dp, height / 4f);
		path.lineTo(width - dp, height / 2f);
		path.lineTo(dp, height * 3 / 4f);
		path.lineTo(width, height);
		p.setShader(new LinearGradient(0, 0, 0, height, colors[(ci + 3) % 5], colors[(ci + 4) % 5], Shader.TileMode.CLAMP));
		p.setAlpha(180);
		// The second band is drawn into dst and then composited onto src, so src holds both bands
		// while dst keeps only the second.
		c.setBitmap(dst);
		c.drawPath(path, p);
		p.setShader(null);
		p.setAlpha(255);
		c.setBitmap(src);
		c.drawBitmap(dst, 0, 0, p);
		frame = Bitmap.createBitmap(aWidth, aHeight, Config.ARGB_8888);
		c2.setBitmap(frame);
		c2.drawBitmap(dst, null, new Rect(0, 0, aWidth, aHeight), p);
		frames.add(frame);

        // save frame list to gif
        if (hasParallax)
            saveBitmapToGif(frames, context);

		if (showSticker && IconUtils.hasSticker(context)) {
			// Each sticker is drawn onto src and also onto its own transparent 1.5x bitmap shifted
			// by the frame offsets; these bitmaps are collected in list and saved only when it is
			// non-empty.
			ArrayList<Bitmap> list = ModeArrayProvider.newBitmapList(p, true);
			for (String s: IconUtils.getStickerIndex(context).split("/")) {
				int i = Integer.parseInt(s);
				if (i != 0) {
					Bitmap bm = StickerAdapter.loadStickerBitmap(i, context);
					int x = IconUtils.getStickerX(i, context);
					int y = IconUtils.getStickerY(i, context) * height / context.getResources().getDisplayMetrics().heightPixels;
					int size = IconUtils.getStickerSize(i, context);
					Rect r = new Rect(x, y, x + size, y + size);
					c.setBitmap(src);
                    float px = x + size / 2.0f ,py = y + size / 2.0f;
					c.rotate(IconUtils.getStickerRotation(i, context), px, py);
					c.drawBitmap(bm, null, r, p);

                    // for parallax view sticker
                    Bitmap pc = Bitmap.createBitmap(aWidth, aHeight, Config.ARGB_8888);
                    c2.setBitmap(pc);
                    c2.rotate(IconUtils.getStickerRotation(i, context), px + offsetX, py + offsetY);
                    Rect pr = new Rect(r.left + offsetX, r.top + offsetY, r.right + offsetX,r.bottom + offsetY);
                    c2.drawBitmap(bm, null, pr, p);
                    list.add(pc);
				}
			}
			if (CollectionUtils.isNotEmpty(list))
				saveSticker(list, context);
		}
		return src;
	}

	@Override
	public Options createOptions() {
		final TwoPathsOptions options = new TwoPathsOptions();
		options.colorsCount = 4;
        BaseCreatorFactory.init(context);
        options.baseBitmapCreator = BaseCreatorFactory.instance.pickCreator(null);
		options.colorIndex = BitmapLoader.randomInt(0, 4);
		return options;
	}

	@Override
	public Class getOptionsClass() {
		return TwoPathsOptions.class;
	}
}
