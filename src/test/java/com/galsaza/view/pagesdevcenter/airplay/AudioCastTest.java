/*
 * Calls AirplayHelper directly against a StandInSpeaker. It first fetches the speaker's list, then
 * enables the second entry, and finally reads the speaker's list again to see that entry marked
 * selected. Each call answers through a callback that stores the response or the error text in an
 * AtomicReference, which await polls.
 */
package com.galsaza.view.pagesdevcenter.airplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevcenter.airplay.model.info.CodeResponse;
import com.galsaza.view.pagesdevcenter.airplay.model.info.SpeakerListResponse;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import speaker.StandInSpeaker;

/** The speaker's list of network speakers is read and one is turned on as an output. */
@RunWith(RobolectricTestRunner.class)
public class AudioCastTest {
    private StandInSpeaker speaker;
    private DeviceItem device;

    @Before
    public void setUp() throws Exception {
        speaker = new StandInSpeaker("Den").start();
        device = new DeviceItem();
        device.IP = speaker.host();
        device.uuid = speaker.state.uuid;
        device.devStatus.security = "http";
    }

    @After
    public void tearDown() {
        speaker.stop();
    }

    @Test
    public void listedSpeakerIsEnabled() throws Exception {
        AtomicReference<Object> list = new AtomicReference<>();
        // Both callbacks fill the same reference, so a failed fetch leaves its error message there
        // and the instanceof assertion prints it.
        AirplayHelper.fetchSpeakerList(device, new AirplayHelper.ResultCallback<SpeakerListResponse>() {
            @Override
            public void onSuccess(SpeakerListResponse data) {
                list.set(data);
            }

            @Override
            public void onError(String message) {
                list.set(message);
            }
        });
        await(list);
        assertTrue(String.valueOf(list.get()), list.get() instanceof SpeakerListResponse);
        // Index 1 is the second listed speaker, and it must be named Office.
        SpeakerListResponse.SpeakerInfo office = ((SpeakerListResponse) list.get()).getSpeakerList().get(1);
        assertEquals("Office", office.getName());

        AtomicReference<Object> done = new AtomicReference<>();
        AirplayHelper.enableSpeaker(device, office, new AirplayHelper.ResultCallback<CodeResponse>() {
            @Override
            public void onSuccess(CodeResponse data) {
                done.set(data);
            }

            @Override
            public void onError(String message) {
                done.set(message);
            }
        });
        await(done);
        assertTrue(String.valueOf(done.get()), done.get() instanceof CodeResponse);
        // cast-2 is the id the speaker gives Office, and "selected":true shows that the enable
        // call changed the speaker's own list.
        assertTrue(speaker.runCommand("audio_cast:get_speaker_list"),
                speaker.runCommand("audio_cast:get_speaker_list").contains("\"id\":\"cast-2\",\"name\":\"Office\",\"selected\":true"));
    }

    /**
     * Polls up to 50 times at 100 ms, idling the main looper so callbacks posted there run. On
     * timeout it returns with the reference still null, and the caller's instanceof assertion then
     * fails.
     */
    private static void await(AtomicReference<Object> ref) throws InterruptedException {
        for (int i = 0; i < 50 && ref.get() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
