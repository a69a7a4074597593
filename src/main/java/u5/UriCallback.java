package u5;

import android.net.Uri;

/** Receives the redirect a sign-in in the browser comes back with. */
public interface UriCallback {
    void handleRedirect(Uri uri);
}
