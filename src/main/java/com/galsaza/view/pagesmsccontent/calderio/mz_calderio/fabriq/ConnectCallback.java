/*
 * Handles the result of sending the chosen router's SSID and password to the device. On failure it
 * logs and hides the loading view. On success it shows a wait message that names the decoded SSID,
 * and 3000 ms later it starts the fragment's connection watch through RetryConnectRunnable, which
 * reads the fragment, item and password kept in these fields.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq;

import com.galsaza.model.ApScanItem;
import com.galsaza.utils.SsidUtils;

import logging.Logger;

import app.lang.ThemeUtils;

import app.net.NoOpCallback;

class ConnectCallback extends NoOpCallback {

    final FragFabriqCaldeRioConnWiFi fragment;
    final ApScanItem item;
    final String password;

    ConnectCallback(FragFabriqCaldeRioConnWiFi fragment, ApScanItem item, String password) {
        this.fragment = fragment;
        this.item = item;
        this.password = password;
    }

    @Override
    public void onFailure(Exception ex) {
        super.onFailure(ex);
        Logger.log("EZLINK", "connectAp 路由器名称和密码发送失败");
        fragment.dismissLoadingView();
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        Logger.log("EZLINK", "connectAp 路由器名称和密码发送成功");
        String apKey = SsidUtils.decode(item.SSID);
        String message = ThemeUtils.getLocalizedText("Going on making Wi-Fi switched to ") + "\n"
                + apKey + ", " + ThemeUtils.getLocalizedText("adddevice_Please_wait");
        fragment.showLoadingView(message);
        fragment.mainHandler.postDelayed(new RetryConnectRunnable(this), 3000);
    }
}
