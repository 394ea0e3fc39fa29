/*
 * An empty final class in the theme model package, declaring no constants itself.
 */
package com.midelor.themestore.core.model;

public final class ThemeConstants {
}
