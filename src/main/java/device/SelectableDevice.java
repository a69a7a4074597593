package device;

import com.galsaza.model.DeviceItem;

/** A speaker in a pick list, whether it is picked and whether it may be picked (available). */
public class SelectableDevice {
    private final DeviceItem deviceItem;
    private boolean selected;
    private boolean available = true;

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

    /** False draws the row grayed and unchecked. */
    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
