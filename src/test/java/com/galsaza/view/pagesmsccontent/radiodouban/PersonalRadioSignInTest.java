package com.galsaza.view.pagesmsccontent.radiodouban;

import android.widget.EditText;

import com.galsaza.service.BrowsePlay;
import com.galsaza.service.MainScreen;
import com.galsaza.triangle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import speaker.StandInSpeaker;

/**
 * The CN personal radio from Browse: the sign-in form signs the speaker in, the account's
 * channels show, and a channel that isn't the first plays on the speaker.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalRadioSignInTest {

    @Test
    public void signInThenTheSecondChannelPlays() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Loft").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("douban");
            ((EditText) BrowsePlay.view(screen, R.id.vdouban_login_edit_name)).setText("wren.fields@example.com");
            ((EditText) BrowsePlay.view(screen, R.id.vdouban_login_edit_pwd)).setText("Kestrel55");
            BrowsePlay.view(screen, R.id.vdouban_login_confirm).performClick();
            // A channel's tile plays on its cover.
            BrowsePlay.tapNear(screen, "City Lights", R.id.vcover);
            BrowsePlay.awaitPlaying(speaker, "City Lights");
        } finally {
            speaker.stop();
        }
    }
}
