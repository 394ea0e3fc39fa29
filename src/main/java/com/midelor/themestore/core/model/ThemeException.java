/*
 * Checked base exception for theme errors; ThemeIOException and ThemeParseException both extend
 * it.
 */
package com.midelor.themestore.core.model;

public class ThemeException extends Exception {
}
