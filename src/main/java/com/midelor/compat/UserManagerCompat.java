/*
 * Lazily builds one shared UserManagerCompatV17 from the application context; getInstance is
 * synchronized so concurrent first calls through it build only one.
 */
package com.midelor.compat;

import android.content.Context;

/**
 * Hands out the one UserManagerCompatV17 of the process.
 */
public abstract class UserManagerCompat {
    public static UserManagerCompatV17 instance;

    public static synchronized UserManagerCompatV17 getInstance(Context context) {
        if (instance == null) {
            instance = new UserManagerCompatV17(context.getApplicationContext());
        }
        return instance;
    }
}
