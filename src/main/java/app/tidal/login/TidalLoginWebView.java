/*
 * Prepares a WebView for the Tidal sign-in page and watches its navigation for the result.
 * configureLoginWebView turns on JavaScript, DOM storage and zoom, focuses the view, and installs
 * LoginWebViewClient. That client logs page events. When a redirect carries an authorization code,
 * it passes the code to the LoginCallback; when access is denied, it reports a cancel. Both kinds
 * of URL are consumed so the WebView does not load them.
 */
package app.tidal.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentalia.lpmdpkit.utils.LogUtils;

import app.tidal.LoginCallback;

import java.util.Set;

public class TidalLoginWebView {

    public static void configureLoginWebView(final Context context, WebView webView, final LoginCallback callback) {
        // A missing WebView is reported through the callback rather than thrown.
        if (webView == null) {
            if (callback != null) {
                callback.onError(new Exception("WebView is null"));
            }
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        webView.requestFocus();
        // The client keeps the callback for the life of the WebView.
        webView.setWebViewClient(new LoginWebViewClient(context, callback));
    }

    private static final class LoginWebViewClient extends WebViewClient {

        /**
         * Query parameter names matched in the redirect URL.
         */
        String codeParam = "code";
        String scopeParam = "scope";
        boolean codeReceived = false;
        private LoginCallback callback;
        private Context context;
        LoginWebViewClient(Context context, LoginCallback callback) {
            this.callback = callback;
            this.context = context;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            LogUtils.i("LPMSTidal", "onPageFinished === " + url );
            super.onPageFinished(view,url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils.i("LPMSTidal", "onPageStarted === " + url );
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogUtils.i("LPMSTidal", "onReceivedError === " + errorCode+description +  "   failingUrl === " + failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.i("LPMSTidal", "shouldOverrideUrlLoading");
            // Matches only when the stored redirect URL is followed directly by "?code=". For
            // example, "<redirect>?code=abc&state=x" matches, while "<redirect>?state=x&code=abc"
            // falls through to the default handling.
            if (url.contains(TidalAccountManager.getRedirectUrl() + "?" + codeParam + "=")) {
                //登录成功进行code解析
                Uri uri = Uri.parse(url);

                Set<String> args = uri.getQueryParameterNames();

                // Confirms the code parameter is present before reading it. Returning true stops
                // the WebView from loading the redirect page.
                for (String arg : args) {
                    if (arg.equals(codeParam)) {
                        String code = uri.getQueryParameter(codeParam);
                        Log.e("webview", "code received");
                        if (callback != null) {
                            callback.onSuccess(code);
                        }
                        return true;
                    }
                }
            } else if (url.contains("error_description=Access+not+permitted.&error=access_denied")) {
                if (callback != null) {
                    callback.onCancel();
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
