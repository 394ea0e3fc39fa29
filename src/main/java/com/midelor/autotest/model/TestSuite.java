/*
 * Model type for a test suite; equals returns true for the same reference and false for any object
 * that is not a TestSuite.
 */
package com.midelor.autotest.model;

public final class TestSuite {
    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof TestSuite) {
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
        throw null;
    }
}
