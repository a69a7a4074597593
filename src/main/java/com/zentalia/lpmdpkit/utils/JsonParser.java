package com.zentalia.lpmdpkit.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import deeplink.UriCallback;

/**
 * The app's deep-link handlers (a service's sign-in redirect comes back to the app as an address):
 * handlers register here and dispatch hands each address to all of them. isInstalled tells whether
 * the Soundtrack app is there to open its connect link itself.
 */
public class JsonParser {
    /** A link only the Soundtrack app opens (besides the browsers). */
    public static String soundtrackLink = "https://business.soundtrackyourbrand.com/";

    private static final List<UriCallback> handlers = new ArrayList<>();

    public static synchronized void register(UriCallback handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    /** Hands uri to every registered handler. */
    public static void dispatch(Uri uri) {
        if (uri == null) {
            return;
        }
        List<UriCallback> current;
        synchronized (JsonParser.class) {
            current = new ArrayList<>(handlers);
        }
        for (UriCallback handler : current) {
            handler.handleUri(uri);
        }
    }

    /** Whether an app other than the browsers opens the Soundtrack link. */
    public static boolean isInstalled(Context context) {
        if (context == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        Set<String> browsers = new HashSet<>();
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/")), 0)) {
            browsers.add(info.activityInfo.packageName);
        }
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse(soundtrackLink)), 0)) {
            if (!browsers.contains(info.activityInfo.packageName)) {
                return true;
            }
        }
        return false;
    }
}
