/*
 * Declares an empty final class with no fields or methods.
 */
package com.midelor.autotest.collect;

public final class ScreenshotCollector {
}
