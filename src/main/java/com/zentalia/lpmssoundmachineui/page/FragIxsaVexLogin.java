/*
 * Sign-in form for the sound machine account. The entered username and password are checked for
 * emptiness, then sent as an LPAccount with source "IxsaVex" to IxsaVexHelper.loginDevice. On
 * success the form is popped and replaced by FragIxsaVexIndex. On error only the loading view is
 * dismissed, so the form and its input stay for another try. initView must run before initData,
 * because initData sets listeners on the views that initView looks up.
 */
package com.zentalia.lpmssoundmachineui.page;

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
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.galsaza.triangle.R;

import adapt.AdaptRootHost;
import app.ui.UiUtils;
import ixsavex.IxsaVexHelper;
import login.LoginResultCallback;
import player.host.MediaInfoHolder;

/**
 * Sign-in form of the sound machine: the account is signed in on the speaker (its password sent
 * encrypted for the speaker, IxsaVexHelper.loginDevice); on success the sound machine's index page
 * replaces the form, on failure the form stays open for another try.
 */
public class FragIxsaVexLogin extends BaseFragment implements AdaptRootHost {
    private View backButton;
    private EditText usernameInput;
    private EditText passwordInput;
    private ImageView passwordToggle;
    private TextView loginButton;

    /**
     * Leaves through FragmentUtils when MediaInfoHolder is not ready or has no host; otherwise the
     * host removes this fragment.
     */
    private void onBackClicked(View view) {
        UiUtils.hideKeyboard(getActivity());
        if (!MediaInfoHolder.ready || MediaInfoHolder.host == null) {
            FragmentUtils.popTopFragment(this);
        } else {
            MediaInfoHolder.host.removeFragment(this);
        }
    }

    private void onLoginClicked(View view) {
        // Both fields pass through DebugLog.trim before the emptiness checks, and the account
        // receives the trimmed values.
        String username = DebugLog.trim(usernameInput.getText().toString());
        String password = DebugLog.trim(passwordInput.getText().toString());
        // The username is checked first, so when both fields are empty only the username toast
        // appears and no request is made.
        if (TextUtils.isEmpty(username)) {
            DebugLog.showToast(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.username_empty));
            return;
        } else if (TextUtils.isEmpty(password)) {
            DebugLog.showToast(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.password_empty));
            return;
        }
        // The keyboard is hidden only after validation passes, so it stays up while an empty field
        // is being corrected.
        UiUtils.hideKeyboard(getActivity());
        LPAccount account = new LPAccount();
        account.setSource("IxsaVex");
        account.setUserName(username);
        account.setUserPassword(password);
        // The loading view shown here is dismissed in both callbacks, whatever the result.
        showLoadingView();
        IxsaVexHelper.INSTANCE.loginDevice(account, new LoginResultCallback() {
            @Override
            public void onSuccess() {
                // Both callbacks change views, so their work is posted to the main thread.
                UiUtils.postToMainThread(() -> {
                    dismissLoadingView();
                    FragmentUtils.popAndReplaceFragment(FragIxsaVexLogin.this, new FragIxsaVexIndex(), true, 1);
                });
            }

            @Override
            public void onError(Exception e) {
                // An error shows nothing beyond dismissing the loading view; the typed username
                // and password stay in the fields.
                UiUtils.postToMainThread(() -> dismissLoadingView());
            }
        });
    }

    private void onPasswordToggleClicked(View view) {
        // HideReturnsTransformationMethod means the password is currently visible, so a tap masks
        // it and shows the hidden icon. Any other method, including the layout's initial one,
        // leads to the visible branch.
        if (passwordInput.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordToggle.setImageResource(R.mipmap.password_hidden);
        } else {
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordToggle.setImageResource(R.mipmap.password_visible);
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initData() {
        // These listeners use views found in initView and would fail if those fields were still
        // null.
        backButton.setOnClickListener(this::onBackClicked);
        loginButton.setOnClickListener(this::onLoginClicked);
        passwordToggle.setOnClickListener(this::onPasswordToggleClicked);
    }

    @Override
    protected void initView() {
        backButton = rootView.findViewById(R.id.back);
        ((TextView) rootView.findViewById(R.id.username_label)).setText(MediaInfoHolder.getResourceString(R.string.username));
        usernameInput = rootView.findViewById(R.id.username_input);
        ((TextView) rootView.findViewById(R.id.password_label)).setText(MediaInfoHolder.getResourceString(R.string.password));
        passwordInput = rootView.findViewById(R.id.password_input);
        passwordToggle = rootView.findViewById(R.id.password_toggle);
        // No account is remembered here and the service has no page of its own to visit.
        rootView.findViewById(R.id.remember).setVisibility(View.GONE);
        rootView.findViewById(R.id.site_link).setVisibility(View.GONE);
        loginButton = rootView.findViewById(R.id.login);
        loginButton.setText(MediaInfoHolder.getResourceString(R.string.login));
    }

    @Override
    protected int getLayoutId() {
        // The tablet and phone layouts must both provide every view id looked up in initView and
        // getAdaptRootView.
        return TabletUtils.isTablet() ? R.layout.frag_calm_radio_login_tablet : R.layout.frag_calm_radio_login;
    }

    @Override
    public View getAdaptRootView() {
        // Returns the content_root view that the AdaptRootHost interface asks for.
        return rootView.findViewById(R.id.content_root);
    }
}
