/*
 * Text-entry dialog that gathers its labels, colours and default text through setters and applies
 * them to the inflated views once, in onCreate. A TextWatcher on the input reports each change to
 * a Handler. The Handler enables the confirm button in its colour when there is text, and greys
 * and disables it when the field is empty; an optional TextChangeListener also sees every change.
 * Both buttons share one click listener, which hides the keyboard, drops pending Handler messages,
 * and reports cancel or the entered text before dismissing. Only setInputText, setInputHint and
 * setTitleText also update live views; the other setters work only if called before the dialog is
 * first shown.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

public class InputDialog2 extends Dialog {
    /**
     * Read from the application's resources when the class loads, so WAApplication.sInstance must
     * already be set the first time this class is used.
     */
    public static final int TITLE_COLOR;
    public static final int MESSAGE_COLOR;
    private Button cancelButton;
    private Button confirmButton;
    public EditText inputField;
    private RelativeLayout layout;
    private TextView titleView;
    private TextView messageView;
    private String titleText = "";
    private String messageText = "";
    private String inputText = "";
    private String hintText;
    private String cancelText = "";
    private String confirmText = "";
    private int cancelColor;
    private int confirmColor;
    private int titleColor;
    private boolean editable;
    private boolean confirmEnabled;
    private boolean messageVisible;
    private int inputType;
    private boolean noLengthLimit;
    private InputDialogListener listener;
    private Handler handler;
    View.OnClickListener clickListener;
    private TextChangeListener textChangeListener;

    static {
        TITLE_COLOR = WAApplication.sInstance.getResources().getColor(R.color.black);
        MESSAGE_COLOR = WAApplication.sInstance.getResources().getColor(R.color.black);
    }

    /**
     * Same setup as the two-argument constructor, except that noLengthLimit comes from the
     * argument at the end; passing false makes applyViewState cap input at 200 characters.
     */
    public InputDialog2(Context context, int theme, boolean noLengthLimit) {
        super(context, theme);
        this.clickListener = null;
        this.textChangeListener = null;
        // Both button colours start as the theme's primary colour until setCancelButton or
        // setConfirmButton replaces them.
        this.cancelColor = confirmColor = ThemeColors.primaryColor;
        this.titleColor = WAApplication.sResources.getColor(R.color.black);
        this.editable = true;
        this.confirmEnabled = true;
        this.messageVisible = true;
        // -1 means no input type was chosen, so applyViewState keeps the input type from the
        // layout.
        this.inputType = -1;
        this.noLengthLimit = true;
        // Created on the constructing thread, so its messages run on that thread's looper after
        // the current callback returns; the TextWatcher sends only the codes 0 and -1.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 0: input has text, -1: input is empty
                if (msg.what == 0) {
                    confirmButton.setTextColor(confirmColor);
                    confirmButton.setEnabled(true);
                } else if (msg.what == -1) {
                    confirmButton.setTextColor(ThemeColors.grayLabel);
                    confirmButton.setEnabled(false);
                }
            }
        };
        this.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Runs for either button: the keyboard is hidden and queued enable/disable
                // messages are dropped, so none of them reaches the button after the click.
                hideKeyboard(inputField);
                if (handler != null)
                    handler.removeCallbacksAndMessages(null);
                // Dismissal happens only when a listener is set; without one, both buttons leave
                // the dialog open.
                if (arg0 == cancelButton) {
                    if (listener != null) {
                        listener.onCancel();
                        dismiss();
                    }
                } else if (arg0 == confirmButton &&
                        listener != null) {
                    listener.onInputConfirmed(inputField.getText().toString());
                    dismiss();
                }
            }
        };
        this.noLengthLimit = noLengthLimit;
    }

    /**
     * Leaves noLengthLimit true, so no length filter is ever added.
     */
    public InputDialog2(Context context, int theme) {
        super(context, theme);
        this.clickListener = null;
        this.textChangeListener = null;
        this.cancelColor = confirmColor = ThemeColors.primaryColor;
        this.titleColor = WAApplication.sResources.getColor(R.color.black);
        this.editable = true;
        this.confirmEnabled = true;
        this.messageVisible = true;
        this.inputType = -1;
        this.noLengthLimit = true;
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 0: input has text, -1: input is empty
                if (msg.what == 0) {
                    confirmButton.setTextColor(confirmColor);
                    confirmButton.setEnabled(true);
                } else if (msg.what == -1) {
                    confirmButton.setTextColor(ThemeColors.grayLabel);
                    confirmButton.setEnabled(false);
                }
            }
        };
        this.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hideKeyboard(inputField);
                if (handler != null)
                    handler.removeCallbacksAndMessages(null);
                if (arg0 == cancelButton) {
                    if (listener != null) {
                        listener.onCancel();
                        dismiss();
                    }
                } else if (arg0 == confirmButton &&
                        listener != null) {
                    listener.onInputConfirmed(inputField.getText().toString());
                    dismiss();
                }
            }
        };
    }

    /**
     * Every edit, including the setText in applyViewState, queues -1 for empty text and 0
     * otherwise. On a shared looper the message is handled after the TextChangeListener has run,
     * so the enabled state and colour it sets replace what that listener did to the button.
     */
    private void registerTextWatcher() {
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int cnt) {
                if (TextUtils.isEmpty(s.toString())) {
                    if (handler != null)
                        handler.sendEmptyMessage(-1);
                } else {
                    if (handler != null)
                        handler.sendEmptyMessage(0);
                }
                if (textChangeListener != null)
                    textChangeListener.onInputChanged(s, confirmButton);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int cnt, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Focus is cleared first; the soft keyboard is hidden only while the input method manager
     * reports itself active.
     */
    private void hideKeyboard(View contentView) {
        contentView.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) contentView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != inputMethodManager && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
        }
    }

    private void refreshViews() {
        applyViewState();
    }

    /**
     * Looks up the bg_dlg_input views and wires both buttons to the shared click listener; the
     * confirmEnabled applied here is later overridden by the watcher's first message.
     */
    private void findViews() {
        layout = (RelativeLayout) findViewById(R.id.layout_dlg);
        titleView = (TextView) findViewById(com.galsaza.triangle.R.id.title);
        messageView = (TextView) findViewById(com.galsaza.triangle.R.id.message);
        cancelButton = (Button) findViewById(R.id.vcancel);
        this.inputField = (EditText) findViewById(R.id.et_passwd);
        confirmButton = (Button) findViewById(R.id.vconfirm);
        confirmButton.setEnabled(confirmEnabled);
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        // Outside taps no longer close the dialog; the back key is not blocked here.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Runs once from onCreate, after the watcher is attached, and turns the stored fields into
     * view state; blank text fields fall back to localized playlist-creation defaults.
     */
    private void applyViewState() {
        layout.setBackgroundResource(R.drawable.dialog_message);
        titleView.setTextColor(TITLE_COLOR);
        messageView.setTextColor(MESSAGE_COLOR);
        cancelButton.setTextColor(cancelColor);
        if (!this.noLengthLimit)
            this.inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        // This goes through the TextWatcher, so once the handler runs, an empty default leaves
        // confirm disabled and a non-empty one leaves it enabled, whatever confirmEnabled was.
        this.inputField.setText(this.inputText);
        // Places the caret after the default text, e.g. at 5 for "Hello"; a null default gives 0.
        this.inputField.setSelection((this.inputText == null) ? 0 : this.inputText.length());
        if (this.hintText != null)
            this.inputField.setHint(this.hintText);
        if (StringUtils2.isBlank(this.titleText)) {
            titleView.setText(ThemeUtils.getLocalizedText("tidal_Create_New_Playlist"));
        } else {
            titleView.setText(this.titleText);
        }
        // Overrides the TITLE_COLOR set at the top of this method.
        titleView.setTextColor(this.titleColor);
        if (StringUtils2.isBlank(this.messageText)) {
            messageView.setText(ThemeUtils.getLocalizedText("tidal_Enter_a_name_for_the_new_playlist"));
        } else {
            messageView.setText(this.messageText);
        }
        if (this.messageVisible) {
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
        if (StringUtils2.isBlank(this.cancelText)) {
            cancelButton.setText(ThemeUtils.getLocalizedText("content_Cancel"));
        } else {
            cancelButton.setText(this.cancelText);
        }
        if (StringUtils2.isBlank(this.confirmText)) {
            confirmButton.setText(ThemeUtils.getLocalizedText("tidal_Create"));
        } else {
            confirmButton.setText(this.confirmText);
        }
        // This colour can be replaced shortly afterwards by the handler message queued by the
        // setText above.
        if (this.confirmEnabled) {
            confirmButton.setTextColor(this.confirmColor);
        } else {
            confirmButton.setTextColor(ThemeColors.grayLabel);
        }
        if (this.inputField != null && this.inputType != -1) {
            this.inputField.setInputType(this.inputType);
        }
    }

    /**
     * Emptying a live field disables confirm through the watcher; before onCreate this does
     * nothing, and the stored default text is kept.
     */
    public void clearInputText() {
        if (this.inputField != null) {
            this.inputField.setText("");
        }
    }

    /**
     * Stored only and applied in applyViewState, so it must be called before the dialog is first
     * shown; blank text falls back to the localized cancel label.
     */
    public void setCancelButton(String cancelText, int textColor) {
        this.cancelColor = textColor;
        this.cancelText = cancelText;
    }

    public void setConfirmEnabled(boolean enabled) {
        this.confirmEnabled = enabled;
    }

    /**
     * Null is ignored. Otherwise the text becomes the default used at creation and, if the field
     * already exists, replaces its content; non-empty text also focuses the field with the caret
     * at the end.
     */
    public void setInputText(String text) {
        if (text == null) {
            return;
        }
        setDefaultText(text);
        if (this.inputField != null) {
            this.inputField.setText(text);
            if (text.length() > 0) {
                this.inputField.requestFocus();
                this.inputField.setSelection(text.length());
            }
        }
    }

    /**
     * Order matters: the views must exist before the watcher is attached, and the watcher must be
     * attached before applyViewState sets the text, so the confirm button matches the initial
     * input.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bg_dlg_input);
        findViews();
        registerTextWatcher();
        refreshViews();
    }

    /**
     * Stored for onCreate, and also applied at once when the field already exists.
     */
    public void setInputHint(String text) {
        this.hintText = text;
        if (this.inputField != null) {
            this.inputField.setHint(text);
        }
    }

    /**
     * Stored only, like setCancelButton; textColor is also the colour the handler restores
     * whenever text reappears.
     */
    public void setConfirmButton(String confirmText, int textColor) {
        this.confirmColor = textColor;
        this.confirmText = confirmText;
    }

    /**
     * Changes only the stored default; a field that already exists keeps its text.
     */
    public void setDefaultText(String defaultText) {
        this.inputText = defaultText;
    }

    /**
     * Stored only and read once in applyViewState, where a blank message falls back to a localized
     * prompt.
     */
    public void setMessageText(String message) {
        this.messageText = message;
    }

    /**
     * Stored only; false hides the message view with GONE when the dialog is created.
     */
    public void setMessageVisible(boolean visible) {
        this.messageVisible = visible;
    }

    /**
     * Called on every text change with the current text and the confirm button.
     */
    public void setTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public void setInputListener(InputDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Updates the title at once when the view exists; otherwise the text is kept for onCreate,
     * where a blank title falls back to a localized default.
     */
    public void setTitleText(String text) {
        this.titleText = text;
        if (this.titleView != null) {
            this.titleView.setText(text);
        }
    }

    /**
     * onInputConfirmed receives the field's text unchanged; each callback is followed by dismiss.
     */
    public interface InputDialogListener {
        void onInputConfirmed(String str);

        void onCancel();
    }

    public interface TextChangeListener {
        void onInputChanged(CharSequence charSequence, Button button);
    }
}
