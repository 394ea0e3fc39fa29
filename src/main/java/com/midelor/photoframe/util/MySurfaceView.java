/*
 * Shows one bitmap through a single Matrix that every operation edits: reset fits it, pinches
 * scale it around the fingers' focus, and one-finger moves translate it. setImageUri decodes the
 * photo and resets. onSizeChanged resets again once the view has a size, and onDraw paints the
 * bitmap through the matrix. getSurfaceViewBitmap renders the whole view into a new bitmap, so the
 * result matches what the user sees.
 */
package com.midelor.photoframe.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.InputStream;

/**
 * The photo under the frame mask: drag moves it, pinch zooms it; it starts centred and covering
 * the view. getSurfaceViewBitmap gives what the view shows, at the view's size.
 */
public class MySurfaceView extends View {
    /** Told of changes to the photo's place; the screens add no callbacks. */
    public interface ModifyMySurfaceViewListener {
    }

    private Bitmap photo;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;
    public ModifyMySurfaceViewListener listener;

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Each scale step multiplies the current zoom, so successive zooms add up instead
                // of replacing one another.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    public void setModifyMySurfaceViewListener(ModifyMySurfaceViewListener listener) {
        this.listener = listener;
    }

    /** A null or unreadable uri leaves the view empty. */
    public void setImageUri(Uri uri) {
        this.photo = null;
        if (uri != null) {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                this.photo = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        reset();
    }

    /** Back to the start: centred, scaled to cover the view. */
    public void reset() {
        this.matrix.reset();
        // Before layout the size is zero and the matrix stays the identity. onSizeChanged repeats
        // this step once a size is known.
        if (this.photo != null && getWidth() > 0 && getHeight() > 0) {
            // The larger ratio makes the photo cover both dimensions. A 400 by 400 photo in a 1000
            // by 500 view scales by max(2.5, 1.25) = 2.5 to 1000 by 1000, then moves by (0, -250)
            // to centre it, which crops 250 at the top and 250 at the bottom.
            float scale = Math.max((float) getWidth() / this.photo.getWidth(), (float) getHeight() / this.photo.getHeight());
            this.matrix.postScale(scale, scale);
            this.matrix.postTranslate((getWidth() - this.photo.getWidth() * scale) / 2f, (getHeight() - this.photo.getHeight() * scale) / 2f);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.photo != null) {
            canvas.drawBitmap(this.photo, this.matrix, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, so a pinch can start at any time.
        this.scaleDetector.onTouchEvent(event);
        // A drag needs exactly one pointer and no active pinch, so the fingers do not also move
        // the photo while it is being zoomed.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !this.scaleDetector.isInProgress()) {
            this.matrix.postTranslate(event.getX() - this.lastX, event.getY() - this.lastY);
            invalidate();
        }
        // When the first pointer lifts, positions are taken from pointer 1 so the next drag step
        // does not jump. Otherwise pointer 0 is tracked, and recording it on the down event sets
        // the origin for the first move.
        int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        this.lastX = event.getX(index);
        this.lastY = event.getY(index);
        return true;
    }

    /** Null before the view has a size. */
    public Bitmap getSurfaceViewBitmap() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // draw paints the background as well as the photo. The caller receives a new ARGB_8888
        // bitmap.
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
