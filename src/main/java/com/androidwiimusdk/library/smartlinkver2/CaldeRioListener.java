package com.androidwiimusdk.library.smartlinkver2;

import java.util.Map;

/** Progress of a smart-link run; each method is optional. */
public interface CaldeRioListener {

    /** The announcing speaker's IP address, before onDeviceFound. */
    default void onIpReceived(String ip) {
    }

    /** UUID, IP, SECURITY_MODE and any other keys the speaker sent. */
    default void onDeviceFound(Map deviceInfo) {
    }

    /** Sending or listening failed (no Wi-Fi, socket error). */
    default void onError(String error) {
    }
}
