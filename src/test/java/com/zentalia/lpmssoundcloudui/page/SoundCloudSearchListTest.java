/*
 * Robolectric test of FragSoundCloudSearch against a local SoundCloudStandIn. It first gets an
 * access token the way a web sign-in would: it requests the connect URL without following
 * redirects, reads code from the Location header, posts it to oauth2/token and saves the
 * access_token through SoundCloudTokenManager. It then hosts the page, submits a search and polls
 * the main looper until the list reaches the expected size. Rows are checked through their
 * flattened text, a tapped row is checked through SearchHistory, and then the second filter choice
 * is tapped. SoundCloudUrls' static bases and SearchHistory are global, so the finally block
 * restores the bases and clears the history.
 */
package com.zentalia.lpmssoundcloudui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;
import com.google.gson.JsonParser;
import com.zentalia.lpmssoundcloud.auth.SoundCloudTokenManager;
import com.zentalia.lpmssoundcloud.bean.SoundCloudUserInfo;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import history.SearchHistory;
import soundcloud.urls.SoundCloudUrls;
import soundcloudweb.SoundCloudStandIn;

/** The search page lists every result, a row each, and a tapped row opens its own entry (kept in the history); a tapped filter lists its own kind. */
@RunWith(RobolectricTestRunner.class)
public class SoundCloudSearchListTest {
    /**
     * The same return address is given to the service, used raw in the connect query and used
     * encoded in the token form.
     */
    private static final String RETURN = "http://127.0.0.1/soundcloud-return";

    @Test
    public void everyResultIsARowATappedRowOpensItsOwnEntryAndTheFilterChangesTheList() throws Exception {
        // Client id "c" matches the client_id sent in both requests below.
        SoundCloudStandIn service = new SoundCloudStandIn("c", RETURN).user("9001", "n").start();
        service.addTrack("Night Drive", "Kai", 200000).addTrack("Night Bus", "Lu", 180000).addPlaylist("Night Mix", "Night Drive", "Night Bus");
        // The static URL bases are saved here and put back in the finally block so other tests
        // keep their targets.
        String partners = SoundCloudUrls.partnersBase;
        String api = SoundCloudUrls.apiBase;
        SoundCloudUrls.partnersBase = service.partnersBase();
        SoundCloudUrls.apiBase = service.apiBase();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(service.apiBase() + "connect?client_id=c&redirect_uri="
                    + RETURN + "&response_type=code&state=s").openConnection();
            // Redirects are off so the response's own Location header, which carries the code, can
            // be read instead of being followed to the return address.
            c.setInstanceFollowRedirects(false);
            String code = Uri.parse(c.getHeaderField("Location")).getQueryParameter("code");
            c = (HttpURLConnection) new URL(service.apiBase() + "oauth2/token").openConnection();
            c.setDoOutput(true);
            try (OutputStream o = c.getOutputStream()) {
                // The token request is a form body, so redirect_uri goes through Uri.encode, which
                // escapes its ':' and '/' characters.
                o.write(("grant_type=authorization_code&client_id=c&redirect_uri=" + Uri.encode(RETURN) + "&code=" + code).getBytes(StandardCharsets.UTF_8));
            }
            SoundCloudUserInfo user = new SoundCloudUserInfo();
            user.setUUID("search-test");
            // The token response is read as JSON and only its access_token string is kept on the
            // saved user.
            user.setAccessToken(JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("access_token").getAsString());
            SoundCloudTokenManager.saveUserInfo(user);
            // The history starts empty so that get(0) after the tap below can only be the tapped
            // entry.
            SearchHistory.clear();

            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            FragSoundCloudSearch page = new FragSoundCloudSearch();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            EditText input = page.getView().findViewById(R.id.edit_search);
            input.setText("night");
            // Sending IME_ACTION_SEARCH acts like the keyboard's search key and starts the search
            // for the typed word.
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            RecyclerView list = page.getView().findViewById(R.id.lst_search_result);
            // The search finishes off the main thread, so each round advances the main looper by
            // 100 ms and sleeps 50 ms, for at most 50 rounds. The expected count of 4 is the
            // refresh row, two tracks and the load-more row, which puts the tracks at positions 1
            // and 2.
            for (int i = 0; i < 50 && list.getAdapter().getItemCount() != 4; i++) { // with the refresh and load-more rows
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            assertEquals(4, list.getAdapter().getItemCount());
            // The row text is passed as the failure message, so a wrong row shows what it did
            // hold.
            assertTrue(row(list, 1), row(list, 1).contains("|Night Drive|"));
            assertTrue(row(list, 2), row(list, 2).contains("|Night Bus|"));
            // Position 2 is Night Bus, so the history's first entry must name that track and not
            // the first result.
            list.findViewHolderForAdapterPosition(2).itemView.performClick();
            assertEquals("Night Bus", SearchHistory.getHistory().get(0).getList().get(0).getTrackName());

            // the filter row: its second choice searches the word again for sets, whose one match takes the tracks' place
            page.getView().findViewById(R.id.radio_option1).performClick();
            // Waiting for both a count of 3 and Night Mix in row 1 means a list that still holds
            // the old track rows is not taken as the filtered result.
            for (int i = 0; i < 50 && !(list.getAdapter().getItemCount() == 3 && row(list, 1).contains("|Night Mix|")); i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            assertEquals(3, list.getAdapter().getItemCount());
            assertTrue(row(list, 1), row(list, 1).contains("|Night Mix|"));
        } finally {
            service.stop();
            SoundCloudUrls.partnersBase = partners;
            SoundCloudUrls.apiBase = api;
            SearchHistory.clear();
        }
    }

    private static String row(RecyclerView list, int position) {
        // Scrolling to the row and idling lets it be laid out; findViewHolderForAdapterPosition
        // returns null for a row that is not laid out.
        list.scrollToPosition(position);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return text((ViewGroup) list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static String text(ViewGroup group) {
        // Flattens a row depth-first and puts '|' after each TextView's text, starting with a
        // leading '|'. For example, texts "Night Drive" and "Kai" give "|Night Drive|Kai|", so
        // contains("|Night Drive|") matches only a whole text. A nested group adds its own leading
        // bar, and views that are neither TextView nor ViewGroup add nothing.
        StringBuilder b = new StringBuilder("|");
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            b.append(v instanceof TextView ? ((TextView) v).getText() + "|" : v instanceof ViewGroup ? text((ViewGroup) v) : "");
        }
        return b.toString();
    }
}
