/*
 * Runs three seconds after a successful join request and starts connecting the phone to the router
 * for the selected device. If no device is selected, nothing happens.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

class DelayedConnectRunnable implements Runnable {
    final ConnectApCallback callback;

    DelayedConnectRunnable(ConnectApCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        DeviceItem device = WAApplication.sInstance.selectedDevice;
        if (device != null) {
            callback.outer.connectDevice(device.uuid, callback.item, callback.password);
        }
    }
}
