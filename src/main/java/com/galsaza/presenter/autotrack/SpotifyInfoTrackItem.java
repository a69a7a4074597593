/*
 * A mutable bean for one speaker found this way. uuid and ip start empty, and port and result
 * start at 0. The getters and setters read and write the public fields with no checks and no range
 * test on the port.
 */
package com.galsaza.presenter.autotrack;

/**
 * A speaker found through its music-service connect mDNS record, for the statistics reports.
 */
public class SpotifyInfoTrackItem {
    public String uuid = "";
    public String ip = "";
    public int port = 0;
    public int result = 0;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
