/*
 * Reads and sets the light status bar look through the decor view's system UI visibility flag.
 * Turning it on also changes window flags so the window draws the status bar background itself.
 */
package unnamed;

import android.view.Window;

import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class LightStatusBarWindow extends WindowInsetsControllerCompat.Impl20 {
    @Override
    public final boolean isAppearanceLightStatusBars() {
        // 8192 = SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        return (mWindow.getDecorView().getSystemUiVisibility() & 8192) != 0;
    }

    @Override
    public final void setAppearanceLightStatusBars(boolean light) {
        if (light) {
            Window window = this.mWindow;
            // clear FLAG_TRANSLUCENT_STATUS, set FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            setSystemUiFlag(8192);
            return;
        }
        // Turning light off only clears the UI flag, and the window flags set above stay as they
        // are.
        unsetSystemUiFlag(8192);
    }

    public LightStatusBarWindow(Window window, SoftwareKeyboardControllerCompat controller) {
        super(window, controller);
    }
}
