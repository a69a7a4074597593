package com.galsaza.ndk;

/**
 * One line of an iperf run, posted on the default EventBus: the device ip, the run status
 * (1 = running, 0 = finished, 2 = a line within the run) and the text to show.
 */
public class EventBusInfo {
    public String ip;
    public int status;
    public String body;

    public EventBusInfo() {
    }

    public EventBusInfo(String ip, int status, String body) {
        this.ip = ip;
        this.status = status;
        this.body = body;
    }
}
