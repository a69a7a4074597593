package scan;

import com.lp.ble.entity.BleDeviceInfo;

/** Decides which BLE protocol 2.0 speakers BleScanner reports. */
public interface DeviceFilter {

    boolean accept(BleDeviceInfo device);
}
