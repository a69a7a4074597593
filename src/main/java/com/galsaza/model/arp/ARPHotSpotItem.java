package com.galsaza.model.arp;

/** One row of the phone's ARP table (/proc/net/arp): IP address, MAC address and flags. */
public class ARPHotSpotItem {
    public String ip;
    public String mac;
    public String flag;
}
