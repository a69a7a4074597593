package dialog;

import android.content.Context;

import app.dialog.MessageDialog;

/**
 * The message dialog used for notices about restricted (explicit) content and similar one- or
 * two-button prompts; its listener hears the cancel and the option button.
 */
public class ExplicitDialog extends MessageDialog {

    public interface ExplicitDialogListener extends MessageDialog.OnMessageButtonListener {
    }

    public ExplicitDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
