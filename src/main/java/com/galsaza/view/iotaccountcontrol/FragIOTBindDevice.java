/*
 * Shows the bind step for a signed-in IoT account: it displays the stored username and wires three
 * actions in bindSlots. Binding builds an IOTRegistDeviceParam from the activity's current device
 * and hands it to IotDeviceRegistrar. On success it moves on to the Alexa connection or a success
 * page. Log out clears the stored account values and returns to sign-in, while change password
 * sends a forget-password request whose reply picks the next screen. Every navigation goes through
 * the hosting AccountLoginActivity, and a loading view covers each network request until its
 * callback arrives.
 */
package com.galsaza.view.iotaccountcontrol;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.json.GsonUtil;
import app.json.IotDeviceRegistrar;
import app.lang.ThemeUtils;
import app.net.HttpResult;
import app.net.RequestParams;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.iotaccountcontrol.autoenable.FragConnectToAlexa;
import com.galsaza.view.iotaccountcontrol.model.callback.NormalCallBack;

import logging.Logger;

public class FragIOTBindDevice extends FragIOTAccountLoginBase {
    private final String TAG = " FragIOTBindDevice ";

    private View rootView = null;
    private RelativeLayout headerLayout;
    private Button backButton;
    private TextView titleView;
    private View contentView;
    private Button bindButton;
    private TextView usernameLabel0;
    private TextView usernameLabel1;
    private TextView usernameView;
    private TextView logoutView;
    private TextView changePasswordView;

    /**
     * Bound to the looper of the thread that constructs this fragment, so runnables posted from
     * the request callbacks run on that thread.
     */
    private Handler mainHandler = new Handler();

    Handler handler = new Handler();

    /**
     * Sends a forget-password request for the stored username. Code "0"
     * opens verification in change-password mode. A failure or any other non-blank code falls back
     * to the FORGET PASSWORD screen. A null response, an unparsable body or a blank code just
     * hides loading and stays here.
     */
    private  void sendForgetPassword() {
        // The loading view goes up before the request, and each callback hides it first, before
        // any check on the response.
        showLoading(20 * 1000);

        // The username is handed to the activity through setPendingNote before the request is
        // sent, so it is set whatever the outcome.
        String proUsername = IOTLocalPreference.Companion.getUsername();
        ((AccountLoginActivity) getActivity()).setPendingNote(proUsername);

        IotAccountService.instance.get().forgetPassword(proUsername, new RequestParams.ResponseCallback() {
            @Override
            public void onFailure(Exception paramException) {
                hideLoading();
                Logger.error("IOT_SERVICE", " FragIOTBindDevice " + "Getting result of sign-up is failed:" + paramException.getMessage());

                ((AccountLoginActivity) getActivity()).showFragmentByName("FORGET PASSWORD", true);
            }

            @Override
            public void onSuccess(Object response) {
                hideLoading();
                if (response == null) {
                    return;
                }

                HttpResult httpResult = (HttpResult) response;
                Logger.info("IOT_SERVICE", " FragIOTBindDevice "  + "iotForgetPasswordAccount: " + httpResult.url);
                // The JSON text is read from httpResult.url and parsed into a NormalCallBack,
                // whose code picks the next screen.
                NormalCallBack normalCallBack = GsonUtil.fromJson(httpResult.url, NormalCallBack.class);

                if (normalCallBack == null || StringUtils2.isBlank(normalCallBack.getCode())) {
                    return;
                }

                if (normalCallBack.getCode().equals("0")) {
                    // Only the code "0" branch is posted to mainHandler; the else branch below
                    // calls the activity directly from the callback.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            FragIOTVerification frag = new FragIOTVerification();
                            frag.setFromChangePassword(true);
                            ((AccountLoginActivity) getActivity()).showFragment(frag, true);
                        }
                    });
                } else {
                    ((AccountLoginActivity) getActivity()).showFragmentByName("FORGET PASSWORD", true);
                }
            }
        });
    }

    /**
     * Signs out locally only, with no server call: it clears the stored username, save time and
     * both tokens in IOTLocalPreference, then shows SIGN IN with false where the other screens
     * here pass true.
     */
    private void logoutIotAccount()
    {
        showLoading(20 * 1000);

        // Blank strings and 0 mark the signed-out state; initView treats a blank username as
        // nothing to display.
        IOTLocalPreference.Companion.saveUsername("");
        IOTLocalPreference.Companion.saveSaveTime(0L);
        IOTLocalPreference.Companion.saveAccessToken("");
        IOTLocalPreference.Companion.saveRefreshToken("");

        ((AccountLoginActivity) getActivity()).showFragmentByName("SIGN IN", false);

        hideLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across onCreateView calls, so coming back to this fragment reuses the
        // inflated tree and skips lookup, wiring and theming. initView must run first because the
        // next three steps read the fields it fills.
        if (rootView == null) {
            // Inflated with a null parent, so the layout's root params are not resolved against
            // the container.
            rootView = inflater.inflate(R.layout.frag_direct_iot_add_device_default, null);
            initView();
            bindSlots();
            initUtils();
            bindSlots4StepPrevNext(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public void bindSlots() {
        bindButton.setOnClickListener(this::onBindClicked);
        logoutView.setOnClickListener(this::onLogoutClicked);
        changePasswordView.setOnClickListener(this::onChangePasswordClicked);
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        // The flag only picks which localized title is shown; in both cases the previous arrow
        // stays visible and next is hidden.
        if (FeatureFlags.showPairingDeviceTitle) {
            setHeaderTitle(rootView, ThemeUtils.getLocalizedText("Pairing Device"));
        } else {
            setHeaderTitle(rootView, ThemeUtils.getLocalizedText("BIND DEVICE"));
        }
        showPrevViewInVisible(rootView, true);
        showNextViewInVisible(rootView, false);

        headerLayout = rootView.findViewById(R.id.vheader);
        backButton = rootView.findViewById(R.id.vback);
        titleView = rootView.findViewById(R.id.vtitle);
        contentView = rootView.findViewById(com.galsaza.triangle.R.id.content);
        bindButton = (Button)rootView.findViewById(R.id.btn_bind);
        usernameLabel0 = rootView.findViewById(R.id.txt_username_label0);
        usernameLabel1 = rootView.findViewById(R.id.txt_username_label1);
        usernameView = rootView.findViewById(R.id.txt_username);
        logoutView = rootView.findViewById(R.id.txt_logout);
        changePasswordView = rootView.findViewById(R.id.txt_changepassword);

        String proUsername = IOTLocalPreference.Companion.getUsername();

        // With a blank stored username the view keeps the text it has in the layout.
        if (!StringUtils2.isBlank(proUsername)) {
            usernameView.setText(proUsername);
        }

        usernameLabel0.setText(ThemeUtils.getLocalizedText("iot_Your_device_is_not_binded__nClick_the___Binding_Device___button_to_complete_the_operation__n__n_Afte"));
        usernameLabel1.setText(ThemeUtils.getLocalizedText("iot_Current_device_login_account_"));
        bindButton.setText(ThemeUtils.getLocalizedText("iot_Binding_device"));
        logoutView.setText(ThemeUtils.getLocalizedText("iot_Log_out"));
        changePasswordView.setText(ThemeUtils.getLocalizedText("iot_Change_password"));
    }

    private void onBindClicked(View view) {
        registerDevice();
    }

    private void onLogoutClicked(View view) {
        logoutIotAccount();
    }

    private void onChangePasswordClicked(View view) {
        sendForgetPassword();
    }

    @Override
    public void onClickPrev() {
        // After the base handling, going back from this step closes the whole activity screen
        // rather than popping a fragment.
        super.onClickPrev();

        ((AccountLoginActivity) getActivity()).closeScreen();
    }

    /**
     * Returns quietly, with no loading view or toast, when there is no activity, the activity is
     * not an AccountLoginActivity, or it has no current device. Otherwise the device's current
     * Name is passed as oldDeviceName and bShowDlg is false. The loading view is given 30 * 1000
     * here, against 20 * 1000 for forget-password and logout.
     */
    private void registerDevice() {
        if (getActivity() == null) {
            return;
        }

        if (!(getActivity() instanceof AccountLoginActivity)) {
            return;
        }

        AccountLoginActivity accountLoginActivity = (AccountLoginActivity)getActivity();

        DeviceItem deviceItem = accountLoginActivity.getCurrentDevice();

        if (deviceItem == null) {
            return;
        }

        IOTRegistDeviceParam param = new IOTRegistDeviceParam();
        param.deviceItem = deviceItem;
        param.bShowDlg = false;
        param.cxt = accountLoginActivity;
        param.oldDeviceName = deviceItem.Name;

        showLoading(30 * 1000);
        // On success, loading is hidden and navigation is posted to mainHandler. On failure,
        // loading is hidden and a toast is shown, leaving this screen open so the user can press
        // bind again.
        IotDeviceRegistrar.registerDevice(param, new IotDeviceRegistrar.RegisterCallback() {
            @Override
            public void onSuccess() {
                Logger.info("IOT_SERVICE", "onIOTRegisterDevice bind success");
                hideLoading();

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        navigateToConnectAlexa();
                    }
                });
            }

            @Override
            public void onFailure() {
                Logger.info("IOT_SERVICE", "onIOTRegisterDevice bind failed");
                hideLoading();
                WAApplication.sInstance.showToast(getActivity(), true, "Binding failed, please try again");
            }
        });
    }

    private void navigateToConnectAlexa() {
        // With autoEnableAlexaSkill set the user goes to FragConnectToAlexa; otherwise the page
        // named "added device successfully" is shown.
        if (FeatureFlags.autoEnableAlexaSkill) {
            ((AccountLoginActivity) getActivity()).showFragment(new FragConnectToAlexa(), true);
        } else {
            ((AccountLoginActivity) getActivity()).showFragmentByName("added device successfully", true);
        }
    }

    private void showLoading(int delay) {
        showLoadingView(delay);
    }

    private void hideLoading() {
        dismissLoadingView();
    }

    /**
     * Tints shape_iot_login_bg with a pressed-state list built from accentSecondary and
     * greenMuted. If bindButton or the tinted result is null, the button keeps its layout
     * background.
     */
    private void applyButtonStyle() {
        int disabledColorOrigin = ThemeColors.accentSecondary;

        int disabledColorNew = ThemeColors.greenMuted;

        Drawable backgroundDrawable = ThemeUtils.getDrawableByName("shape_iot_login_bg");
        ColorStateList colorStateList = ThemeUtils.createPressedColorList(disabledColorOrigin, disabledColorNew);
        Drawable tintDrawable = ThemeUtils.tintDrawable(backgroundDrawable, colorStateList);
        if (bindButton != null) {
            if (tintDrawable != null) {
                bindButton.setBackground(tintDrawable);
            }
        }
    }

    private void applyViewColors() {
        if (headerLayout != null) {
            headerLayout.setBackgroundColor(ThemeColors.accentQuaternary);
        }
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.whiteTitle);
        }

        if (contentView != null) {
            contentView.setBackgroundColor(ThemeColors.whiteBackground2);
        }

        // The back icon follows the same tint pattern, with whiteTitle as normal and grayLabel as
        // pressed. It is set only when both the tinted result and backButton are non-null.
        Drawable originDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        Drawable renderedDrawable = ThemeUtils.mutateDrawable(originDrawable);
        int normalColor = ThemeColors.whiteTitle;
        int pressedColor = ThemeColors.grayLabel;
        ColorStateList colorStateList = ThemeUtils.createPressedColorList(normalColor, pressedColor);
        Drawable tintDrawable = ThemeUtils.tintDrawable(renderedDrawable, colorStateList);
        if (tintDrawable != null) {
            if (backButton != null) {
                backButton.setBackground(tintDrawable);
            }
        }

        applyButtonStyle();

        // These three views are used without null checks, so they rely on initView having found
        // them in the layout.
        usernameLabel0.setTextColor(ThemeColors.blackText);
        usernameLabel1.setTextColor(ThemeColors.blackText);
        usernameView.setTextColor(ThemeColors.blackText);
    }

    /**
     * applyViewColors runs after applyHeaderStyle, so where both set the same property on the same
     * view, the values set here are the ones left.
     */
    private void updateTheme() {
        applyHeaderStyle(rootView);
        applyViewColors();
    }
}
