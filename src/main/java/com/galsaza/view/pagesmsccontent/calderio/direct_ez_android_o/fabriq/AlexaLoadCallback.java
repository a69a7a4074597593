/*
 * Handles the result of the Alexa profile lookup for one device. Each outcome hides the fragment's
 * loading view, then posts a task to its uiHandler: a loaded profile opens the splash page; logged
 * in, not logged in or failure opens the ready page.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.fabriq;

import alexa.AlexaCallback;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;

class AlexaLoadCallback implements AlexaCallback {
    /**
     * Fragment and device that the posted tasks read when they open the next page.
     */
    final FragFabriqDirectConnectSuccess fragment;
    final DeviceItem item;

    AlexaLoadCallback(FragFabriqDirectConnectSuccess f, DeviceItem item) {
        this.fragment = f;
        this.item = item;
    }

    @Override
    public void onProfileLoaded(AlexaProfileInfo info) {
        fragment.dismissLoadingView();
        fragment.uiHandler.post(new ShowAlexaSplashTask(this, info));
    }

    @Override
    public void onLoggedIn() {
        fragment.dismissLoadingView();
        fragment.uiHandler.post(new ShowAlexaReadyLoggedIn(this));
    }

    @Override
    public void onNotLoggedIn() {
        fragment.dismissLoadingView();
        fragment.uiHandler.post(new ShowAlexaReadyDefault(this));
    }

    @Override
    public void onFailure(Exception e) {
        fragment.dismissLoadingView();
        fragment.uiHandler.post(new ShowAlexaReadyOnError(this));
    }
}
