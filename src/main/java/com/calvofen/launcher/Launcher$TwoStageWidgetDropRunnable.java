/*
 * Completes a widget drop that needed a second step, then clears the drop-pending flag on the
 * target cell layout. The flag is cleared only after completeTwoStageWidgetDrop returns, so it
 * stays set if that call throws.
 */
package com.calvofen.launcher;

final class Launcher$TwoStageWidgetDropRunnable implements Runnable {
    final int appWidgetId;
    final int resultCode;
    final CellLayout dropLayout;
    final Launcher launcher;
    
    public Launcher$TwoStageWidgetDropRunnable(final Launcher launcher, final int resultCode, final int appWidgetId, final CellLayout dropLayout) {
        this.launcher = launcher;
        this.resultCode = resultCode;
        this.appWidgetId = appWidgetId;
        this.dropLayout = dropLayout;
    }
    
    public final void run() {
        launcher.completeTwoStageWidgetDrop(this.resultCode, this.appWidgetId);
        dropLayout.setDropPending(false);
    }
}
