package com.galsaza.view.pagesdevconfig.bt_transmitter.data;

import java.util.ArrayList;
import java.util.List;

/** A scan for Bluetooth sinks (getbtdiscoveryresult): scan_status (4 = done) and the devices found. */
public class BTDiscoveryResultItem {
    public int status_scan;
    public List<BTDeviceItem> btDeviceItemList = new ArrayList<>();

    @Override
    public String toString() {
        return "BTDiscoveryResultItem{scan=" + status_scan + ", devices=" + btDeviceItemList.size() + '}';
    }
}
