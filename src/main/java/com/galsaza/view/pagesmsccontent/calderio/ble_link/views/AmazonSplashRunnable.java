/*
 * Posted to the fragment's handler when the Alexa user-info request returns a non-null profile;
 * when it runs, it logs and opens the Amazon Alexa splash for the callback's device with that
 * profile.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link.views;

import com.galsaza.model.amazon.AlexaProfileInfo;

import logging.Logger;

class AmazonSplashRunnable implements Runnable {
    final AlexaUserInfoCallback callback;
    final AlexaProfileInfo profileInfo;

    AmazonSplashRunnable(AlexaUserInfoCallback callback, AlexaProfileInfo profileInfo) {
        this.callback = callback;
        this.profileInfo = profileInfo;
    }

    @Override
    public void run() {
        Logger.e("BLE-SETUP", "AlexaPresenter.getUserInfo:amazonSplash");
        callback.fragment.launchAmazonSplash(callback.deviceItem, profileInfo); //go next step.
    }
}
