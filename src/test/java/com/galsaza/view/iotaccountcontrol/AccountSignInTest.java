/*
 * Each test points the app's static account base URL at a StandInCloud, empties the stored access
 * token, and opens the main screen with one speaker that reports account-cloud support.
 * AccountPages drives the pages from Browse's account row and waits for each expected fragment
 * before typing or tapping. Results are checked both in the page text and in the cloud's account
 * record.
 */
package com.galsaza.view.iotaccountcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotEndpoints;
import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloud.StandInCloud;
import speaker.StandInSpeaker;

/**
 * From Browse's account row, a new user signs up and is told where the code was mailed; a
 * user who forgot the password has a code mailed, sets a new password on the reset page, and signs
 * in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSignInTest {
    private StandInSpeaker speaker;
    private StandInCloud cloud;
    /**
     * The field initializer runs before setUp replaces the base, and JUnit builds a new instance
     * per test, so each test restores the value it found.
     */
    private final String oldBase = IotEndpoints.baseUrl;

    @Before
    public void setUp() throws Exception {
        cloud = new StandInCloud().start();
        IotEndpoints.baseUrl = cloud.url();
        // AccountPages.open expects the sign-in page, so an empty token keeps a stored session
        // from skipping it.
        IOTLocalPreference.Companion.saveAccessToken("");
        // The speaker is only built here; each test starts it when opening the main screen, after
        // its status entry below is set.
        speaker = new StandInSpeaker("Kitchen");
        speaker.state.extra.put("status:mqtt_support", "1"); // the speaker takes part in the account cloud
    }

    @After
    public void tearDown() {
        IotEndpoints.baseUrl = oldBase;
        cloud.stop();
        speaker.stop();
    }

    @Test
    public void resetsThePasswordAndSignsInWithTheNewOne() throws Exception {
        cloud.putAccount("tester@example.com", "secret123");
        try (MainScreen screen = MainScreen.open(speaker.start())) {
            AccountPages pages = AccountPages.open(screen);
            pages.type(R.id.edit_name, "tester@example.com");
            // The reset request uses the address already typed in the name field, and the cloud's
            // code for that address is read back with codeSentTo.
            pages.tap("Forgot your password");
            assertTrue(pages.on(FragIOTVerification.class));
            assertTrue(((TextView) pages.page().requireView().findViewById(R.id.txt_hint)).getText().toString().endsWith("Please check and enter the verification code."));
            pages.type(R.id.edit_code, cloud.codeSentTo("tester@example.com"));
            pages.tap("Next");
            assertTrue(pages.on(FragIOTResetPassword.class));
            pages.type(R.id.edit_pwd, "changed456");
            pages.tap("Submit");
            assertTrue(pages.on(FragIOTSignIn.class));
            // The new password is checked in the cloud's own account record, not only on screen.
            assertEquals("changed456", cloud.account("tester@example.com").password);

            pages.signIn("tester@example.com", "changed456");
            // A stored access token is what marks the sign-in with the new password as successful.
            assertTrue(StandInDiscovery.until(() -> !IOTLocalPreference.Companion.getAccessToken().isEmpty()));
        }
    }

    @Test
    public void signUpShowsWhereTheCodeWasMailed() throws Exception {
        try (MainScreen screen = MainScreen.open(speaker.start())) {
            AccountPages pages = AccountPages.open(screen);
            pages.page().requireView().findViewById(R.id.txt_sign_up).performClick();
            assertTrue(pages.on(FragIOTSignUp.class));
            pages.type(R.id.edit_email, "new@example.com");
            pages.type(R.id.edit_username, "newcomer");
            pages.page().requireView().findViewById(R.id.btn_sign_up).performClick();
            assertTrue(pages.on(FragIOTInputPassword.class));
            // The password rules are listed one per line after the intro, with "At least one
            // number" first.
            assertTrue(((TextView) pages.page().requireView().findViewById(R.id.txt_password_hint)).getText().toString().contains("following conditions\nAt least one number"));
            pages.type(R.id.edit_password, "Thistle2026x");
            pages.type(R.id.edit_confirm_password, "Thistle2026x");
            pages.page().requireView().findViewById(R.id.btn_sign_up).performClick();
            assertTrue(pages.on(FragIOTVerification.class));
            // The message names the address the code went to on its own line, ending with a
            // period.
            assertEquals("A verification code has been sent to\nnew@example.com.",
                    ((TextView) pages.page().requireView().findViewById(R.id.txt_resend)).getText().toString());
        }
    }
}
