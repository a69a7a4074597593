/*
 * Receives the preset list query for the activity: on success it resets retryCount and posts
 * applyPresets; on failure it hides loading, clears pending posts and may retry.
 */
package com.galsaza.view.pagesdevcenter;

import com.galsaza.service.QueuePlaybackHelper;

import java.util.List;

import logging.Logger;

import upnp.keymapping.KeyMappingItem;

class KeyMappingCallback implements QueuePlaybackHelper.QueueItemsCallback {

    final DeviceMuzo2PresetContentActivity activity;
    final boolean refreshTitle;

    KeyMappingCallback(DeviceMuzo2PresetContentActivity activity, boolean refreshTitle) {
        this.activity = activity;
        this.refreshTitle = refreshTitle;
    }

    @Override
    public void onFailure(Throwable e) {
        activity.hideLoading();
        activity.handler.removeCallbacksAndMessages(null);
        Logger.e("Device-Setting","Device Content getKeyMapping error: " + e.getMessage() + "& retry index = " + activity.retryCount);
        // Retries after 800 ms while retryCount is below 8, through loadDeviceStatus, which
        // fetches again and adds one; after about 8 failed attempts the count resets.
        if (activity.retryCount < 8) {
            activity.handler.postDelayed(new RetryKeyMappingRunnable(this), 800);
        } else {
            activity.retryCount = 0;
        }
    }

    @Override
    public void onSuccess(List<KeyMappingItem> list) {
        activity.retryCount = 0;
        activity.hideLoading();
        if (activity.handler == null) return;
        activity.handler.removeCallbacksAndMessages(null);
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                //更新UI界面
                activity.applyPresets(refreshTitle, list);
            }
        });
    }
}
