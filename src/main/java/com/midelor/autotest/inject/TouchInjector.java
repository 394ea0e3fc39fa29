/*
 * Declares TouchInjector with an empty nested Companion class and no other members.
 */
package com.midelor.autotest.inject;

public final class TouchInjector {

    public static final class Companion {
    }
}
