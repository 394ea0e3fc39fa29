/*
 * Empty package-private class whose no-argument constructor does nothing.
 */
package com.midelor.compat;

class BaseAlphabeticIndex {
    public BaseAlphabeticIndex() {
    }
}
