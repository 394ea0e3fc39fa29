/*
 * Callback that CustomPreference invokes each time its row view is bound.
 */
package com.calvofen.launcher.settings.stub;

public interface CustomPreference$OnPreferenceVisibleListener {
    void onPreferenceVisible();
}
