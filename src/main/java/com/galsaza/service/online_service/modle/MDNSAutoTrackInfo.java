package com.galsaza.service.online_service.modle;

import java.io.Serializable;

/** Another device seen on the network by mDNS, for the usage report: name, maker, model. */
public class MDNSAutoTrackInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name = "";
    public String manufacturer = "";
    public String model = "";
    /** The reporting app process and how important it was then (ActivityManager importance). */
    public String processName = "";
    public int importance = 0;

    public MDNSAutoTrackInfo() {
    }

    public String getName() {
        return name;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }
}
