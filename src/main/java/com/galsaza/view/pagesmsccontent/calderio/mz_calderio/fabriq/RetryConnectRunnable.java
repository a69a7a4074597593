/*
 * Runs the fragment's connection watch for the selected device's UUID, using the access point and
 * password held by the ConnectCallback that posted it after its 3000 ms delay.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq;

import com.galsaza.app.WAApplication;

class RetryConnectRunnable implements Runnable {

    final ConnectCallback connectCallback;

    RetryConnectRunnable(ConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
    }

    @Override
    public void run() {
        connectCallback.fragment.watchConnection(WAApplication.sInstance.selectedDevice.uuid,
                connectCallback.item,
                connectCallback.password);
    }
}
