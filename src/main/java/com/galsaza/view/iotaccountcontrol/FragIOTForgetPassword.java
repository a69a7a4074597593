/*
 * Collects the account email or username, looks it up on the account service, then asks the
 * service to send a password reset and moves on to the verification step. Each edit of the input
 * runs refreshNextButton, which enables and recolors Next only while the trimmed text is
 * non-blank. Pressing Next shows the progress dialog and calls lookEmail. A "0" code with a
 * username stores the username and email on the hosting AccountLoginActivity and chains into
 * sendPasswordReset, which opens FragIOTVerification on its own "0" code. The same dialog stays up
 * across both requests and is dismissed when either fails, returns another code, or answers before
 * navigation.
 */
package com.galsaza.view.iotaccountcontrol;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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

import app.settings.ThemeColors;
import app.settings.FeatureFlags;

import com.google.gson.Gson;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.iotaccountcontrol.model.callback.LookEmailCallBack;
import com.galsaza.view.iotaccountcontrol.model.callback.NormalCallBack;

import logging.Logger;

import app.dialog.LoadingDialog2;

import app.net.RequestParams;
import app.net.HttpResult;

import app.lang.ThemeUtils;

public class FragIOTForgetPassword extends FragIOTAccountLoginBase {
    private final String logTag = " FragIOTForgetPassword ";
    /**
     * Holds the inflated layout across view recreation, so the widgets and listeners are set up
     * only once.
     */
    private View rootView = null;
    private Resources resources;
    ImageView lineImage;
    ImageView logoImage;
    private EditText emailInput;
    private Button nextButton;
    /**
     * Created in initView and shared by both requests of the reset flow.
     */
    private LoadingDialog2 progressDialog;
    private TextView emailLabel;
    /**
     * Parses both service responses from the url field of HttpResult.
     */
    private Gson gson = new Gson();
    private Handler handler = new Handler();
    /**
     * email is the raw input text sent to lookEmail; username is taken from the lookup result and
     * then sent to forgetPasswordAccount.
     */
    private String email = "";
    private String username = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        resources = WAApplication.sInstance.getResources();
        // Inflate the layout for this fragment
        if (rootView == null) {
            // initView, bindSlots and initUtils run only on the first inflation. initUtils ends in
            // refreshNextButton, so Next starts disabled while the input is empty.
            rootView = inflater.inflate(R.layout.frag_account_forgot_password_defualt, null);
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
        // The keyboard is hidden before the back stack is popped, and the pop is skipped when the
        // fragment is no longer attached to an activity.
        hideKeyboard(emailInput);
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    public void bindSlots() {
        emailInput.addTextChangedListener(emailWatcher);
        nextButton.setOnClickListener(this::onNextClicked2);
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        lineImage = (ImageView) rootView.findViewById(R.id.iv_line1);
        logoImage = (ImageView) rootView.findViewById(R.id.image_logo);
        emailInput = (EditText) rootView.findViewById(R.id.edit_name);
        nextButton = (Button) rootView.findViewById(R.id.btn_next);
        progressDialog = new LoadingDialog2(getActivity(), R.style.CustomDialog);
        emailLabel = (TextView) rootView.findViewById(R.id.txt_email_label);
        progressDialog.setTimeout(30000, 1000);
        showNextViewInVisible(rootView, false);
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("iot_LOGIN"));
        logoImage.setVisibility(View.GONE);
        // The hint follows FeatureFlags.useUsernameLogin, but whatever is typed is sent as the
        // email in the lookup.
        emailInput.setHint(ThemeUtils.getLocalizedText(FeatureFlags.useUsernameLogin ? "Username" : "Email address"));
        emailLabel.setText(ThemeUtils.getLocalizedText("iot_Enter_the_email_address_you_used_to_create_your_account_to_retrieve_your_password_"));
        nextButton.setText(ThemeUtils.getLocalizedText("iot_Next"));
    }

    private void onNextClicked2(View view) {
        hideKeyboard(emailInput);
        // A blank input returns without a request. Otherwise the untrimmed text is sent, unlike
        // the trimmed text checked in refreshNextButton.
        if (StringUtils2.isBlank(emailInput.getText().toString())) {
            return;
        }
        progressDialog.show();
        email = emailInput.getText().toString();
        IotAccountService.Companion.getInstance().lookEmail(email, new RequestParams.ResponseCallback() {
            @Override
            public void onFailure(Exception e) {
                progressDialog.dismiss();
                if (e != null) {
                    Logger.error("IOT_SERVICE", logTag + "Getting result of sign-up is failed:" + e.getLocalizedMessage());
                    WAApplication.sInstance.showToast(getActivity(), true, e.getMessage());
                }
            }

            @Override
            public void onSuccess(Object msg) {
                if (msg == null) return;
                HttpResult httpResult = (HttpResult) msg;
                Logger.e("IOT_SERVICE", logTag + "iotForgetPasswordAccount: " + httpResult.url);
                LookEmailCallBack bean = gson.fromJson(httpResult.url, LookEmailCallBack.class);
                // A blank code only dismisses the dialog, with no message shown.
                if (StringUtils2.isBlank(bean.getCode()))
                    progressDialog.dismiss();
                else if (bean.getCode().equals("0")) {
                    // 成功，发送重置密码请求
                    if (bean.getResult() == null || StringUtils2.isBlank(bean.getResult().getUsername())) {
                        progressDialog.dismiss();
                        WAApplication.sInstance.showToast(getActivity(), true, "Username is empty");
                        return;
                    }
                    // Code "0" needs a non-blank username in the result. The username is saved
                    // here and on the activity along with the typed email, and the dialog is left
                    // open while sendPasswordReset runs.
                    username = bean.getResult().getUsername();
                    ((AccountLoginActivity) getActivity()).setUserName(username);
                    ((AccountLoginActivity) getActivity()).setEmail(email);
                    sendPasswordReset();
                } else {
                    // Any other code dismisses the dialog and shows the service's message.
                    progressDialog.dismiss();
                    WAApplication.sInstance.showToast(getActivity(), true, bean.getMessage());
                }
            }
        });
    }

    /**
     * 发送重置密码请求
     */
    private void sendPasswordReset() {
        IotAccountService.Companion.getInstance().forgetPasswordAccount(username, new RequestParams.ResponseCallback() {
            @Override
            public void onSuccess(Object msg) {
                // The dialog is dismissed as soon as the reset request answers, whatever the
                // result.
                progressDialog.dismiss();
                if (msg == null) return;
                HttpResult httpResult = (HttpResult) msg;
                Logger.e("IOT_SERVICE", logTag + "iotForgetPasswordAccount: " + httpResult.url);
                NormalCallBack normalCallBack = gson.fromJson(httpResult.url, NormalCallBack.class);
                // A null response or a blank code ends here silently. Code "0" posts navigation to
                // the handler, and any other code shows the service's message.
                if (normalCallBack == null || StringUtils2.isBlank(normalCallBack.getCode())) return;
                else if (normalCallBack.getCode().equals("0")) {
                    // 成功，跳转验证码页面
                    handler.post(() -> navigateToVerification());

                } else {
                    WAApplication.sInstance.showToast(getActivity(), true, normalCallBack.getMessage());
                }
            }

            @Override
            public void onFailure(Exception e) {
                progressDialog.dismiss();
                if (e != null) {
                    Logger.error("IOT_SERVICE", logTag + "Getting result of sign-up is failed:" + e.getLocalizedMessage());
                    WAApplication.sInstance.showToast(getActivity(), true, e.getMessage());
                }
            }

            private void navigateToVerification() {
                // The verification step is opened with setFromLogin(true) through the hosting
                // activity's showFragment, passing true as the second argument.
                FragIOTVerification fragment = new FragIOTVerification();
                fragment.setFromLogin(true);
                ((AccountLoginActivity) getActivity()).showFragment(fragment, true);
            }
        });
    }

    /**
     * Only onTextChanged reacts, re-evaluating the Next button on every edit.
     */
    TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            refreshNextButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 根据输入刷新下一步按钮的状态和样式
     */
    private void refreshNextButton() {
        // The text is trimmed before the blank check; for example, an input of "  a " becomes "a"
        // and enables Next.
        String email = emailInput.getText().toString().trim();
        if (StringUtils2.isBlank(email)) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
        final int colorPrimary = ThemeColors.primaryColor;
        final int colorAccent = ThemeColors.accentColor;
        // The background color is primaryColor when Next is enabled and grayLabel when it is
        // disabled. Either is paired with accentColor in a pressed color list and applied to a
        // freshly fetched drawable.
        int color = nextButton.isEnabled() ? colorPrimary : ThemeColors.grayLabel;
        Drawable drawable = ThemeUtils.tintDrawable(ThemeUtils.getDrawable3("shape_iot_login_bg"),
                ThemeUtils.createPressedColorList(color, colorAccent));
        if (null != nextButton && drawable != null) {
            nextButton.setBackground(drawable);
        }

        // The divider line image is tinted again with iconTintColor on every refresh.
        Drawable d = ThemeUtils.getDrawableWithAlpha("deviceaddflow_login_001", ThemeColors.iconTintColor);
        if (lineImage != null && d != null) {
            lineImage.setImageDrawable(d);
        }
    }

    private void updateTheme() {
        // applyHeaderStyle styles the header before the label, button text and input are colored.
        applyHeaderStyle(rootView);

        if (emailLabel != null) {
            emailLabel.setTextColor(ThemeColors.grayInputBg);
        }
        if (nextButton != null) {
            nextButton.setTextColor(ThemeColors.whiteDivider);
        }
        if (emailInput != null) {
            emailInput.setTextColor(ThemeColors.grayInputBg);
        }
        // Runs the button refresh once, so its enabled state and colors match the initial input
        // before any typing.
        refreshNextButton();
    }
}
