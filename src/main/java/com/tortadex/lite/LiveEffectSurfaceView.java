/*
 * Older SurfaceView that runs a RenderThread tied to the lifetime of its surface. surfaceCreated
 * starts a new named thread, surfaceDestroyed sets that thread's stopped flag, and
 * waitForFrameInterval paces frames at about one per 25 ms.
 */
package com.tortadex.lite;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import unnamed.EffectConfig;
import unnamed.OnRequestIconLocationListener;
import unnamed.RenderThread;

@Deprecated
public class LiveEffectSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * renderPending is written under this lock.
     */
    public final Object lock = new Object();
    public boolean renderPending;
    public RenderThread renderThread;
    public boolean surfaceAlive;

    public LiveEffectSurfaceView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LiveEffectSurfaceView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        SurfaceHolder holder = getHolder();
        this.holder = holder;
        holder.addCallback(this);
        setZOrderOnTop(false);
        setZOrderMediaOverlay(true);
        // Translucent, so the surface does not hide content beneath it.
        this.holder.setFormat(PixelFormat.TRANSLUCENT);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public final int frameIntervalMs = 25;
    public final SurfaceHolder holder;
    private long frameStartMillis;

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Each surface gets a fresh thread. The static threadId numbers threads across all
        // instances, so the names run surface_thread 1, 2 and so on.
        this.surfaceAlive = true;
        RenderThread renderThread = new RenderThread(this);
        this.renderThread = renderThread;
        renderThread.setName("surface_thread " + threadId);
        this.renderThread.start();
        threadId = threadId + 1;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        this.surfaceAlive = false;
        RenderThread renderThread = this.renderThread;
        if (renderThread != null) {
            // The thread is only flagged, not joined, so this can return while it is still
            // running.
            renderThread.stopped = true;
        }
    }

    public void setLiveEffectItem(EffectConfig effectConfig) {
        // Whatever the config, pending rendering is cleared while the surface exists, and the view
        // is hidden.
        if (this.surfaceAlive) {
            synchronized (this.lock) {
                this.renderPending = false;
            }
        }
        setVisibility(View.GONE);
    }

    public void setOnRequestIconLocationListener(OnRequestIconLocationListener onRequestIconLocationListener) {
    }

    /**
     * Sleeps for what remains of frameIntervalMs. Elapsed time is measured from when the previous
     * call returned, so drawing time counts toward the interval. Exceptions, interruption included,
     * are swallowed.
     */
    public static void waitForFrameInterval(LiveEffectSurfaceView liveEffectSurfaceView) {
        try {
            long currentTimeMillis = SystemClock.uptimeMillis();
            // Example: frameStartMillis starts at 0, so on the first call the gap is large and
            // there is no sleep. With 10 ms since the last return it sleeps 15 ms, and at 30 ms it
            // does not sleep.
            long currentTimeMillis2 = currentTimeMillis - liveEffectSurfaceView.frameStartMillis;
            int i = liveEffectSurfaceView.frameIntervalMs;
            if (currentTimeMillis2 <= i) {
                long max = Math.max(0, i - currentTimeMillis2);
                if (max > 0) {
                    Thread.sleep(max);
                }
            }
        } catch (Exception unused) {
        } catch (Throwable t) {
            synchronized (liveEffectSurfaceView.holder) {
            }
            throw t;
        }
        synchronized (liveEffectSurfaceView.holder) {
        }
        liveEffectSurfaceView.frameStartMillis = SystemClock.uptimeMillis();
    }

    public static int threadId = 1;
}
