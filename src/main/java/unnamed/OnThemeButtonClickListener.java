package unnamed;

import android.view.View;

/**
 * Click on a theme screen's download button; action is the button's state (0 download, 2 apply).
 */
public interface OnThemeButtonClickListener {
    void onThemeButtonClick(View view, int action);
}
