package app;

import android.content.Context;
import android.content.res.Resources;

import com.galsaza.app.WAApplication;

/**
 * The application's context and resources, for code that has no Context at hand. Read once, when
 * the class is first used (after the Application is created).
 */
public final class AppGlobals {
    public static Context context = WAApplication.sInstance;
    public static Resources resources = WAApplication.sInstance != null ? WAApplication.sInstance.getResources() : null;

    private AppGlobals() {
    }
}
