package com.galsaza.model.group;

import com.galsaza.model.DeviceItem;

/**
 * One row of the group and group-volume screens: the speaker it shows (null for a divider row),
 * whether it is checked, and whether the user may change the check.
 */
public class ItemInfo {
    public DeviceItem deviceItem = null;
    public boolean bChecked = false;
    public boolean canChecked = true;
}
