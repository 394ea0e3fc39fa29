package unnamed;

import android.util.DisplayMetrics;
import android.view.WindowManager;

/** The display's density scale, read from the window manager's display. */
public final class ScreenMetrics {
    public final float scale;

    public ScreenMetrics(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        this.scale = metrics.density;
    }
}
