package com.midelor;

/** A view told about the steps of the launcher's state transitions; it may ignore them. */
public interface LauncherTransitionable {
    default void onLauncherTransitionStep(float t) {
    }

    default void onLauncherTransitionEnd() {
    }
}
