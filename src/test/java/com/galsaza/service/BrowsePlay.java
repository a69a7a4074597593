package com.galsaza.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import speaker.SpeakerState;
import speaker.StandInSpeaker;

/**
 * The user's taps in a service's pages (opened from Browse): wait for a text to show and tap it,
 * pass a web sign-in page, and wait for the speaker to play a track.
 */
public final class BrowsePlay {
    private BrowsePlay() {
    }

    /** Runs the main looper, its clock moving on, for about a tenth of a second. */
    public static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }

    /** The shown TextView with this text, once the main screen shows it (about 10 s). */
    public static TextView shown(MainScreen screen, String text) throws InterruptedException {
        View root = screen.main.getWindow().getDecorView();
        for (int i = 0; i < 100; i++) {
            layout(screen, root);
            TextView v = find(screen, root, text);
            if (v != null) {
                return v;
            }
            idle();
        }
        throw new AssertionError("'" + text + "' not shown");
    }

    /** The view of this id, once the main screen shows one (about 10 s). */
    public static <T extends View> T view(MainScreen screen, int id) throws InterruptedException {
        for (int i = 0; i < 100 && (screen.main.findViewById(id) == null || !screen.main.findViewById(id).isShown()); i++) {
            idle();
        }
        assertNotNull("view " + id + " shown", screen.main.findViewById(id));
        return screen.main.findViewById(id);
    }

    /** Taps the text (the first of its kind that takes taps): its nearest parent that takes taps, or its row of a list. */
    public static void tap(MainScreen screen, String text) throws InterruptedException {
        shown(screen, text);
        List<TextView> all = new ArrayList<>();
        if (page(screen) != null) {
            all(page(screen), text, all);
        }
        all(screen.main.getWindow().getDecorView(), text, all);
        for (TextView v : all) {
            for (View x = v; x != null; x = x.getParent() instanceof View ? (View) x.getParent() : null) {
                if (x.hasOnClickListeners()) {
                    x.performClick();
                    return;
                }
                if (x.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) x.getParent();
                    int p = list.getPositionForView(x);
                    assertTrue(text, list.performItemClick(x, p, list.getItemIdAtPosition(p)));
                    return;
                }
            }
        }
        throw new AssertionError("'" + text + "' takes no tap");
    }

    /** Taps the view of this id on the page that shows the text (the nearest one up from the text), once it shows. */
    public static void tapNear(MainScreen screen, String text, int id) throws InterruptedException {
        near(screen, text, id).performClick();
    }

    /** The view of this id on the page that shows the text (the nearest one up from the text), once it shows. */
    public static View near(MainScreen screen, String text, int id) throws InterruptedException {
        View root = screen.main.getWindow().getDecorView();
        for (int i = 0; i < 100; i++) {
            layout(screen, root);
            for (View x = find(screen, root, text); x != null; x = x.getParent() instanceof View ? (View) x.getParent() : null) {
                if (x.findViewById(id) != null) {
                    return x.findViewById(id);
                }
            }
            idle();
        }
        throw new AssertionError("nothing of id " + id + " near '" + text + "'");
    }

    /** The browser's part of a web sign-in: the page that the sign-in WebView (this id) loaded sends it back; the page's client gets that return. */
    public static void signIn(MainScreen screen, int webViewId) throws Exception {
        WebView web = null;
        for (int i = 0; i < 50 && ((web = screen.main.findViewById(webViewId)) == null || shadowOf(web).getLastLoadedUrl() == null); i++) {
            idle();
        }
        assertNotNull("sign-in page", web);
        HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        c.setInstanceFollowRedirects(false);
        assertEquals(302, c.getResponseCode());
        String back = c.getHeaderField("Location");
        assertNotNull(back, Uri.parse(back).getQueryParameter("code"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back));
    }

    /** Waits (about 10 s) until the speaker plays the track of this title. */
    public static void awaitPlaying(StandInSpeaker speaker, String title) throws InterruptedException {
        for (int i = 0; i < 100 && !playing(speaker.state, title); i++) {
            idle();
        }
        SpeakerState.Track t = speaker.state.currentTrack();
        assertTrue("speaker " + speaker.state.playStatus + " " + (t == null ? null : t.title), playing(speaker.state, title));
    }

    private static boolean playing(SpeakerState s, String title) {
        return "play".equals(s.playStatus) && s.currentTrack() != null && title.equals(s.currentTrack().title);
    }

    /** Lays the window out; lists of the shown page that got no room in it are given a screen of their own. */
    private static void layout(MainScreen screen, View root) {
        layout(root);
        if (page(screen) != null) {
            lists(page(screen));
        }
    }

    private static View page(MainScreen screen) {
        return screen.page() == null ? null : screen.page().getView();
    }

    /** The text on the shown page of the shown tab, else anywhere on the screen. */
    private static TextView find(MainScreen screen, View root, String text) {
        TextView v = page(screen) == null ? null : find(page(screen), text);
        return v != null ? v : find(root, text);
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 4000);
    }

    private static void lists(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && v.getHeight() == 0) {
            layout(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                lists(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private static void all(View v, String text, List<TextView> out) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            out.add((TextView) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all(((ViewGroup) v).getChildAt(i), text, out);
        }
    }

    private static TextView find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
