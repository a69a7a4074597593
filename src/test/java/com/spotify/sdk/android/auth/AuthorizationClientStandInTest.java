package com.spotify.sdk.android.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The sign-in stand-in signs nobody in: empty unless a test hands over a response. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationClientStandInTest {

    @Test
    public void loginPageComesBackCancelledWithoutACode() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AuthorizationRequest request = new AuthorizationRequest.Builder("client", AuthorizationResponse.Type.CODE, "app://cb")
                .setShowDialog(true).setScopes(new String[] {"streaming"}).build();
        AuthorizationClient.openLoginActivity(caller, 272, request);

        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(272, started.requestCode);
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());

        AuthorizationResponse response = AuthorizationClient.getResponse(shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertEquals(AuthorizationResponse.Type.EMPTY, response.getType());
        assertNull(response.getCode());
        assertEquals(AuthorizationResponse.Type.EMPTY, AuthorizationClient.getResponse(Activity.RESULT_CANCELED, null).getType());
    }

    @Test
    public void aTestsOwnResponseCarriesItsCode() {
        Intent data = new AuthorizationResponse.Builder().setType(AuthorizationResponse.Type.CODE).setCode("abc").build().toResultIntent();
        AuthorizationResponse response = AuthorizationClient.getResponse(Activity.RESULT_OK, data);
        assertEquals(AuthorizationResponse.Type.CODE, response.getType());
        assertEquals("abc", response.getCode());
    }
}
