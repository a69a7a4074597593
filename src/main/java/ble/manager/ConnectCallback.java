/*
 * Callback contract for one device connection: connect and disconnect, service discovery, raw
 * state changes and errors.
 */
package ble.manager;

import android.bluetooth.BluetoothGatt;

/**
 * 功 能：连接设备callback
 *
 */
public interface ConnectCallback {

    void onConnected();

    void onDisconnected(int state,String msg);

    void onServicesDiscovered(BluetoothGatt gatt, int status);

    void onConnectionStateChange(boolean isConnect, BluetoothGatt gatt, int status);

    void onError(Exception e);
}
