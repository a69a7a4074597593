/*
 * Posted to the UI thread when the join request fails. It acts only when automatic reconnect is on
 * and the fragment is still attached: it marks the direct link as failed and shows the failed
 * step. Otherwise it does nothing.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import app.settings.FeatureFlags;

import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import logging.Logger;

class SetupFailedRunnable implements Runnable {
    final ConnectApCallback callback;

    SetupFailedRunnable(ConnectApCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (FeatureFlags.autoReconnectWifi) {
            if (callback.outer.getActivity() == null || !callback.outer.isAdded()) return;
            Logger.e("DIRECT-LINK", "FragCaldeRioNetWorkConfig setupIsFailed ---onFailure");
            LinkDeviceAddActivity.directLinkSuccess = false;
            ((LinkDeviceAddActivity) callback.outer.getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_FAILED);
        }
    }
}
