/*
 * Keeps at most one MessageDialog in the static field current. Every show path goes through open,
 * which first dismisses whatever current holds, then builds, shows and fills a new dialog and
 * stores it there. The one- and two-button forms set their buttons on the dialog open returns. The
 * colored confirm form reaches the same dialog through current afterwards. dismiss and isShowing
 * work only on current.
 */
package dialog;

import android.app.Activity;
import android.view.View;

import com.galsaza.triangle.R;

import app.dialog.MessageDialog;

/**
 * Shows one message dialog at a time from anywhere: a new one replaces the one still showing, and
 * dismiss closes the current one. The one-button form reports the button's click, the two-button
 * form the cancel (first) and option (second) buttons.
 */
public final class DialogHelper {
    /**
     * The dialog last opened here. It is null after dismiss, or when open found no usable
     * activity.
     */
    private static MessageDialog current;

    private DialogHelper() {
    }

    private static MessageDialog open(Activity activity, String title, String message) {
        // The dismiss comes before the activity check, so a call with a null or finishing activity
        // still closes the previous dialog and leaves current null.
        dismiss();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        current = new MessageDialog(activity, R.style.CustomDialog);
        current.show();
        current.setTitle(title);
        current.setMessage(message);
        current.setCanceledOnTouchOutside(false);
        return current;
    }

    /** One button; the listener hears its click (it should dismiss). */
    public static void show(Activity activity, String title, String message, String buttonText,
                            View.OnClickListener listener) {
        MessageDialog dialog = open(activity, title, message);
        if (dialog == null) {
            return;
        }
        dialog.setButtonText(buttonText);
        dialog.setTwoButtonMode(false);
        // Only the one-button form turns off back-key cancel; the two-button dialog keeps whatever
        // cancelable setting MessageDialog gives it.
        dialog.setCancelable(false);
        // The dialog is not closed here. With a null listener the button does nothing, and the
        // dialog stays until dismiss is called.
        dialog.setContentClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    public static void showDialog(Activity activity, String title, String message, String buttonText,
                                  View.OnClickListener listener) {
        show(activity, title, message, buttonText, listener);
    }

    /** Two buttons: cancelText first, optionText second. */
    public static void showConfirmDialog(Activity activity, String title, String message, String cancelText,
                                         String optionText, MessageDialog.OnMessageButtonListener listener) {
        MessageDialog dialog = open(activity, title, message);
        if (dialog == null) {
            return;
        }
        dialog.setCancelText(cancelText);
        dialog.setOptionText(optionText);
        dialog.setTwoButtonMode(true);
        // The wrapper turns a null listener into two no-op buttons instead of a
        // NullPointerException.
        dialog.setButtonListener(new MessageDialog.OnMessageButtonListener() {
            @Override
            public void onOption() {
                if (listener != null) {
                    listener.onOption();
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /** As above, with the cancel text in cancelColor. */
    public static void showConfirmDialog(Activity activity, String title, String message, String cancelText,
                                         int cancelColor, String optionText, MessageDialog.OnMessageButtonListener listener) {
        showConfirmDialog(activity, title, message, cancelText, optionText, listener);
        // When open bailed out, its dismiss left current null, so the color is applied only to a
        // dialog that was actually opened.
        if (current != null) {
            current.setCancelTextAndColor(cancelText, cancelColor);
        }
    }

    public static void showDialog(Activity activity, String title, String message, String cancelText,
                                  String optionText, MessageDialog.OnMessageButtonListener listener) {
        showConfirmDialog(activity, title, message, cancelText, optionText, listener);
    }

    public static boolean isShowing() {
        return current != null && current.isShowing();
    }

    public static void dismiss() {
        if (current != null) {
            // The finally clears current even if dismiss throws, so a failed dialog is never kept
            // for isShowing or the next open.
            try {
                if (current.isShowing()) {
                    current.dismiss();
                }
            } finally {
                current = null;
            }
        }
    }

    public static void dismissDialog() {
        dismiss();
    }
}
