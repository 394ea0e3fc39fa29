/*
 * Runnable whose run always throws, as throw null raises NullPointerException.
 */
package com.midelor.prefs;

class PrefHelper$5 implements Runnable {
    @Override
    public final void run() {
        throw null;
    }
}
