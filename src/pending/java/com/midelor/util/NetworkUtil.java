package com.midelor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import java.util.ArrayList;

public class NetworkUtil {
    /**
     * Set once by init. Before init every query returns true.
     */
    public static NetworkSubCompat instance;

    public static void addListener(NetworkChangeListener listener) {
        if (instance != null) {
            instance.listeners.add(listener);
        }
    }

    public static boolean isMobileConnected() {
        if (instance == null) return true;
        // This cast relies on init having created the instance.
        return ((NetworkSubCompatVL) instance).transportTypes.containsValue("mobile");
    }

    public static boolean isWifiConnected() {
        if (instance == null) return true;
        return ((NetworkSubCompatVL) instance).transportTypes.containsValue("wifi");
    }

    public static boolean hasActiveNetwork() {
        if (instance == null) return true;
        return ((NetworkSubCompatVL) instance).activeNetworkKeys.size() > 0;
    }

    /**
     * Repeated calls do nothing. If registration fails, the instance stays set but receives no
     * updates, so transport queries report false.
     */
    public static void init(Context context) {
        if (instance == null) {
            NetworkSubCompatVL compat = new NetworkSubCompatVL();
            instance = compat;
            compat.connectivityManager = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (compat.connectivityManager != null) {
                NetworkRequest request = new NetworkRequest.Builder().build();
                try {
                    compat.connectivityManager.registerNetworkCallback(request, compat.networkCallback);
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Removes only the first entry that is the same object. A null listener is ignored.
     */
    public static void removeListener(NetworkChangeListener listener) {
        if (instance != null) {
            ArrayList<NetworkChangeListener> listeners = instance.listeners;
            if (listener != null) {
                for (int i = 0; i < listeners.size(); i++) {
                    if (listeners.get(i) == listener) {
                        listeners.remove(i);
                        return;
                    }
                }
            }
        }
    }
}
