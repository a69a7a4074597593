package ui.blur;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Puts a drawable resource (default covers, banners, shadows) into an image view through Glide,
 * replacing whatever request the view had, so a late cover load can't overwrite it. The method
 * names are the ones the play pages call; all do this.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(ImageView view, Context context, int resId) {
        if (view == null) {
            return;
        }
        if (context == null || (context instanceof Activity && (((Activity) context).isFinishing()
                || ((Activity) context).isDestroyed()))) {
            view.setImageResource(resId);
            return;
        }
        Glide.with(context).load(resId).dontAnimate().into(view);
    }

    public static void loadDefault(ImageView view, Context context, int resId) { load(view, context, resId); }
    public static void loadDefaultImage(ImageView view, Context context, int resId) { load(view, context, resId); }
    public static void loadDrawable(ImageView view, Context context, int resId) { load(view, context, resId); }
    public static void loadImage(ImageView view, Context context, int resId) { load(view, context, resId); }
    public static void loadImageRes(ImageView view, Context context, int resId) { load(view, context, resId); }
    public static void loadInto(ImageView view, Context context, int resId) { load(view, context, resId); }
    public static void loadPlaceholder(ImageView view, Context context, int resId) { load(view, context, resId); }
    public static void loadResource(ImageView view, Context context, int resId) { load(view, context, resId); }
    public static void setDefaultImage(ImageView view, Context context, int resId) { load(view, context, resId); }
    public static void showDefault(ImageView view, Context context, int resId) { load(view, context, resId); }
    public static void showImage(ImageView view, Context context, int resId) { load(view, context, resId); }
    public static void showPlaceholder(ImageView view, Context context, int resId) { load(view, context, resId); }
}
