package unnamed;

import android.view.View;

/**
 * Receives the insets together with the view's initial padding and returns the insets to pass on.
 */
public interface InsetsListener {
    ViewInsets onApplyWindowInsets2(View v, ViewInsets insets,
                                    PaddingState initialPadding);
}
