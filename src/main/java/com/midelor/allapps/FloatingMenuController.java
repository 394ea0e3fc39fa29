/*
 * Listens to the all-apps list's scrolling to show the floating action button near the top of the
 * list and hide it further down. It also dispatches clicks from the floating menu's buttons. It
 * shares fab, menu, the fabShown flag and the two runnables with the show and hide runnables,
 * which cancel each other through the menu view's queue. fab must be set before either runnable
 * runs, because both animate it.
 */
package com.midelor.allapps;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.BaseRecyclerViewFastScrollBar;
import com.midelor.R;
import com.midelor.prefs.PrefHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.material.widget.FloatingActionMenu;

public class FloatingMenuController extends RecyclerView.OnScrollListener
        implements View.OnClickListener,
        BaseRecyclerViewFastScrollBar.IGetDraggingThumbState {
    public AllAppsContainerView container;
    public FloatingActionButton fab;
    public FloatingActionMenu menu;
    public Runnable showFabRunnable;
    public Runnable hideFabRunnable;
    /**
     * Set when a show is posted and cleared when a hide is posted, so scroll events near the top
     * do not queue repeated shows.
     */
    public boolean fabShown;

    public FloatingMenuController(FloatingActionMenu menu, AllAppsContainerView container) {
        this.menu = menu;
        this.container = container;
        showFabRunnable = new FloatingMenuController$ShowFabRunnable(this);
        hideFabRunnable = new FloatingMenuController$HideFabRunnable(this);
    }

    @Override
    public final void updateVisibilityForScroll(RecyclerView rv) {
        View view = menu;
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        // With the first or second item at the top, a show is posted after an 800 ms delay, and
        // only once until the next hide.
        if (layoutManager.findFirstVisibleItemPosition() == 0 || layoutManager.findFirstVisibleItemPosition() == 1) {
            if (!fabShown) {
                fabShown = true;
                view.postDelayed(showFabRunnable, 800L);
            }
        } else {
            // Further down, the flag is forced on whenever the menu is still enabled, so a hide is
            // posted even if no show was pending.
            if ((layoutManager.findFirstVisibleItemPosition() != 0 || layoutManager.findFirstVisibleItemPosition() != 1) && view != null && view.isEnabled()) {
                fabShown = true;
            }
            if (fabShown) {
                fabShown = false;
                // Hides are posted without delay, unlike shows.
                view.post(hideFabRunnable);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        FloatingActionMenu menu = this.menu;
        AllAppsContainerView container = this.container;

        if (v.getId() == R.id.hide_apps) {
            // Hiding apps and opening settings act only when the container has launcher callbacks;
            // otherwise the menu stays open.
            if (container.launcherCallbacks != null) {
                container.launcherCallbacks.hideApps();
                menu.close();
            }
        } else if (v.getId() == R.id.settings || v.getId() == R.id.hidden_apps) {
            if (container.launcherCallbacks != null) {
                container.launcherCallbacks.openSetting();
                menu.close();
            }
        } else if (v.getId() == R.id.more_style_fab) {
            container.showDrawerStylePicker();
            menu.close();
        } else if (v.getId() == R.id.floating_button) {
            menu.toggle();
        } else {
            // The sort choices: 0 by name, 1 by launch count, 2 by install time, 3 by colour; the
            // drawer re-sorts when the stored mode changes.
            int sortMode = v.getId() == R.id.apps_drawer_launcher_count_btn ? 1
                    : v.getId() == R.id.apps_drawer_recently_btn ? 2 : v.getId() == R.id.apps_drawer_color_btn ? 3 : 0;
            // Stores the chosen mode as an int under the drawer sort-mode key of the preferences
            // file, then closes the menu.
            PrefHelper.getInstance(v.getContext()).putInt(sortMode, "trebuchet_preferences", "ui_drawer_sort_mode");
            menu.close();
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager.findFirstVisibleItemPosition() != 0) {
                layoutManager.findFirstVisibleItemPosition();
            }
        }
    }
}
