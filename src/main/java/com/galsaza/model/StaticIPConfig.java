package com.galsaza.model;


/**
 * A speaker'\''s static IP settings for Ethernet and Wi-Fi (getStaticIP): enabled flags, address and DNS.
 */
public class StaticIPConfig {

    public int ethStaticIpEnable;
    public String ethStaticIp = "";
    public String ethDnsServer = "";
    public int wlanStaticIpEnable;
    public String wlanStaticIp = "";
    public String wlanDnsServer = "";

    public int getEthStaticIpEnable() {
        return ethStaticIpEnable;
    }

    public String getEthStaticIp() {
        return ethStaticIp;
    }

    public int getWlanStaticIpEnable() {
        return wlanStaticIpEnable;
    }

    public String getWlanStaticIp() {
        return wlanStaticIp;
    }
}
