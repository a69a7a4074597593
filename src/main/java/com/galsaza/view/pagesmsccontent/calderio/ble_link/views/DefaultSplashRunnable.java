/*
 * Posted when the user is not logged in to Alexa or no profile came back; it logs and shows the
 * Alexa ready screen with login false.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link.views;

import logging.Logger;

class DefaultSplashRunnable implements Runnable {
    final AlexaUserInfoCallback callback;

    DefaultSplashRunnable(AlexaUserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Logger.e("BLE-SETUP", "AlexaPresenter.getUserInfo:partnerSplash");
        callback.fragment.showAlexaReadyInfo(callback.deviceItem, false);
    }
}
