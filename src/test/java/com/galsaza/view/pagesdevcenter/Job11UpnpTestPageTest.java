package com.galsaza.view.pagesdevcenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.TestUpnp;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import speaker.SpeakerCommand;
import speaker.StandInSpeaker;

/** Job 11: the UPnP test page's Start runs the checked query against the selected speaker until Stop. */
@RunWith(RobolectricTestRunner.class)
public class Job11UpnpTestPageTest {
    private StandInSpeaker speaker;

    @After
    public void tearDown() {
        TestUpnp.instance.service().stop();
        if (speaker != null) speaker.stop();
    }

    @Test
    public void startQueriesSpeakerStatus() throws Exception {
        speaker = new StandInSpeaker("Test Speaker").start();
        AtomicInteger asked = new AtomicInteger();
        SpeakerCommand statusEx = speaker.commands.command("getStatusEx");
        speaker.commands.command("getStatusEx", (args, s) -> {
            asked.incrementAndGet();
            return statusEx.handle(args, s);
        });
        DeviceItem device = new DeviceItem();
        device.IP = speaker.host();
        device.uuid = speaker.state.uuid;
        WAApplication.sInstance.selectedDevice = device;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("FRAGMENT_TAG", "TEST_UPNP");
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.activity_container);

        ((CheckBox) page.getView().findViewById(R.id.cb_statusex)).setChecked(true);
        page.getView().findViewById(R.id.btn_start).performClick();
        for (int i = 0; i < 50 && asked.get() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        page.getView().findViewById(R.id.btn_stop).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("the speaker was asked for its status", asked.get() > 0);
        String log = ((TextView) page.getView().findViewById(R.id.tv_msg)).getText().toString();
        assertTrue(log, log.contains("Start") && log.contains("Stop"));
        assertFalse(log, log.contains("failed"));
    }
}
