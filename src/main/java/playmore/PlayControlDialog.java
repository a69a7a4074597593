package playmore;

import android.app.Dialog;
import android.content.Context;

/**
 * The play controls shown as a dialog over another page (the play view keeps a reference to the
 * one it shows, if any).
 */
public class PlayControlDialog extends Dialog {
    public PlayControlDialog(Context context) {
        super(context);
    }
}
