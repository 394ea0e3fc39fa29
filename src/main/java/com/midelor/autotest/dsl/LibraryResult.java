/*
 * Result type for loading a case library. toString always prints cases=null, degraded=false and
 * errors=null, and equals returns true for the same object and false for anything that is not a
 * LibraryResult.
 */
package com.midelor.autotest.dsl;

public final class LibraryResult {

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof LibraryResult) {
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
        return new StringBuilder("LibraryResult(cases=").append((Object) null).append(", degraded=").append(false)
                .append(", errors=").append((Object) null).append(")").toString();
    }
}
