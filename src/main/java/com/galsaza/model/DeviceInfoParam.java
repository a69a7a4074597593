package com.galsaza.model;

import java.io.Serializable;

/**
 * What a request to a speaker's HTTP API needs to know: its IP and whether it speaks "http" or
 * "https" (the status field "security").
 */
public class DeviceInfoParam implements Serializable {

    private static final long serialVersionUID = 1L;

    public String IP = "";
    public String security = "http";

    public DeviceInfoParam() {
    }
}
