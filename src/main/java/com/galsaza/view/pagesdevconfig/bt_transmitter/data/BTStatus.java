package com.galsaza.view.pagesdevconfig.bt_transmitter.data;

/** The speaker's Bluetooth transmitter (getbtstatus): its status (BT_Status) and server number. */
public class BTStatus {
    public int mStatus = -1;
    public int mServer;

    @Override
    public String toString() {
        return "BTStatus{status=" + mStatus + ", server=" + mServer + '}';
    }
}
