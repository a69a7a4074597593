/*
 * Posted when Alexa reports a logged-in user; opens the Alexa ready page with logged-in set to
 * true.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

class ShowAlexaReadyLoggedIn implements Runnable {
    final DeviceAddCallback callback;

    ShowAlexaReadyLoggedIn(DeviceAddCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.fragment.showAlexaReady(this.callback.item, true);
    }
}
