/*
 * Captures a folder map and passes it to Launcher.bindFolders when run; the map is held by
 * reference, not copied.
 */
package com.calvofen.launcher;

import com.midelor.util.LongArrayMap;

final class Launcher$BindFoldersRunnable implements Runnable {
    final Launcher launcher;

    public Launcher$BindFoldersRunnable(final Launcher launcher, final LongArrayMap folders) {
        this.launcher = launcher;
        this.folders = folders;
    }

    final LongArrayMap folders;

    public final void run() {
        launcher.bindFolders(this.folders);
    }
}
