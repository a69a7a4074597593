// Stand-in for ImagePicker 0.6.x (com.lzy.imagepicker) ImageLoader: how the picker's thumbnails are
// loaded; the app sets its own (Glide-based) loader.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, Uri uri, ImageView imageView, int width, int height);

    default void displayImagePreview(Activity activity, Uri uri, ImageView imageView, int width, int height) {
        displayImage(activity, uri, imageView, width, height);
    }

    default void clearMemoryCache() {
    }
}
