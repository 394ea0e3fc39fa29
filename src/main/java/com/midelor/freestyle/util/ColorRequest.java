/*
 * Holds no state: any two ColorRequest objects are equal, and toString returns fixed text
 * reporting null roles.
 */
package com.midelor.freestyle.util;

public final class ColorRequest {
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ColorRequest)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        return "ColorRequest(roles=null)";
    }
}
