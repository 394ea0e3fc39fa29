package com.calvofen.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;


/**
 * The launcher's root view: it holds the workspace and the dock, and the views that float over
 * them (drag views, animating icons) at positions of their own.
 */
public class DragLayer extends FrameLayout {

    private DragController mDragController;

    public DragLayer(Context context) {
        this(context, null);
    }

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMotionEventSplittingEnabled(false);
    }

    public void setDragController(DragController controller) {
        mDragController = controller;
        controller.setDragLayer(this);
    }

    /** While an item is dragged, the touches go to the drag controller. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && handleResizeTouchDown(ev)) {
            return true;
        }
        return (mDragController != null && mDragController.isDragging()) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mCurrentResizeFrame != null) {
            mCurrentResizeFrame.visualizeResizeForDelta((int) ev.getX() - mXDown, (int) ev.getY() - mYDown);
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                mCurrentResizeFrame.commitResize();
                mCurrentResizeFrame = null;
            }
            return true;
        }
        return (mDragController != null && mDragController.onTouchEvent(ev)) || super.onTouchEvent(ev);
    }

    /**
     * Maps coord from the descendant's space into this view's; returns the scale between the two.
     */
    public float getDescendantCoordRelativeToSelf(View descendant, int[] coord) {
        float scale = 1.0f;
        float[] pt = {coord[0], coord[1]};
        descendant.getMatrix().mapPoints(pt);
        scale *= descendant.getScaleX();
        pt[0] += descendant.getLeft();
        pt[1] += descendant.getTop();
        ViewParent viewParent = descendant.getParent();
        while (viewParent instanceof View && viewParent != this) {
            View view = (View) viewParent;
            view.getMatrix().mapPoints(pt);
            scale *= view.getScaleX();
            pt[0] += view.getLeft() - view.getScrollX();
            pt[1] += view.getTop() - view.getScrollY();
            viewParent = view.getParent();
        }
        coord[0] = Math.round(pt[0]);
        coord[1] = Math.round(pt[1]);
        return scale;
    }

    /**
     * The descendant's bounds in this view's space; returns the scale between the two.
     */
    public float getDescendantRectRelativeToSelf(View descendant, Rect r) {
        int[] coord = {0, 0};
        float scale = getDescendantCoordRelativeToSelf(descendant, coord);
        r.set(coord[0], coord[1], (int) (coord[0] + scale * descendant.getMeasuredWidth()),
                (int) (coord[1] + scale * descendant.getMeasuredHeight()));
        return scale;
    }

    /**
     * Moves the drag view onto the child's place, then shows the child in its stead and runs
     * onFinishRunnable. The anchor view is not used.
     */
    public void animateViewIntoPosition(final DragView dragView, final View child, final Runnable onFinishRunnable,
            View anchorView) {
        Rect to = new Rect();
        getDescendantRectRelativeToSelf(child, to);
        if (child.getParent() instanceof ShortcutAndWidgetContainer) {
            // A child just added to a cell is not laid out yet: its place comes from its cell.
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            ((ShortcutAndWidgetContainer) child.getParent()).setupLp(lp);
            int[] coord = {lp.x, lp.y};
            getDescendantCoordRelativeToSelf((View) child.getParent(), coord);
            to.offsetTo(coord[0], coord[1]);
        }
        child.setVisibility(INVISIBLE);
        dragView.animate().x(to.left).y(to.top).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                child.setVisibility(VISIBLE);
                if (dragView.getParent() == DragLayer.this) {
                    removeView(dragView);
                }
                if (onFinishRunnable != null) {
                    onFinishRunnable.run();
                }
            }
        }).start();
    }

    /**
     * Moves the drag view from one rect to another while scaling it and fading it to finalAlpha,
     * then runs onCompleteRunnable. End style 0 takes the drag view away at the end. The anchor
     * view is not used.
     */
    public void animateView(final DragView view, final Rect from, final Rect to, final float finalAlpha,
            final float finalScaleX, final float finalScaleY, int duration, final Interpolator motionInterpolator,
            final Interpolator alphaInterpolator, final Runnable onCompleteRunnable, final int animationEndStyle,
            View anchorView) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                float motion = motionInterpolator.getInterpolation(fraction);
                float alpha = alphaInterpolator.getInterpolation(fraction);
                view.setX(from.left + (to.left - from.left) * motion);
                view.setY(from.top + (to.top - from.top) * motion);
                view.setScaleX(1f + (finalScaleX - 1f) * motion);
                view.setScaleY(1f + (finalScaleY - 1f) * motion);
                view.setAlpha(1f + (finalAlpha - 1f) * alpha);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onCompleteRunnable != null) {
                    onCompleteRunnable.run();
                }
                if (animationEndStyle == 0 && view.getParent() == DragLayer.this) {
                    removeView(view);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof LayoutParams && ((LayoutParams) params).customPosition) {
                LayoutParams lp = (LayoutParams) params;
                // A match-parent child (the open folder) takes the size it was measured to.
                int w = lp.width < 0 ? child.getMeasuredWidth() : lp.width;
                int h = lp.height < 0 ? child.getMeasuredHeight() : lp.height;
                child.layout(lp.x, lp.y, lp.x + w, lp.y + h);
            }
        }
    }

    // Resize frames, added by Workspace$AddResizeFrameRunnable and PhotoFrameWrapView.
    private AppWidgetResizeFrame mResizeFrame;
    private AppWidgetResizeFrame mCurrentResizeFrame;
    private int mXDown, mYDown;

    /** Shows the resize frame around the widget; it replaces any other. */
    public void addResizeFrame(FrameLayout widget, CellLayout cellLayout) {
        clearAllResizeFrames();
        mResizeFrame = new AppWidgetResizeFrame(getContext(), widget, cellLayout, this);
        addView(mResizeFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mResizeFrame.snapToWidget();
    }

    public void clearAllResizeFrames() {
        if (mResizeFrame != null) {
            removeView(mResizeFrame);
            mResizeFrame = null;
        }
    }

    /** A touch on a handle starts resizing; one anywhere else takes the frame away. */
    private boolean handleResizeTouchDown(MotionEvent ev) {
        if (mResizeFrame != null && mResizeFrame.beginResizeIfPointInRegion((int) ev.getX(), (int) ev.getY())) {
            mCurrentResizeFrame = mResizeFrame;
            mXDown = (int) ev.getX();
            mYDown = (int) ev.getY();
            return true;
        }
        clearAllResizeFrames();
        return false;
    }

    /**
     * With customPosition set, the child is laid out at x, y with the given width and height.
     */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public int x;
        public int y;
        public boolean customPosition;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
