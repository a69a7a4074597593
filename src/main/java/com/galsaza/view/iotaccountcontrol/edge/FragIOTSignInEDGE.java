/*
 * Shows a username and password sign-in screen inside AccountLoginActivity and makes the
 * account-service calls behind it. onCreateView inflates the layout once and runs initView,
 * bindSlots and initUtils in that order, so listeners and theming find views that are already
 * looked up. Edits in either field re-run the enable check on the sign-in button. A click sends
 * both values to IotAccountService, and the response callback saves the account and tokens in
 * IOTLocalPreference before telling the activity. The forgot-password link either opens the
 * forgot-password page directly or first requests a reset and then opens the verification screen
 * in forget-password mode.
 */
package com.galsaza.view.iotaccountcontrol.edge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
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

import com.google.gson.Gson;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.triangle.R;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;
import com.galsaza.view.iotaccountcontrol.model.callback.LoginCallBack;
import com.galsaza.view.iotaccountcontrol.model.callback.NormalCallBack;

import app.lang.ThemeUtils;
import app.dialog.LoadingDialog2;
import app.net.HttpResult;
import app.net.RequestParams;
import logging.Logger;

public class FragIOTSignInEDGE extends FragIOTAccountLoginBase {
    private final String logTag = " FragIOTSignInEDGE ";
    /**
     * Cached view tree. Because of it, only the first onCreateView call inflates and wires the
     * layout, and later calls return the same views with their listeners still attached.
     */
    private View rootView = null;

    /**
     * Handler bound to the looper of the thread that creates the fragment. Both response callbacks
     * post their navigation onto it instead of navigating inside the callback.
     */
    private Handler handler = new Handler();
    private Gson gson = new Gson();

    /**
     * Set on each sign-in or forgot-password click. The sign-in success callback stores this field
     * as the account, so it always holds the name from the most recent click.
     */
    private String username;
    private String password;

    private LoadingDialog2 loadingDialog;

    ImageView logo;
    private EditText  usernameEdit, passwordEdit;
    private Button signInButton;
    private TextView forgotPasswordView, warningView;
    private ToggleButton hidePwdToggle;
    private TextView signUpView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.frag_account_sign_in, null);
            initView();
            bindSlots();
            initUtils();
            bindSlots4StepPrevNext(rootView);
        }
        return rootView;
    }

    public void initView() {
        logo = (ImageView)rootView.findViewById(R.id.image_logo);
        usernameEdit = (EditText)rootView.findViewById(R.id.edit_name);
        passwordEdit =  (EditText)rootView.findViewById(R.id.edit_pwd);
        signInButton =  (Button)rootView.findViewById(R.id.btn_sign_in);
        forgotPasswordView = (TextView) rootView.findViewById(R.id.txt_forgot_password);
        warningView = rootView.findViewById(R.id.txt_warning);
        // Shown before each service call. Every callback path of both the sign-in and
        // forgot-password requests dismisses it.
        loadingDialog = new LoadingDialog2(getActivity(), R.style.CustomDialog);
        hidePwdToggle = (ToggleButton) rootView.findViewById(R.id.hide_pwd);
        signUpView = rootView.findViewById(R.id.txt_sign_up);

        showNextViewInVisible(rootView, false);
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("Sign In").toUpperCase());
        logo.setVisibility(View.INVISIBLE);
        usernameEdit.setHint(ThemeUtils.getLocalizedText("Username"));
    }

    /**
     * One watcher is shared by both fields, so typing in either one recomputes the sign-in button
     * state. Only onTextChanged does any work.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSignInButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public void bindSlots() {
        // The listener is registered before setChecked(true). If the toggle starts unchecked, this
        // call therefore triggers onPasswordVisibilityChanged and applies the masked input type.
        hidePwdToggle.setOnCheckedChangeListener((buttonView, isChecked) -> onPasswordVisibilityChanged(buttonView, isChecked));
        hidePwdToggle.setChecked(true);

        usernameEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);

        signInButton.setOnClickListener(v -> onSignInClicked(v));
        forgotPasswordView.setOnClickListener(v -> onForgotPasswordClicked(v));
        if(signUpView != null) {
            signUpView.setOnClickListener(v -> onSignUpClicked(v));
        }
    }

    public void initUtils() {
        updateTheme();
        usernameEdit.requestFocus();
    }

    /**
     * isHidden is the toggle's checked state. true selects TYPE_TEXT_VARIATION_PASSWORD (masked)
     * and false selects the visible-password variation. The field is then refocused and the cursor
     * placed after the last character, for example at index 5 for "hello".
     */
    private void onPasswordVisibilityChanged(CompoundButton buttonView, boolean isHidden){
        if(passwordEdit == null) {
            return;
        }

        hideKeyboard(passwordEdit);
        if(!isHidden){
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }else{
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        passwordEdit.requestFocus();
        passwordEdit.setSelection(passwordEdit.getText().toString().length());
    }

    /**
     * Both values are stored in fields rather than locals because signInCallback later reads
     * username to save the account.
     */
    private void onSignInClicked(View v) {
        hideKeyboard(usernameEdit);
        hideKeyboard(passwordEdit);

        username = usernameEdit.getText().toString();
        password = passwordEdit.getText().toString();
        if(!StringUtils2.isBlank(username) && !StringUtils2.isBlank(password)) {
            signIn(username, password);
        }
    }

    private void signIn(String username, String password) {
        // Repeats the blank check so that no call can show the dialog or reach the service with an
        // empty credential.
        if(StringUtils2.isBlank(username) || StringUtils2.isBlank(password)) {
            return;
        }

        loadingDialog.show();
        IotAccountService.instance.getInstance().signIn(username, password, signInCallback);
    }

    /**
     * The server's JSON reply is carried in HttpResult.url and parsed into LoginCallBack. Code "0"
     * means success. Any other non-blank code shows the server message in warningView. A null
     * object or a blank code only closes the dialog.
     */
    private RequestParams.ResponseCallback signInCallback = new RequestParams.ResponseCallback() {
        @Override
        public void onFailure(Exception ex) {
            Logger.error("IOT_SERVICE", " FragIOTSignInEDGE Getting result of sign-up is failed:" + ex.getMessage());
            loadingDialog.dismiss();
        }

        @Override
        public void onSuccess(Object o) {
            if(o == null) {
                loadingDialog.dismiss();
                return;
            }
            HttpResult result = (HttpResult) o;

            Logger.info("IOT_SERVICE", " FragIOTSignInEDGE iotSignInAccount: response received");

            LoginCallBack loginCallBack = gson.fromJson(result.url, LoginCallBack.class);
            if (loginCallBack != null && !StringUtils2.isBlank(loginCallBack.getCode())) {
                if(loginCallBack.getCode().equals("0")){
                    // Account and tokens are saved before the activity is notified, so whatever
                    // screen follows can read them.
                    IOTLocalPreference.Companion localPreference = IOTLocalPreference.Companion;
                    localPreference.setAccount(username);
                    // Relies on getResult() being non-null whenever the code is "0".
                    localPreference.setAccessToken(loginCallBack.getResult().getAccessToken());
                    localPreference.setRefreshToken(loginCallBack.getResult().getRefreshToken());
                    handler.post(() -> completeSignIn());
                } else {
                    loadingDialog.dismiss();
                    warningView.setText(loginCallBack.getMessage());
                }
            } else {
                loadingDialog.dismiss();
            }
        }

        // Closes the dialog before handing control to the activity, so it does not outlive the
        // screen change.
        private void completeSignIn() {
            loadingDialog.dismiss();
            onSignedIn();
        }
    };

    /**
     * Requires the fragment to be hosted by AccountLoginActivity; the cast fails under any other
     * activity.
     */
    private void onSignedIn() {
        ((AccountLoginActivity)getActivity()).onSignInSuccess();
    }

    /**
     * With a blank username it opens the forgot-password page without any request. Otherwise it
     * shows the dialog, passes the name to the activity and requests a reset for it.
     */
    private void onForgotPasswordClicked(View v) {
        Editable accountEdit = usernameEdit.getText();
        if(accountEdit == null)
            return;

        username = accountEdit.toString();
        if(StringUtils2.isBlank(username)) {
            ((AccountLoginActivity)getActivity()).showPage("FORGET PASSWORD", true);
            return;
        }
        loadingDialog.show();
        ((AccountLoginActivity)getActivity()).setUserName(username);
        requestForgetPassword(username);
    }


    private void onSignUpClicked(View v) {
        ((AccountLoginActivity)getActivity()).showPage("SIGN UP", true);
    }

    private void requestForgetPassword(String account) {
        IotAccountService.instance.getInstance().forgetPassword(account, forgetPasswordCallback);
    }

    /**
     * A failure falls back to the forgot-password page. Code "0" opens the verification fragment
     * in forget-password mode, and any other non-blank code opens the forgot-password page. An
     * unparsable reply or a blank code only dismisses the dialog.
     */
    private RequestParams.ResponseCallback forgetPasswordCallback = new RequestParams.ResponseCallback() {
        @Override
        public void onFailure(Exception ex) {
            Logger.error("IOT_SERVICE", " FragIOTSignInEDGE Getting result of sign-up is failed:" + ex.getMessage());
            ((AccountLoginActivity)getActivity()).showPage("FORGET PASSWORD", true);
            loadingDialog.dismiss();
        }

        @Override
        public void onSuccess(Object o) {
            if(o == null) {
                loadingDialog.dismiss();
                return;
            }
            HttpResult result = (HttpResult) o;
            Logger.info("IOT_SERVICE", " FragIOTSignInEDGE iotForgetPasswordAccount: " + result.url);

            NormalCallBack normalCallBack = gson.fromJson(result.url, NormalCallBack.class);

            loadingDialog.dismiss();
            if (normalCallBack != null && !StringUtils2.isBlank(normalCallBack.getCode())) {
                if(normalCallBack.getCode().equals("0")) {
                    handler.post(() -> openVerification());
                } else {
                    ((AccountLoginActivity)getActivity()).showPage("FORGET PASSWORD", true);
                }
            }
        }

        private void openVerification() {
            FragIOTVerificationEDGE fragIOTEdgeVerification = new FragIOTVerificationEDGE();
            fragIOTEdgeVerification.setForgetPasswordMode(true);
            ((AccountLoginActivity) getActivity()).showFragment(fragIOTEdgeVerification, true);
        }
    };

    @Override
    public void onClickNext() {
        super.onClickNext();
    }

    /**
     * Back closes the whole host activity rather than returning to an earlier fragment.
     */
    @Override
    public void onClickPrev() {
        super.onClickPrev();
        hideKeyboard(usernameEdit);
        hideKeyboard(passwordEdit);
        if(getActivity() != null)
            getActivity().finish();
    }

    /**
     * Both values are trimmed before the blank test. For example, username "bob" with password "
     * " trims the password to "", which disables the button and paints it grayLabel. With both
     * fields filled, the background uses accentSecondary, with greenMuted as the pressed color.
     */
    private void updateSignInButton() {
        String account = usernameEdit.getText().toString().trim();
        String pwd = passwordEdit.getText().toString().trim();

        if (StringUtils2.isBlank(account) || StringUtils2.isBlank(pwd)) {
            signInButton.setEnabled(false);
        } else {
            signInButton.setEnabled(true);
        }
        int normalBg = ThemeColors.accentSecondary;
        int pressedBg = ThemeColors.greenMuted;
        int bgColor = !signInButton.isEnabled() ? ThemeColors.grayLabel : normalBg;
            Drawable drawable = ThemeUtils.tintDrawable(ThemeUtils.getDrawable3("shape_iot_login_bg"), ThemeUtils.createPressedColorList(bgColor, pressedBg));
            if (null != signInButton && null != drawable) {
                signInButton.setBackground(drawable);
            }

    }

    /**
     * Recomputes the button on resume so its state matches any text the fields hold when the
     * screen returns.
     */
    @Override
    public void onResume() {
        super.onResume();

        updateSignInButton();
    }


    /**
     * The whole sign-up label is wrapped in a colored, underlined span. The span's onClick is
     * empty, so taps are handled by the view's own listener. The cast requires the label's layout
     * text to be a plain String.
     */
    private void updateTheme() {
        applyHeaderStyle(rootView);

        signInButton.setTextColor(ThemeColors.whiteDivider);
        String signUpText = (String)signUpView.getText();
        SpannableString ss = new SpannableString(signUpText);
        ClickableSpan clickableSpan = new ClickableSpan() {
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
        ss.setSpan(clickableSpan, 0, signUpText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight keeps a tap on the span from tinting the label.
        signUpView.setHighlightColor(Color.TRANSPARENT);
        signUpView.setText(ss);
    }


}
