package com.calvofen.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.appwidget.AppWidgetHostView;
import android.view.View;
import android.widget.FrameLayout;

import com.weather.widget.LauncherLOWidgetHostView;

/**
 * The frame with four handles that DragLayer.addResizeFrame shows around a dropped widget (one of
 * the launcher's own, a LauncherLOWidgetHostView, or a system one, an AppWidgetHostView): a drag
 * on a handle changes the widget's span in its CellLayout, over free cells only, and stores it.
 * DragLayer.addResizeFrame is called from Workspace$AddResizeFrameRunnable and PhotoFrameWrapView.
 */
public class AppWidgetResizeFrame extends View {
    private final FrameLayout mWidgetView;
    private final CellLayout mCellLayout;
    private final DragLayer mDragLayer;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The widget's bounds in the drag layer, and the handle radius around them. */
    private final Rect mWidgetRect = new Rect();
    private final int mHandle;
    private boolean mLeft, mRight, mTop, mBottom;
    private int mDeltaX, mDeltaY;

    public AppWidgetResizeFrame(Context context, FrameLayout widgetView, CellLayout cellLayout,
            DragLayer dragLayer) {
        super(context);
        mWidgetView = widgetView;
        mCellLayout = cellLayout;
        mDragLayer = dragLayer;
        mHandle = (int) (12 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(mHandle / 4f);
    }

    public FrameLayout getWidgetView() {
        return mWidgetView;
    }

    /** Lays the frame over the widget's cells, plus room for the handles. */
    public void snapToWidget() {
        CellLayout.LayoutParams cell = (CellLayout.LayoutParams) mWidgetView.getLayoutParams();
        int[] p = {0, 0};
        mDragLayer.getDescendantCoordRelativeToSelf(mCellLayout.getShortcutsAndWidgets(), p);
        int w = mCellLayout.getCellWidth(), h = mCellLayout.getCellHeight();
        mWidgetRect.set(p[0] + cell.cellX * w, p[1] + cell.cellY * h, p[0] + (cell.cellX + cell.cellHSpan) * w,
                p[1] + (cell.cellY + cell.cellVSpan) * h);
        DragLayer.LayoutParams lp = (DragLayer.LayoutParams) getLayoutParams();
        lp.customPosition = true;
        lp.x = mWidgetRect.left - mHandle;
        lp.y = mWidgetRect.top - mHandle;
        lp.width = mWidgetRect.width() + 2 * mHandle;
        lp.height = mWidgetRect.height() + 2 * mHandle;
        mDeltaX = mDeltaY = 0;
        requestLayout();
        invalidate();
    }

    /** A touch (drag layer coordinates) on a handle starts a resize with that handle. */
    public boolean beginResizeIfPointInRegion(int x, int y) {
        Rect r = mWidgetRect;
        boolean midX = Math.abs(x - r.centerX()) < 2 * mHandle;
        boolean midY = Math.abs(y - r.centerY()) < 2 * mHandle;
        mLeft = midY && Math.abs(x - r.left) < 2 * mHandle;
        mRight = midY && Math.abs(x - r.right) < 2 * mHandle;
        mTop = midX && Math.abs(y - r.top) < 2 * mHandle;
        mBottom = midX && Math.abs(y - r.bottom) < 2 * mHandle;
        return mLeft || mRight || mTop || mBottom;
    }

    /** The dragged edge follows the finger. */
    public void visualizeResizeForDelta(int deltaX, int deltaY) {
        mDeltaX = mLeft || mRight ? deltaX : 0;
        mDeltaY = mTop || mBottom ? deltaY : 0;
        invalidate();
    }

    /**
     * The finger lifted: the edge moves by the whole cells dragged when the widget keeps at least
     * its minimum span and the new cells are free; the new cell and span are stored.
     */
    public void commitResize() {
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) mWidgetView.getLayoutParams();
        int dx = Math.round(mDeltaX / (float) mCellLayout.getCellWidth());
        int dy = Math.round(mDeltaY / (float) mCellLayout.getCellHeight());
        int cellX = lp.cellX + (mLeft ? dx : 0);
        int cellY = lp.cellY + (mTop ? dy : 0);
        int spanX = lp.cellHSpan + (mLeft ? -dx : mRight ? dx : 0);
        int spanY = lp.cellVSpan + (mTop ? -dy : mBottom ? dy : 0);
        LauncherAppWidgetInfo info = (LauncherAppWidgetInfo) mWidgetView.getTag();
        Point min;
        if (mWidgetView instanceof AppWidgetHostView) {
            LauncherAppWidgetProviderInfo provider = LauncherAppWidgetProviderInfo.fromProviderInfo(getContext(),
                    ((AppWidgetHostView) mWidgetView).getAppWidgetInfo());
            min = new Point(provider.minSpanX, provider.minSpanY);
        } else {
            min = LauncherLOWidgetHost.getLOWidgetMinSpan(Launcher.getLOWidgetKind(info.providerName));
        }
        if ((dx != 0 || dy != 0) && spanX >= Math.min(min.x, lp.cellHSpan) && spanY >= Math.min(min.y, lp.cellVSpan)
                && cellX >= 0 && cellY >= 0 && cellX + spanX <= mCellLayout.getCountX()
                && cellY + spanY <= mCellLayout.getCountY()) {
            mCellLayout.markCellsAsUnoccupiedForView(mWidgetView);
            if (mCellLayout.isAreaFree(cellX, cellY, spanX, spanY)) {
                lp.cellX = info.cellX = cellX;
                lp.cellY = info.cellY = cellY;
                lp.cellHSpan = info.spanX = spanX;
                lp.cellVSpan = info.spanY = spanY;
                LauncherModel.updateItemInDatabase(getContext(), info);
                if (mWidgetView instanceof LauncherLOWidgetHostView) {
                    ((LauncherLOWidgetHostView) mWidgetView).sizeChange();
                } else {
                    // A system widget is told its new size in dp.
                    float density = getResources().getDisplayMetrics().density;
                    int w = (int) (spanX * mCellLayout.getCellWidth() / density);
                    int h = (int) (spanY * mCellLayout.getCellHeight() / density);
                    ((AppWidgetHostView) mWidgetView).updateAppWidgetSize(null, w, h, w, h);
                }
            }
            mCellLayout.markCellsAsOccupiedForView(mWidgetView);
        }
        snapToWidget();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float l = mHandle + (mLeft ? mDeltaX : 0), t = mHandle + (mTop ? mDeltaY : 0);
        float r = getWidth() - mHandle + (mRight ? mDeltaX : 0), b = getHeight() - mHandle + (mBottom ? mDeltaY : 0);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(l, t, r, b, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(l, (t + b) / 2, mHandle, mPaint);
        canvas.drawCircle(r, (t + b) / 2, mHandle, mPaint);
        canvas.drawCircle((l + r) / 2, t, mHandle, mPaint);
        canvas.drawCircle((l + r) / 2, b, mHandle, mPaint);
    }
}
