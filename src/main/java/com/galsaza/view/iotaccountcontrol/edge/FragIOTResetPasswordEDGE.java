/*
 * Sets a new password with a verification code and then signs in with it. The code arrives through
 * setVerificationCode, and the account is the host activity's pending note. Submitting checks the
 * length, shows a loading dialog and calls forgetPasswordVerification. On code "0" it posts
 * signInAfterReset, which signs in, stores the username and the access and refresh tokens in
 * IOTLocalPreference, and then asks the activity for the add-device screen. Failures and non-zero
 * codes show errorDialog.
 */
package com.galsaza.view.iotaccountcontrol.edge;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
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

import app.settings.ThemeColors;

import app.dialog.LoadingDialog2;

import app.net.HttpResult;
import app.net.RequestParams;

import app.lang.ThemeUtils;

import logging.Logger;

import com.google.gson.Gson;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.HtmlUtils;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;
import com.galsaza.view.iotaccountcontrol.model.callback.LoginCallBack;
import com.galsaza.view.iotaccountcontrol.model.callback.NormalCallBack;

public class FragIOTResetPasswordEDGE extends FragIOTAccountLoginBase {
    private final String logTag = " FragIOTResetPasswordEDGE ";
    private View rootView = null;
    private String password;
    /**
     * This stays null until setVerificationCode is called, and it is passed as is to the reset
     * request.
     */
    private String verificationCode;
    private Gson gson = new Gson();

    private Handler handler = new Handler();

    private LoadingDialog2 loadingDialog, errorDialog;

    public void setVerificationCode(String code) {
        verificationCode = code;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_account_reset_password, null);
            initView();
            bindSlots();
            initUtils();
            bindSlots4StepPrevNext(rootView);
        }
        return rootView;
    }

    ImageView logoImage;
    private EditText passwordEdit;
    private Button nextButton;
    private TextView hintView;
    private ToggleButton hidePwdToggle;
    private TextView passwordHintView;

    public void bindSlots() {
        // Both handlers are method references to the private methods below.
        nextButton.setOnClickListener(this::submitNewPassword);

        hidePwdToggle.setOnCheckedChangeListener(this::togglePasswordVisibility);
        // Set after the listener is attached, so an unchecked toggle fires it and masks the field.
        // If it is already checked, the layout input type stays.
        hidePwdToggle.setChecked(true);
    }

    private void submitNewPassword(View arg0) {
        hideKeyboard(passwordEdit);

        password = passwordEdit.getText().toString();
        // Only one field is checked here, and it needs at least 8 characters.
        if (StringUtils2.isBlank(password) || password.length() < 8) {
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Password_length_needs_to_be_at_least_8" ));
            return;
        }

        loadingDialog.show();
        requestPasswordReset();
    }

    private void togglePasswordVisibility(CompoundButton button, boolean isChecked) {
        // Returns without effect if the toggle changes before initView has assigned the field.
        if (passwordEdit == null) {
            return; // Safety check
        }

        // Hide keyboard before toggling visibility
        hideKeyboard(passwordEdit);

        if (!isChecked) {
            // Switch to visible password
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_VARIATION_NORMAL);
        } else {
            // Switch to hidden password
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // The input-type change moves the caret, so focus is requested and the caret is put back
        // at the end.
        passwordEdit.requestFocus();
        passwordEdit.setSelection(passwordEdit.getText().toString().length());
    }

    public void initUtils() {
        updateTheme();
    }

    private void updateTheme() {
        applyHeaderStyle(rootView);

        nextButton.setTextColor(ThemeColors.whiteDivider);
        updateButtonBackground();
    }

    private void updateButtonBackground() {
        int baseColor = ThemeColors.accentSecondary;
        int pressedColor = ThemeColors.greenMuted;
        Drawable normalDrawable = ThemeUtils.getDrawable3("shape_iot_login_bg");
        ColorStateList colorStateList = ThemeUtils.createPressedColorList(baseColor, pressedColor);
        Drawable tintedDrawable = ThemeUtils.tintDrawable(normalDrawable, colorStateList);
        if (nextButton != null && tintedDrawable != null) {
            nextButton.setBackground(tintedDrawable);
        }
    }

    public void initView() {
        passwordHintView = rootView.findViewById(R.id.txt_password_hint);
        passwordHintView.setText(Html.fromHtml(HtmlUtils.getIconTag(), 
            HtmlUtils.createTintedImageGetter(WAApplication.sInstance.getApplicationContext(), 
                getResources().getColor(R.color.dark_gray)), null));
        passwordHintView.append(ThemeUtils.getLocalizedText("iot_______Your_password_needs_to_meet_the_following_conditions__nAt_least_one_number_and_one_letter_are_").replaceAll("(^\\h*)|(\\h*$)",""));

        logoImage = rootView.findViewById(R.id.image_logo);

        passwordEdit = rootView.findViewById(R.id.edit_pwd);
        nextButton = rootView.findViewById(R.id.btn_next);
        hintView = rootView.findViewById(R.id.txt_hint);

        loadingDialog = new LoadingDialog2(getActivity(), R.style.CustomDialog);
        errorDialog = new LoadingDialog2(getActivity(), false, R.style.CustomDialog_CanClose);

        hidePwdToggle = rootView.findViewById(R.id.hide_pwd);

        errorDialog.setProgressVisible(false);
        errorDialog.setIconResource(R.drawable.deviceaddflow_login_004);
        // This default text is replaced on every error path below before the dialog is shown.
        errorDialog.setMessage(ThemeUtils.getLocalizedText("Your verication code has expired. Please request a new code." ), ThemeColors.grayLabel);

        String account = ((AccountLoginActivity) getActivity()).getPendingNote();
        // The layout text is used as a format template holding %s, and the cast assumes it is a
        // plain String.
        String text = (String) hintView.getText();
        if (!StringUtils2.isBlank(text)) {

            String content = String.format(text, account);
            hintView.setText(content);
            int indexOfFirstPercent = text.indexOf("%s");
            SpannableString spannableString = new SpannableString(content);
            // The span has an empty click handler and serves to draw the account in the primary
            // colour with an underline.
            ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryColor);
                    ds.setUnderlineText(true);
                }
            };

            spannableString.setSpan(clickSpan, indexOfFirstPercent, indexOfFirstPercent + account.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            hintView.setText(spannableString);
            // A transparent highlight stops a tap from painting a background over the spanned
            // account.
            hintView.setHighlightColor(Color.TRANSPARENT);

        }
        showNextViewInVisible(rootView, false);
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("Reset password").toUpperCase());
        logoImage.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onClickNext() {
        super.onClickNext();
        hideKeyboard(passwordEdit);
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();

        hideKeyboard(passwordEdit);

        if (getActivity() != null) {
            // Returns to the previous fragment on the back stack.
            getActivity().getSupportFragmentManager().popBackStack();
        }

    }

    private void showDialog(LoadingDialog2 dialog) {
        // The error can be dismissed with the back key or by touching outside it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        //dismiss when touch outside
    }

    private void requestPasswordReset() {
        IotAccountService service = IotAccountService.instance.get();
        // The account is read from the activity again at request time, and the password is the
        // value stored by submitNewPassword.
        service.forgetPasswordVerification(((AccountLoginActivity) getActivity()).getPendingNote(), password, verificationCode, verificationCallback);
    }

    private RequestParams.ResponseCallback verificationCallback = new RequestParams.ResponseCallback() {
        @Override
        public void onFailure(Exception error) {
            Logger.error("IOT_SERVICE"," FragIOTResetPasswordEDGE Getting result of resetting is failed:" + error.getMessage());
            loadingDialog.dismiss();
            // A fixed localized "Failed" replaces the exception text that is only logged.
            errorDialog.setMessage(ThemeUtils.getLocalizedText("Failed"), ThemeColors.grayLabel);
            showDialog(errorDialog);
        }

        @Override
        public void onResponse(Object result) {
            loadingDialog.dismiss();
            if (result == null) {
                return;
            }

            HttpResult httpResult = (HttpResult) result;
            Logger.info("IOT_SERVICE", " FragIOTResetPasswordEDGE iotForgetPasswordVerification: " + httpResult.url);
            // The JSON reply is read from HttpResult.url. A blank code falls through without any
            // dialog.
            NormalCallBack callBackObj = gson.fromJson(httpResult.url, NormalCallBack.class);
            if (!StringUtils2.isBlank(callBackObj.getCode())) {
                if (callBackObj.getCode().equals("0")) {
                    // The loading dialog is already dismissed, so the following sign-in request
                    // runs without it.
                    handler.post(() -> onSuccess());
                } else {
                    errorDialog.setMessage(callBackObj.getMessage(), ThemeColors.grayLabel);
                    showDialog(errorDialog);
                }
            }
        }

        private void onSuccess() {
            signInAfterReset();
        }
    };

    private void signInAfterReset() {
        // Sign in with new password
        IotAccountService service = IotAccountService.instance.get();
        // Signs in with the same account and the password just set.
        service.signInAccount(((AccountLoginActivity) getActivity()).getPendingNote(), password, new RequestParams.ResponseCallback() {
            @Override
            public void onFailure(Exception error) {
                Logger.error("IOT_SERVICE"," FragIOTResetPasswordEDGE Getting result of login is failed:" + error.getLocalizedMessage());
                errorDialog.setMessage(ThemeUtils.getLocalizedText("Failed"), ThemeColors.grayLabel);
                showDialog(errorDialog);
            }

            @Override
            public void onResponse(Object result) {
                if (result == null) {
                    return;
                }

                HttpResult httpResult = (HttpResult) result;
                Logger.info("IOT_SERVICE", " FragIOTResetPasswordEDGE iotSignInAccount: response received");
                LoginCallBack callBackObj = gson.fromJson(httpResult.url, LoginCallBack.class);
                // A null parse result or a blank code ends here without any dialog.
                if (callBackObj != null && !StringUtils2.isBlank(callBackObj.getCode())) {
                    if (callBackObj.getCode().equals("0")) {
                        // Tokens are stored before navigation is posted, so they are in
                        // preferences by the time the next screen appears.
                        saveLoginInformation(callBackObj);
                        handler.post(() -> onSuccess());
                    } else {
                        errorDialog.setMessage(callBackObj.getMessage(), ThemeColors.grayLabel);
                        showDialog(errorDialog);
                    }
                }
            }

            private void onSuccess() {
                returnToLogin();
            }

            private void saveLoginInformation(LoginCallBack callBackObj) {
                // On code "0" this reads getResult() for both tokens, so the reply must include a
                // result object.
                IOTLocalPreference.Companion.saveUsername(((AccountLoginActivity) getActivity()).getPendingNote());
                IOTLocalPreference.Companion.saveAccessToken(callBackObj.getResult().getAccessToken());
                IOTLocalPreference.Companion.saveRefreshToken(callBackObj.getResult().getRefreshToken());
            }
        });
    }

    private void returnToLogin() {
        AccountLoginActivity loginActivity = (AccountLoginActivity) getActivity();
        // Returns quietly if the fragment is no longer attached to an activity.
        if (loginActivity == null) {
            return;
        }
        loginActivity.showAddDeviceFragment();
    }

}
