/*
 * Holds the application context for DLNA discovery, filled lazily from the running app or set
 * explicitly.
 */
package ta;

import android.content.Context;

import com.galsaza.app.WAApplication;

/** The application context the DLNA discovery works in, taken once from the running app. */
public final class DlnaRuntime {

    private static Context context;

    private DlnaRuntime() {
    }

    public static synchronized void init() {
        if (context == null && WAApplication.sInstance != null) {
            context = WAApplication.sInstance.getApplicationContext();
        }
    }

    public static synchronized void init(Context appContext) {
        // Replaces any stored context; null clears it.
        context = appContext == null ? null : appContext.getApplicationContext();
    }

    public static synchronized Context getContext() {
        if (context == null) {
            init();
        }
        // Still null while the app instance isn't set.
        return context;
    }
}
