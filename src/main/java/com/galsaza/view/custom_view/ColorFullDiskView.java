/*
 * Turns a touch point into a colour through colorAt. Points outside the circle inscribed in the
 * view give 0. Inside it, the shown bitmap's pixel under the point is used when it can be located
 * and is not fully transparent; otherwise an HSV colour is computed. onTouchEvent consumes down,
 * move and up events, asks the parent not to intercept from the down onward, and reports a colour
 * on down and up but not on move.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A colour wheel picture: touching it reports the colour under the finger. With a bitmap image the
 * colour is the pixel's; otherwise it is the wheel colour there (hue by angle, saturation by
 * distance from the centre). Touches outside the disk are ignored.
 */
public class ColorFullDiskView extends AppCompatImageView {
    public interface ImageTouchListener {
        void onTouchColor(int color);
    }

    private ImageTouchListener listener;

    public ColorFullDiskView(Context context) {
        super(context);
    }

    public ColorFullDiskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorFullDiskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageTouchListener(ImageTouchListener l) {
        listener = l;
    }

    /** The colour at a point of the view, or 0 outside the disk. */
    int colorAt(float x, float y) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        double dist = Math.hypot(x - cx, y - cy);
        // radius is 0 before the first layout; such touches are treated as outside.
        if (radius <= 0 || dist > radius) {
            return 0;
        }
        Drawable d = getDrawable();
        if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) {
            Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
            Matrix inverse = new Matrix();
            // The image matrix maps drawable coordinates into the padded content area. Its
            // inverse, applied after removing the padding, maps the touch back onto the drawable.
            // If the matrix cannot be inverted, the computed colour is used.
            if (getImageMatrix().invert(inverse)) {
                float[] p = {x - getPaddingLeft(), y - getPaddingTop()};
                inverse.mapPoints(p);
                // Converts from the drawable's intrinsic units to bitmap pixels, which differ when
                // the bitmap's density differs from the screen's. The same factor is used for y.
                // max(1, ...) keeps an intrinsic width of 0 or -1 from dividing by zero.
                float sx = (float) bitmap.getWidth() / Math.max(1, d.getIntrinsicWidth());
                int px = (int) (p[0] * sx), py = (int) (p[1] * sx);
                if (px >= 0 && py >= 0 && px < bitmap.getWidth() && py < bitmap.getHeight()) {
                    int c = bitmap.getPixel(px, py);
                    // Fully transparent pixels, such as the corners around a round image, fall
                    // through to the computed colour.
                    if (Color.alpha(c) > 0) {
                        return c;
                    }
                }
            }
        }
        // Hue comes from the angle, shifted into 0..360. A point right of the centre at half the
        // radius gives hue 0 and saturation 0.5, a half-saturated red at full value.
        float hue = (float) ((Math.toDegrees(Math.atan2(y - cy, x - cx)) + 360) % 360);
        return Color.HSVToColor(new float[]{hue, (float) Math.min(1.0, dist / radius), 1f});
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            if (action == MotionEvent.ACTION_DOWN) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            int color = colorAt(event.getX(), event.getY());
            // 0 marks a point outside the disk. Colours from colorAt inside the disk are never 0,
            // because transparent pixels are skipped and HSVToColor gives full alpha.
            if (color != 0 && listener != null && action != MotionEvent.ACTION_MOVE) {
                listener.onTouchColor(color);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
