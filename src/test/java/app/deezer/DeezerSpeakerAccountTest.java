/*
 * Pairs a local StreamingServer with a LoopbackSpeaker whose extra value deezer.listUrl points at
 * the server's Deezer home. The stored user info is cleared before and after each test. The ask
 * and library helpers turn the asynchronous callbacks of DeezerUserManager and DeezerRepository
 * into a value the test thread waits for. Tests cover a speaker with no account, a refused and
 * then accepted sign-in, and a speaker whose GetUserInfo action fails or answers with something
 * that is not JSON.
 */
package app.deezer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.galsaza.model.deezer.DeezerFavoriteResult;
import com.galsaza.model.deezer.DeezerLoginUserInfoItem;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.service.LoopbackSpeaker;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import speaker.SpeakerAction;
import streaming.StreamingServer;

/**
 * The first Deezer pages' account rules: the speaker holds the account (DeezerUserManager asks
 * its GetUserInfo / UserLogin), and the library (DeezerRepository.loadLibraryLists) is read only
 * for a signed-in speaker, from the catalogue address the speaker gives.
 */
@RunWith(RobolectricTestRunner.class)
public class DeezerSpeakerAccountTest {

    private StreamingServer server;
    private LoopbackSpeaker speaker;

    @Before
    public void start() throws Exception {
        server = new StreamingServer().start();
        speaker = new LoopbackSpeaker("Lounge");
        // The speaker hands this address to the app as the catalogue location, so library requests
        // reach the local server.
        speaker.speaker.state.extra.put("deezer.listUrl", server.deezerHome());
        // UserInfoStore is a singleton; clearing it stops a sign-in from an earlier test from
        // carrying into this one.
        UserInfoStore.getInstance().saveUserInfo(null);
    }

    @After
    public void stop() {
        UserInfoStore.getInstance().saveUserInfo(null);
        speaker.close();
        server.stop();
    }

    /** What the speaker answers (the user info, or the failure). */
    private Object ask(boolean login, String user, String password) throws Exception {
        // The AtomicReference carries the answer from the callback thread to the waiting test
        // thread. A null item is stored as a marker string, so the wait, which needs a non-null
        // value, still ends.
        AtomicReference<Object> got = new AtomicReference<>();
        DeezerUserManager.UserInfoCallback callback = new DeezerUserManager.UserInfoCallback() {
            @Override
            public void onSuccess(DeezerUserInfoItem item) {
                got.set(item == null ? "null item" : item);
            }

            @Override
            public void onFailure(Throwable t) {
                got.set(t);
            }
        };
        if (login) {
            DeezerUserManager.getInstance().login("Deezer", user, password, "", callback);
        } else {
            DeezerUserManager.getInstance().fetchUserInfo("Deezer", callback);
        }
        // Blocks until one of the callbacks has filled the reference; the label names what is
        // being waited for.
        LoopbackSpeaker.await("speaker's answer", () -> got.get() != null);
        return got.get();
    }

    /** The library's outcome: the lists, or the error. */
    private Object library() throws Exception {
        AtomicReference<Object> got = new AtomicReference<>();
        DeezerRepository.loadLibraryLists(new DeezerRepository.FavoriteCallback() {
            @Override
            public void onLoaded(DeezerFavoriteResult data) {
                got.set(data);
            }

            @Override
            public void onError(Exception e) {
                got.set(e);
            }
        }, 5, 1);
        LoopbackSpeaker.await("library", () -> got.get() != null);
        return got.get();
    }

    @Test
    public void aSpeakerWithoutAccountGivesNoLibrary() throws Exception {
        DeezerUserInfoItem info = (DeezerUserInfoItem) ask(false, null, null);
        // Without an account the speaker still answers through onSuccess, with the message not
        // login and no token, rather than failing.
        assertEquals("not login", info.msg);
        assertTrue(TextUtils.isEmpty(info.access_token));
        // The library is refused before any request is sent: the error reads null user, the stored
        // list URL stays empty and the server has recorded nothing.
        Exception error = (Exception) library();
        assertEquals("null user", error.getMessage());
        assertEquals("", UserInfoStore.getInstance().getLoginInfo().list_url);
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void aRefusedSignInKeepsOnlyTheErrorAndASignedInSpeakerOpensTheLibrary() throws Exception {
        // An empty password is refused. The answer carries an error code and a message but no
        // token, and it arrives through onSuccess as a login item rather than through onFailure.
        DeezerLoginUserInfoItem refused = (DeezerLoginUserInfoItem) ask(true, "lena@example.org", "");
        assertEquals("invalid_credentials", refused.error);
        assertEquals("Wrong user name or password", refused.message);
        assertTrue(TextUtils.isEmpty(refused.access_token));

        // The second sign-in, with a password, returns a token.
        DeezerUserInfoItem account = (DeezerUserInfoItem) ask(true, "lena@example.org", "secret");
        assertEquals("stand-in-deezer-token", account.access_token);
        // The speaker's clock and the phone's agree: requests are signed with the phone's time.
        assertTrue(String.valueOf(DeezerRepository.timeOffset), Math.abs(DeezerRepository.timeOffset) <= 2);

        // Once the library has loaded, the stored login info holds the user name, and the result
        // has both the favourite tracks and a non-empty list of playlists.
        DeezerFavoriteResult lists = (DeezerFavoriteResult) library();
        assertEquals("lena@example.org", UserInfoStore.getInstance().getLoginInfo().user_name);
        assertEquals("Letters", lists.tracks.getList().get(0).getTrackName());
        assertTrue(lists.playlists != null && !lists.playlists.getList().isEmpty());
    }

    @Test
    public void aSpeakerThatFailsTheQuestionReachesTheCaller() throws Exception {
        // Replaces the speaker's GetUserInfo handler with one that throws a UPnP 501 error. The
        // manager reports this as a failure with a fixed message, and the library then fails as
        // well.
        speaker.speaker.commands.action("PlayQueue", "GetUserInfo", new String[]{"AccountSource", "Version", "RefreshToken"},
                new String[]{"UserName", "Result"}, (in, out, s) -> {
                    throw new SpeakerAction.UpnpError(501, "Action Failed");
                });
        assertEquals("Get User Info Failed.", ((Throwable) ask(false, null, null)).getMessage());
        assertTrue(library() instanceof Exception);
    }

    @Test
    public void anAnswerThatIsNoJsonReachesTheCaller() throws Exception {
        // Here the action succeeds, but its Result is plain text, and the manager reports it with
        // the same failure message as the UPnP error.
        speaker.speaker.commands.action("PlayQueue", "GetUserInfo", new String[]{"AccountSource", "Version", "RefreshToken"},
                new String[]{"UserName", "Result"}, (in, out, s) -> out.put("Result", "unknown command"));
        assertEquals("Get User Info Failed.", ((Throwable) ask(false, null, null)).getMessage());
    }
}
