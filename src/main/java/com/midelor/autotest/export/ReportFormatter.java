/*
 * Holds the table that maps ResultStatus ordinals to branch numbers for report formatting;
 * WhenMappings fills this table in its static initializer.
 */
package com.midelor.autotest.export;

import com.midelor.autotest.model.ResultStatus;

public final class ReportFormatter {

    /** [ResultStatus] 序号到分支编号的映射。 */
    public static final class WhenMappings {
        static {
            // The array is sized from ResultStatus.values() so every ordinal has a slot; in
            // declaration order this maps PASS to 1, FAIL to 2, ERROR to 3 and SKIPPED to 4, and
            // any ordinal left unmapped stays 0.
            int[] ordinals = new int[ResultStatus.values().length];
            try {
                ordinals[0] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                ordinals[1] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                ordinals[2] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                ordinals[3] = 4;
            } catch (NoSuchFieldError e) {}
        }
    }
}
