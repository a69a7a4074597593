/*
 * Two tests of saved network streams. The first saves two streams through AccountUtils, opens
 * FragEditNetWorkStream on the first, edits its title and URL and presses save, then reads the
 * list back to check that only the first entry changed and the order held. The second points the
 * TuneIn sources at a local RadioServer, browses to the Custom URL page against a StandInSpeaker,
 * enters a URL, names it in the dialog and waits until the speaker's current URI is that URL. Base
 * URLs are put back and both servers stopped in finally, because the base URLs are static and
 * would outlast this test.
 */
package com.galsaza.view.pagesmsccontent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.model.OpenNetWorkStream;
import com.galsaza.service.BrowsePlay;
import com.galsaza.service.MainScreen;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.radiotune.FragCustomRadioTuneIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import radio.RadioServer;
import radio.ui.AccountUtils;
import speaker.StandInSpeaker;
import tuneconfig.TuneInSource;
import tunein.TuneInRepository;

/** Editing a saved stream on its page changes that stream (and only it) in the saved list; a URL added on the Custom URL page plays. */
@RunWith(RobolectricTestRunner.class)
public class CustomStreamTest {
    @Test
    public void savesTheEditedTitleAndUrl() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        AccountUtils.saveStreams(activity, Arrays.asList(
                new OpenNetWorkStream("Old", "http://127.0.0.1:8000/old"),
                new OpenNetWorkStream("Other", "http://127.0.0.1:8000/other")));

        FragEditNetWorkStream page = new FragEditNetWorkStream();
        // The page edits a stream read back from storage; the test expects the save to replace
        // position 0 rather than append, which the size check of 2 below confirms.
        page.setStream(AccountUtils.getStreams(activity).get(0));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Runs the main looper's posted tasks so the page's fields are filled from the stream
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        EditText title = page.getView().findViewById(R.id.ved1);
        EditText url = page.getView().findViewById(R.id.ved2);
        assertEquals("Old", title.getText().toString());
        title.setText("Jazz Radio");
        url.setText("http://127.0.0.1:8000/jazz");
        page.getView().findViewById(R.id.vbtn1).performClick();
        // Lets the save click's posted work finish before the stored list is read again.
        shadowOf(Looper.getMainLooper()).idle();

        List<OpenNetWorkStream> saved = AccountUtils.getStreams(activity);
        assertEquals(2, saved.size());
        assertEquals("Jazz Radio", saved.get(0).title);
        assertEquals("http://127.0.0.1:8000/jazz", saved.get(0).url);
        assertEquals("Other", saved.get(1).title);
    }

    @Test
    public void aStreamUrlAddedOnTheCustomUrlPagePlaysOnTheSpeaker() throws Exception {
        RadioServer server = new RadioServer().start();
        // Keeps the old TuneInRepository base so finally can restore it; TuneInSource is reset to
        // the fixed radiotime address instead of a saved value.
        String base = TuneInRepository.baseUrl;
        TuneInSource.setBaseUrl(server.opmlBase());
        TuneInRepository.baseUrl = server.tuneInBase();
        StandInSpeaker speaker = new StandInSpeaker("Annex").start();
        speaker.state.extra.put("status:Release", "20190801"); // the first directory page, which lists Custom URL
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("TuneIn");
            BrowsePlay.tap(screen, "Custom URL");
            FragCustomRadioTuneIn page = screen.await(FragCustomRadioTuneIn.class);
            ((EditText) page.getView().findViewById(R.id.edit_uri)).setText("http://127.0.0.1:8765/harbour-fm.mp3");
            page.getView().findViewById(R.id.btn_play).performClick();
            BrowsePlay.idle();
            // Pressing play asks for a name in a dialog; BrowsePlay.idle lets it show, so
            // getLatestDialog returns that dialog.
            Dialog name = ShadowDialog.getLatestDialog();
            ((EditText) name.findViewById(R.id.et_input)).setText("Harbour FM");
            name.findViewById(R.id.vconfirm).performClick();
            // Playback is judged on the speaker's own state, by waiting for its current URI to
            // equal the entered URL, not on anything the app shows.
            MainScreen.await("speaker plays the stream", () -> "http://127.0.0.1:8765/harbour-fm.mp3".equals(speaker.state.currentUri));
        } finally {
            TuneInSource.setBaseUrl("http://opml.radiotime.com");
            TuneInRepository.baseUrl = base;
            speaker.stop();
            server.stop();
        }
    }
}
