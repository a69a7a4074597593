package com.galsaza.view.pagesmsccontent.remote;

/**
 * EventBus event: the remote control of the speaker with this uuid may have changed, so its
 * settings read the speaker's remote status again.
 */
public class RemoteControlEventItem {
    private String uuid;
    private String msg;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
