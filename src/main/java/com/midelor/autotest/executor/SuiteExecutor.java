/*
 * Declares SuiteExecutor with an empty nested Companion class and nothing else.
 */
package com.midelor.autotest.executor;

public final class SuiteExecutor {

    public static final class Companion {
    }
}
