/*
 * Posted when Alexa reports no logged-in user; opens the Alexa ready page with logged-in set to
 * false.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

class ShowAlexaReadyNotLoggedIn implements Runnable {
    final DeviceAddCallback callback;

    ShowAlexaReadyNotLoggedIn(DeviceAddCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.fragment.showAlexaReady(this.callback.item, false);
    }
}
