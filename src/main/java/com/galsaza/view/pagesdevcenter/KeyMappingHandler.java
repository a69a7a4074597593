/*
 * Receives the result of one preset-list query for DeviceContentActivity. Both paths hide loading
 * and clear the activity's pending handler work. On success the attempt counter resets and the
 * list is posted in a PresetListRunnable. On failure a restart of the fetch chain is scheduled
 * after 800 ms, while the counter is below 8.
 */
package com.galsaza.view.pagesdevcenter;

import android.os.Handler;

import com.galsaza.service.QueuePlaybackHelper;

import java.util.List;

import logging.Logger;

import upnp.keymapping.KeyMappingItem;

class KeyMappingHandler implements QueuePlaybackHelper.QueueItemsCallback {

	final DeviceContentActivity activity;
	final boolean refresh;

	KeyMappingHandler(DeviceContentActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onFailure(Throwable error) {
		activity.hideLoading();
		activity.handler.removeCallbacksAndMessages(null);
		Logger.e("Device-Setting", "Device Content getKeyMapping error: " + error.getMessage() + "& retry index = " + activity.retryCount);
		// The counter is 1 after the first fetch, so at most eight attempts are made before it
		// resets and retrying stops.
		if (activity.retryCount < 8) {
			activity.handler.postDelayed(new RetryRunnable(this), 800);
		} else {
			activity.retryCount = 0;
		}
	}

	@Override
	public void onSuccess(List<KeyMappingItem> presets) {
		activity.retryCount = 0;
		activity.hideLoading();
		Handler handler = activity.handler;
		if (handler == null) return;
		handler.removeCallbacksAndMessages(null);
		activity.handler.post(new PresetListRunnable(this, presets));
	}
}
