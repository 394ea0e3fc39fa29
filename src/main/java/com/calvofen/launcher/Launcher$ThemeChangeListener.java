/*
 * Hands each changed theme value to a ThemeApplyRunnable on the thread pool, so applying the theme
 * runs off the calling thread. A value that is not a ThemeDataBeans fails the cast.
 */
package com.calvofen.launcher;

import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.midelor.util.ThreadPoolUtils;

import unnamed.ChangeListener;

final class Launcher$ThemeChangeListener implements ChangeListener {
    final Launcher launcher;
    
    public Launcher$ThemeChangeListener(final Launcher launcher) {
        this.launcher = launcher;
    }
    
    public final void onChanged(final Object value) {
        ThreadPoolUtils.executeTask(new ThemeApplyRunnable(this, (ThemeDataBeans)value));
    }
}
