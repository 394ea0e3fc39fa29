package com.calvofen.launcher;

/** A drag source whose items can be dropped on the "to desktop" target; it finishes its drop when that returns. */
public interface ToDesktopDropTarget$ToDesktopDropListener {
    boolean supportsToDesktopDropTarget();

    void deferCompleteDropAfterToDesktop();

    void onToDesktopReturned(boolean success);
}
