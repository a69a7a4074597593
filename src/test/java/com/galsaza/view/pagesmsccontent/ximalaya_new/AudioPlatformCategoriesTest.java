package com.galsaza.view.pagesmsccontent.ximalaya_new;

import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.galsaza.model.ximalaya_new.XmlyNewAlbumListHotItem;
import com.galsaza.model.ximalaya_new.XmlyNewZhuboAnnouncersItemInfo;
import com.galsaza.service.BrowsePlay;
import com.galsaza.service.MainScreen;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ximalaya_new.fenlei.FragTabXmlyNewAlbumList;
import com.galsaza.view.pagesmsccontent.ximalaya_new.zhubo.FragTabXmlyNewZhuboDetail;

import app.ximalaya.XimalayaAlbumListAdapter;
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
            ListView list = secondTabTappedWhileFirstLoads(screen, FragTabXmlyNewZhuboDetail.class, "Storytellers");
            MainScreen.await("Latest lists the newest announcer first", () -> list.getAdapter().getCount() == 2
                    && "Wang Tells".equals(((XmlyNewZhuboAnnouncersItemInfo) ((XmlyAnnouncerListAdapter) list.getAdapter()).getItems().get(0)).nickname));
        } finally {
            TimeFormatter.baseUrl = base;
            speaker.stop();
            server.stop();
        }
    }

    /** A tag's Recent tab, tapped while its Hot albums are still loading, lists the most recent album first. */
    @Test
    public void aTagsRecentTabTappedWhileHotLoadsListsTheRecentFirst() throws Exception {
        RadioServer server = new RadioServer().start();
        String base = TimeFormatter.baseUrl;
        TimeFormatter.baseUrl = server.xmlyBase();
        StandInSpeaker speaker = new StandInSpeaker("Sewing Room").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.addService(ThemeUtils.getLocalizedText("content_XIMALAYA"));
            screen.browse("Ximalaya");
            ListView list = secondTabTappedWhileFirstLoads(screen, FragTabXmlyNewAlbumList.class, "Audiobooks", "Classics");
            MainScreen.await("Recent lists the latest album first", () -> list.getAdapter().getCount() == 2
                    && "Red Chamber".equals(((XmlyNewAlbumListHotItem) ((XimalayaAlbumListAdapter) list.getAdapter()).getAlbums().get(0)).album_title));
        } finally {
            TimeFormatter.baseUrl = base;
            speaker.stop();
            server.stop();
        }
    }

    /** Opens a three-tab page by these taps and taps its second tab before the first tab's list is in; the page's list. */
    private static ListView secondTabTappedWhileFirstLoads(MainScreen screen, Class<? extends Fragment> page, String... taps) throws InterruptedException {
        for (String text : taps) {
            BrowsePlay.tap(screen, text);
        }
        screen.main.getSupportFragmentManager().executePendingTransactions(); // the page opens and asks for its first tab's list
        View view = screen.shown(page).requireView();
        view.findViewById(R.id.radio_two).performClick();
        return view.findViewById(R.id.content_view);
    }
}
