/*
 * A dialog with a title, message, text field and cancel and confirm buttons that passes the
 * entered text to an InputDialogListener. The constructor only stores the context. Views are
 * looked up in onCreate, which runs the first time the dialog is shown, so a setter called before
 * that finds a null view and does nothing. Both buttons hide the soft keyboard first, and they
 * call back and dismiss only when a listener is set.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.ThemeUtils;

import com.galsaza.triangle.R;

/**
 * App通用输入弹窗<br>
 */
public class CustomInputDialog extends Dialog {

    /**
     * These public view references stay null until onCreate binds them, which is why every setter
     * null-checks its view.
     */
    public TextView titleView;
    public Button cancelButton;
    public EditText inputField;
    public Button confirmButton;
    public TextView messageView;
    ImageView iconView;

    public Context context;
    /**
     * The listener is read at click time, so it may be set before or after show.
     */
    private InputDialogListener listener;

    public CustomInputDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Both buttons share this listener and are told apart by identity; clicks from any other view
     * are ignored.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == cancelButton) {
                // The keyboard is hidden before dismiss, while inputField still has a window
                // token.
                hideKeyboard();
                if (listener != null) {
                    listener.onCancel();
                    dismiss();
                }
            } else if (v == confirmButton) {
                hideKeyboard();
                String text = inputField.getText().toString();
                if (listener != null) {
                    // Leading and trailing whitespace is removed, so "  abc " reaches onConfirm as
                    // "abc" and blank input arrives as an empty string.
                    listener.onConfirm(text == null ? "" : text.trim());
                    dismiss();
                }
            }
        }
    };

    /**
     * This uses the constructor's context and needs inputField to be bound, so it must not run
     * before onCreate. HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive())
            imm.hideSoftInputFromWindow(inputField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void setCancelText(String text) {
        if (cancelButton != null) cancelButton.setText(text);
    }

    public void setCancelTextColor(int color) {
        if (cancelButton != null) cancelButton.setTextColor(color);
    }

    public void setConfirmText(String text) {
        if (confirmButton != null) confirmButton.setText(text);
    }

    public void setConfirmTextColor(int color) {
        if (confirmButton != null) confirmButton.setTextColor(color);
    }

    public void setListener(InputDialogListener listener) {
        this.listener = listener;
    }

    public void setMessage(String message) {
        if (messageView != null) messageView.setText(message);
    }

    public void setMessageColor(int color) {
        if (messageView != null) messageView.setTextColor(color);
    }

    public void setTitleText(String text) {
        if (titleView != null) titleView.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, because findViewById searches it.
        setContentView(R.layout.dlg_custom_input);

        bindViews();
        applyButtonBackgrounds();
    }

    private void bindViews() {
        titleView = (TextView) findViewById(com.galsaza.triangle.R.id.title);
        cancelButton = (Button) findViewById(R.id.vcancel);
        inputField = (EditText) findViewById(R.id.et_input);
        confirmButton = (Button) findViewById(R.id.vconfirm);
        messageView = (TextView) findViewById(R.id.tv_message);
        iconView = (ImageView) findViewById(R.id.iv_icon);

        // This replaces the layout's confirm label; a setConfirmText call made after show
        // overrides it.
        confirmButton.setText(ThemeUtils.getLocalizedText("devicelist_Confirm"));

        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
    }

    /**
     * For cancel, gray and light gray are passed to createPressedColorList as the normal and
     * pressed colors; for confirm, black and gray are passed. Each result goes through
     * tintDrawable. Each button is null-checked before its background is set.
     */
    private void applyButtonBackgrounds() {
        Drawable cancelBtnDrawable = ThemeUtils.getDrawable3("global_button_002_highlighted_an");
        int cancelNormal = Color.GRAY;
        int cancelPressed = Color.LTGRAY;
        Drawable cancelDrawable = ThemeUtils
                .tintDrawable(cancelBtnDrawable, ThemeUtils.createPressedColorList(cancelNormal, cancelPressed));
        Button tmp1 = this.cancelButton;
        if (tmp1 != null) {
            tmp1.setBackground(cancelDrawable);
        }

        Drawable confirmBtnDrawable = ThemeUtils.getDrawable3("global_button_001_default_an");
        int confirmNormal = Color.BLACK;
        int confirmPressed = Color.GRAY;
        Drawable confirmDrawable = ThemeUtils
                .tintDrawable(confirmBtnDrawable, ThemeUtils.createPressedColorList(confirmNormal, confirmPressed));
        Button tmp2 = this.confirmButton;
        if (tmp2 != null) {
            tmp2.setBackground(confirmDrawable);
        }
    }

    /**
     * It is called only when set through setListener, and onConfirm receives the trimmed text.
     */
    public interface InputDialogListener {
        void onConfirm(String inputText);

        void onCancel();
    }
}
