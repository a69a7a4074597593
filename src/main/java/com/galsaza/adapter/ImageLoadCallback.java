package com.galsaza.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.utils.glide.BitmapLoadingListener;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

/**
 * Callback for image loading results.
 */
class ImageLoadCallback implements BitmapLoadingListener {

    final DeviceListAdapter adapter;
    final DeviceItem item;
    final DeviceListAdapter.ViewHolder holder;
    final int resId;

    ImageLoadCallback(DeviceListAdapter adapter, DeviceItem item,
                      DeviceListAdapter.ViewHolder holder, int fallbackResId) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.resId = fallbackResId;
    }

    /**
     * Does nothing unless a current device exists and both it and the item have a non-empty uuid.
     * item must be non-null here, and adapter.context must be an Activity for the cast to succeed.
     */
    @Override
    public void onError() {
        // Only proceed when a current device exists and both uuids are set
        DeviceItem current = WAApplication.sInstance.currentDevice;
        if (current == null) return;
        if (TextUtils.isEmpty(current.uuid)) return;
        if (TextUtils.isEmpty(item.uuid)) return;

        // Apply fallback resource on UI thread
        Activity activity = (Activity) adapter.context;
        activity.runOnUiThread(new SetResourceRunnable(this));
    }

    /**
     * Skips when there is no item or current device. The bitmap is applied on the UI thread
     * because this callback may arrive on a loader thread.
     */
    @Override
    public void onSuccess(Bitmap bitmap) {
        // Only proceed when the item and a current device exist
        DeviceItem current = WAApplication.sInstance.currentDevice;
        if (item == null || current == null) return;

        Activity activity = (Activity) adapter.context;
        if (activity == null) return;

        // Apply bitmap on UI thread
        activity.runOnUiThread(new SetBitmapRunnable(this, bitmap));
    }
}
