/*
 * Animation listener with two behaviours chosen by action. For action 0, at the end it clears the
 * cell layout's folder leave-behind, removes the folder icon image from the drag layer and shows
 * the real folder icon, provided the layout is not null. For other actions, at the end it hides
 * folderIcon, restores view alpha and re-enables touch on the apps recycler view; action 1 also
 * shows view at full alpha when the animation starts.
 */
package com.calvofen.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.midelor.allapps.AllAppsRecyclerView;

final class Launcher$FolderOrAppsAnimationListener extends AnimatorListenerAdapter {
    public final int action;
    final Object host;
    final View view;
    final View folderIcon;

    public Launcher$FolderOrAppsAnimationListener(final Object host, final View view, final View folderIcon, final int action) {
        this.action = action;
        this.host = host;
        this.view = view;
        this.folderIcon = folderIcon;
    }

    public final void onAnimationEnd(Animator animator) {
        switch (action) {
            case 0:
                CellLayout cellLayout = (CellLayout) view;
                if (cellLayout != null) {
                    cellLayout.clearFolderLeaveBehind();
                    Launcher launcher = (Launcher)host;
                    launcher.mDragLayer.removeView(launcher.mFolderIconImageView);
                    ((FolderIcon) folderIcon).setVisibility(View.VISIBLE);
                }
                return;
            default:
                // For non-zero actions, host must be the LauncherStateTransitionAnimation$6 whose
                // appsView recycler gets touch re-enabled, or the cast throws.
                folderIcon.setVisibility(View.INVISIBLE);
                View v = view;
                if (v != null) {
                    v.setAlpha(1.0f);
                }
                ((AllAppsRecyclerView) ((LauncherStateTransitionAnimation$6) host).val$appsView.getRecyclerView()).setTouchEnable(true);
                return;
        }
    }

    public void onAnimationStart(Animator animator) {
        switch(action) {
        case 1:
            View v = view;
            if(v != null) {
                v.setVisibility(View.VISIBLE);
                v.setAlpha(1.0f);
            }
            return;
        default:
            super.onAnimationStart(animator);
        }
    }
}
