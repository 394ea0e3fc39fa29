/*
 * Gesture listener for double taps on the workspace. When Workspace.canHandleDoubleTap allows it,
 * a double tap runs gesture action 7 if the double-tap gesture is on, or opens SettingsActivity
 * with "gesture" otherwise. Every path returns the superclass result, which is false for
 * SimpleOnGestureListener.
 */
package com.calvofen.launcher;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.calvofen.launcher.setting.pref.SettingsActivity;
import com.calvofen.launcher.util.GestureActionUtil;

final class Workspace$DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    final Workspace workspace;

    public Workspace$DoubleTapListener(Workspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent ev) {
        if (!Workspace.canHandleDoubleTap(this.workspace)) {
            return super.onDoubleTap(ev);

        } else {
            if (Workspace.mDoubleTapGestureOn) {
                GestureActionUtil.startGestureAction(7, this.workspace.mLauncher);
            } else {
                SettingsActivity.startActivity(this.workspace.mLauncher, "gesture");
            }

            return super.onDoubleTap(ev);
        }
    }
}
