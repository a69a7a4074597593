package common;

import android.net.Uri;

/** A handler of the addresses the app is opened with (HandlerUtils tells every registered one). */
public interface UriCallback {
    void handle(Uri uri);
}
