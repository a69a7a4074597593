package com.galsaza.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.galsaza.action.PermissionSession;
import com.galsaza.triangle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import speaker.SpeakerState;
import speaker.StandInSpeaker;

/**
 * With the app in the background while the speaker plays, the playback notification
 * shows the playing track; its play/pause, next and previous buttons control the speaker, and
 * its text follows the track.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationControlsTest {

    @Test
    public void notificationButtonsControlTheSpeaker() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Garage").start();
        SpeakerState st = speaker.state;
        // Loads the four-track queue at index 0, Moss Garden, which leaves the speaker paused.
        SpeakerQueue.load(st, 0);
        // Set to playing so that the first press of the play button is expected to pause.
        st.setPlayStatus("play");
        PermissionSession.setForegroundServiceStatus(true); // the user allowed the foreground service (phone music's notice)
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class); // the system starts the app's providers first
        try (MainScreen screen = MainScreen.open(speaker)) {
            assertTrue(SpeakerQueue.until(() -> "Moss Garden".equals(com.galsaza.app.WAApplication.sInstance.currentDevice.devInfoExt.albumInfo.title)));
            // Drains the service starts queued while opening, so the next one seen comes from
            // going home.
            while (shadowOf(app).getNextStartedService() != null) {
            }
            screen.home();
            Intent[] started = new Intent[1];
            // A one-element array lets the lambda keep the intent it found.
            assertTrue("notification service started", SpeakerQueue.until(() -> (started[0] = shadowOf(app).getNextStartedService()) != null
                    && PingService.class.getName().equals(started[0].getComponent().getClassName())));
            // Robolectric doesn't run started services by itself, so the service is created and
            // sent start id 1.
            PingService service = Robolectric.buildService(PingService.class, started[0]).create().startCommand(0, 1).get();
            Notification shown = shadowOf(service).getLastForegroundNotification();
            assertNotNull(shown);
            // A tap on the body opens the app; from Android 12 on only an activity started by the tap itself does.
            assertTrue("the body opens the app", shadowOf(shown.contentIntent).isActivityIntent());
            assertEquals(com.galsaza.app.Splash2Activity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
            // One inflation gives clickable buttons, while text() inflates again on each call to
            // read the current content.
            View buttons = shown.contentView.apply(app, new FrameLayout(app));
            assertEquals("Moss Garden", text(shown, R.id.notification_text_title));
            assertEquals("Iris Vale", text(shown, R.id.notification_text_artist));

            buttons.findViewById(R.id.notification_button_play).performClick();
            assertTrue("paused", SpeakerQueue.until(() -> "pause".equals(st.playStatus)));
            buttons.findViewById(R.id.notification_button_next).performClick();
            // Next moves the queue index from 0 to 1, which is Copper Rain in TRACKS.
            assertTrue("next", SpeakerQueue.until(() -> st.queueIndex == 1));
            assertTrue("next shown", SpeakerQueue.until(() -> "Copper Rain".equals(text(shown, R.id.notification_text_title))));
            buttons.findViewById(R.id.notification_button_prev).performClick();
            assertTrue("previous", SpeakerQueue.until(() -> st.queueIndex == 0));
            assertTrue("previous shown", SpeakerQueue.until(() -> "Moss Garden".equals(text(shown, R.id.notification_text_title))));
            assertEquals("Moss Garden", st.currentTrack().title);
        } finally {
            // Stops the speaker whether or not an assertion failed.
            speaker.stop();
        }
    }

    private static String text(Notification n, int id) {
        Application app = RuntimeEnvironment.getApplication();
        // Reads the title or artist from a fresh inflation each time, so a changed track shows up
        // in the polled checks.
        return ((TextView) n.contentView.apply(app, new FrameLayout(app)).findViewById(id)).getText().toString();
    }
}
