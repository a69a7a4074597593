/*
 * Shows the Amazon authorization page in a WebView, built from the AlexaProfileInfo given to
 * setProfileInfo, and turns the page's redirect into the next sign-in step. onCreateView inflates
 * and styles the views once and then calls loadAuthPage, so setProfileInfo must be called before
 * the view is created or no page loads. SignInWebViewClient checks each navigation: a URL with
 * code and scope parameters passes the code to onCodeReceived, which opens AlexaLoggingFragment,
 * and an access-denied error pops the back stack. loadAuthPage and the client share the
 * loadStarted and loadInProgress flags to decide when the loading view is dismissed.
 */
package com.zentalia.alexa;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.skin.font.LPFontUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.model.amazon.AmazonLoginInfo;
import com.galsaza.triangle.R;
import com.galsaza.utils.UserPhoneInfo;

import app.lang.ThemeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;
import java.util.Set;

import logging.Logger;

public class AlexaSignInFragment extends BaseAlexaFragment {
    private AlexaProfileInfo profileInfo;
    private WebView webView = null;

    private RelativeLayout loadingLayout;
    private ImageView loadingImage;
    private TextView loadingText;
    private Button prevButton;
    private Button nextButton;
    private TextView refreshText;
    private TextView titleView;
    private View headerView;

    /**
     * loadStarted turns true on the first page start seen while loadInProgress is already set, and
     * only onCreateView resets it, so from then on onPageFinished dismisses the loading view.
     * Trace: loadAuthPage sets loadInProgress, the first onPageStarted sets loadStarted, and
     * onPageFinished clears loadInProgress and dismisses.
     */
    public boolean loadStarted = false;
    public boolean loadInProgress = false;

    /**
     * Back button handler: with no country in the default locale, or a country not containing
     * "jp", it pops the back stack; for a country such as "JP" (lowercased to "jp") it replaces
     * the container with a new AlexaSplashFragment holding the same profileInfo.
     */
    private void onPrevClick(View v) {
        String country = Locale.getDefault().getCountry();
        if(TextUtils.isEmpty(country)){
            popFragmentBackStack();
            return;
        }
        if (country.toLowerCase().contains("jp")) {
            AlexaSplashFragment fragment = new AlexaSplashFragment();
            fragment.setProfileInfo(profileInfo);
            replaceFragmentInContainer(fragment, R.id.rl_alexa_container, true, "ZENTALIA_ALEXA_VIEW");
        } else {
            popFragmentBackStack();
        }
    }

    private void onUserCancel() {
        Logger.e("AMAZON-ALEXA", "AlexaSignInFragment userCancel");
        popFragmentBackStack();
    }


    /**
     * Without profileInfo the code is dropped, because the next fragment needs both the profile
     * and an AmazonLoginInfo carrying the code.
     */
    private void onCodeReceived(String code) {
        if(profileInfo == null){
            return;
        }
        Logger.e("AMAZON-ALEXA", "AlexaSignInFragment setCode code received");

        AmazonLoginInfo loginInfo = new AmazonLoginInfo();
        loginInfo.code = code;
        AlexaLoggingFragment fragment = new AlexaLoggingFragment();
        fragment.setProfileInfo(profileInfo);
        fragment.setLoginInfo(loginInfo);
        showFragment(fragment, true);
    }

    /**
     * Builds the authorization URL and starts loading it; does nothing until both the WebView
     * exists and profileInfo has been set.
     */
    private void loadAuthPage() {

        if (webView == null || profileInfo == null) {
            return;
        }
        loadInProgress = true;
        showLoadingView();

        // The loading image's background must be an AnimationDrawable or this cast throws; it is
        // set to loop rather than play once.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getBackground();
        animationDrawable.setOneShot(false);
        animationDrawable.start();
        // Get the settings of the WebView
        // We will enable some of this interface's features, namely Javascript,
        // Storage API, so the
        // amazon login page renders properly.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // We need JavaScript for the
        // web page to work
        webSettings.setDomStorageEnabled(true); // This allows the usage of
        // HTML5 LocalStorage API, so
        // the webpage can rememeber
        // things
        webView.requestFocus();

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading layout is hidden only at full progress; any lower value, such as a
                // new page's early progress, shows it again.
                if (newProgress == 100) {
                    loadingLayout.setVisibility(View.GONE);
                } else {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // We can setup our client (below) as well
        webView.setWebViewClient(new SignInWebViewClient());
        // And now we can start by loading the Login page into the webview.
        String baseUrl = UserPhoneInfo.isLanguageJapan() ? "https://apac.account.amazon.com" : "https://www.amazon.com";
        // URLDecoder turns '+' into a space, so with useProfileScope the scope becomes "profile
        // alexa:all"; without it the scope stays "alexa:all".
        String scopeValue = decodeParam("alexa:all");
        if(FeatureFlags.useProfileScope){
            scopeValue = decodeParam("profile+alexa:all");
        }
        // Query for the request: client_id from the profile, the scope chosen above, a
        // percent-encoded scope_data that embeds profileInfo.name as product ID and
        // profileInfo.dsn as serial number, response_type=code, and a redirect_uri appended next.
        String baseUrl2 = baseUrl +"/ap/oa?client_id=" + profileInfo.client_id + "&scope=" + scopeValue + "&scope_data=%7B%22alexa%3Aall%22%3A%7B%22productID%22%3A%22" + profileInfo.name + "%22,%22productInstanceAttributes%22%3A%7B%22deviceSerialNumber%22%3A%22" + profileInfo.dsn + "%22%7D%7D%7D&response_type=code" + "&redirect_uri=";
        // profileInfo.url is URL-decoded before it is appended as redirect_uri; if decoding
        // throws, the URL is loaded with an empty redirect_uri.
        try {
            // 处理返回的redirect_uri
            baseUrl2 = baseUrl2 + URLDecoder.decode(profileInfo.url, "UTF-8");
            Logger.e("AMAZON-ALEXA", "AlexaSignInFragment url: " + URLDecoder.decode(baseUrl2, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        webView.loadUrl(baseUrl2);
    }

    /**
     * Returns str decoded as UTF-8, or str unchanged if that charset is reported unsupported.
     */
    String decodeParam(String str){
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }

    public void setProfileInfo(AlexaProfileInfo profileInfo) {
        this.profileInfo = profileInfo;
    }

    /* 绑定各种事件 */
    public void bindSlots(){
        // Only the back button gets a listener; the next button is hidden in initUtils.
        if(prevButton !=null){
            prevButton.setOnClickListener(v -> onPrevClick(v));
        }
    }

    public void initUtils(){
        setPageBackground(rootView);

        if(nextButton!= null){
            nextButton.setVisibility(View.INVISIBLE);
        }

        // The header gets the theme color in every case except when coreA is on and
        // useProfileScope is off.
        if(FeatureFlags.coreA){
            if(FeatureFlags.useProfileScope == true){
                if(headerView!= null){
                    headerView.setBackgroundColor(ThemeColors.headerBgColor);
                }
            }
        }else{
            if(headerView!= null){
                headerView.setBackgroundColor(ThemeColors.headerBgColor);
            }
        }

        // The back icon is tinted with a pressed-state color list and set only when both the
        // button and the drawable exist.
        Drawable backDrawable = ThemeUtils.mutateDrawable(ThemeUtils.getDrawable4(WAApplication.sInstance,0,"global_deviceaddflow_back_default"));
        backDrawable = ThemeUtils.tintDrawable(backDrawable, ThemeUtils.createPressedColorList(ThemeColors.whiteTab,ThemeColors.grayText));
        if(prevButton !=null && backDrawable!= null){
            prevButton.setCompoundDrawables(backDrawable,null,null,null);
        }

        LPFontUtils.getInstance().applyFont(titleView, LPFontUtils.LP_Enum_Text_Type.Text_Title);
        LPFontUtils.getInstance().applyFont(loadingText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
    }

    public void initView(){
        if(titleView !=null){
            titleView.setText(ThemeUtils.getLocalizedText("alexa_Amazon_Login"));
            titleView.setTextColor(ThemeColors.whiteIcon);
            if(FeatureFlags.useTitleCase == true){
                String titleStr = titleView.getText().toString();
                titleView.setText(ThemeUtils.formatTitle(titleStr));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreations, so views are looked up, styled and the page
        // loaded only on the first call; later calls return the same tree with the WebView's
        // current page.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.frag_amazon_login, null);
            headerView = rootView.findViewById(R.id.id_header);
            loadingLayout = (RelativeLayout) rootView.findViewById(R.id.vlayout);
            loadingImage = (ImageView) rootView.findViewById(R.id.iv_loading);
            titleView = (TextView) rootView.findViewById(R.id.vtxt_title);
            loadingText = (TextView) rootView.findViewById(R.id.txt_loading);

            prevButton = (Button) rootView.findViewById(R.id.veasy_link_prev);
            nextButton = (Button) rootView.findViewById(R.id.veasy_link_next);

            refreshText = (TextView) rootView.findViewById(R.id.tv_refresh);
            webView = (WebView) rootView.findViewById(R.id.id_webView);

            // Both flags are reset before loadAuthPage sets loadInProgress, so the first page
            // start marks loadStarted.
            loadStarted = false;
            loadInProgress = false;

            /******************** Step-1 initView **************************************/
            initView();
            /******************** Step-2 bindSlots **************************************/
            bindSlots();
            /******************** Step-4 initUtils **************************************/
            initUtils();

            // Runs after the views are found because loadAuthPage uses loadingImage and
            // loadingLayout; it returns early if setProfileInfo has not been called.
            loadAuthPage();
        }
        return rootView;
    }

    /**
     * Inner class so its callbacks can read and write the fragment's load flags and views.
     */
    final class SignInWebViewClient extends WebViewClient {
        String accessDeniedMarker = "&error=access_denied";
        String codeParam = "code";
        String scopeParam = "scope";
        boolean started = false;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Until loadStarted is set, a finished page leaves the loading view as it is.
            if (loadStarted) {
                loadInProgress = false;
                dismissLoadingView();
            }
            try {
                Logger.e("AMAZON-ALEXA", "AlexaSignInFragment onPageFinished url : " + URLDecoder.decode(url , "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.e("AMAZON-ALEXA", "onPageStarted " + url);
            // Empty URLs are ignored, leaving the refresh hint and both flags unchanged.
            if(TextUtils.isEmpty(url)){
                return;
            }
            showLoadingView();
            refreshText.setVisibility(View.GONE);
            super.onPageStarted(view, url, favicon);
            // A start after a finish only sets loadInProgress again; a start while it is already
            // set, as right after loadAuthPage, marks loadStarted.
            if (!loadInProgress) {
                loadInProgress = true;
            } else {
                loadStarted = true;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            try {
                Logger.e("AMAZON-ALEXA", "AlexaSignInFragment:"  + "onReceivedError：" + errorCode + ", description: " + description + ", failingUrl : " + URLDecoder.decode(failingUrl, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // On error the loading view is dismissed and the refresh hint shown; onPageStarted
            // hides the hint on the next load.
            dismissLoadingView();
            refreshText.setVisibility(View.VISIBLE);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            try {
                Logger.e("AMAZON-ALEXA", "AlexaSignInFragment:"  + "shouldOverrideUrlLoading：" + URLDecoder.decode(url.split("\\?", 2)[0], "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            showLoadingView();

            // Both substrings must be present, so "code=" without "&scope=" is not taken as the
            // redirect; the query is then parsed so the value comes from the real code parameter.
            if (url.contains(codeParam + "=") && url.contains("&" + scopeParam + "=")) {
                Uri parsedUri = Uri.parse(url);
                Set<String> keys = parsedUri.getQueryParameterNames();

                // Returning true keeps the WebView from loading the redirect and lets
                // onCodeReceived take over; if no key equals code, the loop ends and the URL loads
                // normally.
                for (String key : keys) {
                    if (key.equals(codeParam)) {
                        String codeValue = parsedUri.getQueryParameter(codeParam);
                        onCodeReceived(codeValue);
                        return true;
                    }
                }

            } else if (url.contains(accessDeniedMarker)) {
                // A denial by the user leaves this page and the redirect itself is not loaded.
                onUserCancel();
                return true;
            }

            // Any other URL is left to the default handling and loads in the WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }



}
