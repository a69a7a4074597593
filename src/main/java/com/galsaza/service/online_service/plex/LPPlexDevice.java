package com.galsaza.service.online_service.plex;

import java.io.Serializable;

/** A Plex media server found on the network (mDNS or NSD): its service name, host, address and port. */
public class LPPlexDevice implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name = "";
    public String hostName = "";
    public String ip = "";
    public int port;

    public LPPlexDevice() {
    }
}
