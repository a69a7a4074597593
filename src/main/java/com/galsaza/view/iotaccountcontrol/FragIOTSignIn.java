/*
 * Runs the sign-in screen of the account login flow. The layout is inflated once, its fields are
 * wired to listeners, and the input is checked before IotAccountService is asked to sign in or to
 * start a password reset. Each reply reaches a callback that parses the JSON held in
 * HttpResult.url with Gson. A sign-in reply with code "0" stores the username and both tokens,
 * then moves to the add-device screen. The click handlers and callbacks share accountName and
 * loadingDialog, and every navigation call casts the host activity to AccountLoginActivity.
 */
package com.galsaza.view.iotaccountcontrol;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.dialog.LoadingDialog2;
import app.lang.ThemeUtils;
import logging.Logger;
import app.net.HttpResult;
import app.net.RequestParams;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.google.gson.Gson;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.iotaccountcontrol.model.callback.LoginCallBack;
import com.galsaza.view.iotaccountcontrol.model.callback.NormalCallBack;

public class FragIOTSignIn extends FragIOTAccountLoginBase {
    private final String TAG = " FragIOTSignIn ";
    /**
     * Cached after the first inflation, so onCreateView returns the same view and never wires its
     * listeners a second time.
     */
    private View rootView = null;

    ImageView logoImage;
    private EditText usernameEdit;
    private EditText passwordEdit;
    private ToggleButton hidePwdToggle;
    private TextView signUpText;
    private TextView hintText;
    private Button signInButton;
    private TextView forgotPasswordText;
    private TextView warningText;
    ImageView ivLine1, ivLine2;

    private LoadingDialog2 loadingDialog;
    /**
     * Written by onSignInClick and onForgotPasswordClick. signInCallback later saves accountName,
     * so the name stored is the one from the most recent click.
     */
    private String accountName, accountPassword;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment. Both
     * callbacks post their navigation through it.
     */
    private Handler handler = new Handler();
    private Gson gson = new Gson();

    private void requestForgotPassword(String username) {
        // The reply is handled in forgotPasswordCallback.
        IotAccountService.instance.get().forgetPassword(username, forgotPasswordCallback);
    }

    private void requestSignIn(String name, String password) {
        // Repeats the blank check so that no dialog is shown and no request is sent for empty
        // input.
        if (StringUtils2.isBlank(name) || StringUtils2.isBlank(password)) {
            return;
        }
        // Shown before the request goes out. signInCallback dismisses it on every path except a
        // null or code-less reply.
        loadingDialog.show();

        IotAccountService.instance.get().signIn(name, password, signInCallback);
    }

    private void goToVerification() {
        ((AccountLoginActivity) getActivity()).showAddDeviceFragment();
    }

    /**
     * A checked toggle means the password is hidden and an unchecked one means it is shown.
     * bindSlots starts the toggle checked.
     */
    private void togglePasswordVisibility(CompoundButton compoundButton, boolean isChecked) {
        if (passwordEdit == null) {
            return;
        }

        hideKeyboard(passwordEdit);
        if (!isChecked) {
            // show password
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            // hide password
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Changing the input type can move the cursor, so it is put back after the last character.
        // For example, 9 characters put it at position 9.
        passwordEdit.setSelection(passwordEdit.getText().toString().length());
    }

    private void onSignInClick(View view) {
        hideKeyboard(usernameEdit);
        hideKeyboard(passwordEdit);
        // Only the name is trimmed. Spaces in the password count toward the minimum, so "abc def "
        // with 8 characters passes.
        accountName = usernameEdit.getText().toString().trim();
        accountPassword = passwordEdit.getText().toString();
        // Returns without a toast, because updateSignInButton keeps the button disabled while the
        // trimmed name is blank.
        if (StringUtils2.isBlank(accountName)) {
            return;
        }
        // For example, "1234567" has length 7, so a toast is shown and no request is sent.
        if (StringUtils2.isBlank(accountPassword) || accountPassword.length() < 8) {
            String str = ThemeUtils.getLocalizedText("adddevice_Password_length_needs_to_be_at_least_8");
            WAApplication.sInstance.showToast(getActivity(), true, str);
            return;
        }

        requestSignIn(accountName, accountPassword);
    }

    private void onForgotPasswordClick(View view) {
        Editable editable = usernameEdit.getText();
        if (editable == null) {
            return;
        }
        accountName = editable.toString().trim();
        // With no name to send, the user is taken to the "FORGET PASSWORD" screen instead of a
        // request being made.
        if (StringUtils2.isBlank(accountName)) {
            ((AccountLoginActivity) getActivity()).showFragmentByName("FORGET PASSWORD", true);
            return;
        }

        loadingDialog.show();

        ((AccountLoginActivity) getActivity()).setPendingNote(accountName);
        requestForgotPassword(accountName);
    }

    private void onSignUpClick(View view) {
        ((AccountLoginActivity) getActivity()).showFragmentByName("SIGN UP", true);
    }

    /**
     * Handles the reply to the password reset request. Code "0" opens a verification screen marked
     * as coming from login. Any other non-blank code, and any error, opens the "FORGET PASSWORD"
     * screen.
     */
    private RequestParams.ResponseCallback forgotPasswordCallback = new RequestParams.ResponseCallback() {
        @Override
        public void onError(Exception e) {
            Logger.error("IOT_SERVICE", TAG + "Getting result of sign-up is failed:" + e.getMessage());

            ((AccountLoginActivity) getActivity()).showFragmentByName("FORGET PASSWORD", true);

            loadingDialog.dismiss();
        }

        private void openVerification() {
            // A new FragIOTVerification is built on each successful reply.
            FragIOTVerification verificationFrag = new FragIOTVerification();
            verificationFrag.setFromLogin(true);

            ((AccountLoginActivity) getActivity()).showFragment(verificationFrag, true);
        }

        @Override
        public void onSuccess(Object o) {
            if (o == null) {
                return;
            }

            HttpResult result = (HttpResult) o;
            Logger.info("IOT_SERVICE", TAG + "iotForgetPasswordAccount: " + result.url);

            // The response body is read from the url field of HttpResult and parsed as JSON.
            NormalCallBack normalCallBack = gson.fromJson(result.url, NormalCallBack.class);
            if (normalCallBack == null || StringUtils2.isBlank(normalCallBack.getCode())) {
                return;
            }

            // Dismissed before branching, so both outcomes close the dialog.
            loadingDialog.dismiss();

            if (normalCallBack.getCode().equals("0")) {
                // Opening the screen is posted through handler, so it runs on the handler's thread
                // rather than inside the network callback.
                handler.post(() -> openVerification());
            } else {
                ((AccountLoginActivity) getActivity()).showFragmentByName("FORGET PASSWORD", true);
            }
        }
    };

    /**
     * Handles the sign-in reply. Code "0" stores the credentials and moves on. Other codes close
     * the dialog and show a toast, and an error shows a fixed message.
     */
    private RequestParams.ResponseCallback signInCallback = new RequestParams.ResponseCallback() {
        @Override
        public void onError(Exception e) {
            Logger.error("IOT_SERVICE", TAG + "Getting result of sign-up is failed:" + e.getMessage());

            loadingDialog.dismiss();

            // Every error shows the same fixed text as a wrong username or password.
            WAApplication.sInstance.showToast(getActivity(), true, "your email or password is incorrect");
        }

        private void proceedAfterSignIn() {
            loadingDialog.dismiss();
            goToVerification();
        }

        @Override
        public void onSuccess(Object o) {
            if (o == null) {
                return;
            }

            HttpResult result = (HttpResult) o;
            // the response carries the access and refresh tokens, so its body is not logged
            Logger.info("IOT_SERVICE", TAG + "iotSignInAccount response received");

            LoginCallBack loginWrapper = gson.fromJson(result.url, LoginCallBack.class);
            if (loginWrapper == null || StringUtils2.isBlank(loginWrapper.getCode())) {
                return;
            }

            // The username, access token and refresh token are saved before navigation is posted,
            // so they are already stored when the add-device screen opens.
            if (loginWrapper.getCode().equals("0")) {
                IOTLocalPreference.Companion.saveUsername(accountName);
                IOTLocalPreference.Companion.saveAccessToken(loginWrapper.getResult().getAccessToken());
                IOTLocalPreference.Companion.saveRefreshToken(loginWrapper.getResult().getRefreshToken());
                handler.post(() -> proceedAfterSignIn());
            } else {
                loadingDialog.dismiss();
                // If the message is blank, the dialog closes and nothing is shown.
                if (StringUtils2.isBlank(loginWrapper.getMessage())) {
                    return;
                }
                // Only this exact server text is replaced by the fixed message. Any other message
                // is shown word for word.
                if (loginWrapper.getMessage().equals("Incorrect username or password")) {
                    WAApplication.sInstance.showToast(getActivity(), true, "your email or password is incorrect");
                } else {
                    WAApplication.sInstance.showToast(getActivity(), true, loginWrapper.getMessage());
                }
            }
        }
    };

    /**
     * Enables the button only when both the trimmed name and the trimmed password are non-blank. A
     * password of "   " keeps it disabled, even though onSignInClick does not trim the password.
     */
    private void updateSignInButton() {
        EditText editText = usernameEdit;
        String userName = editText.getText().toString().trim();
        EditText editText2 = passwordEdit;
        String password = editText2.getText().toString().trim();

        boolean usernameValid = !StringUtils2.isBlank(userName);
        boolean passwordValid = !StringUtils2.isBlank(password);

        if (!usernameValid || !passwordValid) {
            signInButton.setEnabled(false);
        } else {
            signInButton.setEnabled(true);
        }

        // An enabled button uses accentSecondary as the first colour and a disabled one uses
        // grayLabel. greenMuted is always the second colour passed to createPressedColorList.
        int solidColor = ThemeColors.accentSecondary;
        int strokeColor = ThemeColors.greenMuted;

        if (!signInButton.isEnabled()) {
            solidColor = ThemeColors.grayLabel;
        }

        Drawable drawable = ThemeUtils.getDrawable3("shape_iot_login_bg");
        ColorStateList stateList = ThemeUtils.createPressedColorList(solidColor, strokeColor);
        Drawable tinted = ThemeUtils.tintDrawable(drawable, stateList);
        // If tintDrawable returns null, the current background is kept.
        if (signInButton != null && tinted != null) {
            signInButton.setBackground(tinted);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window to keep the focused field visible when the keyboard opens,
        // instead of resizing the layout.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on first inflation. initView must come first, because bindSlots and
        // initUtils use the fields it assigns.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_account_sign_in_default, null);
            initView();
            bindSlots();
            initUtils();
            bindSlots4StepPrevNext(rootView);
        }

        return rootView;
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        hideKeyboard(usernameEdit);
        hideKeyboard(passwordEdit);
        // Going back from sign-in closes the whole activity rather than popping a fragment.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onClickNext() {
        super.onClickNext();
    }

    public void initView() {
        logoImage = rootView.findViewById(R.id.image_logo);
        usernameEdit = rootView.findViewById(R.id.edit_name);
        passwordEdit = rootView.findViewById(R.id.edit_pwd);
        signInButton = rootView.findViewById(R.id.btn_sign_in);
        forgotPasswordText = rootView.findViewById(R.id.txt_forgot_password);
        warningText = rootView.findViewById(R.id.txt_warning);
        loadingDialog = new LoadingDialog2(getActivity(), R.style.CustomDialog);
        hidePwdToggle = rootView.findViewById(R.id.hide_pwd);
        signUpText = rootView.findViewById(R.id.txt_sign_up);
        ivLine1 = rootView.findViewById(R.id.iv_line1);
        ivLine2 = rootView.findViewById(R.id.iv_line2);
        hintText = rootView.findViewById(R.id.tv_label_hint);

        showNextViewInVisible(rootView, false);

        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("iot_LOGIN"));

        // The hint label keeps its layout visibility unless the flag is on.
        if (FeatureFlags.showAlexaHint) {
            if (hintText != null) {
                hintText.setVisibility(View.VISIBLE);
                hintText.setText(ThemeUtils.getLocalizedText("This_is_your_HomeNetwerks_account_that_is_different_from_Alexa__"));
            }
        }

        // On timeout, this callback only shows a toast, and onTick does nothing.
        loadingDialog.setTimeout(30000, 1000, new LoadingDialog2.Callback() {
            @Override
            public void onTimeout() {
                String msg = "Request timed out, please try again";
                WAApplication.sInstance.showToast(getActivity(), true, msg);
            }

            @Override
            public void onTick(long l) {
            }
        });

        String strTitle = ThemeUtils.getLocalizedText("Logging in");
        loadingDialog.setMessage(strTitle, ThemeColors.grayLabel);

        // Always hide logo uniformly
        logoImage.setVisibility(View.GONE);

        // usernameOnly is checked first, so it wins if both flags are set. With neither flag set,
        // the hint accepts either form.
        if (FeatureFlags.usernameOnly) {
            usernameEdit.setHint(ThemeUtils.getLocalizedText("Username"));
        } else if (FeatureFlags.emailOnly) {
            usernameEdit.setHint(ThemeUtils.getLocalizedText("E-mail"));
        } else {
            usernameEdit.setHint(ThemeUtils.getLocalizedText("Username or E-mail"));
        }
        signInButton.setText(ThemeUtils.getLocalizedText("iot_Sign_In"));
        forgotPasswordText.setText(ThemeUtils.getLocalizedText("iot_Forgot_your_password_"));
        signUpText.setText(ThemeUtils.getLocalizedText("iot_Don_t_have_an_account__Sign_up"));

    }

    /**
     * Applies colours and builds a styled span over the sign-up text. The span starts at the
     * localized "iot_Sign_up" text and runs to the end. If that text is not found, it covers the
     * whole string. For example, in "Don't have an account? Sign up" with the key "Sign up", the
     * span runs from 23 to 30.
     */
    private void updateTheme() {
        applyHeaderStyle(rootView);

        signInButton.setTextColor(ThemeColors.whiteDivider);

        if (usernameEdit != null) {
            usernameEdit.setTextColor(ThemeColors.whiteBg);
        }
        if (hintText != null) {
            hintText.setTextColor(ThemeColors.whiteBg);
        }
        if (passwordEdit != null) {
            passwordEdit.setTextColor(ThemeColors.whiteBg);
        }

        String str = "iot_Sign_up";
        String strKey = ThemeUtils.getLocalizedText(str);

        if (signUpText != null) {
            signUpText.setTextColor(ThemeColors.whiteBg);
        }
        if (forgotPasswordText != null) {
            forgotPasswordText.setTextColor(ThemeColors.whiteBg);
        }

        int positionBegin;
        int positionEnd;
        // This reads the plain text set in initView. initUtils, and so this method, runs only on
        // first inflation.
        String string = (String) signUpText.getText();

        if (!string.contains(strKey)) {
            positionBegin = 0;
        } else {
            positionBegin = string.indexOf(strKey);
        }

        positionEnd = string.length();

        SpannableString spannableString = new SpannableString(string);

        // The span only sets the underline and colour. Taps are handled by the OnClickListener
        // that bindSlots sets on signUpText.
        ClickableSpan clicableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ThemeColors.primaryColor);
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View v) {
            }
        };
        spannableString.setSpan(clicableSpan1, positionBegin, positionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight stops a coloured block from appearing when the text is pressed.
        signUpText.setHighlightColor(Color.TRANSPARENT);
        signUpText.setText(spannableString);

        // One tinted drawable is shared by both divider lines. If it is null, both keep their
        // current image.
        Drawable dLine = ThemeUtils.getDrawableWithAlpha("deviceaddflow_login_001", ThemeColors.primaryColor);
        if (dLine != null) {
            if (ivLine1 != null) {
                ivLine1.setImageDrawable(dLine);
            }
            if (ivLine2 != null) {
                ivLine2.setImageDrawable(dLine);
            }
        }
    }

    public void bindSlots() {
        // The listener is attached before setChecked(true), so a toggle that starts unchecked
        // triggers togglePasswordVisibility at once and applies the hidden password type.
        hidePwdToggle.setOnCheckedChangeListener((button, isChecked) -> togglePasswordVisibility(button, isChecked));
        // default as hide password
        hidePwdToggle.setChecked(true);

        // Both fields share one watcher, so a change in either one re-evaluates the button.
        usernameEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
        signInButton.setOnClickListener(view -> onSignInClick(view));
        forgotPasswordText.setOnClickListener(view -> onForgotPasswordClick(view));
        if (signUpText != null) {
            signUpText.setOnClickListener(view -> onSignUpClick(view));
        }
    }

    public void initUtils() {
        updateTheme();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            updateSignInButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Brings the button state up to date whenever the screen returns, for example with fields
        // that are already filled in.
        updateSignInButton();
    }
}
