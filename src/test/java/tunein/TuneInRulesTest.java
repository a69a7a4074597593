/*
 * Robolectric tests that run the radio directory code against a local RadioServer. start points
 * the static TuneInRepository.baseUrl at that server and clears any saved account. It also
 * replaces MediaInfoHolder.host with a proxy that records playlist hand-offs into calls. stop
 * restores every static it changed. load and follow turn the repository's asynchronous callbacks
 * into values by storing the result in an AtomicReference and waiting in await.
 */
package tunein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.zentalia.linkplaytuneinsdk.bean.TuneInFavoriteResult;
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import player.host.MediaInfoHolder;
import player.host.PlayerHost;
import radio.RadioServer;
import tunein.actions.TuneInActionHandler;
import tunein.actions.TuneInHelper;
import tunein.callback.FavoriteCallback;
import tunein.callback.MusicListCallback;
import tunein.callback.TuneInFavoriteCallback;

/**
 * The radio directory's newer pages (FragTuneInIndex and its action handler): paging by
 * the answer's Next link, failed answers, following only with the signed-in token (and not once the
 * speaker's session expired), the play list handed to the player for a station and for an episode
 * (or to the alarm being picked), and the duration text.
 */
@RunWith(RobolectricTestRunner.class)
public class TuneInRulesTest {

    /**
     * A new server is started before each test and stopped after it.
     */
    private RadioServer server;
    private String base;
    private PlayerHost host;
    private boolean ready;
    /** What the player host was asked: the method, then the list it got. */
    private final List<Object[]> calls = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = new RadioServer().start();
        // baseUrl is static and shared, so the old value is kept here for stop to put back.
        base = TuneInRepository.baseUrl;
        TuneInRepository.baseUrl = server.tuneInBase();
        // Clearing the account means a token saved by an earlier test cannot make follow succeed.
        TuneInRepository.getInstance().clearAccount();
        host = MediaInfoHolder.host;
        ready = MediaInfoHolder.ready;
        // The proxy records only navigatePlaylist and openPlaylist. For each it keeps the method
        // name, the list (args[1]) and a third argument when there is one, otherwise null.
        MediaInfoHolder.host = (PlayerHost) Proxy.newProxyInstance(PlayerHost.class.getClassLoader(),
                new Class<?>[]{PlayerHost.class}, (proxy, method, args) -> {
                    if (method.getName().equals("navigatePlaylist") || method.getName().equals("openPlaylist")) {
                        calls.add(new Object[]{method.getName(), args[1], args.length > 2 ? args[2] : null});
                    }
                    // Methods returning boolean or int get false or 0, because a null from the
                    // handler cannot be unboxed to a primitive return.
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                });
    }

    @After
    public void stop() {
        MediaInfoHolder.host = host;
        MediaInfoHolder.ready = ready;
        TuneInRepository.getInstance().clearAccount();
        TuneInRepository.baseUrl = base;
        server.stop();
    }

    /**
     * This waits at most about 5 seconds (100 rounds of 50 ms). Each round idles the main looper
     * so callbacks posted to it run. The assertion fails the test if nothing arrived.
     */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 100 && ref.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(ref.get());
        return ref.get();
    }

    /** The lists of url, or the failure. */
    private static Object load(String url) throws InterruptedException {
        // The reference holds either the list or the exception, so one helper serves both
        // outcomes.
        AtomicReference<Object> result = new AtomicReference<>();
        TuneInRepository.getInstance().loadList(url, new MusicListCallback() {
            @Override
            public void onSuccess(List<LPPlayMusicList> list) {
                result.set(list);
            }

            @Override
            public void onError(Exception e) {
                result.set(e);
            }
        });
        return await(result);
    }

    private static String follow(String guideId) throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        TuneInRepository.getInstance().follow(guideId, new FavoriteCallback() {
            @Override
            public void onSuccess() {
                result.set("ok");
            }

            @Override
            public void onError() {
                result.set("error");
            }
        });
        return await(result);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pagingFollowsNextToTheLastPage() throws Exception {
        // The first page of the music category holds 2 stations. Its Next link, ending in
        // offset=2, is then loaded as it stands.
        List<LPPlayMusicList> first = (List<LPPlayMusicList>) load(TuneInRepository.getInstance().url("/categories/c-music"));
        assertEquals(2, first.get(0).getList().size());
        String next = ((TuneInHeader) first.get(0).getHeader()).getNext();
        assertTrue(next, next.endsWith("offset=2"));

        List<LPPlayMusicList> last = (List<LPPlayMusicList>) load(next);
        assertEquals("Rock Harbour", last.get(0).getList().get(0).getTrackName());
        // On the last page Next is an empty string, not null.
        assertEquals("", ((TuneInHeader) last.get(0).getHeader()).getNext());
    }

    @Test
    public void refusedBadOrMissingPageReachesOnError() throws Exception {
        // An unknown profile on the server gives an exception, OPML text gives a JSONException,
        // and an empty url gives an IllegalArgumentException.
        assertTrue(load(TuneInRepository.getInstance().url("/profiles/s999")) instanceof Exception);
        // An answer that is no JSON (here the first API's OPML).
        assertTrue(load(server.opmlBase() + "/Browse.ashx") instanceof org.json.JSONException);
        assertTrue(load("") instanceof IllegalArgumentException);
    }

    @Test
    public void followNeedsTheTokenAndStopsOnceTheSessionExpired() throws Exception {
        // With no account saved, follow reports an error.
        assertEquals("error", follow("s101"));

        LPAccount account = new LPAccount();
        account.setUserName("ann");
        account.setToken("ann");
        // Once an account with a token is saved, following succeeds and the favourites list then
        // starts with the followed station.
        TuneInRepository.getInstance().saveAccount(account);
        assertEquals("ok", follow("s101"));
        AtomicReference<TuneInFavoriteResult> favourites = new AtomicReference<>();
        TuneInRepository.getInstance().loadFavorites(new TuneInFavoriteCallback() {
            @Override
            public void onResult(TuneInFavoriteResult result) {
                favourites.set(result);
            }

            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("Night Jazz", await(favourites).stations.getList().get(0).getTrackName());

        // The speaker reports the session expired: the app forgets the token.
        DeviceStatusChecker.INSTANCE.handleTuneInError(null);
        assertNull(TuneInRepository.getInstance().getUserInfo());
        assertEquals("error", follow("s101"));
    }

    /**
     * Builds an episode list offline: one child, t1, whose Play action carries a StartTime and a
     * Duration of 3725 seconds. parseMusicLists turns it into the repository's list type without
     * using the server.
     */
    private static LPPlayMusicList episodes() throws Exception {
        JSONObject answer = new JSONObject("{\"Items\":[{\"Title\":\"Episodes\",\"ContainerType\":\"Episodes\","
                + "\"Presentation\":{\"Layout\":\"OnDemandTile\"},\"Children\":[{\"GuideId\":\"t1\",\"Title\":\"Harbour Talk 12\","
                + "\"Subtitle\":\"Harbour Talk\",\"Actions\":{\"Play\":{\"StartTime\":\"2026-12-01T08:00:00\",\"Duration\":3725}}}]}]}");
        return TuneInRepository.getInstance().parseMusicLists(answer).get(0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void stationPlaysUnderItsSubtitleAndAnEpisodeUnderItsAirTime() throws Exception {
        // With ready false, a dispatched item is handed over with openPlaylist; the next test
        // shows that ready true uses navigatePlaylist instead.
        MediaInfoHolder.ready = false;
        LPPlayMusicList stations = ((List<LPPlayMusicList>) load(TuneInRepository.getInstance().url("/categories/c-music"))).get(0);
        TuneInPlayItem station = (TuneInPlayItem) stations.getList().get(0);
        TuneInActionHandler.dispatchAction(station, (TuneInHeader) stations.getHeader(), new Fragment());
        LPPlayMusicList episodes = episodes();
        TuneInActionHandler.dispatchAction((TuneInPlayItem) episodes.getList().get(0), (TuneInHeader) episodes.getHeader(), new Fragment());

        // One recorded call per dispatch: first the station, then the episode.
        assertEquals(2, calls.size());
        LPPlayMusicList played = (LPPlayMusicList) calls.get(0)[1];
        assertEquals("openPlaylist", calls.get(0)[0]);
        // The station's call carries its guide id as the third argument.
        assertEquals("s100", calls.get(0)[2]);
        assertEquals("Harbour FM", played.getHeader().getHeadTitle());
        // The list header takes the station's name, the station's subtitle becomes the track
        // artist, and the account source is "newTuneIn".
        assertEquals("Coastal hits", played.getList().get(0).getTrackArtist());
        assertEquals("newTuneIn", played.getAccount().getSource());
        // For an episode, the artist is its StartTime with the T replaced by a space.
        assertEquals("2026-12-01 08:00:00", ((LPPlayMusicList) calls.get(1)[1]).getList().get(0).getTrackArtist());
    }

    @Test
    public void whilePickingAnAlarmSoundTheListGoesToTheHostInPlace() throws Exception {
        // AlarmMusicSelectActivity sets ready while the user picks the alarm's sound.
        MediaInfoHolder.ready = true;
        LPPlayMusicList episodes = episodes();
        TuneInActionHandler.dispatchAction((TuneInPlayItem) episodes.getList().get(0), (TuneInHeader) episodes.getHeader(), new Fragment());
        assertEquals("navigatePlaylist", calls.get(0)[0]);
        // When picking an alarm sound, the header title is the episode's own title.
        assertEquals("Harbour Talk 12", ((LPPlayMusicList) calls.get(0)[1]).getHeader().getHeadTitle());
    }

    @Test
    public void anActionThePagesDoNotKnowIsRefused() throws Exception {
        TuneInPlayItem item = (TuneInPlayItem) episodes().getList().get(0);
        // The handler knows no "Subscribe" action, so nothing reaches the host and only a toast is
        // shown.
        item.setActionName("Subscribe");
        TuneInActionHandler.dispatchAction(item, new TuneInHeader(), new Fragment());
        assertTrue(calls.isEmpty());
        assertEquals("Unsupported action", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void durationIsPaddedHoursMinutesSecondsAndEmptyWhenNoNumber() {
        // 3725 seconds is 1 h 2 min 5 s, each part padded to two digits; text that is not a number
        // gives an empty string.
        assertEquals("01:02:05", TuneInHelper.formatDuration("3725"));
        assertEquals("", TuneInHelper.formatDuration("live"));
    }
}
