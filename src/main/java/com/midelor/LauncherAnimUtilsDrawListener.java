/*
 * Draw listener whose onDraw does nothing, so registering it has no effect.
 */
package com.midelor;

import android.view.ViewTreeObserver;

class LauncherAnimUtilsDrawListener implements ViewTreeObserver.OnDrawListener {
    @Override
    public final void onDraw() {
    }
}
