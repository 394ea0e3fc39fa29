/*
 * Handles a change in the drawer's filter radio group. The checked id picks one of eight filter
 * indices and the screen position of the matching button. The index is saved to preferences and
 * copied into the apps list's filter mode, and then either the horizontal paged view or the
 * vertical list reloads. The ruler shows only for the all-apps filter, and a circular reveal on
 * the recycler view starts from the chosen button.
 */
package com.midelor.allapps;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.midelor.AppsCustomizePagedView;
import com.midelor.R;
import com.midelor.prefs.PrefHelper;

class AllAppsContainerView$ColorGuideCheckListener implements RadioGroup.OnCheckedChangeListener {

    /**
     * Each of the eight buttons is read only for its screen position.
     */
    public final AllAppsContainerView container;
    public final RadioButton radioButton1;
    public final RadioButton radioButton2;
    public final RadioButton radioButton3;
    public final RadioButton radioButton4;
    public final RadioButton radioButton5;
    public final RadioButton radioButton6;
    public final RadioButton radioButton7;
    public final RadioButton radioButton8;

    public AllAppsContainerView$ColorGuideCheckListener(AllAppsContainerView container, RadioButton radioButton1, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, RadioButton radioButton5, RadioButton radioButton6, RadioButton radioButton7, RadioButton radioButton8) {
        super();
        this.container = container;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioButton4 = radioButton4;
        this.radioButton5 = radioButton5;
        this.radioButton6 = radioButton6;
        this.radioButton7 = radioButton7;
        this.radioButton8 = radioButton8;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Shared array owned by the container; the chosen button writes its screen x and y here,
        // and an unknown id leaves the previous values in place for the reveal.
        int[] loc = container.tempLocation;
        if (checkedId == R.id.show_all_apps_radio) {
            AllAppsContainerView.colorIndex = 0;
            radioButton1.getLocationOnScreen(loc);
        } else if (checkedId == R.id.mostly_used_apps_radio) {
            AllAppsContainerView.colorIndex = 1;
            radioButton2.getLocationOnScreen(loc);
        } else if (checkedId == R.id.download_apps_radio) {
            AllAppsContainerView.colorIndex = 2;
            radioButton3.getLocationOnScreen(loc);
        } else if (checkedId == R.id.system_apps_radio) {
            AllAppsContainerView.colorIndex = 3;
            radioButton4.getLocationOnScreen(loc);
        } else if (checkedId == R.id.hide_apps_radio) {
            AllAppsContainerView.colorIndex = 4;
            radioButton5.getLocationOnScreen(loc);
        } else if (checkedId == R.id.show_hidden_apps_radio_top) {
            AllAppsContainerView.colorIndex = 5;
            radioButton6.getLocationOnScreen(loc);
        } else if (checkedId == R.id.install_apps_radio) {
            AllAppsContainerView.colorIndex = 6;
            radioButton7.getLocationOnScreen(loc);
        } else if (checkedId == R.id.uninstalled_apps_radio) {
            AllAppsContainerView.colorIndex = 7;
            radioButton8.getLocationOnScreen(loc);
        } else {
            // Unknown ids fall back to index 0, like the all-apps button, but the ruler is still
            // hidden because its visibility tests the id, not the index.
            AllAppsContainerView.colorIndex = 0;
        }
        Context ctx = container.getContext();
        // Saves the shared static index under color_guide_bar_chosen in the app's preference file.
        PrefHelper.getInstance(ctx).putInt(AllAppsContainerView.colorIndex, PrefHelper.getPrefsName(ctx), "color_guide_bar_chosen");

        AlphabeticalAppsList apps = container.appsList;

        apps.filterMode = AllAppsContainerView.colorIndex;
        if (AllAppsContainerView.horizontalDrawer) {
            AppsCustomizePagedView pv = container.pagedView;
            if (pv != null) {
                pv.reloadApps();
            }
        } else {
            apps.updateApps();
        }
        if (container.rulerView != null) {
            container.rulerView.setVisibility(checkedId == R.id.show_all_apps_radio ? View.VISIBLE : View.GONE);
        }

        AllAppsRecyclerView v = container.recyclerView;
        if (v != null) {
            v.revealX = loc[0];
            v.revealY = v.getMeasuredHeight();
            v.revealEnded = false;
            // The reveal grows from radius 100 to the view's diagonal, centred at the chosen
            // button's screen x and the view's bottom edge. Example: 1080 by 1920 gives sqrt(1080²
            // + 1920²) ≈ 2202.9, cast to 2202.
            ValueAnimator anim = ValueAnimator.ofInt(100, (int) Math.sqrt(Math.pow(v.getMeasuredHeight(), 2) + Math.pow(v.getMeasuredWidth(), 2)));
            anim.setDuration(300);
            anim.setInterpolator(new LinearInterpolator());
            anim.addUpdateListener(new AllAppsRecyclerView$RevealUpdateListener(v));
            anim.start();
        }

    }
}
