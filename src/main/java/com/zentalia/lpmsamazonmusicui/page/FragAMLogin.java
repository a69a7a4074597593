/*
 * Hosts a web login page and, once the page reports success, registers the built account with the
 * host player and leaves this screen. initView binds the views, initData wires the back and
 * refresh buttons, and loadData hands the WebView to the music manager with an auth callback and
 * loads the login URL. A success from the page runs requestLogin. If the host accepts, it tears
 * down the WebView and exits; if the host fails, it reloads the login page. Whether a
 * loginCallback was set decides where both a successful login and the back button lead.
 */
package com.zentalia.lpmsamazonmusicui.page;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentalia.baseui.BaseFragment;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.baseui.ProgressChromeClient;

import callbacks.LoginCallback;
import login.LoginResultCallback;

import listeners.AuthCallback;

import player.host.MediaInfoHolder;

import app.ui.UiUtils;

import amazon.music.AmazonMusicManager;

import helper.UrlProvider;

import com.galsaza.triangle.R;

public class FragAMLogin extends BaseFragment {
    private WebView webView;
    private LinearLayout webContainer;
    private ImageView backButton;
    private ImageView refreshButton;
    private ProgressBar progressBar;
    /**
     * Optional. When set, success pops this page and then notifies it, and back pops and reports
     * an Exception with message "cancel". When null, this page navigates on its own.
     */
    private LoginCallback loginCallback;

    /**
     * Does nothing when no host is registered, so a web success without a host leaves the page as
     * it is and shows no loading view.
     */
    private void requestLogin() {
        if (MediaInfoHolder.host != null) {
            showLoadingView();
            MediaInfoHolder.host.loginAccount(AmazonMusicManager.getInstance().buildAccount(), "",
                    new LoginResultCallback() {

                        @Override
                        public void onError(Exception e) {
                            dismissLoadingView();
                            // On a host failure the whole setup is run again: callbacks are
                            // reinstalled and the login URL reloaded, so the user can retry.
                            loadData();
                        }

                        @Override
                        public void onSuccess() {
                            dismissLoadingView();
                            // The WebView is removed from its container before destroy. Both
                            // references are checked because the callback may arrive when the
                            // views were never bound.
                            if (webContainer != null && webView != null) {
                                webView.clearFocus();
                                webContainer.removeView(webView);
                                webView.destroy();
                            }

                            if (loginCallback != null) {
                                // The page is popped before the caller is told, so the caller's
                                // success handling runs with this page already gone.
                                FragmentUtils.popTopFragment(FragAMLogin.this);
                                loginCallback.onSuccess();
                            } else {
                                // Without a waiting caller the login page is replaced by the index
                                // page; the extra arguments are passed through unchanged.
                                FragmentUtils.popAndReplaceFragment(FragAMLogin.this, new FragAMIndex(), true,
                                        1);
                            }
                        }
                    });
        }
    }

    @Override
    protected void loadData() {
        AmazonMusicManager.getInstance().setupWebView(webView, new AuthCallback() {
            @Override
            public void onLogout() {
                if (MediaInfoHolder.host != null) {
                    MediaInfoHolder.host.onLogout();
                }
            }

            @Override
            public void onSuccess() {
                requestLogin();
            }

            @Override
            public void onError() {}

            @Override
            public void onCancel() {
                // A cancel clears the WebView cache and restarts the flow from scratch through
                // loadData.
                UiUtils.clearWebViewCache();
                loadData();
            }

        });
        // The chrome client drives progressBar from the page's load progress.
        webView.setWebChromeClient(new ProgressChromeClient(progressBar));
        webView.loadUrl(UrlProvider.getLoginUrl());
    }

    @Override
    protected void initData() {

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiUtils.hideKeyboard(getActivity());
                // Three exits: a waiting caller gets a cancel error; a ready host removes the
                // fragment itself; otherwise the page just pops.
                if (loginCallback != null) {
                    FragmentUtils.popTopFragment(FragAMLogin.this);
                    loginCallback.onError(new Exception("cancel"));
                } else if (MediaInfoHolder.ready && MediaInfoHolder.host != null) {
                    MediaInfoHolder.host.removeFragment(FragAMLogin.this);
                } else {
                    FragmentUtils.popTopFragment(FragAMLogin.this);
                }
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refresh only reloads the URL and does not rerun setupWebView, so the callbacks
                // installed by loadData stay in force.
                webView.loadUrl(UrlProvider.getLoginUrl());
            }
        });
    }

    @Override
    protected void initView() {
        webContainer = rootView.findViewById(R.id.login_web_container);
        backButton = rootView.findViewById(R.id.login_back);
        TextView titleLabel = rootView.findViewById(R.id.login_title);
        titleLabel.setText(MediaInfoHolder.getResourceString(R.string.login_title));
        refreshButton = rootView.findViewById(R.id.login_refresh);
        progressBar = rootView.findViewById(R.id.login_progress);
        webView = rootView.findViewById(R.id.login_web_view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_am_login;
    }

    public void setLoginCallback(LoginCallback callback) {
        this.loginCallback = callback;
    }
}
