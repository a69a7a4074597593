/*
 * Runnable posted after a failed Alexa user-info lookup. It logs the failure and opens the
 * ready-info screen with the logged-in flag false.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o;

import logging.Logger;

class AlexaFailureTask implements Runnable {

    final AlexaLoginCallback callback;

    AlexaFailureTask(AlexaLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Logger.e("BLE-SETUP", "AlexaPresenter.getUserInfo:onFailure");
        callback.outer.showAmazonReadyInfo(callback.item, false);
    }
}
