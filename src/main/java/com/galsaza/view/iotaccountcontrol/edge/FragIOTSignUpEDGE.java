/*
 * Collects a username and e-mail for a new account and, on submit, asks the account service about
 * that username before choosing the next page. onCreateView builds the view once, running
 * initView, bindSlots and initUtils in order. The click handler validates input locally with
 * toasts, shows the loading dialog and calls lookUpMemberWithUsername. lookUpCallback then stores
 * the name and e-mail on the activity and routes by the reply code and the user status. Back pops
 * the top fragment when the activity can go back and finishes it otherwise.
 */
package com.galsaza.view.iotaccountcontrol.edge;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.ThemeColors;

import com.google.gson.Gson;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.triangle.R;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;
import com.galsaza.view.iotaccountcontrol.model.callback.ConfirmUserInfo;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import logging.Logger;

import app.dialog.LoadingDialog2;

import app.lang.ThemeUtils;
import app.net.HttpResult;
import app.net.RequestParams;

public class FragIOTSignUpEDGE extends FragIOTAccountLoginBase {
    private final String logTag = " FragIOTSignUpEDGE ";
    private View rootView = null;

    private Handler handler = new Handler();
    private Gson gson = new Gson();

    /**
     * Filled by the click handler and read later by lookUpCallback and sendVerificationCode.
     */
    private String username, email;

    private LoadingDialog2 loadingDialog;

    ImageView logo;
    RelativeLayout  usernameLayout;
    private EditText emailEdit, usernameEdit;
    private Button signUpButton;
    private TextView warningView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.frag_account_sign_up, null);
            initView();
            bindSlots();
            initUtils();
            bindSlots4StepPrevNext(rootView);
        }
        return rootView;
    }

    public void initView() {
        usernameLayout = (RelativeLayout) rootView.findViewById(R.id.username_layout);
        logo = (ImageView)rootView.findViewById(R.id.image_logo);
        emailEdit = (EditText)rootView.findViewById(R.id.edit_email);
        usernameEdit =  (EditText)rootView.findViewById(R.id.edit_username);
        signUpButton =  (Button)rootView.findViewById(R.id.btn_sign_up);
        warningView = rootView.findViewById(R.id.txt_warning);
        loadingDialog = new LoadingDialog2(getActivity(), R.style.CustomDialog);
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("SIGN UP").toUpperCase());

        showNextViewInVisible(rootView, false);
        logo.setVisibility(View.INVISIBLE);
        usernameLayout.setVisibility(View.VISIBLE);
    }

    public void bindSlots() {
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(emailEdit);
                hideKeyboard(usernameEdit);

                // The e-mail is trimmed but the username is taken exactly as typed.
                email = emailEdit.getText().toString().trim();
                username = usernameEdit.getText().toString();

                // The username is checked first, so when both fields are empty only the username
                // toast appears.
                if(StringUtils2.isBlank(username)){
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("Please enter username"));
                    return;
                }

                // A missing e-mail and one that fails isEmail produce the same toast.
                if(StringUtils2.isBlank(email) || !StringUtils2.isEmail(email)) {
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("Please enter E-mail"));
                    return;
                }

                loadingDialog.show();

                lookUpUsername();
            }
        });
    }

    private void lookUpUsername() {
        IotAccountService.instance.getInstance().lookUpMemberWithUsername(username, lookUpCallback);
    }

    /**
     * On success the dialog is dismissed before any checks, and the callback returns early if the
     * fragment no longer has an activity.
     */
    RequestParams.ResponseCallback lookUpCallback = new RequestParams.ResponseCallback() {
        @Override
        public void onFailure(Exception ex) {
            Logger.info("IOT_SERVICE"," FragIOTSignUpEDGE iotLookUpMemberWithUsername failed: " + ex.getLocalizedMessage());
            loadingDialog.dismiss();
        }

        @Override
        public void onSuccess(Object o) {
            loadingDialog.dismiss();
            if(o == null || getActivity() == null) {
                return;
            }
            HttpResult result = (HttpResult) o;
            Logger.info("IOT_SERVICE", " FragIOTSignUpEDGE iotLookUpMemberWithUsername success: " + result.url);
            ConfirmUserInfo confirmUserInfo = gson.fromJson(result.url, ConfirmUserInfo.class);
            // The name and e-mail are pushed to the activity before branching, so whichever page
            // opens next can read them. A null parse result or a blank code does nothing beyond
            // closing the dialog.
            if (confirmUserInfo != null && !StringUtils2.isBlank(confirmUserInfo.getCode())) {
                ((AccountLoginActivity)getActivity()).setUserName(username);
                ((AccountLoginActivity)getActivity()).setEmail(email);
                // Code "0" means the member exists. An UNCONFIRMED user gets a new code and the
                // VERIFICATION page, and a CONFIRMED user gets a toast asking them to sign in. Any
                // other status does nothing. A non-"0" code opens the INPUT PASSWORD page.
                if(confirmUserInfo.getCode().equals("0")){
                    // Relies on getResult() and getUserStatus() being non-null whenever the code
                    // is "0".
                    if(confirmUserInfo.getResult().getUserStatus().equalsIgnoreCase("UNCONFIRMED")) {
                        sendVerificationCode();
                        ((AccountLoginActivity)getActivity()).showPage("VERIFICATION", true);
                    } else if(confirmUserInfo.getResult().getUserStatus().equalsIgnoreCase("CONFIRMED")) {
                        WAApplication.sInstance.showToast(getActivity(), true,
                                ThemeUtils.getLocalizedText("User already exists. Please sign in."));
                    }
                }else {
                    ((AccountLoginActivity)getActivity()).showPage("INPUT PASSWORD", true);
                }
            }
        }
    };


    /**
     * Passes a null callback, so the request's outcome is not observed and the page change does
     * not wait for it.
     */
    private void sendVerificationCode() {
        IotAccountService.instance.getInstance().requestVerificationCode(username, null);
    }

    /**
     * Pops one fragment when the activity reports it can go back and closes the activity
     * otherwise. It returns early if the fragment is detached.
     */
    @Override
    public void onClickPrev() {
        super.onClickPrev();
        if(getActivity() == null) {
            return;
        }
        hideKeyboard(emailEdit);
        hideKeyboard(usernameEdit);
        AccountLoginActivity accountActivity=  (AccountLoginActivity) getActivity();
        if (accountActivity.canGoBack()) {
            FragmentNavigator.popTopFragment(accountActivity);
        } else {
            accountActivity.finish();
        }
    }


    /**
     * The normal background is always accentSecondary, with greenMuted when pressed; unlike the
     * sign-in screen, there is no disabled color.
     */
    private void updateButtonBackground() {
        int normalBg = ThemeColors.accentSecondary;
        int pressedBg = ThemeColors.greenMuted;
        Drawable drawable = ThemeUtils.tintDrawable(ThemeUtils.getDrawable3("shape_iot_login_bg"), ThemeUtils.createPressedColorList(normalBg, pressedBg));
        if (null != signUpButton && null != drawable) {
            signUpButton.setBackground(drawable);
        }
    }

    private void updateTheme() {
        applyHeaderStyle(rootView);

        signUpButton.setTextColor(ThemeColors.whiteDivider);
        updateButtonBackground();
    }

    public void initUtils() {
        updateTheme();
    }
}
