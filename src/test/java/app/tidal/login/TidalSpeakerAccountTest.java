/*
 * Drives the Tidal account code against a local streaming server and a loopback speaker. Each test
 * checks one of three things: what the speaker hands back, how the kept token is reused or
 * renewed, or how a subscription read ends. Setup and teardown must bracket every test because the
 * static API bases, the preference store and the premium flag are shared by the whole process. The
 * helpers register a callback and then wait until an AtomicReference is set, which turns the
 * asynchronous answers into plain strings the tests compare.
 */
package app.tidal.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galsaza.service.LoopbackSpeaker;
import com.zentalia.lpmdpkit.utils.PrefsUtils;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidal.bean.TidalUserInfo;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.network.TidalUrls;
import app.tidal.ResultErrorListener;
import app.tidal.TokenCallback;
import app.tidal.login2.TidalLoginHelper;
import callback.ErrorCallback;
import player.host.MediaInfoHolder;
import speaker.SpeakerAction;
import streaming.StreamingServer;
import tidal.AppConfig;

/**
 * The newer Tidal pages' account rules: the speaker holds the account (TidalLoginHelper asks its
 * GetUserInfo), the app keeps its token until it nears expiry (TidalAccountManager.getAccessToken)
 * and reads the subscription, which must grant nothing to a free or unreadable account.
 */
@RunWith(RobolectricTestRunner.class)
public class TidalSpeakerAccountTest {

    private StreamingServer server;
    private LoopbackSpeaker speaker;
    private String apiBase;
    private String itemBase;

    @Before
    public void start() throws Exception {
        server = new StreamingServer().start();
        // The previous bases are kept so teardown can put them back. Both static fields must point
        // at the server, with a trailing slash, or the account and item requests would go
        // elsewhere.
        apiBase = TidalUrls.apiBase;
        itemBase = TidalPlayItem.apiBase;
        TidalUrls.apiBase = server.tidalApiBase() + "/";
        TidalPlayItem.apiBase = server.tidalApiBase() + "/";
        // Reset so a value left by an earlier test does not carry over.
        MediaInfoHolder.ready = false;
        AppConfig.getInstance().getPrefs().edit().clear().commit();
        speaker = new LoopbackSpeaker("Study");
        // The speaker reports the server's own user id, so subscription requests for it are
        // answered. A test that puts another id here gets refusals instead.
        speaker.speaker.state.extra.put("tidal.userId", String.valueOf(server.tidal.userId()));
    }

    @After
    public void stop() {
        // Premium is cleared as well as the prefs, because aFreeAccountIsRefusedPremium turns it
        // on and a leftover flag would leak into the next test.
        AppConfig.getInstance().setPremium(false);
        AppConfig.getInstance().getPrefs().edit().clear().commit();
        TidalUrls.apiBase = apiBase;
        TidalPlayItem.apiBase = itemBase;
        speaker.close();
        server.stop();
    }

    /** What the app learns from the speaker: "token:..." , "empty" or "error". */
    private String askSpeaker() throws Exception {
        // Whichever of the three callbacks fires sets the outcome, and the await below holds until
        // one has.
        AtomicReference<String> got = new AtomicReference<>();
        TidalLoginHelper.updateTidalUserInfo(speaker.item, new ErrorCallback() {
            @Override
            public void onSuccess(String token) {
                got.set("token:" + token);
            }

            @Override
            public void onEmpty(String message) {
                got.set("empty");
            }

            @Override
            public void onError(Exception e) {
                got.set("error");
            }
        });
        LoopbackSpeaker.await("speaker's account", () -> got.get() != null);
        return got.get();
    }

    /**
     * Returns without waiting, so a caller can see whether getAccessToken answered at once (the
     * kept-token path) or only later.
     */
    private static AtomicReference<String> token() {
        AtomicReference<String> got = new AtomicReference<>();
        TidalAccountManager.getAccessToken(new TokenCallback() {
            @Override
            public void onSuccess(String accessToken) {
                got.set("token:" + accessToken);
            }

            @Override
            public void onError(Exception e) {
                got.set("error");
            }
        });
        return got;
    }

    private static String awaitToken() throws Exception {
        AtomicReference<String> got = token();
        LoopbackSpeaker.await("token", () -> got.get() != null);
        return got.get();
    }

    /** The kept account, its token expiring in the given seconds (as the app stores it). */
    private static void expiresIn(long seconds) {
        TidalUserInfo info = TidalAccountManager.getCurrentUserInfo();
        // Expiry is kept in seconds since the epoch, hence the division by 1000. For example, 100
        // makes a token that expires 100 s from now, and -10 one that expired 10 s ago.
        info.setExpires(System.currentTimeMillis() / 1000 + seconds);
        // Stored under "tidal_user_info" plus the account's UUID, the key the kept account is read
        // back from.
        PrefsUtils.putPrefObject(AppConfig.getInstance().getPrefs(), "tidal_user_info" + info.getUUID(), info);
    }

    private void signInOnTheSpeaker() {
        // Each sign-in gives the speaker a new token, so the assertions can tell the first, second
        // and third apart.
        speaker.speaker.runCommand("tidallogin:oauthcode=code-from-the-sign-in-page");
    }

    @Test
    public void aSpeakerWithoutAccountAsksForSignIn() throws Exception {
        // With no account on the speaker the app gets onEmpty, and afterwards no token can be had
        // at all.
        assertEquals("empty", askSpeaker());
        assertEquals("error", awaitToken());
    }

    @Test
    public void theKeptTokenIsUsedUntilItNearsExpiryThenTheSpeakerIsAskedAgain() throws Exception {
        signInOnTheSpeaker();
        assertEquals("token:stand-in-token-1", askSpeaker());
        signInOnTheSpeaker(); // the speaker renewed its token since

        // The kept token is still far from expiry, so the speaker's renewed one is not fetched.
        assertEquals("token:stand-in-token-1", awaitToken());

        // Within five minutes of expiry: the caller gets the kept token now, the kept account the new one.
        expiresIn(100);
        // Read with no wait: the kept token must already be there when getAccessToken returns.
        assertEquals("token:stand-in-token-1", token().get());
        // Meanwhile the kept account picks up the speaker's second token in the background.
        LoopbackSpeaker.await("renewed account", () -> "stand-in-token-2".equals(TidalAccountManager.getCurrentUserInfo().getAccessToken()));

        // Expired: the caller waits for the speaker's token.
        signInOnTheSpeaker();
        // The third sign-in comes first, so only the newest token can satisfy the expired account.
        expiresIn(-10);
        assertEquals("token:stand-in-token-3", awaitToken());
    }

    @Test
    public void aSpeakerThatFailsTheQuestionLeavesNoToken() throws Exception {
        signInOnTheSpeaker();
        assertEquals("token:stand-in-token-1", askSpeaker());
        // GetUserInfo is replaced by an action that fails every call with UPnP error 501, so every
        // later question to the speaker fails.
        speaker.speaker.commands.action("PlayQueue", "GetUserInfo", new String[]{"AccountSource", "Version", "RefreshToken"},
                new String[]{"UserName", "Result"}, (in, out, s) -> {
                    throw new SpeakerAction.UpnpError(501, "Action Failed");
                });
        assertEquals("error", askSpeaker());
        expiresIn(-10);
        // Once the kept token has expired, a failing speaker leaves getAccessToken only its error
        // path.
        assertEquals("error", awaitToken());
    }

    @Test
    public void aFreeAccountIsRefusedPremium() throws Exception {
        signInOnTheSpeaker();
        askSpeaker();
        // Premium is turned on before the read, so the free answer has something to take away.
        AppConfig.getInstance().setPremium(true);
        premiumState();
        LoopbackSpeaker.await("subscription read", () -> AppConfig.getInstance().isFreeSubscription());
        // Exactly one subscription request is made: a readable free answer is not retried.
        assertEquals(1, subscriptionRequests());
    }

    @Test
    public void anUnreadableSubscriptionIsTriedThreeTimesAndGrantsNothing() throws Exception {
        speaker.speaker.state.extra.put("tidal.userId", "4242"); // not the service's user: it answers 403
        signInOnTheSpeaker();
        askSpeaker();
        premiumState();
        LoopbackSpeaker.await("three tries", () -> subscriptionRequests() == 3);
        // After the third request the test waits 300 ms and counts again, so a fourth try would be
        // caught.
        Thread.sleep(300);
        assertEquals(3, subscriptionRequests());
        assertTrue(AppConfig.getInstance().isFreeSubscription());
    }

    private static void premiumState() throws Exception {
        // Only waits for either listener call. The tests judge the result by the free flag and the
        // request count.
        AtomicReference<String> told = new AtomicReference<>();
        TidalAccountManager.getPremiumState(new ResultErrorListener() {
            @Override
            public void onResult(String first, String second) {
                told.set("result");
            }

            @Override
            public void onError(Exception error) {
                told.set("error");
            }
        });
        LoopbackSpeaker.await("listener told", () -> told.get() != null);
    }

    private int subscriptionRequests() {
        // Counts every logged request whose text contains "/subscription", whatever the answer to
        // it was.
        int n = 0;
        for (String r : server.requests()) {
            if (r.contains("/subscription")) {
                n++;
            }
        }
        return n;
    }
}
