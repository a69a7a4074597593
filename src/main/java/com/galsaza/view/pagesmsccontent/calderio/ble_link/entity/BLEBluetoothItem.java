package com.galsaza.view.pagesmsccontent.calderio.ble_link.entity;

import com.lp.ble.entity.BleDeviceInfo;

/** A speaker in the BLE search list and when the scan last saw it (ms since the epoch). */
public class BLEBluetoothItem {
    public BleDeviceInfo bluetoothDevice;
    public long time;
}
