/*
 * Runs an OAuth authorize page in a WebView and, once the redirect carries an authorization code,
 * hands that code to the token-request screen. onCreateView inflates and wires the view, the first
 * onResume calls startLogin, and startLogin shows the loading overlay and posts message 1 to the
 * handler. The handler either routes to the failure screen when no profile was supplied or builds
 * the authorize URL and loads it. LoginWebViewClient toggles the overlay as pages load and calls
 * proceedWithCode when it sees a "code" query parameter; dataInfo must be set before the first
 * resume, or nothing is loaded.
 */
package com.galsaza.view.pagesmsccontent.baiduvoice.view;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lang.TextViewHelper;
import app.lang.ThemeUtils;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosDataInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosProfileInfo;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Set;

import logging.Logger;

public class FragDuerosLogin extends FragDuerosBase {
    TextView titleView;
    Button backButton;

    private WebView webView = null;
    private RelativeLayout loadingLayout = null;
    private ImageView loadingIcon = null;
    private TextView loadingText = null;

    WebSettings webSettings = null;

    /**
     * Supplies the device, the fromAddr routing value and the frameId container used by every
     * navigation here; startLogin does nothing while this or its deviceItem is null.
     */
    private DuerosDataInfo dataInfo = null;
    DuerosProfileInfo profileInfo = null;
    /**
     * Created lazily by proceedWithCode only to carry the received code to the next screen.
     */
    DuerosLoginInfo loginInfo = null;

    @Override
    public void initView() {
        webView = cview.findViewById(R.id.id_webView);
        loadingLayout = cview.findViewById(R.id.vlayout);
        loadingIcon = cview.findViewById(R.id.iv_loading);
        loadingText = cview.findViewById(R.id.txt_loading);
        titleView = cview.findViewById(R.id.vtitle);
        backButton = cview.findViewById(R.id.vback);

        loadingText.setText(ThemeUtils.getLocalizedText("adddevice_Please_wait"));

        // The icon's background must be an AnimationDrawable or this cast throws;
        // setOneShot(false) makes it loop until the overlay is hidden.
        AnimationDrawable anim = (AnimationDrawable)loadingIcon.getBackground();
        anim.setOneShot(false);
        anim.start();
        // Trace: startLogin sets loadingShown, so the first onPageStarted sets hideLoadingOnFinish
        // and onPageFinished hides the overlay; a page that starts before startLogin shows the
        // overlay but leaves it up after finishing.
        hideLoadingOnFinish = false;
        loadingShown = false;

        initPageView(cview);

        backButton.setVisibility(View.VISIBLE);
        if (titleView != null) {
            TextViewHelper.setText(titleView, ThemeUtils.getLocalizedText("dueros_login"), 0);
        }

        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        CookieSyncManager.createInstance(getContext());
        // Each login screen starts with all WebView cookies removed, so the authorize page does
        // not see an earlier signed-in session.
        CookieManager.getInstance().removeAllCookie();
        webView.requestFocus();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Without this client the code redirect would not be intercepted and would load like any
        // other page.
        webView.setWebViewClient(new LoginWebViewClient());
    }

    @Override
    public void initUtils() {

    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back does nothing while detached or before setDataInfo has been called.
                if (getActivity() == null || dataInfo == null) {
                    return;
                }

                // fromAddr 1 returns to the previous back-stack entry; any other value replaces
                // the frame with the ready-info screen.
                if (dataInfo.fromAddr == 1) {
                    getActivity().getSupportFragmentManager().popBackStack();
                } else {
                    FragDuerosReadyInfo f = new FragDuerosReadyInfo();
                    f.setDataInfo(dataInfo);
                    FragmentNavigator.replaceFragment(getActivity(), dataInfo.frameId, f, false);
                }
            }
        });
    }

    @Override
    public void setDataInfo(DuerosDataInfo info) {
        dataInfo = info;
    }

    @Override
    public void setProfileInfo(DuerosProfileInfo info) {
        profileInfo = info;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cview = inflater.inflate(R.layout.frag_dueros_login, container, false);
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    /**
     * Keeps the login load to the first resume, so returning from the background does not reload
     * the authorize page.
     */
    private boolean firstResume = true;

    @Override
    public void onResume() {
        super.onResume();

        if (firstResume) {
            startLogin();
            firstResume = false;
        }
    }

    private synchronized void startLogin() {
        if (dataInfo == null || dataInfo.deviceItem == null) {
            return;
        }

        loadingShown = true;
        setLoadingVisible(true);

        // The URL is built and loaded in a later handler turn, after the overlay has been made
        // visible.
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int id = msg.what;
            if (id == 1) {
                // With no profile the failure screen gets null profile and login info; fromAddr 1
                // requires the host to be LinkDeviceAddActivity, 0 and 2 replace the frame, and
                // any other value navigates nowhere.
                if (profileInfo == null) {
                    FragDuerosLoginFailed f = new FragDuerosLoginFailed();
                    f.setDataInfo(dataInfo);
                    f.setProfileInfo(null);
                    f.setLogininfo(null);
                    if (dataInfo.fromAddr == 1) {
                        ((LinkDeviceAddActivity) getActivity()).showFragment(f, true);
                    } else if (dataInfo.fromAddr == 2) {
                        FragmentNavigator.replaceFragment(getActivity(), dataInfo.frameId, f, false);
                    } else if (dataInfo.fromAddr == 0) {
                        FragmentNavigator.replaceFragment(getActivity(), dataInfo.frameId, f, false);
                    }
                    return;
                }

                // Example: client_id "abc" gives oauthBase +
                // "/oauth/2.0/authorize?client_id=abc&display=mobile&scope=basic&response_type=code&redirect_uri="
                // followed by profileInfo.url with %-escapes decoded, so "%2F" becomes "/".
                StringBuffer loginUrl = new StringBuffer();
                loginUrl.append(app.zalmeno.DuerosLogin.oauthBase + "/oauth/2.0/authorize?client_id=");
                loginUrl.append(profileInfo.client_id);
                loginUrl.append("&display=mobile&scope=basic&response_type=code&redirect_uri=");
                try {
                    loginUrl.append(URLDecoder.decode(profileInfo.url, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // If decoding throws, the redirect_uri value is left empty and the URL is
                    // still loaded.
                    e.printStackTrace();
                }

                Logger.e("MUZO-UI", "Dueros Login url:  " + loginUrl.toString());
                webView.loadUrl(loginUrl.toString());
            }
        }
    };

    /**
     * Shared between startLogin and LoginWebViewClient to decide whether a finished page may hide
     * the overlay.
     */
    public boolean hideLoadingOnFinish = false;
    public boolean loadingShown = false;

    final class LoginWebViewClient extends WebViewClient {

        boolean initialized = false;
        String queryKey = "code";

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only the part before the first "?" is logged, so the code value stays out of the
            // log.
            Logger.e("DUEROS_TAG", "shouldOverrideUrlLoading url: " + url.split("\\?", 2)[0]);
            // Intercept the OAuth redirect that carries the authorization code
            if (url.contains("?" + queryKey + "=")) {
                Uri uri = Uri.parse(url);
                Set<String> names = uri.getQueryParameterNames();
                for (String key: names) {
                    if (key.equals(queryKey)) {
                        String value = uri.getQueryParameter(queryKey);
                        proceedWithCode(value);
                        return true;
                    }
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (!loadingShown) {
                loadingShown = true;
                setLoadingVisible(true);
            } else {
                hideLoadingOnFinish = true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (hideLoadingOnFinish) {
                setLoadingVisible(false);
            }
        }

        // THIS IS CALLED ON WEB ERROR
        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.e("MUZO-UI", "Dueros onReceivedError:");
            // An error hides the overlay but leaves the user on this page.
            setLoadingVisible(false);
        }
    }

    /**
     * Reuses an existing loginInfo and overwrites only its code; routing by fromAddr follows the
     * same three cases as the missing-profile branch.
     */
    private void proceedWithCode(String code) {
        Logger.e("DUEROS_TAG", "FragDuerosLogin setCode code received");
        if (loginInfo == null) {
            loginInfo = new DuerosLoginInfo();
        }
        loginInfo.code = code;
        FragDuerosLoginRequest f = new FragDuerosLoginRequest();
        f.setDataInfo(dataInfo);
        f.setProfileInfo(profileInfo);
        f.setLogininfo(loginInfo);

        if (dataInfo.fromAddr == 1) {
            ((LinkDeviceAddActivity) getActivity()).showFragment(f, true);
        } else if (dataInfo.fromAddr == 2) {
            FragmentNavigator.replaceFragment(getActivity(), dataInfo.frameId, f, false);
        } else if (dataInfo.fromAddr == 0) {
            FragmentNavigator.replaceFragment(getActivity(), dataInfo.frameId, f, false);
        }
    }

    private void setLoadingVisible(boolean vis) {
        // GONE rather than INVISIBLE, so the overlay also gives up its layout space.
        loadingLayout.setVisibility(vis ? View.VISIBLE : View.GONE);
    }
}
