/*
 * Declares an empty final class with no fields or methods.
 */
package com.midelor.util.wallpaper;

public final class TextColorResolver {
}
