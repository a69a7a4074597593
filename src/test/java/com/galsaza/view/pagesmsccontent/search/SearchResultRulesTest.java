/*
 * Checks how the search session shapes one source's results, and the view model's all-results
 * fallback. tracks builds n items named Song 1 to Song n and converts them through toSearchItems
 * for the source. emitted pushes items through emitResults into a Flowable and collects every
 * emitted list with a TestSubscriber. The first two tests check the header plus at most four rows,
 * and the empty case. The third uses a key no source can match, then supplies NAS results.
 */
package com.galsaza.view.pagesmsccontent.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galsaza.view.pagesmsccontent.search.model.SearchItem;
import com.galsaza.view.pagesmsccontent.search.utils.SearchSession;
import com.galsaza.view.pagesmsccontent.search.viewModel.SearchViewModel;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What the search page gets from a source: its header and at most four results, an empty list
 * (no header) for a source without results; the all-results page falls back to the NAS results
 * when the source holds none for the key.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultRulesTest {
    private static List<SearchItem> tracks(int n) {
        LPPlayMusicList list = new LPPlayMusicList();
        List<LPPlayItem> items = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            LPPlayItem item = new LPPlayItem();
            item.setTrackName("Song " + i);
            items.add(item);
        }
        list.setList(items);
        return SearchSession.Companion.toSearchItems("Tidal", 5, list);
    }

    private static List<List<SearchItem>> emitted(List<SearchItem> items) {
        TestSubscriber<List<SearchItem>> results = Flowable.<List<SearchItem>>create(
                emitter -> SearchSession.Companion.emitResults("Tidal", items, emitter), BackpressureStrategy.BUFFER).test();
        return results.values();
    }

    @Test
    public void sourceWithResults_showsItsHeaderThenAtMostFour() {
        List<List<SearchItem>> lists = emitted(tracks(6));

        assertEquals(1, lists.size());
        List<SearchItem> shown = lists.get(0);
        // Six tracks in, five rows out: one header plus the first four tracks, so Song 5 and Song
        // 6 are dropped.
        assertEquals(5, shown.size());
        assertTrue(shown.get(0).isHeader());
        assertEquals("Tidal", shown.get(0).getHeaderType());
        assertEquals("Song 1", shown.get(1).getTrackName());
        assertEquals("Song 4", shown.get(4).getTrackName());
        assertFalse(shown.get(4).isHeader());
    }

    @Test
    public void sourceWithoutResults_answersWithAnEmptyList() {
        List<List<SearchItem>> lists = emitted(Collections.emptyList());

        // A source without results still emits exactly one list, and that list is empty, with no
        // header row.
        assertEquals(Collections.singletonList(Collections.emptyList()), lists);
    }

    @Test
    public void allResultsPage_showsTheNasResultsWhenTheSourceHasNone() {
        SearchViewModel model = new SearchViewModel();
        model.setSearchSource("Tidal");
        // System.nanoTime makes the key unique on each run, so no cached result from an earlier
        // search can match it.
        SearchSession.Companion.setSearchParams("no such song " + System.nanoTime(), 5);
        assertTrue(model.getAllSearchResult().isEmpty());

        List<SearchItem> nas = tracks(2);
        // Once NAS results are set, the all-results page returns them unchanged, because the
        // source still holds nothing for the key.
        model.setNasCacheResult(nas);

        assertEquals(nas, model.getAllSearchResult());
    }
}
