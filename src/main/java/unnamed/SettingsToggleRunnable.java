/*
 * Runs one of two deferred UI actions chosen by mode: mode 0 shows or hides a view, and any other
 * mode treats the view as a quick settings toggle and changes Wi-Fi. The view, mode and visible
 * flag are fixed at construction, so each instance always repeats the same action.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;

import com.midelor.util.Utilities;

public final class SettingsToggleRunnable implements Runnable {
    public final int mode;
    public final View view;
    public final boolean visible;

    public SettingsToggleRunnable(View view, int mode, boolean visible) {
        this.mode = mode;
        this.view = view;
        this.visible = visible;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        boolean visible = this.visible;
        View view = this.view;
        switch (mode) {
            case 0:
                // The preview surface (PreviewGLSurfaceView) is shown or hidden through View.setVisibility.
                view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                return;
            default:
                // Any mode other than 0 needs the view to be a QuickSettingsToggleView, or this
                // cast throws.
                Context context = ((QuickSettingsToggleView) view).context;
                // The target Wi-Fi state is the inverse of visible, so visible true means
                // setWifiEnabled(false).
                boolean connect = !visible;
                boolean isAndroid10OrLater = Utilities.isAndroid10OrLater;
                // From Android 10 on, ordinary apps can no longer switch Wi-Fi, so the Wi-Fi
                // settings screen is opened instead. NEW_TASK lets a non-activity context start
                // it, and a failed start is only logged.
                if (isAndroid10OrLater) {
                    Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }

                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                wifiManager.setWifiEnabled(connect);

                return;
        }
    }
}
