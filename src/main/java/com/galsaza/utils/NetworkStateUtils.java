/*
 * Reports whether the active network carries the VPN transport, looking it up through the
 * application-wide context from WAApplication.sInstance.
 */
package com.galsaza.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.galsaza.app.WAApplication;

public class NetworkStateUtils {
    public static boolean isVpnConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                WAApplication.sInstance.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // When there is no active network, or it is not connected, the answer is no VPN, and
        // capabilities are never queried.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return false;
        }

        Network activeNetwork = connectivityManager.getActiveNetwork();

        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } else {
            return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        }
    }
}
