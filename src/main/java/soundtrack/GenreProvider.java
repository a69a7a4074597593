package soundtrack;

import android.app.Activity;
import android.annotation.SuppressLint;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.soundtrack.SoundtrackManager;
import callback.ResultCallback;

/**
 * Sets up the web view that shows the business music service's connect page (when its app isn't
 * installed). When the page sends the user back to this app's deep link, pairing is over on the
 * service's side: the callback is asked to check the speaker's pairing (onResult(false)).
 */
public class GenreProvider {

    @SuppressLint("SetJavaScriptEnabled")
    public static void setupWebView(Activity activity, WebView webView, final ResultCallback callback) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url.startsWith(SoundtrackManager.INSTANCE.getDeepLinkUri())) {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    return true;
                }
                return false;
            }
        });
    }
}
