/*
 * Hides the activity's loading layout, then shows a short toast built by formatting a string
 * resource with the exception's message. The mode picks which of two format resources is used, and
 * run() must be called on the UI thread because it changes views.
 */
package unnamed;

import android.view.View;

import com.example.ramdomwallpapertest.Activity.MainActivity;
import com.midelor.util.ToastUtil;

public final class ErrorToastRunnable implements Runnable {
    public final MainActivity activity;
    public final Exception error;
    public final int mode;

    public ErrorToastRunnable(MainActivity mainActivity, Exception error, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
        this.error = error;
    }

    @Override
    public final void run() {
        Exception e = this.error;
        MainActivity mainActivity = this.activity;
        // Mode 0 uses the first format resource; every other mode value falls to the default
        // branch and uses the second, so unknown modes still hide the loading layout and show a
        // toast.
        switch (this.mode) {
            case 0:
                mainActivity.loadingLayout.setVisibility(View.GONE);
                String message = e.getMessage();
                ToastUtil.makeToastByText(mainActivity, 0, String.format(mainActivity.getString(2131952549), message)).show();
                return;
            default:
                mainActivity.loadingLayout.setVisibility(View.GONE);
                ToastUtil.makeToastByText(mainActivity, 0, String.format(mainActivity.getString(2131953002), e.getMessage())).show();
                return;
        }
    }
}
