/*
 * Draws one bitmap through a shared Paint whose colour filter reflects a brightness level and a
 * greyed "ghost" mode, with optional snow or thunder weather effects. setBrightness and
 * setGhostModeEnabled store state and call updateFilter, which rebuilds the Paint's filter;
 * setPressed animates brightness through the "brightness" property, so the animator drives
 * setBrightness each frame. setWeatherIconDrawInfo prepares the snow effect, and draw then picks a
 * snow, thunder or plain path, but only while the WeatherIconController hide flag is 0. The ghost
 * matrix and the brightness filters are static, so all instances share them.
 */
package com.calvofen.launcher;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import com.calvofen.launcher.weatherIcon.IconSnowEffect;
import com.calvofen.launcher.weatherIcon.SnowIconDrawInfo;
import com.calvofen.launcher.weatherIcon.ThunderAnimation;
import com.calvofen.launcher.weatherIcon.ThunderIconDrawInfo;
import com.calvofen.launcher.weatherIcon.WeatherIconController;
import com.calvofen.launcher.weatherIcon.WeatherIconDrawInfo;

/**
 * Drawable which derives all its properties from a bitmap. This allows easy
 * caching and reuse of the bitmap.
 */
public class FastBitmapDrawable extends Drawable {
    static final TimeInterpolator CLICK_FEEDBACK_INTERPOLATOR = new ClickFeedbackInterpolator();

    /**
     * Built lazily on the first ghost-mode update and then reused by every instance.
     */
    private static ColorMatrix sGhostModeMatrix;
    /**
     * Scratch matrix reused by updateFilter; each call overwrites it before use.
     */
    private static final ColorMatrix sTempMatrix = new ColorMatrix();

    /**
     * Brightness filters keyed by brightness value, so each level's filter is created only once
     * across all instances.
     */
    private static final SparseArray<ColorFilter> sCachedBrightnessFilter =
            new SparseArray<ColorFilter>();

    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    private final Bitmap mBitmap;
    private int mBrightness = 0;
    private boolean mGhostModeEnabled = false;
    private boolean mPressed = false;
    private ObjectAnimator mPressedAnimator;
    /**
     * Kept separately because getAlpha returns this value rather than reading it from the Paint.
     */
    private int mAlpha;

    private WeatherIconDrawInfo mWeatherIconDrawInfo = null;
    private IconSnowEffect mIconSnowEffect;

    public FastBitmapDrawable(Bitmap b) {
        // The paint's filter before any change, restored in the thunder branch of draw when
        // brightness is 0 and ghost mode is off.
        normalColorFilter = mPaint.getColorFilter();
        // Per-instance matrix for the thunder colour toggle, kept apart from the shared
        // sTempMatrix.
        cm = new ColorMatrix();
        this.mAlpha = 255;
        mBitmap = b;
        mIconSnowEffect = new IconSnowEffect(LauncherApplication.getInstance());
        // Bounds start at the bitmap's own size, so getMinimumWidth and getMinimumHeight match the
        // intrinsic size until bounds are changed.
        setBounds(0, 0, b.getWidth(), b.getHeight());
    }

    public FastBitmapDrawable() {
        mBitmap = null;
    }

    private void updateFilter() {
        if (mGhostModeEnabled) {
            ColorMatrix cmGhost = sGhostModeMatrix;
            ColorMatrix cm = sTempMatrix;

            if (cmGhost == null) {
                sGhostModeMatrix = cmGhost = new ColorMatrix();
                cmGhost.setSaturation(0);

                // Row-major 4x5 colour matrix: each RGB channel is scaled and gets a fixed offset
                // added, and alpha passes through unchanged.
                float[] arr = new float[]
                {   0.49019608f, 0.00f, 0.00f, 0.00f, 130.0f,
                    0.00f, 0.49019608f, 0.00f, 0.00f, 130.0f,
                    0.00f, 0.00f, 0.49019608f, 0.00f, 130.0f,
                    0.00f, 0.00f, 0.00f, 1.00f,   0.0f};
                cm.set(arr);
                // preConcat applies the scale-and-offset matrix first and the desaturation second.
                cmGhost.preConcat(cm);
            }

            if (mBrightness == 0) {
                mPaint.setColorFilter(new ColorMatrixColorFilter(cmGhost));
            } else {
                // The colour is scaled down while the brightness value is added as an offset,
                // pushing it toward white; e.g. brightness 100 gives percent about 0.608 and adds
                // 100 to each channel.
                float percent = 1f - (mBrightness / 255f);

                cm.setScale(percent, percent, percent, 1f);
                float[] arr = cm.getArray();
                arr[4] = arr[9] = arr[14] = mBrightness;
                // The brightness step runs before the ghost matrix, so the lightened colour is
                // then greyed.
                cm.postConcat(cmGhost);
                mPaint.setColorFilter(new ColorMatrixColorFilter(cm));
            }
        } else {
            if (mBrightness == 0) {
                mPaint.setColorFilter(null);
            } else {
                ColorFilter cf = sCachedBrightnessFilter.get(mBrightness);
                if (cf == null) {
                    // SRC_ATOP paints white only over the bitmap's existing pixels, with opacity
                    // equal to the brightness; e.g. 100 gives ARGB(100, 255, 255, 255).
                    cf = new PorterDuffColorFilter(Color.argb(mBrightness, 255, 255, 255),
                            PorterDuff.Mode.SRC_ATOP);
                    sCachedBrightnessFilter.put(mBrightness, cf);
                }
                mPaint.setColorFilter(cf);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (mBitmap == null || mBitmap.isRecycled()) {
            return;
        }

        WeatherIconDrawInfo drawInfo = mWeatherIconDrawInfo;
        Paint paint = mPaint;
        if (drawInfo != null) {
            // Any nonzero hide flag skips every weather effect and falls through to a plain scaled
            // draw.
            int hideFlag = WeatherIconController.getInstance().getHideFlag();
            if (hideFlag == 0)
            {
                if (drawInfo instanceof SnowIconDrawInfo) {
                    SnowIconDrawInfo snowDrawInfo = (SnowIconDrawInfo)drawInfo;
                    final int left = bounds.left;
                    final int top = bounds.top;
                    final int thick = (int)snowDrawInfo.getThickness();
                    final int upAlpha = snowDrawInfo.getUpAlpha();
                    final int downAlpha = snowDrawInfo.getDownAlpha();
                    // The snow effect does the drawing itself, anchored at the bounds' top-left
                    // corner.
                    mIconSnowEffect.updateSnow(canvas, mBitmap, left, top, paint, thick, upAlpha, downAlpha);
                } else if (drawInfo instanceof ThunderIconDrawInfo) {
                    if (ThunderAnimation.CHANGE_COLOR)
                    {
                        // Each draw flips between the colour-inverting matrix and the identity
                        // matrix, so successive frames alternate between the two.
                        if (!hasChangeColor)
                        {
                            this.cm.set(colorArray);
                            hasChangeColor = true;
                            paint.setColorFilter(new ColorMatrixColorFilter(cm));
                        }
                        else
                        {
                            this.cm.set(resetArray);
                            paint.setColorFilter(new ColorMatrixColorFilter(cm));
                            hasChangeColor = false;
                        }
                    }
                    else
                    {
                        // Outside the toggle, the stored original filter is put back only when
                        // neither brightness nor ghost mode needs a filter and the current filter
                        // is not the static dark overlay.
                        if (mBrightness == 0 && !mGhostModeEnabled
                                && paint.getColorFilter() != mDefultColorFilter) {
                            paint.setColorFilter(normalColorFilter);
                        }
                    }
                    // This path draws at the top-left corner at the bitmap's own size, without
                    // scaling to the bounds as the other paths do.
                    canvas.drawBitmap(mBitmap,bounds.left , bounds.top, paint);
                } else {
                    canvas.drawBitmap(mBitmap, null, bounds, paint);
                }
            } else {
                canvas.drawBitmap(mBitmap, null, bounds, paint);
            }
        } else {
            canvas.drawBitmap(mBitmap, null, bounds, paint);
        }
    }

    @Override
    public final int getAlpha() {
        return mAlpha;
    }

    public final Bitmap getBitmap() {
        return mBitmap;
    }

    public int getBrightness() {
        return mBrightness;
    }

    @Override
    public final int getIntrinsicHeight() {
        return mBitmap.getHeight();
    }

    @Override
    public final int getIntrinsicWidth() {
        return mBitmap.getWidth();
    }

    @Override
    public final int getMinimumHeight() {
        return getBounds().height();
    }

    @Override
    public final int getMinimumWidth() {
        return getBounds().width();
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public final WeatherIconDrawInfo getWeatherIconDrawInfo() {
        return mWeatherIconDrawInfo;
    }

    @Override
    public final void setAlpha(int alpha) {
        mAlpha = alpha;
        mPaint.setAlpha(alpha);
    }

    public void setBrightness(int brightness) {
        if (mBrightness != brightness) {
            mBrightness = brightness;
            // Reached on every animation frame while the press animator runs, because
            // ObjectAnimator calls this setter through the "brightness" property.
            updateFilter();
            invalidateSelf();
        }
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
    }

    @Override
    public final void setFilterBitmap(boolean filterBitmap) {
        mPaint.setFilterBitmap(filterBitmap);
        // Anti-aliasing is switched together with bitmap filtering.
        mPaint.setAntiAlias(filterBitmap);
    }

    public final void setGhostModeEnabled(boolean ghostMode) {
        if (mGhostModeEnabled != ghostMode) {
            mGhostModeEnabled = ghostMode;
            // No invalidateSelf here, so the new filter shows at the next redraw.
            updateFilter();
        }
    }

    public final void setPressed(boolean pressed) {
        if (mPressed != pressed) {
            mPressed = pressed;

            if (pressed) {
                // We are being pressed
                mPressedAnimator = ObjectAnimator.ofInt(this, "brightness", 100).setDuration(2000);
                mPressedAnimator.setInterpolator(CLICK_FEEDBACK_INTERPOLATOR);
                mPressedAnimator.start();
            } else if (mPressedAnimator != null) {
                // We should cancel the pressed animator, and change brightness
                // immediately
                mPressedAnimator.cancel();
                // On release the animation is cancelled and brightness snaps straight back to 0.
                setBrightness(0);
            }
        }

        // Invalidates even when the pressed state did not change.
        invalidateSelf();
    }

    public final void setWeatherIconDrawInfo(WeatherIconDrawInfo drawInfo) {
        mWeatherIconDrawInfo = drawInfo;

        if (mWeatherIconDrawInfo instanceof SnowIconDrawInfo) {
            // A copy is handed to the snow effect and recycled right after the call, so the copy
            // is valid only for the duration of makeSnowBitmap.
            Bitmap bmp = mBitmap.copy(mBitmap.getConfig(), false);
            mIconSnowEffect.makeSnowBitmap(bmp);
            bmp.recycle();
        } else {
            // Any other draw info, or null, clears the snow thickness.
            mIconSnowEffect.resetThickness();
        }
    }

    //We should update drawable's draw info, so the snow drawable can process it.
    public final void updateWeatherIconDrawInfo(WeatherIconDrawInfo drawInfo) {
        if (mWeatherIconDrawInfo != null) {
            // Updates the stored draw info in place; does nothing when no draw info has been set.
            mWeatherIconDrawInfo.updateDrawInfo(drawInfo);
        }
    }

    /**
     * Compared by identity in the thunder branch of draw.
     */
    private static final PorterDuffColorFilter mDefultColorFilter =
            new PorterDuffColorFilter(0x64000000, PorterDuff.Mode.SRC_ATOP);
    private boolean hasChangeColor;
    ColorFilter normalColorFilter;
    ColorMatrix cm;
    /**
     * Inverts RGB: each channel becomes 255 minus its value, while alpha passes through.
     */
    private final float[] colorArray = new float[] {-1.0f, 0.0f, 0.0f, 0.0f, 255.0f, 0.0f, -1.0f,
            0.0f, 0.0f, 255.0f, 0.0f, 0.0f, -1.0f, 0.0f, 255.0f, 0.0f, 0.0f, 0.0f, 1.0f,
            0.0f};
    /**
     * Identity matrix that returns colours to normal on alternate thunder frames.
     */
    private final float[] resetArray = new float[] {1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f,
            0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f,
            0.0f};
}
