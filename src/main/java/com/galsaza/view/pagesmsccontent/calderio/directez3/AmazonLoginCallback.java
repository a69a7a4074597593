/*
 * Receives the outcome of the Alexa account lookup started from the success screen and turns it
 * into a screen change. All four outcomes hide the fragment's loading view first. Three of them
 * then post a runnable to the fragment's main-looper handler, so the fragment swap runs on the UI
 * thread. A null profile hides the loading view and changes nothing else. A failure also logs the
 * error when one is given, shows a toast, and falls back to the not-logged-in ready screen.
 */
package com.galsaza.view.pagesmsccontent.calderio.directez3;

import alexa.AlexaCallback;

import app.lang.ThemeUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;

import logging.Logger;

class AmazonLoginCallback implements AlexaCallback {
    final FragDirectEZ3Success fragment;
    final DeviceItem deviceItem;

    AmazonLoginCallback(FragDirectEZ3Success fragment, DeviceItem deviceItem) {
        this.fragment = fragment;
        this.deviceItem = deviceItem;
    }

    @Override
    public void onNotLoggedIn() {
        fragment.dismissLoadingView();
        fragment.mainHandler.post(new AlexaNoLoginRunnable(this));
    }

    @Override
    public void onLoggedIn() {
        fragment.dismissLoadingView();
        fragment.mainHandler.post(new AlexaLoginRunnable(this));
    }

    @Override
    public void onProfileLoaded(AlexaProfileInfo info) {
        fragment.dismissLoadingView();
        if (info == null) {
            return;
        }

        fragment.mainHandler.post(new AlexaSplashRunnable(this, info));
    }

    @Override
    public void onFailure(Exception error) {
        if (error != null) {
            Logger.e("AMAZON-ALEXA", fragment.getClassName() + " clickAmazonWithAccount getUserInfo failed: " + error.getLocalizedMessage());
        }
        fragment.dismissLoadingView();

        WAApplication.sInstance.showToast(fragment.getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Fail"));
        fragment.mainHandler.post(new AlexaFailRunnable(this));
    }
}
