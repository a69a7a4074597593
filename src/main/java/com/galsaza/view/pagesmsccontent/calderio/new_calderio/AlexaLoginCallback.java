/*
 * Receives the result of the Alexa user-info query started by FragEasyNewLinkSuccess and moves it
 * onto the main thread. Each outcome is wrapped in a runnable and posted to the fragment's
 * mainHandler, and that runnable then opens the Alexa-ready screen.
 */
package com.galsaza.view.pagesmsccontent.calderio.new_calderio;

import app.alexa.AlexaManager;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AmazonLoginInfo;

class AlexaLoginCallback implements AlexaManager.LoginCallback {

    final FragEasyNewLinkSuccess  fragment;
    final DeviceItem              deviceItem;

    AlexaLoginCallback(FragEasyNewLinkSuccess fragment, DeviceItem deviceItem) {
        this.fragment = fragment;
        this.deviceItem = deviceItem;
    }

    @Override
    public void onError(int errorCode, Exception e) {
        fragment.mainHandler.post(new AlexaLoginFailRunnable(this));
    }

    @Override
    public void onSuccess3(AmazonLoginInfo loginInfo) {
        // Returns without posting when the fragment has no handler, so no screen change follows.
        if (fragment.mainHandler == null) {
            return;
        }
        fragment.mainHandler.post(new AlexaLoginStateRunnable(this, loginInfo));
    }
}
