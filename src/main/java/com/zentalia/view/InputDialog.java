package com.zentalia.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog that asks for one line of text (e.g. a new playlist's name) with a confirm and a cancel
 * button. Confirm passes the text typed to the {@link InputListener}, cancel tells it nothing was
 * entered. Unless auto dismiss is turned off, the dialog closes before the listener hears.
 */
public class InputDialog extends Dialog {

    public interface InputListener {
        void onInput(String input);

        void onCancel();
    }

    /** Hears every change of the text, with the confirm button (e.g. to enable it). */
    public interface ButtonListener {
        void onButtonClick(CharSequence input, Button button);
    }

    private final EditText input;
    private final Button confirmButton;
    private InputListener inputListener;
    private ButtonListener buttonListener;
    private boolean autoDismiss = true;

    public InputDialog(Context context, int themeResId, String title, String confirmText, String cancelText) {
        super(context, themeResId);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title);
        input = new EditText(context);
        input.setSingleLine(true);
        LinearLayout buttons = new LinearLayout(context);
        Button cancelButton = new Button(context);
        cancelButton.setText(cancelText);
        confirmButton = new Button(context);
        confirmButton.setText(confirmText);
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(titleView);
        root.addView(input);
        root.addView(buttons);
        setContentView(root);

        confirmButton.setOnClickListener(v -> {
            String text = input.getText() == null ? "" : input.getText().toString();
            if (autoDismiss) {
                dismiss();
            }
            if (inputListener != null) {
                inputListener.onInput(text);
            }
        });
        cancelButton.setOnClickListener(v -> {
            if (autoDismiss) {
                dismiss();
            }
            if (inputListener != null) {
                inputListener.onCancel();
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (buttonListener != null) {
                    buttonListener.onButtonClick(s, confirmButton);
                }
            }
        });
    }

    public void setInputListener(InputListener listener) {
        this.inputListener = listener;
    }

    public void setButtonListener(ButtonListener listener) {
        this.buttonListener = listener;
    }

    /** Whether a button closes the dialog by itself (the default) or leaves that to the listener. */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }
}
