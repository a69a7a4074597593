package com.galsaza.view.pagesmsccontent.deezer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.service.LoopbackSpeaker;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.pulltorefresh.library.view.PTRListView;
import com.zentalia.baseui.RootFragment;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.deezer.DeezerUserManager;
import app.deezer.UserInfoStore;
import streaming.StreamingServer;

/**
 * Job 86: the streaming service's main page as Browse opens it for the stand-in speaker (it reports
 * no "Deezer2" stream capability, so the menu offers "deezer" and FragMenuContentLT opens
 * FragDeezerMainContent for a signed-in speaker). My library, then Favourite tracks, then a tap on
 * the track: the speaker gets the service's queue (the page address it fetches itself) and plays.
 */
@RunWith(RobolectricTestRunner.class)
public class Job86DeezerLibraryPlayTest {

    private StreamingServer server;
    private LoopbackSpeaker speaker;

    @Before
    public void start() throws Exception {
        server = new StreamingServer().start();
        speaker = new LoopbackSpeaker("Lounge");
        speaker.speaker.state.extra.put("deezer.listUrl", server.deezerHome());
        WAApplication.sInstance.getServiceProvider(speaker.item);
        UserInfoStore.getInstance().saveUserInfo(null);
        FragMenuContentCT.rootView5 = null;
    }

    @After
    public void stop() {
        UserInfoStore.getInstance().saveUserInfo(null);
        speaker.close();
        server.stop();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView list(Fragment page) {
        return ((PTRListView) page.getView().findViewById(R.id.vlist)).getRefreshableView();
    }

    /** The row of the list whose title view shows text, or -1. */
    private static int row(ListView list, int titleId, String text) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            View v = a.getView(i, null, list);
            TextView t = v == null ? null : v.findViewById(titleId);
            if (t != null && text.contentEquals(t.getText())) {
                return i;
            }
        }
        return -1;
    }

    private static Fragment top(RootFragment root) {
        return root.getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @Test
    public void aFavouriteTrackTappedInTheLibraryPlaysOnTheSpeaker() throws Exception {
        // The speaker signs in (the login page's call), then Browse's check finds the account on it
        // and keeps it before opening the main page (FragMenuContentLT.openDeezer).
        AtomicReference<Object> got = new AtomicReference<>();
        DeezerUserManager.UserInfoCallback callback = new DeezerUserManager.UserInfoCallback() {
            @Override
            public void onSuccess(DeezerUserInfoItem item) {
                got.set(item);
            }

            @Override
            public void onFailure(Throwable t) {
                got.set(t);
            }
        };
        DeezerUserManager.getInstance().login("Deezer", "lena@example.org", "secret", "", callback);
        LoopbackSpeaker.await("signed in", () -> got.get() != null);
        got.set(null);
        DeezerUserManager.getInstance().fetchUserInfo("Deezer", callback);
        LoopbackSpeaker.await("account on the speaker", () -> got.get() != null);
        DeezerUserInfoItem account = (DeezerUserInfoItem) got.get();
        assertEquals("Auto_Define", account.msg);
        UserInfoStore.getInstance().saveUserInfo(account);

        FragmentActivity host = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        RootFragment root = new RootFragment();
        root.setChildFragment(new FragDeezerMainContent());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, root).commitNow();
        LoopbackSpeaker.await("main page", () -> top(root) instanceof FragDeezerMainContent && top(root).getView() != null);

        Fragment main = top(root);
        LoopbackSpeaker.await("main entries", () -> row(list(main), R.id.tv_name, "My library") >= 0);
        ListView mainList = list(main);
        mainList.getAdapter().getView(row(mainList, R.id.tv_name, "My library"), null, mainList).performClick();

        LoopbackSpeaker.await("library page", () -> top(root) instanceof FragDeezerMyLibrary && top(root).getView() != null);
        Fragment library = top(root);
        LoopbackSpeaker.await("library entries", () -> row(list(library), R.id.tv_name, "Favourite tracks") >= 0);
        ListView libraryList = list(library);
        int tracksRow = row(libraryList, R.id.tv_name, "Favourite tracks");
        // The list's adapter holds its header first, so a row's index there is its list position.
        libraryList.performItemClick(libraryList.getAdapter().getView(tracksRow, null, libraryList), tracksRow, tracksRow);

        LoopbackSpeaker.await("tracks page", () -> top(root) instanceof FragDeezerTracks && top(root).getView() != null);
        Fragment tracks = top(root);
        LoopbackSpeaker.await("favourite tracks", () -> row(list(tracks), R.id.title, "Letters") >= 0);
        ListView trackList = list(tracks);
        trackList.getAdapter().getView(row(trackList, R.id.title, "Letters"), null, trackList).performClick();

        LoopbackSpeaker.await("speaker playing", () -> "play".equals(speaker.speaker.state.playStatus));
        assertEquals("Letters", speaker.speaker.state.currentTrack().title);
        assertTrue(speaker.speaker.state.currentUri, speaker.speaker.state.currentUri.startsWith(server.baseUrl()));
    }
}
