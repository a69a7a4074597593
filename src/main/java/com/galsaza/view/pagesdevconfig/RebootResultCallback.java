/*
 * Completes a reboot started by RebootCallback. A failure only hides the loading indicator through
 * UiUtils. A success removes the device's IPCacheUtil entry and starts a DevicePollTimer for the
 * captured uuid, which refreshes the device twice and then closes the page.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.model.DeviceItem;
import com.galsaza.utils.device.IPCacheUtil;

import logging.Logger;

import app.net.NoOpCallback;

import app.ui.UiUtils;

class RebootResultCallback extends NoOpCallback {

    final RebootCallback callback;

    RebootResultCallback(RebootCallback rebootcallback) {
        callback = rebootcallback;
    }

    @Override
    public void onError2(Exception exception) {
        Logger.error("Device-Setting", "showReboot:setReboot failed--");
        UiUtils.hideLoading(callback.activity);
    }

    @Override
    public void onSuccess2(Object obj) {
        Logger.error("Device-Setting", "showReboot:setReboot success--");
        DeviceItem item = callback.device;
        if (item != null) {
            IPCacheUtil.instance.removeCacheItem(item.uuid);
        }
        callback.activity.onResetComplete();
        // DevicePollTimer is an inner class, so it must be created through the activity instance.
        callback.activity.new DevicePollTimer(callback.uuid).start();
    }
}
