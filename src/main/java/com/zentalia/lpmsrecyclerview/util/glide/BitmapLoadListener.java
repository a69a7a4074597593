package com.zentalia.lpmsrecyclerview.util.glide;

import com.utils.glide.BitmapLoadingListener;

/** Result of {@link ImageLoader#loadBitmap}: the loaded bitmap, or onError. */
public interface BitmapLoadListener extends BitmapLoadingListener {
}
