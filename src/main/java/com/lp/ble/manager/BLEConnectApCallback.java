package com.lp.ble.manager;

/**
 * Result of BLEManager.connectAp: onResult for each step the speaker reports (START, then the
 * final result with its JSON body: code, IP, UUID, FREQ, RSSI); onFailure when the request could
 * not be sent or got no answer ("code" + getSeparator() + "message").
 */
public interface BLEConnectApCallback {

    void onResult(BLEConnectApResult result, String body);

    void onFailure(Exception e);
}
