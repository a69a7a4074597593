/*
 * Runnable posted when the Alexa lookup reports no login. It logs that and opens the ready-info
 * screen with the logged-in flag false.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o;

import logging.Logger;

class NotLoggedInTask implements Runnable {
    final AlexaLoginCallback callback;

    NotLoggedInTask(AlexaLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Logger.e("BLE-SETUP", "AlexaPresenter.getUserInfo:acmeSplash");
        callback.outer.showAmazonReadyInfo(callback.item, false);
    }
}
