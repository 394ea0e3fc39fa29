package com.calvofen.launcher.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A shove: two fingers dragged up or down together. It begins once both have moved past the touch
 * slop the same way and ends when a finger lifts or the touch is cancelled.
 */
public class ShoveGestureDetector {

    public interface OnShoveGestureListener {
        void onShoveBegin(ShoveGestureDetector detector);

        void onShoveEnd(ShoveGestureDetector detector);
    }

    private final OnShoveGestureListener mListener;
    private final int mTouchSlop;
    private float mStartY0;
    private float mStartY1;
    private float mDeltaY;
    private boolean mInProgress;

    public ShoveGestureDetector(Context context, OnShoveGestureListener listener) {
        mListener = listener;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** How far the first finger has moved down since the second went down; negative is up. */
    public float getDeltaY() {
        return mDeltaY;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    mStartY0 = event.getY(0);
                    mStartY1 = event.getY(1);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 2) {
                    float dy0 = event.getY(0) - mStartY0;
                    float dy1 = event.getY(1) - mStartY1;
                    mDeltaY = dy0;
                    if (!mInProgress && Math.abs(dy0) > mTouchSlop && Math.abs(dy1) > mTouchSlop && dy0 * dy1 > 0) {
                        mInProgress = true;
                        mListener.onShoveBegin(this);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mInProgress) {
                    mInProgress = false;
                    mListener.onShoveEnd(this);
                }
                break;
        }
        return mInProgress;
    }
}
