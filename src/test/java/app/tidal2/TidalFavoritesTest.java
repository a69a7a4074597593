/*
 * Exercises the favourites calls of TidalRequests against a local streaming server whose API base
 * stands in for TidalUrls.apiBase during each test. The helpers start a request and return an
 * AtomicReference that the callback fills with either a summary string or "error". The await
 * helper idles the Robolectric main looper between checks so callbacks posted there can run. The
 * tests compare the favourite-track list before and after each edit, and check that edits and
 * reads made for another user id fail.
 */
package app.tidal2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.galsaza.model.tidal.TiDalTracksBaseItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import streaming.StreamingServer;

/**
 * The first Tidal pages' favourites (TidalRequests): adding and removing an item changes the
 * account's favourites the pages read back (their ETag copy gives way to the changed list), and a
 * refused edit or list reaches the page as an error.
 */
@RunWith(RobolectricTestRunner.class)
public class TidalFavoritesTest {

    private StreamingServer server;
    private String base;
    private String user;
    private String session;

    @Before
    public void start() throws Exception {
        server = new StreamingServer().start();
        // Kept so teardown can restore the static base, which other tests share.
        base = TidalUrls.apiBase;
        TidalUrls.apiBase = server.tidalApiBase();
        user = String.valueOf(server.tidal.userId());
        // One session value serves every call, including those for the other account, so only the
        // user id differs in the refused cases.
        session = "stand-in-session-" + user;
    }

    @After
    public void stop() {
        TidalUrls.apiBase = base;
        server.stop();
    }

    /** The favourite tracks' titles as the pages get them last ("error" when refused). */
    private AtomicReference<String> favouriteTracks(String userId) {
        AtomicReference<String> last = new AtomicReference<>();
        TidalRequests.loadFavoritesPage(userId, "tracks", session, "320x320", 0, 50, new TidalRequests.TrackListCallback() {
            @Override
            public void onItems(String kind, int total, List<TiDalTracksBaseItem> items) {
                List<String> titles = new ArrayList<>();
                for (TiDalTracksBaseItem item : items) {
                    titles.add(item.title);
                }
                // Total plus titles in list order, for example "2 [Aurora, Harbour Lights]", so
                // one equals check covers both the count and the order.
                last.set(total + " " + titles);
            }

            @Override
            public void onError(Throwable t) {
                last.set("error");
            }
        });
        return last;
    }

    private static AtomicReference<String> outcome(boolean add, String userId, String trackId, String session) {
        AtomicReference<String> got = new AtomicReference<>();
        TidalRequests.StringCallback callback = new TidalRequests.StringCallback() {
            @Override
            public void onSuccess(String s) {
                got.set(s);
            }

            @Override
            public void onError(Throwable t) {
                got.set("error");
            }
        };
        // As the pages call them: (user, kind, field, id, session) and (user, kind, id, session).
        if (add) {
            TidalRequests.addFavorite(userId, "tracks", "trackId", trackId, session, callback);
        } else {
            TidalRequests.removeFavorite(userId, "tracks", trackId, session, callback);
        }
        return got;
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of idling the main looper and then sleeping 50 ms, about five seconds
        // in all, stopping as soon as the condition holds. The final assertion fails with the
        // given message if it never does.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private void awaitFavourites(String expected) throws InterruptedException {
        // A new list request is made for each check, so the answer reflects the server after the
        // preceding edit rather than an earlier copy.
        AtomicReference<String> list = favouriteTracks(user);
        await(expected + " but " + list.get(), () -> expected.equals(list.get()));
    }

    private void awaitOutcome(String expected, AtomicReference<String> got) throws InterruptedException {
        // Waits for any outcome and only then compares, so a wrong answer fails with the actual
        // value instead of a timeout.
        await(expected, () -> got.get() != null);
        assertEquals(expected, got.get());
    }

    @Test
    public void addingAndRemovingChangeTheListThePagesRead() throws Exception {
        awaitFavourites("2 [Aurora, Harbour Lights]");
        awaitOutcome("success", outcome(true, user, "3002", session));
        // Adding 3002 puts Cold Water at the head and raises the total from 2 to 3. The read must
        // show this change, not the copy kept under the earlier ETag.
        awaitFavourites("3 [Cold Water, Aurora, Harbour Lights]");
        awaitOutcome("success", outcome(false, user, "3001", session));
        // Removing 3001 takes Aurora out and brings the total back to 2.
        awaitFavourites("2 [Cold Water, Harbour Lights]");
    }

    @Test
    public void refusedEditsAndListsReachThePageAsErrors() throws Exception {
        // Not a favourite: nothing to remove.
        awaitOutcome("error", outcome(false, user, "3009", session));
        // Another account's favourites.
        awaitOutcome("error", outcome(true, "4242", "3002", session));
        AtomicReference<String> other = favouriteTracks("4242");
        await("other account's list", () -> other.get() != null);
        assertEquals("error", other.get());
        // The refused calls leave the user's own list exactly as it started.
        awaitFavourites("2 [Aurora, Harbour Lights]");
    }
}
