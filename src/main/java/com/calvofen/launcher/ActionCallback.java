package com.calvofen.launcher;

/** Called when a {@link DelayedRunner} goes off. */
public interface ActionCallback {
    void onAction(DelayedRunner alarm);
}
