/*
 * Builds a centered Wi-Fi password prompt with a show-password checkbox and confirm and cancel
 * buttons, and hands the outcome to a PasswordListener. The three-argument constructor stores
 * initialPassword and context before calling buildView, because buildView reads both. Neither
 * button dismisses the dialog, and outside taps and back are disabled, so closing it is up to the
 * listener. The one-argument constructor creates only the bare Dialog, with no content view and
 * null view fields.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.utils.ViewUtils;
import app.lang.ThemeUtils;

public class PasswordDialog2 extends Dialog {
    private Context context;
    TextView titleView;
    EditText passwordInput;
    PasswordListener listener;
    private String ssid;
    private String initialPassword;


    public PasswordDialog2(Context context, String initialPassword, String ssid) {
        this(context);
        this.initialPassword = initialPassword;
        this.context = context;
        this.ssid = ssid;
        // Window features are requested before setContentView, as Android requires for
        // requestFeature. The transparent ColorDrawable lets the layout's own background shape
        // show instead of the default dialog frame.
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // With both flags off, only code reacting to the buttons can end the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(buildView());
    }


    public PasswordDialog2(Context context) {
        super(context);
    }

    private View buildView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dlg_repeat_password, null);
        ViewUtils.prepareViewGroup((ViewGroup) contentView);
        titleView = (TextView) contentView.findViewById(R.id.vtitle);
        passwordInput = (EditText) contentView.findViewById(R.id.upnp_psd_inputer);
        CheckBox hidePassword = (CheckBox) contentView.findViewById(R.id.upnp_pwd_hide);

        Button confirmButton = (Button) contentView.findViewById(R.id.upnp_confirm);
        Button cancelButton = (Button) contentView.findViewById(R.id.upnp_cancel);
        cancelButton.setText(ThemeUtils.getLocalizedText("devicelist_Cancel"));
        confirmButton.setText(ThemeUtils.getLocalizedText("devicelist_Confirm"));
        passwordInput.setHint(ThemeUtils.getLocalizedText("adddevice_Please_enter_Wi_Fi_password"));
        hidePassword.setText(ThemeUtils.getLocalizedText("pwd_hide"));
        titleView.setText(ThemeUtils.getLocalizedText("adddevice_Wi_Fi_Settings") + ":\n\n");
        // A null initial password leaves the field empty so the localized hint stays visible.
        if(initialPassword!=null) {
            passwordInput.setText(initialPassword);
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The checkbox state is passed along with the typed text. The dialog stays
                    // open after the call.
                    listener.onConfirm(hidePassword.isChecked(), passwordInput.getText().toString());
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        hidePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Switching between the visible and masked password variations re-renders the
                // current text. Focus is then requested and the caret moved after the last
                // character, so further typing appends.
                if (isChecked) {
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//显示密码
                } else {
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏密码
                }
               passwordInput.requestFocus();
                Editable etable = passwordInput.getText();
                Selection.setSelection(etable, etable.toString().length());
            }
        });

        return contentView;
    }

    public void setListener(PasswordListener pl) {
        this.listener = pl;
    }

    /**
     * Replaces the whole title text, including the two trailing newlines set in buildView. It only
     * works on instances built with the three-argument constructor, where titleView is assigned.
     */
    public void setTitle(String title) {
        this.titleView.setText(title);
    }


    public interface PasswordListener {
        void onConfirm(boolean checked, String password);

        void onCancel();
    }

}
