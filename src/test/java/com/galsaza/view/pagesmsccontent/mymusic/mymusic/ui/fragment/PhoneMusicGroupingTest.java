package com.galsaza.view.pagesmsccontent.mymusic.mymusic.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galsaza.triangle.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testservers.PhoneMediaStore;

/**
 * The phone's songs grouped for the search page's album and artist tabs: one row per
 * album or artist in name order, songs without one left out, an album row names its artist and an
 * artist row counts the songs, and the keyword narrows the rows.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneMusicGroupingTest {
    /**
     * Gives each test its own directory for the song paths; JUnit deletes it after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private PhoneSearchContainerFragment open(int type) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Type 2 gives the album tab and type 3 the artist tab, as the assertions below show.
        PhoneSearchContainerFragment tab = new PhoneSearchContainerFragment(null, null, "tab", type);
        // commitNow attaches the fragment synchronously, so requireView works as soon as this
        // method returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /** The tab's rows as drawn, "title / subtitle", once it has loaded. */
    private static List<String> rows(PhoneSearchContainerFragment tab) throws InterruptedException {
        RecyclerView rv = tab.requireView().findViewById(R.id.rv);
        List<String> rows = new ArrayList<>();
        // The rows count as ready only when the adapter holds at least one item and the
        // RecyclerView has exactly that many children drawn.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The cast requires the tab's adapter to be a BaseQuickAdapter; any other adapter
            // fails with a ClassCastException.
            int count = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
            if (count > 0 && rv.getChildCount() == count) {
                for (int i = 0; i < count; i++) {
                    View row = rv.getChildAt(i);
                    rows.add(((TextView) row.findViewById(R.id.title)).getText() + " / "
                            + ((TextView) row.findViewById(R.id.subTitle)).getText());
                }
                return rows;
            }
            Thread.sleep(20);
        }
        // On a timeout an empty list is returned, so the caller's assertEquals reports the missing
        // rows; a tab with no rows always waits the full 10 seconds.
        return rows;
    }

    @Test
    public void songsGroupIntoAlbumsAndArtistsInNameOrder() throws Exception {
        PhoneMediaStore store = PhoneMediaStore.install();
        String dir = tmp.getRoot().getPath();
        store.addSong("Third Song", "Quartet", "Night Album", new File(dir, "three.wav").getPath(), "audio/x-wav", 500, "1");
        store.addSong("First Song", "The Testers", "Loopback Album", new File(dir, "one.wav").getPath(), "audio/x-wav", 500, "1");
        store.addSong("Second Song", "The Testers", "Loopback Album", new File(dir, "two.wav").getPath(), "audio/x-wav", 500, "2");
        // This song has an empty artist and an empty album, and neither expected list below has a
        // row for it.
        store.addSong("Loose Song", "", "", new File(dir, "loose.wav").getPath(), "audio/x-wav", 500, "1");

        PhoneSearchContainerFragment albums = open(2);
        // Night Album's song was added first, yet Loopback Album comes first, so the rows are
        // ordered by name and not by insertion.
        assertEquals(Arrays.asList("Loopback Album / The Testers", "Night Album / Quartet"), rows(albums));
        // The lowercase keyword still matches "Night Album", so the search ignores case.
        albums.search("night");
        assertEquals(Arrays.asList("Night Album / Quartet"), rows(albums));

        // An artist row's subtitle is its song count: The Testers have two songs and Quartet has
        // one.
        assertEquals(Arrays.asList("Quartet / 1", "The Testers / 2"), rows(open(3)));
    }
}
