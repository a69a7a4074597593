/*
 * Handler callback that gives waitForConnection the wait task's network and password, plus the
 * selected device's uuid.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio;

import com.galsaza.app.WAApplication;

class ConnectRetryTask implements Runnable {
    final ConnectWaitTask waitTask;

    ConnectRetryTask(ConnectWaitTask task) {
        this.waitTask = task;
    }

    @Override
    public void run() {
        waitTask.outer.waitForConnection(WAApplication.sInstance.selectedDevice.uuid, waitTask.item, waitTask.password);
    }
}
