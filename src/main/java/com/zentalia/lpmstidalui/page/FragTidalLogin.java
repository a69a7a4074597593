/*
 * Presents the Tidal sign-in screen and turns a received access token into a logged-in account on
 * the host. When AppConfig reports chrome support, loadData starts the browser login and sets
 * chromeLoginPending, so onResume treats a return without a token as a cancel. Otherwise it sets
 * up the embedded WebView and loads the login URL into it. Both routes hand the token to
 * loginListener, which clears the pending flag and calls loginWithToken. The host's result is
 * posted to the main thread, where success either returns to the caller's LoginListener or
 * replaces this page with FragTidalIndex.
 */
package com.zentalia.lpmstidalui.page;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentalia.baseui.BaseFragment;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.baseui.ProgressChromeClient;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmdpkit.utils.DebugLog;

import account.LoginListener;
import login.LoginResultCallback;

import app.network.TidalUrls;

import callback.LoginCallback;

import player.host.MediaInfoHolder;

import com.galsaza.triangle.R;

import tidal.AppConfig;

import app.ui.UiUtils;

import app.tidal.login.TidalLoginWebView;

/**
 * Tidal login page. It uses the browser login when AppConfig reports chrome support and the
 * embedded WebView otherwise; both paths end in loginWithToken.
 */
public class FragTidalLogin extends BaseFragment {
    /**
     * Kept after loadData so a failed token login can reload the same URL into the WebView.
     */
    private String loginUrl;
    private WebView webView;
    private LinearLayout webContainer;
    private ImageView closeButton;
    private ImageView refreshButton;
    private ProgressBar progressBar;
    /**
     * Optional caller callback. When it is set, closing, cancelling and success all pop this page
     * and report to it instead of navigating elsewhere.
     */
    private LoginListener loginCallback;
    /**
     * Set when the browser login starts and cleared only in loginListener.onSuccess. While it
     * stays true, any onResume closes the page as cancelled.
     */
    private boolean chromeLoginPending;
    /**
     * Results from host.loginAccount are posted through this handler so that views are only
     * touched on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void loadData() {
        loginUrl = TidalUrls.loginUrl();
        LogUtils.debug("LPMSAlbeRia", "mLoginUrl=" + loginUrl);
        LogUtils.debug("LPMSAlbeRia", "AppConfig.getInstance().isChromeSupported()=" + AppConfig.getInstance().isChromeSupported());
        // Only the non-chrome branch uses the WebView, so in browser mode the page never loads
        // loginUrl itself.
        if (AppConfig.getInstance().isChromeSupported()) {
            chromeLoginPending = true;
            // The browser flow reports back only through loginListener. A cancel or error there is
            // only logged, so onResume's check is what actually closes the page.
            AppConfig.getInstance().loginWithChrome(getActivity(), loginListener);
        } else {
            TidalLoginWebView.configureLoginWebView(getActivity(), webView, loginListener);
            // ProgressChromeClient is given the progress bar so that page loading progress can be
            // shown while the login page loads.
            webView.setWebChromeClient(new ProgressChromeClient(progressBar));
            webView.loadUrl(loginUrl);
        }
    }

    @Override
    protected void initData() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.hideKeyboard(getActivity());
                // The page is closed in one of three ways: with a caller callback it pops itself
                // and then reports an Exception with message "cancel"; otherwise a ready host
                // removes it; otherwise it pops itself.
                if (loginCallback != null) {
                    FragmentUtils.popTopFragment(FragTidalLogin.this);
                    loginCallback.onError(new Exception("cancel"));
                } else if (MediaInfoHolder.ready && MediaInfoHolder.host != null) {
                    MediaInfoHolder.host.removeFragment(FragTidalLogin.this);
                } else {
                    FragmentUtils.popTopFragment(FragTidalLogin.this);
                }
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh simply reruns loadData. In browser mode this starts the browser login
                // again rather than reloading a page.
                loadData();
            }
        });
    }

    @Override
    protected void initView() {
        webContainer = rootView.findViewById(R.id.loginWebContainer);
        closeButton = rootView.findViewById(R.id.closeButton);

        TextView title = rootView.findViewById(R.id.loginTitle);
        title.setText(MediaInfoHolder.getResourceString(R.string.loginTitle));

        refreshButton = rootView.findViewById(R.id.refreshButton);
        progressBar = rootView.findViewById(R.id.progressBar);
        webView = rootView.findViewById(R.id.webView);
    }

    public void setLoginCallback(LoginListener loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_tidal_login;
    }


    @Override
    public void onDestroy() {
        // The WebView is detached from its container before destroy(). A null check covers the
        // case where initView never ran.
        if (webContainer != null && webView != null) {
            webContainer.removeView(webView);
            webView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the browser login without a result counts as cancelled
        if (chromeLoginPending) {
            // Uses the same three-way exit as the close button, including the "cancel" error sent
            // to a caller callback.
            if (loginCallback != null) {
                FragmentUtils.popTopFragment(FragTidalLogin.this);
                loginCallback.onError(new Exception("cancel"));
            } else if (MediaInfoHolder.ready && MediaInfoHolder.host != null) {
                MediaInfoHolder.host.removeFragment(FragTidalLogin.this);
            } else {
                FragmentUtils.popTopFragment(FragTidalLogin.this);
            }
        }
    }

    private final LoginCallback loginListener = new LoginCallback() {
        @Override
        public void onCancel() {
            // Only logged. No navigation happens here, so a cancel in either login mode leaves the
            // page open.
            LogUtils.debug("LPMSAlbeRia", "LPMSTidal login callback onCancel");
        }

        @Override
        public void onError(Exception e) {
            LogUtils.debug("LPMSAlbeRia", "LPMSTidal login callback e:" + e);
        }

        @Override
        public void onSuccess(String mAccessToken) {
            LogUtils.debug("LPMSAlbeRia", "LPMSTidal login callback success");
            // Clearing the flag before the token login stops the next onResume from closing the
            // page as cancelled.
            chromeLoginPending = false;
            loginWithToken(mAccessToken);
        }
    };

    private void loginWithToken(String mAccessToken) {
        // With no host, the token is not used and no loading view is shown.
        if (MediaInfoHolder.host != null) {
            showLoadingView();
            MediaInfoHolder.host.loginAccount(AppConfig.getInstance().getAccount(), mAccessToken,
                    new LoginResultCallback() {
                        @Override
                        public void onError(Exception e) {
                            e.printStackTrace();
                            // Both outcomes are posted to the main thread because the callback
                            // thread is not fixed here.
                            mainHandler.post(() -> handleError());
                        }

                        private void handleError() {
                            dismissLoadingView();
                            DebugLog.toast(FragTidalLogin.this.getContext(), MediaInfoHolder.getResourceString(R.string.loginFailed));
                            // After a failure in WebView mode the login page is loaded again so
                            // the user can retry. In browser mode only the toast is shown.
                            if (!AppConfig.getInstance().isChromeSupported()) {
                                webView.loadUrl(loginUrl);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            mainHandler.post(() -> handleSuccess());
                        }

                        private void handleSuccess() {
                            dismissLoadingView();
                            // With a caller callback the page pops and reports success. Otherwise
                            // it is swapped for FragTidalIndex with the arguments shown.
                            if (loginCallback != null) {
                                FragmentUtils.popTopFragment(FragTidalLogin.this);
                                loginCallback.onSuccess();
                            } else {
                                FragmentUtils.popAndReplaceFragment(FragTidalLogin.this, new FragTidalIndex(), true, 1);
                            }
                        }
                    });
        }

    }
}
