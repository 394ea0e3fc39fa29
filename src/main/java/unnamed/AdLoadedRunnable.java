package unnamed;

import com.calvofen.launcher.theme.GeometryFragment;
import com.midelor.IconCache;

/**
 * Runs one of several small jobs, chosen by kind, on its target.
 */
public final class AdLoadedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public AdLoadedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 24:
                // Posted to the UI thread by GeometryFragment.refreshWallpaperCache once the
                // preview cache is replaced (written from that caller).
                GeometryFragment.notifyAdapterChanged((GeometryFragment) target);
                break;
            case 25: {
                // Posted on the icon cache's worker after the theme refresh: once it runs, the
                // cache is set up and getCacheEntry stops waiting.
                IconCache iconCache = (IconCache) target;
                iconCache.initialized = true;
                iconCache.initLatch.countDown();
                break;
            }
        }
    }
}
