/*
 * Runnable posted when the Alexa lookup reports a logged-in user. It logs that and opens the
 * ready-info screen with the logged-in flag true.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o;

import logging.Logger;

class AlexaLoggedInTask implements Runnable {
    final AlexaLoginCallback callback;

    AlexaLoggedInTask(AlexaLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Logger.e("BLE-SETUP", "AlexaPresenter.getUserInfo:userAlreadyLogged");
        callback.outer.showAmazonReadyInfo(callback.item, true);
    }
}
