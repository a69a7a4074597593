/*
 * Reads two key strings from the app's string resources through the shared application instance,
 * which must be set before either method is called.
 */
package app.alexa;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

public class AlexaCredentials {

    public static String getAccessKey() {
        return WAApplication.sInstance.getResources().getString(R.string.access_key);
    }

    public static String getSecurityKey() {
        return WAApplication.sInstance.getResources().getString(R.string.security_key);
    }
}
