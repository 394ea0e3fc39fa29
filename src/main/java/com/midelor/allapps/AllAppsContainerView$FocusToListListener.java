/*
 * Passes focus on to the drawer's recycler view whenever the watched view gains it; losing focus,
 * or a missing recycler, does nothing.
 */
package com.midelor.allapps;

import android.view.View;

class AllAppsContainerView$FocusToListListener implements View.OnFocusChangeListener {

    public final AllAppsContainerView container;

    public AllAppsContainerView$FocusToListListener(AllAppsContainerView container) {
        super();
        this.container = container;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && container.recyclerView != null) {
            container.recyclerView.requestFocus();
        }
    }
}
