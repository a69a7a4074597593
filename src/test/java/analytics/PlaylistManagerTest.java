/*
 * Exercises the PlaylistManager singleton over the app's LPDBManager database under Robolectric.
 * One test adds two distinct tracks to the recently played directory in three calls, then checks
 * order, deduplication, per-directory lookup, removal and the home listing. The other test turns
 * the my-music flag off and expects no list and no match. FeatureFlags.myMusicEnabled is static,
 * so tearDown puts it back on after each test.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.galsaza.action.lpmsdblib.bean.DirectoryDetailsBean;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsdbkit.LPDBManager;
import com.zentalia.lpmsdbkit.bean.ContentBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.settings.FeatureFlags;

/** My Music: what was played and liked is kept in the app's database, newest first, once each. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistManagerTest {

    @After
    public void tearDown() {
        // nothingIsKeptWhileMyMusicIsOff sets the static flag to false, so it is switched back on
        // here for whatever runs next.
        FeatureFlags.myMusicEnabled = true;
    }

    /**
     * Builds a one-item play list whose header carries the source and an album title, and whose
     * single item carries the id and name. Calling it again with the same arguments gives a track
     * the directory treats as already present, as the third addition below shows.
     */
    private static LPPlayMusicList track(String source, String id, String name) {
        LPPlayHeader header = new LPPlayHeader();
        header.setMediaSource(source);
        header.setHeadTitle("Album of " + name);
        header.setHeadType(3);
        LPPlayItem item = new LPPlayItem();
        item.setTrackId(id);
        item.setTrackName(name);
        item.setTrackArtist("Artist");
        List<LPPlayItem> items = new ArrayList<>();
        items.add(item);
        LPPlayMusicList list = new LPPlayMusicList();
        list.setHeader(header);
        list.setList(items);
        return list;
    }

    @Test
    public void recentlyPlayedKeepsEachTrackOnceNewestFirst() {
        FeatureFlags.myMusicEnabled = true;
        LPDBManager.getInstance().init(RuntimeEnvironment.getApplication());
        PlaylistManager pm = PlaylistManager.getInstance();
        pm.init(RuntimeEnvironment.getApplication());
        // Calling init a second time must not add another default directory: the size check below
        // expects exactly one directory named Recently played.
        pm.init(RuntimeEnvironment.getApplication());
        // LPDBManager keeps the database of the first test that opened it: start from an empty history.
        LPDBManager.getInstance().clearDirectory("Recently played", "favorite");
        assertNotNull(pm.getDirectoryByName("Liked songs"));
        assertEquals(1, LPDBManager.getInstance().getDirectoryWithName("Recently played", "favorite").size());

        pm.addMusicToDirectory("Recently played", "favorite", track("Tidal", "t1", "One"));
        pm.addMusicToDirectory("Recently played", "favorite", track("Deezer", "d2", "Two"));
        // Adding t1 again moves it ahead of d2 instead of adding a copy, so the list reads t1, d2
        // with two entries.
        pm.addMusicToDirectory("Recently played", "favorite", track("Tidal", "t1", "One"));

        List<ContentBean> played = pm.getMusicInDirectory("Recently played", "favorite");
        assertEquals(2, played.size());
        assertEquals("t1", played.get(0).getTrackId());
        assertEquals("One", played.get(0).getTrackName());
        assertEquals("Tidal", played.get(0).getSource());
        assertEquals("d2", played.get(1).getTrackId());
        // the stored list plays again as it was saved
        assertEquals("One", played.get(0).covert2LPPlayMusicList().getList().get(0).getTrackName());

        // containsMusic looks in one directory only: d2 is in recently played but not in liked
        // songs.
        assertTrue(pm.containsMusic(track("Deezer", "d2", "Two"), "Recently played", "favorite"));
        assertFalse(pm.containsMusic(track("Deezer", "d2", "Two"), "Liked songs", "favorite"));

        // Removal matches a freshly built track rather than the stored instance, which leaves only
        // t1.
        pm.removeMusicFromDirectory(track("Deezer", "d2", "Two"), "Recently played", "favorite");
        assertEquals(1, pm.getMusicInDirectory("Recently played", "favorite").size());

        // The first home directory is recently played, and its items already reflect the removal
        // just made.
        DirectoryDetailsBean recent = pm.getHomeDirectories().get(0);
        assertEquals("Recently played", recent.getName());
        assertEquals(1, recent.getItems().size());
    }

    @Test
    public void nothingIsKeptWhileMyMusicIsOff() {
        FeatureFlags.myMusicEnabled = false;
        // With the flag off the lookup returns null rather than an empty list.
        assertNull(PlaylistManager.getInstance().getMusicInDirectory("Recently played", "favorite"));
        assertFalse(PlaylistManager.getInstance().containsMusic(track("Tidal", "t1", "One"), "Recently played", "favorite"));
    }
}
