package veltabex;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Watches the hi-res store's sign-in page in a web view: when the page redirects back to the app
 * (an address carrying "service=veltabex", or any address with a code parameter once the user has
 * signed in) the code goes to the callback; a redirect with an error (access denied) cancels, and
 * a page that fails to load reports the error.
 */
public class VeltabexWebLoginHelper {

    public interface Callback {
        void onCancel();

        void onSuccess(String authToken);

        void onError(Exception e);
    }

    public static class Login {

        @SuppressLint("SetJavaScriptEnabled")
        public static void attach(WebView webView, final Callback callback) {
            if (webView == null) {
                return;
            }
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return handle(request.getUrl(), callback);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    if (request.isForMainFrame() && callback != null) {
                        callback.onError(new Exception(String.valueOf(error.getDescription())));
                    }
                }
            });
        }

        /** True when the address was the sign-in's answer (and so is not loaded). */
        static boolean handle(Uri uri, Callback callback) {
            if (uri == null || uri.isOpaque()) {
                return false;
            }
            String code = uri.getQueryParameter("code");
            String error = uri.getQueryParameter("error");
            boolean redirect = uri.toString().contains("service=veltabex");
            if (code != null && !code.isEmpty()) {
                if (callback != null) {
                    callback.onSuccess(code);
                }
                return true;
            }
            if (redirect || (error != null && !error.isEmpty())) {
                if (callback != null) {
                    callback.onCancel();
                }
                return true;
            }
            return false;
        }
    }
}
