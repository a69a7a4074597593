package com.zentalia.lpmdpkit.utils;

import android.content.Context;

/** Small helpers of the music service pages: the password as the speaker takes it, and a short message. */
public class LPMdpLibUtils {

    /** The password encrypted for the speaker of uuid (as DebugLog encrypts it for device logins). */
    public static String encryptPassword(String uuid, String password, Context context) {
        return DebugLog.encrypt(uuid, password, context);
    }

    public static void showMessage(Context context, String message) {
        DebugLog.showMessage(context, message);
    }
}
