/*
 * Sets the fallback resource as the cover image on the UI thread after a load error. When
 * albumArtEnabled is set, the selection state is refreshed first.
 */
package com.galsaza.adapter;

import app.settings.FeatureFlags;

/**
 * Runnable to set fallback resource on error
 */
class SetResourceRunnable implements Runnable {

    final ImageLoadCallback imageCallback;

    SetResourceRunnable(ImageLoadCallback callback) {
        this.imageCallback = callback;
    }

    @Override
    public void run() {
        if (FeatureFlags.albumArtEnabled) {
            imageCallback.adapter.updateSelectionState(
                imageCallback.holder, imageCallback.item, null);
        }
        imageCallback.holder.coverImage.setImageResource(imageCallback.resId);
    }
}
