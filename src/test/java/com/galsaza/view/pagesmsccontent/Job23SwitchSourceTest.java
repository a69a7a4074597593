package com.galsaza.view.pagesmsccontent;

import static org.junit.Assert.assertEquals;

import com.galsaza.service.LoopbackSpeaker;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 23: a source row of the Browse menu (the menu adapter's source listener) switches the
 * current speaker's input: the optical row sends switchmode:optical and the play medium shown
 * becomes OPTICAL.
 */
@RunWith(RobolectricTestRunner.class)
public class Job23SwitchSourceTest {

    @Test
    public void sourceRowSwitchesTheSpeakersInput() throws Exception {
        try (LoopbackSpeaker s = new LoopbackSpeaker("Den")) {
            FragMenuContentLT browse = new FragMenuContentLT();
            Method onSource = FragMenuContentLT.class.getDeclaredMethod("handleModeClick", String.class);
            onSource.setAccessible(true);
            onSource.invoke(browse, "plm_optical");
            LoopbackSpeaker.await("input switched", () -> "optical".equals(s.speaker.state.source));
            assertEquals("OPTICAL", s.item.devInfoExt.getDlnaPlayMedium());
        }
    }
}
