package com.galsaza.service.online_service.modle;

import java.io.Serializable;

/**
 * A speaker found by mDNS (or another service query) before the UPnP control point knows it: the
 * service name, where it answers (host, port, description location), its SSDP-like headers
 * (USN, ST, BOOTID, SERVER security) and the TXT record.
 */
public class OnlineResolvedServiceInfoItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String ServiceName = "";
    /** The mDNS service type it answered on. */
    public String ServiceType = "";
    public String host = "";
    public int port = 0;
    public String location = "";
    public String uuid = "";
    public String usn = "";
    public String st = "";
    public String bootid = "";
    public String security = "";
    /** "1" when the device is a media server. */
    public String mediaServer = "";
    /** How it was found ("mDNS", ...). */
    public String source = "";
    public TxtRecord nsdTxtRecordItem = new TxtRecord();

    public OnlineResolvedServiceInfoItem() {
    }

    /** The mDNS TXT record's fields the app reads. */
    public static class TxtRecord implements Serializable {
        private static final long serialVersionUID = 1L;

        /** The device's address on its network. */
        public String apc_ip = "";
        /** The port of its UPnP description. */
        public String bind_port = "";
        public String deviceid = "";
        public String manufacturer = "";
        public String model = "";
    }
}
