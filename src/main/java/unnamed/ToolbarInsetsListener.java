/*
 * Forwards each insets dispatch on a view to ToolbarActivity.applyInsets, together with the flag
 * and activity fixed at construction.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.midelor.ToolbarActivity;

/** Passes the window insets of a ToolbarActivity's root to ToolbarActivity.applyInsets. */
public final class ToolbarInsetsListener implements OnApplyWindowInsetsListener {
    private final boolean applyNavPadding;
    private final ToolbarActivity activity;

    public ToolbarInsetsListener(boolean applyNavPadding, ToolbarActivity activity) {
        this.applyNavPadding = applyNavPadding;
        this.activity = activity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        ToolbarActivity.applyInsets(applyNavPadding, activity, v, insets);
        // Returning the insets unchanged leaves them unconsumed, so they still reach the view's
        // children.
        return insets;
    }
}
