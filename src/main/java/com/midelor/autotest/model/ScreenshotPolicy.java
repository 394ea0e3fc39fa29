/*
 * Screenshot modes with ordinals 0 to 2: OFF, FIRST_LAST and EVERY_STEP.
 */
package com.midelor.autotest.model;

public enum ScreenshotPolicy {
    OFF,
    FIRST_LAST,
    EVERY_STEP;
}
