/*
 * Packages a Launcher.bindAppsAdded call with its four lists so it can run later on whatever
 * thread executes it. The lists are stored by reference, so any change made to them before run()
 * is seen by the bind.
 */
package com.calvofen.launcher;

import java.util.ArrayList;

final class Launcher$BindAppsAddedRunnable implements Runnable {
    final ArrayList newScreens;
    final ArrayList addNotAnimated;
    final ArrayList addAnimated;
    final ArrayList addedApps;

    final Launcher launcher;

    public Launcher$BindAppsAddedRunnable(Launcher launcher, ArrayList newScreens, ArrayList addNotAnimated, ArrayList addAnimated, ArrayList addedApps) {
        this.launcher = launcher;
        this.newScreens = newScreens;
        this.addNotAnimated = addNotAnimated;
        this.addAnimated =  addAnimated;
        this.addedApps = addedApps;
    }

    public final void run() {
        launcher.bindAppsAdded(this.newScreens, this.addNotAnimated, this.addAnimated, this.addedApps);
    }
}
