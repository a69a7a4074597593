/*
 * Runnable posted when the Alexa lookup returns a non-null profile. It logs the event and opens
 * the splash screen with that profile and the callback's device.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o;

import com.galsaza.model.amazon.AlexaProfileInfo;

import logging.Logger;

class AmazonSplashTask implements Runnable {
    final AlexaLoginCallback callback;
    final AlexaProfileInfo profileInfo;

    AmazonSplashTask(AlexaLoginCallback callback, AlexaProfileInfo _profileInfo) {
        this.callback = callback;
        this.profileInfo = _profileInfo;
    }

    @Override
    public void run() {
        Logger.e("BLE-SETUP", "AlexaPresenter.getUserInfo:amazonSplash");
        callback.outer.showAlexaSplash(callback.item, profileInfo);
    }

}
