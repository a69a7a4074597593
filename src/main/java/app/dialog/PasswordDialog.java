/*
 * Full-width dialog for editing the Wi-Fi password. It prefills the field with the selected
 * device's current key, lets the user clear it, and reports the entry through
 * PasswordDialogListener. Back and outside taps cannot cancel it, and neither the done nor the
 * back button dismisses it, so the listener decides when it closes. An empty entry is not passed
 * on; a toast asks for the password instead.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.ViewUtils;

public class PasswordDialog extends Dialog {
    TextView labelView;

    EditText passwordInput;

    TextView titleView;

    TextView descriptionView;

    Button doneButton;

    LinearLayout passwordBox;

    PasswordDialogListener listener;

    Button backButton;

    private View headerView;

    private Context context;

    public PasswordDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle1);
        this.context = context;

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The context is cast to Activity here and in the done handler, so the dialog must be
        // created with an Activity. The window width is then set to the display width in pixels.
        Display d = ((Activity)context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.setContentView(createView());
    }

    private View createView() {
        View v = LayoutInflater.from(context).inflate(R.layout.dlg_device_password_setting_fullscreen, null);

        headerView = v.findViewById(R.id.vheader);
        descriptionView = (TextView)v.findViewById(R.id.textview_description);
        headerView.setBackgroundColor(ThemeColors.primaryColor);
        ViewUtils.setupViews((ViewGroup)v);

        titleView = (TextView) v.findViewById(R.id.vtitle);

        labelView = (TextView) v.findViewById(R.id.pwd_group_label);

        // The title is the localized Wi-Fi password label in upper case; the same text is reused
        // below as the input hint.
        titleView.setText(ThemeUtils.getLocalizedText("devicelist_Wi_Fi_password").toUpperCase());

        labelView.setText(ThemeUtils.getLocalizedText("devicelist_Password_"));

        backButton = (Button) v.findViewById(R.id.vback);

        doneButton = (Button) v.findViewById(R.id.vmore);

        passwordBox = (LinearLayout) v.findViewById(R.id.pwd_group_pwdbox);

        passwordInput = (EditText) v.findViewById(R.id.pwd_inputer);

        passwordInput.setHint(ThemeUtils.getLocalizedText("devicelist_Wi_Fi_password"));

        // Reads the global application's selected device, so a device and its status must be set
        // before this dialog is built.
        passwordInput.setText(WAApplication.sInstance.selectedDevice.devStatus.psk);

        if (descriptionView != null) {
            descriptionView.setText(ThemeUtils.getLocalizedText("devicelist_Other_users_will_join_your_shared_Wi_Fi_network_using_this_password__n" +
                    "The_password_must_contain_at_l"));
        }

        doneButton.setVisibility(View.VISIBLE);

        doneButton.setBackground(null);

        doneButton.setText(ThemeUtils.getLocalizedText("devicelist_Done"));

        ImageButton clearTextBtn = (ImageButton) v.findViewById(R.id.cleartext_password);

        clearTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordInput.setText("");
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping done does nothing, not even the empty-field toast.
                if (listener != null) {
                    String password = passwordInput.getText().toString();

                    // TextUtils.isEmpty is true for a zero-length string, so an empty field only
                    // shows the toast and the dialog stays open.
                    if (TextUtils.isEmpty(password)) {
                        WAApplication.sInstance.showToast((Activity) context, true, ThemeUtils.getLocalizedText("adddevice_Please_enter_the_password"));
                    } else if (password.length() == 0) {
                        listener.onEmptyPassword(PasswordDialog.this);
                    } else {
                        // Passes the text exactly as typed with no trimming, so a password of only
                        // spaces counts as entered.
                        listener.onPasswordEntered(PasswordDialog.this, passwordInput.getText().toString());
                    }
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBack(PasswordDialog.this);
                }
            }
        });

        return v;
    }

    public void setListener(PasswordDialogListener listener) {
        this.listener = listener;
    }

    public interface PasswordDialogListener {
        void onEmptyPassword(Dialog dialog);
        void onPasswordEntered(Dialog dialog, String password);
        void onBack(Dialog dialog);
    }
}
