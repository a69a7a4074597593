package com.galsaza.view.pagesmsccontent.ximalaya_new;

import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.galsaza.model.ximalaya_new.XmlyNewZhuboAnnouncersItemInfo;
import com.galsaza.service.BrowsePlay;
import com.galsaza.service.MainScreen;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ximalaya_new.zhubo.FragTabXmlyNewZhuboDetail;

import app.ximalaya.XmlyAnnouncerListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.lang.ThemeUtils;
import radio.RadioServer;
import speaker.StandInSpeaker;
import xmlyapi.TimeFormatter;

/** The audio platform from Browse: category, tag, album, and a track that isn't the first plays on the speaker. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlatformCategoriesTest {

    @Test
    public void anAlbumsSecondTrackPlays() throws Exception {
        RadioServer server = new RadioServer().start();
        String base = TimeFormatter.baseUrl;
        TimeFormatter.baseUrl = server.xmlyBase();
        StandInSpeaker speaker = new StandInSpeaker("Sewing Room").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.addService(ThemeUtils.getLocalizedText("content_XIMALAYA"));
            screen.browse("Ximalaya");
            BrowsePlay.tap(screen, "Audiobooks");
            BrowsePlay.tap(screen, "Classics");
            BrowsePlay.tap(screen, "Journey West");
            BrowsePlay.tap(screen, "Chapter 2");
            BrowsePlay.awaitPlaying(speaker, "Chapter 2");
        } finally {
            TimeFormatter.baseUrl = base;
            speaker.stop();
            server.stop();
        }
    }

    /** An announcer category's Latest tab, tapped while the Hot list is still loading, lists the latest first, not the Hot list. */
    @Test
    public void aTabTappedWhileAnotherLoadsListsItsOwnOrder() throws Exception {
        RadioServer server = new RadioServer().start();
        String base = TimeFormatter.baseUrl;
        TimeFormatter.baseUrl = server.xmlyBase();
        StandInSpeaker speaker = new StandInSpeaker("Sewing Room").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.addService(ThemeUtils.getLocalizedText("content_XIMALAYA"));
            MainScreen.tap((Fragment) screen.browse("Ximalaya"), "Zhubo");
            BrowsePlay.tap(screen, "Storytellers");
            screen.main.getSupportFragmentManager().executePendingTransactions(); // the page opens and asks for its Hot list
            FragTabXmlyNewZhuboDetail page = screen.shown(FragTabXmlyNewZhuboDetail.class);
            page.requireView().findViewById(R.id.radio_two).performClick(); // Latest, before the Hot list is in
            ListView list = page.requireView().findViewById(R.id.content_view);
            MainScreen.await("Latest lists the newest announcer first", () -> list.getAdapter().getCount() == 2
                    && "Wang Tells".equals(((XmlyNewZhuboAnnouncersItemInfo) ((XmlyAnnouncerListAdapter) list.getAdapter()).getItems().get(0)).nickname));
        } finally {
            TimeFormatter.baseUrl = base;
            speaker.stop();
            server.stop();
        }
    }
}
