/*
 * Declares the assertion engine type with only an empty nested Companion class.
 */
package com.midelor.autotest.assertion;

/**
 * [Autotest] 断言引擎。
 */
public final class AssertionEngine {

    public static final class Companion {
    }
}
