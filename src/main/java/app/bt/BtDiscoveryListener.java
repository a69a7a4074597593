/*
 * Declares the discovery-side operations: start a Bluetooth scan, connect a found item, clear scan
 * results and flag polling as cancelled.
 */
package app.bt;

import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;

public interface BtDiscoveryListener {
    void connect(DeviceItem deviceItem, BTDeviceItem currentAddBtDevice);

    void setCancelled(boolean isCancelled);

    void startDiscovery(DeviceItem deviceItem, BTDeviceItem currentAddBtDevice);

    void clearDiscoveryResult(DeviceItem deviceItem, BTDeviceItem currentAddBtDevice);
}
