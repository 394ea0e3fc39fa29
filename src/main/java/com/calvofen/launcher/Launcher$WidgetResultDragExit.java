/*
 * Leaves spring-loaded drag mode after 300 ms, passing true exactly when the result code is
 * non-zero; for example, 0 passes false.
 */
package com.calvofen.launcher;

final class Launcher$WidgetResultDragExit implements Runnable {
    final int resultCode;
    final Launcher launcher;
    
    public Launcher$WidgetResultDragExit(final int resultCode, final Launcher launcher) {
        this.launcher = launcher;
        this.resultCode = resultCode;
    }
    
    public final void run() {
        launcher.exitSpringLoadedDragModeDelayed(300, this.resultCode != 0);
    }
}
