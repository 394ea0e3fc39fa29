package unnamed;

import android.view.MotionEvent;

/** Runs on a wallpaper engine's GL thread with a copy of a touch event, and recycles the copy. */
public final class ContentLoadTask implements Runnable {
    public final ParallaxWallpaperEngine engine;
    public final MotionEvent event;

    public ContentLoadTask(ParallaxWallpaperEngine engine, MotionEvent event) {
        this.engine = engine;
        this.event = event;
    }

    @Override
    public void run() {
        // The layers take no touch input; the copy only has to be given back.
        event.recycle();
    }
}
