package com.galsaza.view.pagesmsccontent.menu_favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galsaza.view.pagesmsccontent.menu_favorites.bean.LPFavoriteList;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsdbkit.LPDBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import analytics.PlaylistManager;

/**
 * Job 82: the favorites tab with no music service signed in (the stand-ins' accounts are signed
 * out) shows the recently played row with what was played, and no service rows.
 */
@RunWith(RobolectricTestRunner.class)
public class Job82FavoritesTest {
    @Test
    public void showsRecentlyPlayedAndNoSignedOutService() throws Exception {
        LPDBManager.getInstance().init(RuntimeEnvironment.getApplication());
        PlaylistManager.getInstance().init(RuntimeEnvironment.getApplication());
        // LPDBManager keeps the database of the first test that opened it: start from an empty history.
        LPDBManager.getInstance().clearDirectory("Recently played", "favorite");
        LPPlayHeader header = new LPPlayHeader();
        header.setMediaSource("Tidal");
        header.setHeadTitle("One");
        LPPlayItem item = new LPPlayItem();
        item.setTrackId("t1");
        item.setTrackName("One");
        List<LPPlayItem> items = new ArrayList<>();
        items.add(item);
        LPPlayMusicList played = new LPPlayMusicList();
        played.setHeader(header);
        played.setList(items);
        PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite", played);

        // The row is static too: drop what an earlier load left in it, so only this load fills it.
        for (LPFavoriteList row : LPMSFavoritesManager.INSTANCE.buildFavoriteLists(null)) {
            if (LPFavoriteList.RECENTLY_LIST.equals(row.getMLayoutType())) {
                row.setList(new ArrayList<>());
            }
        }
        LPMSFavoritesManager.INSTANCE.loadLocalMusicList();
        LPMSFavoritesManager.INSTANCE.loadRecentlyPlayed(null);
        LPFavoriteList recently = null;
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            recently = null;
            for (LPFavoriteList row : LPMSFavoritesManager.INSTANCE.buildFavoriteLists(null)) {
                assertTrue(!LPFavoriteList.MUSIC_SERVICE_LIST.equals(row.getMLayoutType()));
                if (LPFavoriteList.RECENTLY_LIST.equals(row.getMLayoutType())) {
                    recently = row;
                }
            }
            if (recently != null && recently.getList() != null && !recently.getList().isEmpty()) {
                break;
            }
            Thread.sleep(20);
        }
        assertTrue(recently != null && recently.getList() != null);
        assertEquals(1, recently.getList().size());
        assertEquals("One", recently.getList().get(0).getTrackName());
    }
}
