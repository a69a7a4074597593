/*
 * Callback for a tapped device row, given the full list and its index.
 */
package device.firmware;

import com.galsaza.model.DeviceItem;

import java.util.List;

public interface DeviceClickListener {
    void onDeviceClick(List<DeviceItem> list, int position);
}
