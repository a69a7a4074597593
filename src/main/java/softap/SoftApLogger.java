/*
 * Writes info-level log lines; logSoftApConfig always uses the tag SOFTAP-CONFIG.
 */
package softap;

import android.util.Log;

public class SoftApLogger {
    
    public static void logSoftApConfig(String message) {
        logMessage("SOFTAP-CONFIG", message);
    }
    
    public static void logMessage(String tag, String message) {
        Log.i(tag, message);
    }
}
