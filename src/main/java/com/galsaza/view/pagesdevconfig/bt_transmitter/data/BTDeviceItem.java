package com.galsaza.view.pagesdevconfig.bt_transmitter.data;

import java.io.Serializable;

/**
 * A Bluetooth device as the speaker's Bluetooth transmitter lists it: its name, its address
 * ("ad") and whether it is connected ("ct", 1 = connected), its role ("Audio Sink" for a speaker); bItemMoreOption marks the row whose
 * options are open.
 */
public class BTDeviceItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name = "";
    public String ad = "";
    public int ct = 0;
    public String role = "";
    public boolean bItemMoreOption = false;

    public BTDeviceItem() {
    }
}
