/*
 * Receives the result of the Alexa user-info lookup started by FragEasyConnSuccess. It posts a
 * LoginResultRunnable or LoginFailureRunnable to that page's handler, and keeps the page and
 * device for them.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio;

import app.alexa.AlexaManager;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AmazonLoginInfo;

class AlexaLoginCallback implements AlexaManager.LoginCallback {
    final FragEasyConnSuccess fragment;
    final DeviceItem item;

    AlexaLoginCallback(FragEasyConnSuccess fragment, DeviceItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onError(int errCode, Exception e) {
        fragment.handler.post(new LoginFailureRunnable(this));
    }

    @Override
    public void onSuccess3(AmazonLoginInfo loginInfo) {
        // On success the loading view is dismissed here, before the post, and a null handler drops
        // the result.
        fragment.dismissLoadingView();
        if (fragment.handler == null) {
            return;
        }
        fragment.handler.post(new LoginResultRunnable(this, loginInfo));
    }
}
