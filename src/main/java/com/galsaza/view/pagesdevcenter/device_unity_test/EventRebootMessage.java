package com.galsaza.view.pagesdevcenter.device_unity_test;

/** A speaker came back (status 4) or dropped off (status 5) during the reboot test, posted on the event bus. */
public class EventRebootMessage {
    private final String ip;
    private final int status;
    private String upnp_uuid;

    public EventRebootMessage(String ip, int status) {
        this.ip = ip;
        this.status = status;
    }

    public String getIP() {
        return ip;
    }

    public int getStatus() {
        return status;
    }

    public String getUpnp_uuid() {
        return upnp_uuid;
    }

    public void setUpnp_uuid(String upnp_uuid) {
        this.upnp_uuid = upnp_uuid;
    }
}
