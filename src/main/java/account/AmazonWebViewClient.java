package account;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import callback.AuthCallback;

/**
 * The web view client of the music service's sign-in page: pages open inside the web view. The
 * sign-in service can't be reached from here, so no result is passed to the callback.
 */
public class AmazonWebViewClient extends WebViewClient {
    private final AuthCallback authCallback;

    public AmazonWebViewClient(AuthCallback authCallback) {
        this.authCallback = authCallback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
