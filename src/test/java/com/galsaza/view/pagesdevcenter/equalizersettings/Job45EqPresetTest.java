package com.galsaza.view.pagesdevcenter.equalizersettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import speaker.StandInSpeaker;
import speaker.commands.P05Commands;

/** Job 45: the EQ page lists the speaker's presets and a tapped preset is loaded on the speaker. */
@RunWith(RobolectricTestRunner.class)
public class Job45EqPresetTest {
    private StandInSpeaker speaker;

    @Before
    public void setUp() throws Exception {
        speaker = new StandInSpeaker("Den").start();
        P05Commands.of(speaker.state).eqOn = true;
        DeviceItem device = new DeviceItem();
        device.IP = speaker.host();
        device.uuid = speaker.state.uuid;
        device.devStatus.security = "http";
        device.devStatus.EQVersion = "1.0";
        WAApplication.sInstance.selectedDevice = device;
    }

    @After
    public void tearDown() {
        speaker.stop();
    }

    @Test
    public void tappedPresetIsLoaded() throws Exception {
        Intent intent = new Intent(WAApplication.sInstance, ContainerActivity.class).putExtra("FRAGMENT_TAG", "new EQ");
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        RecyclerView presets = page.findViewById(R.id.rv_eq_preset);
        View rock = null;
        for (int i = 0; i < 50 && rock == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            presets.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            presets.layout(0, 0, 720, 2000);
            for (int c = 0; c < presets.getChildCount(); c++) {
                TextView title = presets.getChildAt(c).findViewById(R.id.vtitle);
                if (title != null && "Rock".contentEquals(title.getText())) {
                    rock = presets.getChildAt(c).findViewById(R.id.vlayout);
                }
            }
        }
        assertNotNull("no Rock row", rock);
        rock.performClick();
        for (int i = 0; i < 50 && !"Rock".equals(P05Commands.of(speaker.state).presetName); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Rock", P05Commands.of(speaker.state).presetName);
    }
}
