package com.zentalia.ixbenix.common.utils.broadcast;

/** Posted on the EventBus when the phone's network connection changes. */
public class NetworkAction {
    public final boolean connected;
    public final boolean wifi;

    public NetworkAction(boolean connected, boolean wifi) {
        this.connected = connected;
        this.wifi = wifi;
    }
}
