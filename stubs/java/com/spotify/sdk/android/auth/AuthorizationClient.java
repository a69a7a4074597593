// Stand-in for the Spotify Android auth library (not served by any registry): a plain sign-in
// stand-in. openLoginActivity starts LoginActivity for a result; it signs nobody in and comes back
// cancelled, so getResponse gives an EMPTY response without a code. Only a result Intent that a
// test delivers itself (AuthorizationResponse.toResultIntent()) carries a code.
package com.spotify.sdk.android.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class AuthorizationClient {
    static final String EXTRA_CLIENT_ID = "com.spotify.sdk.android.auth.CLIENT_ID";
    static final String EXTRA_REDIRECT_URI = "com.spotify.sdk.android.auth.REDIRECT_URI";
    static final String EXTRA_RESPONSE_TYPE = "com.spotify.sdk.android.auth.RESPONSE_TYPE";
    static final String EXTRA_SCOPES = "com.spotify.sdk.android.auth.SCOPES";
    static final String EXTRA_SHOW_DIALOG = "com.spotify.sdk.android.auth.SHOW_DIALOG";

    private AuthorizationClient() {
    }

    public static void openLoginActivity(Activity activity, int requestCode, AuthorizationRequest request) {
        Intent intent = new Intent(activity, LoginActivity.class)
                .putExtra(EXTRA_CLIENT_ID, request.clientId)
                .putExtra(EXTRA_REDIRECT_URI, request.redirectUri)
                .putExtra(EXTRA_RESPONSE_TYPE, request.responseType.name())
                .putExtra(EXTRA_SCOPES, request.scopes)
                .putExtra(EXTRA_SHOW_DIALOG, request.showDialog);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The response in a login result; EMPTY when the result carries none (cancelled). */
    public static AuthorizationResponse getResponse(int resultCode, Intent data) {
        return AuthorizationResponse.fromResultIntent(data);
    }

    /** The stand-in keeps no sign-in cookies, so there is nothing to clear. */
    public static void clearCookies(Context context) {
    }
}
