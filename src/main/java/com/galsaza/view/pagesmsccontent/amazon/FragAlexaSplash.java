/*
 * Shows the Alexa splash web page for a device and lets that page's JavaScript drive the next
 * step. setProfileInfo and setDataInfo are expected before the first onCreateView. initView loads
 * nothing without a profile, and it closes the page when the client id or secret is empty. The
 * page calls AlexaJsBridge, registered as "AlexaSplashScreen". setUpAlexa starts either an LWA
 * login through LwaServiceManager or a FragAmazonAlexaLogin fragment, and skipAlexa moves on
 * according to the Ezlink flag and host activity. WebView callbacks show or dismiss the loading
 * view by progress. They also use nullRedirectSeen to close the page on an HTTP error that follows
 * the ".../null" address.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import app.ui.UiUtils;

import com.zentalia.alexa.AlexaActivity;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectSwitchNetwork_Android_O;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq.FabriqDevSettingActivity;
import auth.LwaLoginCallback;
import lwa.LwaServiceManager;
import logging.Logger;
import adapt.AdaptRootHost;
import ui.ViewUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Timer;
import java.util.TimerTask;

public class FragAlexaSplash extends FragAmazonBase implements AdaptRootHost {

    private AlexaProfileInfo profileInfo;
    private WebView webView;
    View headerView;
    Button prevButton;
    Button nextButton;

    /**
     * Used by startAlexaSetup, startLogin and startFeatureSetup for the device item and the frame
     * that hosts the next fragment.
     */
    DataInfo dataInfo = null;
    private boolean fromEzlink = false;
    View rootView = null;
    private RelativeLayout loadingLayout = null;
    private ImageView loadingImage = null;
    private TextView loadingText = null;
    // set once the page requests the ".../null" address; a later HTTP error then closes the page
    private boolean nullRedirectSeen = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything is built and the URL loaded only on the first call; later calls return the
        // same tree without reloading the page.
        if (rootView == null) {
            rootView = inflater.inflate(TabletUtils.isTablet() ? R.layout.frag_amazon_login_tablet : R.layout.frag_amazon_login, null);
            initView();
            bindSlots();
            initUtils();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void bindSlots() {

        if (prevButton != null) {
            prevButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePage();
                }
            });
        }

    }

    @Override
    public View getAdaptRootView() {
        // Returns null before the first onCreateView, since rootView is only set there.
        return rootView != null ? rootView.findViewById(R.id.contentContainer) : null;
    }

    @Override
    public void initUtils() {
        ViewUtils.applyRootStyle(rootView, true);
        updateTheme();
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void initView() {
        headerView = rootView.findViewById(R.id.id_header);
        // The header stays hidden until the winback screen loads or a load error occurs, as
        // handled in the WebViewClient below.
        headerView.setVisibility(View.GONE);

        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.vlayout);
        loadingImage = (ImageView) rootView.findViewById(R.id.iv_loading);
        loadingText = (TextView) rootView.findViewById(R.id.txt_loading);
        prevButton = rootView.findViewById(R.id.veasy_link_prev);
        nextButton = rootView.findViewById(R.id.veasy_link_next);

        // Next is hidden because moving forward happens through the page's JavaScript calls, not
        // this button.
        if (nextButton != null) {
            nextButton.setVisibility(View.INVISIBLE);
        }
        loadingText.setText(ThemeUtils.getLocalizedText("content_Please_wait"));
        loadingText.setTextColor(ThemeColors.whitePlain);

        // The loading image's background must be an AnimationDrawable or this cast fails;
        // setOneShot(false) makes it loop until the view is dismissed.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getBackground();
        animationDrawable.setOneShot(false);
        animationDrawable.start();

        webView = (WebView) rootView.findViewById(R.id.id_webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        AlexaJsBridge alexaJsBridge = new AlexaJsBridge(getActivity());
        // The page reaches the bridge as the JavaScript object AlexaSplashScreen; only its
        // @JavascriptInterface methods are callable from the page.
        webView.addJavascriptInterface(alexaJsBridge, "AlexaSplashScreen");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
                // onLoadResource fires for every resource, so any resource URL containing the
                // winback path reveals the header.
                if (!TextUtils.isEmpty(s) && s.contains("https://alexa-voice-service-setup.amazon.com/winback-screen-mobile"))
                    headerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                Logger.debug("AMAZON-ALEXA", "onPageFinished");
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                Logger.debug("AMAZON-ALEXA", "onPageStarted");
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                headerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Logger.debug("AMAZON-ALEXA", "onReceivedHttpError " + errorResponse);
                // HTTP errors before the ".../null" request are only logged; once that request has
                // been seen, the next HTTP error closes the page.
                if (nullRedirectSeen) {
                    closePage();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                Logger.debug("AMAZON-ALEXA", "onReceivedSslError " + error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                if (request != null) {
                    try {
                        Logger.info("AMAZON-ALEXA", "shouldOverrideUrlLoading " + URLDecoder.decode(request.getUrl().toString(), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Exact match on the full URL string, so a query string or a trailing slash
                    // would not set the flag.
                    if (TextUtils.equals(request.getUrl().toString(), "https://alexa-voice-service-setup.amazon.com/null")) {
                        nullRedirectSeen = true;
                    }
                }

                // The base WebViewClient returns false, so the WebView still loads every URL
                // itself; this method only logs and records.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                try {
                    Logger.info("AMAZON-ALEXA", "onReceivedError " + errorCode + description + URLDecoder.decode(failingUrl, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                Log.i("AMAZON-ALEXA123", "onProgressChanged: " + newProgress);
                // At 100 the loading view is dismissed about 500 ms later. The Timer runs its task
                // off the UI thread, so the task posts to the UI thread and cancels the timer to
                // end its thread. Any lower value, for example 10 or 60 when a new page starts,
                // shows the loading view again.
                if (newProgress == 100) {
                    final Timer timer = new Timer();
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            if (getActivity() != null)
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingView();
                                    }
                                });
                        }
                    };
                    timer.schedule(timerTask, 500L);

                } else {
                    showLoadingView();
                }
                super.onProgressChanged(webView, newProgress);
            }

        });


        // Without a profile no URL is loaded, so setProfileInfo has to come before the first
        // onCreateView.
        if (profileInfo == null)
            return;
        // client_secert is required here even though buildSplashUrl does not put it into the URL.
        if (TextUtils.isEmpty(profileInfo.client_id)
                || TextUtils.isEmpty(profileInfo.client_secert)) {
            closePage();
            return;
        }

        // For example, name "X" and dsn "1" give a scope_data that decodes to
        // {"alexa:all":{"productID":"X","productInstanceAttributes":{"deviceSerialNumber":"1"}}}.
        String splashUrl = buildSplashUrl(profileInfo);

        webView.loadUrl(splashUrl);
        try {
            // Logs the decoded address just requested; loadUrl returns before the page has loaded.
            Logger.info("AMAZON-ALEXA", "onPageFinished " + URLDecoder.decode(splashUrl, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    private void closePage() {

        if (getActivity() == null) {
            return;
        }

        // Which close action runs depends on the host. LinkDeviceAddActivity,
        // FabriqDevSettingActivity and AlexaActivity are finished, while
        // MusicContentPagersActivity gets a broadcast and a switch to its left tab. Any other host
        // is left as it is.
        if (getActivity() instanceof LinkDeviceAddActivity) {
            getActivity().finish();
        } else if (getActivity() instanceof MusicContentPagersActivity) {
            MenuSlideManager.getInstance().sendPlaceholderBroadcast();

            ((MusicContentPagersActivity) getActivity()).onLeftTabSelected(true);
        } else if (getActivity() instanceof FabriqDevSettingActivity) {
            getActivity().finish();
        } else if (getActivity() instanceof AlexaActivity) {
            getActivity().finish();
        }

    }

    public boolean isFromEzlink() {
        return fromEzlink;
    }

    public void setFromEzlink(boolean fromEzlink) {
        this.fromEzlink = fromEzlink;
    }


    /**
     * Methods invoked from JavaScript run on a WebView thread rather than the UI thread, which is
     * why the work they start is posted with runOnUiThread.
     */
    public class AlexaJsBridge {

        Context context;

        AlexaJsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void setUpAlexa(String code) {
            startAlexaSetup();
        }

        @JavascriptInterface
        public void skipAlexa(String code) {
            leaveSplash();
        }

        private void leaveSplash() {
            skipToNextScreen();
        }

        private void startAlexaSetup() {
            // Copied to a local so the Runnable below captures this profile, not the field.
            AlexaProfileInfo info = profileInfo;
            if (info == null) {
                return;
            }

            // All four profile fields must be non-empty, otherwise the user sees a timeout toast
            // and nothing else happens.
            if (TextUtils.isEmpty(info.name)
                    || TextUtils.isEmpty(info.client_id)
                    || TextUtils.isEmpty(info.client_secert)
                    || TextUtils.isEmpty(info.url)) {
                Toast.makeText(getActivity(), ThemeUtils.getLocalizedText("alexa_Time_out__please_retry"), Toast.LENGTH_SHORT).show();
                return;
            }

            // When UiUtils.isRapidClick(1500L) returns true, this setup request is dropped.
            if (UiUtils.isRapidClick(1500L)) {
                return;
            }

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A device reporting lwa_support of 1 logs in through LwaServiceManager
                    // directly; every other case, including a null device item, opens the login
                    // fragment.
                    if (dataInfo.deviceItem != null && dataInfo.deviceItem.devStatus.lwa_support == 1) {
                        startFeatureSetup();
                    } else {
                        startLogin(info);
                    }
                }
            });

        }
    }

    /**
     * Not an override, so the host has to forward key events here. Only the back key in
     * LinkDeviceAddActivity has an effect, and it finishes that activity.
     */
    public void handleKeyDown(int keyCode, KeyEvent event) {
        Logger.info("AMAZON-ALEXA", "onKeyDown ");
        if (getActivity() == null) {
            return;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getActivity() instanceof LinkDeviceAddActivity) {
                getActivity().finish();
            }
        }
    }

    /**
     * Must be set before onCreateView, since initView reads it once to build and load the splash
     * URL.
     */
    public void setProfileInfo(AlexaProfileInfo info) {
        this.profileInfo = info;
    }

    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    /**
     * client_id, name and dsn are joined into the URL as they are, without encoding, inside a
     * percent-encoded JSON scope_data parameter.
     */
    private static String buildSplashUrl(AlexaProfileInfo info) {
        return "https://alexa-voice-service-setup.amazon.com/"
                + "splash-screen?client_id="
                + info.client_id
                + "&scope_data=%7B%22alexa:all%22:%7B%22productID%22%3A%22"
                + info.name
                + "%22,%22productInstanceAttributes%22%3A%7B%22deviceSerialNumber%22%3A%22"
                + info.dsn + "%22%7D%7D%7D";
    }

    private void startLogin(AlexaProfileInfo info) {
        FragAmazonAlexaLogin login = new FragAmazonAlexaLogin();
        login.setProfileInfo(info);
        login.setDataInfo(dataInfo);
        login.setFromEzlink(isFromEzlink());
        FragmentNavigator.addFragment(getActivity(), dataInfo.frameId, login, true);

    }

    private void startFeatureSetup() {
        // The callback overrides nothing, so login results get only LwaLoginCallback's default
        // behaviour.
        LwaLoginCallback loginResultHandler = new LwaLoginCallback() {
        };
        LwaServiceManager lwaServiceManager = LwaServiceManager.getInstance(WAApplication.sInstance.getApplicationContext());
        lwaServiceManager.login(dataInfo.deviceItem,
                "Sunrise_Alarm_Clock_BETA",
                loginResultHandler);
    }

    private void skipToNextScreen() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // In the Ezlink flow only a LinkDeviceAddActivity host acts: it finishes when the
                // app is offline and otherwise shows the network switch fragment. Outside Ezlink,
                // MusicContentPagersActivity switches to its left tab and any other host finishes.
                if (isFromEzlink()) {
                    if (getActivity() instanceof LinkDeviceAddActivity) {
                        if (WAApplication.sInstance.isOffline) {
                            getActivity().finish();
                        } else {
                            FragDirectSwitchNetwork_Android_O frag = new FragDirectSwitchNetwork_Android_O();
                            ((LinkDeviceAddActivity) getActivity()).showFragment(frag, false);
                        }
                    }
                } else {
                    if (getActivity() instanceof MusicContentPagersActivity) {
                        ((MusicContentPagersActivity) getActivity()).onLeftTabSelected(true);
                    } else {
                        getActivity().finish();
                    }
                }

            }
        });

    }

    private void updateTheme() {

    }


}
