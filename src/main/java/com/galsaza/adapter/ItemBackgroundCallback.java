package com.galsaza.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.utils.glide.BitmapLoadingListener;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

/**
 * Callback for item background image loading
 */
class ItemBackgroundCallback implements BitmapLoadingListener {

    final DeviceListAdapter adapter;
    final DeviceItem item;
    final DeviceListAdapter.ViewHolder holder;
    final int resId;

    ItemBackgroundCallback(DeviceListAdapter adapter, DeviceItem item,
                           DeviceListAdapter.ViewHolder holder, int fallbackResId) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.resId = fallbackResId;
    }

    /**
     * Uses the same guards as ImageLoadCallback.onError. item must be non-null, and
     * adapter.context must be an Activity for the cast.
     */
    @Override
    public void onError() {
        // Only proceed when a current device exists and both uuids are set
        DeviceItem current = WAApplication.sInstance.currentDevice;
        if (current == null) return;
        if (TextUtils.isEmpty(current.uuid)) return;
        if (TextUtils.isEmpty(item.uuid)) return;

        // Apply fallback on UI thread
        Activity activity = (Activity) adapter.context;
        activity.runOnUiThread(new ApplyFallbackRunnable(this));
    }

    /**
     * Skips when there is no item or current device, and otherwise applies the bitmap and blur on
     * the UI thread.
     */
    @Override
    public void onSuccess(Bitmap bitmap) {
        // Only proceed when the item and a current device exist
        DeviceItem current = WAApplication.sInstance.currentDevice;
        if (item == null || current == null) return;

        Activity activity = (Activity) adapter.context;
        if (activity == null) return;

        // Apply bitmap on UI thread
        activity.runOnUiThread(new ApplyBitmapRunnable(this, bitmap, activity));
    }
}
