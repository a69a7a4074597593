/*
 * Exercises NasSearchHistory's static, per-server song list. loadHistory selects a server's list
 * by its uuid, addItem puts a song at the front, and removeAndSave deletes a song and stores the
 * result. Because this state outlives a single test, the @After step reloads "uuid:home" and
 * clears it, so later tests start empty.
 */
package app.nas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zentalia.lpmdpkit.bean.LPPlayItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The songs played from a media server's search page: each server keeps its own list,
 * newest first, a song played again moves to the front instead of standing twice, and the list
 * outlives the page.
 */
@RunWith(RobolectricTestRunner.class)
public class NasSearchHistoryTest {
    private static LPPlayItem song(String id, String name) {
        LPPlayItem item = new LPPlayItem();
        item.setTrackId(id);
        item.setTrackName(name);
        return item;
    }

    /**
     * Turns the current history into track names. A null history counts as an empty list.
     */
    private static List<String> names() {
        List<String> names = new ArrayList<>();
        if (NasSearchHistory.getHistory() != null) {
            for (LPPlayItem item : NasSearchHistory.getHistory()) {
                names.add(item.getTrackName());
            }
        }
        return names;
    }

    @After
    public void forget() {
        NasSearchHistory.loadHistory("uuid:home");
        NasSearchHistory.clear();
    }

    @Test
    public void eachServerKeepsItsSongsNewestFirstAndOnce() {
        NasSearchHistory.loadHistory("uuid:home");
        NasSearchHistory.addItem(song("1$4$1", "First Song"));
        NasSearchHistory.addItem(song("1$4$2", "Second Song"));
        // The same song added again moves to the front instead of appearing twice, so the list
        // still has two entries.
        NasSearchHistory.addItem(song("1$4$1", "First Song"));
        assertEquals(Arrays.asList("First Song", "Second Song"), names());

        // A server with nothing played yet gives an empty list, not the other server's songs.
        NasSearchHistory.loadHistory("uuid:other");
        assertTrue(names().isEmpty());

        NasSearchHistory.loadHistory("uuid:home");
        assertEquals(Arrays.asList("First Song", "Second Song"), names());
        NasSearchHistory.removeAndSave(song("1$4$2", "Second Song"));
        // Reloading after removeAndSave shows the removal was stored, not only dropped from
        // memory.
        NasSearchHistory.loadHistory("uuid:home");
        assertEquals(Arrays.asList("First Song"), names());
    }
}
