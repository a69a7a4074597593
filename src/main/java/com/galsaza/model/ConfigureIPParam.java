package com.galsaza.model;


/**
 * A static IP setting to send to a speaker: address, port, gateway and DNS server.
 */
public class ConfigureIPParam {

    public String addr = "";
    public String port = "";
    public String gateWay = "";
    public String dnsServer = "";

    public ConfigureIPParam() {
    }

    public String getAddr() {
        return addr;
    }

    public String getPort() {
        return port;
    }

    public String getGateWay() {
        return gateWay;
    }

    public String getDnsServer() {
        return dnsServer;
    }
}
