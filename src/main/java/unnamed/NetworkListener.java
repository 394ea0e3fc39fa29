package unnamed;

import com.midelor.util.NetworkChangeListener;

/** Refreshes a quick-settings panel's Wi-Fi and data toggles when the network changes. */
public final class NetworkListener implements NetworkChangeListener {
    public final QuickSettingsToggleView view;

    public NetworkListener(QuickSettingsToggleView view) {
        this.view = view;
    }

    @Override
    public void onNetworkChanged() {
        view.post(() -> ToggleStateTask.refresh(view));
    }
}
