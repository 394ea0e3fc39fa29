/*
 * Applies a visibility change either to a preview GL surface or to a wallpaper picker window. Mode
 * 0 toggles the surface view. Any other mode treats the target as the activity: visible hides the
 * overlay, and not visible clears a window flag bit.
 */
package unnamed;

import android.view.KeyEvent;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.lib.parallax.wallpaper.PreviewGLSurfaceView;

public final class VisibilityRunnable implements Runnable {
    public final int mode;
    public final boolean visible;
    public final KeyEvent.Callback target;

    public VisibilityRunnable(KeyEvent.Callback instance, boolean visible, int mode) {
        this.mode = mode;
        this.target = instance;
        this.visible = visible;
    }

    @Override
    public final void run() {
        int i = this.mode;
        int i2 = 4;
        KeyEvent.Callback callback = this.target;
        boolean z = this.visible;
        switch (i) {
            case 0:
                PreviewGLSurfaceView surfaceView = (PreviewGLSurfaceView) callback;
                // Visibility 0 is VISIBLE. Otherwise 4, INVISIBLE, hides the view but keeps its
                // layout space.
                if (z) {
                    i2 = 0;
                }
                surfaceView.setVisibility(i2);
                return;
            default:
                WallpaperPickerActivity activity = (WallpaperPickerActivity) callback;
                if (!z) {
                    if (z) {
                        i2 = 1048576;
                    } else {
                        i2 = 0;
                    }
                    // In this branch visible is false, so the wanted bit is 0. setFlags with mask
                    // 1048576 runs only when that bit is set, and clears it.
                    if (i2 != (activity.getWindow().getAttributes().flags & 1048576)) {
                        activity.getWindow().setFlags(i2, 1048576);
                        return;
                    }
                    return;
                }
                // When visible, only the overlay is hidden and the window flags are left alone.
                activity.overlayView.setVisibility(4);
                return;
        }
    }
}
