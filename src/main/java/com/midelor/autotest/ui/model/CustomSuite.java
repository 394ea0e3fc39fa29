/*
 * A suite name paired with its ordered list of case ids, compared and hashed on both fields, so
 * two suites with the same name but different ids are not equal. CustomSuiteStore reads and writes
 * these as JSON objects with name and caseIds keys.
 */
package com.midelor.autotest.ui.model;

import androidx.annotation.NonNull;

import java.util.List;

/**
 *
 * A user-saved custom suite: a named list of case ids. Persisted as JSON via
 * {@link CustomSuiteStore}.
 */
public final class CustomSuite {
    @NonNull public final String name;
    @NonNull public final List<String> caseIds;

    public CustomSuite(@NonNull String name, @NonNull List<String> caseIds) {
        this.name = name;
        this.caseIds = caseIds;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CustomSuite) {
                CustomSuite suite = (CustomSuite) o;
                if (name.equals(suite.name) && caseIds.equals(suite.caseIds)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The result is name.hashCode() * 31 + caseIds.hashCode(), so the same ids under different
        // names usually hash differently.
        int result = name.hashCode() * 31;
        return caseIds.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "CustomSuite(name=" + name + ", caseIds=" + caseIds + ")";
    }
}
