/*
 * Final subclass of ThemeException, so a handler that catches ThemeException also catches it.
 */
package com.midelor.themestore.core.model;

public final class ThemeIOException extends ThemeException {
}
