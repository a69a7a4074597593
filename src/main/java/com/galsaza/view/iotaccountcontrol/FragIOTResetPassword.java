/*
 * Runs the password-reset screen, which takes one new password and sends it to the account
 * service. On submit, the password is checked for strength and a verifying dialog is shown. The
 * account name from the activity then picks the path. A name that is not an email goes straight to
 * forgetPasswordVerification. An email is first looked up to find the account's username, the
 * activity's pending values are updated, and then the reset is sent. A "0" code from resetCallback
 * posts the success dialog and a switch to the "SIGN IN" fragment. The flow flags and username
 * must be set through their setters before the view is created, because initView reads them.
 */
package com.galsaza.view.iotaccountcontrol;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.google.gson.Gson;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.HtmlUtils;
import com.galsaza.view.iotaccountcontrol.model.callback.LookEmailCallBack;
import com.galsaza.view.iotaccountcontrol.model.callback.NormalCallBack;

import logging.Logger;

import app.dialog.LoadingDialog2;

import app.net.RequestParams.ResponseCallback;
import app.net.HttpResult;

import app.lang.ThemeUtils;

public class FragIOTResetPassword extends FragIOTAccountLoginBase {
    /**
     * The surrounding spaces keep this tag apart from the text it is joined to in log lines.
     */
    private final String logTag = " FragIOTResetPassword ";
    private View rootView = null;

    ImageView ivLine1;
    ImageView imageLogo;
    private TextView passwordHintText;
    private EditText passwordEdit;
    private Button nextButton;
    private TextView hintText;
    private LoadingDialog2 verifyingDialog;
    private LoadingDialog2 successDialog;
    private ToggleButton hidePwdToggle;
    private Gson gson = new Gson();
    private Handler handler = new Handler();

    /**
     * newPassword is refilled on each submit and read by resolveAccountAndReset and its lookup
     * callback. username comes from setUsername and is the third argument of every
     * forgetPasswordVerification call.
     */
    private String newPassword;
    private String username;

    // 是否是登录流程
    private boolean isLoginFlow;
    // 是否是修改密码流程
    private boolean isChangePasswordFlow;

    /**
     * Same strength rule as sign-up: at least 8 characters, one [a-zA-Z] match and one digit.
     */
    private boolean isPasswordValid(String password) {
        if (TextUtils.isEmpty(password)) return false;
        if (password.length() < 8) {
            return false;
        }
        // String.matches must match the whole string, so the .* on each side let a letter or a
        // digit appear anywhere.
        return (password.matches(".*[a-zA-Z].*") && password.matches(".*[0-9].*"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_account_reset_password_default, null);
            initView();
            bindSlots();
            initUtils();
            bindSlots4StepPrevNext(rootView);
        }
        return rootView;
    }

    private void updateThemeImages() {
        int primaryColor = ThemeColors.accentSecondary;
        int pressedColor = ThemeColors.greenMuted;

        // Same button tinting as the sign-up screen: the shared background shape tinted with
        // accentSecondary normally and greenMuted when pressed. There is only one line image to
        // set.
        android.graphics.drawable.Drawable shapeBg = ThemeUtils.getDrawable3("shape_iot_login_bg");
        ColorStateList colorStateList = ThemeUtils.createPressedColorList(primaryColor, pressedColor);
        android.graphics.drawable.Drawable tinted = ThemeUtils.tintDrawable(shapeBg, colorStateList);
        if (nextButton != null && tinted != null) {
            nextButton.setBackground(tinted);
        }

        Drawable loginDrawable = ThemeUtils.getDrawableWithAlpha("deviceaddflow_login_001", ThemeColors.primaryColor);
        if (loginDrawable != null) {
            if (ivLine1 != null) {
                ivLine1.setImageDrawable(loginDrawable);
            }
        }
    }

    private void updateTheme() {
        applyHeaderStyle(rootView);

        if (nextButton != null) {
            nextButton.setTextColor(ThemeColors.whiteDivider);
        }

        if (passwordEdit != null) {
            passwordEdit.setTextColor(ThemeColors.blackText);
        }

        updateThemeImages();
    }

    public void bindSlots() {
        nextButton.setOnClickListener(this::onSubmitClick);
        hidePwdToggle.setOnCheckedChangeListener(this::onPasswordVisibilityChanged);
        // The listener is attached first, so if setChecked changes the state,
        // onPasswordVisibilityChanged applies the masked input type.
        hidePwdToggle.setChecked(true);
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        ivLine1 = (ImageView) rootView.findViewById(R.id.iv_line1);
        imageLogo = (ImageView) rootView.findViewById(R.id.image_logo);
        passwordEdit = (EditText) rootView.findViewById(R.id.edit_pwd);
        nextButton = (Button) rootView.findViewById(R.id.btn_next);
        hintText = (TextView) rootView.findViewById(R.id.txt_hint);
        verifyingDialog = new LoadingDialog2(getActivity(), R.style.CustomDialog);
        // successDialog has no spinner or icon and can be cancelled by back or by touching
        // outside. It is shown only after a successful reset.
        successDialog = new LoadingDialog2(getActivity(), false, R.style.CustomDialog_CanClose);
        hidePwdToggle = (ToggleButton) rootView.findViewById(R.id.hide_pwd);

        successDialog.setProgressVisible(false);
        successDialog.setIconVisible(false);
        successDialog.setCancelable(true);
        successDialog.setCanceledOnTouchOutside(true);
        successDialog.setMessage(ThemeUtils.getLocalizedText("The password has been modified successfully. Please log in again."), ThemeColors.grayLabel);

        // The email from the activity's pending message is placed into the localized hint format.
        String email = ((AccountLoginActivity) getActivity()).getPendingMessage();
        String hintFormat = ThemeUtils.getLocalizedText("iot__Please_set_a_new_password_for_this_account__n____");
        if (!StringUtils2.isBlank(hintFormat)) {
            String hintText1 = String.format(hintFormat, email);
            hintText.setText(hintText1);
            hintText.setTextColor(ThemeColors.blackText);
            int index = hintFormat.indexOf("%s");
            SpannableString ss = new SpannableString(hintText1);
            // Clicking this span does nothing. It exists so that updateDrawState can draw the
            // email in the primary theme colour.
            ClickableSpan emailClickSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryColor);
                }

                @Override
                public void onClick(View widget) {
                }

            };
            ss.setSpan(emailClickSpan, index, index + email.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hintText.setText(ss);
            // A highlight colour of 0 removes the tap highlight over the span.
            hintText.setHighlightColor(0);

        } else {
            // just in case the text is not there
            hintText.setText(hintFormat.replace("%s", ""));
        }

        showNextViewInVisible(rootView, false);

        // The flags are read here, so their setters have an effect only if called before
        // onCreateView. With neither flag set, no header title is set here.
        if (isLoginFlow) {
            setHeaderTitle(rootView, ThemeUtils.getLocalizedText("iot_LOGIN"));
        } else if (isChangePasswordFlow) {
            setHeaderTitle(rootView, ThemeUtils.getLocalizedText("iot_CHANGE_PASSWORD"));
        }

        verifyingDialog.setMessage(ThemeUtils.getLocalizedText("Verifying"), ThemeColors.grayLabel);
        imageLogo.setVisibility(View.GONE);

        passwordHintText = rootView.findViewById(R.id.txt_password_hint);
        passwordHintText.setTextColor(ThemeColors.grayTitle);
        passwordHintText.setText(Html.fromHtml(HtmlUtils.getIconTag(), HtmlUtils.createTintedImageGetter(WAApplication.sInstance.getApplicationContext(), getResources().getColor(R.color.dark_gray)), null));
        // Removes horizontal whitespace only at the start and end of the localized hint and keeps
        // any inner line breaks.
        String passwordHint = ThemeUtils.getLocalizedText("iot______Your_password_needs_to_meet_the_following_conditions__nAt_least_one_number_or_one_symbol_is_inc").replaceAll("(^\\h*)|(\\h*$)", "");
        passwordHintText.append(passwordHint);
        nextButton.setText(ThemeUtils.getLocalizedText("iot_Submit"));
    }

    @Override
    public void onClickNext() {
        super.onClickNext();
        // Beyond the base handling, only hides the keyboard.
        hideKeyboard(passwordEdit);
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        hideKeyboard(passwordEdit);
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
    }

    public void setChangePasswordFlow(boolean changePasswordFlow) {
        isChangePasswordFlow = changePasswordFlow;
    }

    public void setLoginFlow(boolean loginFlow) {
        isLoginFlow = loginFlow;
    }

    public void setUsername(String username0) {
        username = username0;
    }

    /**
     * Handles the reset reply. On failure it dismisses the verifying dialog and shows a fixed
     * English toast. On success it parses the body from response.url: a "0" code posts the success
     * step to handler, and any other code shows the server message in a toast.
     */
    private ResponseCallback resetCallback = new ResponseCallback() {
        @Override
        public void onFailure(Exception error) {
            Logger.error("IOT_SERVICE", logTag + "Getting result of resetting is failed:" + error.getMessage());
            verifyingDialog.dismiss();

            WAApplication.sInstance.showToast(getActivity(), true, "Password modification failed, please try again.");
        }

        @Override
        public void onSuccess(Object result) {

            verifyingDialog.dismiss();
            if(result == null)return;
            HttpResult response = (HttpResult) result;

            Logger.info("IOT_SERVICE", logTag + "iotForgetPasswordVerification: " + response.url);
            NormalCallBack normalCallBack = gson.fromJson(response.url, NormalCallBack.class);
            if (StringUtils2.isBlank(normalCallBack.getCode())) {
                return;
            }
            if (normalCallBack.getCode().equals("0")) {
                // reset success
                handler.post(() -> onVerified());
            } else {
                // reset failure
                Logger.error("IOT_SERVICE", logTag + "Getting result of resetting is failed:" + normalCallBack.getMessage());
                WAApplication.sInstance.showToast(getActivity(), true, normalCallBack.getMessage());
            }
        }

        // Reached only through handler.post, so the dialog and fragment switch run on the
        // handler's looper.
        private void onVerified() {
            showSuccessAndLogin();
        }
    };

    private void resolveAccountAndReset() {
        String accountName = ((AccountLoginActivity) getActivity()).getPendingNote();
        if (!StringUtils2.isEmail(accountName)) {
            // not email address
            IotAccountService.Companion.getInstance()
                    .forgetPasswordVerification(accountName,
                            newPassword,
                            username,
                            resetCallback);
            // This return keeps the email lookup below from also running for a non-email name.
            return;
        }

        // look up the account behind the e-mail address before resetting
        IotAccountService.Companion.getInstance().lookupEmailAccount(accountName, new ResponseCallback() {
            @Override
            public void onFailure(Exception error) {
                verifyingDialog.dismiss();
                if (error != null) {
                    Logger.error("IOT_SERVICE", logTag + "Getting result of sign-up is failed:" + error.getLocalizedMessage());
                    WAApplication.sInstance.showToast(getActivity(), true, error.getMessage());
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    verifyingDialog.dismiss();
                    return;
                }

                HttpResult response = (HttpResult) result;

                Logger.info("IOT_SERVICE", logTag + "iotForgetPasswordAccount: " + response.url);

                LookEmailCallBack lookEmailCallBack = gson.fromJson(response.url, LookEmailCallBack.class);
                if (StringUtils2.isBlank(lookEmailCallBack.getCode())) {
                    verifyingDialog.dismiss();
                    return;
                }
                if (lookEmailCallBack.getCode().equals("0")) {
                    // look success
                    if (lookEmailCallBack.getResult() != null && !StringUtils2.isBlank(lookEmailCallBack.getResult().getUsername())) {
                        String emailOrPhoneOrOther = lookEmailCallBack.getResult().getUsername();
                        // With FeatureFlags.useInputAccountName set, the reset uses the address
                        // the user entered and stores it as the pending note. Otherwise it uses
                        // the looked-up username. The pending message receives the entered address
                        // either way.
                        if (FeatureFlags.useInputAccountName) {
                            emailOrPhoneOrOther = accountName;
                            ((AccountLoginActivity) getActivity()).setPendingNote(accountName);
                        } else {
                            ((AccountLoginActivity) getActivity()).setPendingNote(emailOrPhoneOrOther);
                        }
                        ((AccountLoginActivity) getActivity()).setPendingMessage(accountName);
                        IotAccountService.Companion.getInstance()
                                .forgetPasswordVerification(emailOrPhoneOrOther,
                                        newPassword,
                                        username,
                                        resetCallback);
                    } else {
                        verifyingDialog.dismiss();
                        WAApplication.sInstance.showToast(getActivity(), true, "Username is empty");
                    }

                } else {
                    verifyingDialog.dismiss();
                    WAApplication.sInstance.showToast(getActivity(), true, lookEmailCallBack.getMessage());
                }
            }
        });
    }

    private void onSubmitClick(View v) {
        hideKeyboard(passwordEdit);
        newPassword = passwordEdit.getText().toString();
        // A blank entry such as eight spaces fails at isBlank and gets the same strength toast as
        // a password that fails isPasswordValid.
        if (StringUtils2.isBlank(newPassword) || !isPasswordValid(newPassword)) {
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("Password strength failure"));
            return;
        }

        // The verifying dialog stays up until one of the service callbacks dismisses it.
        verifyingDialog.show();
        resolveAccountAndReset();
    }

    /**
     * Unlike the sign-up screen, this returns early when the field is null, and it requests focus
     * before moving the cursor to the end of the text.
     */
    private void onPasswordVisibilityChanged(CompoundButton buttonView, boolean isChecked) {
        if (passwordEdit == null) return;
        hideKeyboard(passwordEdit);
        if (!isChecked) {
            passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        passwordEdit.requestFocus();
        passwordEdit.setSelection(passwordEdit.getText().toString().length());
    }

    /**
     * The success dialog is shown before the fragment switch to "SIGN IN".
     */
    private void showSuccessAndLogin() {
        successDialog.show();
        ((AccountLoginActivity) getActivity()).showFragmentByName(
                "SIGN IN",
                true
        );
    }
}
