/*
 * Draws a rounded-rectangle backdrop behind a FrameLayout's children, in one of three modes chosen
 * by what setBackgroundDrawable last stored. With no stored drawable, dispatchDraw fills the
 * rounded path with a gradient before the children are drawn. A BitmapDrawable is kept off the
 * view's own background and drawn in draw() through the path as a mask, with the view on a
 * software layer. Any other drawable becomes the real background, and the canvas is clipped to the
 * path. Both draw methods reuse the shared paint, path and rect, so setBackgroundDrawable(null)
 * must restore the paint state that draw() resets.
 */
package com.calvofen.launcher.widget.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvofen.launcher.R;

import unnamed.BooleanCompare;

public class OSWidgetContainer extends FrameLayout {

    /**
     * Null selects the gradient mode; otherwise this holds the drawable last passed to
     * setBackgroundDrawable, which decides how draw() rounds the corners.
     */
    private Drawable backgroundDrawable;
    /**
     * Corner radius in pixels, read once from the widget_corner dimension.
     */
    int radius;

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    PaintFlagsDrawFilter paintFlagsDrawFilter;
    PorterDuffXfermode porterDuffXfermode;
    final RectF drawRoundRect = new RectF();
    final Path path = new Path();
    /**
     * Built on the first gradient draw from the size and colours at that moment and then reused,
     * so later size or colour changes do not rebuild it.
     */
    LinearGradient gradient;
    private int startColor = Color.RED;
    private int endColor = Color.YELLOW;

    public OSWidgetContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OSWidgetContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        radius = getResources().getDimensionPixelSize(R.dimen.widget_corner);

        // Once draw() installs it, this adds anti-aliasing and bitmap filtering to everything
        // drawn on the canvas.
        paintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // SRC_IN keeps source pixels only where the destination already has alpha, which is how
        // the bitmap is cut to the rounded path.
        porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Any exception while painting is swallowed, so a failing frame skips the rest of its
        // drawing instead of propagating.
        try {
            if (backgroundDrawable == null) {
                final Paint paint = this.paint;
                if (gradient == null) {
                    // x stays at the centre for both ends, so the gradient runs vertically from
                    // startColor at the top to endColor at the bottom, and CLAMP holds the end
                    // colours beyond that range.
                    gradient = new LinearGradient(getWidth() / (float) 2, 0, getWidth() / (float) 2, getHeight(),
                            startColor,
                            endColor,
                            Shader.TileMode.CLAMP);
                    paint.setShader(gradient);
                }
                drawRoundRect.top = 0;
                drawRoundRect.left = 0;
                drawRoundRect.right = getWidth();
                drawRoundRect.bottom = getHeight();
                BooleanCompare.buildRoundRectPath(path, drawRoundRect, radius);
                canvas.drawPath(path, paint);
            }
            super.dispatchDraw(canvas);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        if (backgroundDrawable != null) {
            RectF drawRoundRect = this.drawRoundRect;
            drawRoundRect.top = 0;
            drawRoundRect.left = 0;
            drawRoundRect.right = getWidth();
            drawRoundRect.bottom = getHeight();
            Paint paint = this.paint;
            // Clears any shader and xfermode left from earlier frames, so the mask path is drawn
            // as a plain opaque fill.
            paint.reset();
            canvas.setDrawFilter(paintFlagsDrawFilter);
            float radius = this.radius;
            Path path = this.path;
            BooleanCompare.buildRoundRectPath(path, drawRoundRect, radius);
            // The path is drawn first to mark the rounded area, then the bitmap is drawn with
            // SRC_IN so only its pixels inside that area remain. The software layer set in
            // setBackgroundDrawable gives this view its own offscreen buffer to composite against.
            if (backgroundDrawable instanceof BitmapDrawable) {
                canvas.drawPath(path, paint);
                paint.setXfermode(porterDuffXfermode);

                Bitmap bitmap = ((BitmapDrawable) backgroundDrawable).getBitmap();
                canvas.drawBitmap(bitmap, null, drawRoundRect, paint);
                super.draw(canvas);
            } else {
                // Non-bitmap backgrounds are the real view background, so clipping before
                // super.draw rounds both the background and the children.
                canvas.clipPath(path);
                super.draw(canvas);
            }
        } else {
            super.draw(canvas);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // Clears the view's own background first, so a BitmapDrawable is painted only by draw()
        // and not a second time with square corners.
        super.setBackgroundDrawable(null);
        if (background != null) {
            if (background instanceof BitmapDrawable) {
                // A ViewGroup without a background skips draw() unless this flag is cleared.
                setWillNotDraw(false);
                backgroundDrawable = background;
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } else {
                backgroundDrawable = background;
                super.setBackgroundDrawable(background);
            }
        } else {
            backgroundDrawable = null;
            // Undo what draw() did to the paint so the gradient path is painted normally again.
            paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            paint.setXfermode(null);
            paint.setShader(gradient);
            setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

}
