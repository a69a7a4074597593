/*
 * Turns the result of the Alexa user-info check started by FragCaldeRioNewDirectSuccess.loginAlexa
 * into the next setup screen. Each callback first dismisses the loading view and then posts a
 * runnable to the fragment's main-looper handler. A logged-in user gets the ready step marked as
 * logged in. Not logged in, or a failure, gets the ready step marked as not logged in. A loaded
 * profile gets the splash step.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import alexa.AlexaCallback;
import app.lang.ThemeUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;

class AlexaLoginCallback implements AlexaCallback {
    final FragCaldeRioNewDirectSuccess fragment;
    final DeviceItem item;

    AlexaLoginCallback(FragCaldeRioNewDirectSuccess fragment, DeviceItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onLoggedIn() {
        fragment.dismissLoadingView();

        fragment.handler.post(new AlexaReadyRunnable(this));
    }

    @Override
    public void onNotLoggedIn() {
        fragment.dismissLoadingView();

        fragment.handler.post(new RetryAlexaReadyRunnable(this));
    }

    @Override
    public void onProfileLoaded(final AlexaProfileInfo info) {
        fragment.dismissLoadingView();

        // A null profile leaves the flow on the current screen, with neither a splash nor a ready
        // step.
        if (info == null) return;

        fragment.handler.post(new AlexaSplashRunnable(this, info));
    }

    @Override
    public void onFailure(Exception e) {
        fragment.dismissLoadingView();

        WAApplication.sInstance.showToast(fragment.getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Fail"));
        fragment.handler.post(new AlexaReadyFailedRunnable(this));
    }
}
