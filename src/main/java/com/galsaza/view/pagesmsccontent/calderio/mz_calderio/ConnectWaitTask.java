/*
 * Makes the first check after the device is told to join a network. If WifiHelper already reports
 * a connection to the chosen SSID, it shows a success toast. Otherwise it shows a waiting overlay
 * and, 3 s later, hands off to ConnectRetryTask for the timed watch. It does nothing once the
 * fragment has no activity.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio;

import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiHelper;

import app.lang.ThemeUtils;

import logging.Logger;

class ConnectWaitTask implements Runnable {
    final FragCaldeRioConnectNetwork outer;
    final ApScanItem item;
    final String password;

    ConnectWaitTask(FragCaldeRioConnectNetwork that, ApScanItem item, String password) {
        this.outer = that;
        this.item = item;
        this.password = password;
    }

    @Override
    public void run() {
        if (outer.getActivity() == null) {
            return;
        } else {
            // The SSID is decoded the same way waitForConnection decodes it for its own check.
            String ssidName = SsidUtils.decodeSsid(item.SSID);
            boolean isConnected = WifiHelper.isConnectedTo(WAApplication.sInstance, ssidName);
            if (isConnected) {
                // 连接上了
                Logger.debug("MUZO-UI", "direct connected success");

                WAApplication.sInstance.showToast(outer.getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Success"));
            } else {
                String toastMsg =
                        ThemeUtils.getLocalizedText("adddevice_Connect_to_Network") + "\n" + ThemeUtils.getLocalizedText("adddevice_Please_wait");
                outer.showLoadingView(toastMsg);
                outer.handler.postDelayed(new ConnectRetryTask(this), 3000);
            }
        }
    }
}
