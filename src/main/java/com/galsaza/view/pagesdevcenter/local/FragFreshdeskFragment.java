/*
 * Shows a web page under a themed title bar, with optional "submit ticket", "my tickets" and
 * "more" controls. Callers configure it through the setters before onCreateView, because initView
 * reads those fields only once. onCreateView inflates the layout and then runs initView (views,
 * visibility flags, page load), bindSlots (navigation) and initUtils (theme and status bar). Taps
 * on links inside the page are intercepted. YouTube links go to an external viewer. Other links
 * get a from_type=app parameter and, by default, open in a new instance of this fragment pushed
 * onto R.id.activity_container; that child pops only itself on back.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import logging.Logger;

import ui.ViewUtils;

public class FragFreshdeskFragment extends FragTabBackBase {
    private TextView titleView;
    private WebView webView;
    Button backButton;
    private ImageView myTicketButton;

    private View rootView;
    private String title = "";
    private String url = "";
    private final String webCacheDir = "/webcache";
    /**
     * This flag is only read as "make visible". Setting it to false leaves the my-ticket button at
     * whatever visibility the layout gives it.
     */
    boolean showMyTicket = true;
    private Resources resources = null;

    private RelativeLayout submitTicketLayout;
    private Button moreButton;
    private TextView submitTicketLabel;

    /**
     * When true, each intercepted link opens a new fragment; when false, the link replaces the
     * page in this WebView.
     */
    private boolean openInNewScreen = true;
    /**
     * Defaults to false, and initView then sets the submit-ticket row to GONE.
     */
    private boolean showSubmitTicket;

    /**
     * moreButtonText is applied only when showMoreButton is true; both are set together through
     * setMoreButton.
     */
    boolean showMoreButton;
    String moreButtonText = "";
    /**
     * When true, back pops only this fragment. When false, back finishes a hosting
     * ContainerActivity, or pops otherwise.
     */
    private boolean finishOnBack;

    /**
     * FeatureFlags.coreA switches the root background, the title color and the header color.
     * useSolidBg is only consulted when coreA is on, and it picks a flat color instead of an
     * image.
     */
    private void updateTheme() {
        boolean useCoreAtheme = FeatureFlags.coreA;
        if (useCoreAtheme) {
            Object background;
            if (FeatureFlags.useSolidBg) {
                background = new ColorDrawable(ThemeColors.contentBgColor);
            } else {
                background = WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }
            // When the drawable lookup gives null, the root keeps its layout background.
            if (background != null) {
                rootView.setBackground((Drawable) background);
            }

            if (titleView != null) {
                titleView.setTextColor(ThemeColors.whiteIcon);
            }
        }

        Drawable backSrc = WAApplication.sInstance.getResources().getDrawable(
                R.drawable.select_icon_menu_back);
        backSrc = ThemeUtils.mutateDrawable(backSrc);
        ColorStateList backCsl = ThemeUtils.createPressedColorList(
                ThemeColors.whiteSecondary,
                ThemeColors.grayNote);
        if (backCsl != null && backSrc != null) {
            backSrc = ThemeUtils.tintDrawable(backSrc, backCsl);

            // Only the background is tinted here; the back button's text color is left untouched.
            backButton.setBackground(backSrc);
        }

        // The my-ticket icon is themed even when the button stays hidden.
        myTicketButton.setImageDrawable(ThemeUtils.getDrawableWithAlpha("icon_my_ticket", ThemeColors.accentTertiary));

        View headerView = rootView.findViewById(R.id.vheader);
        if (headerView != null) {
            if (useCoreAtheme) {
                headerView.setBackgroundColor(ThemeColors.darkBg);
            } else {
                headerView.setBackgroundColor(ThemeColors.accentQuaternary);
            }
        }

        // If no tinted drawable is returned, the submit row keeps its layout background. The row's
        // label color and localized text are set right after, inside the theming step.
        Drawable submitTint = ThemeUtils.getTintedDrawable("btn_background", ThemeColors.accentSecondary, ThemeColors.greenMuted);
        if (submitTint != null) {
            submitTicketLayout.setBackground(submitTint);
        }
        submitTicketLabel.setTextColor(ThemeColors.whitePlain);
        submitTicketLabel.setText(ThemeUtils.getLocalizedText("setting_Submit_a_ticket"));

        // The more button's color is set even when the button is not shown.
        moreButton.setTextColor(ThemeColors.primaryColor);
    }

    /**
     * The view clients are installed before loadUrl, so that the first page's link taps and script
     * alerts already go through them. configureWebView needs an attached activity, because it
     * reads the activity's cache dir.
     */
    public void loadWebPage() {
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }

        configureWebView();
        // Apart from shouldOverrideUrlLoading, every override here only calls super.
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

                //如果访问的是youtube，调用外部程序播放视频，否则请求页面
                if (url.contains("www.youtube.com") || url.contains("youtu.be/BlbOSxJ-6tI")) {
                    // A matching link is handed to whatever app handles ACTION_VIEW for it.
                    // Returning true stops the WebView from loading the link itself.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    getActivity().startActivity(intent);
                    return true;
                } else {
                    if (!url.contains("from_type=app")) {
                        if (url.contains("?")) {
                            url += "&from_type=app";
                        } else {
                            url += "?from_type=app";
                        }
                    }

                    // 加载页面上的链接
                    Logger.e("MUZO-UI", "url=" + url);
                    if (openInNewScreen) {
                        // The child gets the FAQ title, the rewritten URL and finishOnBack=true.
                        // Its other flags keep their defaults: the submit row is hidden, the
                        // my-ticket button is shown, and links open in yet another screen.
                        FragFreshdeskFragment fragment = new FragFreshdeskFragment();
                        fragment.setTitle(ThemeUtils.getLocalizedText("setting_FAQ"));
                        fragment.setUrl(url);
                        fragment.setFinishOnBack(true);
                        FragmentNavigator.addFragmentAnimated(getActivity(),
                                R.id.activity_container, fragment, true, true);
                    } else {
                        view.loadUrl(url);
                    }
                    // Both branches return true, so the WebView never navigates on its own for a
                    // link it was asked about.
                    return true;
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The alert result is confirmed at once, so no default dialog is shown.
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

    /**
     * JavaScript, DOM storage and the database API are enabled for the page's scripts.
     * LOAD_CACHE_ELSE_NETWORK uses cached resources when present, even expired ones, and goes to
     * the network only on a miss.
     */
    public void configureWebView() {
        webView.getSettings().setJavaScriptEnabled(true);//启用js
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        String cacheDirPath = getActivity().getCacheDir().getPath();
        if (FeatureFlags.coreA) {
            // A color value of 0 is fully transparent, so the root background chosen in
            // updateTheme shows through behind the page.
            webView.setBackgroundColor(0);
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setOpenInNewScreen(boolean openInNewScreen) {
        this.openInNewScreen = openInNewScreen;
    }

    public void setShowSubmitTicket(boolean showSubmitTicket) {
        this.showSubmitTicket = showSubmitTicket;
    }

    public void setMoreButton(boolean showMoreButton, String moreButtonText) {
        this.showMoreButton = showMoreButton;
        this.moreButtonText = moreButtonText;
    }

    public void setShowMyTicket(boolean showMyTicket) {
        this.showMyTicket = showMyTicket;
    }

    public void setFinishOnBack(boolean finishOnBack) {
        this.finishOnBack = finishOnBack;
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button shares its logic with the hardware back key.
                onBackKeyDown();
            }
        });

        submitTicketLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same SendDebugLogFragment used elsewhere is switched into submit-ticket mode
                // before it is pushed.
                SendDebugLogFragment fragment = new SendDebugLogFragment();
                fragment.setSubmitTicketMode(true);
                FragmentNavigator.addFragmentAnimated(getActivity(),
                        R.id.activity_container, fragment, true, true);
            }
        });

        myTicketButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragMyTicket fragment = new FragMyTicket();
                FragmentNavigator.addFragmentAnimated(getActivity(),
                        R.id.activity_container, fragment, true, true);
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The more button ends the whole hosting activity rather than popping this
                // fragment.
                getActivity().finish();
            }
        });
    }

    @Override
    public void initUtils() {
        updateTheme();
        ViewUtils.applyStatusBarPadding(rootView, true);
        // The status bar is always colored accentQuaternary, even when coreA gives the header
        // darkBg.
        ViewUtils.applyStatusBarColor(getActivity(), true, ThemeColors.accentQuaternary);
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        webView = (WebView) rootView.findViewById(R.id.webview);
        submitTicketLayout = (RelativeLayout) rootView.findViewById(R.id.submit_a_ticket_rl);
        myTicketButton = rootView.findViewById(R.id.vnext);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        submitTicketLabel = (TextView) rootView.findViewById(R.id.tv_submit_a_ticket);

        // The title comes from setTitle and is empty when the caller never set it.
        titleView.setText(title);
        if (showMyTicket) {
            myTicketButton.setVisibility(View.VISIBLE);
        }

        if (showMoreButton) {
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setText(moreButtonText);
        }

        if (showSubmitTicket) {
            submitTicketLayout.setVisibility(View.VISIBLE);
        } else {
            submitTicketLayout.setVisibility(View.GONE);
        }

        // 启用支持javascript
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // The page load starts inside initView, which runs before bindSlots and initUtils theme
        // the surrounding views.
        loadWebPage();
    }

    @Override
    public void onBackKeyDown() {
        super.onBackKeyDown();
        // The finishOnBack flag decides the back behavior; children opened from links have it set
        // to true.
        if (finishOnBack) {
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
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // The inflated root is reused across view recreations, while the init steps and the page
        // load run again each time.
        if (this.rootView == null) {
            this.rootView = paramLayoutInflater.inflate(R.layout.frag_faq_freshdesk, null);
        }
        initView();
        bindSlots();
        initUtils();
        return this.rootView;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
