/*
 * Dialog with a single text field for entering an alias. The caller sets the title, hint, button
 * texts and initial text. The constructor inflates and styles the layout and wires both buttons.
 * Confirm trims the input, dismisses the dialog and then passes the dialog and the text to the
 * listener, while cancel only dismisses. Every dismiss hides the soft keyboard first.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.utils.ViewUtils;

public class AliasEditorDialog extends Dialog {

    TextView titleView;
    EditText aliasInput;
    TextView cancelView;
    TextView confirmView;
    RelativeLayout contentLayout;

    View rootView;

    public AliasConfirmListener listener;

    public interface AliasConfirmListener {
        void onConfirm(Dialog dialog, String alias);
    }

    /**
     * Uses the input field's window token, so it depends on the views the constructor builds.
     */
    public void hideKeyboard(Context context) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(aliasInput.getWindowToken(), 0);
    }

    public void setCancelText(String text) {
        if(cancelView != null) {
            cancelView.setText(text);
        }
    }

    public void setConfirmText(String text) {
        if(confirmView != null) {
            confirmView.setText(text);
        }
    }

    /**
     * Ignores null. For non-empty text the field takes focus and the cursor goes after the last
     * character, so "Kitchen" puts it at 7.
     */
    public void setAliasText(String text) {
        if (text == null) return;

        aliasInput.setText(text);
        if (text.length() > 0) {
            aliasInput.requestFocus();
            aliasInput.setSelection(text.length());
        }

    }

    /**
     * Hiding the keyboard here covers both buttons and any other caller of dismiss.
     */
    @Override
    public void dismiss() {
        hideKeyboard(this.getContext());
        super.dismiss();
    }

    public void setAliasHint(String hint) {
        if (aliasInput != null) {
            aliasInput.setHint(hint);
        }
    }

    public void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void setListener(AliasConfirmListener listener) {
        this.listener = listener;
    }


    /**
     * The title feature is requested before setContentView, as Android requires for window
     * features. The empty ColorDrawable replaces the window's default background.
     */
    public AliasEditorDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);

        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable());
        rootView = LayoutInflater.from(context).inflate(R.layout.dlg_alias_editor_new, null);
        this.setContentView(rootView);

        ViewUtils.applyViewGroupStyle((ViewGroup) rootView);

        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        aliasInput = (EditText) rootView.findViewById(R.id.valias);
        cancelView = (TextView) rootView.findViewById(R.id.vcancel);
        confirmView = (TextView) rootView.findViewById(R.id.vconfirm);
        contentLayout = (RelativeLayout) rootView.findViewById(com.galsaza.triangle.R.id.content);
        // Plain text input with the first letter of each word capitalised by the keyboard.
        aliasInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read and trimmed before dismiss, and the listener runs afterwards,
                // so it gets a dialog that is already dismissed. An entry of only spaces arrives
                // as an empty string.
                String aliasName = aliasInput.getText().toString().trim();
                dismiss();

                if(listener != null) {
                    listener.onConfirm(AliasEditorDialog.this, aliasName);
                }

            }
        });

        aliasInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



    }

}
