/*
 * Keeps a live record of connected networks, built from ConnectivityManager callbacks, for
 * NetworkUtil to query. Each available network is added to activeNetworkKeys under its toString().
 * When its capabilities show cellular or Wi-Fi, it is also added to transportTypes as "mobile" or
 * "wifi". A lost network is removed from both, and after either change every non-null listener in
 * the inherited list is notified. NetworkUtil.init sets connectivityManager and registers
 * networkCallback, and release unregisters it.
 */
package com.midelor.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

class NetworkSubCompatVL extends NetworkSubCompat {
    /**
     * Keys are Network.toString() values, so a network reported twice is stored only once.
     */
    public final HashSet<String> activeNetworkKeys = new HashSet<>();
    public final HashMap<String, String> transportTypes = new HashMap<>();
    public android.net.ConnectivityManager connectivityManager;
    public final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @SuppressLint("MissingPermission")
        @Override
        public void onAvailable(@NonNull Network network) {
            super.onAvailable(network);

            final ArrayList<NetworkChangeListener> listeners = NetworkSubCompatVL.this.listeners;
            final HashMap<String, String> transportTypes = NetworkSubCompatVL.this.transportTypes;

            // The network counts as active even when its info or capabilities cannot be read;
            // listeners are then notified with no transport entry recorded.
            activeNetworkKeys.add(network.toString());

            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);

            if (networkInfo != null && networkCapabilities != null) {
                try {
                    // Cellular is checked first, so a network with both transports is recorded as
                    // "mobile"; a network with neither gets no entry.
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        transportTypes.put(network.toString(), "mobile");
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        transportTypes.put(network.toString(), "wifi");
                    }

                    final boolean isMobileConnected = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                    final boolean isWifiConnected = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            for (int i = 0; i < listeners.size(); i++) {
                NetworkChangeListener listener = listeners.get(i);
                if (listener != null) {
                    listener.onNetworkChanged();
                }
            }
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onLost(@NonNull Network network) {
            final ArrayList<NetworkChangeListener> listeners = NetworkSubCompatVL.this.listeners;
            super.onLost(network);

            try {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                transportTypes.remove(network.toString());
                activeNetworkKeys.remove(network.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int i = 0; i < listeners.size(); i++) {
                NetworkChangeListener listener = listeners.get(i);
                if (listener != null) {
                    listener.onNetworkChanged();
                }
            }
        }
    };

    @Override
    public void release(Context context) {
        Context appContext = context.getApplicationContext();
        // Fetches the manager again from the application context; an exception from unregistering,
        // such as for a callback that was never registered, is ignored.
        connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (Exception ignored) {
            }
        }
    }
}
