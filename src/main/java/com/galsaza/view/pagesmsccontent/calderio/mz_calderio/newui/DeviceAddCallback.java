/*
 * Turns the outcome of the Alexa user-info lookup started by the success fragment into a page
 * change. Each of the four callbacks first hides the loading view. The matching navigation is then
 * posted to the fragment's uiHandler as a small Runnable. A failure also shows a toast and still
 * opens the ready page as not logged in.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import alexa.AlexaCallback;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;

import app.lang.ThemeUtils;

class DeviceAddCallback implements AlexaCallback {
    final FragCaldeRioNewSuccess fragment;
    final DeviceItem item;

    DeviceAddCallback(FragCaldeRioNewSuccess fragment, DeviceItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onFailure(Exception e) {
        this.fragment.dismissLoadingView();
        WAApplication.sInstance.showToast(this.fragment.getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Fail"));
        this.fragment.uiHandler.post(new ShowAlexaReadyFailed(this));
    }

    @Override
    public void onLoggedIn() {
        this.fragment.dismissLoadingView();
        this.fragment.uiHandler.post(new ShowAlexaReadyLoggedIn(this));
    }

    @Override
    public void onNotLoggedIn() {
        this.fragment.dismissLoadingView();
        this.fragment.uiHandler.post(new ShowAlexaReadyNotLoggedIn(this));
    }

    @Override
    public void onProfileLoaded(AlexaProfileInfo profileInfo) {
        this.fragment.dismissLoadingView();
        // A null profile leaves the user on the current page, with only the loading view hidden.
        if (profileInfo == null) {
            return;
        }
        this.fragment.uiHandler.post(new ShowAlexaSplashRunnable(this, profileInfo));
    }
}
