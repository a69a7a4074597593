/*
 * Receives the outcome of AlexaManager.getUserInfo for one device and hands it to
 * FragFabriqCaldeRioStartedStep4 by posting a task to that fragment's handler, so the page change
 * runs on the handler's thread.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq;

import app.alexa.AlexaManager;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AmazonLoginInfo;

class FragFabriqCaldeRioStartedStep4$AlexaLoginCallback implements AlexaManager.LoginCallback {
    final DeviceItem deviceItem;
    final FragFabriqCaldeRioStartedStep4 step;

    FragFabriqCaldeRioStartedStep4$AlexaLoginCallback(final FragFabriqCaldeRioStartedStep4 step, final DeviceItem deviceItem) {
        this.step = step;
        this.deviceItem = deviceItem;
    }

    @Override
    public void onError(final int n, final Exception ex) {
        this.step.handler.post(new FragFabriqCaldeRioStartedStep4$AlexaLoginCallback$LoginFailureTask(this));
    }

    @Override
    public void onSuccess3(final AmazonLoginInfo amazonLoginInfo) {
        // The loading view is dismissed here on the callback's own thread before the result is
        // posted; in the error path, dismissal happens inside LoginFailureTask instead.
        this.step.dismissLoadingView();
        if (this.step.handler != null) {
            this.step.handler.post(new FragFabriqCaldeRioStartedStep4$AlexaLoginCallback$LoginResultTask(this, amazonLoginInfo));
        }
    }
}
