/*
 * Shows a modal, untitled dialog with a message and two themed buttons. The caller sets the three
 * texts with setButtonTexts and registers a ConfirmListener. Either button closes the dialog, and
 * OK calls the listener first.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galsaza.triangle.R;

import app.settings.ThemeColors;

public class CancelOkDialog extends Dialog {
    private final TextView messageText;
    private final TextView cancelButton;
    private final TextView okButton;
    private View contentView;

    private ConfirmListener confirmListener;

    public CancelOkDialog(Context context) {
        super(context, R.style.CustomDialog);
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // An empty ColorDrawable is transparent and replaces the themed window background, so only
        // the inflated layout is drawn.
        window.setBackgroundDrawable(new ColorDrawable());
        // The back key and outside touches cannot close the dialog; within this class only the two
        // button handlers call dismiss.
        setCancelable(false);

        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_ok, null);
        this.setContentView(contentView);

        messageText = (TextView) contentView.findViewById(R.id.tv_content);
        cancelButton = (TextView) contentView.findViewById(R.id.btn_cancel);
        okButton = (TextView) contentView.findViewById(R.id.btn_ok);

        messageText.setTextColor(ThemeColors.whiteBg);
        cancelButton.setTextColor(ThemeColors.primaryHighlight);
        okButton.setTextColor(ThemeColors.primaryHighlight);

        cancelButton.setOnClickListener(this::onCancelClicked);
        okButton.setOnClickListener(this::onOkClicked);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onOkClicked(View view) {
        // Expects a listener to have been set through setConfirmListener. It runs before dismiss,
        // so it is called while the dialog is still showing.
        confirmListener.onConfirm();
        dismiss();
    }

    /**
     * The first argument sets the message body, not a button; the other two label Cancel and OK.
     */
    public void setButtonTexts(String message, String cancel, String ok) {
        messageText.setText(message);
        cancelButton.setText(cancel);
        okButton.setText(ok);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

}
