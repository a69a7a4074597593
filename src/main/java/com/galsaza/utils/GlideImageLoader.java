/*
 * Both methods tie the Glide request to the activity's lifecycle and keep both the source and the
 * decoded image in the disk cache; they differ only in how the image is sized.
 */
package com.galsaza.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;

/** Loads the image picker's thumbnails and previews with Glide. */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, Uri uri, ImageView imageView, int width, int height) {
        // Thumbnails are decoded at the given width and height, so a grid cell never holds a
        // full-size bitmap.
        Glide.with(activity).load(uri).override(width, height).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, Uri uri, ImageView imageView, int width, int height) {
        Glide.with(activity).load(uri).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }
}
