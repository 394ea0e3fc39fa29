/*
 * A case result projection whose toString prints the same literal text for every instance: null
 * caseId, caseName, status and displayText, durationMs 0 and degraded false. The nested
 * WhenMappings initializer builds an int table sized to the ResultStatus constants and sets
 * ordinals 0 to 3 to the values 1 to 4.
 */
package com.midelor.autotest.ui.model;

import com.midelor.autotest.model.ResultStatus;

import unnamed.Assertions;
import unnamed.FolderUtil;

/**
 *
 * UI-friendly projection of a case result.
 */
public final class FormattedCaseResult {

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof FormattedCaseResult && Assertions.areEqual(null, null) && Assertions.areEqual(null, null)) {
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        // Every value in this text is a literal, so all instances print the same string.
        return FolderUtil.concatToBuilder("FormattedCaseResult(caseId=", null, ", caseName=", null, ", status=")
                .append((Object) null).append(", durationMs=").append(0L).append(", degraded=").append(false)
                .append(", displayText=").append((String) null).append(")").toString();
    }

    public static final class Companion {
        public static final class WhenMappings {
            static {
                // The table length follows ResultStatus.values(); only the first four slots are
                // written, and any further slots stay 0.
                int[] mapping = new int[ResultStatus.values().length];
                try {
                    mapping[0] = 1;
                } catch (NoSuchFieldError e) {}
                try {
                    mapping[1] = 2;
                } catch (NoSuchFieldError e) {}
                try {
                    mapping[2] = 3;
                } catch (NoSuchFieldError e) {}
                try {
                    mapping[3] = 4;
                } catch (NoSuchFieldError e) {}
            }
        }
    }
}
