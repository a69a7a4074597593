package com.zentalia.lpmsrecyclerview.util.glide;

import android.content.Context;
import android.widget.ImageView;

import com.utils.glide.GlideMgtUtil;

/**
 * Cover and icon loading of the music-service pages, through Glide: a URL into an image view with
 * a config or with a default image (shown while loading and when the URL fails), a drawable
 * resource, or a bitmap for a listener. The config fields are the shared starting points.
 */
public final class ImageLoader {
    /** Result caching, cross-fade, no crop. */
    public static final ImageLoadConfig defaultConfig = ImageLoadConfig.builder()
            .setCrossFade(true)
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.RESULT)
            .build();
    public static final ImageLoadConfig defConfig = defaultConfig;
    public static final ImageLoadConfig DEFAULT_CONFIG = defaultConfig;
    public static final ImageLoadConfig instance = defaultConfig;
    public static final ImageLoadConfig context = defaultConfig;
    public static final ImageLoadConfig appContext = defaultConfig;
    /** Centre-cropped with 8dp round corners. */
    public static final ImageLoadConfig ROUNDED_CONFIG = ImageLoadConfig.parseBuilder(defaultConfig)
            .setCenterCrop(true).setRoundCornerRadius(8).build();
    /** Centre-cropped to a circle (artists). */
    public static final ImageLoadConfig CIRCLE_CONFIG = ImageLoadConfig.parseBuilder(defaultConfig)
            .setCenterCrop(true).setCircle(true).build();

    private ImageLoader() {
    }

    private static ImageLoadConfig withDefault(int defaultRes) {
        return ImageLoadConfig.parseBuilder(defaultConfig).setCenterCrop(true)
                .setPlaceHolderResId(defaultRes).setErrorResId(defaultRes)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).build();
    }

    public static void loadImage(Context ctx, ImageView view, String url, ImageLoadConfig config, BitmapLoadListener listener) {
        GlideMgtUtil.loadStringRes(ctx, view, url, (config == null ? defaultConfig : config).toGlideConfig(), listener);
    }

    /** defaultRes shows while loading and when the URL is empty or fails. */
    public static void loadImage(Context ctx, ImageView view, String url, int defaultRes, BitmapLoadListener listener) {
        loadImage(ctx, view, url, withDefault(defaultRes), listener);
    }

    public static void load(Context ctx, ImageView view, String url, ImageLoadConfig config, BitmapLoadListener listener) {
        loadImage(ctx, view, url, config, listener);
    }

    public static void load(Context ctx, ImageView view, String url, int defaultRes, BitmapLoadListener listener) {
        loadImage(ctx, view, url, defaultRes, listener);
    }

    public static void display(Context ctx, ImageView view, String url, ImageLoadConfig config, BitmapLoadListener listener) {
        loadImage(ctx, view, url, config, listener);
    }

    public static void display(Context ctx, ImageView view, String url, int defaultRes, BitmapLoadListener listener) {
        loadImage(ctx, view, url, defaultRes, listener);
    }

    public static void loadImageWithConfig(Context ctx, ImageView view, String url, ImageLoadConfig config, BitmapLoadListener listener) {
        loadImage(ctx, view, url, config, listener);
    }

    public static void loadImageWithDefault(Context ctx, ImageView view, String url, int defaultRes, BitmapLoadListener listener) {
        loadImage(ctx, view, url, defaultRes, listener);
    }

    /** A drawable resource through Glide with the config's options. */
    public static void loadImageRes(Context ctx, ImageView view, int resId, ImageLoadConfig config, BitmapLoadListener listener) {
        GlideLoader.loadResource(ctx, view, resId, config, listener);
    }

    public static void loadImageResource(Context ctx, ImageView view, int resId, ImageLoadConfig config, BitmapLoadListener listener) {
        GlideLoader.loadResource(ctx, view, resId, config, listener);
    }

    public static void loadBitmap(Context ctx, String url, ImageLoadConfig config, BitmapLoadListener listener) {
        GlideMgtUtil.loadBitmap(ctx, url, (config == null ? defaultConfig : config).toGlideConfig(), listener);
    }
}
