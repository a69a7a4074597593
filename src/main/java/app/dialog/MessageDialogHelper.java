/*
 * Static helper that tracks a single MessageDialog in a shared field and builds it from a
 * MessageDlgItem. Each show method first dismisses a dialog that is still showing, then creates,
 * shows and configures a new one. The new dialog is stored for dismissCurrent and isShowing.
 * Callbacks are wrapped so that a null listener is tolerated.
 */
package app.dialog;

import android.view.View;

import com.galsaza.triangle.R;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;

public class MessageDialogHelper {
    /**
     * The last dialog created by either show method; it is set back to null only when dismissed
     * here.
     */
    private static MessageDialog currentDialog;

    /**
     * Single-button variant; nothing happens when item or its activity is null. The dialog ignores
     * both the back key and outside taps.
     */
    public static void showWithConfirmListener(MessageDlgItem item, final View.OnClickListener clickListener) {
        if (item == null)
            return;
        if (item.activity == null)
            return;
        // A dialog that is still showing is dismissed before being replaced; one that is already
        // hidden is simply overwritten.
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
            currentDialog = null;
        }
        currentDialog = new MessageDialog(item.activity, R.style.CustomDialog);
        currentDialog.show();
        currentDialog.setTitle(item.title);
        currentDialog.setMessage(item.message);
        currentDialog.setMessageGravity(item.message_gravity);
        if (item.isTitleCustomColor)
            currentDialog.setTitleTextColor(item.titleColor);
        if (item.isMessageCustomColor)
            currentDialog.setMessageTextColor(item.messageColor);
        if (item.isDlgBGCustom)
            currentDialog.setBackgroundRes(item.dlg_bg);
        if (item.isBtnsCustomBG) {
            currentDialog.setButtonBackground(item.btnConfirmBG);
        }
        // Sizes of 0 or less keep the dialog's own text sizes.
        if (item.titleTxtCustomSize > 0) {
            currentDialog.setTitleSize(item.titleTxtCustomSize);
        }
        if (item.messageTxtCustomSize > 0) {
            currentDialog.setMessageSize(item.messageTxtCustomSize);
        }
        currentDialog.setButtonTextAndColor(item.btnConfimText, item.btnConfimColor);
        currentDialog.setTwoButtonMode(false);
        currentDialog.setCanceledOnTouchOutside(false);
        currentDialog.setCancelable(false);
        currentDialog.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Two-button variant with cancel and option buttons; a negative dlgStyle selects the
     * constructor without a style argument. Outside taps are blocked, but setCancelable is never
     * called, so the back key keeps the dialog's default handling.
     */
    public static void showWithListener(MessageDlgItem item, final MessageDialog.OnMessageButtonListener listener) {
        if (item == null)
            return;
        if (item.activity == null)
            return;
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
            currentDialog = null;
        }
        if (item.dlgStyle < 0) {
            currentDialog = new MessageDialog(item.activity, R.style.CustomDialog);
        } else {
            currentDialog = new MessageDialog(item.activity, item.dlgStyle, R.style.CustomDialog);
        }
        currentDialog.show();
        currentDialog.setTitle(item.title);
        currentDialog.setMessage(item.message);
        if (item.isMessageCustomColor)
            currentDialog.setMessageTextColor(item.messageColor);
        currentDialog.setMessageGravity(item.message_gravity);
        currentDialog.setCancelTextAndColor(item.btnCancelText, item.btnCancelColor);
        currentDialog.setOptionTextAndColor(item.btnConfimText, item.btnConfimColor);
        if (item.isDlgBGCustom)
            currentDialog.setBackgroundRes(item.dlg_bg);
        if (item.isBtnsCustomBG) {
            currentDialog.setCancelAndOptionBackgrounds(item.btnCancelBG, item.btnConfirmBG);
        }
        currentDialog.setTwoButtonMode(true);
        currentDialog.setCanceledOnTouchOutside(false);
        // Forwards each button press to listener only when listener is non-null.
        currentDialog.setButtonListener(new MessageDialog.OnMessageButtonListener() {
            @Override
            public void onCancel() {
                if (listener != null)
                    listener.onCancel();
            }

            @Override
            public void onOption() {
                if (listener != null)
                    listener.onOption();
            }
        });
    }

    /**
     * Any exception thrown by dismiss is printed and dropped, and the field is cleared either way;
     * a dialog that is not showing stays referenced.
     */
    public static void dismissCurrent() {
        if (currentDialog != null && currentDialog.isShowing()) {
            try {
                currentDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                currentDialog = null;
            }
        }
    }

    public static boolean isShowing() {
        return currentDialog != null && currentDialog.isShowing();
    }
}
