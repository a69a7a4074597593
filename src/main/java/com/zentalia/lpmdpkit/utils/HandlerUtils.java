/*
 * Keeps a process-wide list of URI callbacks and the class of the activity that last opened a
 * protocol. openProtocol records that activity's class and routes the decoded URI through
 * UriRouter. handleCallback later passes a returned URI to the registered callbacks in
 * registration order, then brings the recorded activity back to the front. handleCallback does
 * nothing with the activity until openProtocol has run at least once.
 */
package com.zentalia.lpmdpkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import router.UriRouter;
import common.UriCallback;

import java.util.ArrayList;
import java.util.List;

public class HandlerUtils {
    /**
     * Callbacks run in registration order. A handler equal to one already in the list is ignored.
     */
    private static List<UriCallback> handlers = new ArrayList<>();
    /**
     * Set by openProtocol and read by handleCallback; it is null until a protocol has been opened.
     */
    private static Class<?> srcActivityClass = null;

    public static void registerHandler(UriCallback handler) {
        if (handlers.contains(handler)) {
            return;
        }
        handlers.add(handler);
    }

    public static void handleCallback(Activity activity, Uri uri) {
        if (uri != null) {
            for (UriCallback handler : handlers) {
                LogUtils.logDebug("LPMDPKit", "handlerCallback protocol = " + handler);
                handler.handle(uri);
            }
        }

        LogUtils.logDebug("LPMDPKit", "handlerCallback mSrcActivityClass = " + srcActivityClass + " activity=" + activity);
        if (srcActivityClass == null || activity == null) {
            return;
        }

        // With CLEAR_TOP and SINGLE_TOP, an existing instance of the recorded activity in the task
        // is brought back, and the activities above it are finished. The intent is delivered to
        // onNewIntent instead of creating a new instance. overridePendingTransition(0, 0)
        // suppresses the animation.
        Intent intent = new Intent(activity, srcActivityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        try {
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openProtocol(Activity activity, String protocol) {
        if (activity == null || TextUtils.isEmpty(protocol)) {
            return;
        }

        srcActivityClass = activity.getClass();
        UriRouter uriRouter = new UriRouter.Builder().build();
        try {
            uriRouter.route(activity, Uri.parse(Uri.decode(protocol)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isSupported(Context appContext) {
        return true;
    }
}
