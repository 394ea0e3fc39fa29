/*
 * Static helpers for a launcher: rendering app icons into square bitmaps of the device profile's
 * icon size, drawing an unread-count badge onto an icon, picking an icon's dominant color,
 * flattening bitmaps to PNG bytes, view coordinate math, and platform and device checks. The
 * Drawable, Bitmap and resource-name icon paths all end in createIconBitmapLocked, which draws
 * through the shared static canvas and scratch rect while holding the canvas lock. The badge
 * helper also draws through that shared canvas. The six-inch and all-screen checks cache their
 * answer in static fields after the first call, and the version flags are fixed when the class
 * loads.
 */
package com.calvofen.launcher;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.BaseBundle;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.calvofen.launcher.setting.pref.CheckBoxPreference;
import com.calvofen.launcher.util.UIUtil;
import com.midelor.util.IconNormalizer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;


public abstract class Utilities {

	/**
	 * Scratch rect that holds a drawable's own bounds while it is redrawn at icon size, so they
	 * can be put back afterwards.
	 */
	private static final Rect sOldBounds = new Rect();

	/**
	 * One canvas reused for every icon drawing; each use points it at the target bitmap with
	 * setBitmap.
	 */
	private static final Canvas sCanvas = new Canvas();

	static {
		// The filter clears dithering and turns on bitmap filtering, so bitmaps scaled into icons
		// are drawn smoothed.
		sCanvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.DITHER_FLAG, Paint.FILTER_BITMAP_FLAG));
	}

	private static final Pattern sTrimPattern = Pattern.compile("^[\\s\\p{javaSpaceChar}]*(.*?)[\\s\\p{javaSpaceChar}]*$");

	/**
	 * Scratch location arrays for getCenterDeltaInScreenSpace, overwritten on every call.
	 */
	private static final int[] sLoc0 = new int[2];
	private static final int[] sLoc1 = new int[2];

	/**
	 * Each ATLEAST flag is true when the running platform level is at or above the named release,
	 * evaluated once at class load.
	 */
	public static final boolean ATLEAST_S =
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
	public static final boolean ATLEAST_R =
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
	public static final boolean ATLEAST_Q =
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
	public static final boolean ATLEAST_O_1 =
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
	public static final boolean ATLEAST_O =
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
	public static final boolean ATLEAST_N =
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
	public static final boolean ATLEAST_MARSHMALLOW =
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	public static final boolean ATLEAST_LOLLIPOP_MR1 =
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
	public static final boolean ATLEAST_LOLLIPOP =
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	public static final boolean ATLEAST_KITKAT =
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	public static final boolean ATLEAST_JB =
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	public static final boolean ATLEAST_JB_MR1 =
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
	public static final boolean ATLEAST_JB_MR2 =
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
	/**
	 * Strictly greater than HONEYCOMB, so true from API level 12 on.
	 */
	public final static boolean IS_COLOR_LAUNCHER = Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB;

	static {
		Log.isLoggable("launcher_force_rotate", Log.VERBOSE);
	}

	/**
	 * Counts abx calls since the last check ran.
	 */
	static int S_COUNT;
	/**
	 * Core size is cores + 1 and maximum is 2 * cores + 1, with a one-second idle timeout. Because
	 * the LinkedBlockingQueue is unbounded, extra tasks wait in the queue, so with 4 cores at most
	 * 5 threads run.
	 */
	public static final ThreadPoolExecutor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(
			Runtime.getRuntime().availableProcessors() + 1,
			Runtime.getRuntime().availableProcessors() * 2 + 1, 1, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>());
	public static int sIconTextureWidth = -1;
	public static int sIconTextureHeight = -1;
	/**
	 * Multiplier on the text-height based badge offset; 1 leaves the offset unchanged.
	 */
	private static final float NOTIFICATION_CIRCLE_SCALE = 1f;
	/**
	 * Cached result of isSixInChPhone; null means not yet computed.
	 */
	private static Boolean sIsSixInchPhone = null;
	/**
	 * Cache flags for isAllScreenDevice, volatile so another thread sees the result once it is
	 * written.
	 */
	private static volatile boolean mHasCheckAllScreen = false;
	private static volatile boolean mIsAllScreenDevice = false;

	// Finishes the launcher when it runs under a package name that is not one of the expected ones.
	public static void abx(Launcher launcher) {
		// The check runs only from the fourth call on and only while UIUtil.abxFlag is set;
		// afterwards the counter resets and the flag is cleared, so later calls do nothing until
		// the flag is set again.
		if ((++S_COUNT > 3) && UIUtil.abxFlag) {
			// Dots are removed and the string reversed, so each startsWith test matches the end of
			// the dotless package name.
			String packageName = new StringBuffer(launcher.getPackageName().replace(".", ""))
					.reverse().toString();
			if (!packageName.startsWith("rehcnualnmc")
					&& !packageName.startsWith("rehcnualun")
					&& !packageName.startsWith("rehcnualroloc")
					&& !packageName.startsWith("oerorehcnu")
					&& !packageName.startsWith("rehcnualrewol")
					&& !packageName.startsWith("rehcnual31t")
					&& !packageName.startsWith("rehcnualemit")
					&& !packageName.startsWith("rehcnualesor")
					&& !packageName.startsWith("rehcnualipmoc")
					&& !packageName.startsWith("rehcnalarukascitehtsea")
					&& !packageName.startsWith("rehcnualarukascitehtsea")
					&& !packageName.startsWith("rehcnualnsyxalag")
					) {
				launcher.finish();
			}
			S_COUNT = 0;
			UIUtil.abxFlag = false;
		}
	}

	/**
	 * Returns false when animations are off, that is when the animator duration scale is 0. The
	 * !(value > 0) form also returns false for NaN. A missing setting reads as 1.0. The value is
	 * read from Settings.Global from API 17 and from Settings.System before that.
	 */
	public static boolean checkSystemAnimationDuration(Context context) {                  
		float value;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			value = Settings.Global.getFloat(context.getContentResolver(),                  
					Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);                         
		} else {
			value = Settings.System.getFloat(context.getContentResolver(),                  
					Settings.System.ANIMATOR_DURATION_SCALE, 1.0f);                         
		}
		if (!(value > 0)) {                                                               
			return false;                                                               
		}
		return true;
	}

	public static String createDbSelectionQuery(ArrayList<Long> itemIds) {
		// For ids [3, 7, 12] this gives "_id IN (3, 7, 12)"; an empty list gives "_id IN ()".
		return String.format(Locale.ENGLISH, "_id IN (%s)", TextUtils.join(", ", itemIds));
	}

	public static Bitmap createIconBitmap(Context context, Drawable icon) {
		// Locking on the shared canvas keeps two threads from drawing into sCanvas or using
		// sOldBounds at the same time.
		synchronized (sCanvas) { // we share the statics :-(
			return createIconBitmapLocked(context, icon);
		}
	}

	/**
	 * The output is always a square of the profile's iconBitmapSize. The drawable is fitted inside
	 * it with its aspect ratio kept, centered, scaled about the center by the IconNormalizer
	 * factor, and then given its previous bounds back.
	 */
	private static Bitmap createIconBitmapLocked(Context context, Drawable icon) {
		Bitmap bitmap = null;
		int width;
		int height;
		int fillResIconDpi = LauncherAppState.getInstance(LauncherApplication.getInstance())
				.getInvariantDeviceProfile().iconBitmapSize;
		IconNormalizer normalizrer = IconNormalizer.getInstance(context);
		// The bounds are copied before the normalizer measures the icon and re-applied afterwards,
		// so the drawable keeps its caller's bounds whatever the measurement does.
		Rect rect = new Rect(icon.getBounds());
		float normalizationScale = normalizrer.getNormalizationScale(icon);
		icon.setBounds(rect);
		if (icon instanceof PaintDrawable) {
			PaintDrawable painter = (PaintDrawable) icon;
			// A PaintDrawable is given the target size as its intrinsic size, so it takes the
			// fill-the-square branch below.
			painter.setIntrinsicWidth(fillResIconDpi);
			painter.setIntrinsicHeight(fillResIconDpi);
		} else if (icon instanceof BitmapDrawable) {
			// Ensure the bitmap has a density.
			BitmapDrawable bitmapDrawable = (BitmapDrawable) icon;
			Bitmap sourceBitmap = bitmapDrawable.getBitmap();
			if (sourceBitmap != null && sourceBitmap.getDensity() == Bitmap.DENSITY_NONE) {
				// A bitmap without density gets the display density, so its intrinsic size follows
				// the screen rather than the raw pixel count.
				bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
			}
		}
		int sourceWidth = icon.getIntrinsicWidth();
		int sourceHeight = icon.getIntrinsicHeight();
		// With size 192 and a 200x100 source: ratio 2, width 192, height 96, left 0, top 48. A
		// non-positive intrinsic size fills the whole square.
		if (sourceWidth > 0 && sourceHeight > 0) {
			// Scale the icon proportionally to the icon dimensions
			final float ratio = (float) sourceWidth / sourceHeight;
			if (sourceWidth > sourceHeight) {
				height = (int) (fillResIconDpi / ratio);
				width = fillResIconDpi;
			} else if (sourceHeight > sourceWidth) {
				width = (int) (fillResIconDpi * ratio);
				height = fillResIconDpi;
			} else {
				width = height = fillResIconDpi;
			}
		} else {
			width = height = fillResIconDpi;
		}
		bitmap = Bitmap.createBitmap(fillResIconDpi, fillResIconDpi, Bitmap.Config.ARGB_8888);
		Canvas canvas = sCanvas;
		canvas.setBitmap(bitmap);
		int left = (fillResIconDpi - width) / 2;
		int top = (fillResIconDpi - height) / 2;
		// If drawing throws, the exception is swallowed and the bitmap is returned as it stands.
		try {
			Rect oldBounds = sOldBounds;
			oldBounds.set(icon.getBounds());
			icon.setBounds(left, top, left + width, top + height);
			canvas.save();
			// The pivot is the square's center, using integer division, so the normalization
			// shrinks or grows the icon toward the middle.
			canvas.scale(normalizationScale, normalizationScale, fillResIconDpi / 2, fillResIconDpi / 2);
			icon.draw(canvas);
			canvas.restore();
			icon.setBounds(oldBounds);
			// Detaching the bitmap stops the shared canvas from drawing into it on its next use.
			canvas.setBitmap(null);
		} catch (Exception e) {
		}
		return bitmap;
	}

	/**
	 * Returns the bitmap as is when it already has the icon size, otherwise a rescaled icon bitmap.
	 */
	public static Bitmap createIconBitmap(Context context, Bitmap icon) {
		int iconBitmapSize = LauncherAppState.getInstance(LauncherApplication.getInstance())
				.getInvariantDeviceProfile().iconBitmapSize;
		int sourceWidth = icon.getWidth();
		int sourceHeight = icon.getHeight();
		// A bitmap with a mismatch in either dimension is redrawn through the Drawable path. One
		// that already matches is returned as the same object.
		if (iconBitmapSize != sourceWidth || iconBitmapSize != sourceHeight) {
			Drawable drawable = new BitmapDrawable(context.getResources(), icon);
			return createIconBitmap(context, drawable);
		}
		return icon;
	}

	/**
	 * The name must be fully qualified, since getIdentifier gets no type or package. The drawable
	 * is loaded at the profile's fillResIconDpi density. Any failure, such as an unknown package
	 * or a missing resource, is caught and yields null.
	 */
	public static Bitmap createIconBitmap(Context context, String iconPkg, String iconName) {
		Bitmap iconBitmap = null;
		PackageManager packageMgr = context.getPackageManager();
		try {
			Resources resources = packageMgr.getResourcesForApplication(iconPkg);
			if (resources != null) {
				int id = resources.getIdentifier(iconName, null, null);
				Drawable icon = resources.getDrawableForDensity(id, LauncherAppState.getInstance(context)
						.getInvariantDeviceProfile().fillResIconDpi);
				iconBitmap = createIconBitmap(context, icon);
			}
		} catch (Exception e) {
		}
		return iconBitmap;
	}

	/**
	 * Draws a count badge on the icon. A count of 0 or a null bitmap returns the input unchanged.
	 * An immutable bitmap is copied first, and a mutable one is drawn on in place. The badge
	 * color, dots-only mode and corner come from the default shared preferences.
	 */
	public static Bitmap createIconBitmapNotifier(Context context, Bitmap iconBitmap, int count, float scale) {
		if (count == 0 || iconBitmap == null)
			return iconBitmap;

		if (!iconBitmap.isMutable()) {
			iconBitmap = iconBitmap.copy(Bitmap.Config.ARGB_8888, true);
		}
		int iconw = iconBitmap.getWidth();

		Paint paint = new Paint();

		Canvas canvas = sCanvas;
		canvas.setBitmap(iconBitmap);

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Both text sizes are sp integers from resources, rounded to pixels, multiplied by scale
		// and then truncated.
		int defaultTextSize = (int) (Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				context.getResources().getInteger(R.integer.notification_text_default_size), dm))
				* scale);
		int twoCharTextSize = (int) (Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				context.getResources().getInteger(R.integer.notification_text_two_char_size), dm))
				* scale);


		int circleradiusdp = context.getResources().getInteger(R.integer.notification_circle_radius);

		// Pixels per dp rounded, then divided by 1.5. At density 3.0 this gives 2.0, so a radius
		// of 4 at scale 1 becomes 8 px.
		float frequency = (float) Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, dm)) / 1.5f;

		float circleradius = circleradiusdp * frequency * scale;

		int cColor = PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_badge_color", 0xfffe0000);

		// The text is drawn only when the preference is not "badge_dots"; that value is also the
		// default, so only the shape is drawn unless the user changes it.
		boolean intonly = TextUtils.equals("badge_dots", PreferenceManager
				.getDefaultSharedPreferences(context).getString("pref_badge_only_dots", "badge_dots"));

		int position = PreferenceManager
				.getDefaultSharedPreferences(context).getInt("pref_badge_position", 1);

		paint.setColor(cColor);
		Paint textpain = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		textpain.setColor(Color.WHITE);
		textpain.setTextSize(defaultTextSize);
		textpain.setTypeface(Typeface.DEFAULT_BOLD);
		String txt = "" + count;
		// Counts over 99 use the two-char text size, and counts over 999 show "999+".
		if (count > 99) {
			textpain.setTextSize(twoCharTextSize);
			if (count > 999)
				txt = "999" + "+";
		}
		float sizeaxis = 0;
		int txtw = 0;

		if (txt.length() > 0) {
			txtw = txt.length();
			float[] widths = new float[txtw];
			textpain.getTextWidths(txt, widths);
			for (int i = 0; i < txtw; i++) {
				// Each glyph width is rounded up before summing, so widths 7.2 and 7.9 give 16.
				sizeaxis += (int) Math.ceil(widths[i]);
			}
		}

		Paint.FontMetrics fm = textpain.getFontMetrics();

		float notificationCircleScale = NOTIFICATION_CIRCLE_SCALE;
		// Ascent is negative and descent positive, so for ascent -28 and descent 7 the height is
		// 21.
		float txtHeight = (int) Math.abs(fm.ascent + fm.descent);
		float offsetCircle = txtHeight * notificationCircleScale;
		// Counts from 1 to 99 pull the badge 20% closer to the edge.
		if (count <= 99)
			offsetCircle *= 0.8f;

		float xLoc;
		float yLoc;

		// 0 左上, 1 右上, 2 左下, 3 右下
		if (position == 3) {
			xLoc = iconw - sizeaxis / 2;
			yLoc = iconw - offsetCircle;
		} else if (position == 2) {
			xLoc = sizeaxis / 2;
			yLoc = iconw - offsetCircle;
		} else if (position == 1) {
			xLoc = iconw - sizeaxis / 2;
			yLoc = offsetCircle;
		} else if (position == 0) {
			xLoc = sizeaxis / 2;
			yLoc = offsetCircle;
		} else {
			// Any other position value puts the badge center at the top-left corner.
			xLoc = 0;
			yLoc = 0;
		}

		// Counts above 9 get a pill shape. The 200 px corner radius rounds its ends fully. The
		// pill reaches 0.6 of the text width left of the center and 0.5 to the right.
		if (count > 9) {

			textpain.setTextSize(twoCharTextSize);

			RectF rr = new RectF();
			rr.left = (int) (xLoc - sizeaxis * 0.6d);
			rr.top = (int) yLoc - (offsetCircle);
			rr.right = (int) (xLoc + sizeaxis * 0.5d);
			rr.bottom = (int) (yLoc + offsetCircle);
			canvas.drawRoundRect(rr, 200, 200, paint);

			if (!intonly)
				canvas.drawText(txt, xLoc - sizeaxis * 0.6f, yLoc + (txtHeight / 2), textpain);
		} else {
			// For one digit the circle radius is offsetCircle minus circleradius; for an offset of
			// 16.8 and a circleradius of 8 that gives 8.8.
			canvas.drawCircle(xLoc, yLoc, offsetCircle - circleradius, paint);

			if (!intonly)
				canvas.drawText(txt, xLoc - sizeaxis / 2, yLoc + (txtHeight / 2), textpain);
		}

		return iconBitmap;
	}

	/**
	 * Works in two passes over a sampled grid. The stride is sqrt(area / 20); a 96x96 bitmap gives
	 * 21, so 5x5 pixels are read. The first pass adds up saturation times value per whole-degree
	 * hue, skipping pixels below half alpha. The second pass only looks at pixels of the winning
	 * hue. When no pixel passes the alpha test, bestHue stays -1 and opaque black is returned.
	 */
	public static int findDominantColorByHue(Bitmap bitmap) {
		int height = bitmap.getHeight();
		int width = bitmap.getWidth();
		int sampleStride = (int) Math.sqrt((height * width) / 20);
		if (sampleStride < 1) {
			sampleStride = 1;
		}
		float[] hsv = new float[3];
		// First get the best hue
		float[] hueScoreHistogram = new float[360];
		float highScore = -1;
		int bestHue = -1;
		for (int y = 0; y < height; y += sampleStride) {
			for (int x = 0; x < width; x += sampleStride) {
				int argb = bitmap.getPixel(x, y);
				int alpha = 0xFF & (argb >> 24);
				if (alpha < 0x80) {
					// Drop mostly-transparent pixels.
					continue;
				}
				// Remove the alpha channel.
				int basecolor = argb | 0xFF000000;
				Color.colorToHSV(basecolor, hsv);
				int hue = (int) hsv[0];
				if (hue < 0 || hue >= hueScoreHistogram.length)
					continue;
				float score = hsv[1] * hsv[2];
				hueScoreHistogram[hue] += score;
				if (hueScoreHistogram[hue] > highScore) {
					highScore = hueScoreHistogram[hue];
					bestHue = hue;
				}
			}
		}

		SparseArray<Float> rgbScores = new SparseArray<Float>();
		int bestColor = 0xff000000;
		highScore = -1;
		// Go back and find the best color from that hue
		for (int y = 0; y < height; y += sampleStride) {
			for (int x = 0; x < width; x += sampleStride) {
				int argb = bitmap.getPixel(x, y);
				int basecolor = argb | 0xFF000000;
				Color.colorToHSV(basecolor, hsv);
				int hue = (int) hsv[0];
				if (hue != bestHue)
					continue;
				float s = hsv[1];
				float v = hsv[2];
				// Pixels are grouped by a key mixing brightness and saturation. The returned color
				// is the pixel that last lifted its group's running total to a new high.
				int bright = (int) (v * 10000) + (int) (s * 100);
				float score = s * v;
				Float oldTot = rgbScores.get(bright);
				if (oldTot != null) {
					score += oldTot;
				}
				rgbScores.put(bright, score);
				if (score > highScore) {
					highScore = score;
					bestColor = basecolor;
				}
			}
		}
		return bestColor;
	}

	/**
	 * Saves as PNG; the quality value has no effect on PNG. The buffer is presized to the raw ARGB
	 * byte count. Returns null on IOException.
	 */
	public static byte[] flattenBitmap(Bitmap bitmap) {
		// Try go guesstimate how much space the icon will take when serialized
		// to avoid unnecessary allocations/copies during the write.
		int size = bitmap.getWidth() * bitmap.getHeight() * 4;
		ByteArrayOutputStream out = new ByteArrayOutputStream(size);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
			return out.toByteArray();
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Calculates the delta between the centers of two views in window coordinates, taking their scale into account.
	 * 
	 * @param start
	 *            The start View one wants to calculate the center from.
	 * @param end
	 *            The end View one wants to calculate the center from.
	 * @return The x and y distance from the center of start to the center of end.
	 */
	public static int[] getCenterDeltaInScreenSpace(View start, View end) {
		// The static scratch arrays are read before the method returns, and the result is a new
		// array.
		int[] startCoords = sLoc0;
		start.getLocationInWindow(startCoords);

		int[] endCoords = sLoc1;
		end.getLocationInWindow(endCoords);

		// Half the scaled size is added to reach each center; the compound assignment truncates
		// the fraction to int.
		startCoords[0] += (start.getMeasuredWidth() * start.getScaleX()) / 2;
		startCoords[1] += (start.getMeasuredHeight() * start.getScaleY()) / 2;
		endCoords[0] += (end.getMeasuredWidth() * end.getScaleX()) / 2;
		endCoords[1] += (end.getMeasuredHeight() * end.getScaleY()) / 2;

		return new int[]{endCoords[0] - startCoords[0], endCoords[1] - startCoords[1]};
	}

	/**
	 * Calculates the position of a point, relative to an ancestor, represented as an array of 2 integers.
	 *
	 * @param descendant
	 *            The descendant to which the passed point is relative.
	 * @param root
	 *            The root view to which the result should be relative.
	 * @param coord
	 *            The point, relative to descendant, that we want to process; it is overwritten with the result.
	 * @param includeRootScroll
	 *            Whether the scroll of the descendant itself is taken into account.
	 * @return The accumulated horizontal scale along the view chain.
	 */
	public static float getDescendantCoordRelativeToParent(View descendant, View root, int[] coord,
	                                                       boolean includeRootScroll) {
		ArrayList<View> ancestorChain = new ArrayList<View>();

		float[] pt = {coord[0], coord[1]};

		View v = descendant;
		// The chain runs upward from the descendant until root or a null parent. Root is always
		// appended last, even when the walk did not reach it.
		while (v != root && v != null) {
			ancestorChain.add(v);
			v = (View) v.getParent();
		}
		ancestorChain.add(root);

		float scale = 1.0f;
		final int count = ancestorChain.size();
		for (int i = 0; i < count; i++) {
			v = ancestorChain.get(i);
			// Every ancestor's scroll is always removed; the descendant's own scroll is removed
			// only when includeRootScroll is set. Each view's transform matrix is then applied,
			// and its offset in its parent is added. With coord (10, 0) and a descendant at left
			// 50 in an unscrolled, untransformed root, the x result is 60.
			if (v != descendant || includeRootScroll) {
				pt[0] -= v.getScrollX();
				pt[1] -= v.getScrollY();
			}

			v.getMatrix().mapPoints(pt);
			pt[0] += v.getLeft();
			pt[1] += v.getTop();
			// Only the X scale is multiplied into the returned value.
			scale *= v.getScaleX();
		}

		coord[0] = Math.round(pt[0]);
		coord[1] = Math.round(pt[1]);
		return scale;
	}

	public static void setCheckBoxPreferenceCheck(final CheckBoxPreference preference, final Boolean check) {
		final androidx.preference.Preference.OnPreferenceChangeListener onPreferenceChangeListener = preference.getOnPreferenceChangeListener();
		// With no listener attached, the value is set directly.
		if (onPreferenceChangeListener == null) {
			preference.setChecked(check);
			return;
		}
		// The listener is detached so that setChecked does not notify it. It is reattached on the
		// calling thread right after the change.
		preference.setOnPreferenceChangeListener(null);
		preference.setChecked(check);
		preference.setOnPreferenceChangeListener(onPreferenceChangeListener);
	}

	public static int pxFromDp(float size, DisplayMetrics metrics) {
		// For example, 8 dp at density 2.75 rounds to 22 px.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, metrics));
	}

	public static void sendCustomAccessibilityEvent(View v, String text) {
		AccessibilityManager accessibilityManager =
				(AccessibilityManager) v.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
		// The event is only built and sent when accessibility is enabled; the view fills it first,
		// and then the text is added.
		if (accessibilityManager.isEnabled()) {
			AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
			v.onInitializeAccessibilityEvent(event);
			event.getText().add(text);
			accessibilityManager.sendAccessibilityEvent(event);
		}
	}

	public static boolean pointInView(View v, float x, float y, float slop) {
		// Coordinates are in the view's own space. With width 100 and slop 10, x is accepted from
		// -10 up to, but not including, 110.
		return x >= -slop && y >= -slop && x < (v.getWidth() + slop) && y < (v.getHeight() + slop);
	}

	@TargetApi(17)
	public static boolean isRtl(Resources res) {
		// The version check runs first because getLayoutDirection needs API 17.
		return (ATLEAST_JB_MR1) &&
				       (res.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
	}

	public static String trim(CharSequence d) {
		if (d == null) {
			return null;
		}
		// A null input returns null.
		return sTrimPattern.matcher(d).replaceAll("$1");
	}

	public static int getNavBarHeight(Resources resources) {
		try {
			// This brand always gets 0. Otherwise the platform dimen is used only when it exists
			// and hasNavBar agrees. Any exception is printed, and the height is 0.
			if (TextUtils.equals("Meizu", Build.BRAND)) {
				return 0;
			}
			int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
			if (resourceId > 0 && hasNavBar(resources)) {
				return resources.getDimensionPixelSize(resourceId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static boolean hasNavBar(Resources resources) {
		int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
		// Starts from the platform config value, false when that resource is missing.
		boolean hasNav = id > 0 ? resources.getBoolean(id) : false;//检查是否有navbar
		if (TextUtils.equals("Meizu", Build.BRAND)) {
			return false;
		}
		try {
			// SystemProperties.get is read through reflection. "1" for qemu.hw.mainkeys forces no
			// nav bar and "0" forces one. Other values or any failure keep the config value.
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method m = c.getMethod("get", String.class);
			String navBarOverride = (String) m.invoke(c, "qemu.hw.mainkeys");
			if ("1".equals(navBarOverride)) {
				hasNav = false;
			} else if ("0".equals(navBarOverride)) {
				hasNav = true;
			}
		} catch (Throwable e) {
		}
		return hasNav;
	}

	/**
	 * The package comes from the explicit component, or else from resolving the intent with
	 * MATCH_DEFAULT_ONLY. Returns true only when that package has FLAG_SYSTEM set; an unresolvable
	 * intent or unknown package gives false.
	 */
	public static boolean isSystemApp(Context context, Intent intent) {
		String pkgName = null;
		PackageManager pm = context.getPackageManager();
		ComponentName cn = intent.getComponent();
		if (null == cn) {
			ResolveInfo info = pm.resolveActivity(intent,
					PackageManager.MATCH_DEFAULT_ONLY);
			if ((null != info) && (null != info.activityInfo)) {
				pkgName = info.activityInfo.packageName;
			}
		} else {
			pkgName = cn.getPackageName();
		}

		if (pkgName != null) {
			try {
				PackageInfo pInfo = pm.getPackageInfo(pkgName, 0);
				if ((null != pInfo) && (null != pInfo.applicationInfo)) {
					if ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
						return true;
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return false;
	}

	/**
	 * The result is cached after the first call, including a false caused by the resource switch
	 * or an exception. Heights above 2300 px count as six inches. Otherwise the diagonal is
	 * computed in inches; 1080x2160 at 400 dpi gives sqrt(2.7² + 5.4²) ≈ 6.04, which passes the
	 * 5.82 threshold.
	 */
	public static boolean isSixInChPhone(Context context) {
		if (sIsSixInchPhone != null) {
			return sIsSixInchPhone;
		}
		boolean result = false;
		if (context.getResources().getBoolean(R.bool.forbidden_load_six_inch_theme)) {
			sIsSixInchPhone = false;
			return false;
		}
		try {
			DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
			int width = displayMetrics.widthPixels;
			int height = displayMetrics.heightPixels;
			double diagonalPixels = 0;
			if (height > 2300) {
				diagonalPixels = 6.0;
			} else {
				diagonalPixels = Math.sqrt(Math.pow((double) width / displayMetrics.xdpi, 2) + Math.pow((double) height /
						                                                                                displayMetrics.ydpi, 2));
			}
			if (diagonalPixels >= 5.82f) {
				result = true;
			}
		} catch (Exception e) {

		}
		sIsSixInchPhone = result;
		return result;

	}

	public static boolean isLauncherAppTarget(Intent launchIntent) {
		// Accepts only an explicit MAIN intent with exactly one category, LAUNCHER, and no data.
		// Its extras must be absent or hold only the "profile" key.
		if (launchIntent != null
				    && Intent.ACTION_MAIN.equals(launchIntent.getAction())
				    && launchIntent.getComponent() != null
				    && launchIntent.getCategories() != null
				    && launchIntent.getCategories().size() == 1
				    && launchIntent.hasCategory(Intent.CATEGORY_LAUNCHER)
				    && TextUtils.isEmpty(launchIntent.getDataString())) {
			BaseBundle bundle = launchIntent.getExtras();
			Set<String> keys = bundle == null ? null : bundle.keySet();
			return keys == null || (keys.size() == 1 && keys.contains("profile"));
		} else {
			return false;
		}
	}

	public static boolean isAllScreenDevice(LauncherApplication app) {
		if (mHasCheckAllScreen) {
			return mIsAllScreenDevice;
		}
		// The checked flag is set before the measurement, so a null WindowManager also caches
		// false.
		mHasCheckAllScreen = true;
		mIsAllScreenDevice = false;
		WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
		if (windowManager != null) {
			Display display = windowManager.getDefaultDisplay();
			Point point = new Point();
			display.getRealSize(point);
			int width = point.x;
			int height = point.y;
			float run;
			float rise;
			// The long side is divided by the short side whatever the orientation: 1080x2160 gives
			// 2.0 and counts, while 1080x1920 gives about 1.78 and does not.
			if (width < height) {
				run = width;
				rise = height;
			} else {
				run = height;
				rise = width;
			}
			// an aspect ratio of at least 1.97 counts as an all-screen device
			float slope = rise / run;
			if (slope >= 1.97f) {
				mIsAllScreenDevice = true;
			}
		}
		return mIsAllScreenDevice;
	}

}
