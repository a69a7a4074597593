package com.galsaza.ndk;

import android.content.Context;

/**
 * Stand-in for the Java face of the app's native library, which can't be had. It holds no
 * secret and decodes nothing: the certificate passwords are empty (so the client certificates
 * stay unloaded and the HTTPS clients fall back to the plain client), the app info is empty (so
 * AppIdUtils keeps its "YOUR_APP_ID" fallback) and a password is passed on as given, without
 * the native encryption.
 */
public class IxbenixNDK {

    public IxbenixNDK() {
    }

    /** Password of the old client certificate: none without the native library. */
    public String securityPwd() {
        return "";
    }

    /** Password of the new client certificate: none without the native library. */
    public String securityPwd1() {
        return "";
    }

    /** The app id/key JSON: none without the native library. */
    public String readSafeAppInfo(Context context) {
        return "";
    }

    /** The native library encrypts the password before a login; here it is returned unchanged. */
    public String encryptPwd(String password) {
        return password == null ? "" : password;
    }
}
