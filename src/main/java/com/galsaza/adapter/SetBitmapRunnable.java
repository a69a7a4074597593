/*
 * Applies a loaded cover bitmap on the UI thread. When albumArtEnabled is set, the adapter first
 * refreshes the item's selection state with a null third argument.
 */
package com.galsaza.adapter;

import android.graphics.Bitmap;

import app.settings.FeatureFlags;

/**
 * Runnable to apply loaded bitmap to the cover image
 */
class SetBitmapRunnable implements Runnable {

    final ImageLoadCallback imageCallback;
    final Bitmap bitmap;

    SetBitmapRunnable(ImageLoadCallback callback, Bitmap loadedBitmap) {
        this.imageCallback = callback;
        this.bitmap = loadedBitmap;
    }

    @Override
    public void run() {
        if (FeatureFlags.albumArtEnabled) {
            imageCallback.adapter.updateSelectionState(
                imageCallback.holder, imageCallback.item, null);
        }
        imageCallback.holder.coverImage.setImageBitmap(bitmap);
    }
}
