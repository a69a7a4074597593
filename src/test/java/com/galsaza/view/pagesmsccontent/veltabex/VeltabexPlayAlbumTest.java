package com.galsaza.view.pagesmsccontent.veltabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.PlaylistManager;
import app.veltabex.more.VeltabexMorePopup;
import com.galsaza.app.WAApplication;
import com.galsaza.service.LoopbackSpeaker;
import com.galsaza.service.MainScreen;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.veltabex.detail.FragVeltabexDetail;
import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PTRListView;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.zentalia.widget.CustomDetailView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import speaker.SpeakerState;
import streamingb.StreamingServerB;
import veltabex.VeltabexApi;
import veltabex.VeltabexUrls;

/**
 * Signed in to the hi-res store on the speaker (a free account that owns nothing), the
 * store's main page (FragVeltabexMainContent) opens on its new releases; tapping an album opens its
 * tracks, and tapping a track hands the album to the speaker as a queue (the speaker reads the
 * tracks from the album's address), which plays from that track.
 */
@RunWith(RobolectricTestRunner.class)
public class VeltabexPlayAlbumTest {

    private static GridView grid(Fragment main) {
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (f instanceof FragVeltabexNewRelease && f.getView() != null) {
                return (GridView) ((PTRGridView) f.getView().findViewById(R.id.vgrid)).getRefreshableView();
            }
        }
        return null;
    }

    /** The laid-out row whose title is the given text, or null. */
    private static View row(RecyclerView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.item_veltabex_title);
            if (t != null && title.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** What a test does on the album page: the speaker and the album's track list. */
    private interface AlbumPage {
        void use(LoopbackSpeaker s, RecyclerView list) throws Exception;
    }

    /** What a test does on the store's main page. */
    private interface StorePage {
        void use(LoopbackSpeaker s, FragmentManager fm, FragVeltabexMainContent main) throws Exception;
    }

    /** Signs in, opens the store's main page, taps the first new release and hands its laid-out tracks to the step. */
    private static void onAlbumPage(AlbumPage step) throws Exception {
        onStorePage((s, fm, main) -> {
            LoopbackSpeaker.await("new releases", () -> grid(main) != null && grid(main).getAdapter().getCount() == 2);
            GridView grid = grid(main);
            assertEquals("Harbour Light", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.vtitle)).getText().toString());
            grid.performItemClick(null, 0, 0);

            LoopbackSpeaker.await("album page", () -> fm.findFragmentById(R.id.vfrag) instanceof FragVeltabexDetail);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the page loads after its enter animation
            RecyclerView list = ((CustomDetailView) fm.findFragmentById(R.id.vfrag).getView()
                    .findViewById(R.id.veltabex_detail)).getRecyclerView();
            LoopbackSpeaker.await("album tracks", () -> row(list, "Paper Boats") != null);
            step.use(s, list);
        });
    }

    /** Signs in and opens the store's main page, as from Browse. */
    private static void onStorePage(StorePage step) throws Exception {
        StreamingServerB server = new StreamingServerB().start();
        String api = VeltabexUrls.apiBase;
        String web = VeltabexUrls.webBase;
        VeltabexUrls.apiBase = server.veltabexApiBase();
        VeltabexUrls.webBase = server.baseUrl();
        FragmentActivity host = null;
        try (LoopbackSpeaker s = new LoopbackSpeaker("Lounge")) {
            WAApplication.sInstance.getServiceProvider(s.item);
            FragMenuContentCT.rootView5 = null; // the play page keeps its view in a static
            AtomicBoolean signedIn = new AtomicBoolean();
            VeltabexApi.loginUser("listener@example.com", "secret1", "", new VeltabexApi.LoginCallback() {
                @Override
                public void onSuccess() {
                    signedIn.set(true);
                }

                @Override
                public void onFailure(Throwable error) {
                }
            });
            LoopbackSpeaker.await("signed in", signedIn::get);

            host = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
            FragmentManager fm = host.getSupportFragmentManager();
            FragVeltabexMainContent main = new FragVeltabexMainContent();
            // As from Browse: the store's pages take turns in the main page's content frame.
            assertNotNull(host.findViewById(R.id.vfrag));
            fm.beginTransaction().replace(R.id.vfrag, main).commitNow();
            step.use(s, fm, main);
        } finally {
            if (host != null) {
                MainScreen.endPages(host); // its Devices page would act on later tests' speakers
            }
            VeltabexUrls.apiBase = api;
            VeltabexUrls.webBase = web;
            server.stop();
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapAlbumThenTrackPlaysTheAlbumOnTheSpeaker() throws Exception {
        onAlbumPage((s, list) -> {
            row(list, "Cold Morning").performClick();

            LoopbackSpeaker.await("album playing", () -> "play".equals(s.speaker.state.playStatus));
            String queue = s.speaker.state.queues.get(s.speaker.state.queueName);
            assertTrue(queue, queue.contains("Veltabex") && queue.contains("album_id=0060001"));
            List<String> queued = new ArrayList<>();
            for (SpeakerState.Track t : s.speaker.state.queue) {
                queued.add(t.title);
            }
            assertEquals(List.of("Harbour Light", "Cold Morning", "Paper Boats"), queued);
            assertEquals("Cold Morning", s.speaker.state.currentTrack().title);
        });
    }

    /** The Download charts tab lists the store's best sellers, and tapping one opens its album. */
    @Test
    public void downloadChartsTabListsTheBestSellersAndOpensOne() throws Exception {
        onStorePage((s, fm, main) -> {
            main.getView().findViewById(R.id.radio_four).performClick();
            ListAdapter[] charts = new ListAdapter[1];
            LoopbackSpeaker.await("download charts", () -> {
                for (Fragment f : main.getChildFragmentManager().getFragments()) {
                    if (f instanceof FragDownloadCharts && f.getView() != null) {
                        charts[0] = ((HeaderViewListAdapter) ((PTRListView) f.getView().findViewById(R.id.vlist))
                                .getRefreshableView().getAdapter()).getWrappedAdapter();
                    }
                }
                return charts[0] != null && charts[0].getCount() == 2;
            });
            View second = charts[0].getView(1, null, null);
            assertEquals("Quiet Rooms", ((TextView) second.findViewById(R.id.vtitle)).getText().toString());
            second.performClick();
            LoopbackSpeaker.await("album page", () -> fm.findFragmentById(R.id.vfrag) instanceof FragVeltabexDetail);
        });
    }

    /** Whether the app's liked songs hold a track of this name. */
    private static boolean liked(String title) {
        List<ContentBean> songs = PlaylistManager.getInstance().getMusicInDirectory("Liked songs", "favorite");
        if (songs != null) {
            for (ContentBean song : songs) {
                if (title.equals(song.getTrackName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void trackMenuAddToFavoritesKeepsTheTrackInLikedSongs() throws Exception {
        onAlbumPage((s, list) -> {
            assertFalse(liked("Cold Morning"));

            // The track's More menu, then its "Add to favorites" row.
            row(list, "Cold Morning").findViewById(R.id.item_veltabex_more).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(menu instanceof VeltabexMorePopup && menu.isShowing());
            menu.getContentView().findViewById(R.id.veltabex_more_add_to_project_favorite).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();

            assertTrue(liked("Cold Morning"));
        });
    }
}
