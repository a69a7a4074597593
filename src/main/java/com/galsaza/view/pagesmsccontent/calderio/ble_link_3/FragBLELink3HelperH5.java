/*
 * Shows a help web page inside the device-setup flow, with a looping loading overlay while the
 * page loads. A caller sets the address, and optionally the title, before the fragment is shown.
 * onCreateView builds or reuses the root view and configures the WebView, and onResume starts the
 * single load once a non-empty address exists. The page client and the JavaScript bridge both hide
 * the overlay through showLoading, which posts to the main-thread handler. The page can close this
 * screen by calling feedbackFinish, and the hudShown and reloading flags are shared between
 * onResume and the page client to tell the first page start from later ones.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import logging.Logger;
import app.lang.ThemeUtils;

public class FragBLELink3HelperH5 extends FragDirectLinkBase {
    Resources resources;

    /**
     * 根视图
     */
    View rootView = null;

    WebView webView;
    WebSettings webSettings = null;

    private RelativeLayout loadingLayout = null;
    private ImageView loadingImage = null;
    private TextView loadingText = null;

    /**
     * Created when the fragment object is constructed, normally on the main thread, so
     * showLoading's posts run there even when called from the JavaScript bridge thread.
     */
    Handler handler = new Handler();

    /**
     * Stays empty until setUrl is called; onResume treats an empty value as nothing to load.
     */
    String url = "";

    /**
     * Default header text, the localized help label in upper case; setTitle replaces it, but only
     * if called before initView reads it into the header.
     */
    String title = ThemeUtils.getLocalizedText("adddevice_Help").toUpperCase();

    /*
     * 视图控件绑定槽
     */    
    public void bindSlots() {

    }

    private void loadUrl() {
        webView.loadUrl(url);
    }

    /**
     * 初始化控件
     */
    public void initView() {
        // initView runs on every onCreateView, including when rootView is reused, so these lookups
        // and the WebView settings are reapplied each time.
        webView = (WebView) rootView.findViewById(R.id.webview_help);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.vlayout);
        loadingImage = (ImageView) rootView.findViewById(R.id.iv_loading);
        loadingText = (TextView) rootView.findViewById(R.id.txt_loading);

        webSettings = webView.getSettings();
        // JavaScript must be on for the page to call the JsBridge methods registered below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.requestFocus();

        
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        webView.setWebViewClient(new HelperWebViewClient());
        webView.setWebChromeClient(new FileChooserChromeClient());

        // Page scripts reach the bridge as the global object "Android", and only its
        // @JavascriptInterface methods are callable from the page.
        webView.addJavascriptInterface(new JsBridge(getActivity()), "Android");

        setHeaderTitle(rootView, title);
        showNextViewInVisible(rootView, false);
        showPrevViewInVisible(rootView, true);

        // The cast requires the loading image's background in the layout to be an
        // AnimationDrawable; setOneShot(false) makes it loop until the overlay is hidden.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getBackground();

        animationDrawable.setOneShot(false);
        animationDrawable.start();

        // Resetting both flags means a recreated view treats the next page start as a first load
        // again.
        reloading = false;
        hudShown = false;
    }

    /**
     * 初始化资源
     */
    public void initUtils() {
        applyThemeToStep(rootView);
    }

    /**
     * Guards onResume so the page is requested only once per fragment instance; unlike the other
     * flags it is not reset when the view is recreated.
     */
    boolean loadStarted = false;

    /**
     * 加载Fragment视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        resources = WAApplication.sInstance.getResources();
        // The inflated view is kept across view recreations; when reused it is first detached from
        // its old parent, since a view that still has a parent cannot be added to a new container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_blelink3_helperh5, null);

        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        initView();
        bindSlots();
        bindSlots4StepPrevNext(rootView);
        initUtils();

        return rootView;
    }

    /**
     * 首次显示时加载页面
     */
    @Override
    public void onResume() {
        super.onResume();
        // With no address set, resuming does nothing and loadStarted stays false, so a later
        // resume after setUrl still loads the page.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (!loadStarted) {
            loadStarted = true;
            // hudShown is set before loading, so the onPageStarted for this first load sees the
            // overlay already shown and only sets reloading.
            hudShown = true;
            showLoading(true);

            loadUrl();
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onClickPrev() {
        // After the base handling, removes this fragment from the top of the stack; nothing
        // happens once it is no longer attached to an activity.
        super.onClickPrev();

        if (getActivity() == null)
            return;

        FragmentNavigator.popTopFragment(getActivity());
    }

    public boolean reloading = false;
    public boolean hudShown = false;

    /**
     * 供页面调用的原生接口
     * 
     */
    public class JsBridge {
        Context context;

        /**
         * 构造函数
         * 
         */
        public JsBridge(Context ctx) {
            this.context = ctx;
        }

        /**
         * 接收页面发送的数据
         * 
         * @param jobj
         *            页面传入的字符串
         */
        @JavascriptInterface
        public void send(String jobj) {

            // Bridge calls arrive on a thread other than the main one; empty strings and a
            // detached fragment are ignored before anything is posted to the UI thread.
            Logger.d("FragBLELink3HelperH5  JavaScript Send data:" + jobj);

            if (TextUtils.isEmpty(jobj))
                return;

            if (getActivity() == null)
                return;

            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                }
            });
        }

        /**
         * 页面请求显示/隐藏加载提示，此处只记录日志
         * 
         * @param isShow
         *            true 显示,false 隐藏
         */
        @JavascriptInterface
        public void showHud(boolean isShow) {
            Logger.d("FragBLELink3HelperH5  JavaScript showHud:" + isShow);
        }

        @JavascriptInterface
        public void feedbackFinish(Object obj) {
            // Lets the page close itself: the back action is posted to the UI thread, so the
            // fragment is popped exactly as by the back button.
            Logger.d("FragBLELink3HelperH5  JavaScript feedbackFinish");

            if (getActivity() == null)
                return;

            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    onClickPrev();
                }
            });

        }

        @JavascriptInterface
        public void getFeedbackType(Object obj) {
            // Its only effect is hiding the loading overlay on the UI thread; the argument is not
            // read.
            Logger.d("FragBLELink3HelperH5  JavaScript getFeedbackType");

            if (getActivity() == null)
                return;

            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    showLoading(false);
                }
            });

        }
    }

    // 拦截文件选择请求，不打开选择器
    class FileChooserChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> callback) {
        }

        public void openFileChooser(ValueCallback callback, String acceptType) {
        }

        public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        }
    }

    /**
     * 页面加载器
     */
    final class HelperWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("FragBLELink3HelperH5  shouldOverrideUrlLoading:" + url);
            // Calls the default handling after logging, so links load inside this same WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.d("FragBLELink3HelperH5  onPageStarted:" + url);
            // The first page start shows the overlay; any later start, including the first one
            // when onResume has already shown it, only sets reloading.
            if (!hudShown) {
                hudShown = true;

                showLoading(true);
            } else {
                reloading = true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.d("FragBLELink3HelperH5  onPageFinished:" + url);

            // The overlay is hidden on every finish, first load or not.
            showLoading(false);

            if (reloading) {

            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.d("FragBLELink3HelperH5  onReceivedError:" + description);

            // Errors hide the overlay too, so a failed load does not leave the loading animation
            // on screen.
            showLoading(false);
        }

    }

    /**
     * Posting lets callers on any thread, including the bridge, change visibility on the thread
     * that owns the views; GONE rather than INVISIBLE keeps the hidden layout from taking space.
     */
    private void showLoading(final boolean show) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }
}
