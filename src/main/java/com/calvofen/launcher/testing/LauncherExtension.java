/*
 * Launcher subclass that builds the callbacks, links them to this activity and to a new overlay,
 * and registers them.
 */
package com.calvofen.launcher.testing;

import android.os.Bundle;

import com.calvofen.launcher.Launcher;

public class LauncherExtension extends Launcher {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        LauncherExtension$LauncherExtensionCallbacks callbacks = new LauncherExtension$LauncherExtensionCallbacks();
        callbacks.mLauncher = this;
        callbacks.mLauncherOverlay = new LauncherExtension$LauncherExtensionCallbacks$LauncherExtensionOverlay();
        // Because registration comes before super.onCreate, the base onCreate already sees these
        // callbacks.
        setLauncherCallbacks(callbacks);
        super.onCreate(savedInstanceState);
    }
}
