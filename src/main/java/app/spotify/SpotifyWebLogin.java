/*
 * Configures a WebView for Spotify's sign-in page and watches its navigation for the OAuth
 * redirect. setupWebView enables JavaScript, DOM storage and zoom, then installs
 * LoginWebViewClient, which checks each URL the page tries to load. A redirect carrying a code is
 * handed to SpotifyAuthManager.exchangeCode with the same callback, and a denied-access redirect
 * triggers onCancel. Anything else loads normally.
 */
package app.spotify;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentalia.lpmdpkit.utils.LogUtils;

import java.util.Set;

import playlist.callback.AuthCallback;

import spotifyconfig.SpotifyConfig;

public class SpotifyWebLogin {

    /**
     * A null WebView ends in onError with no setup.
     */
    public static void setupWebView(Context context, WebView webView, final AuthCallback callback) {
        if (webView == null) {
            if (callback != null) {
                callback.onError(new Exception("WebView is null"));
            }
            return;
        }
        //设置支持js
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        // 让网页自适应屏幕宽度
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        // 设置出现缩放工具
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        //开启DOM storage
        setting.setDomStorageEnabled(true);
        webView.requestFocus();
        webView.setWebViewClient(new LoginWebViewClient(context, callback));
    }


    private static final class LoginWebViewClient extends WebViewClient {
        private Context context;
        private AuthCallback callback;
        String codeParam = "code";
        String scopeParam = "scope";

        LoginWebViewClient(Context context, AuthCallback callback) {
            this.callback = callback;
            this.context = context;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.i("LPMSSpotify", "onPageFinished === " + url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils.i("LPMSSpotify", "onPageStarted === " + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogUtils.i("LPMSSpotify", "onReceivedError === " + errorCode + description + "   failingUrl === " + failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        boolean handled = false;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Logs only the part before '?', so the authorization code in the query never reaches
            // the log.
            LogUtils.i("LPMSSpotify", "shouldOverrideUrlLoading === " + url.split("\\?", 2)[0]);
            // Matches only when the redirect URI is followed directly by '?code='; a URL with a
            // different first parameter falls through to the cancel check.
            boolean contains = url.contains(SpotifyConfig.REDIRECT_URI + "?" + codeParam + "=");
            if (contains) {
                Uri uri = Uri.parse(url);
                Set<String> queryParameterNames = uri.getQueryParameterNames();
                for (String queryParameterName : queryParameterNames) {
                    if (queryParameterName.equals(codeParam)) {
                        String code = uri.getQueryParameter(codeParam);
                        Log.e("webview", "code received");
                        // Returning true keeps the WebView from loading the redirect URI itself,
                        // and the token exchange reports through callback.
                        SpotifyAuthManager.exchangeCode(code, callback);
                        return true;
                    }
                }
            } else {
                //用户点击取消
                boolean b = url.contains("error_description=Access+not+permitted.&error=access_denied");
                // Cancel is recognized only by this exact error query text.
                if (b) {
                    if (callback != null) {
                        callback.onCancel();
                    }
                    return true;
                }
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

    }
}
