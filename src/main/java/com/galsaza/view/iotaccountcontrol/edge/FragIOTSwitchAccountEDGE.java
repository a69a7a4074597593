/*
 * Shows the currently stored account and lets the user sign out or start a password reset for it.
 * onCreateView refreshes the activity reference on every call but inflates and wires the layout
 * only once. The sign-out button calls logout, and a reply code of "0" clears the stored account,
 * token time and tokens before returning to the SIGN IN page. The change-password link requests a
 * reset for the stored account, then opens either the verification screen or the forgot-password
 * page.
 */
package com.galsaza.view.iotaccountcontrol.edge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.ThemeColors;

import com.google.gson.Gson;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.triangle.R;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;
import com.galsaza.view.iotaccountcontrol.model.callback.NormalCallBack;

import logging.Logger;

import app.dialog.LoadingDialog2;

import app.lang.ThemeUtils;
import app.json.GsonUtil;
import app.net.HttpResult;
import app.net.RequestParams;

public class FragIOTSwitchAccountEDGE extends FragIOTAccountLoginBase{
    private final String logTag = " FragIOTSwitchAccountEDGE ";
    private View rootView = null;
    /**
     * Refreshed on each onCreateView and used by onClickPrev, startForgetPassword and signOut
     * without a null check.
     */
    private AccountLoginActivity activity;

    ImageView logo;
    private TextView accountView, changePasswordView;
    private LoadingDialog2 loadingDialog;
    private Button switchAccountButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (AccountLoginActivity) getActivity();
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_switch_account, null);
            initView();
            bindSlots();
            initUtils();
            bindSlots4StepPrevNext(rootView);
        }
        return rootView;
    }

    public void initView() {
        showPrevViewInVisible(rootView, true);

        logo = (ImageView)rootView.findViewById(R.id.vsplash_logo);
        accountView =  (TextView) rootView.findViewById(R.id.txt_account);
        changePasswordView = (TextView) rootView.findViewById(R.id.txt_change_password);
        switchAccountButton =  (Button) rootView.findViewById(R.id.btn_switch_account);

        ///////set custom color & underline to username text ////////////
        String account = IOTLocalPreference.Companion.getAccount();
        // The localized template is used as a format string, so it must contain no format
        // specifier other than the single placeholder.
        String accountText = ThemeUtils.getLocalizedText("Your current login account is: %s. If you want to switch accounts, please log out first.");
        // The placeholder index is taken before formatting. It equals the account's start position
        // afterwards because the text before it is unchanged. For example, "Login: %s." gives 7,
        // and formatting with "amy" spans 7 to 10.
        int start = accountText.indexOf("%s");
        accountText = String.format(accountText, account);
        SpannableString ss = new SpannableString(accountText);
        // A missing placeholder (-1) skips the span, and so does a placeholder at index 0.
        if(start > 0) {
            // The span only colors and underlines the account name; its onClick does nothing.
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
            ss.setSpan(clickableSpan, start, start  + account.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        accountView.setHighlightColor(Color.TRANSPARENT);
        accountView.setText(ss);

        loadingDialog = new LoadingDialog2(getActivity(), R.style.CustomDialog);
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("IoT Account"));
        logo.setVisibility(View.INVISIBLE);
    }


    public void bindSlots() {
        if(switchAccountButton != null){
            switchAccountButton.setOnClickListener(v -> onSignOutClicked(v));
        }
        if(changePasswordView != null) {
            changePasswordView.setOnClickListener(v -> onChangePasswordClicked(v));
        }
    }

    public void initUtils() {
        updateTheme();
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        activity.finish();
    }

    /**
     * Handler on the creating thread's looper. The forget-password success path posts opening the
     * verification screen onto it.
     */
    private Handler handler = new Handler();

    /**
     * Takes the account from IOTLocalPreference rather than from user input and passes it to the
     * activity before the request. A failure or a non-"0" code opens the forgot-password page. An
     * unparsable reply or a blank code only closes the dialog.
     */
    private void startForgetPassword() {
        loadingDialog.show();
        String account = IOTLocalPreference.Companion.getAccount();
        activity.setUserName(account);
        IotAccountService.instance.getInstance().forgetPassword(account, new RequestParams.ResponseCallback() {
            @Override
            public void onFailure(Exception ex) {
                loadingDialog.dismiss();
                Logger.error("IOT_SERVICE", " FragIOTSwitchAccountEDGE Getting result of sign-up is failed:" + ex.getMessage());
                ((AccountLoginActivity)getActivity()).showPage("FORGET PASSWORD", true);
            }

            @Override
            public void onSuccess(Object o) {
                loadingDialog.dismiss();
                if(o == null) {
                    return ;
                }
                HttpResult result = (HttpResult) o;
                Logger.info("IOT_SERVICE", " FragIOTSwitchAccountEDGE iotForgetPasswordAccount: " + result.url);

                NormalCallBack normalCallBack = GsonUtil.fromJson(result.url, NormalCallBack.class);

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

        });
    }

    /**
     * Uses the base class loading view, not loadingDialog. Both callbacks dismiss it before
     * anything else.
     */
    private void signOut() {
        showLoadingView(20000L);
        IotAccountService.instance.getInstance().logout(new RequestParams.ResponseCallback() {
            @Override
            public void onFailure(Exception ex) {
                dismissLoadingView();
                Logger.error("IOT_SERVICE", "logout, failed:" + ex.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                dismissLoadingView();
                if(o == null) {
                    return;
                }
                HttpResult resultModel = (HttpResult) o;
                NormalCallBack normalCallBack = new Gson().fromJson(resultModel.url,NormalCallBack.class);
                Logger.info("IOT_SERVICE", " FragIOTSwitchAccountEDGE iotLogout: " + resultModel.url);

                // An unparsable reply or a blank code leaves the stored session untouched and
                // stays on this page.
                if (normalCallBack == null || StringUtils2.isBlank(normalCallBack.getCode()))
                    return;

                String code = normalCallBack.getCode();
                // Only code "0" clears the session. The fields are reset before SIGN IN is shown,
                // so that page starts with no stored account or tokens.
                if(code.equals("0")){
                    IOTLocalPreference.Companion localPreference = IOTLocalPreference.Companion;
                    localPreference.setAccount("");
                    localPreference.setTokenTime(0L);
                    localPreference.setAccessToken("");
                    localPreference.setRefreshToken("");
                    activity.showPage("SIGN IN", false);
                }
            }
        });
    }

    private void onSignOutClicked(View v) {
        signOut();
    }

    private void onChangePasswordClicked(View v) {
        startForgetPassword();
    }

    /**
     * The button's text color and its normal and pressed backgrounds are fixed, because this
     * screen has no disabled state.
     */
    private void updateButtonStyle() {
        switchAccountButton.setTextColor(ThemeColors.whiteDivider);

        int normalBg = ThemeColors.accentSecondary;
        int pressedBg = ThemeColors.greenMuted;
        Drawable drawable = ThemeUtils.tintDrawable(ThemeUtils.getDrawable3("shape_iot_login_bg"), ThemeUtils.createPressedColorList(normalBg, pressedBg));
        if (null != switchAccountButton && null != drawable) {
            switchAccountButton.setBackground(drawable);
        }
    }

    private void updateTheme() {
        updateButtonStyle();
    }
}
