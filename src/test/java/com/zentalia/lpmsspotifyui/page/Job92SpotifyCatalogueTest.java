package com.zentalia.lpmsspotifyui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.app.WAApplication;
import com.galsaza.service.LoopbackSpeaker;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.spotify.sdk.android.auth.AuthorizationResponse;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.spotify.SpotifyAuthManager;
import prefs.AppPrefsHolder;
import streaming.StreamingServer;

/**
 * Job 92: the in-app catalogue of the connect-style service. The sign-in page hands the code of
 * the service's sign-in to the account keeper and closes; the catalogue's home (FragSpotifyHome)
 * then lists its menu, Your Library its entries, Liked Songs the free account's saved track, and
 * a tap on that track sends the list to the speaker's queue, which plays it (the code has no
 * premium check before playing).
 */
@RunWith(RobolectricTestRunner.class)
public class Job92SpotifyCatalogueTest {

    /** The page's rows as its adapter lays them out (those with a title), by title. */
    private static Map<String, View> rows(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        Map<String, View> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            TextView title = holder.itemView.findViewById(R.id.home_item_title);
            if (title != null) {
                rows.put(title.getText().toString(), holder.itemView);
            }
        }
        return rows;
    }

    /** Runs the main looper, its clock going on (a page loads 400 ms after it opens), until the condition holds (at most 5 s). */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    @Test
    public void signInBrowseLikedSongsAndPlayOnTheSpeaker() throws Exception {
        StreamingServer server = new StreamingServer().start();
        String accounts = SpotifyAuthManager.accountsBase;
        String web = SpotifyAuthManager.apiBase;
        String catalogue = api.AppPrefsHolder.apiBase;
        SpotifyAuthManager.accountsBase = server.spotifyAccountsBase();
        SpotifyAuthManager.apiBase = server.spotifyApiBase();
        api.AppPrefsHolder.apiBase = server.spotifyApiBase();
        AppPrefsHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        SpotifyAuthManager.logout();
        SpotifyAuthManager.setCredentials("stand-in-spotify-client", "stand-in-secret", "com.example.audioapp://callback");
        try (LoopbackSpeaker s = new LoopbackSpeaker("Den")) {
            WAApplication.sInstance.getServiceProvider(s.item);
            FragMenuContentCT.rootView5 = null; // the play panel keeps its view in a static

            // Signing in: the page opens the library's sign-in, whose result carries the code.
            AtomicBoolean completed = new AtomicBoolean();
            SpotifyLoginActivity.startLogin(new login.LoginCallback() {
                @Override
                public void onComplete() {
                    completed.set(true);
                }
            });
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            ActivityController<SpotifyLoginActivity> login = Robolectric.buildActivity(SpotifyLoginActivity.class, started).setup();
            ShadowActivity.IntentForResult signIn = shadowOf(login.get()).getNextStartedActivityForResult();
            shadowOf(login.get()).receiveResult(signIn.intent, Activity.RESULT_OK, new AuthorizationResponse.Builder()
                    .setType(AuthorizationResponse.Type.CODE).setCode("code-from-the-sign-in-page").build().toResultIntent());
            await("sign-in page closed", () -> login.get().isFinishing());
            login.destroy();
            assertTrue(completed.get());
            assertNotNull(SpotifyAuthManager.getSavedUserInfo());

            FragmentActivity host = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
            FragmentManager fm = host.getSupportFragmentManager();
            fm.beginTransaction().add(android.R.id.content, new FragSpotifyHome(null)).commitNow();
            Fragment home = fm.findFragmentById(android.R.id.content);
            await("catalogue menu", () -> rows(home).size() == 4);
            rows(home).get(host.getString(R.string.spotify_Your_Library)).performClick();

            await("Your Library", () -> fm.findFragmentById(android.R.id.content) != home
                    && fm.findFragmentById(android.R.id.content).getView() != null);
            Fragment library = fm.findFragmentById(android.R.id.content);
            assertTrue(library instanceof FragSpotifyHome);
            await("library entries", () -> rows(library).size() == 6);
            rows(library).get(host.getString(R.string.spotify_Liked_Songs)).performClick();

            await("Liked Songs", () -> fm.findFragmentById(android.R.id.content) instanceof FragSpotifyDetail
                    && fm.findFragmentById(android.R.id.content).getView() != null);
            Fragment liked = fm.findFragmentById(android.R.id.content);
            await("saved tracks", () -> !rows(liked).isEmpty());
            assertEquals(List.of("Harbour Lights"), new ArrayList<>(rows(liked).keySet()));
            rows(liked).get("Harbour Lights").performClick();

            await("speaker playing", () -> "play".equals(s.speaker.state.playStatus));
            assertEquals("Liked Songs", s.speaker.state.queueName);
            assertEquals(1, s.speaker.state.queue.size());
            assertEquals("spotify:track:sp-t2", s.speaker.state.queue.get(0).uri);
        } finally {
            SpotifyAuthManager.accountsBase = accounts;
            SpotifyAuthManager.apiBase = web;
            api.AppPrefsHolder.apiBase = catalogue;
            SpotifyAuthManager.logout();
            server.stop();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
