/*
 * Builds a settings panel for the TuneIn index page with a location switch and an account label
 * that reads log in or log out. The constructors inflate the layout, look up the child views and
 * then attach listeners, so the listeners can rely on those fields being set. init never calls
 * initData; until it runs, isLogged stays false and the texts are the layout's own. initData reads
 * the session's user info on the main thread, sets isLogged and, when logged in, refreshes the
 * user info to show the account name. A tap on the account label uses isLogged to open the host's
 * account page or to start a login, either native or through a web page fragment, and a successful
 * native login runs initData again.
 */
package com.zentalia.lpmstuneinui.view;

import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.linkplaytuneinsdk.bean.TuneInUserInfo;
import com.zentalia.lpmdpkit.utils.DebugLog;
import com.zentalia.lpmstuneinui.page.FragTuneInIndex;
import com.zentalia.lpmstuneinui.page.FragTuneInWeb;

import app.ui.UiUtils;

import login.LoginResultCallback;

import com.galsaza.triangle.R;

import player.host.MediaInfoHolder;

import tunein.TuneInRepository;

import session.UserSession;

import settings.SettingsStore;

import callback.AccountCallback;

/**
 * Inflated against the application context held by MediaInfoHolder, so the constructors take no
 * context; the fragment is kept only for navigation and for showing or hiding its loading view.
 */
public class SettingView extends RelativeLayout {
    private FragTuneInIndex mIndex;

    private TextView mAccountState;
    private TextView mAccountName;
    private TextView mLocation;
    private Switch mLocationSwitch;
    private View mAccountContainer;

    /**
     * Written only inside initData's main-thread task, so a tap before the first initData run
     * always takes the login branch.
     */
    private boolean isLogged;

    public SettingView(FragTuneInIndex fragment) {
        super(MediaInfoHolder.appContext);
        init(fragment);
    }

    public SettingView(FragTuneInIndex fragment, AttributeSet attrs) {
        super(MediaInfoHolder.appContext, attrs);
        init(fragment);
    }

    public SettingView(FragTuneInIndex fragment, AttributeSet attrs, int defStyleAttr) {
        super(MediaInfoHolder.appContext, attrs, defStyleAttr);
        init(fragment);
    }

    /**
     * Order matters: the layout must be inflated before initView looks up its children, and
     * initView must run before initListener, which dereferences mLocationSwitch and mAccountState.
     */
    private void init(FragTuneInIndex fragment) {
        mIndex = fragment;
        RelativeLayout.inflate(MediaInfoHolder.appContext, R.layout.view_setting, this);
        initView();
        initListener();
    }

    private void initListener() {
        mLocationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the new state straight to the shared settings store; initData sets the
                // switch from that same store, so the two stay in step.
                SettingsStore.getInstance().setLocationEnabled(isChecked);
            }
        });
        mAccountState.setOnClickListener(v -> {
            if (isLogged) {
                if (MediaInfoHolder.host != null) {
                    // Logged in: navigation to the account page is left to the host, given the
                    // repository's account info; with no host registered, the tap does nothing.
                    MediaInfoHolder.host.navigateToAccount(mIndex, TuneInRepository.getInstance().getAccountInfo());
                }
            } else {
                // 跳转Tunein登录
                if (TuneInRepository.getInstance().supportsNativeLogin()) {
                    // Native login reports through callbacks. onLoading shows the fragment's
                    // loading view, and onError hides it and shows a failure toast. On success the
                    // account info goes to the host's loginAccount with an empty second argument,
                    // and only that call's result hides the loading view.
                    TuneInRepository.getInstance().loginNative(mIndex.getActivity(), new AccountCallback() {
                        @Override
                        public void onSuccess() {
                            if (MediaInfoHolder.host != null) {
                                MediaInfoHolder.host.loginAccount(TuneInRepository.getInstance().getAccountInfo(), "", new LoginResultCallback() {
                                    @Override
                                    public void onSuccess() {
                                        if (mIndex != null) {
                                            mIndex.dismissLoadingView();
                                        }
                                        // Re-runs initData so that isLogged, the label and the
                                        // account row follow whatever the session now holds.
                                        initData();
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        if (mIndex != null) {
                                            mIndex.dismissLoadingView();
                                        }
                                        DebugLog.showToast(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.login_failed));
                                    }
                                });
                            }
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onError() {
                            if (mIndex != null) {
                                mIndex.dismissLoadingView();
                            }
                            DebugLog.showToast(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.login_failed));
                        }

                        @Override
                        public void onLoading() {
                            if (mIndex != null) {
                                mIndex.showLoadingView();
                            }
                        }
                    });
                } else {
                    //跳转tunein webview登录
                    FragTuneInWeb fragTuneInWeb = new FragTuneInWeb();
                    // Web login: the web fragment is given the index fragment and replaces it
                    // through FragmentUtils with the flag set to true.
                    fragTuneInWeb.setIndexFragment(mIndex);
                    FragmentUtils.replaceFragment(mIndex, fragTuneInWeb, true);
                }
            }
        });
    }

    private void initView() {
        mAccountContainer = findViewById(R.id.account_container);
        mAccountName = findViewById(R.id.account_name);
        mLocationSwitch = findViewById(R.id.location_switch);
        mLocation = findViewById(R.id.location);
        mAccountState = findViewById(R.id.account_state);
    }

    /**
     * All work is posted to the main thread because it touches views and can be reached from login
     * callbacks. A user counts as logged in only when user info exists and its access token is
     * non-empty; for example, a stored user whose token is "" is treated as logged out, gets the
     * log in label and has the account row hidden.
     */
    public void initData() {
        UiUtils.postToMainThread(() -> {
            TuneInUserInfo userInfo = UserSession.getUserInfo();
            isLogged = userInfo != null && !TextUtils.isEmpty(userInfo.getAccessToken());
            if (mAccountState != null) {
                String resourceString = isLogged ? MediaInfoHolder.getResourceString(R.string.log_out) : MediaInfoHolder.getResourceString(R.string.log_in);
                mAccountState.setText(resourceString);
            }
            if (isLogged) {
                // The success path reads the user name from the userInfo captured here, not from a
                // fresh session lookup; onError and onCancel leave the account row as it was.
                UserSession.refreshUserInfo(userInfo, new AccountCallback() {
                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onSuccess() {
                        UiUtils.postToMainThread(() -> {
                            // A null or empty name hides the account row even though the user is
                            // logged in.
                            if (!TextUtils.isEmpty(userInfo.getUserName())) {
                                mAccountContainer.setVisibility(View.VISIBLE);
                                mAccountName.setText(userInfo.getUserName());
                            } else {
                                mAccountContainer.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError() {

                    }
                });
            } else {
                mAccountContainer.setVisibility(GONE);
            }
            // The location label and switch are set on every call, logged in or not.
            String resourceString = MediaInfoHolder.getResourceString(R.string.location);
            mLocation.setText(resourceString);
            mLocationSwitch.setChecked(SettingsStore.getInstance().isLocationEnabled());
        });

    }
}
