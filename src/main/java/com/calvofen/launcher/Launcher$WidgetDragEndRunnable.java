/*
 * Ends a widget drag. On a successful drop it hides the widgets view, when one exists, and shows
 * the workspace; otherwise it only leaves spring-loaded drag mode.
 */
package com.calvofen.launcher;

import android.view.View;

final class Launcher$WidgetDragEndRunnable implements Runnable {
    final Launcher launcher;
    final boolean successfulDrop;

    public Launcher$WidgetDragEndRunnable(final Launcher launcher, final boolean successfulDrop) {
        this.launcher = launcher;
        this.successfulDrop = successfulDrop;
    }

    public final void run() {
        if (successfulDrop) {
            Launcher host = launcher;
            View view = host.mWidgetsView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            host.showWorkspace(-1, null, true);
        } else {
            launcher.exitSpringLoadedDragMode();
        }
    }
}
