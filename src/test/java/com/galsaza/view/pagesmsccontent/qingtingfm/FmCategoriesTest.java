/*
 * Exercises the FM service pages against a local server: playing a station from a menu, the
 * message shown when the token is refused, and saving a station to a preset while no speaker was
 * chosen during listing. Tests that need a token set the static base URL and client credentials,
 * and every test clears them in finally. As a result, a test that sets no credentials starts from
 * empty ones even after another test has run.
 */
package com.galsaza.view.pagesmsccontent.qingtingfm;

import android.widget.ListView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.BrowsePlay;
import com.galsaza.service.MainScreen;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.QingTingApi;
import app.dialog.PresetDialog;
import app.lang.ThemeUtils;
import qingtingfm.QingTingStandIn;
import speaker.StandInSpeaker;

/**
 * The CN FM service from Browse: a station menu, and a station that isn't the first plays
 * on the speaker. The sources hold no client credentials; the test gives the stand-in's.
 */
@RunWith(RobolectricTestRunner.class)
public class FmCategoriesTest {

    @Test
    public void aMenusSecondStationPlays() throws Exception {
        QingTingStandIn server = new QingTingStandIn().start();
        // The API reads these static fields, so they must be set before Browse opens the service.
        QingTingApi.baseUrl = server.baseUrl();
        QingTingApi.clientId = "test-client";
        QingTingApi.clientSecret = "test-secret";
        StandInSpeaker speaker = new StandInSpeaker("Pantry").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.addService(ThemeUtils.getLocalizedText("qingtingfm_QINGTINGFM"));
            screen.browse("Qingtingfm");
            BrowsePlay.tap(screen, "States Station");
            BrowsePlay.tap(screen, "Harbour Talk");
            BrowsePlay.awaitPlaying(speaker, "Harbour Talk");
        } finally {
            // Reset to null and empty strings rather than saved values, matching how the
            // refused-token test relies on empty credentials.
            QingTingApi.baseUrl = null;
            QingTingApi.clientId = "";
            QingTingApi.clientSecret = "";
            speaker.stop();
            server.stop();
        }
    }

    @Test
    public void aRefusedTokenSaysSo() throws Exception {
        // Unlike the other tests, this one sets no client credentials, so the token request made
        // when browsing is refused.
        QingTingStandIn server = new QingTingStandIn().start();
        QingTingApi.baseUrl = server.baseUrl();
        StandInSpeaker speaker = new StandInSpeaker("Pantry").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.addService(ThemeUtils.getLocalizedText("qingtingfm_QINGTINGFM"));
            // The app shows at most one toast in 2 s, from its start too.
            java.lang.reflect.Field last = WAApplication.class.getDeclaredField("lastToastTime");
            last.setAccessible(true);
            // Zero puts the last toast as far back as possible, so the throttle lets the failure
            // toast through.
            last.setLong(WAApplication.sInstance, 0L);
            screen.browse("Qingtingfm");
            // The toast is a custom view, matched by its localized text in the vtitle view.
            MainScreen.await("token refused", () -> ShadowToast.showedCustomToast(ThemeUtils.getLocalizedText("qingtingfm_Search_failed"), R.id.vtitle));
        } finally {
            QingTingApi.baseUrl = null;
            speaker.stop();
            server.stop();
        }
    }

    @Test
    public void aStationListedWhileNoSpeakerIsChosenSavesToAPreset() throws Exception {
        QingTingStandIn server = new QingTingStandIn().start();
        QingTingApi.baseUrl = server.baseUrl();
        QingTingApi.clientId = "test-client";
        QingTingApi.clientSecret = "test-secret";
        StandInSpeaker speaker = new StandInSpeaker("Pantry").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.addService(ThemeUtils.getLocalizedText("qingtingfm_QINGTINGFM"));
            screen.browse("Qingtingfm");
            // the speaker is not chosen while the stations are listed, and is chosen again after
            DeviceItem chosen = WAApplication.sInstance.currentDevice;
            WAApplication.sInstance.currentDevice = null;
            BrowsePlay.tap(screen, "States Station");
            BrowsePlay.shown(screen, "Harbour Talk");
            WAApplication.sInstance.currentDevice = chosen;
            BrowsePlay.tapNear(screen, "Harbour Talk", R.id.vpreset);
            // The preset dialog is held in a private field of the base page, so it is read by
            // reflection on the station details page.
            java.lang.reflect.Field f = FragTabBackBase.class.getDeclaredField("dlgPreset");
            f.setAccessible(true);
            Object page = screen.await(FragQingTingStationDetails.class);
            MainScreen.await("preset popup shown", () -> {
                try {
                    PresetDialog d = (PresetDialog) f.get(page);
                    return d != null && d.isShowing() && ((ListView) d.getContentView().findViewById(R.id.vlist)).getCount() > 0;
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            });
            ((ListView) ((PresetDialog) f.get(page)).getContentView().findViewById(R.id.vlist)).performItemClick(null, 0, 0);
            MainScreen.await("key 1 stored", () -> speaker.state.extra.getOrDefault("keyMapping", "").contains("Harbour Talk"));
        } finally {
            QingTingApi.baseUrl = null;
            QingTingApi.clientId = "";
            QingTingApi.clientSecret = "";
            speaker.stop();
            server.stop();
        }
    }
}
