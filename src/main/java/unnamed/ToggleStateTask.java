/*
 * Checks Wi-Fi and mobile-data connectivity on a pool thread, then selects the view's Wi-Fi toggle
 * and data layout on the main thread to match. Calls start from refresh, which builds a fresh task
 * each time.
 */
package unnamed;

import android.os.AsyncTask;

import com.midelor.util.NetworkUtil;

import java.lang.ref.WeakReference;

/**
 * Reads whether Wi-Fi and mobile data are connected off the main thread, then marks the panel's
 * two toggles.
 */
public final class ToggleStateTask extends AsyncTask<Void, Void, Void> {
    public boolean wifiEnabled;
    public boolean dataEnabled;
    /**
     * A weak reference lets the view be collected while the check runs; if it is gone, the results
     * are dropped.
     */
    public WeakReference<QuickSettingsToggleView> viewRef;

    static void refresh(QuickSettingsToggleView view) {
        ToggleStateTask task = new ToggleStateTask();
        task.viewRef = new WeakReference<>(view);
        // The thread pool lets this run alongside other AsyncTasks instead of queuing behind them
        // on the default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        wifiEnabled = NetworkUtil.isWifiConnected();
        dataEnabled = NetworkUtil.isMobileConnected();
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        QuickSettingsToggleView view = viewRef.get();
        if (view != null) {
            view.wifiToggle.setSelected(wifiEnabled);
            view.dataUsageLayout.setSelected(dataEnabled);
        }
    }
}
