package com.calvofen.launcher;

/** A drag source that waits for the uninstall screen before it finishes its drop. */
public interface UninstallDropTarget$UninstallDropListener {
    void deferCompleteDropAfterUninstallActivity();

    void onUninstallActivityReturned(boolean success);
}
