package com.utils.glide;

import android.graphics.Bitmap;

/**
 * Result of {@link GlideMgtUtil#loadBitmap}: called on the main thread with the loaded bitmap, or
 * onError when the load failed.
 */
public interface BitmapLoadingListener {
    void onSuccess(Bitmap bitmap);

    void onError();
}
