/*
 * Builds the verification-code page once and reuses its root view on later onCreateView calls. The
 * header, hint and resend link are chosen from two mode flags that must be set before the view is
 * created. Next is enabled only while the code field holds non-blank text. Pressing it either
 * hands the code to a new reset-password fragment or, outside the password flows, sends it to the
 * account service, and on a reply code of "0" shows sign in. The host must be an
 * AccountLoginActivity, since it is cast without a check for the pending email and note.
 */
package com.galsaza.view.iotaccountcontrol.edge;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.LoadingDialog;
import app.lang.ThemeUtils;
import app.net.HttpResult;
import app.net.RequestParams;
import app.settings.ThemeColors;

import com.google.gson.Gson;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;
import com.galsaza.view.iotaccountcontrol.model.callback.NormalCallBack;

import logging.Logger;

/**
 * Verification-code screen of the EDGE account pages. In forget-password mode (opened from sign
 * in and switch account) and reset-password mode (opened from forget password) the code typed in
 * goes on to FragIOTResetPasswordEDGE, which sends it with the new password; the resend link asks
 * the service for a new code for the pending account. With neither mode set the screen confirms a
 * sign-up code and then opens sign in.
 */
public class FragIOTVerificationEDGE extends FragIOTAccountLoginBase {

    /**
     * Kept across onCreateView calls, so the page and its listeners are built once per fragment
     * instance.
     */
    private View rootView = null;
    private ImageView logoImage;
    private TextView hintText;
    private TextView resendText;
    private EditText codeInput;
    private Button nextButton;
    private LoadingDialog progressDialog;
    /**
     * Either flag turns on the password flow; when both are set, reset mode decides the header.
     */
    private boolean forgetPasswordMode;
    private boolean resetPasswordMode;
    private final Gson gson = new Gson();
    /**
     * Bound to the looper of the thread that constructs the fragment; service callbacks post their
     * toasts and page changes through it.
     */
    private final Handler handler = new Handler();

    /** Must be set before the view is created, like the reset mode. */
    public void setForgetPasswordMode(boolean forgetPasswordMode) {
        this.forgetPasswordMode = forgetPasswordMode;
    }

    public void setResetPasswordMode(boolean resetPasswordMode) {
        this.resetPasswordMode = resetPasswordMode;
    }

    private boolean isPasswordFlow() {
        return forgetPasswordMode || resetPasswordMode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once without a parent; a later call returns the same view with its listeners
        // already bound.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_account_verification, null);
            initView();
            bindSlots();
            bindSlots4StepPrevNext(rootView);
        }
        return rootView;
    }

    public void initView() {
        logoImage = rootView.findViewById(R.id.image_logo);
        hintText = rootView.findViewById(R.id.txt_hint);
        resendText = rootView.findViewById(R.id.txt_resend);
        codeInput = rootView.findViewById(R.id.edit_code);
        nextButton = rootView.findViewById(R.id.btn_next);
        progressDialog = new LoadingDialog(getActivity(), R.style.CustomDialog);

        showNextViewInVisible(rootView, false);
        if (resetPasswordMode) {
            setHeaderTitle(rootView, ThemeUtils.getLocalizedText("Set Password").toUpperCase());
        } else if (forgetPasswordMode) {
            setHeaderTitle(rootView, ThemeUtils.getLocalizedText("iot_LOGIN"));
        } else {
            setHeaderTitle(rootView, ThemeUtils.getLocalizedText("iot_SIGN_UP_3_3"));
        }
        logoImage.setVisibility(View.INVISIBLE);

        // The activity's pending message replaces XXXXXXXX in the hint; null leaves that spot
        // empty.
        String email = ((AccountLoginActivity) getActivity()).getPendingMessage();
        String hint = ThemeUtils.getLocalizedText("iot_A_verification_code_has_been_sent_to__nXXXXXXXX_");
        hintText.setText(hint.replace("XXXXXXXX", email == null ? "" : email));
        hintText.setTextColor(ThemeColors.blackText);
        codeInput.setHint(ThemeUtils.getLocalizedText("Verification code"));
        codeInput.setTextColor(ThemeColors.blackText);
        resendText.setText(ThemeUtils.getLocalizedText("iot_Resend_the_verification_code"));
        // Resending is offered only in the password flows, and resendVerificationCode checks the
        // same condition again.
        resendText.setVisibility(isPasswordFlow() ? View.VISIBLE : View.GONE);
        nextButton.setText(ThemeUtils.getLocalizedText("iot_Next"));
        // Run once here so Next starts disabled for an empty field; the text watcher keeps it in
        // step afterwards.
        updateNextButtonState();
    }

    public void bindSlots() {
        nextButton.setOnClickListener(view -> onNextClick());
        resendText.setOnClickListener(view -> resendVerificationCode());
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateNextButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void updateNextButtonState() {
        // Whitespace alone counts as empty, so a code of spaces keeps Next disabled.
        nextButton.setEnabled(!StringUtils2.isBlank(codeInput.getText().toString().trim()));
    }

    private void onNextClick() {
        String code = codeInput.getText().toString().trim();
        if (StringUtils2.isBlank(code)) {
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("Please enter confirm code."));
            return;
        }
        hideKeyboard(codeInput);
        if (isPasswordFlow()) {
            // The code is checked by the service together with the new password.
            FragIOTResetPasswordEDGE reset = new FragIOTResetPasswordEDGE();
            reset.setVerificationCode(code);
            ((AccountLoginActivity) getActivity()).showFragment(reset, true);
        } else {
            confirmSignUpCode(code);
        }
    }

    private void confirmSignUpCode(String code) {
        progressDialog.show();
        // The activity's pending note goes with the typed code to name the account whose sign-up
        // is confirmed.
        IotAccountService.instance.get().confirmVerifyCode(((AccountLoginActivity) getActivity()).getPendingNote(), code, new RequestParams.ResponseCallback() {
            @Override
            public void onFailure(Exception e) {
                progressDialog.dismiss();
                Logger.error("IOT_SERVICE", " FragIOTVerificationEDGE confirmVerifyCode failed: " + e);
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("Failed"));
            }

            @Override
            public void onSuccess(Object result) {
                progressDialog.dismiss();
                if (result == null) {
                    return;
                }
                // The JSON reply is read from the HttpResult's url field. A null result, a reply
                // that parses to null or a blank code only closes the dialog.
                NormalCallBack callBack = gson.fromJson(((HttpResult) result).url, NormalCallBack.class);
                if (callBack == null || StringUtils2.isBlank(callBack.getCode())) {
                    return;
                }
                // "0" means success; any other code shows the service's own message. Both toasts
                // go through the handler rather than running on the callback's thread.
                if (callBack.getCode().equals("0")) {
                    handler.post(() -> {
                        WAApplication.sInstance.showToast(getActivity(), true, "Sign Up Successful");
                        ((AccountLoginActivity) getActivity()).showPage("SIGN IN", true);
                    });
                } else {
                    handler.post(() -> WAApplication.sInstance.showToast(getActivity(), true, callBack.getMessage()));
                }
            }
        });
    }

    private void resendVerificationCode() {
        if (!isPasswordFlow()) {
            return;
        }
        progressDialog.show();
        // A new code is requested by starting the password reset again for the pending note;
        // success only closes the dialog, with no message.
        IotAccountService.Companion.getInstance().resetPassword(((AccountLoginActivity) getActivity()).getPendingNote(), new RequestParams.ResponseCallback() {
            @Override
            public void onFailure(Exception e) {
                progressDialog.dismiss();
                Logger.error("IOT_SERVICE", " FragIOTVerificationEDGE resend failed: " + e);
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("Failed"));
            }

            @Override
            public void onSuccess(Object result) {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        hideKeyboard(codeInput);
        if (getActivity() != null) {
            // Pops this page off the back stack, returning to the page that opened it.
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Null if the view was never created; otherwise a loading dialog still up for a pending
        // request is closed when the page stops.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
