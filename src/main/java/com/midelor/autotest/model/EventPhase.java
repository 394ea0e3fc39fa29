/*
 * Run phases reported by EventSnapshot; in declaration order IDLE, RUNNING and FINISHED have
 * ordinals 0, 1 and 2.
 */
package com.midelor.autotest.model;

public enum EventPhase {
    IDLE,
    RUNNING,
    FINISHED;
}
