package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

/** Shows the screen brightness on a quick-settings panel whenever the setting changes. */
public final class BrightnessObserver extends ContentObserver {
    public final QuickSettingsToggleView view;

    public BrightnessObserver(QuickSettingsToggleView view, Handler handler) {
        super(handler);
        this.view = view;
    }

    @Override
    public void onChange(boolean selfChange) {
        QuickSettingsToggleView.applyBrightness(view, LauncherUtils.getScreenBrightness(view.context));
    }
}
