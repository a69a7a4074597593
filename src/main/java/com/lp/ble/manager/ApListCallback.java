package com.lp.ble.manager;

import java.util.List;

/** The Wi-Fi networks the speaker sees, from BLEManager.getApList. */
public interface ApListCallback {

    void onSuccess(List<ApItem> apItems);

    void onFailure(Exception e);
}
