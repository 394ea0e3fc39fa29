/*
 * Draws three to five large random letters in palette colours, fanned out by rotation around the
 * bottom centre of a solid background. Each render builds new random options, so no two calls
 * share a layout. When the chosen options call for a background, the mirrored letter image is
 * passed through blurBitmap, sharp letters are redrawn on top, and the whole result is mirrored
 * again. The last result is kept in lastBitmap.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.example.ramdomwallpapertest.Options.GrowOptions;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BitmapLoader;
import unnamed.IconUtils;
import unnamed.MobileAdsSdk;

public class GrowBitmapCreator extends BitmapCreator {

	private static final String TAG = "GrowBitmapCreator";
	private GrowOptions mOptions;

	private Bitmap lastBitmap;

	public GrowBitmapCreator(Context mContext, String cacheFileName) {
		super(mContext, cacheFileName);
		mOptions = createOptions();
		isParallax = false;
	}

	/**
	 * Chooses one letter at random from the set that belongs to the chosen typeface option.
	 */
	private String getChar(GrowOptions options) {
		String allow = getChars(options);
		return "" + allow.charAt(BitmapLoader.randomInt(0, allow.length() - 1));
	}

	private String getChars(GrowOptions options) {
		if (options.typefaceOption == 1)
			return "NLQSTUFWXY";
		return "DJOPQRSTUVWY";
	}

	/**
	 * Returns 0 with chance 0.7, then 1 (0.15), 2 (0.075) or 3 (0.075); the callers read these as
	 * no change, mirror left-right, flip vertically, or both axes.
	 */
	private int getPosition() {
		if (BitmapLoader.randomChance(0.7F)) {
			return 0;
		}
		if (BitmapLoader.randomBoolean()) {
			return 1;
		}
		if (BitmapLoader.randomBoolean()) {
			return 2;
		}
		return 3;
	}

	@Override
	public Bitmap createBitmap(Rect targetRect, int[] colors, Map<String, Object> optionsMap, Context mContext) {
		return null;
	}

	@Override
	public Bitmap createBitmapImpl(Rect targetRect, int[] colors, Map<String, Integer> optionsMap, Context mContext) {
		context = mContext;
		// New random options are made on every call, so mOptions always holds the layout of the
		// latest render.
		GrowOptions options = createOptions();
		mOptions = options;

		int screenWidth = targetRect.width();
		int screenHeight = targetRect.height();

		ArrayList<Integer> colorList = new ArrayList<>();
		Bitmap bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// 画背景色
		int backgroundColor = colors[0];
		int[] bgColors = IconUtils.colorToRgb(backgroundColor);
		canvas.drawARGB(0xff, bgColors[0], bgColors[1], bgColors[2]);

		float textSize = 1000;
		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);

		if (options.typefaceOption == 1) {
			textSize = 1500;
		}
		mPaint.setTextSize(textSize);

		if (!options.hasBackground) {
			// 为字符设置阴影
			mPaint.setShadowLayer(px(5), px(2), px(2), 0xc0000000);
		}

		int centerX = screenWidth / 2;
		int height = screenHeight;

		for (int i = 0; i < options.chars.length; i++) {
			canvas.save();
			// Rotating about the bottom centre with angles 285 to 345 tilts the letters into a fan
			// that grows up from that point.
			canvas.rotate(options.angles[i], centerX, height);
			// The modulo keeps the index in range, so with fewer colours than letters the index
			// wraps back to 0, the background colour.
			int color = colors[(i + 1) % colors.length];
			mPaint.setColor(color);
			if (!colorList.contains(color)) {
				colorList.add(color);
			}
			canvas.drawText(options.chars[i], centerX, height, mPaint);
			canvas.restore();
		}

		Bitmap newBitmap = bitmap;
		if (options.position == 2) {
			newBitmap = MobileAdsSdk.flipVertical(newBitmap);
		} else if (options.position == 1) {
			Matrix matrix = new Matrix();
			matrix.postScale(-1, 1);
			newBitmap = Bitmap.createBitmap(newBitmap, 0, 0, newBitmap.getWidth(), newBitmap.getHeight(), matrix, false);
		} else if (options.position == 3) {
			Matrix matrix = new Matrix();
			matrix.postScale(-1, -1);
			newBitmap = Bitmap.createBitmap(newBitmap, 0, 0, newBitmap.getWidth(), newBitmap.getHeight(), matrix, false);
		}

		// The blurred copy already carries the position transform, and foregroundPosition is
		// applied afterwards to the whole image, so the two compose; with position 1 and
		// foregroundPosition 1 the background comes out unmirrored and the sharp letters mirrored.
		if (options.hasBackground) {
			// The background path replaces the offset shadow with a small centred one behind the
			// sharp letters.
			mPaint.setShadowLayer(px(2), 0, 0, 0xc0000000);
			Bitmap sourceCopy = MobileAdsSdk.blurBitmap(mContext, newBitmap, 25);
			canvas = new Canvas(sourceCopy);

			for (int i = 0; i < options.chars.length; i++) {
				canvas.save();
				canvas.rotate(options.angles[i], centerX, height);
				int color = colors[(i + 1) % colors.length];
				mPaint.setColor(color);
				if (!colorList.contains(color)) {
					colorList.add(color);
				}
				canvas.drawText(options.chars[i], centerX, height, mPaint);
				canvas.restore();
			}

			newBitmap = sourceCopy;
			if (options.foregroundPosition == 2) {
				newBitmap = MobileAdsSdk.flipVertical(newBitmap);
			} else if (options.foregroundPosition == 1) {
				Matrix matrix = new Matrix();
				matrix.postScale(-1, 1);
				newBitmap = Bitmap.createBitmap(newBitmap, 0, 0, newBitmap.getWidth(), newBitmap.getHeight(), matrix, false);
			} else if (options.foregroundPosition == 3) {
				Matrix matrix = new Matrix();
				matrix.postScale(-1, -1);
				newBitmap = Bitmap.createBitmap(newBitmap, 0, 0, newBitmap.getWidth(), newBitmap.getHeight(), matrix, false);
			}

		}

		lastBitmap = newBitmap;

		return newBitmap;
	}

	@Override
	public GrowOptions createOptions() {
		GrowOptions options = new GrowOptions();
		int colorRange = 3;
		// One colour more than the letter count is requested, for the background.
		int colorsCount = BitmapLoader.randomInt(colorRange, 5);
		options.colorsCount = colorsCount + 1;
		options.strictColorsCount = true;

		options.chars = new String[colorsCount];
		options.angles = new int[colorsCount];
		options.position = getPosition();
		options.hasBackground = BitmapLoader.randomChance(0.7F);
		options.foregroundPosition = getPosition();
		options.typefaceOption = BitmapLoader.randomChance(0.8F) ? 1 : 2;

		// characters fan out over 60 degrees starting at 285
		int dalta = 60 / (colorsCount - 1);

		for (int i = 0; i < colorsCount; i++) {
			options.chars[i] = getChar(options);
			options.angles[i] = 285 + i * dalta;
		}

		return options;
	}

	@Override
	public Class getOptionsClass() {
		return GrowOptions.class;
	}

}
