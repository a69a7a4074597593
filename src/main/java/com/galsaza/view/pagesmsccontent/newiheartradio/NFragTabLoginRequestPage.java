/*
 * Shows a login form with an email field, a password field, a password visibility toggle and a
 * log-in button. A TextWatcher enables the button only while both trimmed fields are non-empty. A
 * click validates the email pattern and the password length, encrypts the password through the
 * native helper and hands it to the login manager. On success, the typed account is stored and
 * user info is fetched for a chosen device. Navigation then depends on the hosting activity and on
 * whether a LoginCallback was set. On creation, this page also performs the same one-time radio
 * client registration as the index page, using the same preference counter.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.account.JalsaLinLoginManager;
import app.account.JalsaLinStore;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.zentalia.baseui.FragmentUtils;
import com.galsaza.action.newiheartradio.newiheartradio_test.JalsaLinRequestAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.ndk.IxbenixNDK;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmSettingMainActivity;
import com.galsaza.view.pagesdevconfig.alexa_alarm.view.FragAlarmiHeartMain;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.JalsaLinBase;

import login.LoginCallback;

import jalsalin.helper.JalsaLinHelper;

import app.ui.UiUtils;

import app.lang.ThemeUtils;

import model.ihr.IhrClientItem;

import java.util.Observable;

import logging.Logger;

import player.host.MediaInfoHolder;

import dialog.DialogHelper;

import callback.ErrorCallback;

import ui.ViewUtils;

public class NFragTabLoginRequestPage extends JalsaLinBase {

    private Context appContext;
    /**
     * Both are set in onCreate. appContext serves the preference lookup and the input method
     * service.
     */
    private Activity activity;

    // header views
    private Button backButton;
    private TextView titleView;

    private EditText accountEdit;
    private EditText passwordEdit;
    private ImageView passwordToggle;
    private Button loginButton;

    /**
     * When set, a successful login pops two fragments and then calls onSuccess. Without it, the
     * stack is cleared to the private main content page.
     */
    private LoginCallback callback;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same build-once pattern as the index page: listeners and field prefill are applied
        // only on the first creation.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_niheartradio_login_request_page, null);
            initView();
            bindSlots();
            initUtils();
            initPageView(cview);
        }
        return cview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the view exists, so the button state reflects any prefilled account. It
        // overrides the enabled background that initUtils set unconditionally.
        updateLoginButtonState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        appContext = getActivity().getApplicationContext();
        // This shares the "index" file and key with the index page's registration, so a success on
        // either page stops both from registering again.
        recordFirstLaunch();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject msgObject = (MessageMenuObject) data;
            MessageMenuType type = msgObject.getType();

            if (type == MessageMenuType.TYPE_IHEARTRDIO_CHANGED) {
            }
        }
    }

    protected void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null & imm.isActive()) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void updateLoginButtonState() {
        // Both values are trimmed, so whitespace-only input counts as empty. Example: "  " becomes
        // "" and the button is disabled.
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();

        if (account.equals("") || password.equals("")) {
            setLoginButtonEnabled(false);
        } else {
            setLoginButtonEnabled(true);
        }
    }

    /**
     * The background drawable is switched together with the enabled flag, so the button's look
     * always matches its state.
     */
    private void setLoginButtonEnabled(boolean enabled) {
        if (enabled) {
            loginButton.setEnabled(true);
            loginButton.setBackgroundResource(R.drawable.iheart_button_4_select);
        } else {
            loginButton.setEnabled(false);
            loginButton.setBackgroundResource(R.drawable.iheart_button_3_default);
        }
    }

    /**
     * 首次进入时，自动向iHeart注册一份
     */
    private void recordFirstLaunch() {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("index" , Context.MODE_PRIVATE);
        // A stored 0 means no registration has succeeded yet. Failures store nothing, so each new
        // instance retries.
        int index = sharedPreferences.getInt("index",0);
        if (index != 0)
            return;

        JalsaLinRequestAction.registerRadioClient(new JalsaLinRequestAction.RadioClientCallback() {
            @Override
            public void onSuccess(IhrClientItem item) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("index",index + 1);
                editor.commit();
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    /**
     * Focus is cleared and the keyboard hidden for both fields before the fragment is popped.
     */
    private void onBackButtonClicked(View view) {
        clearFocusAndHideKeyboard(accountEdit);
        clearFocusAndHideKeyboard(passwordEdit);

        FragmentUtils.popTopFragment(this);
    }

    @Override
    public void initUtils() {
        super.initUtils();
        ViewUtils.setupRootView(cview, true);
        loginButton.setBackgroundResource(R.drawable.iheart_button_4_select);

        // The back icon is passed through mutateDrawable and then tinted white, or gray while
        // pressed. It is applied only if both the drawable and the button exist.
        Drawable drawable = resources.getDrawable(R.drawable.select_icon_menu_back);
        drawable = ThemeUtils.mutateDrawable(drawable);
        drawable = ThemeUtils.tintDrawable(drawable,
                ThemeUtils.createPressedColorList(resources.getColor(R.color.white)
                        , resources.getColor(R.color.gray)));
        if (backButton != null && drawable != null) {
            backButton.setBackground(drawable);
        }
    }

    /**
     * 初始化xml控件
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void initView() {
        cview.findViewById(R.id.vheader).setBackground(null);
        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        titleView.setText(ThemeUtils.getLocalizedText("jalsalin_Log_In"));

        accountEdit = (EditText) cview.findViewById(R.id.iheart_accont_edit);
        passwordEdit = (EditText) cview.findViewById(R.id.iheart_password_edit);
        passwordToggle = (ImageView) cview.findViewById(R.id.pw_visibility);
        loginButton = (Button) cview.findViewById(R.id.btn_iheart_login);

        accountEdit.setHint(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Email_Address"));
        passwordEdit.setHint(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Password"));
        loginButton.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Log_In"));

        // The fields are prefilled from the stored account only when the current device has
        // extended info and an account was saved by an earlier successful login. Otherwise both
        // fields are cleared.
        DeviceInfoExt currentDevInfo = getCurrentDeviceInfo();
        if (currentDevInfo == null) {
            accountEdit.setText("");
            passwordEdit.setText("");
        } else {
            LPAccount account = JalsaLinStore.getAccount();
            if (account != null) {
                accountEdit.setText(account.getUserName());
                passwordEdit.setText(account.getUserPassword());
            } else {
                accountEdit.setText("");
                passwordEdit.setText("");
            }
        }
    }


    /**
     * One listener serves the log-in button and the visibility toggle. Both keyboards are hidden
     * first for either click.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NFragTabLoginRequestPage.this.hideKeyboard(accountEdit);
            NFragTabLoginRequestPage.this.hideKeyboard(passwordEdit);

            if (loginButton == v) {
                String userName = accountEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString();

                // matches() tests the whole string, so there must be at least one character on
                // each side of an @. Example: "a@b" passes, while "@b" and "ab" fail.
                if (!userName.matches(".+[@].+")) {
                    NFragTabLoginRequestPage.this.showAlert(
                            ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Invalid_Email_Address")
                            , ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Please_enter_a_valid_address")
                            , ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Retry")
                            , dismissListener);
                    return;
                }

                // The length limits apply to the trimmed password and are inclusive: 4 to 32
                // characters. Example: " abc " trims to 3 and is rejected.
                if (StringUtils2.isBlank(password) || password.trim().length() < 4 || password.trim().length() > 32) {
                    NFragTabLoginRequestPage.this.showAlert(ThemeUtils.titleCase(ThemeUtils.getLocalizedText("jalsalin_Invalid_Password"))
                            , ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Password_must_be_4_32_characters_long__consisting_of_letters_or_numbers__with_no_spaces_")
                            , ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Retry")
                            , dismissListener);
                    return;
                }

                showLoadingView();
                if (handler == null)
                    return;

                IxbenixNDK ixbenixNdk = new IxbenixNDK();
                String encryptedPassword = ixbenixNdk.encryptPwd(password);
                showLoadingView();
                // The login manager receives the encrypted password and an empty third argument.
                // The result comes back through loginCallback.
                JalsaLinLoginManager.getInstance().login(userName, encryptedPassword, "", loginCallback);

            } else if (v == passwordToggle) {
                // If the text is currently shown, it is masked again and the icon switched. Any
                // other transformation, including the initial one, leads to revealing the text.
                if (passwordEdit.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordToggle.setImageResource(R.mipmap.muzo_icon_password_invisible);
                } else {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordToggle.setImageResource(R.mipmap.muzo_icon_password_visible);
                }
            }
        }
    };

    /**
     * On success the raw field text, untrimmed, is saved for later prefill before user info is
     * fetched. The loading view stays until that fetch reports back. On failure a toast shows the
     * error and the loading view is dismissed.
     */
    private JalsaLinLoginManager.ResultCallback loginCallback = new JalsaLinLoginManager.ResultCallback() {
        @Override
        public void onSuccess() {
            LPAccount account = new LPAccount();
            account.setUserName(accountEdit.getText().toString());
            account.setUserPassword(passwordEdit.getText().toString());
            JalsaLinStore.saveAccount(account);

            Logger.log("jalsaLin", "从盒子登录成功！！！");
            NFragTabLoginRequestPage.this.onLoginSuccess();
        }

        @Override
        public void onFailure(Throwable error) {
            Logger.log("jalsaLin", "从盒子登录失败！！！" + error.getLocalizedMessage());
            WAApplication.sInstance.showToast(NFragTabLoginRequestPage.this.getActivity(), true, error.getLocalizedMessage());
            NFragTabLoginRequestPage.this.dismissLoadingView();
        }
    };

    private View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DialogHelper.dismiss();
        }
    };

    private void showAlert(String title, String msg, String btnt, View.OnClickListener positiveClickListener) {
        DialogHelper.show(
                getActivity()
                , title
                , msg
                , btnt
                , positiveClickListener);
    }

    /**
     * Every edit in either field recomputes the button state through updateLoginButtonState.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // update button's state
            updateLoginButtonState();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // do nothing
        }
    };

    private void onLoginSuccess() {

        // 设备
        DeviceItem deviceItem = null;
        // The selected device is used in alarm mode or when MediaInfoHolder is ready; otherwise
        // the current device is used.
        if (bAlarmMode || MediaInfoHolder.ready)
            deviceItem = WAApplication.sInstance.selectedDevice;
        else
            deviceItem = WAApplication.sInstance.currentDevice;

        // 获取用户信息，当同步成功时，跳转到相应页面
        JalsaLinHelper.instance.fetchUserInfo(deviceItem, new ErrorCallback() {
            @Override
            public void onError(Exception e) {
                NFragTabLoginRequestPage.this.dismissLoadingView();
                UiUtils.postToMainThread(() -> WAApplication.sInstance.showToast(NFragTabLoginRequestPage.this.getActivity(), true, e.getLocalizedMessage()));
            }

            @Override
            public void onMessage(String msg) {
                NFragTabLoginRequestPage.this.dismissLoadingView();
                UiUtils.postToMainThread(() -> WAApplication.sInstance.showToast(NFragTabLoginRequestPage.this.getActivity(), true, msg));
            }

            @Override
            public void onSuccess(String msg) {
                NFragTabLoginRequestPage.this.dismissLoadingView();
                UiUtils.postToMainThread(() ->
                {
                    navigateAfterLogin();
                });
            }

            private void navigateAfterLogin() {
                // Inside AlarmSettingMainActivity, the result page is FragAlarmiHeartMain with its
                // content shown, swapped in by popAndReplaceFragment with a count of 3.
                if (getActivity() instanceof AlarmSettingMainActivity)
                {
                    final FragAlarmiHeartMain fragAlarmiHeartMain = new FragAlarmiHeartMain();
                    fragAlarmiHeartMain.setShowContent(true);
                    FragmentUtils.popAndReplaceFragment(NFragTabLoginRequestPage.this, fragAlarmiHeartMain, true, 3);
                } else {
                    // With a callback, two pop calls run before onSuccess. Without one, the back
                    // stack is cleared and NFragPrivateMainContent replaces this page.
                    if(callback != null) {
                        FragmentUtils.popTopFragment(NFragTabLoginRequestPage.this);
                        FragmentUtils.popTopFragment(NFragTabLoginRequestPage.this);
                        callback.onSuccess();
                    } else {
                        NFragPrivateMainContent pmc = new NFragPrivateMainContent();
                        FragmentUtils.clearAndReplaceFragment(NFragTabLoginRequestPage.this, pmc, true);
                    }
                }
            }
        }, false);

    }

    /**
     * Focus is cleared before the keyboard is hidden. The input method manager comes from the
     * view's own context, and flags 0 are passed.
     */
    private void clearFocusAndHideKeyboard(View view) {
        view.clearFocus();

        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns null when there is no current device; otherwise returns that device's devInfoExt,
     * which initView treats as absent when null.
     */
    private DeviceInfoExt getCurrentDeviceInfo() {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem != null) {
            return deviceItem.devInfoExt;
        }
        return null;
    }

    @Override
    public void bindSlots() {
        loginButton.setOnClickListener(clickListener);
        passwordToggle.setOnClickListener(clickListener);

        backButton.setOnClickListener(this::onBackButtonClicked);

        accountEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);

        // A touch on the root, while it holds focus, clears focus from the root and both fields
        // and hides the keyboard. Returning false lets the touch continue to normal handling.
        cview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (cview.hasFocus()) {
                    cview.clearFocus();

                    clearFocusAndHideKeyboard(accountEdit);
                    clearFocusAndHideKeyboard(passwordEdit);
                }
                return false;
            }
        });
    }

    @Override
    protected boolean isBlurEnabled() {
        return false;
    }

    @Override
    protected void applyBlurBackground() {

    }
    
}
