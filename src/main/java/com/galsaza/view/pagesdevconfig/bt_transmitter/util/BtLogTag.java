package com.galsaza.view.pagesdevconfig.bt_transmitter.util;

/** Log tag of the Bluetooth transmitter pages. */
public final class BtLogTag {
    public static final String TAG = "BLUETOOTH";

    private BtLogTag() {
    }
}
