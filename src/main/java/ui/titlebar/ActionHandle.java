/*
 * An image-view title bar item that remembers its icon resource, so bindView can show it when
 * TitleBarItem creates the view and setIcon can swap it afterwards.
 */
package ui.titlebar;

import android.content.Context;
import android.widget.ImageView;

import com.zentalia.ixbenix.common.widget.titlebar.TitleBar;

/** An icon action of a title bar. */
public class ActionHandle extends TitleBarItem<ImageView> {
    private int iconRes;

    public ActionHandle(TitleBar titleBar, TitleBar.APosition position, int iconRes) {
        super(titleBar, position);
        this.iconRes = iconRes;
    }

    public ActionHandle setIcon(int iconRes) {
        // Stored as well as applied, so a later bindView shows this icon rather than the
        // constructor's.
        this.iconRes = iconRes;
        ImageView view = getView();
        view.setImageResource(iconRes);
        return this;
    }

    @Override
    protected ImageView createView(Context context) {
        return new ImageView(context);
    }

    @Override
    protected void bindView(ImageView view) {
        view.setImageResource(iconRes);
    }
}
