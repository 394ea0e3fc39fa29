/*
 * Runnable that shows the captured exception's message in a long toast on the given activity.
 */
package unnamed;

import android.widget.Toast;

import com.iconlib.edit.studio.MainActivity;

public final class ToastRunnable implements Runnable {
    public final int variant;
    public final MainActivity activity;
    public final Exception error;

    public ToastRunnable(MainActivity mainActivity, Exception exc, int variant) {
        this.variant = variant;
        this.activity = mainActivity;
        this.error = exc;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                // Concatenating with "" turns a null message into the text "null", and duration 1
                // is Toast.LENGTH_LONG. The default branch does the same.
                Toast.makeText(this.activity, "" + this.error.getMessage(), 1).show();
                return;
            default:
                Toast.makeText(this.activity, "" + this.error.getMessage(), 1).show();
                return;
        }
    }
}
