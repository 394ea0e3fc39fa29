/*
 * Draws an image view clipped either to a rounded rectangle with smoothly blended corners or to a
 * circle. Each setter updates its field, marks the cached clip path dirty, reapplies the layer
 * type, and invalidates the outline and the view. On the next draw, rebuildPathIfNeeded rebuilds
 * the path once and super.draw is clipped to it. effectiveRadius depends on the current size and
 * feeds the outline provider, the layer choice and the path, so onSizeChanged refreshes all three.
 * With smooth anti-aliasing on, a software layer is used and a bitmap background is first painted
 * through the path with SRC_IN.
 */
package com.welrovan.cmnwidgetsdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.calvofen.launcher.R;

import unnamed.RangeHelpers;
import unnamed.Vector2f;

/*
 * Rounded ImageView with smooth (continuous-curvature) corners, clipped via a Path.
 * - Public API:
 *    smoothImageView.setCornerRadius(8f)
 *    smoothImageView.setCornerSmoothing(0.6f) // 0.0 (rounder) .. 1.0 (smoother)
 *    smoothImageView.setCircleShape()         // circle (ignores radius/smoothing)
 *    smoothImageView.setSmoothAntiAlias(true) // optional software-layer AA for Path clip
 */
@Keep
public final class SmoothImageView extends AppCompatImageView {

    // ---- Defaults & constants ----
    private static final float DEFAULT_CORNER_SMOOTHING = 1.0f;
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    // ---- State ----
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    /**
     * Set on every canvas in draw: it clears no paint flags and adds anti-aliasing and bitmap
     * filtering to everything drawn through that canvas.
     */
    private final PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Cached clip outline, valid only while pathDirty is false; rebuildPathIfNeeded resets and
     * refills this same object rather than allocating a new one.
     */
    private final Path clipPath = new Path();
    /**
     * Filled with 0, 0, width, height by rebuildPathIfNeeded, and reused by draw as the
     * destination rectangle for the background bitmap.
     */
    private final RectF boundsRect = new RectF();
    /**
     * SRC_IN keeps source pixels only where the destination already has coverage, so a bitmap
     * drawn after the path shows only inside it.
     */
    private final PorterDuffXfermode srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    /**
     * Stored as given; effectiveRadius caps it at half the shorter side when it is read.
     */
    private float cornerRadius = 0f;               // px
    private float cornerSmoothing = DEFAULT_CORNER_SMOOTHING; // 0..1
    /**
     * When true, effectiveRadius returns half the shorter side and cornerRadius is ignored; only
     * setCornerRadius clears it.
     */
    private boolean circleShape = false;
    private boolean smoothAntiAlias = false;

    /**
     * Starts true so the first rounded draw builds the path; set again by every geometry setter
     * and by onSizeChanged.
     */
    private boolean pathDirty = true;

    public SmoothImageView(@NonNull Context context) {
        this(context, null, 0);
    }

    public SmoothImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmoothImageView, defStyleAttr, 0);
            try {
                cornerRadius = a.getDimension(R.styleable.SmoothImageView_cornerRadius, 0f);
                // The XML value passes through RangeHelpers.clamp with bounds 0 and 1, as
                // setCornerSmoothing does.
                cornerSmoothing = RangeHelpers.clamp(a.getFloat(R.styleable.SmoothImageView_cornerSmoothing, DEFAULT_CORNER_SMOOTHING), 0f, 1f);
                smoothAntiAlias = a.getBoolean(R.styleable.SmoothImageView_smoothAntiAlias, false);
            } finally {
                // In finally, so the TypedArray is recycled even if reading an attribute throws.
                a.recycle();
            }
        }

        // Before layout the width and height are 0, so effectiveRadius returns 0 and this picks
        // LAYER_TYPE_NONE; onSizeChanged calls it again once the size is known.
        applyLayerType();

        // The outline is the rounded bounds; radius changes call invalidateOutline.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is a plain round rect with the effective radius, not the smooth clip
                // path, and it is recomputed on each invalidateOutline.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), effectiveRadius());
            }
        });
    }

    // ---- Public API ----

    public void setCornerRadius(float radiusPx) {
        // Also runs when circleShape is set, even if the radius is unchanged, so this call turns a
        // circle back into rounded corners.
        if (this.cornerRadius != radiusPx || circleShape) {
            this.cornerRadius = radiusPx;
            this.circleShape = false;
            this.pathDirty = true;
            // The layer type depends on effectiveRadius, which can move between zero and non-zero
            // here.
            applyLayerType();
            invalidateOutline();
            invalidate();
        }
    }

    public void setCornerRadius(int radiusPx) {
        setCornerRadius((float) radiusPx);
    }

    public void setCornerSmoothing(float smoothing) {
        float s = RangeHelpers.clamp(smoothing, 0f, 1f);
        // The comparison happens after clamping, so passing 1.5 when the value is already 1.0
        // changes nothing and triggers no redraw.
        if (cornerSmoothing != s) {
            cornerSmoothing = s;
            pathDirty = true;
            invalidateOutline();
            invalidate();
        }
    }

    public void setCircleShape() {
        if (!circleShape) {
            circleShape = true;
            pathDirty = true;
            applyLayerType();
            invalidateOutline();
            invalidate();
        }
    }

    public void setSmoothAntiAlias(boolean enable) {
        if (smoothAntiAlias != enable) {
            smoothAntiAlias = enable;
            applyLayerType();
            invalidateOutline();
            invalidate();
        }
    }

    // ---- Internals ----

    private void applyLayerType() {
        // A software layer is used only when smooth anti-aliasing is requested and corners are rounded.
        if (smoothAntiAlias && (effectiveRadius() > 0)) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        } else {
            setLayerType(LAYER_TYPE_NONE, null);
        }
    }

    /**
     * Caps the radius to the view size. For a 100x60 view, maxCircle is 30: a circle returns 30,
     * cornerRadius 50 returns 30, and cornerRadius 12 returns 12. An unsized view returns 0, which
     * callers treat as "no rounding".
     */
    public final float effectiveRadius() {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return 0f;
        }
        float maxCircle = Math.min(w, h) / 2f;
        if (circleShape) {
            return maxCircle;
        }
        return Math.min(cornerRadius, maxCircle);
    }



    /**
     * Builds the clip path only when pathDirty is set. It draws four corners, one per
     * appendSmoothCorner call, joined by straight edges, starting on the left edge and going
     * clockwise.
     */
    private void rebuildPathIfNeeded() {
        if (!pathDirty) return;
        boundsRect.set(0, 0, getWidth(), getHeight());
        float radius = effectiveRadius();
        float smoothing = cornerSmoothing;
        clipPath.reset();
        float left = boundsRect.left;
        float right = boundsRect.right;
        float top = boundsRect.top;
        float bottom = boundsRect.bottom;
        // With radius 0 every corner offset is 0, so each quadTo collapses onto the corner point
        // and the path is just the bounds rectangle.
        if (radius <= 0f) {
            // Plain rectangle outline with quadratic corners
            clipPath.reset();
            float cornerTop = top + radius;
            float cornerLeft = left + radius;
            clipPath.moveTo(left, cornerTop);
            clipPath.quadTo(left, top, cornerLeft, top);
            float cornerRight = right - radius;
            clipPath.lineTo(cornerRight, top);
            clipPath.quadTo(right, top, right, cornerTop);
            float cornerBottom = bottom - radius;
            clipPath.lineTo(right, cornerBottom);
            clipPath.quadTo(right, bottom, cornerRight, bottom);
            clipPath.lineTo(cornerLeft, bottom);
            clipPath.quadTo(left, bottom, left, cornerBottom);
            clipPath.close();
        } else {
            // Continuous-curvature corners: each corner blends curve segments into a circular arc
            float halfSize = Math.min(right - left, bottom - top) / 2f;
            float clampedRadius = Math.max(0f, Math.min(radius, halfSize));
            float clampedSmoothing = Math.max(0f, Math.min(1f, smoothing));
            // The farthest a corner's curve may reach along each edge is (1 + smoothing) × radius;
            // for radius 20 and smoothing 0.6 that is 32.
            float maxExtent = (clampedSmoothing + 1f) * clampedRadius;
            float usedSmoothing = 0f;
            float extent;
            if (clampedRadius > 0f) {
                // Smoothing is reduced when the extent would pass halfSize. For a 100x60 view with
                // radius 20 and smoothing 0.6, halfSize is 30, maxSmoothing is 30/20 − 1 = 0.5, so
                // usedSmoothing is 0.5 and extent is min(32, 30) = 30.
                float maxSmoothing = halfSize / clampedRadius - 1f;
                usedSmoothing = clampedSmoothing > maxSmoothing ? Math.max(0f, maxSmoothing) : clampedSmoothing;
                extent = Math.min(maxExtent, halfSize);
            } else {
                extent = 0f;
            }
            // Smoothing takes angle away from the 90-degree circular arc: 0 keeps a full quarter
            // arc, 0.5 leaves 45 degrees, and 1 leaves none.
            float arcAngle = (1f - usedSmoothing) * 90f;
            double arcDegrees = arcAngle;
            double arcSin = Math.sin(Math.toRadians(arcDegrees / 2.0));
            double radiusValue = clampedRadius;
            // With smoothing 0 (arc 90) this is √2 · sin 45° · r = r, and tangentLength below is
            // tan(0) · r = 0, so both handles are 0.
            float arcChord = (float) (Math.sqrt(2.0) * (arcSin * radiusValue));
            float tangentLength = (float) (Math.tan(Math.toRadians((90.0 - arcDegrees) / 2.0) / 2.0) * radiusValue);
            double smoothingAngle = Math.toRadians(usedSmoothing * 45.0);
            float handleX = (float) (Math.cos(smoothingAngle) * tangentLength);
            float handleY = (float) (Math.tan(smoothingAngle) * handleX);
            // The part of the extent not covered by the arc chord and handles is split into
            // thirds. With smoothing 0 it is (r − r − 0 − 0)/3 = 0, leaving a plain circular
            // corner. In the 0.5 example it is (30 − 10.82 − 3.68 − 1.52)/3 ≈ 4.66, and
            // doubleSegment ≈ 9.32.
            float segment = (extent - arcChord - handleX - handleY) / 3f;
            float doubleSegment = segment * 2f;
            // One set of corner measurements is shared by all four appendSmoothCorner calls; only
            // the centre, angle and control points differ per corner.
            Vector2f corner = new Vector2f(doubleSegment, segment, handleX, handleY, extent, clampedRadius, arcAngle);

            float leftTopY = top + extent;
            clipPath.moveTo(left, leftTopY);
            float centerLeft = left + clampedRadius;
            float centerTop = top + clampedRadius;
            float leftCtrlY1 = leftTopY - doubleSegment;
            float leftCtrlY2 = leftCtrlY1 - segment;
            float topLeftX = left + extent;
            float topCtrlX1 = topLeftX - doubleSegment;
            float topCtrlX2 = topCtrlX1 - segment;
            // Top-left corner: its control points step up the left edge from the start point, then
            // along the top edge, ending at (left + extent, top).
            RangeHelpers.appendSmoothCorner(clipPath, corner, centerLeft, centerTop, 225f, left, leftCtrlY1, left, leftCtrlY2, left + handleY, leftCtrlY2 - handleX, topCtrlX2, top, topCtrlX1, top, topLeftX, top);
            float topRightX = right - extent;
            clipPath.lineTo(topRightX, top);
            float centerRight = right - clampedRadius;
            float topRightCtrlX1 = topRightX + doubleSegment;
            float topRightCtrlX2 = topRightCtrlX1 + segment;
            // Top-right corner: it reuses the left-side y values because the vertical offsets from
            // the top are the same on both sides.
            RangeHelpers.appendSmoothCorner(clipPath, corner, centerRight, centerTop, 315f, topRightCtrlX1, top, topRightCtrlX2, top, topRightCtrlX2 + handleX, top + handleY, right, leftCtrlY2, right, leftCtrlY1, right, leftTopY);
            float rightBottomY = bottom - extent;
            clipPath.lineTo(right, rightBottomY);
            float bottomCtrlY1 = rightBottomY + doubleSegment;
            float bottomCtrlY2 = bottomCtrlY1 + segment;
            float centerBottom = bottom - clampedRadius;
            // Bottom-right corner: it reuses the top-right x values, mirrored vertically from the
            // bottom.
            RangeHelpers.appendSmoothCorner(clipPath, corner, centerRight, centerBottom, 45f, right, bottomCtrlY1, right, bottomCtrlY2, right - handleY, bottomCtrlY2 + handleX, topRightCtrlX2, bottom, topRightCtrlX1, bottom, topRightX, bottom);
            clipPath.lineTo(topLeftX, bottom);
            // Bottom-left corner: it reuses the top-left x values, then the line below returns to
            // the start point.
            RangeHelpers.appendSmoothCorner(clipPath, corner, centerLeft, centerBottom, 135f, topCtrlX1, bottom, topCtrlX2, bottom, topCtrlX2 - handleX, bottom - handleY, left, bottomCtrlY2, left, bottomCtrlY1, left, rightBottomY);
            clipPath.lineTo(left, leftTopY);
            clipPath.close();
        }
        // Cleared only at the end, so a later size or setter change marks the path for rebuilding
        // again.
        pathDirty = false;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size changes effectiveRadius and the bounds, so the path, the layer type and the
        // outline all need refreshing.
        pathDirty = true;
        applyLayerType();
        invalidateOutline();
    }

    /**
     * Clips the normal drawing to the smooth path whenever the effective radius is positive.
     */
    @Override
    public void draw(Canvas canvas) {
        // Ensure filtering for better downscaling
        canvas.setDrawFilter(drawFilter);

        // Zero radius covers the unsized view and a cornerRadius of 0; nothing is clipped and the
        // path is not rebuilt.
        float r = effectiveRadius();
        if (r <= 0) {
            super.draw(canvas); // rectangular
            return;
        }
        rebuildPathIfNeeded();


        Drawable previewBackgroundDrawable = getBackground();
        if (smoothAntiAlias) {
            if (previewBackgroundDrawable instanceof BitmapDrawable) {
                Bitmap previewBackgroundBitmap = ((BitmapDrawable) previewBackgroundDrawable).getBitmap();

                // reset clears any earlier xfermode; a default paint is an opaque fill, so the
                // path is drawn as a coverage mask for the SRC_IN bitmap.
                pathPaint.reset();
                canvas.drawPath(clipPath, pathPaint);
                pathPaint.setXfermode(srcInXfermode);
                if(previewBackgroundBitmap != null){
                    // The bitmap is stretched into boundsRect, which rebuildPathIfNeeded has just
                    // set to the current bounds.
                    canvas.drawBitmap(previewBackgroundBitmap, null, boundsRect, pathPaint);
                }
                pathPaint.setXfermode(null);


                // After the masked background, the normal view drawing is still done under the
                // clip.
                int saveCount = canvas.save();
                canvas.clipPath(clipPath);
                super.draw(canvas);
                canvas.restoreToCount(saveCount);

            }else{
                int saveCount = canvas.save();
                canvas.clipPath(clipPath);
                super.draw(canvas);
                canvas.restoreToCount(saveCount);
            }
        } else {
            int saveCount = canvas.save();
            canvas.clipPath(clipPath);
            super.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * Bitmap backgrounds get filtering and anti-aliasing turned on before they are stored.
     */
    @Override
    public void setBackground(@Nullable Drawable background) {
        Drawable previewBackgroundDrawable = background;
        if (previewBackgroundDrawable instanceof BitmapDrawable) {
            ((BitmapDrawable) previewBackgroundDrawable).setFilterBitmap(true);
            ((BitmapDrawable) previewBackgroundDrawable).setAntiAlias(true);
        }
        super.setBackground(previewBackgroundDrawable);
    }

    /**
     * Image bitmaps get the same filtering and anti-aliasing as backgrounds before being handed to
     * the superclass.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        Drawable previewBackgroundDrawable = drawable;
        if (previewBackgroundDrawable instanceof BitmapDrawable) {
            ((BitmapDrawable) previewBackgroundDrawable).setFilterBitmap(true);
            ((BitmapDrawable) previewBackgroundDrawable).setAntiAlias(true);
        }
        super.setImageDrawable(drawable);
    }


}
