/*
 * Turns an ImageLoadConfig into a Glide 3 request and sends it either to an ImageView or to a
 * SimpleTarget that hands the Bitmap to a listener. Both paths share the cache-strategy mapping,
 * placeholder, error image, size override, and a transformation list built from the crop type plus
 * at most one of blur, circle or rounded corners. Every public call first checks that the context
 * can still take requests, and a null config passed to a load falls back to defConfig. The two
 * transformations used for shapes and blur are defined here.
 */
package com.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * Image loading through Glide 3 with an {@link ImageLoadConfig}: into an ImageView
 * ({@link #loadStringRes}) or as a Bitmap handed to a listener ({@link #loadBitmap}).
 */
public final class GlideMgtUtil {
    /** Defaults: memory and result caching, no crop, cross-fade. */
    public static final ImageLoadConfig defConfig = new ImageLoadConfig.Builder()
            .setCrossFade(true)
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.RESULT)
            .build();

    private GlideMgtUtil() {
    }

    /** Loads url into view. An empty url shows the error image (or the placeholder) at once. */
    public static void loadStringRes(Context context, ImageView view, String url, ImageLoadConfig config,
                                     BitmapLoadingListener listener) {
        // Nothing happens for a null view or a finishing or destroyed context, and the listener
        // isn't called either.
        if (view == null || !isAlive(context)) {
            return;
        }
        if (config == null) {
            config = defConfig;
        }
        if (TextUtils.isEmpty(url)) {
            // Cancels any load still pending for the view, so it can't later replace the fallback
            // image.
            Glide.clear(view);
            // The error image wins over the placeholder; with both set to zero, no image resource
            // is set.
            int fallback = config.getErrorResId() != 0 ? config.getErrorResId() : config.getPlaceHolderResId();
            if (fallback != 0) {
                view.setImageResource(fallback);
            }
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        RequestManager manager = Glide.with(context);
        // A listener needs the Bitmap, so its presence forces the bitmap path even when asBitmap
        // is off.
        if (config.isAsBitmap() || listener != null) {
            BitmapRequestBuilder<String, Bitmap> request = bitmapRequest(manager, context, url, config);
            if (listener == null) {
                request.into(view);
            } else {
                request.into(new BitmapImageViewTarget(view) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                        // The view gets the bitmap before the listener is told.
                        view.setImageBitmap(resource);
                        listener.onSuccess(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // Glide passes the configured error image here, or null when none was set.
                        if (errorDrawable != null) {
                            view.setImageDrawable(errorDrawable);
                        }
                        listener.onError();
                    }
                });
            }
            return;
        }
        // The drawable path uses the same settings as bitmapRequest, except that transformations
        // go through bitmapTransform and crossFade is switched on explicitly.
        DrawableRequestBuilder<String> request = manager.load(url)
                .diskCacheStrategy(strategy(config))
                .skipMemoryCache(config.isSkipMemoryCache());
        if (config.getPlaceHolderResId() != 0) {
            request = request.placeholder(config.getPlaceHolderResId());
        }
        if (config.getErrorResId() != 0) {
            request = request.error(config.getErrorResId());
        }
        // The override fixes the target size in pixels instead of using the view's measured size.
        if (config.getSize() != null) {
            request = request.override(config.getSize().getWidth(), config.getSize().getHeight());
        }
        BitmapTransformation[] transforms = transformations(context, config);
        if (transforms.length > 0) {
            request = request.bitmapTransform(transforms);
        }
        request = config.isCrossFade() ? request.crossFade() : request.dontAnimate();
        request.into(view);
    }

    /** Loads url as a Bitmap; listener hears onSuccess or onError on the main thread. */
    public static void loadBitmap(Context context, String url, ImageLoadConfig config, BitmapLoadingListener listener) {
        if (!isAlive(context)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        // The SimpleTarget has no view, so the bitmap keeps the image's own size unless the config
        // sets a size.
        bitmapRequest(Glide.with(context), context, url, config == null ? defConfig : config)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                        if (listener != null) {
                            listener.onSuccess(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        if (listener != null) {
                            listener.onError();
                        }
                    }
                });
    }

    /** Pauses the context's pending loads (e.g. while its page is in the background). */
    public static void cancelAllTasks(Context context) {
        if (isAlive(context)) {
            // Paused requests are kept, not dropped; resumeAllTasks restarts them.
            Glide.with(context).pauseRequests();
        }
    }

    /** Resumes loads paused by {@link #cancelAllTasks}. */
    public static void resumeAllTasks(Context context) {
        if (isAlive(context)) {
            Glide.with(context).resumeRequests();
        }
    }

    private static BitmapRequestBuilder<String, Bitmap> bitmapRequest(RequestManager manager, Context context,
                                                                      String url, ImageLoadConfig config) {
        // Placeholder and error images apply only when their ids aren't zero, and a null size
        // leaves Glide's own sizing.
        BitmapRequestBuilder<String, Bitmap> request = manager.load(url).asBitmap()
                .diskCacheStrategy(strategy(config))
                .skipMemoryCache(config.isSkipMemoryCache());
        if (config.getPlaceHolderResId() != 0) {
            request = request.placeholder(config.getPlaceHolderResId());
        }
        if (config.getErrorResId() != 0) {
            request = request.error(config.getErrorResId());
        }
        if (config.getSize() != null) {
            request = request.override(config.getSize().getWidth(), config.getSize().getHeight());
        }
        BitmapTransformation[] transforms = transformations(context, config);
        if (transforms.length > 0) {
            request = request.transform(transforms);
        }
        // Only a disabled cross-fade changes the request here.
        if (!config.isCrossFade()) {
            request = request.dontAnimate();
        }
        return request;
    }

    private static DiskCacheStrategy strategy(ImageLoadConfig config) {
        if (config.getDiskCacheStrategy() == null) {
            // A null strategy is treated like RESULT, which caches the transformed image on disk.
            return DiskCacheStrategy.RESULT;
        }
        switch (config.getDiskCacheStrategy()) {
            case NONE: return DiskCacheStrategy.NONE;
            case ALL: return DiskCacheStrategy.ALL;
            case SOURCE: return DiskCacheStrategy.SOURCE;
            default: return DiskCacheStrategy.RESULT;
        }
    }

    private static BitmapTransformation[] transformations(Context context, ImageLoadConfig config) {
        List<BitmapTransformation> list = new ArrayList<>();
        // The crop, if any, comes first, so the blur or shape acts on the cropped image.
        if (config.getCropType() == ImageLoadConfig.CENTER_CROP) {
            list.add(new CenterCrop(context));
        } else if (config.getCropType() == ImageLoadConfig.FIT_CENTER) {
            list.add(new FitCenter(context));
        }
        // Blur, circle and rounded corners exclude each other in that order: a config asking for
        // both blur and circle gets only the blur.
        if (config.isBlur()) {
            list.add(new BlurTransformation(context, config.getRadius()));
        } else if (config.isCircle()) {
            // A negative radius tells RoundedCornersTransformation to draw a circle.
            list.add(new RoundedCornersTransformation(context, -1));
        } else if (config.isRoundedCorners()) {
            float density = context.getResources().getDisplayMetrics().density;
            // The radius is in dp: 8 on a screen with density 2 becomes 16 pixels.
            list.add(new RoundedCornersTransformation(context, config.getRadius() * density));
        }
        return list.toArray(new BitmapTransformation[0]);
    }

    /** A destroyed activity can't take new Glide requests. */
    private static boolean isAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices test only
            // isFinishing.
            return !activity.isFinishing()
                    && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
        }
        // Other contexts, such as the application, count as alive.
        return true;
    }

    /** Clips the bitmap to a rounded rectangle (a negative radius: to a circle). */
    static final class RoundedCornersTransformation extends BitmapTransformation {
        private final float radiusPx;

        RoundedCornersTransformation(Context context, float radiusPx) {
            super(context);
            this.radiusPx = radiusPx;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Reuses a pooled bitmap of the source size when there is one. A pooled bitmap is
            // erased first so its old pixels don't show in the transparent corners.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            } else {
                result.eraseColor(0);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader paints the source's pixels inside whatever shape is drawn, and everything
            // outside it stays transparent.
            paint.setShader(new android.graphics.BitmapShader(source,
                    android.graphics.Shader.TileMode.CLAMP, android.graphics.Shader.TileMode.CLAMP));
            if (radiusPx < 0) {
                // The circle is centred, with a radius of half the shorter side: a 200x100 bitmap
                // gets radius 50 around (100, 50).
                canvas.drawCircle(source.getWidth() / 2f, source.getHeight() / 2f,
                        Math.min(source.getWidth(), source.getHeight()) / 2f, paint);
            } else {
                canvas.drawRoundRect(new android.graphics.RectF(0, 0, source.getWidth(), source.getHeight()),
                        radiusPx, radiusPx, paint);
            }
            return result;
        }

        @Override
        public String getId() {
            // Glide 3 uses this id in its cache keys, so each radius gets its own cached results.
            return "com.utils.glide.RoundedCorners(" + radiusPx + ")";
        }
    }

    /** A box blur of the given radius (1..25) on a quarter-size copy. */
    static final class BlurTransformation extends BitmapTransformation {
        private final int radius;

        BlurTransformation(Context context, int radius) {
            super(context);
            // A radius of zero or less becomes 10, and the result is then held within 1..25: 40
            // gives 25.
            this.radius = Math.max(1, Math.min(25, radius <= 0 ? 10 : radius));
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Working on a quarter of each side cuts the pixel count by sixteen: a 400x300 source
            // becomes 100x75, and never less than 1x1.
            int w = Math.max(1, source.getWidth() / 4);
            int h = Math.max(1, source.getHeight() / 4);
            // copy gives a mutable ARGB_8888 bitmap that setPixels can write.
            Bitmap small = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
            boxBlur(small, radius);
            return small;
        }

        @Override
        public String getId() {
            return "com.utils.glide.Blur(" + radius + ")";
        }

        static void boxBlur(Bitmap bitmap, int r) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] px = new int[w * h];
            int[] tmp = new int[w * h];
            bitmap.getPixels(px, 0, w, 0, 0, w, h);
            // A horizontal pass into tmp, then a vertical pass back into px, together give a
            // square box average.
            pass(px, tmp, w, h, r, true);
            pass(tmp, px, w, h, r, false);
            bitmap.setPixels(px, 0, w, 0, 0, w, h);
        }

        private static void pass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
            // lines counts rows for a horizontal pass and columns for a vertical one; len is the
            // length of each line.
            int lines = horizontal ? h : w, len = horizontal ? w : h;
            for (int line = 0; line < lines; line++) {
                for (int i = 0; i < len; i++) {
                    int a = 0, red = 0, g = 0, b = 0, n = 0;
                    // The window is cut at the edges, so n varies: with r = 2, pixel 0 averages
                    // pixels 0 to 2 (n = 3), and pixel 5 averages pixels 3 to 7.
                    for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                        int c = in[horizontal ? line * w + k : k * w + line];
                        // Alpha uses an unsigned shift so a set top bit doesn't give a negative
                        // sum.
                        a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff; n++;
                    }
                    // Each channel is the integer mean of its window: red values 10, 20 and 31
                    // give 61 / 3 = 20.
                    out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
                }
            }
        }
    }
}
