/*
 * Posted by DeviceAddCallback on failure; opens the Alexa ready page with logged-in set to false.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

class ShowAlexaReadyFailed implements Runnable {
    final DeviceAddCallback callback;

    ShowAlexaReadyFailed(DeviceAddCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.fragment.showAlexaReady(this.callback.item, false);
    }
}
