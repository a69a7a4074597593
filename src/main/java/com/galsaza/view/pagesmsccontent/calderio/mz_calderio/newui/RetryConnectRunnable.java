/*
 * Runs ten seconds after the final reconnect attempt and starts device setup on the fragment that
 * owns the poll task.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

class RetryConnectRunnable implements Runnable {
    final ConnectWifiRunnable runnable;

    RetryConnectRunnable(ConnectWifiRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.pollTask.outer.startDeviceSetup();
    }
}
