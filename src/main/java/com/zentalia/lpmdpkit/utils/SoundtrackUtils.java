package com.zentalia.lpmdpkit.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.soundtrack.PairingController;

/**
 * Opens the Soundtrack connect link outside the app and tells the registered pairing controller
 * when the app is opened again through its deep link.
 */
public class SoundtrackUtils {
    private static PairingController controller;

    public static void register(PairingController pairingController) {
        controller = pairingController;
    }

    public static void openUrl(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            LogUtils.logError("LPMDPKit", "no app opens " + url);
        }
    }

    /** The app came back through its deep link. */
    public static void onReturned(String uri) {
        PairingController c = controller;
        if (c != null) {
            c.onReturned(uri);
        }
    }
}
