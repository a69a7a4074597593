/*
 * Static helpers that return the application held by the utilcode library and read the debuggable
 * flag from a context's application info.
 */
package com.zentalia.ixbenix.common.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.Utils;

/** The running application, and whether it is a debuggable build. */
public final class AppUtils {
    private AppUtils() {
    }

    public static Application getApp() {
        return Utils.getApp();
    }

    public static boolean isAppDebug(Context context) {
        // A null context counts as not debuggable rather than throwing.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
