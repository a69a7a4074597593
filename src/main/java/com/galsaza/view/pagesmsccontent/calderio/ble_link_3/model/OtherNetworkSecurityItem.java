package com.galsaza.view.pagesmsccontent.calderio.ble_link_3.model;

/** One security choice (none, WEP, WPA ...) for a hidden network typed in by hand. */
public class OtherNetworkSecurityItem {
    public String name;
    public boolean bChecked;
}
