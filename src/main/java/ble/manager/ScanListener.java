/*
 * Receives each matched device, the scan's end, and numeric scan error codes.
 */
package ble.manager;

import com.lp.ble.entity.BleDeviceInfo;

/**
 * 扫描回调
 *
 */
public interface ScanListener {

    void onDeviceFound(BleDeviceInfo device);

    void onScanFinished();

    void onScanError(int ble_has_disable);

}
