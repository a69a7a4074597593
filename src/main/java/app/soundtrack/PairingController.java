package app.soundtrack;

import callback.ResultCallback;

/**
 * Waits for the business music service's app to send the user back (its deep link) after the
 * connect page; the waiting page is then asked to check the speaker's pairing (onResult(false)).
 */
public class PairingController {
    private ResultCallback callback;

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /** The app was opened again through its deep link. */
    public void onReturned(String uri) {
        ResultCallback c = callback;
        if (c != null) {
            c.onResult(false);
        }
    }
}
