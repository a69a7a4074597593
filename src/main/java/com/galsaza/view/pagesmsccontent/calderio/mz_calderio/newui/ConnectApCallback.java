/*
 * Handles the reply to the request that tells the selected device to join the chosen router. On
 * success it waits three seconds and then passes the same access point and password on to
 * connectDevice. On error it clears the connecting state and posts the failure step to the UI
 * thread.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import app.net.NoOpCallback;

import com.galsaza.model.ApScanItem;

import logging.Logger;

class ConnectApCallback extends NoOpCallback {
    final FragCaldeRioNetWorkConfig outer;
    final ApScanItem item;
    final String password;

    ConnectApCallback(FragCaldeRioNetWorkConfig fragCaldeRioNetWorkConfig, ApScanItem item, String password) {
        this.outer = fragCaldeRioNetWorkConfig;
        this.item = item;
        this.password = password;
    }

    @Override
    public void onSuccess(Object t) {
        super.onSuccess(t);
        Logger.e("DIRECT-LINK", "FragCaldeRioNetWorkConfig connectAp 设置设备连接路由器成功");
        // The delay runs on uiHandler, which is bound to the main looper, so connectDevice is
        // entered on the UI thread.
        outer.uiHandler.postDelayed(new DelayedConnectRunnable(this), 3000);
    }

    @Override
    public void onError(Exception ex) {
        super.onError(ex);
        outer.setConnecting(false);
        Logger.e("DIRECT-LINK", "FragCaldeRioNetWorkConfig connectAp 设置设备连接路由器失败");
        outer.activity.runOnUiThread(new SetupFailedRunnable(this));
    }
}
