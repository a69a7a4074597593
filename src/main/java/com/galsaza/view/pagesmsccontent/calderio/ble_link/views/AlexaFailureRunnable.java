/*
 * Runs on the fragment's handler after the Alexa user-info request fails, logging the failure and
 * moving setup on to the Alexa ready screen as not logged in.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link.views;

import logging.Logger;

class AlexaFailureRunnable implements Runnable {
    final AlexaUserInfoCallback callback;

    AlexaFailureRunnable(AlexaUserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Logger.e("BLE-SETUP", "AlexaPresenter.getUserInfo:onFailure");
        callback.fragment.showAlexaReadyInfo(callback.deviceItem, false); //go next step.
    }
}
