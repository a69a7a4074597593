package listener;

import com.galsaza.model.DeviceItem;

/** A device row of the group dialogs was tapped (onDeviceClick) or chosen for its settings (onDeviceSelected). */
public interface DeviceOperateListener {
    default void onDeviceClick(DeviceItem deviceItem) {
    }

    default void onDeviceSelected(DeviceItem deviceItem) {
        onDeviceClick(deviceItem);
    }
}
