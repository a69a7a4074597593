/*
 * Runs Amazon sign-in for an Alexa skill inside a WebView and passes the resulting authorization
 * code on to the token step. On first resume, startLogin posts a message. Its handler builds the
 * sign-in URL from the skill's first auth entry and loads it. AmazonWebViewClient watches
 * redirects: a code goes to onAuthCodeReceived, which opens FragIOTAmazonToken, and a denial pops
 * this fragment. The loginStarted and pageLoadFinished flags, shared by startLogin and the client,
 * decide when the loading overlay is hidden. setSkillInfo and setDataInfo must be called before
 * the fragment is shown, because initView and startLogin read them.
 */
package com.galsaza.view.iotaccountcontrol.autoenable;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.alexa.AlexaManager;
import app.lang.ThemeUtils;

import com.galsaza.model.amazon.AmazonLoginInfo;
import com.galsaza.triangle.R;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import logging.Logger;

public class FragIOTAmazonLogin extends FragIOTAccountLoginBase {

    private View rootView = null;
    private WebView webView = null;
    WebSettings webSettings = null;
    private RelativeLayout loadingLayout = null;
    private ImageView loadingImage = null;
    private TextView loadingText = null;
    TextView refreshView;
    private View headerView;

    /**
     * skillInfo supplies the header title, client id and redirect URI. dataInfo only gates
     * startLogin through its deviceItem, and it is forwarded unchanged to the token step.
     */
    LPIoTSkillInfo skillInfo = null;
    DataInfo dataInfo = null;

    /**
     * A Handler made with no looper argument binds to the looper of the thread that constructs the
     * fragment. Only message 1, which is sent by startLogin, is handled. If either guard returns,
     * nothing is loaded, and the overlay that startLogin showed stays on screen.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1) {
                if (skillInfo == null) {
                    Logger.e("AMAZON-ALEXA","FragIOTAmazonLogin skillInfo is null");
                    return;
                }

                if (skillInfo.skillAuth == null || skillInfo.skillAuth.size() == 0) {
                    Logger.e("AMAZON-ALEXA","FragIOTAmazonLogin skillAuth is empty");
                    return;
                }

                // get the url for loading
                String strUrl = AlexaManager.signInBase + ThemeUtils.getLocalizedText("http_iot_amazon_get_autocode_url");
                // The localized template takes the first auth entry's clientId and then its
                // linkRedirectUri as its two format arguments, in that order. Other skillAuth
                // entries are ignored.
                String requestURI = String.format(strUrl, skillInfo.skillAuth.get(0).clientId, skillInfo.skillAuth.get(0).linkRedirectUri);
                try {
                    // The whole formatted URL is URL-decoded, escapes included. If decoding
                    // throws, the undecoded string is loaded instead.
                    requestURI = URLDecoder.decode(requestURI, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Logger.e("AMAZON-ALEXA","FragIOTAmazonLogin requestURI = " + requestURI);
                webView.loadUrl(requestURI);
            }
        }
    };

    /**
     * Makes onResume start the login only for the first resume of this instance.
     */
    private boolean firstResume = true;
    /**
     * Trace: startLogin sets loginStarted, so the next onPageStarted sets pageLoadFinished, and
     * the following onPageFinished hides the overlay. If a page starts while loginStarted is
     * false, that start only sets loginStarted, so hiding waits until a second page start.
     */
    public boolean pageLoadFinished = false;
    public boolean loginStarted = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_amazon_login, null);
            initView();
            bindSlots();
            initUtils();
            bindSlots4StepPrevNext(rootView);
        }
        return rootView;
    }

    private void updateTheme() {

    }

    public void initUtils() {
        applyHeaderStyle(rootView);

        updateTheme();
    }

    public void bindSlots() {
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLogin();
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    public void initView() {

        headerView = rootView.findViewById(R.id.id_header);
        webView = (WebView) rootView.findViewById(R.id.id_webView);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.vlayout);
        refreshView =  rootView.findViewById(R.id.tv_refresh);
        loadingImage = (ImageView) rootView.findViewById(R.id.iv_loading);
        loadingText = (TextView) rootView.findViewById(R.id.txt_loading);

        // The loading image's background must be an AnimationDrawable, or this cast throws.
        // setOneShot(false) makes the animation loop until the overlay is hidden.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getBackground();
        animationDrawable.setOneShot(false);
        animationDrawable.start();

        webSettings = webView.getSettings();
        // The sign-in page gets JavaScript and DOM storage, and both stay enabled for every page
        // loaded in this WebView.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true); //DOM storage API for localStorage and sessionStorage
        webView.requestFocus();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        webView.setWebViewClient(new AmazonWebViewClient());

        // Both flags start false so that the first page start follows the trace given at the field
        // declarations.
        pageLoadFinished = false;
        loginStarted = false;
        loadingText.setText(ThemeUtils.getLocalizedText("content_Please_wait"));

        showPrevViewInVisible(rootView, true);
        showNextViewInVisible(rootView, false);

        String title = "";
        // The header title is empty when skillInfo is null or its name is empty. Otherwise it is
        // the localized skill name.
        if (skillInfo != null && !TextUtils.isEmpty(skillInfo.skillName)) {
            title = ThemeUtils.getLocalizedText(skillInfo.skillName);
        }
        setHeaderTitle(rootView, title);
    }

    /**
     * This is used both on first resume and by the refresh link. Without a device in dataInfo it
     * returns before the flags or the overlay change, so no page is requested.
     */
    private void startLogin() {
        if (dataInfo == null || dataInfo.deviceItem == null) {
            return;
        }

        loginStarted = true;
        setLoadingVisible(true);

        Message message = new Message();
        message.what = 1;
        messageHandler.sendMessage(message);
    }

    /**
     * Builds a fresh AmazonLoginInfo that carries only the code, and hands it to the token step
     * together with the same skill and data objects this fragment received.
     */
    private void onAuthCodeReceived(String code) {
        Logger.e("IOT_SERVICE", "FragIOTAmazonLogin getCode received");
        AmazonLoginInfo loginInfo = new AmazonLoginInfo();
        loginInfo.code = code;

        FragIOTAmazonToken fragment = new FragIOTAmazonToken();
        fragment.setLoginInfo(loginInfo);
        fragment.setSkillInfo(skillInfo);
        fragment.setDataInfo(dataInfo);
        ((AccountLoginActivity) getActivity()).showFragment(fragment, true);
    }

    private void setLoadingVisible(boolean visible) {
        loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void popBackStack() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after startLogin, so coming back to this fragment later does not
        // reload the sign-in page.
        if (firstResume) {
            startLogin();
            firstResume = false;
        }
    }

    final class AmazonWebViewClient extends WebViewClient {

        /**
         * The three strings are matched against redirect URLs in shouldOverrideUrlLoading.
         * accessDeniedParam includes the leading ampersand, so the error must not be the first
         * query parameter.
         */
        String codeParam = "code";
        String scopeParam = "scope";
        String accessDeniedParam = "&error=access_denied";
        boolean redirectHandled = false;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.e("IOT_SERVICE", "FragIOTAmazonLogin onPageFinished");
            // pageLoadFinished is set only by a page start that comes after login has begun, so
            // earlier finish events leave the overlay up.
            if (pageLoadFinished) {
                setLoadingVisible(false);
            }
            Logger.e("IOT_SERVICE", "FragIOTAmazonLogin onPageFinished   " + url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.e("AMAZON-ALEXA","FragIOTAmazonLogin onPageStarted");
            // The refresh link is hidden at every page start and is shown again only by
            // onReceivedError.
            refreshView.setVisibility(View.GONE);
            super.onPageStarted(view, url, favicon);
            if (!loginStarted) {
                loginStarted = true;
                setLoadingVisible(true);
            }else {
                pageLoadFinished = true;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.e("IOT_SERVICE", "FragIOTAmazonLogin onReceivedError："+errorCode
                    +", description: " + description
                    +", failingUrl : " + failingUrl);
            // A load error hides the overlay and shows the refresh link, which calls startLogin to
            // build and load the sign-in URL again.
            setLoadingVisible(false);

            refreshView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only the part before the first '?' is logged, so the query string that carries the
            // code is kept out of the log.
            Logger.e("IOT_SERVICE", "FragIOTAmazonLogin shouldOverrideUrlLoading: "+url.split("\\?", 2)[0]);

            // The substring test only pre-filters: the loop still requires a query parameter named
            // exactly "code". If none is found, the URL falls through to default loading.
            // Returning true stops the WebView from loading the redirect URI itself.
            if (url.contains(codeParam+"=") && url.contains("&"+scopeParam+"=")) {
                Uri uri = Uri.parse(url);
                for (String componentName : uri.getQueryParameterNames()) {
                    if (componentName.equals(codeParam)) {
                        String authCode = uri.getQueryParameter(codeParam);
                        onAuthCodeReceived(authCode);
                        return true;
                    }
                }
            } else if (url.contains(accessDeniedParam)){
                // A denied sign-in drops this fragment from the back stack instead of showing the
                // error page.
                popBackStack();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        // Prev leaves this step by popping the fragment. Unlike the settings page, it does not
        // finish the activity.
        popBackStack();
    }

    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    public void setSkillInfo(LPIoTSkillInfo skillInfo) {
        this.skillInfo = skillInfo;
    }

}
