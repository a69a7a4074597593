package com.lp.ble.manager;

import java.util.List;

/** The Wi-Fi networks the speaker sees, from BLEManager.getWifiList / requestWifiList. */
public interface WifiListCallback {

    void onSuccess(List<ApItem> apItems);

    void onFailed(Exception e);
}
