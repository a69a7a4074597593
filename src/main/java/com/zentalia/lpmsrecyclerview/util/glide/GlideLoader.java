/*
 * Loads a drawable resource into an image view through Glide, taking the placeholder, error image
 * and animation from an ImageLoadConfig. Disk caching is always off. When there is no context, or
 * the activity is destroyed, the resource is set straight on the view instead.
 */
package com.zentalia.lpmsrecyclerview.util.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Drawable resources through Glide (so animated and large resources are handled like URLs). */
public final class GlideLoader {
    private GlideLoader() {
    }

    public static void loadResource(Context ctx, ImageView view, int resId, ImageLoadConfig config, BitmapLoadListener listener) {
        // Resource id 0 is never a valid Android resource, so there is nothing to load.
        if (view == null || resId == 0) {
            return;
        }
        // Glide will not start a load for a destroyed activity, so the view gets the plain
        // resource, with no placeholder or animation.
        if (ctx == null || (ctx instanceof Activity && ((Activity) ctx).isDestroyed())) {
            view.setImageResource(resId);
            return;
        }
        // The resource already ships inside the app, so the request skips the disk cache.
        DrawableRequestBuilder<Integer> request = Glide.with(ctx).load(resId).diskCacheStrategy(DiskCacheStrategy.NONE);
        if (config != null) {
            if (config.getPlaceHolderResId() != 0) {
                request = request.placeholder(config.getPlaceHolderResId());
            }
            if (config.getErrorResId() != 0) {
                request = request.error(config.getErrorResId());
            }
            // Without a config, Glide's own default animation stays on; with one, crossFade false
            // turns all animation off through dontAnimate.
            request = config.crossFade ? request.crossFade() : request.dontAnimate();
        }
        request.into(view);
    }
}
