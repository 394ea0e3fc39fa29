/*
 * Background loop that drives frame rendering for a LiveEffectSurfaceView. It runs until the
 * view's surface is no longer alive or stopped is set. While no render is pending it notifies and
 * then waits on the view's lock; once a render is pending it calls waitForFrameInterval and loops
 * again.
 */
package unnamed;

import com.tortadex.lite.LiveEffectSurfaceView;

public final class RenderThread extends Thread {
    public final LiveEffectSurfaceView surfaceView;
    /**
     * Read only at the top of each loop pass, so setting it while the thread waits takes effect
     * only after a pending render is found and handled.
     */
    public boolean stopped;

    public RenderThread(LiveEffectSurfaceView liveEffectSurfaceView) {
        super();
        this.surfaceView = liveEffectSurfaceView;
    }

    @Override
    public final void run() {
        super.run();
        while (true) {
            LiveEffectSurfaceView liveEffectSurfaceView = this.surfaceView;
            if (!liveEffectSurfaceView.surfaceAlive || this.stopped) {
                return;
            }
            while (!liveEffectSurfaceView.renderPending) {
                synchronized (liveEffectSurfaceView.lock) {
                    try {
                        // Wakes one thread waiting on the lock before this one waits.
                        this.surfaceView.lock.notify();
                        // Rechecked while holding the lock, after the unlocked check in the loop
                        // condition.
                        if (!liveEffectSurfaceView.renderPending) {
                            this.surfaceView.lock.wait();
                        }
                    } catch (InterruptedException e) {
                        // An interrupt is only logged; the loop rechecks renderPending and waits
                        // again.
                        e.printStackTrace();
                    }
                }
                liveEffectSurfaceView = this.surfaceView;
            }
            LiveEffectSurfaceView.waitForFrameInterval(liveEffectSurfaceView);
        }
    }

}
