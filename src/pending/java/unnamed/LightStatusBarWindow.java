package unnamed;

import android.view.Window;

public class LightStatusBarWindow extends td6 {
    @Override
    public final boolean i() {
        // 8192 = SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        return (e.getDecorView().getSystemUiVisibility() & 8192) != 0;
    }

    @Override
    public final void m(boolean light) {
        // Window flags are changed only when turning light on. Turning it off clears just the 8192
        // bit and leaves those flags set.
        if (light) {
            Window window = this.e;
            // clear FLAG_TRANSLUCENT_STATUS, set FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            q(8192);
            return;
        }
        r(8192);
    }

    public LightStatusBarWindow(Window window, je2 controller) {
        super(window, controller);
    }
}
