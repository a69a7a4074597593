package com.lp.ble.manager;

import com.lp.ble.entity.BleDeviceInfo;

/** Results of BLEManager.startScan, on the main thread. */
public interface BLEScanListener {

    /** A speaker's advertisement that the scanner recognised. */
    void onDeviceFound(BleDeviceInfo device);

    void onScanFinished();

    /** errorCode: 1 no BLE, 2 no Bluetooth service, 3 Bluetooth off, 4 Android too old, else the platform's scan failure code. */
    void onScanFailed(int errorCode);
}
