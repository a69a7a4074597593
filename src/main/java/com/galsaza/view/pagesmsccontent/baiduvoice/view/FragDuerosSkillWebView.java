/*
 * Shows a skill store web page in a WebView with a loading overlay, and decides whether the
 * surrounding view pager may swipe left and right. onCreateView inflates the layout and runs
 * initView, bindSlots and initUtils in that order. The first onResume of each new view loads the
 * store URL when the data info has a device item, and every resume hands the back key to the
 * WebView. The WebViewClient callbacks and loadSkillStore share the urlLoaded and
 * hideLoadingOnFinish flags, which decide when the overlay shows and hides. A finished page
 * records currentUrl, which updateViewPagerScroll combines with visibility to set the pager's
 * paging flag.
 */
package com.galsaza.view.pagesmsccontent.baiduvoice.view;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.RUDY_ViewPagerCompat;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosDataInfo;

import logging.Logger;

public class FragDuerosSkillWebView extends FragDuerosBase {

    private WebView webView;
    private RelativeLayout loadingLayout = null;
    private ImageView loadingImage = null;
    private TextView loadingText = null;
    WebSettings webSettings = null;

    private boolean loggedIn = false;
    private String currentUrl = "";
    private boolean firstResume = true;
    TextView titleView;
    Button backButton;
    Button closeButton;

    /**
     * Both buttons lead to exitPage, so back and close act the same.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                exitPage();
            } else if (v == closeButton) {
                exitPage();
            }
        }
    };

    private void exitPage() {

        // Paging is turned back on before the activity check, so it is restored even when no
        // activity is attached.
        updateViewPagerScroll(true);

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // With fromAddr 0 the activity stays open and its left tab is selected, but only if it is
        // a MusicContentPagersActivity. Any other value finishes the activity.
        if (mDataInfo.fromAddr == 0) {
            if (activity instanceof MusicContentPagersActivity) {
                ((MusicContentPagersActivity) getActivity()).onLeftTabSelected(true);
            }
        } else if (mDataInfo.fromAddr == 1) {
            activity.finish();
        } else {
            activity.finish();
        }
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
    }

    @Override
    public void initView() {

        webView = (WebView) cview.findViewById(R.id.id_webView);
        loadingLayout = (RelativeLayout) cview.findViewById(R.id.vlayout);
        loadingImage = (ImageView) cview.findViewById(R.id.iv_loading);
        loadingText = (TextView) cview.findViewById(R.id.txt_loading);

        titleView = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        closeButton = (Button) cview.findViewById(R.id.vclose);

        loadingText.setText(ThemeUtils.getLocalizedText("adddevice_Please_wait"));

        // The layout must give the loading image an AnimationDrawable background, or this cast
        // throws. setOneShot(false) makes it loop.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getBackground();
        animationDrawable.setOneShot(false);
        animationDrawable.start();
        // These flags are reset here so that each new view starts from the first-load state.
        hideLoadingOnFinish = false;
        urlLoaded = false;
        firstResume = true;

        initPageView(cview);

        // JavaScript and DOM storage are enabled for the store page. Overview mode fits wide pages
        // to the screen, and the zoom settings let the user zoom.
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.requestFocus();
        webSettings.setLoadWithOverviewMode(true);//设置webview自适应屏幕大小
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        webView.setWebViewClient(new SkillWebViewClient());

        // updateTheme uses backButton and closeButton, so it runs after they are found.
        updateTheme();
    }

    final class SkillWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {

            // The flag is true only when a page start happened after urlLoaded was set. A start
            // from a non-store load, or a load without a later start, leaves the overlay showing.
            if (hideLoadingOnFinish) {
                setLoadingVisible(false);
            }

            currentUrl = url;
            // When the fragment is hidden, true is passed and paging is enabled. When it is
            // visible, paging is locked only if the finished URL is a store detail page.
            updateViewPagerScroll(!getUserVisibleHint());
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // The first start with urlLoaded false only shows the overlay. Later starts set the
            // flag so that the next finish hides it. After loadSkillStore, urlLoaded is already
            // true, so its first start takes the else branch.
            if (!urlLoaded) {
                urlLoaded = true;
                setLoadingVisible(true);
            } else {
                hideLoadingOnFinish = true;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            Logger.e("DUEROS_TAG", "Dueros onReceivedError:");
            // Errors always hide the overlay, so it does not stay over a failed page.
            setLoadingVisible(false);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each link is loaded in this same WebView, and returning true stops the WebView from
            // loading it a second time. Clearing the flag means a finish hides the overlay only
            // once a later page start has set the flag again.
            view.loadUrl(url);
            hideLoadingOnFinish = false;
            return true;
        }
    }

    /**
     * Only the key-down of BACK is consumed. Its key-up and all other keys return false and go to
     * default handling. Paging is turned on first. Back moves through the WebView history, and
     * exitPage runs only when no history is left.
     */
    private boolean handleKey(View v, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            updateViewPagerScroll(true);
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                exitPage();
            }
            return true;
        } else {
            return false;
        }
    }


    private synchronized void loadSkillStore() {

        // Without a device item nothing loads, and firstResume stays true, so the next resume
        // tries again.
        if(mDataInfo != null && mDataInfo.deviceItem != null) {

            // Setting urlLoaded here sends the coming onPageStarted to the branch that hides the
            // overlay on finish. Clearing firstResume stops later resumes from reloading.
            urlLoaded = true;
            firstResume = false;

            String url = ThemeUtils.getLocalizedText("dueros_skills_store_url");

            Logger.e("DUEROS_TAG", "Dueros skills url:  " + url);

            webView.loadUrl(url);
            setLoadingVisible(true);
        }

    }

    // Left/right paging is disabled only while a visible skill store detail page is shown
    private void updateViewPagerScroll(boolean scroll) {
        String urlStore = ThemeUtils.getLocalizedText("dueros_skills_store_url");
        // Paging is locked only when scroll is false and currentUrl contains both the store URL
        // and "#/?_k=". For example, the store URL followed by "#/?_k=ab" locks it, while the bare
        // store URL enables it. The flag is static on RUDY_ViewPagerCompat rather than per
        // instance.
        if (!scroll && !StringUtils2.isBlank(currentUrl) && currentUrl.contains(urlStore)&& currentUrl.contains("#/?_k=")) {
            RUDY_ViewPagerCompat.bScrollLeftRight = false;
        } else {
            RUDY_ViewPagerCompat.bScrollLeftRight = true;
        }
    }



    private void setLoadingVisible(boolean visible) {
        loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void requestFocus() {
        // Focus in touch mode lets the WebView receive key events, so BACK reaches handleKey. The
        // listener is set again on every resume.
        webView.setFocusableInTouchMode(true);
        webView.setFocusable(true);
        webView.requestFocus();
        webView.setOnKeyListener((v, keyCode, event) -> handleKey(v, keyCode, event));
    }


    /**
     * Shared by the WebViewClient and loadSkillStore, and reset in initView for each new view.
     */
    public boolean hideLoadingOnFinish = false;
    public boolean urlLoaded = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cview = inflater.inflate(R.layout.frag_dueros_skills, container, false);
        // initView must come before bindSlots, because it finds the buttons that bindSlots wires.
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paging is turned back on whenever the fragment pauses, so the pager is not left locked.
        updateViewPagerScroll(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The store is loaded on the first resume of each new view that has the data info. Later
        // resumes keep the current page and its history.
        if(firstResume){
            loadSkillStore();
        }
        requestFocus();
    }


    public void setLoginStatus(boolean loggedIn){
        this.loggedIn = loggedIn;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Becoming visible runs the lock check on currentUrl. Becoming hidden always enables
        // paging.
        updateViewPagerScroll(!isVisibleToUser);

    }

    public void updateTheme() {

            // The drawable comes from the application's resources, so it does not depend on an
            // attached activity.
            Resources resources = WAApplication.sInstance.getResources();

            Drawable drawable = ThemeUtils.mutateDrawable(resources.getDrawable(R.drawable.select_icon_close));

            // The close icon is tinted with a pressed and normal color list and then used as the
            // back button's background. If either value is null, the button keeps its default
            // background.
            ColorStateList colorStateList = ThemeUtils.createPressedColorList(ThemeColors.whiteIcon, ThemeColors.grayLabel);

            if (colorStateList != null && drawable != null) {
                Drawable drawableTint = ThemeUtils.tintDrawable(drawable, colorStateList);

                backButton.setBackground(drawableTint);

            }

            // Only the back button is shown. The close button is hidden.
            backButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);

            if (titleView != null) {
                TextViewHelper.setText(titleView, ThemeUtils.getLocalizedText("dueros_skills_store"), 0);
            }

    }

}
