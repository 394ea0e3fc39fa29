package com.midelor.allapps;

import android.view.View;

class AllAppsContainerView$2 implements View.OnFocusChangeListener {

    public final AllAppsContainerView container;

    public AllAppsContainerView$2(AllAppsContainerView container) {
        super();
        this.container = container;
    }

    /**
     * Passes focus on to the app list whenever this view gains it. Losing focus is ignored.
     */
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && container.recyclerView != null) {
            container.recyclerView.requestFocus();
        }
    }
}
