/*
 * Runs on the UI thread after the device's connect-AP request fails. It does nothing unless
 * FeatureFlags.connectPending is set; otherwise it clears the static linkSucceeded flag and moves
 * the host activity to the connect-failed step.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.kitsound;

import app.settings.FeatureFlags;

import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

class FragDirectAlmostDone$ApConnectCallback$ConnectFailedRunnable implements Runnable
{
    final FragDirectAlmostDone$ApConnectCallback callback;

    FragDirectAlmostDone$ApConnectCallback$ConnectFailedRunnable(FragDirectAlmostDone$ApConnectCallback c) {
        callback = c;
    }

    @Override
    public void run() {
        if (!FeatureFlags.connectPending) return;
        LinkDeviceAddActivity.linkSucceeded = false;
        ((LinkDeviceAddActivity)callback.fragment.getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_FAILED);
    }
}
