package com.galsaza.view.pagesmsccontent.search.viewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsdbkit.LPDBManager;
import com.zentalia.lpmsdbkit.bean.ContentBean;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.view.pagesmsccontent.FragMenuContentSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import analytics.PlaylistManager;
import speaker.StandInSpeaker;

/**
 * The search page's history (its view model): a picked result is kept once, newest first;
 * it can be removed, and all cleared; the Search tab lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {
    private static LPPlayMusicList result(String source, String id, String name) {
        LPPlayHeader header = new LPPlayHeader();
        header.setMediaSource(source);
        header.setHeadTitle(name);
        LPPlayItem item = new LPPlayItem();
        item.setTrackId(id);
        item.setTrackName(name);
        List<LPPlayItem> items = new ArrayList<>();
        items.add(item);
        LPPlayMusicList list = new LPPlayMusicList();
        list.setHeader(header);
        list.setList(items);
        return list;
    }

    private static List<String> names(List<ContentBean> beans) {
        List<String> names = new ArrayList<>();
        for (ContentBean bean : beans) {
            names.add(bean.getTrackName());
        }
        return names;
    }

    /** What the page's history list is made of (before it hides services the browse menu closes). */
    private static List<String> stored() {
        return names(PlaylistManager.getInstance().getSearchHistory().getItems());
    }

    @Test
    public void keepsPickedResultsNewestFirstAndForgetsThem() {
        LPDBManager.getInstance().init(RuntimeEnvironment.getApplication());
        PlaylistManager.getInstance().init(RuntimeEnvironment.getApplication());
        // LPDBManager keeps the database of the first test that opened it: start from an empty history.
        PlaylistManager.getInstance().clearSearchHistory();
        SearchViewModel model = new SearchViewModel();
        model.addIntoSearchHistory(result("Tidal", "t1", "One"));
        model.addIntoSearchHistory(result("Deezer", "d2", "Two"));
        model.addIntoSearchHistory(result("Tidal", "t1", "One"));
        assertEquals(java.util.Arrays.asList("One", "Two"), stored());

        model.removeSearchHistory(result("Tidal", "t1", "One"));
        assertEquals(Collections.singletonList("Two"), stored());

        model.clearSearchHistory();
        assertTrue(stored().isEmpty());
    }

    @Test
    public void searchTabListsThePickedResults() throws Exception {
        LPDBManager.getInstance().init(RuntimeEnvironment.getApplication());
        PlaylistManager.getInstance().init(RuntimeEnvironment.getApplication());
        PlaylistManager.getInstance().clearSearchHistory();
        StandInSpeaker speaker = new StandInSpeaker("Hall").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            View page = ((FragMenuContentSearch) screen.tab("Search")).getView();
            // a result picked on the page goes into the page's (the activity's) model
            new ViewModelProvider(screen.main).get(SearchViewModel.class).addIntoSearchHistory(result("Tidal", "t1", "One"));
            assertTrue("the history row shows", StandInDiscovery.until(() -> MainScreen.shows(page, "One")));
        } finally {
            speaker.stop();
        }
    }
}
