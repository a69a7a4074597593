/*
 * Shows a help page either as a PDF from the app's assets or as a web page in a WebView, under a
 * themed header with a back button and an optional Feedback menu. Callers set the url, title,
 * standalone and feedback flags before the view is created. This matters because initView reads
 * the title and feedback flag and then calls loadContent, which reads the url. onCreateView runs
 * initView, bindSlots and initUtils on every call, so each view creation reloads the content. Back
 * handling depends on standalone and on the host activity.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.TouchUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;
import ui.ViewUtils;

public class FAQFragment extends FragTabBackBase {

    private View rootView;
    private WebView webView;
    private String pageTitle = "";
    private String url = "";
    private final String cachePath = "/webcache";
    Button backButton;
    private TextView titleView;
    private Resources resources = null;
    private boolean standalone = false;
    private boolean showFeedback = false;
    PDFView pdfView;
    boolean rewriteToWebsite = false;
    boolean rewriteFileUrls = false;

    private void updateTheme() {
        // Under coreA the root gets either a plain color or the launch image, chosen by
        // useColorBackground, and the title takes whiteIcon.
        if (FeatureFlags.coreA) {
            Drawable bg;
            if(FeatureFlags.useColorBackground)
                bg=new ColorDrawable(ThemeColors.contentBgColor);
            else
                bg=WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            if(bg!=null)
                rootView.setBackground(bg);

            if (titleView != null) {
                titleView.setTextColor(ThemeColors.whiteIcon);
            }
        }

        Drawable iconBack = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        iconBack = ThemeUtils.mutateDrawable(iconBack);
        ColorStateList csl = ThemeUtils.createPressedColorList(ThemeColors.whiteSecondary, ThemeColors.grayNote);
        if (csl != null && iconBack != null) {
            Drawable drawable = ThemeUtils.tintDrawable(iconBack, csl);
            backButton.setBackground(drawable);
        }

        // The header is looked up here rather than kept in a field; a layout without it keeps its
        // own background.
        View headerView = rootView.findViewById(R.id.vheader);
        if (headerView != null) {
            if (FeatureFlags.coreA) {
                headerView.setBackgroundColor(ThemeColors.darkBg);
            } else {
                headerView.setBackgroundColor(ThemeColors.accentQuaternary);
            }
        }
    }

    public void loadContent() {
        // The check ignores case, so guide.PDF counts too, and the url is then used as an asset
        // name opened at page 0. The WebView is hidden only when the layout has a pdfView.
        if (url.toLowerCase().endsWith(".pdf")) {
            if (pdfView != null) {
                if (webView != null) {
                    webView.setVisibility(View.GONE);
                }
                pdfView.setVisibility(View.VISIBLE);
                pdfView.fromAsset(url)
                        .defaultPage(0)
                        .load();
            }
        } else {
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
            }
        }
        // Both branches reach this point, so the WebView is configured and given the url even when
        // a PDF is shown and the WebView stays hidden.
        configureWebView();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When both flags are set, bare file:/// links (other than assets) are sent to the website instead
                if (!rewriteToWebsite || !rewriteFileUrls ||
                        TextUtils.isEmpty(url) ||
                        url.contains("file:///android_asset") ||
                        !url.contains("file:///")) {
                    view.loadUrl(url);
                    return true;
                }

                String wwwUrl = url.replace("file:///", "https://www.vendor.example/");
                view.loadUrl(wwwUrl);

                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Confirms the alert at once and returns true, so no dialog appears and the page's
                // script continues.
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
        webView.loadUrl(url);
    }

    public void configureWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Uses cached copies when present, even if expired, and the network only otherwise.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        String appCachePath = getActivity().getCacheDir().getPath();

        if (FeatureFlags.coreA) {
            // Transparent under coreA so the root background set in updateTheme can show behind
            // the page.
            webView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Read by loadContent during view creation, so it takes effect only when set before
     * onCreateView.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * In standalone mode back always pops this fragment, even inside a ContainerActivity.
     */
    public void setStandalone(boolean b) {
        standalone = b;
    }

    /**
     * Checked only in initView, so it must be set before the view is created for the Feedback menu
     * to appear.
     */
    public void setFeedbackVisible(boolean b) {
        showFeedback = b;
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's back button takes the same path as the hardware back key.
                onBackKeyDown();
            }
        });
    }

    @Override
    public void initUtils() {
        updateTheme();

        ViewUtils.applyTopInset(rootView, true);
        ViewUtils.applyStatusBar(getActivity(), true, ThemeColors.accentQuaternary);
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();

        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        webView = (WebView)  rootView.findViewById(R.id.webview);
        pdfView = (PDFView) rootView.findViewById(R.id.pdf_webview);

        titleView.setText(pageTitle);
        // The menu view is optional in the layout; when it is absent, no Feedback entry appears.
        if (showFeedback) {
            TextView menuView = (TextView) rootView.findViewById(R.id.vmore);
            if (menuView != null) {
                menuView.setVisibility(View.VISIBLE);
                menuView.setText(ThemeUtils.getLocalizedText("setting_Feedback"));
                menuView.setTextColor(ThemeColors.whiteSecondary);
                TouchUtils.setPressAlpha(menuView);
                menuView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With useH5DebugLog, the web log page opens only on a Wi-Fi or Ethernet
                        // connection; otherwise a toast says the device is not connected to the
                        // internet.
                        if (FeatureFlags.useH5DebugLog) {
                            if (WifiUtils.isWifiOrEthernetConnected()) {
                                FragSendDebugLogH5 fragSendDebugLog = new FragSendDebugLogH5();
                                FragmentNavigator.addFragment(getActivity(),
                                        R.id.activity_container,
                                        fragSendDebugLog, true);
                            } else {
                                WAApplication.sInstance.showToast(
                                        getActivity(),
                                        true,
                                        ThemeUtils.getLocalizedText("content_The_device_isn_t_connected_to_the_internet"));
                            }
                        } else {
                            SendDebugLogFragment sendDebugLog = new SendDebugLogFragment();
                            // This is always true here, because the branch runs only when
                            // showFeedback is set.
                            sendDebugLog.setPopOnBack(showFeedback);
                            FragmentNavigator.addFragment(getActivity(),
                                    R.id.activity_container,
                                    sendDebugLog, true);
                        }
                    }
                });
            }
        }

        webView.getSettings().setJavaScriptEnabled(true);

        loadContent();
    }

    @Override
    public void onBackKeyDown() {
        super.onBackKeyDown();
        // In standalone mode the fragment pops. Otherwise a ContainerActivity host is finished as
        // a whole, and any other host pops this fragment.
        if (standalone) {
            FragmentNavigator.popTopFragment(getActivity());
        } else {
            if (getActivity() instanceof ContainerActivity) {
                getActivity().finish();
            } else {
                FragmentNavigator.popTopFragment(getActivity());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // The layout is chosen once by coreA, at first inflation; later calls reuse it even if
            // the flag changes.
            if (FeatureFlags.coreA) {
                rootView = inflater.inflate(R.layout.frag_faq_muzo2, null);
            } else {
                rootView = inflater.inflate(R.layout.frag_faq, null);
            }
        }

        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    /**
     * Shown by initView, so like the url it must be set before the view is created.
     */
    public void setTitle(String value) {
        pageTitle = value;
    }
}
