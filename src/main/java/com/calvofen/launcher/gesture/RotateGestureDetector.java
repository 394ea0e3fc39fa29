package com.calvofen.launcher.gesture;

import android.view.MotionEvent;

/**
 * A two-finger rotate gesture, handed to the onRotateBegin/onRotateEnd callbacks. It begins once the
 * line between the two fingers has turned more than BEGIN_DEGREES and ends when a finger lifts or
 * the touch is cancelled; getRotation is positive for a clockwise turn.
 */
public class RotateGestureDetector {

    public interface OnRotateGestureListener {
        void onRotateBegin(RotateGestureDetector detector);

        void onRotateEnd(RotateGestureDetector detector);
    }

    private static final float BEGIN_DEGREES = 15f;

    private final OnRotateGestureListener mListener;
    private float mStartAngle;
    private float mRotation;
    private boolean mTracking;
    private boolean mInProgress;

    public RotateGestureDetector(OnRotateGestureListener listener) {
        mListener = listener;
    }

    /** Degrees the fingers have turned since the second one went down, clockwise positive. */
    public float getRotation() {
        return mRotation;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    mStartAngle = angle(event);
                    mRotation = 0f;
                    mTracking = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTracking && event.getPointerCount() >= 2) {
                    float turn = angle(event) - mStartAngle;
                    mRotation = turn > 180f ? turn - 360f : turn < -180f ? turn + 360f : turn;
                    if (!mInProgress && Math.abs(mRotation) > BEGIN_DEGREES) {
                        mInProgress = true;
                        mListener.onRotateBegin(this);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracking = false;
                if (mInProgress) {
                    mInProgress = false;
                    mListener.onRotateEnd(this);
                }
                break;
        }
        return mInProgress;
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
