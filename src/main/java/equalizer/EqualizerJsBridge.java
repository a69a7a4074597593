/*
 * Forwards calls from page JavaScript in a WebView to an EqualizerListener: an equalizer name
 * change, a selected index and the page's initial JSON. Only methods marked @JavascriptInterface
 * can be called from script. Those calls run on the WebView's bridge thread rather than the main
 * thread, so the listener must move UI work itself. Every call is dropped when no listener was
 * given, and eqChanged also drops null or empty names.
 */
package equalizer;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

public class EqualizerJsBridge {

    EqualizerListener listener;

    public EqualizerJsBridge(EqualizerListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void eqChanged(String name) {
        if (listener != null && !TextUtils.isEmpty(name)) {
            listener.onEqChange(name);
        }
    }

    @JavascriptInterface
    public void selectedIndexChange(int index) {
        if (listener != null) {
            listener.onSelectedIndexChange(index);
        }
    }

    @JavascriptInterface
    public void webInitComplete(String json) {
        if (listener != null) {
            listener.onWebInitComplete(json);
        }
    }

    public interface EqualizerListener {
        void onEqChange(String name);

        void onSelectedIndexChange(int index);

        void onWebInitComplete(String json);
    }

}
