/*
 * Base for an item placed on a TitleBar. It holds layout, background and click settings, creates
 * its view lazily on the first getView, and applies those settings before letting the subclass
 * bind the view. Subclasses provide createView and bindView. attach adds the item to the bar as an
 * action and returns the bar for chaining. setClickListener and setSize also update a view that
 * already exists.
 */
package ui.titlebar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.ResDimens;

import com.zentalia.ixbenix.common.utils.ResourceUtils;
import com.zentalia.ixbenix.common.widget.titlebar.TitleBar;

public abstract class TitleBarItem<T extends View> implements TitleBar.Action<T> {
    /**
     * Both sizes are read once, when the class loads, from the same dimension resource.
     */
    protected static final int baseSize = ResourceUtils.getDimensionPixelSize2(ResDimens.dimenRes);
    protected static final int iconSize = ResourceUtils.getDimensionPixelSize2(ResDimens.dimenRes);

    protected TitleBar titleBar;
    /**
     * -1 marks margin and backgroundColor as unset, so the matching apply step is skipped.
     */
    protected int margin = -1;
    protected int backgroundColor = -1;
    protected View.OnClickListener clickListener;
    /**
     * Width and height go straight into LinearLayout.LayoutParams when the view is created.
     */
    protected int width = -2;
    protected int height = -2;
    protected TitleBar.APosition position;
    private T view;

    public TitleBarItem(TitleBar titlebar, TitleBar.APosition position) {
        this.titleBar = titlebar;
        this.position = position;
        this.view = null;
    }

    private void applyBackground() {
        if (this.view == null) {
            return;
        }
        if (this.backgroundColor == -1) {
            return;
        }
        this.view.setBackgroundColor(this.backgroundColor);
    }

    private void applyClickListener() {
        if (this.view == null) {
            return;
        }
        this.view.setOnClickListener(this.clickListener);
    }

    /**
     * The margin goes on the left for a LEFT item and on the right for every other position. The
     * cast requires the LinearLayout.LayoutParams set in getView.
     */
    private void applyMargin() {
        if (this.view == null || this.margin == -1) {
            return;
        }
        LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) this.view.getLayoutParams();
        if (getPosition() == TitleBar.APosition.LEFT) {
            layout.leftMargin = this.margin;
        } else {
            layout.rightMargin = this.margin;
        }
    }

    private void applySize() {
        if (this.view == null) {
            return;
        }
        LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) this.view.getLayoutParams();
        layout.width = this.width;
        layout.height = this.height;
    }

    public final TitleBar attach() {
        this.titleBar.addAction(this);
        return this.titleBar;
    }

    protected abstract void bindView(T t);

    protected abstract T createView(Context context);

    public View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public TitleBar.APosition getPosition() {
        return this.position;
    }

    /**
     * The view is created once per item. Its layout params must be set before applyMargin, which
     * edits them, and bindView runs last so the subclass sees the configured view. Size needs no
     * separate step, because the params are built from width and height.
     */
    public T getView() {
        if (this.view == null) {
            this.view = createView(this.titleBar.getContext());
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(this.width, this.height);
            layout.gravity = Gravity.CENTER_VERTICAL;
            this.view.setLayoutParams(layout);
            applyMargin();
            applyBackground();
            applyClickListener();
            bindView(this.view);
        }
        return this.view;
    }

    public TitleBarItem<T> setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        if (this.view != null) {
            this.view.setOnClickListener(this.clickListener);
        }
        return this;
    }

    /**
     * Before the view exists, the values are only stored and used at creation; after that, they
     * are written into its current layout params.
     */
    public TitleBarItem<T> setSize(int newWidth, int newHeight) {
        this.width = newWidth;
        this.height = newHeight;
        applySize();
        return this;
    }

    static class TextStyle {
        public int textColor = -1;
        public int textSize = -1;

        TextStyle() {
        }

        /**
         * -1 leaves the size or color untouched. textSize goes to setTextSize(float), which reads
         * it in scaled pixels.
         */
        public void applyTo(TextView textView) {
            if (this.textSize != -1) {
                textView.setTextSize(this.textSize);
            }
            if (this.textColor != -1) {
                textView.setTextColor(this.textColor);
            }
        }
    }
}
