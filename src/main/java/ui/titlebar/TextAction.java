/*
 * A text-view title bar item that keeps its text and a TextStyle. bindView applies both when the
 * view is made, and each setter stores its value before pushing it to the current view, so a later
 * bind keeps the latest text, colour and size rather than the constructor's.
 */
package ui.titlebar;

import android.content.Context;
import android.widget.TextView;

import com.zentalia.ixbenix.common.utils.ResourceUtils;
import com.zentalia.ixbenix.common.widget.titlebar.TitleBar;

/** A text action of a title bar (e.g. EDIT / DONE). */
public class TextAction extends TitleBarItem<TextView> {
    private final TextStyle style = new TextStyle();
    private String text;

    public TextAction(TitleBar titleBar, TitleBar.APosition position, String text) {
        super(titleBar, position);
        this.text = text;
    }

    public TextAction setTextColorRes(int colorRes) {
        // The style keeps the value ResourceUtils.getColor2 returns for the resource, not the
        // resource id itself.
        style.textColor = ResourceUtils.getColor2(colorRes);
        applyStyle();
        return this;
    }

    /** Text size in sp. */
    public TextAction setTextSize(int sizeSp) {
        style.textSize = sizeSp;
        applyStyle();
        return this;
    }

    public TextAction setText(String text) {
        this.text = text;
        getView().setText(text);
        return this;
    }

    private void applyStyle() {
        style.applyTo(getView());
    }

    @Override
    protected TextView createView(Context context) {
        return new TextView(context);
    }

    @Override
    protected void bindView(TextView view) {
        view.setText(text);
        style.applyTo(view);
    }
}
