/*
 * Holds a global list of weak listener references and a broadcast receiver that walks that list
 * under the list's lock when a broadcast arrives.
 */
package com.midelor.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

@Deprecated
public class ScreenChangeUtil {
    
    /**
     * Weak references let listeners be garbage collected while still registered; entries whose
     * referent is gone yield null and are passed over.
     */
    public static final ArrayList<WeakReference<ScreenChangeListener>> listeners = new ArrayList<>();


    public interface ScreenChangeListener {
    }

    public static class ScreenChangeReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            synchronized (listeners) {
                for (WeakReference<ScreenChangeListener> reference : listeners) {
                    ScreenChangeListener listener = reference.get();
                    if (listener != null) {
                        throw new NullPointerException();
                    }
                }
            }
        }
    }
}
