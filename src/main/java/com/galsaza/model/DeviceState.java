package com.galsaza.model;


/**
 * What the app knows of one speaker'\''s connection: IP and whether it is online, connected, active (found by discovery) or upgrading.
 */
public class DeviceState {

    public String ip = "";
    public boolean isOnline;
    public boolean isConnected;
    public boolean isActive;
    public boolean isUpgrading;

    public DeviceState() {
    }
}
