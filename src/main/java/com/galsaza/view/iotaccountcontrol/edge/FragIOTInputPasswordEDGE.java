/*
 * Collects and confirms a new password to finish creating an account, then moves the host activity
 * on to a verification step. The account name and token come from the host AccountLoginActivity in
 * initView, and the password comes from the form when the sign-up button is tapped. After local
 * checks, a loading dialog covers the sign-up request, and signUpCallback reads the reply. A code
 * of "0" posts onSuccess, which writes the values back to the activity and switches to
 * "VERIFICATION". Any other code, or a request failure, is shown in errorDialog.
 */
package com.galsaza.view.iotaccountcontrol.edge;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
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
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.HtmlUtils;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;
import com.galsaza.view.iotaccountcontrol.model.callback.NormalCallBack;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

public class FragIOTInputPasswordEDGE extends FragIOTAccountLoginBase {

    /**
     * A single errorDialog serves every error; each failure path sets its message before showing
     * it.
     */
    private LoadingDialog2 loadingDialog, errorDialog;
    private Gson gson = new Gson();
    View rootView;
    /**
     * new Handler() binds to the looper of the thread that constructs the fragment, and success
     * handling is posted through it.
     */
    private Handler handler = new Handler();

    /**
     * accountName and token stay empty until initView copies them from the activity; password is
     * refilled on every sign-up tap.
     */
    private String accountName = "";

    private String token = "";
    private String password = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is built once and cached, so later calls return the same widgets,
        // listeners and typed text instead of inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_input_password, null);
            // Order matters: initView assigns the widget fields that bindSlots and initUtils
            // dereference.
            initView();
            bindSlots();
            initUtils();
            bindSlots4StepPrevNext(rootView);
        }
        return rootView;
    }

    ImageView logoImage;
    EditText passwordEdit, confirmPasswordEdit;
    ToggleButton hidePwdToggle, hideConfirmPwdToggle;
    Button signUpButton;
    private TextView passwordHintView;


    public void bindSlots() {
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hideKeyboard(passwordEdit);
                hideKeyboard(confirmPasswordEdit);
                password = passwordEdit.getText().toString();
                String confirmPassword = confirmPasswordEdit.getText().toString();
                // Each field must be non-blank and at least 8 characters, so "abc12345" (8) passes
                // and "abc1234" (7) is rejected with a toast before any request.
                if (StringUtils2.isBlank(password) || password.length() < 8 || StringUtils2.isBlank(confirmPassword) || confirmPassword.length() < 8) {
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Password_length_needs_to_be_at_least_8"));
                    return;
                }

                // The comparison is exact and case-sensitive, and it is reached only when both
                // fields have passed the length check.
                if (!password.equals(confirmPassword)) {
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("Password doesn't match" ));
                    return;
                }

                // Both callback paths dismiss this dialog before doing anything else.
                loadingDialog.show();
                signUpAccount(accountName, token, password);
            }
        });

        // Checked means masked. Changing the input type moves the caret, so focus is requested
        // again and the selection is put back at the end of the text.
        hidePwdToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                hideKeyboard(passwordEdit);

                if (!arg1) {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_VARIATION_NORMAL);
                } else {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                passwordEdit.requestFocus();
                passwordEdit.setSelection(passwordEdit.getText().toString().length());
            }
        });
        // This is set after the listener is attached, so an unchecked toggle fires the listener
        // and masks the field. If the layout already has it checked, no callback fires and the
        // field keeps its layout input type.
        hidePwdToggle.setChecked(true);

        hideConfirmPwdToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                hideKeyboard(confirmPasswordEdit);

                if (!arg1) {
                    confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_VARIATION_NORMAL);
                } else {
                    confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                confirmPasswordEdit.requestFocus();
                confirmPasswordEdit.setSelection(confirmPasswordEdit.getText().toString().length());
            }
        });
        // Same ordering as the first toggle, for the confirmation field.
        hideConfirmPwdToggle.setChecked(true);

    }

    public void initUtils() {
        updateTheme();

        passwordEdit.requestFocus();
    }

    private void updateTheme() {
        applyHeaderStyle(rootView);

        signUpButton.setTextColor(ThemeColors.whiteDivider);
        updateButtonBackground();
    }

    /**
     * The background drawable is tinted with a pressed-state colour list. If the drawable lookup
     * yields null, the button keeps its layout background.
     */
    private void updateButtonBackground() {
        int baseColor = ThemeColors.accentSecondary;
        int pressedColor = ThemeColors.greenMuted;
        Drawable normalDrawable = ThemeUtils.getDrawable3("shape_iot_login_bg");
        ColorStateList colorStateList = ThemeUtils.createPressedColorList(baseColor, pressedColor);
        Drawable tintedDrawable = ThemeUtils.tintDrawable(normalDrawable, colorStateList);
        if (signUpButton != null && tintedDrawable != null) {
            signUpButton.setBackground(tintedDrawable);
        }
    }

    public void initView() {
        passwordHintView = rootView.findViewById(R.id.txt_password_hint);
        // The hint starts with an icon, rendered from an HTML image tag tinted dark gray, and the
        // requirement text is appended after it.
        passwordHintView.setText(Html.fromHtml(HtmlUtils.getIconTag(), 
            HtmlUtils.createTintedImageGetter(WAApplication.sInstance.getApplicationContext(), 
                getResources().getColor(R.color.dark_gray)), null));
        // \h matches horizontal whitespace only, so "  Your password...  " loses its outer spaces
        // while line breaks inside the text stay.
        passwordHintView.append(ThemeUtils.getLocalizedText("iot_______Your_password_needs_to_meet_the_following_conditions__nAt_least_one_number_and_one_letter_are_").replaceAll("(^\\h*)|(\\h*$)",""));

        logoImage = rootView.findViewById(R.id.image_logo);

        passwordEdit = rootView.findViewById(R.id.edit_password);
        confirmPasswordEdit = rootView.findViewById(R.id.edit_confirm_password);

        hidePwdToggle = rootView.findViewById(R.id.hide_pwd);
        hideConfirmPwdToggle = rootView.findViewById(R.id.hide_confirm_pwd);
        signUpButton = rootView.findViewById(R.id.btn_sign_up);

        loadingDialog = new LoadingDialog2(getActivity(), R.style.CustomDialog);
        // The error dialog hides its progress spinner, shows an icon and starts with an empty
        // message that the callbacks replace.
        errorDialog = new LoadingDialog2(getActivity(), false, R.style.CustomDialog_CanClose);
        errorDialog.setProgressVisible(false);
        errorDialog.setIconResource(R.drawable.deviceaddflow_login_004);
        errorDialog.setMessage("", ThemeColors.grayLabel);

        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("Set Password").toUpperCase());
        // Back stays available and the next control is hidden, because the sign-up button drives
        // the flow forward.
        showPrevViewInVisible(rootView, true);
        showNextViewInVisible(rootView, false);

        // These casts require the host to be AccountLoginActivity; any other host throws
        // ClassCastException here.
        accountName = ((AccountLoginActivity) getActivity()).getPendingNote();
        token = ((AccountLoginActivity) getActivity()).getPendingMessage();

        logoImage.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onClickPrev() {
        super.onClickPrev();
        // The activity is checked after super runs and before any widget or cast is touched.
        if (getActivity() == null) return;
        hideKeyboard(passwordEdit);
        hideKeyboard(confirmPasswordEdit);

        AccountLoginActivity loginActivity = (AccountLoginActivity) getActivity();

        // When this screen was opened from local settings, only this fragment is popped. Otherwise
        // the whole login activity is closed.
        if (loginActivity.isFromLocalSetting()) {
            FragmentNavigator.popTopFragment(loginActivity);
            return;
        }
        loginActivity.finish();

    }

    private void showDialog(LoadingDialog2 dialog) {
        // Lets the user dismiss the error by touching outside it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        //dismiss when touch outside
    }



    private void signUpAccount(String userName, String accessToken, String password) {
        IotAccountService service = IotAccountService.instance.get();
        // The service takes the password before the token, the reverse of this method's parameter
        // order.
        service.signUpAccount(userName, password, accessToken, signUpCallback);
    }

    private RequestParams.ResponseCallback signUpCallback = new RequestParams.ResponseCallback() {
        @Override
        public void onFailure(Exception error) {
            loadingDialog.dismiss();
            // With a null error, the dialog still shows with whatever message it last held, which
            // is initially empty.
            if (error != null) {
                Logger.error("IOT_SERVICE","FragIOTInputPasswordEDGE Getting result of sign-up is failed:" + error);
                errorDialog.setMessage(error.getLocalizedMessage(), ThemeColors.grayLabel);
            }
            showDialog(errorDialog);
        }

        @Override
        public void onResponse(Object result) {
            loadingDialog.dismiss();
            // A null result only removes the loading dialog, and the user sees nothing further.
            if (result == null) {
                return;
            }

            HttpResult httpResult = (HttpResult) result;
            Logger.info("IOT_SERVICE", "FragIOTInputPasswordEDGE iotSignUpAccount: " + httpResult.url);
            // The JSON reply is read from HttpResult.url. A blank code falls through without any
            // dialog.
            NormalCallBack callBackObj = gson.fromJson(httpResult.url, NormalCallBack.class);
            if (!StringUtils2.isBlank(callBackObj.getCode())) {
                if (callBackObj.getCode().equals("0")) {
                    handler.post(() -> onSuccess());
                } else {
                    errorDialog.setMessage(callBackObj.getMessage(), ThemeColors.grayLabel);
                    showDialog(errorDialog);
                }
            }
        }

        // Blank values are skipped, so the activity keeps what it already held for those fields.
        // The password is stored through setPendingName.
        private void onSuccess() {
            if (!StringUtils2.isBlank(accountName)) {
                ((AccountLoginActivity) getActivity()).setPendingNote(accountName);
            }
            if (!StringUtils2.isBlank(password)) {
                ((AccountLoginActivity) getActivity()).setPendingName(password);
            }
            if (!StringUtils2.isBlank(token)) {
                ((AccountLoginActivity) getActivity()).setPendingMessage(token);
            }
            ((AccountLoginActivity) getActivity()).switchFragment("VERIFICATION", true);
        }
    };

}
