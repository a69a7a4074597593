package com.galsaza.view.pagesmsccontent.calderio.ble_link_3;

import com.lp.ble.entity.BleDeviceInfo;

/** A speaker in the BLE setup's device list and when the scan last saw it (ms since the epoch). */
public class BLE3BluetoothItem {
    public BleDeviceInfo bluetoothDevice;
    public long time;
}
