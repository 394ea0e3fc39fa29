/*
 * Fills its bounds with one of four shapes chosen by mShape 1 to 4, drawn in mColor at mAlpha: a
 * trapezoid with a dark strip, a plain rectangle, a smooth rounded rectangle or a half ellipse;
 * any other value draws nothing. The constructor decides once whether landscape geometry applies,
 * and setIsSetting forces portrait geometry. Landscape shapes sit against the right edge and
 * portrait ones against the bottom. For shapes 2 to 4, mNavEnable decides whether mNavHeight is
 * left free on that side. Each setter stores its value and calls invalidateSelf, and draw reads
 * the fields fresh every time.
 */
package com.calvofen.launcher.setting.pref;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.calvofen.launcher.LauncherAppState;
import com.calvofen.launcher.Utilities;
import com.midelor.util.SmoothPathUtils;

import unnamed.LoggerHolder;

/**
 * Fills its bounds with one of several shapes.
 */
public final class ShapeDrawable extends Drawable {

	/**
	 * Paint used to fill the shape
	 */
	private final Paint mPaint;
	/**
	 * Black paint for the strip under shape 1; draw caps its alpha at mDefaultAlpha (88), using
	 * mAlpha when that is lower.
	 */
	private final Paint mRectPaint;
	private int mColor;
	private int mShape;
	private int mAlpha;

	private final int mDefaultAlpha = 88;
	/**
	 * When false, shapes 2 to 4 stop mNavHeight short of the right edge in landscape or the bottom
	 * edge in portrait.
	 */
	private boolean mNavEnable;

	/**
	 * Read from the resources at construction; setNavHeight overrides it.
	 */
	private int mNavHeight;
	/**
	 * Stays false, which gives portrait geometry, if the launcher state lookup in the constructor
	 * throws.
	 */
	private boolean mIsLandscape = false;
	private boolean mIsSettingPage = false;

	public ShapeDrawable(Context context, int shape, int color, int alpha, boolean enable) {
		mShape = shape;
		mPaint = new Paint();
		mPaint.setStrokeWidth(0);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setAntiAlias(true);
		mColor = color;
		mAlpha = alpha;
		mNavEnable = enable;
		LoggerHolder.logger.debug("ShapeDrawable: mNavEnable=%s", mNavEnable);

		mRectPaint = new Paint();
		mRectPaint.setAntiAlias(true);
		mRectPaint.setColor(Color.BLACK);
		mRectPaint.setAlpha(mDefaultAlpha);

		mNavHeight = Utilities.getNavBarHeight(context.getResources());
		try {
			LauncherAppState app = LauncherAppState.getInstance(context);
			Resources resources = context.getResources();
			// Picks the landscape or portrait device profile by the current configuration and
			// copies its isLandscape flag.
			mIsLandscape = (resources.getConfiguration().orientation
					== Configuration.ORIENTATION_LANDSCAPE
					? app.getInvariantDeviceProfile().landscapeProfile
					: app.getInvariantDeviceProfile().portraitProfile).isLandscape;
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	@Override
	public void draw(Canvas canvas) {
		Rect bound = getBounds();
		int width = bound.width();
		int height = bound.height();
		int color = mColor;
		mPaint.setColor(color);
		// Alpha is set after the color because Paint.setColor also replaces the alpha with the
		// color's own.
		mPaint.setAlpha(mAlpha);
		if(mIsLandscape && !mIsSettingPage){
			if (mShape == 1) {
				// The left edge runs from 120 to height - 120 at half of newWidth, and the right
				// edge from 30 to height - 30 at newWidth - 15. A 10 px strip follows, painted in
				// the fill color and then overlaid with the dark paint. mNavHeight is subtracted
				// here whatever mNavEnable says.
				int newWidth = width - mNavHeight;
				Path path = new Path();
				path.moveTo(newWidth / 2, height - 120);
				path.lineTo(newWidth / 2, 120);
				path.lineTo(newWidth - 15, 30);
				path.lineTo(newWidth - 15, height - 30);
				path.close();
				canvas.drawPath(path, mPaint);

				canvas.drawRect(new RectF(newWidth- 15,  30, newWidth- 5, height - 30), mPaint);

				RectF rect = new RectF(newWidth - 15, 30, newWidth- 5, height - 30);
				if(mAlpha < mDefaultAlpha){
					mRectPaint.setAlpha(mAlpha);
				}else {
					mRectPaint.setAlpha(mDefaultAlpha);
				}
				canvas.drawRect(rect, mRectPaint);
			} else if (mShape == 2) {
				if (mNavEnable) {
					canvas.drawRect(new RectF(10,  0, width, height), mPaint);
				} else {
					canvas.drawRect(new RectF(10,  0, width - mNavHeight, height), mPaint);
				}
			} else if (mShape == 3) {
				RectF rect;
				if (mNavEnable) {
					rect = new RectF(10,  15, width - 10, height - 15);
				} else {
					// Inset 10 px on the left and right and 15 px at top and bottom, plus
					// mNavHeight on the right when nav space is kept free.
					rect = new RectF(10,  15, width - mNavHeight - 10, height - 15);
				}
				Path path = new Path();
				SmoothPathUtils.buildSmoothRoundRect(path, rect, 90, 1f);
				canvas.drawPath(path, mPaint);
			} else if (mShape == 4) {
				RectF rect;
				if (mNavEnable) {
					// The oval's horizontal center is (10 + 2(width - 5)) / 2 = width. The arc
					// starts at -270 (pointing down) and sweeps 180 degrees through the left to
					// the top, so it fills the left half with its chord on the right edge, or at
					// width - mNavHeight when nav space is kept free.
					rect = new RectF(10, -height * 4 /10, (width - 5) * 2, (height *14) /10);
				} else {
					rect = new RectF(10,  -height * 4 /10, (width - mNavHeight - 5) * 2, (height *14) /10);
				}
				canvas.drawArc(rect, -270, 180, false, mPaint);
				if (!mNavEnable) {
					// Fills a strip mNavHeight tall just below the bounds, across the width left
					// of the nav space.
					canvas.drawRect(new Rect(0, height, width - mNavHeight, height + mNavHeight), mPaint);
				}
			}

		}else {
			if (mShape == 1) {
				Path path = new Path();
				// Example with width 1080, height 600 and mNavHeight 120: newHeight is 480, the
				// top edge runs from x 120 to 960 at y 240, the bottom edge from 30 to 1050 at y
				// 465, and the strip covers y 465 to 475.
				int newHeight = height - mNavHeight;
				path.moveTo(120, newHeight / 2);
				path.lineTo(width - 120, newHeight / 2);
				path.lineTo(width - 30, newHeight - 15);
				path.lineTo(30, newHeight - 15);
				path.close();
				canvas.drawPath(path, mPaint);
				
				canvas.drawRect(new RectF(30,  newHeight- 15,  width - 30, newHeight - 5), mPaint);

				RectF rect = new RectF(30, newHeight - 15, width - 30, newHeight - 5);
				if(mAlpha < mDefaultAlpha){
					mRectPaint.setAlpha(mAlpha);
				}else {
					mRectPaint.setAlpha(mDefaultAlpha);
				}
				canvas.drawRect(rect, mRectPaint);
			} else if (mShape == 2) {
				if (mNavEnable) {
					canvas.drawRect(new RectF(0, 10, width, height), mPaint);
				} else {
					canvas.drawRect(new RectF(0, 10, width, height - mNavHeight), mPaint);
				}
			} else if (mShape == 3) {
				RectF rect;
				if (mNavEnable) {
					rect = new RectF(30, 10, width - 30, height - 10);
				} else {
					rect = new RectF(30, 10, width - 30, height - mNavHeight - 10);
				}
				Path path = new Path();
				SmoothPathUtils.buildSmoothRoundRect(path, rect, 90, 1f);
				canvas.drawPath(path, mPaint);
			} else if (mShape == 4) {
				RectF rect;
				if (mNavEnable) {
					// Mirrors the landscape case: the vertical center is (10 + 2(height - 5)) / 2
					// = height, so the arc from -180 (left) sweeping through the top fills the
					// upper half with its chord on the bottom edge. The ellipse extends 40% of the
					// width past each side, so the bounds show the middle of a wide dome.
					rect = new RectF(-width * 4 /10, 10, (width * 14) /10, (height - 5) * 2);
				} else {
					rect = new RectF(-width * 4 /10, 10, (width * 14) /10, (height - mNavHeight - 5) * 2);
				}
				canvas.drawArc(rect,  -180,  180, false, mPaint);
				// In portrait, an enabled nav flag adds a strip mNavHeight tall just below the
				// bounds.
				if (mNavEnable) {
					canvas.drawRect(new Rect(0, height, width, height + mNavHeight), mPaint);
				}
			}
		}
	}


	@Override
	public int getOpacity() {
		// Reported as translucent because the shapes cover only part of the bounds and mAlpha may
		// be below 255.
		return PixelFormat.TRANSLUCENT;
	}

	/* (non-Javadoc)
	 * @see android.graphics.drawable.Drawable#setAlpha(int)
	 */
	@Override
	public void setAlpha(int alpha) {
		// Takes effect on the next draw, where it also limits the dark strip's alpha.
		mAlpha = alpha;
		invalidateSelf();
	}

	/* (non-Javadoc)
	 * @see android.graphics.drawable.Drawable#setColorFilter(android.graphics.ColorFilter)
	 */
	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		// Only the fill paint gets the filter; the dark strip of shape 1 stays black.
		mPaint.setColorFilter(colorFilter);
	}

	public void setShape(int shape) {
		mShape = shape;
		invalidateSelf();
	}

	public void setColor(int color) {
		mColor = color;
		invalidateSelf();
	}

	public void setNavEnable(boolean enable) {
		mNavEnable = enable;
		invalidateSelf();
	}

	public void setNavHeight(int height) {
		mNavHeight = height;
		invalidateSelf();
	}

	public void setIsSetting(boolean setting) {
		mIsSettingPage = setting;
		invalidateSelf();
	}
}
