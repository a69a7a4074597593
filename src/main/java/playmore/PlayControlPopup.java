package playmore;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * The play controls shown as a popup anchored to a view (the play view keeps a reference to the
 * one it shows, if any).
 */
public class PlayControlPopup extends PopupWindow {
    public PlayControlPopup(Context context) {
        super(context);
    }
}
