/*
 * Defers a Launcher.bindItems call for one slice of a shortcut list, together with a flag that
 * forces icon animation.
 */
package com.calvofen.launcher;

import java.util.ArrayList;

final class Launcher$BindItemsRunnable implements Runnable {
    final ArrayList shortcuts;

    /**
     * start and end go to bindItems unchanged; this class does not check them against the list
     * size.
     */
    final int start;
    final int end;
    final boolean forceAnimateIcons;

    final Launcher launcher;

    public Launcher$BindItemsRunnable(final Launcher launcher, final ArrayList shortcuts, final int start,
                       final int end, final boolean forceAnimateIcons) {
        this.launcher = launcher;
        this.shortcuts = shortcuts;
        this.start = start;
        this.end = end;
        this.forceAnimateIcons = forceAnimateIcons;
    }

    public final void run() {
        launcher.bindItems(this.shortcuts, this.start, this.end, this.forceAnimateIcons);
    }
}
