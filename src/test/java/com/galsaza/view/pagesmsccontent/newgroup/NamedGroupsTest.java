package com.galsaza.view.pagesmsccontent.newgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galsaza.service.MainScreen;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.StandInDiscovery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import speaker.StandInSpeaker;

/**
 * With speakers of the named-group protocol (multiroom 4.2), ticking a speaker on the
 * grouping page saves a named group on the master and applies it, so the speaker joins; unticking
 * it ends the group.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class NamedGroupsTest {
    /**
     * Each speaker is added here as soon as it starts, so tearDown stops every one of them even
     * when the test fails.
     */
    private final List<StandInSpeaker> speakers = new ArrayList<>();

    @After
    public void tearDown() {
        for (StandInSpeaker s : speakers) {
            s.stop();
        }
    }

    private StandInSpeaker speaker(String name) throws Exception {
        StandInSpeaker s = new StandInSpeaker(name).start();
        // Gives each speaker its own network name, derived from its name.
        s.state.ssid = name + "_Net";
        s.state.extra.put("status:wmrm_version", "4.2");
        s.state.extra.put("status:wmrm_sub_ver", "4");
        speakers.add(s);
        return s;
    }

    @Test
    public void namedGroupIsSavedAndApplied() throws Exception {
        StandInSpeaker attic = speaker("Attic"), porch = speaker("Porch"), study = speaker("Study");
        try (MainScreen screen = MainScreen.open(attic, porch, study)) {
            screen.groupingPage(attic, "Porch");
            // Passes only when Attic's slave list is exactly Porch's uuid, so a second slave or a
            // missing one both fail.
            assertTrue("Porch joins Attic", StandInDiscovery.until(() -> Arrays.asList(porch.state.uuid).equals(attic.state.slaves)));
            String saved = attic.state.extra.get("p01:namegrouplist");
            // The back-reference \1 requires a group_id equal to current_group_id later in the
            // text; the name "Attic + 1" is the master's name plus the count of joined speakers,
            // here one.
            assertTrue("the group is saved on Attic under its name, as the current one: " + saved,
                    saved.contains("\"group_name\":\"Attic + 1\"") && saved.contains("\"name\":\"Porch\"")
                    && saved.matches(".*\"current_group_id\":\"([^\"]+)\".*\"group_id\":\"\\1\".*"));
            // Unlike the checks on the speakers' state, this polls the app's own device manager
            // until it lists exactly one group device for Attic.
            assertTrue("the app sees the group", MainScreen.ticking(() -> SlaveListDeviceManager.getInstance().getGroupDevicesOf(attic.state.uuid).size() == 1));
            // Opening the page and tapping Porch a second time unticks it.
            screen.groupingPage(attic, "Porch");
            assertTrue("the group ends", StandInDiscovery.until(() -> attic.state.slaves.isEmpty() && porch.state.groupRole.isEmpty()));
            // Study was never ticked, so its role stays empty throughout.
            assertEquals("", study.state.groupRole);
        }
    }
}
