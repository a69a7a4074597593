/*
 * Builds a row in code: an EditText, then an eye ImageView. The shown flag is the only state, and
 * setPasswordShown keeps the field's input type, cursor and eye icon in step with it. The
 * constructor starts with the text hidden, and each tap on the eye flips the flag.
 */
package com.zentalia.ixbenix.common.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galsaza.triangle.R;

/**
 * A password field with an eye button: the text is hidden until the button is tapped, and each tap
 * toggles it. {@link #keyword()} is the text typed.
 */
public class PasswordView extends LinearLayout {
    /**
     * This is the same field that getKeyInput returns. Callers can use it directly, for example to
     * add listeners or set hints.
     */
    public final EditText keyInput;
    private final ImageView toggle;
    private boolean shown;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        keyInput = new EditText(context);
        keyInput.setSingleLine(true);
        addView(keyInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        toggle = new ImageView(context);
        toggle.setOnClickListener(v -> setPasswordShown(!shown));
        addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Applies the masked input type and the hidden icon at the start, because the field and
        // the toggle have neither before this call.
        setPasswordShown(false);
    }

    public EditText getKeyInput() {
        return keyInput;
    }

    public String keyword() {
        // Never returns null: a field with no text gives an empty string.
        return keyInput.getText() == null ? "" : keyInput.getText().toString();
    }

    public boolean isPasswordShown() {
        return shown;
    }

    public void setPasswordShown(boolean show) {
        shown = show;
        // Changing the input type can move the cursor, so its end position is saved and restored
        // afterwards. When there is no selection this value is -1, and nothing is restored.
        int selection = keyInput.getSelectionEnd();
        keyInput.setInputType(InputType.TYPE_CLASS_TEXT | (show
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        if (selection >= 0) {
            // The position is clamped to the text length so setSelection is never given an index
            // past the end.
            keyInput.setSelection(Math.min(selection, keyInput.length()));
        }
        toggle.setImageResource(show ? R.drawable.password_shown : R.drawable.password_hidden);
    }
}
