package com.calvofen.launcher;

import android.os.Handler;
import android.os.Looper;

/** A one-shot alarm on the main thread: schedule, cancel, and a listener called when it goes off. */
public class DelayedRunner implements Runnable {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ActionCallback mListener;
    private boolean mPending;

    public void setListener(ActionCallback listener) {
        mListener = listener;
    }

    /** Goes off after timeout ms; an earlier schedule is replaced. */
    public void schedule(long timeout) {
        mHandler.removeCallbacks(this);
        mPending = true;
        mHandler.postDelayed(this, timeout);
    }

    public void cancel() {
        mHandler.removeCallbacks(this);
        mPending = false;
    }

    public boolean isPending() {
        return mPending;
    }

    @Override
    public void run() {
        mPending = false;
        if (mListener != null) {
            mListener.onAction(this);
        }
    }
}
