/*
 * Decodes drawable resources into RGB_565 bitmaps, falling back to null when a decode fails. It
 * also shows a bitmap at a chosen opacity by drawing it into a new ARGB_8888 copy that an
 * ImageView then displays.
 */
package com.galsaza.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

/** Decoding drawable resources to bitmaps (memory-friendly) and showing them dimmed. */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /** The resource decoded as RGB_565 (half the memory of ARGB_8888); null when it can't be. */
    public static Bitmap decodeResource(Resources res, int id) {
        // A null Resources or a resource id of 0 gives null without trying to decode.
        if (res == null || id == 0) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory.decodeResource(res, id, options);
        } catch (OutOfMemoryError | RuntimeException e) {
            return null;
        }
    }

    public static Bitmap decodeBitmap(Resources res, int id) {
        return decodeResource(res, id);
    }

    public static Bitmap getBitmapFromResources(Resources res, int id) {
        return decodeResource(res, id);
    }

    public static Bitmap loadBitmap(Resources res, int id) {
        return decodeResource(res, id);
    }

    /** Shows the bitmap in the view at the given opacity (0..1). */
    public static void applyBitmapAlpha(ImageView view, Bitmap bitmap, float alpha) {
        if (view == null || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // A new ARGB_8888 bitmap is made on each call because the copy must carry alpha, which an
        // RGB_565 source has no room for; the source bitmap is left unchanged.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // Opacity is scaled to 0..255 and clamped: 0.5 gives round(127.5) = 128, 1.3 gives 332 and
        // then 255, and -0.2 gives 0.
        paint.setAlpha(Math.max(0, Math.min(255, Math.round(alpha * 255))));
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        view.setImageBitmap(out);
    }

    public static void setImageAlpha(ImageView view, Bitmap bitmap, float alpha) {
        applyBitmapAlpha(view, bitmap, alpha);
    }
}
