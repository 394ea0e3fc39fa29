/*
 * Window helper that, when immersive is turned on, clears one window flag, adds another and calls
 * setFlag(16). Turning it off only calls clearFlag(16) and leaves the window flags unchanged.
 */
package unnamed;

import android.view.Window;

public final class WindowTransparencyHelper extends LightStatusBarWindow {

    public WindowTransparencyHelper(Window window, WindowInsetsListener listener) {
        super(window, listener);
    }

    @Override
    public final void setImmersive(boolean immersive) {
        if (immersive) {
            Window window = this.window;
            window.clearFlags(134217728);
            window.addFlags(Integer.MIN_VALUE);
            setFlag(16);
        } else {
            clearFlag(16);
        }
    }
}
