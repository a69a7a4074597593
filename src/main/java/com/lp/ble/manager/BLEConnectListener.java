package com.lp.ble.manager;

import android.bluetooth.BluetoothGatt;

/** Progress of BLEManager.connect, on the main thread. */
public interface BLEConnectListener {

    void onStartConnect();

    /** Connected, but the speaker lacks the setup service (4099) or characteristic (4100), or no link could be made (4103). */
    void onFailed(int code, String message);

    /** Connected and ready for commands. */
    void onConnectSuccess(BluetoothGatt gatt, int status);

    void onDisConnected(boolean activeDisConnected, BluetoothGatt gatt, int status);

    /** Every connection attempt failed. */
    void onConnectFail(Exception e);
}
