/*
 * Share state carried by each EventSnapshot, which compares it by identity in equals.
 */
package com.midelor.autotest.model;

public enum ShareState {
    PENDING,
    CLAIMED,
    CONSUMED;
}
