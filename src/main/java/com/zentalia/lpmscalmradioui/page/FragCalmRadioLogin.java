/*
 * Collects a username and password and sends them to the host as an account with source
 * "CalmRadio". On success it either reports back to a waiting LoginCallback or replaces itself
 * with the index page, with settings shown. Remember-me state lives in AccountStore. The flag is
 * saved on each toggle, the account is saved or cleared on each login attempt, and loadData
 * prefills the fields from it when the flag is set. Without a listener, back navigation goes
 * through the host when it is ready and otherwise through the fragment stack.
 */
package com.zentalia.lpmscalmradioui.page;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.baseui.BaseFragment;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.utils.DebugLog;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.galsaza.triangle.R;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;

import login.LoginCallback;
import login.LoginResultCallback;

import calmradio.AccountStore;

import app.ui.UiUtils;

import adapt.AdaptRootHost;

import player.host.MediaInfoHolder;

public class FragCalmRadioLogin extends BaseFragment implements AdaptRootHost {

    private TextView loginButton;
    private TextView siteLink;
    private TextView rememberView;

    private EditText usernameInput;
    private EditText passwordInput;
    private ImageView passwordToggle;

    private View backButton;

    private boolean rememberMe;
    /**
     * When set, the page acts as one step in another flow: cancelling reports an error and success
     * reports onSuccess, each after popping this page.
     */
    private LoginCallback loginListener;

    /**
     * Hides the keyboard first so it does not stay open over the page underneath.
     */
    private void onBackClicked(View view) {
        UiUtils.hideKeyboard(this.getActivity());
        if (this.loginListener != null) {
            FragmentUtils.popTopFragment(this);
            // The exception message "cancel" is what a listener sees when the user backs out.
            this.loginListener.onError(new Exception("cancel"));
        } else if (!MediaInfoHolder.ready || MediaInfoHolder.host == null) {
            FragmentUtils.popTopFragment(this);
        } else {
            MediaInfoHolder.host.removeFragment(this);
        }
    }

    private void onLoginClicked(View view) {
        String username = DebugLog.trim(usernameInput.getText().toString());
        String password = DebugLog.trim(passwordInput.getText().toString());

        // Both fields are checked after trimming, so whitespace-only input counts as empty. The
        // username is checked first and only one toast is shown.
        if (TextUtils.isEmpty(username)) {
            DebugLog.showToast(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.username_empty));
            return;
        } else if (TextUtils.isEmpty(password)) {
            DebugLog.showToast(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.password_empty));
            return;
        }
        LPAccount account = new LPAccount();
        account.setUserName(username);
        account.setUserPassword(password);
        account.setSource("CalmRadio");
        if (MediaInfoHolder.host != null) {
            this.showLoadingView();
            MediaInfoHolder.host.loginAccount(account, "", new LoginResultCallback() {
                @Override
                public void onError(Exception e) {
                    LogUtils.log("LPMSIxsaVexUI", "login error : " + e.getMessage());
                    FragCalmRadioLogin.this.dismissLoadingView();
                }

                @Override
                public void onSuccess() {
                    FragCalmRadioLogin.this.dismissLoadingView();
                    if (FragCalmRadioLogin.this.loginListener != null) {
                        FragmentUtils.popTopFragment(FragCalmRadioLogin.this);
                        FragCalmRadioLogin.this.loginListener.onSuccess();
                    } else {
                        FragCalmRadioIndex fragment = new FragCalmRadioIndex();
                        fragment.setSettingsVisible(true);
                        // Without a listener, success swaps this page for the index page via
                        // popAndReplaceFragment, with the settings button made visible.
                        FragmentUtils.popAndReplaceFragment(FragCalmRadioLogin.this, fragment, true, 1);
                    }
                }
            });
        }
        // Runs right after the request is started without waiting for its result, and also when no
        // host is present and nothing was sent. The stored password is the encrypted form.
        if (rememberMe) {
            String pwd = DebugLog.encrypt(MediaInfoHolder.appContext, password);
            account.setUserPassword(pwd);
            AccountStore.saveAccount(account);
        } else {
            AccountStore.clearAccount();
        }
    }

    /**
     * The flag is persisted immediately, independent of any login attempt.
     */
    private void onRememberClicked(View view) {
        this.rememberMe = !this.rememberMe;
        AccountStore.setRemember(this.rememberMe);
        this.updateRememberIcon();
    }

    private void onSiteClicked(View view) {
        Uri webpage = Uri.parse("https://calmradio.com/");
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    /**
     * A HideReturnsTransformationMethod means the password is currently shown, so a click masks
     * it. Any other method makes it visible, and the icon is switched to match.
     */
    private void onPasswordToggleClicked(View view) {
        if (this.passwordInput.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
            this.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.passwordToggle.setImageResource(R.mipmap.password_hidden);
        } else {
            this.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            this.passwordToggle.setImageResource(R.mipmap.password_visible);
        }
    }

    private void updateRememberIcon() {
        if (this.rememberMe) {
            this.rememberView.setCompoundDrawablesWithIntrinsicBounds(MediaInfoHolder.resources.getDrawable(R.drawable.remember_checked), null, null, null);
        } else {
            this.rememberView.setCompoundDrawablesWithIntrinsicBounds(MediaInfoHolder.resources.getDrawable(R.drawable.remember_unchecked), null, null, null);
        }
    }

    @Override
    protected void loadData() {
        // Fields are prefilled only when the flag is set and an account is stored. The password
        // field gets the value exactly as AccountStore returns it.
        this.rememberMe = AccountStore.isRemember();
        this.updateRememberIcon();
        if (this.rememberMe) {
            LPAccount account = AccountStore.getAccount();
            if (account != null) {
                this.usernameInput.setText(account.getUserName());
                this.passwordInput.setText(account.getUserPassword());
            }
        }
    }

    @Override
    protected void initData() {
        this.backButton.setOnClickListener(view -> this.onBackClicked(view));
        this.loginButton.setOnClickListener(view -> this.onLoginClicked(view));
        this.rememberView.setOnClickListener(view -> this.onRememberClicked(view));
        this.siteLink.setOnClickListener(view -> this.onSiteClicked(view));
        this.passwordToggle.setOnClickListener(view -> this.onPasswordToggleClicked(view));
    }

    @Override
    protected void initView() {
        this.backButton = rootView.findViewById(R.id.back);

        // The view ids decide the labels here: username_label gets the username text and
        // password_label gets the password text.
        TextView titleView = rootView.findViewById(R.id.username_label);
        titleView.setText(MediaInfoHolder.getResourceString(R.string.username));

        this.usernameInput = rootView.findViewById(R.id.username_input);
        TextView usernameLabel = rootView.findViewById(R.id.password_label);
        usernameLabel.setText(MediaInfoHolder.getResourceString(R.string.password));

        this.passwordInput = rootView.findViewById(R.id.password_input);
        this.passwordToggle = rootView.findViewById(R.id.password_toggle);

        this.rememberView = rootView.findViewById(R.id.remember);
        this.rememberView.setText(MediaInfoHolder.getResourceString(R.string.remember_me));
        this.loginButton = rootView.findViewById(R.id.login);
        this.loginButton.setText(MediaInfoHolder.getResourceString(R.string.login));

        this.siteLink = rootView.findViewById(R.id.site_link);
        this.siteLink.setText(MediaInfoHolder.getResourceString(R.string.visit_site));
    }

    public void setLoginListener(LoginCallback loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    protected int getLayoutId() {
        // Tablets get a separate login layout.
        return TabletUtils.isTablet() ? R.layout.frag_calm_radio_login_tablet : R.layout.frag_calm_radio_login;
    }

    @Override
    public View getAdaptRootView() {
        // AdaptRootHost exposes the content_root view, so that id must exist in both layouts.
        return rootView.findViewById(R.id.content_root);
    }
}
