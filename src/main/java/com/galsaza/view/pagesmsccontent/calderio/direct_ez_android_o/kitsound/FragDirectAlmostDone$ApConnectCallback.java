/*
 * Completion callback for the device's connect-AP request. It holds the AP item, password and
 * fragment that both follow-up runnables read. Failure is logged and handed to
 * ConnectFailedRunnable on the activity's UI thread; success is logged and schedules
 * RouterConnectTask.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.kitsound;

import app.net.NoOpCallback;

import com.galsaza.model.ApScanItem;

import logging.Logger;

class FragDirectAlmostDone$ApConnectCallback extends NoOpCallback
{

    final ApScanItem apItem;
    final String password;
    final FragDirectAlmostDone fragment;

    FragDirectAlmostDone$ApConnectCallback(FragDirectAlmostDone ad, ApScanItem apitem, String s) {
        super();
        fragment = ad;
        apItem = apitem;
        password = s;
    }

    @Override
    public void onFailure(Exception exception) {
        super.onFailure(exception);
        Logger.e("DIRECT-LINK", "FragDirectAlmostDone  ApcliConfigAction.connectAp onFailure");
        fragment.activity.runOnUiThread(new FragDirectAlmostDone$ApConnectCallback$ConnectFailedRunnable(this));
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        Logger.e("DIRECT-LINK", "FragDirectAlmostDone  ApcliConfigAction.connectAp onSuccess");
        // The fragment's handler is bound to the main looper, so the router task runs on the UI
        // thread 3000 ms after this success.
        fragment.uiHandler.postDelayed(new FragDirectAlmostDone$ApConnectCallback$RouterConnectTask(this), 3000);
    }
}
