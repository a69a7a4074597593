package playmore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dialog.PlayMoreDialog;

import com.galsaza.action.AlbumInfoDatabase;
import com.galsaza.action.FolderAction;
import com.galsaza.model.AlbumInfo;
import com.galsaza.service.MainScreen;
import com.galsaza.service.SpeakerQueue;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabMyLocalFolder;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import speaker.StandInSpeaker;

/**
 * Now playing's More menu on a media-server track: "Add to favorites" stores the track in
 * the local favourites, the menu then offers "Remove from favorites", which removes it; "Add to
 * playlist" lists the user's playlists, and tapping one adds the track to it.
 */
@RunWith(RobolectricTestRunner.class)
public class Job25LikeTrackTest {

    /** Taps now playing's More button, then (once the menu has its answers from the speaker) the menu's row with this text. */
    public static void more(View page, String row) throws Exception {
        page.findViewById(R.id.vsong_operate_more).performClick();
        // The menu lists its rows again when the speaker's last answer comes in, and again when its EQ
        // answer follows: a tap while they are rebuilt is lost, so the menu settles first.
        Field pending = PlayMoreDialog.class.getDeclaredField("pendingCount");
        pending.setAccessible(true);
        assertTrue(SpeakerQueue.until(() -> {
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            try {
                return menu instanceof PlayMoreDialog && menu.isShowing() && ((AtomicInteger) pending.get(menu)).get() == 0;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(60);
        }
        MainScreen.tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), row);
    }

    @Test
    public void moreMenuLikesAndUnlikesTheTrack() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Reading Nook").start();
        SpeakerQueue.load(speaker.state, 0);
        try (MainScreen screen = MainScreen.open(speaker)) {
            Activity nowPlaying = screen.miniPlayer();
            assertTrue(SpeakerQueue.until(() -> SpeakerQueue.controller(nowPlaying) != null));
            View page = SpeakerQueue.controller(nowPlaying).requireView();
            AlbumInfo track = new AlbumInfo();
            track.title = "Moss Garden";
            track.artist = "Iris Vale";
            track.creator = "Iris Vale";
            track.album = "Lowlands";
            track.playUri = SpeakerQueue.TRACKS[0][3];
            assertTrue(SpeakerQueue.until(() -> "Moss Garden".contentEquals(((TextView) page.findViewById(R.id.vsong_name)).getText())));

            // a media-server track names no service where the text puts one
            more(page, "Add to  favorites");
            assertTrue("liked", SpeakerQueue.until(() -> new AlbumInfoDatabase().hasFavorite(track)));
            more(page, "Remove from  favorites");
            assertTrue("unliked", SpeakerQueue.until(() -> !new AlbumInfoDatabase().hasFavorite(track)));

            new FolderAction().addFolder("Evening"); // a playlist of the user's
            more(page, "Add to playlist");
            assertTrue(SpeakerQueue.until(() -> ((FragmentActivity) nowPlaying).getSupportFragmentManager().findFragmentById(R.id.vplayctrl) instanceof FragTabMyLocalFolder));
            Fragment playlists = ((FragmentActivity) nowPlaying).getSupportFragmentManager().findFragmentById(R.id.vplayctrl);
            MainScreen.tapText(playlists.requireView(), "Evening");
            assertTrue("added to the playlist", SpeakerQueue.until(() -> new AlbumInfoDatabase().hasAlbumInfo(track, "Evening")));
        } finally {
            speaker.stop();
        }
    }
}
