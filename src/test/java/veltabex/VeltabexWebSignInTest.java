/*
 * Attaches the sign-in helper to a Robolectric WebView and takes back the WebViewClient it
 * installed. The test then feeds that client fake redirect requests. Each callback appends a
 * string to events, so the tests can check which callbacks ran and in what order. A true return
 * from shouldOverrideUrlLoading means the app handled the URL and the web view does not load it.
 */
package veltabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The hi-res store's web sign-in page hands its answer back through a redirect: the sign-in page
 * (FragVeltabexLoginWeb) attaches VeltabexWebLoginHelper to its web view and signs the speaker in
 * with the code the redirect carries.
 */
@RunWith(RobolectricTestRunner.class)
public class VeltabexWebSignInTest {

    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();

    private WebViewClient attach() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        VeltabexWebLoginHelper.Login.attach(webView, new VeltabexWebLoginHelper.Callback() {
            @Override
            public void onCancel() {
                events.add("cancel");
            }

            @Override
            public void onSuccess(String authToken) {
                events.add("code:" + authToken);
            }

            @Override
            public void onError(Exception e) {
                events.add("error");
            }
        });
        // The shadow returns the client that attach set, so the test can call it directly without
        // loading any page.
        return Shadows.shadowOf(webView).getWebViewClient();
    }

    private static WebResourceRequest request(String url) {
        // Every fake request is a main-frame GET redirect with no headers; only the URL differs.
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return true;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    public void redirectWithCodeSignsInAndIsNotLoaded() {
        WebViewClient client = attach();
        // The code query value reaches onSuccess as it stands, and the redirect is consumed.
        assertTrue(client.shouldOverrideUrlLoading(null, request("app://login?service=veltabex&code=abc123")));
        assertEquals(Collections.singletonList("code:abc123"), events);
    }

    @Test
    public void refusedSignInCancelsAndOtherPagesLoad() {
        WebViewClient client = attach();
        // An ordinary http page returns false, so the web view loads it, and no callback runs.
        assertFalse(client.shouldOverrideUrlLoading(null, request("http://127.0.0.1/signin/oauth?ext_app_id=1")));
        assertTrue(events.isEmpty());
        // A redirect that has error in place of code calls onCancel, and it is still consumed.
        assertTrue(client.shouldOverrideUrlLoading(null, request("app://login?service=veltabex&error=access_denied")));
        assertEquals(Collections.singletonList("cancel"), events);
    }
}
