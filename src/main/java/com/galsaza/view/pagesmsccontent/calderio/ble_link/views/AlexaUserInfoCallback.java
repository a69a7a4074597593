/*
 * Receives the outcome of AlexaManager.getUserInfo for one device during BLE setup and turns it
 * into the next screen of FragBLECheckUpgradeStatus. Each outcome first dismisses the loading view
 * that requestAlexaUserInfo showed, then posts the follow-up to the fragment's handler: the ready
 * screen as logged in, the default splash, the Amazon splash with the returned profile, or the
 * failure path. The posted runnables read the fragment and device back from this callback's
 * fields.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link.views;

import alexa.AlexaCallback;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;

import logging.Logger;

import app.lang.ThemeUtils;

class AlexaUserInfoCallback implements AlexaCallback {
    final FragBLECheckUpgradeStatus fragment;
    final DeviceItem deviceItem;

    AlexaUserInfoCallback(FragBLECheckUpgradeStatus fragment, DeviceItem deviceItem) {
        this.fragment = fragment;
        this.deviceItem = deviceItem;
    }

    @Override
    public void onLoggedIn() {
        fragment.dismissLoadingView();
        // A logged-in user goes straight to the ready screen with login true, and no profile is
        // needed.
        fragment.handler.post(() -> onUserAlreadyLogged(deviceItem));
    }

    @Override
    public void onNotLoggedIn() {
        fragment.dismissLoadingView();
        fragment.handler.post(new DefaultSplashRunnable(this));
    }

    @Override
    public void onProfileLoaded(AlexaProfileInfo info) {
        fragment.dismissLoadingView();
        // A null profile falls back to the default splash, as when not logged in.
        if (info == null) {
            fragment.handler.post(new DefaultSplashRunnable(this));
            return;
        }

        fragment.handler.post(new AmazonSplashRunnable(this, info));
    }

    @Override
    public void onFailure(Exception e) {
        fragment.dismissLoadingView();
        // The failure toast appears at once, and the ready screen follows when the posted runnable
        // runs.
        WAApplication.sInstance.showToast(fragment.getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Fail"));
        fragment.handler.post(new AlexaFailureRunnable(this));
    }

    private void onUserAlreadyLogged(DeviceItem deviceItem) {
        Logger.e("BLE-SETUP", "AlexaPresenter.getUserInfo:userAlreadyLogged");
        fragment.showAlexaReadyInfo(deviceItem, true); //go next step.
    }
}
