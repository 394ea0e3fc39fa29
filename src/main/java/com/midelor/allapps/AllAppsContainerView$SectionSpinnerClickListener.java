/*
 * Opens or closes the section spinner popup, anchored to the clicked view, after closing whichever
 * of the floating menu and bottom menu is open.
 */
package com.midelor.allapps;

import android.view.View;

import com.material.widget.FloatingActionMenu;

class AllAppsContainerView$SectionSpinnerClickListener implements View.OnClickListener {

    public final AllAppsContainerView container;

    public AllAppsContainerView$SectionSpinnerClickListener(AllAppsContainerView container) {
        super();
        this.container = container;
    }

    @Override
    public final void onClick(View v) {

        if (container.floatingMenu != null && container.floatingMenu.opened) container.floatingMenu.close();
        if (container.bottomMenu != null && container.bottomMenu.opened) container.bottomMenu.close();

        container.sectionSpinner.togglePopup(v);
        container.launcherCallbacks.getClass();

    }
}
