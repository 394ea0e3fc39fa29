/*
 * Draws an image clipped to a rounded rectangle whose corners are quadratic curves. onDraw builds
 * the clip path on first use and reuses it until setRadius marks it dirty. A global flag in
 * Utilities switches off all clipping, so the view then draws like a plain ImageView.
 */
package com.welrovan.lib.theme.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.midelor.util.Utilities;

import theme.Dimens;

public class RoundRectImageView extends ImageView {
    private boolean clipEnabled;
    /**
     * Cached outline in view coordinates, rebuilt only when pathDirty is set or it is still null.
     */
    Path clipPath;
    /**
     * A nonzero value replaces all four per-corner radii when the path is built.
     */
    private int cornerRadius;
    int topLeftRadius;
    int topRightRadius;
    int bottomRightRadius;
    int bottomLeftRadius;
    private boolean pathDirty;

    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.clipEnabled = false;
        this.cornerRadius = 14;
        this.pathDirty = false;
        // The corners get 14 here, before cornerRadius is overwritten from resources, so they keep
        // 14 and apply only if cornerRadius later becomes 0.
        this.topLeftRadius = this.cornerRadius;
        this.topRightRadius = this.cornerRadius;
        this.bottomRightRadius = this.cornerRadius;
        this.bottomLeftRadius = this.cornerRadius;
        this.cornerRadius = (int) context.getResources().getDimension(Dimens.cornerRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!Utilities.ROUND_CORNERS_ENABLED) {
            super.onDraw(canvas);
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int dwidth = drawable.getIntrinsicWidth();
            int dheight = drawable.getIntrinsicHeight();
            // An image with a zero intrinsic width or height is not drawn at all.
            if (dwidth != 0 && dheight != 0) {
                Matrix drawMatrix = getImageMatrix();
                // With no matrix and no padding the drawable is drawn directly, without the
                // rounded clip.
                if (drawMatrix != null || getPaddingTop() != 0 || getPaddingLeft() != 0) {
                    // Restoring to this count undoes the clip, translation and matrix together.
                    int saveCount = canvas.getSaveCount();
                    canvas.save();
                    if (this.pathDirty || this.clipPath == null) {
                        int topLeftRadius = this.topLeftRadius;
                        int topRightRadius = this.topRightRadius;
                        // The bottom-right corner uses its own radius unless one radius is set.
                        int bottomRightRadius = this.bottomRightRadius;
                        int bottomLeftRadius = this.bottomLeftRadius;
                        if (this.cornerRadius != 0) {
                            topLeftRadius = this.cornerRadius;
                            bottomRightRadius = this.cornerRadius;
                            bottomLeftRadius = this.cornerRadius;
                            topRightRadius = this.cornerRadius;
                        }
                        this.clipPath = new Path();
                        int w = getWidth();
                        int h = getHeight();
                        this.clipPath.reset();
                        // Each corner is a curve whose control point is the corner itself. For
                        // w=100, h=60, r=14 the path runs (14,0) to (0,14), (0,46) to (14,60),
                        // (86,60) to (100,46), (100,14) to (86,0).
                        this.clipPath.moveTo((float) topLeftRadius, 0.0f);
                        this.clipPath.quadTo(0.0f, 0.0f, 0.0f, (float) topLeftRadius);
                        this.clipPath.lineTo(0.0f, (float) (h - bottomLeftRadius));
                        this.clipPath.quadTo(0.0f, (float) h, (float) bottomLeftRadius, (float) h);
                        this.clipPath.lineTo((float) (w - bottomRightRadius), (float) h);
                        this.clipPath.quadTo((float) w, (float) h, (float) w, (float) (h - bottomRightRadius));
                        this.clipPath.lineTo((float) w, (float) topRightRadius);
                        this.clipPath.quadTo((float) w, 0.0f, (float) (w - topRightRadius), 0.0f);
                        this.clipPath.lineTo((float) topLeftRadius, 0.0f);
                        this.clipPath.close();
                        this.pathDirty = false;
                    }
                    canvas.clipPath(this.clipPath);
                    // The clip is applied before this translation, so it covers the whole view,
                    // padding included.
                    canvas.translate((float) getPaddingLeft(), (float) getPaddingTop());
                    if (drawMatrix != null) {
                        canvas.concat(drawMatrix);
                    }
                    drawable.draw(canvas);
                    canvas.restoreToCount(saveCount);
                } else {
                    drawable.draw(canvas);
                }
            }
        }
    }

    /**
     * No redraw is requested here, so the new radius shows on the next draw. A radius of 0 falls
     * back to the per-corner values.
     */
    public void setRadius(int radius) {
        this.cornerRadius = radius;
        this.pathDirty = true;
    }
}
