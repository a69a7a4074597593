package app.ui.binding;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Applies small style records to views: the text, gravity, size and colour of a TextView, the
 * visibility, height and colour of a plain View (a divider), the image of an ImageView. A field
 * left at its default (0, null, NaN) leaves the view's own setting alone.
 */
public final class ViewBinder {

    private ViewBinder() {
    }

    /** text and gravity; textSize in sp; textColor as ARGB; alpha from 0 to 1. */
    public static class TextStyle {
        public String text;
        public int gravity;
        public int textSize;
        public int textColor;
        public float alpha = Float.NaN;
    }

    /** visible; size is the height in px; alpha, when set, the height in dp; backgroundColor ARGB. */
    public static class ViewState {
        public boolean visible = true;
        public int backgroundColor;
        public float alpha = Float.NaN;
        /** Side margin in dp; the dialog applies it. */
        public int margin;
        private int size = -1;

        public void setSize(int size) {
            this.size = size;
        }

        public int getSize() {
            return size;
        }
    }

    /** imageResId: the image to show; 0 keeps the view's own. */
    public static class ImageState {
        public int imageResId;
        public boolean visible = true;
    }

    public static void bindText(TextView view, TextStyle style) {
        if (view == null || style == null) {
            return;
        }
        if (style.text != null) {
            view.setText(style.text);
        }
        if (style.gravity != 0) {
            view.setGravity(style.gravity);
        }
        if (style.textSize > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSize);
        }
        if (style.textColor != 0) {
            view.setTextColor(style.textColor);
        }
        if (!Float.isNaN(style.alpha)) {
            view.setAlpha(style.alpha);
        }
    }

    public static void bindView(View view, ViewState state) {
        if (view == null || state == null) {
            return;
        }
        view.setVisibility(state.visible ? View.VISIBLE : View.GONE);
        if (state.backgroundColor != 0) {
            view.setBackgroundColor(state.backgroundColor);
        }
        int height = state.size;
        if (!Float.isNaN(state.alpha)) {
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, state.alpha,
                    view.getResources().getDisplayMetrics());
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (height >= 0 && lp != null) {
            lp.height = Math.max(height, state.alpha > 0 ? 1 : 0);
            view.setLayoutParams(lp);
        }
    }

    public static void bindImage(ImageView view, ImageState state) {
        if (view == null || state == null) {
            return;
        }
        view.setVisibility(state.visible ? View.VISIBLE : View.GONE);
        if (state.imageResId != 0) {
            view.setImageResource(state.imageResId);
        }
    }
}
