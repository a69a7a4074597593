package com.galsaza.view.iotaccountcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotEndpoints;
import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloud.StandInCloud;
import speaker.StandInSpeaker;

/**
 * Job 115: from Browse's account row, a user who forgot the password has a code mailed, sets a new
 * password on the reset page, and signs in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class Job115AccountSignInTest {
    private StandInSpeaker speaker;
    private StandInCloud cloud;
    private final String oldBase = IotEndpoints.baseUrl;

    @After
    public void tearDown() {
        IotEndpoints.baseUrl = oldBase;
        cloud.stop();
        speaker.stop();
    }

    @Test
    public void resetsThePasswordAndSignsInWithTheNewOne() throws Exception {
        cloud = new StandInCloud().start();
        IotEndpoints.baseUrl = cloud.url();
        cloud.putAccount("tester@example.com", "secret123");
        IOTLocalPreference.Companion.saveAccessToken("");
        speaker = new StandInSpeaker("Kitchen");
        speaker.state.extra.put("status:mqtt_support", "1"); // the speaker takes part in the account cloud
        try (MainScreen screen = MainScreen.open(speaker.start())) {
            AccountPages pages = AccountPages.open(screen);
            pages.type(R.id.edit_name, "tester@example.com");
            pages.tap("Forgot your password");
            assertTrue(pages.on(FragIOTVerification.class));
            pages.type(R.id.edit_code, cloud.codeSentTo("tester@example.com"));
            pages.tap("Next");
            assertTrue(pages.on(FragIOTResetPassword.class));
            pages.type(R.id.edit_pwd, "changed456");
            pages.tap("Submit");
            assertTrue(pages.on(FragIOTSignIn.class));
            assertEquals("changed456", cloud.account("tester@example.com").password);

            pages.signIn("tester@example.com", "changed456");
            assertTrue(StandInDiscovery.until(() -> !IOTLocalPreference.Companion.getAccessToken().isEmpty()));
        }
    }
}
