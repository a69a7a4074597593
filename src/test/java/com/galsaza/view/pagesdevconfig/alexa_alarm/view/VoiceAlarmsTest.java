/*
 * Checks the voice assistant's alarms fragment against a LoopbackSpeaker. Two alarms are added to
 * the speaker's P05Commands state, an empty ActionQueue playlist is stored, and the item becomes
 * the selected device. The fragment is added to a plain FragmentActivity with commitNow, which
 * attaches it before the next line runs. The test waits until the adapter holds both alarms,
 * checks the time shown first, and then clears the selected device.
 */
package com.galsaza.view.pagesdevconfig.alexa_alarm.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.app.WAApplication;
import com.galsaza.service.LoopbackSpeaker;
import com.galsaza.triangle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import speaker.commands.P05Commands;

/**
 * The voice assistant's alarms page lists the alarms the speaker reports and shows the
 * first one's time.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceAlarmsTest {

    @Test
    public void pageListsTheSpeakersVoiceAlarms() throws Exception {
        try (LoopbackSpeaker s = new LoopbackSpeaker("Office")) {
            P05Commands.State st = P05Commands.of(s.speaker.state);
            st.voiceAlarms.add(new String[]{"07:15", "Alexa"});
            st.voiceAlarms.add(new String[]{"08:30", "Alexa"});
            s.speaker.state.queues.put("ActionQueue", "<PlayList><ListName>ActionQueue</ListName></PlayList>");
            WAApplication.sInstance.selectedDevice = s.item;
            WAApplication.sInstance.getServiceProvider(s.item);

            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            FragAlexaAlarmsHome page = new FragAlexaAlarmsHome();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

            // Waits for exactly two items. 07:15 was added first, so the first id_alarm_time view
            // found in the tree must show it.
            LoopbackSpeaker.await("alarms listed", () -> page.adapter.getItemCount() == 2);
            assertEquals("07:15", ((TextView) page.rootView.findViewById(R.id.id_alarm_time)).getText().toString());
            WAApplication.sInstance.selectedDevice = null;
        }
    }
}
