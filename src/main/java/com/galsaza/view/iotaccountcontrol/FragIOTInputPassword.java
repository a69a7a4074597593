/*
 * Runs the sign-up step that collects and checks a new password, then registers the account. The
 * hosting activity supplies the username and email when the view is built. The sign-up button
 * checks both password fields for strength and then for a match, shows a loading dialog, and calls
 * the account service. signUpCallback handles the reply. When the code is "0" it writes the values
 * back to the activity and switches to the "VERIFICATION" fragment. Any other reply, or a failure,
 * shows resultDialog with the server or error message.
 */
package com.galsaza.view.iotaccountcontrol;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.settings.ThemeColors;

import com.google.gson.Gson;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.HtmlUtils;
import com.galsaza.view.iotaccountcontrol.model.callback.NormalCallBack;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import logging.Logger;

import app.dialog.LoadingDialog2;

import app.net.RequestParams.ResponseCallback;
import app.net.HttpResult;

import app.lang.ThemeUtils;

/**
 * 设置密码的fragment
 */
public class FragIOTInputPassword extends FragIOTAccountLoginBase {

    /**
     * Holds the inflated layout. onCreateView only inflates and wires views while this is null, so
     * later calls return the same view tree without running setup again.
     */
    private View rootView;
    ImageView ivLine1;
    ImageView ivLine2;

    private ImageView imageLogo;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private ToggleButton hidePwdToggle;
    private ToggleButton hideConfirmPwdToggle;
    private Button signUpButton;

    private TextView passwordHintText;

    private Gson gson = new Gson();

    private LoadingDialog2 loadingDialog;
    private LoadingDialog2 resultDialog;

    private Handler handler = new Handler();

    /**
     * username and email are read from the hosting activity in initView. password is refilled on
     * every sign-up click and is later handed back to the activity by onSignUpVerified.
     */
    private String username = "";
    private String email = "";
    private String password = "";

    /**
     * Strength rule: non-empty, at least 8 characters, at least one match of the [a-zA-Z] class
     * and at least one digit anywhere. "abcdefg1" passes, "abcdefgh" fails for lack of a digit,
     * and "abc12" fails on length.
     */
    private boolean isPasswordValid(String password) {
        if (TextUtils.isEmpty(password))
            return false;
        if (password.length() < 8)
            return false;

        // String.matches must match the whole string, so the leading and trailing .* let a letter
        // or a digit sit anywhere in the text.
        return (password.matches(".*[a-zA-Z].*") && password.matches(".*[0-9].*"));
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
    }

    /**
     * Builds a normal/pressed colour list from two theme colours and tints the shared login
     * background shape with it for the sign-up button. The same alpha-adjusted line image then
     * goes on both divider images. The null checks let theming continue when a view or drawable
     * lookup returns nothing.
     */
    private void updateThemeImages() {
        int primaryColor = ThemeColors.accentSecondary;
        int pressedColor = ThemeColors.greenMuted;

        android.graphics.drawable.Drawable shapeBg = ThemeUtils.getDrawable3("shape_iot_login_bg");
        ColorStateList colorStateList = ThemeUtils.createPressedColorList(primaryColor, pressedColor);
        android.graphics.drawable.Drawable tinted = ThemeUtils.tintDrawable(shapeBg, colorStateList);
        if (signUpButton != null && tinted != null) {
            signUpButton.setBackground(tinted);
        }

        Drawable loginDrawable = ThemeUtils.getDrawableWithAlpha("deviceaddflow_login_001", ThemeColors.primaryColor);
        if (loginDrawable != null) {
            if (ivLine1 != null) {
                ivLine1.setImageDrawable(loginDrawable);
            }
            if (ivLine2 != null) {
                ivLine2.setImageDrawable(loginDrawable);
            }
        }
    }

    private void updateTheme() {
        applyHeaderStyle(rootView);

        if (signUpButton != null) {
            signUpButton.setTextColor(ThemeColors.whiteDivider);
        }

        if (passwordEdit != null) {
            passwordEdit.setTextColor(ThemeColors.blackText);
        }

        if (confirmPasswordEdit != null) {
            confirmPasswordEdit.setTextColor(ThemeColors.blackText);
        }

        updateThemeImages();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before bindSlots and initUtils, because both of them dereference the
        // views that initView looks up.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_input_password_default, null);
            initView();
            bindSlots();
            initUtils();

            bindSlots4StepPrevNext(rootView);
        }
        return rootView;
    }

    public void bindSlots() {
        signUpButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(passwordEdit);
                hideKeyboard(confirmPasswordEdit);
                // Stored in the field rather than a local, because onSignUpVerified reads it later
                // when the server confirms sign-up.
                password = passwordEdit.getText().toString();
                String confirmPassword = confirmPasswordEdit.getText().toString();
                // Strength is checked on both entries before they are compared. For example, "abc"
                // typed twice gets the strength toast, not a match result.
                if (!isPasswordValid(password) || !isPasswordValid(confirmPassword)) {
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("Password strength failure"));
                    return;
                }
                if (!password.equals(confirmPassword)) {
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("Password doesn't match"));
                    return;
                }

                // The loading dialog stays up until signUpCallback dismisses it in onFailure or
                // onSuccess.
                loadingDialog.show();
                signUp(username, email, password);
            }
        });

        hidePwdToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hideKeyboard(passwordEdit);
                // A checked toggle means the text is masked. Unchecked switches to a
                // visible-password input type, and checked switches back to a masked one.
                if(!isChecked) {
                    passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                // Puts the cursor at the end of the existing text after the input type changes, so
                // typing continues after what is already there.
                passwordEdit.setSelection(passwordEdit.getText().toString().length());
            }
        });
        // default is checked
        hidePwdToggle.setChecked(true);

        // hide confirm password
        hideConfirmPwdToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hideKeyboard(confirmPasswordEdit);
                if(!isChecked) {
                    confirmPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD| InputType.TYPE_CLASS_TEXT);
                } else {
                    confirmPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD| InputType.TYPE_CLASS_TEXT);
                }
                confirmPasswordEdit.setSelection(confirmPasswordEdit.getText().toString().length());
            }
        });
        // default is checked
        hideConfirmPwdToggle.setChecked(true);
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        ivLine1 = (ImageView) rootView.findViewById(R.id.iv_line1);
        ivLine2 = rootView.findViewById(R.id.iv_line2);
        imageLogo = (ImageView) rootView.findViewById(R.id.image_logo);
        passwordEdit = (EditText) rootView.findViewById(R.id.edit_password);
        confirmPasswordEdit = (EditText) rootView.findViewById(R.id.edit_confirm_password);
        hidePwdToggle = (ToggleButton) rootView.findViewById(R.id.hide_pwd);
        hideConfirmPwdToggle = (ToggleButton) rootView.findViewById(R.id.hide_confirm_pwd);
        signUpButton = (Button) rootView.findViewById(R.id.btn_sign_up);
        // resultDialog is built once, with no progress spinner and a fixed icon. Its message is
        // replaced before each failure display.
        loadingDialog = new LoadingDialog2(getActivity(), R.style.CustomDialog);
        resultDialog = new LoadingDialog2(getActivity(), false, R.style.CustomDialog_CanClose);
        resultDialog.setProgressVisible(false);
        resultDialog.setIconResource(R.drawable.deviceaddflow_login_004);
        resultDialog.setMessage("", ThemeColors.grayLabel);

        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("iot_SIGN_UP_2_3"));

        showPrevViewInVisible(rootView, true);
        showNextViewInVisible(rootView, false);

        // The host must be an AccountLoginActivity, otherwise this cast throws ClassCastException.
        // Its pending note and pending message are read as the username and email sent with
        // sign-up.
        username = ((AccountLoginActivity) getActivity()).getPendingNote();
        email = ((AccountLoginActivity) getActivity()).getPendingMessage();

        passwordHintText = rootView.findViewById(R.id.txt_password_hint);
        passwordHintText.setTextColor(ThemeColors.grayTitle);
        // The hint starts with an HTML icon tag drawn through a tinted image getter, and the
        // localized hint text is appended after it.
        passwordHintText.setText(Html.fromHtml(HtmlUtils.getIconTag(), HtmlUtils.createTintedImageGetter(WAApplication.sInstance.getApplicationContext(), getResources().getColor(R.color.dark_gray)), null));
        // The regex removes horizontal whitespace (\h) only at the start and end of the localized
        // string. Line breaks are not horizontal whitespace, so they are kept.
        String passwordHint = ThemeUtils.getLocalizedText("iot_______Your_password_needs_to_meet_the_following_conditions__nAt_least_one_number_or_one_symbol_is_in").replaceAll("(^\\h*)|(\\h*$)", "");
        passwordHintText.append(passwordHint);
        // The confirm field's toggle is hidden, so that field keeps the input type left by the
        // toggle's initial checked state.
        hideConfirmPwdToggle.setVisibility(View.GONE);
        signUpButton.setText(ThemeUtils.getLocalizedText("iot_Submit"));
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        // Stops after the base handling when the fragment is detached, because the cast below
        // needs an activity.
        if (getActivity() == null) return;
        hideKeyboard(passwordEdit);
        hideKeyboard(confirmPasswordEdit);
        AccountLoginActivity activity = (AccountLoginActivity)getActivity();
        // When the screen was opened from local settings, only this fragment is popped. Otherwise
        // the whole activity is closed.
        if (activity.isFromLocalSetting()) {
            FragmentNavigator.popTopFragment((AccountLoginActivity) getActivity());
        } else {
            activity.finish();
        }

    }

    /**
     * The service takes the password before the email, which is the reverse of this method's
     * parameter order.
     */
    private void signUp(String username, String email, String password) {
        IotAccountService
                .Companion
                .getInstance()
                .signUpAccount(username, password, email, signUpCallback);
    }

    /**
     * Dialog display and navigation are posted through handler. A Handler built with no arguments
     * uses the looper of the thread that created this fragment, so that is where they run.
     */
    private ResponseCallback signUpCallback = new ResponseCallback() {
        @Override
        public void onFailure(Exception error) {
            loadingDialog.dismiss();
            // With a null error, the result dialog is still shown and carries whatever message it
            // last held; on the first failure that is the empty string set in initView.
            if (error != null) {
                Logger.error("IOT_SERVICE", "FragIOTInputPassword Getting result of sign-up is failed:" + error);
                resultDialog.setMessage(error.getLocalizedMessage(), ThemeColors.grayLabel);
            }
            postShowDialog(resultDialog);
        }

        @Override
        public void onSuccess(Object result) {
            loadingDialog.dismiss();
            // On a null result the loading dialog is already dismissed and nothing else is shown.
            if(result == null)return;
            HttpResult response = (HttpResult) result;

            Logger.info("IOT_SERVICE", "FragIOTInputPassword iotSignUpAccount: " + response.url);

            // The JSON body is taken from response.url and parsed into NormalCallBack. A blank
            // code ends handling with no message.
            NormalCallBack normalCallBack = gson.fromJson(response.url, NormalCallBack.class);
            if (StringUtils2.isBlank(normalCallBack.getCode())) return;

            // code zero means success
            if (normalCallBack.getCode().equals("0")) {
                // Navigation is posted to handler rather than run inside the callback.
                handler.post(() -> onSignUpVerified());
            } else {
                resultDialog.setMessage(normalCallBack.getMessage(), ThemeColors.grayLabel);
                postShowDialog(resultDialog);
            }
        }

        // Writes back only non-blank values, so the activity keeps its existing entry wherever a
        // value is blank. The password goes into the pending-name slot. It then switches to the
        // fragment registered as "VERIFICATION".
        private void onSignUpVerified() {
            if(!StringUtils2.isBlank(username)) {
                ((AccountLoginActivity) getActivity()).setPendingNote(username);
            }

            if (!StringUtils2.isBlank(password)) {
                ((AccountLoginActivity) getActivity()).setPendingName(password);
            }

            if(!StringUtils2.isBlank(email)) {
                ((AccountLoginActivity) getActivity()).setPendingMessage(email);
            }

            ((AccountLoginActivity) getActivity()).showFragmentByName(
                    "VERIFICATION",
                    true
            );
        }
    };


    /**
     * Static, so it only touches the dialog passed in. Touching outside the dialog dismisses it.
     */
    private static void showDialog(LoadingDialog2 dialog) {
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Defers showing the dialog to handler's looper, so callbacks can call this on any thread.
     */
    private void postShowDialog(LoadingDialog2 dialog) {
        handler.post(() -> showDialog(dialog));
    }
}
