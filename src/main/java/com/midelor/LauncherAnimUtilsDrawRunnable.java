/*
 * Package-private Runnable whose run method throws instead of returning.
 */
package com.midelor;

class LauncherAnimUtilsDrawRunnable implements Runnable {
    @Override
    public final void run() {
        throw null;
    }
}
