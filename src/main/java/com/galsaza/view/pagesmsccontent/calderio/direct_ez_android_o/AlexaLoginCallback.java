/*
 * Receives the four outcomes of AlexaManager.getUserInfo for one device and passes each to the
 * fragment that started the lookup. Every outcome first hides the fragment's loading view. It then
 * posts a small Runnable onto the fragment's handler, so the screen change runs on the handler's
 * thread.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o;

import alexa.AlexaCallback;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;

import app.lang.ThemeUtils;

class AlexaLoginCallback implements AlexaCallback {
    final DeviceItem item;
    final FragDirectCheckUpgradeStatus outer;

    AlexaLoginCallback(FragDirectCheckUpgradeStatus frag, DeviceItem item) {
        this.outer = frag;
        this.item = item;
    }

    @Override
    public void onFailure(Exception e) {
        outer.dismissLoadingView();
        WAApplication.sInstance.showToast(outer.getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Fail"));
        outer.handler.post(new AlexaFailureTask(this));
    }

    @Override
    public void onNotLoggedIn() {
        outer.dismissLoadingView();
        outer.handler.post(new NotLoggedInTask(this));
    }

    @Override
    public void onLoggedIn() {
        outer.dismissLoadingView();
        outer.handler.post(new AlexaLoggedInTask(this));
    }

    @Override
    public void onProfileLoaded(AlexaProfileInfo _profileInfo) {
        outer.dismissLoadingView();
        // A null profile posts nothing, so the user stays on the current screen with the loading
        // view already hidden.
        if (_profileInfo == null) return;
        outer.handler.post(new AmazonSplashTask(this, _profileInfo));
    }
}
