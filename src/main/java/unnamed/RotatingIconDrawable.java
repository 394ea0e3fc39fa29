/*
 * The owned ValueAnimator writes progress on each frame and invalidates, and draw turns the chosen
 * icon by an angle proportional to that progress. Bounds, alpha and colour filter go to both
 * icons, so either one can be drawn at any frame.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

/**
 * A button icon that turns by {@code rotation} degrees as its progress goes from 0 (closed) to
 * {@code openProgress}. With a second drawable, that one is shown once the icon is half open.
 */
public class RotatingIconDrawable extends Drawable {
    public final Drawable icon;
    public final Drawable openIcon;
    public float rotation;
    public float progress;
    public float openProgress = 1.0f;
    public TimeInterpolator openInterpolator = new OvershootInterpolator();
    public TimeInterpolator closeInterpolator = new DecelerateInterpolator();
    public final ValueAnimator animator = new ValueAnimator();

    public RotatingIconDrawable(Drawable icon, Drawable openIcon) {
        this.icon = icon;
        this.openIcon = openIcon;
        // Callers must animate float values, since getAnimatedValue is cast to float here; each
        // update stores the value and asks for a redraw.
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidateSelf();
        });
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (icon != null) icon.setBounds(bounds);
        if (openIcon != null) openIcon.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        // Without a base icon, -1 reports no intrinsic size.
        return icon != null ? icon.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return icon != null ? icon.getIntrinsicHeight() : -1;
    }

    @Override
    public void draw(Canvas canvas) {
        // The test is strictly greater than half: with openProgress 1, progress 0.5 still shows
        // icon and 0.6 shows openIcon.
        Drawable shown = openIcon != null && progress > openProgress / 2 ? openIcon : icon;
        if (shown == null) return;
        Rect b = getBounds();
        int save = canvas.save();
        // The angle is linear: rotation 45 at progress 0.5 of openProgress 1 turns the canvas 22.5
        // degrees about the centre. An overshoot past openProgress turns it further, and
        // restoreToCount undoes only this turn.
        canvas.rotate(rotation * progress / openProgress, b.exactCenterX(), b.exactCenterY());
        shown.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        if (icon != null) icon.setAlpha(alpha);
        if (openIcon != null) openIcon.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (icon != null) icon.setColorFilter(colorFilter);
        if (openIcon != null) openIcon.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
