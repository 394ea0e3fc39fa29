/*
 * Runnable that acts on a Material SearchView according to a fixed kind. Kind 0 focuses the edit
 * view and shows the soft keyboard, kind 1 calls the view's k method, and any other kind clears
 * focus and hides the keyboard. Both keyboard paths try an insets controller first, but only when
 * searchView.z is true. Otherwise they fall back to InputMethodManager.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.search.SearchView;

public final class SearchViewAction implements Runnable {
    public final int kind;
    public final SearchView searchView;

    public SearchViewAction(SearchView searchView, int kind) {
        this.kind = kind;
        this.searchView = searchView;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SearchView searchView = this.searchView;
                View editText = searchView.j;
                // The accessibility event is sent only if focus was actually taken.
                if (editText.requestFocus()) {
                    editText.sendAccessibilityEvent(8);
                }
                if (searchView.z) {
                    ImeController insetsController = ViewCompatCache.getInsetsController(editText);
                    if (insetsController != null) {
                        insetsController.controller.show(8);
                        return;
                    }
                }
                ((InputMethodManager) AndroidCompat.getSystemServiceCompat(editText.getContext(), InputMethodManager.class)).showSoftInput(editText, 1);
                return;
            case 1:
                this.searchView.k();
                return;
            default:
                SearchView searchView2 = this.searchView;
                View editText2 = searchView2.j;
                editText2.clearFocus();
                // Focus moves to t when it is present, so the cleared edit view does not take
                // focus back.
                View view = searchView2.t;
                if (view != null) {
                    view.requestFocus();
                }
                if (searchView2.z) {
                    ImeController insetsController2 = ViewCompatCache.getInsetsController(editText2);
                    if (insetsController2 != null) {
                        insetsController2.controller.hide(8);
                        return;
                    }
                }
                InputMethodManager inputMethodManager = (InputMethodManager) AndroidCompat.getSystemServiceCompat(editText2.getContext(), InputMethodManager.class);
                // Unlike the show path, this path checks the service for null and simply returns
                // without it.
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(editText2.getWindowToken(), 0);
                    return;
                }
                return;
        }
    }
}
