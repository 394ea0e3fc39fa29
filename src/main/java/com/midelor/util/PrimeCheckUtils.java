/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.midelor.util;

public final class PrimeCheckUtils {
}
