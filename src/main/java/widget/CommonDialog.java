/*
 * Keeps at most one ExplicitDialog open through a static reference: each show method dismisses a
 * dialog still showing before it builds a new one in the primary theme color, and a dismiss
 * listener clears the reference when that dialog closes. show5 builds a one-button dialog that
 * back and outside touches can't cancel; showWithListener builds a two-button dialog and passes
 * its cancel and option presses to a callback.
 */
package widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.settings.ThemeColors;

import com.galsaza.triangle.R;

import app.dialog.MessageDialog;
import dialog.ExplicitDialog;

public class CommonDialog {
    private static ExplicitDialog dialog;

    /**
     * The reference is cleared here while the dialog is showing, and by its dismiss listener once
     * it closes any other way.
     */
    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

    }

    private static void releaseOnDismiss(final ExplicitDialog shown) {
        shown.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The identity check stops a late dismiss of an older dialog from clearing the
                // reference to a newer one that is already stored.
                if (dialog == shown) {
                    dialog = null;
                }
            }
        });
    }

    public static void show5(Context context, String message, String rightmsg, String buttonMsg, final View.OnClickListener clickListener) {
        // A null context returns at once and leaves any earlier dialog open.
        if (context == null) {
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        int color = ThemeColors.primaryColor;
        dialog = new ExplicitDialog(context, R.style.dialog_tran);
        dialog.show();
        dialog.setTitle(message);
        dialog.setMessage(rightmsg);
        dialog.setButtonTextAndColor(buttonMsg, color);
        dialog.setTwoButtonMode(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        releaseOnDismiss(dialog);
        // With a null clickListener, content clicks are ignored.
        dialog.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }

            }
        });
    }

    public static void showWithListener(Context context, String title, String content, String cancel, String options, final MessageDialog.OnMessageButtonListener callback) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        int color = ThemeColors.primaryColor;
        dialog = new ExplicitDialog(context, R.style.dialog_tran);
        dialog.show();
        dialog.setTitle(title);
        dialog.setMessage(content);
        dialog.setCancelTextAndColor(cancel, color);
        dialog.setOptionTextAndColor(options, color);
        dialog.setTwoButtonMode(true);
        dialog.setCanceledOnTouchOutside(false);
        // Unlike show5, setCancelable isn't called here, so cancelling with the back key follows
        // the dialog's default.
        releaseOnDismiss(dialog);
        // Each button press goes to the matching callback method, or is ignored when callback is
        // null.
        dialog.setButtonListener(new ExplicitDialog.ExplicitDialogListener() {
            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }

            }

            @Override
            public void onOption() {
                if (callback != null) {
                    callback.onOption();
                }

            }
        });
    }
}
