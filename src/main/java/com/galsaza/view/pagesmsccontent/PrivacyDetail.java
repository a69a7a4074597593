/*
 * Fragment that shows a web page in a WebView under a header with a back button. The caller sets
 * url and pageType before the view is built; onCreateView inflates once, then initView picks the
 * header title, sets up the WebView and loads url.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.triangle.R;

public class PrivacyDetail extends Fragment {
    private View rootView = null;
    Button backButton;
    TextView titleView;
    private WebView webView;
    /**
     * If left empty, nothing is loaded and the WebView stays blank.
     */
    private String url = "";
    private int pageType;
    private String pageText = "";

    private void bindSlots() {

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    // Clears the keep-screen-on flag on the hosting window before finishing, so
                    // the screen can time out again.
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    getActivity().finish();
                }
            }
        });
    }

    private void initView() {
        webView = (WebView) rootView.findViewById(R.id.webview);
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        // 0 gives the service-agreement title and 1 the privacy-policy title; any other value
        // keeps the layout's title.
        if (pageType == 0) {
            titleView.setText("服务协议");
        } else if (pageType == 1) {
            titleView.setText("隐私政策");
        }

        // With a WebViewClient set, links clicked in the page load inside this WebView instead of
        // being handed to another app.
        WebViewClient client = new WebViewClient();
        webView.setWebViewClient(client);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.requestFocus();
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        // Only forwards progress to the base class and adds nothing of its own.
        WebChromeClient chromeClient = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

        };
        webView.setWebChromeClient(chromeClient);

        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void initUtils() {
    }

    /**
     * setUrl and setPageType are read only in initView, so they must be called before the view is
     * created.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * Built once; later calls return the cached rootView without loading the page again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_privacy_details, null);
            initView();
            bindSlots();
            initUtils();
        }
        return rootView;
    }
}
