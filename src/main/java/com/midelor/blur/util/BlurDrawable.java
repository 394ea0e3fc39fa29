/*
 * Draws a translucent tint over its bounds, light or dark according to a shared preference, with
 * rounded corners when a radius is set. The constructor sets up the paints, loads the dark-mode
 * flag and registers for preference changes. A change to dark_mode swaps the tint and the fill
 * paint's blend mode, and any other key only requests a redraw. A wallpaper provider supplies the
 * context for preferences and notifies through onWallpaperChanged, which reloads the flag. Drawing
 * happens only while the alpha last given to setAlpha is exactly 255.
 */
package com.midelor.blur.util;

import android.app.WallpaperManager;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;

import com.midelor.util.Utilities;

import unnamed.Logger;
import unnamed.LoggerHolder;

public class BlurDrawable extends Drawable implements SharedPreferences.OnSharedPreferenceChangeListener, BlurWallpaperProvider.Listener {
    public final Paint fillPaint;
    public final Paint srcInPaint;
    public final Paint srcAtopPaint;

    public final Paint bgPaint;

    public final RectF bounds = new RectF();

    /**
     * The light tint is white at 0x33 alpha and the dark tint is black at 0x50 alpha; alpha is
     * what getAlpha reports, whatever setAlpha received.
     */
    public final int lightColor = 0x33FFFFFF;
    public final int darkColor = 0x50000000;
    public final int alpha = 0xFF;

    // Set from setAlpha; draw() does nothing unless the alpha is 255.
    public boolean fullyOpaque = true;

    public final BlurWallpaperProvider wallpaperProvider;
    public final SharedPreferences preferences;

    /**
     * Corner radius for the tinted shape; zero or less draws a plain rectangle.
     */
    public float radius;
    public boolean darkMode;
    /**
     * darkMode picks the tint. pendingDarkMode holds the latest dark_mode value seen and equals
     * darkMode except while onSharedPreferenceChanged holds a change back.
     */
    public boolean pendingDarkMode;

    public BlurDrawable(BlurWallpaperProvider wallpaperProvider, float radius) {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        srcInPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        srcAtopPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

        new Paint(Paint.ANTI_ALIAS_FLAG);
        new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        new Canvas();

        this.wallpaperProvider = wallpaperProvider;
        // Runs while preferences is still null, so it takes the branch that gives fillPaint its
        // light colour; the second call below then loads the dark-mode flags.
        updatePaints();
        preferences = PreferenceManager.getDefaultSharedPreferences(wallpaperProvider.context);
        updatePaints();
        try {
            // Registration failures are ignored, and the drawable then sees no preference changes.
            preferences.registerOnSharedPreferenceChangeListener(this);
        } catch (Exception e) { }

        this.radius = radius;
        int blurRadius = wallpaperProvider.defaultBlurRadius;
    }

    @Override
    public final void draw(Canvas canvas) {
        // Nothing is drawn unless the alpha set through setAlpha is 255.
        if (!fullyOpaque) {
            return;
        }

        Bitmap wallpaperBitmap = wallpaperProvider.wallpaperBitmap;
        if ((wallpaperBitmap == null ? wallpaperProvider.fallbackBitmap : wallpaperBitmap) != null
                && !Utilities.featureFlagR) {
            WallpaperManager wallpaperManager = wallpaperProvider.wallpaperManager;
            if (wallpaperManager != null) {
                wallpaperManager.getWallpaperInfo();
            }
        }

        bounds.isEmpty();
        // Bounds are rebuilt at the local origin from the drawable's width and height, so the
        // shape ignores the drawable's left and top offsets.
        bounds.set(0, 0, getBounds().width(), getBounds().height());
        drawColor(canvas);
    }

    private void drawColor(final Canvas canvas) {

        // Only bgPaint is filled here, with its colour taken from darkMode on each draw.
        final int color = darkMode ? darkColor : lightColor;
        bgPaint.setColor(color);

        if (radius > 0) {
            canvas.drawPath(resetPath(bounds, radius), bgPaint);
        } else {
            canvas.drawRect(bounds, bgPaint);
        }
    }

    public final Path path = new Path();
    public final Rect padding = new Rect();
    /**
     * Reuses one Path field, so the returned object is rewritten on the next call and must not be
     * kept.
     */
    private Path resetPath(final RectF bounds, final float radius) {
        path.reset();
        Logger logger = LoggerHolder.logger;
        logger.tag("com.midelor.blur.util.BlurDrawable");
        logger.debug("resetPath: radius=%s", radius);
        path.reset();
        // Example: width 400 with padding 20 and 20 gives overScan 360, left 0 - 0.5 * (360 - 400)
        // = 20 and right 380.
        float overScan = bounds.width() - padding.left - padding.right;
        float boundsWidth = bounds.width();
        float boundsHeight = bounds.height();
        // Center the content width (bounds minus padding) horizontally within the bounds.
        float left = bounds.left - 0.5f * (overScan - boundsWidth);
        float top = bounds.top;
        float right = left + overScan;
        float bottom = bounds.bottom;

        // Clamp the corner radius to half of the shorter side.
        float effectiveRadius = Math.min(radius, Math.min(overScan, boundsHeight) / 2);
        logger.tag("com.midelor.blur.util.BlurDrawable");
        logger.debug("resetPath: radius=%s, effectiveRadius=%s", radius, effectiveRadius);

        // With radius 30 and height 48 in that example, the corners become min(30, min(360, 48) /
        // 2) = 24.
        path.addRoundRect(
            left, top, right, bottom,
            effectiveRadius, effectiveRadius,
                Path.Direction.CW);
        return path;
    }

    @Override
    public final void setAlpha(int i) {
        // Any alpha other than 255, even 254, turns drawing off entirely rather than fading it.
        fullyOpaque = (i == 255) ? true : false;
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) { }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final int getAlpha() {
        // Always reports 255, regardless of setAlpha.
        return alpha;
    }

    /**
     * With preferences present, this loads both dark-mode flags from the dark_mode preference. The
     * fill colour is set only while preferences is still null.
     */
    public final void updatePaints() {

        if (preferences != null) {
            darkMode = preferences.getBoolean("dark_mode", false);
            pendingDarkMode = darkMode;
        } else {
            fillPaint.setColor(0x3EFFFFFF);
        }

        // Resets the blend mode to SCREEN on every call, even after a dark-mode change has set
        // OVERLAY.
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
    
        srcInPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        srcAtopPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        switch (key) {
            case "dark_mode":
                // Reads through the preferences field rather than the sharedPreferences argument.
                final boolean darkMode = preferences.getBoolean(key, false);
                
                // Within this class both flags are always set equal together, so this branch
                // applies only when they were made to differ from outside.
                if (this.darkMode != pendingDarkMode) {
                    // A change is already pending; only record the latest value.
                    pendingDarkMode = darkMode;
                    return;
                }
                
                pendingDarkMode = darkMode;

                this.darkMode = darkMode;
                // Dark mode pairs the dark tint with OVERLAY and light mode pairs the light tint
                // with SCREEN on fillPaint; the return skips the shared redraw below.
                final int color = darkMode ? darkColor : lightColor;
                fillPaint.setXfermode(new PorterDuffXfermode(
                        darkMode ? PorterDuff.Mode.OVERLAY : PorterDuff.Mode.SCREEN
                ));
                fillPaint.setColor(color);
                invalidateSelf();
                return;
            case "preference_blur_folder":
                preferences.getBoolean(key, false);
                break;
            case "preference_blur_search":
            case "preference_blur_widget":
            case "preference_blur_dock":
                preferences.getBoolean(key, true);
                break;
            default:
                break;
        }
        // Every key other than dark_mode, known or not, ends here and only requests a redraw.
        invalidateSelf();
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        // Any Throwable from the base class is swallowed, so the caller sees no error.
        try {
            super.setBounds(left, top, right, bottom);
        } catch (Throwable t) { }
    }

    @Override
    public final void onWallpaperChanged() {
        // Reloads the dark-mode flags through updatePaints before requesting a redraw.
        updatePaints();
        // Notify the system that the drawable needs to be redrawn
        invalidateSelf();
    }

    public interface OnColorModeChange {}

    public interface OffsetUpdate {}
}
