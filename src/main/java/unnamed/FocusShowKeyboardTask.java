/*
 * Moves input focus to a view and then opens the soft keyboard for it, in two runs of this task:
 * kind 0 requests focus and posts a kind 1 copy to the view's queue, and any other kind asks the
 * input method service to show the keyboard.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class FocusShowKeyboardTask implements Runnable {

    /**
     * Chooses the step: 0 focuses the view, and any other value shows the keyboard.
     */
    public final int kind;
    public final View view;

    public FocusShowKeyboardTask(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final View view = this.view;
                view.requestFocus();
                // show the keyboard once the focus change has been handled
                view.post(new FocusShowKeyboardTask(view,1));
                break;
            }
            default:
                final View view = this.view;
                InputMethodManager inputMethodManager =
                        (InputMethodManager) 
                                AndroidCompat.getSystemServiceCompat(view.getContext(),
                                        InputMethodManager.class);
            inputMethodManager.showSoftInput(view, 1);
                break;
        }
    }
}
