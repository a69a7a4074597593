package utils;

import android.webkit.WebView;

/** Shows an HTML description (from a service's JSON) in a web view. */
public final class JsonParser {
    private JsonParser() {
    }

    public static void loadHtml(WebView view, String html) {
        if (view == null) {
            return;
        }
        view.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }
}
