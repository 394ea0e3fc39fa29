package com.midelor;

/**
 * Interface to define an object provides theme icons.
 */
public interface ThemeIconProvider {
}
