package com.lp.ble.manager;

/** Answer of one BLE command (BLEManager.sendCommand), or a message the speaker pushes (registerCallback). */
public interface BleCommandCallback {

    void onResult(String respJson);

    /** The message is "code" + BLEManager.getSeparator() + "reason". */
    void onFailure(Exception e);
}
