/*
 * Re-applies the navigation bar inset as extra bottom padding on every insets pass.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/** Keeps the view's own bottom padding and adds the navigation bar's height below it. */
public final class InsetPaddingListener implements OnApplyWindowInsetsListener {
    private final int bottomPadding;

    public InsetPaddingListener(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        int nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        // The base comes from the constructor, not the view's current padding, so repeated passes
        // don't add up; a base of 16 with a 48 px bar gives 64.
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottomPadding + nav);
        return insets;
    }
}
