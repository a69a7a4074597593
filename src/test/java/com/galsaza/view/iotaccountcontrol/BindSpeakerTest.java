package com.galsaza.view.iotaccountcontrol;

import static org.junit.Assert.assertTrue;

import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotEndpoints;
import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.view.iotaccountcontrol.autoenable.FragConnectToAlexa;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloud.StandInCloud;
import speaker.StandInSpeaker;
import speaker.commands.P10Commands;

/**
 * Signed in from Browse's account row, the bind page binds the speaker to the account.
 * (Unbinding is on the voice settings' device list, which the app shows in its debug build only.)
 */
@RunWith(RobolectricTestRunner.class)
public class BindSpeakerTest {
    private StandInSpeaker speaker;
    private StandInCloud cloud;
    private final String oldBase = IotEndpoints.baseUrl;

    @After
    public void tearDown() {
        IotEndpoints.baseUrl = oldBase;
        cloud.stop();
        speaker.stop();
    }

    /** A speaker in the account cloud with voice assistant firmware from before its skill rows moved, signed in there. */
    public static StandInSpeaker cloudSpeaker() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Kitchen");
        speaker.state.extra.put("status:mqtt_support", "1");
        speaker.state.extra.put("status:alexa_ver", "20180604");
        speaker.state.extra.put("status:Release", "20200101");
        speaker.state.pdaDeviceInfo = "{\"endpoints\":[{\"friendlyName\":\"Kitchen\"}]}";
        P10Commands.signIn(speaker.state, true);
        return speaker.start();
    }

    @Test
    public void bindsTheSpeaker() throws Exception {
        cloud = new StandInCloud().start();
        IotEndpoints.baseUrl = cloud.url();
        cloud.putAccount("tester@example.com", "secret123");
        IOTLocalPreference.Companion.saveAccessToken("");
        speaker = cloudSpeaker();
        try (MainScreen screen = MainScreen.open(speaker)) {
            AccountPages pages = AccountPages.open(screen);
            pages.signIn("tester@example.com", "secret123");
            assertTrue(pages.on(FragIOTBindDevice.class));
            pages.tap("Binding device");
            assertTrue(StandInDiscovery.until(() -> cloud.account("tester@example.com").devices.containsKey(speaker.state.uuid)));
            assertTrue(pages.on(FragConnectToAlexa.class)); // the page that follows a bind
        }
    }
}
