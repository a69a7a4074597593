package com.galsaza.service.ipscan.entity;

/** A speaker remembered from an earlier IP scan: its address, uuid and statistics uuid. */
public class IPScanEntity {
    private String ip;
    private final String uuid;
    private final String statUUID;

    public IPScanEntity(String ip, String uuid, String statUUID) {
        this.ip = ip;
        this.uuid = uuid;
        this.statUUID = statUUID;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getUuid() {
        return uuid;
    }

    public String getStatUUID() {
        return statUUID;
    }

    /** One line of the IP scan's cache as IPScanService reads it back: ip@uuid@statUUID. */
    @Override
    public String toString() {
        return ip + "@" + uuid + "@" + statUUID;
    }
}
