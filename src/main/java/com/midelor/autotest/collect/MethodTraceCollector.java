/*
 * Holds static tracing state: the last trace time, an active flag and a sampling rate of 20.0.
 */
package com.midelor.autotest.collect;

public final class MethodTraceCollector {
    public static volatile long lastTraceTimeMs = 0;
    public static boolean tracingActive = false;

    public static double samplingRate = 20.0;
}
