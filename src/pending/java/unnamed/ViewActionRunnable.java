package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class ViewActionRunnable implements Runnable {
    public final int action;
    public final View view;

    /**
     * action 0 requests layout, 1 shows the soft keyboard for view, and any other value passes
     * view to an ironSource SDK internal (a stand-in here).
     */
    public ViewActionRunnable(View view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                int i = BottomAppBar.u0;
                view.requestLayout();
                return;
            case 1:
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            default:
                IronSourceHelper.sdkInternal(view);
        }
    }
}
