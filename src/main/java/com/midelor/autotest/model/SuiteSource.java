/*
 * Where a suite comes from, PRESET then CUSTOM, with ordinals 0 and 1.
 */
package com.midelor.autotest.model;

public enum SuiteSource {
    PRESET,
    CUSTOM;
}
