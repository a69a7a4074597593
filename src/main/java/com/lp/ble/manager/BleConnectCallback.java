package com.lp.ble.manager;

/** The connectAp callback of the newer setup pages; the same as BLEConnectApCallback. */
public interface BleConnectCallback extends BLEConnectApCallback {
}
