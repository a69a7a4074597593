/*
 * Holds one cached device record as public fields, with strings starting as empty text. The
 * six-argument constructor fills the identity and location fields, and the setters add the SSDP
 * facts and flags afterwards. Because every field is public, the accessors and direct field writes
 * reach the same state.
 */
package com.galsaza.model;

import java.io.Serializable;

/**
 * A speaker (or media server) remembered between runs so it can be found by IP when SSDP does not
 * answer: IP, ids, security, description location, name and the SSDP facts (port, USN, ST).
 */
public class IPCacheItem implements Serializable {

    /**
     * Changing this value makes records saved before the change fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    public String ip = "";
    public String uuid = "";
    public String upnp_uuid = "";
    public String security = "";
    public String location = "";
    public String serviceName = "";
    /** "1" for a media server. */
    public String mediaServer = "";
    public int port;
    public String usn = "";
    public String st = "";
    public boolean hasGc4aVer;
    public boolean bDeviceStaticIP;

    public IPCacheItem() {
    }

    /**
     * Arguments are stored as given, so a null replaces the empty default. mediaServer, port, usn,
     * st and both flags keep their defaults until their setters run.
     */
    public IPCacheItem(String ip, String uuid, String upnpUuid, String security, String location, String serviceName) {
        this.ip = ip;
        this.uuid = uuid;
        this.upnp_uuid = upnpUuid;
        this.security = security;
        this.location = location;
        this.serviceName = serviceName;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setMediaServer(String mediaServer) {
        this.mediaServer = mediaServer;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setUsn(String usn) {
        this.usn = usn;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public void setHasGc4aVer(boolean hasGc4aVer) {
        this.hasGc4aVer = hasGc4aVer;
    }

    public void setBDeviceStaticIP(boolean staticIp) {
        this.bDeviceStaticIP = staticIp;
    }

    @Override
    public String toString() {
        // Leaves out security, location, port, usn, st and both flags.
        return "IPCacheItem{ip=" + ip + ", uuid=" + uuid + ", upnp_uuid=" + upnp_uuid + ", serviceName=" + serviceName
                + ", mediaServer=" + mediaServer + "}";
    }
}
