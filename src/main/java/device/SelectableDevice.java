package device;

import com.galsaza.model.DeviceItem;

/** A speaker in a pick list and whether it is picked. */
public class SelectableDevice {
    private final DeviceItem deviceItem;
    private boolean selected;

    public SelectableDevice(DeviceItem deviceItem, boolean selected) {
        this.deviceItem = deviceItem;
        this.selected = selected;
    }

    public DeviceItem getDeviceItem() {
        return deviceItem;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
