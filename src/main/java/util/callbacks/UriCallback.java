package util.callbacks;

import android.net.Uri;

/** Receives an address the app was opened with (a service's sign-in redirect). */
public interface UriCallback {
    void onUriReceived(Uri uri);
}
