/*
 * Declares the four Bluetooth operations a presenter carries out for one device and Bluetooth
 * item: connect, disconnect, delete history and fetch history.
 */
package app.bt;

import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;

public interface BtConnectListener {
    void connectA2dp(DeviceItem deviceItem, BTDeviceItem btDeviceItem);

    void disconnectA2dp(DeviceItem deviceItem, BTDeviceItem btDeviceItem);

    void deleteBtHistory(DeviceItem deviceItem, BTDeviceItem btDeviceItem);

    void getBtHistory(DeviceItem deviceItem, BTDeviceItem btDeviceItem);
}
