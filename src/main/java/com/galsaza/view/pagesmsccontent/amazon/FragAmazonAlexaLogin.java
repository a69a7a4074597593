/*
 * Runs an OAuth authorization-code login in a WebView. On the first onResume, startLogin builds an
 * authorization URL from profileInfo and loads it. The web client watches navigation: a URL
 * carrying code and scope parameters hands the code to FragAmazonAlexaLoginFailed, an
 * access_denied error pops back, and a load error shows a retry view. Every finished page URL is
 * also fetched over HTTP, and a fixed "fail" JSON body brings a toast and a delayed return. The
 * shared pageLoading and pageReloading flags decide when the loading view hides. dataInfo,
 * profileInfo and the mode flags must be set before the fragment resumes.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.model.amazon.AmazonLoginInfo;
import com.galsaza.triangle.R;
import com.galsaza.utils.UserPhoneInfo;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Set;

import app.net.DefaultHttpClient;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import logging.Logger;
import ui.ViewUtils;

public class FragAmazonAlexaLogin extends FragAmazonBase {
    public View rootView = null;
    public View headerView;
    public Resources resources = null;
    TextView titleView, refreshView;
    private RelativeLayout contentLayout = null;
    private ImageView loadingIcon = null;
    private TextView loadingText = null;
    private WebView webView = null;
    WebSettings webSettings = null;

    AmazonLoginInfo loginInfo = null;
    Button backButton;
    Button nextButton;

    DataInfo dataInfo = null;
    private boolean fromEzlink = false;
    private boolean useDeviceFrame = false;

    AlexaProfileInfo profileInfo = null;
    /**
     * Makes startLogin run only on the first onResume, not each time the page returns to the
     * foreground.
     */
    private boolean firstResume = true;
    /**
     * startLogin sets pageLoading before loadUrl, so the first onPageStarted sees it true and sets
     * pageReloading. From then on, every onPageFinished hides the loading view, because only
     * initView resets pageReloading.
     */
    public boolean pageReloading = false;
    public boolean pageLoading = false;

    /**
     * The body is read from HttpResult.url and compared with all spaces removed, so {"state":
     * "fail", "code": ""} matches the sample. On a match, a toast is shown and a new thread waits
     * 3000 ms before calling returnToPrevious; an interrupt skips the return.
     */
    private void fetchWebText(String url) {
        DefaultHttpClient.getInstance().get(url, new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                if (result == null) {
                    return;
                }
                if (result instanceof HttpResult) {
                    String text = ((HttpResult) result).url;
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }
                    String sampleText = "{\"state\":\"fail\", \"code\":\"\"}";
                    String sampleTxt = sampleText.replace(" ", "");
                    String text1 = text.replace(" ", "");
                    if (TextUtils.equals(sampleTxt, text1)) {
                        Logger.e("AMAZON-ALEXA", "FragAmazonAlexaLogin getWebText:" + sampleTxt);
                        WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("Sorry, but we're have trouble signing you in. Please try again."));
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(3000);
                                    returnToPrevious();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                            }
                        }).start();
                    }
                }

            }

            // Request errors are ignored, and the WebView stays as it is.
            @Override
            public void onError2(Exception error) {
            }
        });
    }

    private void onBackClicked(View view) {
        FragmentNavigator.popTopFragment(getActivity());
    }

    /**
     * Retry restarts the whole login from the authorization URL with the current profileInfo.
     */
    private void onRetryClicked(View view) {
        startLogin();
    }

    /**
     * Returns silently without a device. Without profileInfo, it goes straight to the follow-up
     * page with null login and profile info instead of loading any URL.
     */
    private synchronized void startLogin() {
        if (dataInfo == null || dataInfo.deviceItem == null) {
            return;
        }

        pageLoading = true;
        setLoadingVisible(true);

        // The loading view shown just above is dismissed again, because no page will load.
        if (profileInfo == null) {
            dismissLoadingView();
            FragAmazonAlexaLoginFailed fragFailed = new FragAmazonAlexaLoginFailed();
            fragFailed.setDataInfo(dataInfo);
            fragFailed.setLoginInfo(null);
            fragFailed.setProfileInfo(null);
            fragFailed.setFromEzlink(isFromEzlink());
            // In Ezlink mode the host activity is cast to LinkDeviceAddActivity, so the fragment
            // must be hosted there whenever the flag is set.
            if (isFromEzlink()) {
                ((LinkDeviceAddActivity)getActivity()).showFragment(fragFailed, true);
            } else {
                if (isUseDeviceFrame()) {
                    FragmentNavigator.replaceFragment(getActivity(), dataInfo.frameId, fragFailed, false);
                } else {
                    FragmentNavigator.replaceFragment(getActivity(), dataInfo.frameId, fragFailed, false);
                }
            }

            return;
        }

        // Users whose phone language is Japanese get the APAC account host; all others use the
        // default host.
        String preUrl = "https://www.amazon.com";
        if (UserPhoneInfo.isLanguageJapan()) {//language_japan
            preUrl = "https://apac.account.amazon.com";
        }
        // URLDecoder turns '+' into a space and leaves ':' as is, so the scope becomes "alexa:all"
        // or "profile alexa:all".
        String scope = decodeUtf8("alexa:all");
        if (FeatureFlags.alexaProfileScope) {
            scope = decodeUtf8("profile+alexa:all");
        }
        // client_id, name and dsn are inserted unescaped into a scope_data value that is already
        // percent-encoded. redirect_uri is left open so it can be appended last.
        String url = preUrl + "/ap/oa?client_id=" + profileInfo.client_id + "&scope=" + scope + "&scope_data=%7B%22alexa%3Aall%22%3A%7B%22productID%22%3A%22" + profileInfo.name
                + "%22,%22productInstanceAttributes%22%3A%7B%22deviceSerialNumber%22%3A%22" + profileInfo.dsn
                + "%22%7D%7D%7D&response_type=code&redirect_uri=";
        try {
            // profileInfo.url is decoded before it is appended. If decoding fails, the URL ends
            // with an empty redirect_uri; UTF-8 is always supported in Java, though.
            String redirect_uri = URLDecoder.decode(profileInfo.url, "UTF-8");
            url = url + redirect_uri;
            Logger.e("AMAZON-ALEXA", "FragAmazonAlexaLogin url:  " + URLDecoder.decode(url, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // webView exists only after initView, which is why login starts from onResume rather than
        // from a setter.
        webView.loadUrl(url);
    }

    /**
     * Wraps the authorization code in an AmazonLoginInfo and passes it, together with profileInfo,
     * to the follow-up page, which replaces this one.
     */
    private void onCodeReceived(String code) {
        Logger.e("AMAZON-ALEXA", "FragAmazonAlexaLogin setCode");

        if (getActivity() == null) {
            return;
        }

        loginInfo = new AmazonLoginInfo();
        loginInfo.code = code;

        FragAmazonAlexaLoginFailed fragFailed = new FragAmazonAlexaLoginFailed();
        fragFailed.setDataInfo(dataInfo);
        fragFailed.setLoginInfo(loginInfo);
        fragFailed.setProfileInfo(profileInfo);
        fragFailed.setFromEzlink(isFromEzlink());
        if (isFromEzlink()) {
            ((LinkDeviceAddActivity)getActivity()).showFragment(fragFailed, true);
        } else {
            if (isUseDeviceFrame()) {
                FragmentNavigator.replaceFragment(getActivity(), dataInfo.frameId, fragFailed, false);
            } else {
                FragmentNavigator.replaceFragment(getActivity(), dataInfo.frameId, fragFailed, false);
            }
        }
    }

    /**
     * contentLayout is hidden whether the loading view is shown or dismissed.
     */
    private void setLoadingVisible(boolean visible) {
        if (visible) {
            showLoadingView();
        } else {
            dismissLoadingView();
        }
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * Pops this page off the stack. It is called from the web client and from the delayed thread
     * in fetchWebText.
     */
    private void returnToPrevious() {
        dismissLoadingView();
        FragmentNavigator.popTopFragment(getActivity());
    }

    private void updateTheme() {
        // Header background
        if (!FeatureFlags.coreA && headerView != null) {
            headerView.setBackgroundColor(ThemeColors.headerBgColor);
        }

        if (titleView != null) {
            titleView.setTextColor(ThemeColors.whiteIcon);
        }

        // Content background
        rootView.setBackgroundColor(ThemeColors.contentBgColor);

        // Back button
        Drawable backDrawable = WAApplication.sInstance.getResources()
            .getDrawable(R.drawable.select_icon_menu_back);
        backDrawable = ThemeUtils.mutateDrawable(backDrawable);

        // The back icon is tinted with a colour list built from whiteTab and grayText.
        ColorStateList backColorStates = ThemeUtils.createPressedColorList(
            ThemeColors.whiteTab,
            ThemeColors.grayText
        );
        backDrawable = ThemeUtils.tintDrawable(backDrawable, backColorStates);

        if (backButton != null) {
            backButton.setCompoundDrawables(backDrawable, null, null, null);
        }
    }

    /**
     * Both branches that read this flag replace the fragment in the same way, so the flag does not
     * change navigation here.
     */
    public boolean isUseDeviceFrame() {
        return useDeviceFrame;
    }

    public void setUseDeviceFrame(boolean useDeviceFrame) {
        this.useDeviceFrame = useDeviceFrame;
    }

    public void setProfileInfo(AlexaProfileInfo profileInfo) {
        this.profileInfo = profileInfo;
    }

    /**
     * Returns the input unchanged if decoding throws.
     */
    String decodeUtf8(String str) {
        try {
            String s = URLDecoder.decode(str, "UTF-8");
            return s;
        } catch (UnsupportedEncodingException e) {
        }
        return str;
    }

    final class AlexaLoginWebClient extends WebViewClient {

        /**
         * The leading '&' means the error is matched only when it is not the first query
         * parameter.
         */
        String errorParam = "&error=access_denied";
        String codeParam = "code";
        String scopeParam = "scope";

        boolean handled = false;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.e("AMAZON-ALEXA", "onPageFinished");

            // The loading view hides only once pageReloading is set, which the pageLoading field
            // comment traces.
            if (pageReloading) {
                pageLoading = false;
                setLoadingVisible(false);
            }

            try {
                Logger.e("AMAZON-ALEXA", "onPageFinished " + URLDecoder.decode(url, "UTF-8"));
                // Every finished URL is fetched again over a separate HTTP request so that its
                // body can be checked for the failure JSON.
                fetchWebText(url);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.e("AMAZON-ALEXA", "onPageStarted " + url);
            // An empty URL leaves the loading state and flags untouched.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            setLoadingVisible(true);
            refreshView.setVisibility(View.GONE);
            super.onPageStarted(view, url, favicon);
            // The first start after a finished page sets pageLoading; any start while it is
            // already true marks pageReloading.
            if (!pageLoading) {
                pageLoading = true;
            } else {
                pageReloading = true;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            try {
                Logger.e("AMAZON-ALEXA",
                        "onReceivedError：" + errorCode + ", description: " + description + ", failingUrl : " + URLDecoder.decode(failingUrl, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // A load error hides the loading view and shows the refresh view; tapping it calls
            // startLogin again.
            setLoadingVisible(false);
            refreshView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                Logger.e("AMAZON-ALEXA",
                        "shouldOverrideUrlLoading url:  " + URLDecoder.decode(url, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            setLoadingVisible(true);
            // Both substrings must be present. The parsed query then confirms there is a parameter
            // named exactly "code", so a name like "xcode" does not count. For example,
            // ".../cb?code=ABC&scope=alexa%3Aall" delivers "ABC", and returning true stops the
            // WebView from loading the redirect.
            if (url.contains(codeParam + "=") && url.contains("&" + scopeParam + "=")) {

                Uri uri = Uri.parse(url);

                Set<String> args = uri.getQueryParameterNames();
                for (String name : args) {
                    if (name.equals(codeParam)) {
                        String code = uri.getQueryParameter(codeParam);
                        onCodeReceived(code);
                        return true;
                    }
                }
            } else if (url.contains(errorParam)) {
                returnToPrevious();
                return true;
            }

            // Any other URL, including one that contains "code=" but has no exact code parameter,
            // loads normally.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void bindSlots() {
        // initView must have found both views, because they are used without null checks.
        backButton.setOnClickListener(this::onBackClicked);

        refreshView.setOnClickListener(this::onRetryClicked);
    }

    @Override
    public void initUtils() {
        ViewUtils.setupView(rootView, true);
        updateTheme();
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();

        // Header
        headerView = rootView.findViewById(R.id.id_header);

        contentLayout = (RelativeLayout) rootView.findViewById(R.id.vlayout);
        loadingIcon = (ImageView) rootView.findViewById(R.id.iv_loading);
        loadingText = (TextView) rootView.findViewById(R.id.txt_loading);

        backButton = (Button) rootView.findViewById(R.id.veasy_link_prev);
        refreshView = (TextView) rootView.findViewById(R.id.tv_refresh);

        // Loading anim
        AnimationDrawable iv_background = (AnimationDrawable) loadingIcon.getBackground();
        iv_background.setOneShot(false);
        iv_background.start();

        // webview
        webView = (WebView) rootView.findViewById(R.id.id_webView);
        webSettings = webView.getSettings();
        // The login pages need JavaScript and DOM storage.
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setDomStorageEnabled(true);
        webView.requestFocus();
        webSettings.setLoadWithOverviewMode(true);//适配屏幕
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(true);//显示缩放控件


        // The client is attached before startLogin can call loadUrl, and both flags are reset so
        // the first page follows the trace on pageReloading.
        AlexaLoginWebClient webClient = new AlexaLoginWebClient();
        webView.setWebViewClient(webClient);
        pageReloading = false;
        pageLoading = false;

        // The back button shows only its icon, which updateTheme sets.
        TextViewHelper.setButtonText(backButton, "", 0);

        nextButton = (Button) rootView.findViewById(R.id.veasy_link_next);
        if (nextButton != null) {
            // INVISIBLE keeps the button's space in the header, so the title layout does not
            // shift.
            nextButton.setVisibility(View.INVISIBLE);
        }

        loadingText.setText(ThemeUtils.getLocalizedText("content_Please_wait"));

        titleView = (TextView) rootView.findViewById(R.id.vtxt_title);
        if (titleView != null) {
            TextViewHelper.setText(titleView, ThemeUtils.getLocalizedText("alexa_Amazon_Login"), 0);
            if (FeatureFlags.formatTitleText) {
                String text = titleView.getText().toString();
                CharSequence target = ThemeUtils.formatTitle(text);
                titleView.setText(target);
            }
        }

        initPageView(rootView);
        // The back button is moved to the left edge, and the title is placed to its right by the
        // back button's id.
        if (FeatureFlags.alignHeaderLeft) {
            if (backButton != null) {
                RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                p1.addRule(RelativeLayout.CENTER_VERTICAL);
                p1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                p1.leftMargin = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_5);
                backButton.setLayoutParams(p1);
            }

            if (titleView != null) {
                RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                p1.addRule(RelativeLayout.CENTER_VERTICAL);
                p1.leftMargin = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
                p1.addRule(RelativeLayout.RIGHT_OF, R.id.veasy_link_prev);
                titleView.setLayoutParams(p1);
            }
        }
    }

    public boolean isFromEzlink() {
        return fromEzlink;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // The view is inflated once and reused, so webView and its flags survive later
            // onCreateView calls, and initView runs again each time.
            rootView = inflater.inflate(R.layout.frag_amazon_login, null);
        }

        initView();

        bindSlots();

        initUtils();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Login starts here rather than in onCreateView, so all setters and views are in place
        // first.
        if (firstResume) {
            startLogin();
            firstResume = false;
        }
    }

    /**
     * Must be set before the first onResume, or startLogin returns without doing anything.
     */
    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    public void setFromEzlink(boolean fromEzlink) {
        this.fromEzlink = fromEzlink;
    }
}
