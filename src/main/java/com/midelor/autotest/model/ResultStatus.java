/*
 * Outcomes for steps and cases; ReportFormatter maps ordinals 0 to 3 onto branches 1 to 4.
 */
package com.midelor.autotest.model;

public enum ResultStatus {
    PASS,
    FAIL,
    ERROR,
    SKIPPED;
}
