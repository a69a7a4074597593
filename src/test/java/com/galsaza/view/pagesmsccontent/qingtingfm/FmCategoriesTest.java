package com.galsaza.view.pagesmsccontent.qingtingfm;

import com.galsaza.app.WAApplication;
import com.galsaza.service.BrowsePlay;
import com.galsaza.service.MainScreen;
import com.galsaza.triangle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.QingTingApi;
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
            QingTingApi.baseUrl = null;
            QingTingApi.clientId = "";
            QingTingApi.clientSecret = "";
            speaker.stop();
            server.stop();
        }
    }

    @Test
    public void aRefusedTokenSaysSo() throws Exception {
        QingTingStandIn server = new QingTingStandIn().start();
        QingTingApi.baseUrl = server.baseUrl();
        StandInSpeaker speaker = new StandInSpeaker("Pantry").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.addService(ThemeUtils.getLocalizedText("qingtingfm_QINGTINGFM"));
            // The app shows at most one toast in 2 s, from its start too.
            java.lang.reflect.Field last = WAApplication.class.getDeclaredField("lastToastTime");
            last.setAccessible(true);
            last.setLong(WAApplication.sInstance, 0L);
            screen.browse("Qingtingfm");
            MainScreen.await("token refused", () -> ShadowToast.showedCustomToast(ThemeUtils.getLocalizedText("qingtingfm_Search_failed"), R.id.vtitle));
        } finally {
            QingTingApi.baseUrl = null;
            speaker.stop();
            server.stop();
        }
    }
}
