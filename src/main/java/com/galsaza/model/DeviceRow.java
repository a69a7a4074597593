package com.galsaza.model;


/**
 * One row of the device information page: its kind, title and value, and the state of its switch or link.
 */
public class DeviceRow {

    public int type;
    public int groupId;
    public String title = "";
    public String value = "";
    public boolean enabled = true;
    public boolean visible = true;
    public boolean activated;
    /** 0 = no switch, 1 = on, 2 = off. */
    public int switchState;
    public int status;
    public String ssid = "";
    public String ssidStrategy = "";
    public String securityMode = "";
    public int hotspotFlag;

    public DeviceRow() {
    }

    public int getInt() {
        try {
            return Integer.parseInt(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getString() {
        return value == null ? "" : value;
    }
}
