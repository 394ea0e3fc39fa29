/*
 * Builds a loading dialog in code for an activity: a horizontal row holding a spinner and an empty
 * text view. The dialog is created but not shown here, and the text view is kept as payload so the
 * message can be filled in later.
 */
package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A cancelable loading dialog (spinner and text) and the activity that owns it. */
public final class LoadingDialogHolder {
    public final Object holder;
    public final Object dialog;
    public final Object payload;

    public LoadingDialogHolder(Activity activity) {
        this.holder = activity;
        LinearLayout content = new LinearLayout(activity);
        // 24 dp converted to pixels and truncated; at density 3.0 this gives 72.
        int pad = (int) (24 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        content.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setPadding(pad, 0, 0, 0);
        content.addView(text);
        LoadingDialog loading = new LoadingDialog(activity, 0);
        loading.setView(content);
        loading.setCancelable(true);
        this.dialog = loading;
        this.payload = text;
    }
}
