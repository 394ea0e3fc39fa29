/*
 * Manages theme storage and exposes a cacheVersion constant, set to 0 in the static initializer.
 */
package com.midelor.themestore.core.storage;

import java.util.concurrent.ConcurrentHashMap;

public final class ThemeStorageManager {

    public static final int cacheVersion;

    static {
        cacheVersion = 0;
        new ConcurrentHashMap<>();
    }

    public static final class Companion {
    }
}
