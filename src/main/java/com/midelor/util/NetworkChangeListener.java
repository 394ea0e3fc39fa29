/*
 * No-argument callback that NetworkSubCompatVL invokes on every network gain or loss.
 */
package com.midelor.util;

public interface NetworkChangeListener {
    void onNetworkChanged();
}
