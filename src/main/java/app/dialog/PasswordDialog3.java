/*
 * Password entry dialog whose views are looked up in onCreate from bg_dlg_input_pwd; a toggle
 * switches the field between masked and visible text. Cancel reports onCancel, and confirm reports
 * the typed text to the PasswordDialogListener; each is followed by dismiss only when a listener
 * is set. The text setters write straight to the views and do nothing before onCreate, so they
 * must be called after the dialog is shown.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import com.galsaza.triangle.R;

public class PasswordDialog3 extends Dialog {
    public Context context;
    public TextView titleView;
    public Button cancelButton;
    public EditText inputView;
    public Button confirmButton;
    public ToggleButton passwordToggle;
    /** A line of extra text under the password field, shown unless a page hides it. */
    public TextView extraView;
    private PasswordDialogListener listener;
    private int cancelColor = ThemeColors.primaryColor;
    /**
     * Initialised after cancelColor in declaration order, so both start as the theme's primary
     * colour.
     */
    private int confirmColor = cancelColor;
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == cancelButton) {
                if (listener != null) {
                    listener.onCancel();
                    dismiss();
                }
            } else if (v == confirmButton) {
                // Confirm passes whatever has been typed, including an empty string.
                EditText editText = inputView;
                String inputstr = editText.getText().toString();
                if (listener != null) {
                    listener.onConfirm((inputstr == null) ? "" : inputstr);
                    dismiss();
                }
            }
        }
    };

    public PasswordDialog3(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    private void findViews() {
        this.titleView = (TextView) findViewById(R.id.title);
        this.cancelButton = (Button) findViewById(com.galsaza.triangle.R.id.vcancel);
        this.inputView = (EditText) findViewById(com.galsaza.triangle.R.id.et_passwd);
        this.confirmButton = (Button) findViewById(com.galsaza.triangle.R.id.vconfirm);
        this.passwordToggle = (ToggleButton) findViewById(com.galsaza.triangle.R.id.pwd_shower);
        ViewGroup extraBox = (ViewGroup) findViewById(com.galsaza.triangle.R.id.relayout_pwd);
        // Created in code and added to relayout_pwd only when that container exists; otherwise it
        // stays detached.
        this.extraView = new TextView(this.context);
        if (extraBox != null) {
            extraBox.addView(this.extraView);
        }
        // Only the confirm label is localized here; the cancel label comes from the layout unless
        // setCancelText changes it.
        this.confirmButton.setText(ThemeUtils.getLocalizedText("devicelist_Confirm"));
        this.cancelButton.setOnClickListener(this.clickListener);
        this.confirmButton.setOnClickListener(this.clickListener);
        this.cancelButton.setTextColor(this.cancelColor);
        this.confirmButton.setTextColor(this.confirmColor);
        if (this.passwordToggle != null) {
            this.passwordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Hides the keyboard, switches the input type, then refocuses the field and
                    // puts the caret at the end, e.g. at position 6 for a six-character password.
                    hideKeyboard();
                    // Checked shows the password as plain text; unchecked masks it.
                    if (isChecked) {
                        inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    inputView.requestFocus();
                    inputView.setSelection(inputView.getText().toString().length());
                }
            });
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm2;
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE, and flag 2 is
        // InputMethodManager.HIDE_NOT_ALWAYS.
        imm2 = (InputMethodManager) context.getSystemService("input_method");
        if (imm2 != null & imm2.isActive()) {
            imm2.hideSoftInputFromWindow(this.inputView.getWindowToken(), 2);
        }
    }

    /**
     * Does nothing until onCreate has looked up the button.
     */
    public void setCancelText(String s) {
        if (this.cancelButton != null) {
            this.cancelButton.setText(s);
        }
    }

    public void setConfirmText(String s) {
        if (this.confirmButton != null) {
            this.confirmButton.setText(s);
        }
    }

    public void setListener(PasswordDialogListener listener) {
        this.listener = listener;
    }

    public void setTitleText(String s) {
        if (this.titleView != null) {
            this.titleView.setText(s);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galsaza.triangle.R.layout.bg_dlg_input_pwd);
        findViews();
    }

    public interface PasswordDialogListener {
        void onCancel();

        void onConfirm(String str);
    }
}
