package com.galsaza.view.pagesmsccontent.menu_favorites;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.galsaza.action.AlbumInfoDatabase;
import com.galsaza.model.AlbumInfo;
import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import speaker.StandInSpeaker;

/** Browse, Favorites: the favourite tapped plays on the speaker; the Favourites tab shows its rows. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    /**
     * Artist and creator are fixed, and only the title and play URI vary; the URI is what the
     * speaker's current URI is later compared with.
     */
    static AlbumInfo song(String title, String uri) {
        AlbumInfo song = new AlbumInfo();
        song.title = title;
        song.artist = "Ada Cole";
        song.creator = "Ada Cole";
        song.playUri = uri;
        return song;
    }

    @Test
    public void aFavouriteTappedPlaysOnTheSpeaker() throws Exception {
        AlbumInfoDatabase songs = new AlbumInfoDatabase();
        // Both songs go in under the same key, so they show up together when the favorites are
        // browsed.
        songs.insertAlbumInfo(song("Morning Ferry", "http://127.0.0.1:8080/a.wav"), "@Favorite5_@_2_@_0Default");
        songs.insertAlbumInfo(song("Evening Tram", "http://127.0.0.1:8080/b.wav"), "@Favorite5_@_2_@_0Default");
        StandInSpeaker speaker = new StandInSpeaker("Sunroom").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("favorite");
            screen.tap("Evening Tram");
            StandInDiscovery.until(() -> "play".equals(speaker.state.playStatus));
            assertEquals("Evening Tram", speaker.state.currentTrack().title);
            assertEquals("http://127.0.0.1:8080/b.wav", speaker.state.currentUri);
            // the Favourites tab lays its rows out in the page, in its pull-to-refresh frame
            ViewGroup list = screen.tab(81).getView().findViewById(R.id.favorites_rv);
            // A height above zero shows the list was laid out, and more than one child shows that
            // several rows were bound, not just one.
            MainScreen.await("the Favourites tab's rows", () -> list.getHeight() > 0 && list.getChildCount() > 1);
            assertEquals(R.id.favorites_refresh, ((View) list.getParent()).getId());
        } finally {
            speaker.stop();
        }
    }
}
