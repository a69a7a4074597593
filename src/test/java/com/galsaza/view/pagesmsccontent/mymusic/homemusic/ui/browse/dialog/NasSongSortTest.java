/*
 * Robolectric tests of a media server's song sorting, in the sort dialog and in the sort itself.
 * The first test opens the dialog several times through showSort, reads each dialog back with rows
 * and checked, and taps one row; every pick goes into one shared list. The second test points the
 * application's UPnP service at a local UPnP stack and reads a local DLNA server's device
 * description. It then browses from the root container to "All Music" through browse and child,
 * and compares the track names that sortItems returns for three keys. The application's UPnP
 * service field is set only for that test and is cleared in its finally block.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.ContentItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.NasBrowser;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.NasResponse;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.NasPlaylistUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.teleal.cling.UpnpService;
import org.teleal.cling.UpnpServiceImpl;
import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.transport.impl.DeviceDescriptorReader;

import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import app.nas.dialog.NasDialogs;
import testservers.MiniDlnaServer;
import xa.ResultCallback;

/**
 * The order of a media server's songs (on its song pages): the sort the user picks stays with
 * that server, a page that does not offer it preselects its default, and each sort key orders the
 * server's songs.
 */
@RunWith(RobolectricTestRunner.class)
public class NasSongSortTest {

    /** The sort dialog's rows as shown: title to whether the row carries the check mark. */
    private static Map<String, Boolean> rows(Dialog dialog) {
        // The RecyclerView is measured at an exact width and an unbounded height, then laid out at
        // that measured height, so that a row view exists for every item before the loop reads the
        // children; without this layout pass the loop can find no children.
        RecyclerView rv = dialog.findViewById(R.id.rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        // A LinkedHashMap keeps the rows in their on-screen order, which the tests compare as a
        // list of keys; two rows with the same title would collapse into one entry.
        Map<String, Boolean> rows = new LinkedHashMap<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // Only VISIBLE counts as checked, so an INVISIBLE or GONE icon both read as false.
            rows.put(((TextView) row.findViewById(R.id.title)).getText().toString(),
                    row.findViewById(R.id.selectIcon).getVisibility() == View.VISIBLE);
        }
        return rows;
    }

    /**
     * Returns the first checked title in display order, or null when no row is checked; if several
     * rows were checked only the first would be reported.
     */
    private static String checked(Map<String, Boolean> rows) {
        for (Map.Entry<String, Boolean> row : rows.entrySet()) {
            if (row.getValue()) {
                return row.getKey();
            }
        }
        return null;
    }

    private static Dialog showSort(Activity activity, NasServer server, boolean albumPage, List<SortType> picked) {
        // Each sort the user picks is appended to the caller's list through picked::add; the other
        // arguments are fixed for every call except the server and the album-page flag.
        NasDialogs.INSTANCE.showSortDialog(activity, server, "", picked::add, albumPage, false, SortType.Default);
        // Idling the main looper runs the posted work that shows the dialog, so getLatestDialog on
        // the next line returns the dialog just opened and not the previous one.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aPickedSortStaysWithItsServerAndFallsBackWhereTheListDoesNotOfferIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A random suffix makes both server ids new on every run, so no sort kept for these ids
        // beforehand can change which row starts checked.
        String run = UUID.randomUUID().toString();
        NasServer home = NasServer.createForSamba("uuid:home-" + run, "Home");
        NasServer other = NasServer.createForSamba("uuid:other-" + run, "Other");
        List<SortType> picked = new ArrayList<>();

        Dialog dialog = showSort(activity, home, false, picked);
        Map<String, Boolean> rows = rows(dialog);
        assertEquals(Arrays.asList("Default", "Track Number", "Title", "Artist", "Album"), new ArrayList<>(rows.keySet()));
        assertEquals("Default", checked(rows));
        RecyclerView rv = dialog.findViewById(R.id.rv);
        // Child 3 is the Artist row, by the order asserted above: Default 0, Track Number 1, Title
        // 2, Artist 3.
        rv.getChildAt(3).performClick();
        assertEquals(Arrays.asList(SortType.Artist), picked);
        assertFalse(dialog.isShowing());

        // Reopening for the same server preselects the earlier pick, while the other server still
        // starts on Default, so the choice is kept per server and not globally.
        assertEquals("Artist", checked(rows(showSort(activity, home, false, picked))));
        assertEquals("Default", checked(rows(showSort(activity, other, false, picked))));
        // An album's page offers no artist sort: its default is preselected instead.
        Map<String, Boolean> album = rows(showSort(activity, home, true, picked));
        assertEquals(Arrays.asList("Default", "Track Number", "Title"), new ArrayList<>(album.keySet()));
        assertEquals("Default", checked(album));
    }

    /**
     * Turns the callback API into a blocking call: the result box stays null until one of the
     * callbacks fills it with a NasResponse or a Throwable.
     */
    private static List<ContentItem> browse(NasServer server, Container container) throws InterruptedException {
        AtomicReference<Object> box = new AtomicReference<>();
        NasBrowser.browseContainer(server, container, new ResultCallback<NasResponse>() {
            @Override
            public void onSuccess(NasResponse result) {
                box.set(result);
            }

            @Override
            public void onFailure(Throwable error) {
                box.set(error);
            }
        });
        // Polls for up to 10 seconds, idling the main looper each round so that a callback posted
        // to the main thread can run, and sleeping 20 ms between rounds.
        long end = System.currentTimeMillis() + 10000;
        while (box.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A timeout leaves the box null and fails here as "browse failed: null"; an onFailure
        // result fails with its throwable in the message.
        if (!(box.get() instanceof NasResponse)) {
            throw new AssertionError("browse failed: " + box.get());
        }
        return ((NasResponse) box.get()).getData();
    }

    /**
     * Matches titles exactly and case-sensitively and returns the container of the first match; no
     * match fails the test with the missing title.
     */
    private static Container child(List<ContentItem> items, String title) {
        for (ContentItem item : items) {
            if (title.equals(item.getTitle())) {
                return item.getContainer();
            }
        }
        throw new AssertionError(title + " missing");
    }

    private static List<String> titles(List<NasPlayItem> items) {
        List<String> titles = new ArrayList<>();
        for (NasPlayItem item : items) {
            titles.add(item.getTrackName());
        }
        return titles;
    }

    @Test
    public void eachSortKeyOrdersTheServersSongs() throws Exception {
        // A fresh UpnpServiceImpl backs an anonymous AndroidUpnpService that exposes only the
        // service, its registry and its control point.
        UpnpServiceImpl upnp = new UpnpServiceImpl();
        WAApplication.sInstance.upnpService = new AndroidUpnpService() {
            @Override
            public UpnpService get() {
                return upnp;
            }

            @Override
            public Registry getRegistry() {
                return upnp.getRegistry();
            }

            @Override
            public ControlPoint getControlPoint() {
                return upnp.getControlPoint();
            }
        };
        try (MiniDlnaServer dlna = new MiniDlnaServer()) {
            NasServer server = NasServer.create(new DeviceDescriptorReader()
                    .read(new URL(dlna.descriptionUrl()), 1800, InetAddress.getLoopbackAddress()));
            // Browsing starts at the server's own root container; the two calls below descend to
            // Music and then to All Music.
            List<ContentItem> root = browse(server, server.toContentItem().getContainer());
            Container allMusic = child(browse(server, child(root, "Music")), "All Music");
            List<NasPlayItem> songs = NasPlayItem.from(browse(server, allMusic));
            // The first entry has to be a song, which shows that the listing holds tracks and not
            // subfolders before any sort is checked.
            assertTrue(songs.get(0).isSong());

            // Each of the three keys gives a different order of the same three songs, so a key
            // that quietly fell back to another key would fail at least one check.
            assertEquals(Arrays.asList("First Song", "Second Song", "Third Song"),
                    titles(NasPlaylistUtils.INSTANCE.sortItems(songs, SortType.Title)));
            // Track 1 of each album first (by title), then track 2.
            assertEquals(Arrays.asList("First Song", "Third Song", "Second Song"),
                    titles(NasPlaylistUtils.INSTANCE.sortItems(songs, SortType.TrackNumber)));
            assertEquals(Arrays.asList("Third Song", "First Song", "Second Song"),
                    titles(NasPlaylistUtils.INSTANCE.sortItems(songs, SortType.Artist)));
        } finally {
            // Runs even when an assertion fails, so later tests never find this stack installed or
            // left running.
            WAApplication.sInstance.upnpService = null;
            upnp.shutdown();
        }
    }
}
