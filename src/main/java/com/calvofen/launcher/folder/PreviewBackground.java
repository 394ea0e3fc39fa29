package com.calvofen.launcher.folder;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.DisplayMetrics;
import android.view.View;

import com.calvofen.launcher.DeviceProfile;

/**
 * The round backing of a folder icon in the clipped preview style: its size and place in the
 * icon, its fill and outline, and the clip its items are drawn in. FolderPreviewStyleClippedProvider
 * uses it through FolderIcon.mBackground.
 */
public class PreviewBackground {
    public int previewSize;
    private int mOffsetX;
    private int mOffsetY;
    private float mStrokeWidth;
    private final Path mPath = new Path();

    /** A circle of the icon size, centred across availableSpace, topPadding down from the top. */
    public void setup(DisplayMetrics dm, DeviceProfile grid, View invalidateDelegate, int availableSpace, int topPadding) {
        previewSize = grid.iconSizePx;
        mOffsetX = (availableSpace - previewSize) / 2;
        mOffsetY = topPadding;
        mStrokeWidth = dm.density;
        mPath.reset();
        mPath.addCircle(mOffsetX + previewSize / 2f, mOffsetY + previewSize / 2f, previewSize / 2f, Path.Direction.CW);
        invalidateDelegate.invalidate();
    }

    /** The backing is never scaled here, so its offset is the base offset. */
    public int getOffsetX() {
        return mOffsetX;
    }

    public int getOffsetY() {
        return mOffsetY;
    }

    public int getBaseOffsetX() {
        return mOffsetX;
    }

    public int getBaseOffsetY() {
        return mOffsetY;
    }

    /** Nothing else (such as the cell layout) draws the backing for the icon here. */
    public boolean drawingDelegated() {
        return false;
    }

    public void drawBackground(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(null);
        paint.setColor(0x66ffffff);
        canvas.drawPath(mPath, paint);
    }

    public void drawBackgroundStroke(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mStrokeWidth);
        paint.setColor(0xccffffff);
        canvas.drawPath(mPath, paint);
    }

    public void clipCanvas(Canvas canvas) {
        canvas.clipPath(mPath);
    }

    /** Clears what the items drew outside the circle, in the layer they were drawn into. */
    public void clipCanvasHardware(Canvas canvas) {
        Path outside = new Path(mPath);
        outside.setFillType(Path.FillType.INVERSE_WINDING);
        Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPath(outside, clear);
    }
}
