/*
 * Renders a BubbleTextView's icon into a scratch bitmap at the view's current scale and returns a
 * blurred, alpha-only copy of it. Scratch bitmaps are cached by size in bitmapCache. The single
 * canvas and paint are shared by every call, so calls must not run concurrently.
 */
package com.midelor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import com.calvofen.launcher.BubbleTextView;

import com.calvofen.launcher.BubbleTextView;

public class HolographicOutlineHelper {

	public static HolographicOutlineHelper sInstance;
	/**
	 * The only filter kept: a NORMAL blur whose radius comes from blur_size_pressed_outline,
	 * applied by paint when extracting the alpha.
	 */
	public final BlurMaskFilter blurMaskFilter;
	public final Canvas canvas;
	public final Paint paint;
	public final SparseArray bitmapCache;
	public HolographicOutlineHelper(Context context) {
		this.canvas = new Canvas();
		Paint drawPaint = new Paint();
		this.paint = new Paint();
		Paint paintEraser = new Paint();
		this.bitmapCache = new SparseArray(4);
		Resources resources = context.getResources();
		float radius = resources.getDimension(R.dimen.blur_size_outline);
		new BlurMaskFilter(radius, BlurMaskFilter.Blur.OUTER);
		new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
		new BlurMaskFilter(resources.getDimension(R.dimen.blur_size_pressed_solid), BlurMaskFilter.Blur.OUTER);
		this.blurMaskFilter = new BlurMaskFilter(resources.getDimension(R.dimen.blur_size_pressed_outline), BlurMaskFilter.Blur.NORMAL);
		drawPaint.setFilterBitmap(true);
		drawPaint.setAntiAlias(true);
		this.paint.setFilterBitmap(true);
		this.paint.setAntiAlias(true);
		paintEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		paintEraser.setFilterBitmap(true);
		paintEraser.setAntiAlias(true);
	}

	public final Bitmap getOutlineBitmap(BubbleTextView bubbleTextView) {
		Drawable drawable = bubbleTextView.getIcon();
		Bitmap bitmap;
		if (drawable == null) {
			bitmap = null;
		} else {
			Rect bound = drawable.getBounds();
			int width = (int) ((float) bound.width() * bubbleTextView.getScaleX());
			int height = (int) ((float) bound.height() * bubbleTextView.getScaleY());
			// Packs the scaled size into one key. Example: 96 by 48 gives 96 * 65536 + 48 =
			// 6291504. Heights must stay below 65536 for keys to be distinct.
			int key = width << 16 | height;
			var bmp = (Bitmap) this.bitmapCache.get(key);
			if (bmp == null) {
				bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				this.canvas.setBitmap(bmp);
				this.bitmapCache.put(key, bmp);
			} else {
				this.canvas.setBitmap(bmp);
				// A cached bitmap still holds the previous icon, so it is cleared before
				// redrawing.
				this.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
			}

			this.canvas.save();
			this.canvas.scale(bubbleTextView.getScaleX(), bubbleTextView.getScaleY());
			// Shifts the drawable's bounds so their top-left corner lands at the bitmap's origin.
			this.canvas.translate(-bound.left, -bound.top);
			drawable.draw(this.canvas);
			this.canvas.restore();
			// Detaching keeps the shared canvas from holding the cached bitmap between calls.
			this.canvas.setBitmap(null);
			this.paint.setMaskFilter(this.blurMaskFilter);
			// extractAlpha returns a new bitmap for the caller, while the cached scratch bitmap
			// stays in bitmapCache; a null icon returns null instead.
			bitmap = bmp.extractAlpha(this.paint, null);
		}
		return bitmap;
	}

}
