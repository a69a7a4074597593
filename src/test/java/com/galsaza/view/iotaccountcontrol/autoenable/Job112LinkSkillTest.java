package com.galsaza.view.iotaccountcontrol.autoenable;

import static org.junit.Assert.assertTrue;

import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotEndpoints;
import com.galsaza.service.MainScreen;
import com.galsaza.view.iotaccountcontrol.AccountPages;
import com.galsaza.view.iotaccountcontrol.FragIOTBindDevice;
import com.galsaza.view.iotaccountcontrol.Job116BindSpeakerTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloud.StandInCloud;
import speaker.StandInSpeaker;

/**
 * Job 112: signed in from Browse's account row and the speaker bound, the "connect to the voice
 * assistant" page's Connect registers the speaker's device info and opens the skill page, whose
 * Link opens the voice service's sign-in page.
 */
@RunWith(RobolectricTestRunner.class)
public class Job112LinkSkillTest {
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
    public void connectOpensTheSkillPage() throws Exception {
        cloud = new StandInCloud().start();
        IotEndpoints.baseUrl = cloud.url();
        cloud.putAccount("tester@example.com", "secret123");
        IOTLocalPreference.Companion.saveAccessToken("");
        speaker = Job116BindSpeakerTest.cloudSpeaker();
        try (MainScreen screen = MainScreen.open(speaker)) {
            AccountPages pages = AccountPages.open(screen);
            pages.signIn("tester@example.com", "secret123");
            assertTrue(pages.on(FragIOTBindDevice.class));
            pages.tap("Binding device");
            assertTrue(pages.on(FragConnectToAlexa.class));
            pages.tap("Connect");
            assertTrue(pages.on(FragIOTLinkSkill.class));
            pages.tap("Link");
            assertTrue(pages.on(FragIOTAmazonLogin.class));
        }
    }
}
