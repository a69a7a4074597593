/*
 * Shows an Amazon-hosted Alexa setup splash page in a WebView and acts on the choice the page
 * reports through a JavaScript interface named AlexaSplashScreen. setUpAlexa either starts the LWA
 * login for a device whose lwa_support is 1 or opens AlexaSignInFragment with the same profile,
 * and skipAlexa calls navigateToNext. onBackRequested picks how to leave from the hosting
 * activity's type. setProfileInfo must run before the view is created, since onCreateView loads
 * the page once and loadSplashScreen loads nothing when profileInfo is null.
 */
package com.zentalia.alexa;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.settings.ThemeColors;

import com.skin.font.LPFontUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq.FabriqDevSettingActivity;

import callback.LwaLoginCallback;

import app.lang.ThemeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Timer;
import java.util.TimerTask;

import lwa.LwaServiceManager;

import logging.Logger;

public class AlexaSplashFragment extends BaseAlexaFragment {
    private RelativeLayout loadingLayout = null;
    private ImageView loadingImage = null;
    private TextView loadingText = null;
    private WebView webView;
    private View headerView;
    private Button prevButton;
    private Button nextButton;

    private AlexaProfileInfo profileInfo;
    /**
     * Set when the WebView navigates to one particular setup URL; a later HTTP error then triggers
     * onBackRequested.
     */
    private boolean skipRequested = false;


    /**
     * Leaves according to the hosting activity: MusicContentPagersActivity sends a placeholder
     * broadcast and returns to the device list, FabriqDevSettingActivity and LinkDeviceAddActivity
     * finish, and AlexaActivity moves on with navigateToNext. Any other activity, or none, does
     * nothing.
     */
    private void onBackRequested(){
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof MusicContentPagersActivity) {
            MenuSlideManager.getInstance().sendPlaceholderBroadcast();
            ((MusicContentPagersActivity) getActivity()).returnToDeviceList(true);
        } else if (getActivity() instanceof FabriqDevSettingActivity || getActivity() instanceof LinkDeviceAddActivity) {
            getActivity().finish();
        } else if (getActivity() instanceof AlexaActivity) {
            navigateToNext();
        }
    }

    /**
     * Appends client_id, then a percent-encoded scope_data embedding info.name as product ID and
     * info.dsn as serial number; these values are inserted as they are, without further encoding.
     */
    private String buildSplashUrl(AlexaProfileInfo info){
        StringBuilder build = new StringBuilder();
        build.append("https://alexa-voice-service-setup.amazon.com/splash-screen?");
        build.append("client_id=").append(info.client_id);
        build.append("&");
        build.append("scope_data=%7B%22alexa:all%22:%7B%22productID%22%3A%22").append(info.name).append("%22,%22productInstanceAttributes%22%3A%7B%22deviceSerialNumber%22%3A%22").append(info.dsn).append("%22%7D%7D%7D");

        return build.toString();
    }



    private void onPrevClick(View view) {
        onBackRequested();
    }


    /**
     * Casts the activity to AlexaActivity, so it must only be called while that activity hosts the
     * fragment, as handleSetUpAlexa checks.
     */
    private void reportSunriseAlarm(){
        DeviceItem deviceItem = ((AlexaActivity)getActivity()).getDevice();
        LwaServiceManager.getInstance(WAApplication.sInstance.getApplicationContext()).login(deviceItem, "Sunrise_Alarm_Clock_BETA", new LwaLoginCallback() {
        });
    }

    /**
     * Opens the sign-in page with the same profile, which that page uses to build its
     * authorization URL.
     */
    private void openSignIn(AlexaProfileInfo info){
        AlexaSignInFragment fragment = new AlexaSignInFragment();
        fragment.setProfileInfo(info);
        showFragment(fragment, true);
    }



    /**
     * The clients and the JavaScript bridge are set before the profile checks, so they are in
     * place even when no URL is loaded.
     */
    @SuppressLint("JavascriptInterface")
    private void loadSplashScreen() {
        if (webView == null) {
            return;
        }
        loadingText.setText(ThemeUtils.getLocalizedText("content_Please_wait"));

        loadingText.setTextColor(ThemeColors.whitePlain);
        // The loading image's background must be an AnimationDrawable; it is set to loop rather
        // than play once.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getBackground();
        animationDrawable.setOneShot(false);
        animationDrawable.start();

        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes JsBridge to page scripts as AlexaSplashScreen; only its two @JavascriptInterface
        // methods are callable from the page.
        webView.addJavascriptInterface(new JsBridge(getActivity()), "AlexaSplashScreen");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At full progress the loading layout is hidden after a 500 ms delay on a Timer
                // thread, so the hide is posted back to the UI thread and skipped if the fragment
                // has no activity by then.
                if (newProgress == 100) {
                    // Hide the loading layout shortly after the page has fully loaded
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingLayout.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }
                    }, 500);
                } else {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });


        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

                if(!TextUtils.isEmpty(url)){
                    // The header, hidden in onCreateView, is shown once a resource from the
                    // winback screen loads, making its back button reachable there.
                    if(url.contains("https://alexa-voice-service-setup.amazon.com/winback-screen-mobile")){
                        headerView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Any load error also shows the header so the back button can be used.
                headerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Logger.log("AMAZON-ALEXA" , "onReceivedHttpError " + errorResponse);
                // Only after the navigation flagged in shouldOverrideUrlLoading does an HTTP error
                // leave the page.
                if (skipRequested) {
                    onBackRequested();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request != null) {
                    try {
                        Logger.e("AMAZON-ALEXA", "shouldOverrideUrlLoading " + URLDecoder.decode(request.getUrl().toString(), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Remember that this URL was requested; a later HTTP error then leaves the page
                    if (TextUtils.equals(request.getUrl().toString(), "https://alexa-voice-service-setup.amazon.com/null")) {
                        skipRequested = true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        // Without a profile the WebView stays configured but empty; a missing client_id or
        // client_secert leaves through onBackRequested instead.
        final AlexaProfileInfo info = profileInfo;

        if(info == null){
            return;
        }
        if (TextUtils.isEmpty(info.client_id)
                || TextUtils.isEmpty(info.client_secert)) {
            onBackRequested();
            return;
        }

        String alexaSplashScreenUrl = buildSplashUrl(info);
        try {
            Logger.e("AMAZON-ALEXA", "AlexaSplashFragment alexaSplashScreenUrl: " + URLDecoder.decode(alexaSplashScreenUrl, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        webView.loadUrl(alexaSplashScreenUrl);
    }


    private void updateFragment() {
        setPageBackground(rootView);
    }

    public void setProfileInfo(AlexaProfileInfo profileInfo) {
        this.profileInfo = profileInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is built and the splash page loaded only on the first call; the background
        // is reapplied on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_amazon_login, null);
            headerView = rootView.findViewById(R.id.id_header);
            // Hidden until an error or the winback screen shows it.
            headerView.setVisibility(View.GONE);
            loadingLayout = (RelativeLayout) rootView.findViewById(R.id.vlayout);
            loadingImage = (ImageView) rootView.findViewById(R.id.iv_loading);
            loadingText = (TextView) rootView.findViewById(R.id.txt_loading);
            prevButton = (Button) rootView.findViewById(R.id.veasy_link_prev);
            nextButton = (Button) rootView.findViewById(R.id.veasy_link_next);
            webView = (WebView) rootView.findViewById(R.id.id_webView);

            LPFontUtils.getInstance().applyFont(loadingText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
            if (nextButton != null) {
                nextButton.setVisibility(View.INVISIBLE);
            }
            if (prevButton != null) {
                prevButton.setOnClickListener(view -> onPrevClick(view));
            }
            loadSplashScreen();
        }
        updateFragment();
        return rootView;
    }

    /**
     * Object handed to the WebView; page calls arrive on a WebView background thread, so each
     * handler moves its navigation to the UI thread.
     */
    public class JsBridge {
        Context context;

        JsBridge(Context context) {
            this.context = context;
        }

        /**
         * Acts only when hosted by AlexaActivity with a profile; a profile lacking name,
         * client_id, client_secert or url shows a timeout toast instead.
         */
        private void handleSetUpAlexa() {
            if(getActivity() == null || !(getActivity() instanceof AlexaActivity)){
                return;
            }
            final AlexaProfileInfo info = profileInfo;
            if(info == null){
                return;
            }
            if (TextUtils.isEmpty(info.name)
                    || TextUtils.isEmpty(info.client_id)
                    || TextUtils.isEmpty(info.client_secert)
                    || TextUtils.isEmpty(info.url)) {
                Toast.makeText(getActivity(), ThemeUtils.getLocalizedText("alexa_Time_out__please_retry"), Toast.LENGTH_SHORT).show();
                return;
            }
            showLoadingView();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DeviceItem deviceItem = ((AlexaActivity)getActivity()).getDevice();
                    // A device whose devStatus.lwa_support is 1 goes through the LWA login; a null
                    // device or any other value falls back to the web sign-in page.
                    if (deviceItem != null && deviceItem.devStatus.lwa_support == 1) {
                        reportSunriseAlarm();
                    } else {
                        openSignIn(info);
                    }
                }
            });
        }

        /// 跳过Alexa
        private void handleSkipAlexa() {
            final android.app.Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            // The next step is taken on the UI thread; a detached fragment ignores the call.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    navigateToNext();
                }
            });
        }


        /**
         * Called by the page script; the payload argument is not read here or in skipAlexa.
         */
        @JavascriptInterface
        public void setUpAlexa(String payload) {
            handleSetUpAlexa();
        }

        @JavascriptInterface
        public void skipAlexa(String payload) {
            handleSkipAlexa();
        }
    }
}
