// Stand-in for the Spotify Android auth library (not served by any registry): its login page.
// No real sign-in: it finishes at once, cancelled, with an EMPTY response.
package com.spotify.sdk.android.auth;

import android.app.Activity;
import android.os.Bundle;

public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new AuthorizationResponse.Builder()
                .setType(AuthorizationResponse.Type.EMPTY).build().toResultIntent());
        finish();
    }
}
