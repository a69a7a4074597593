/*
 * Starts StandInSpeaker instances, opens the main screen on them and groups them two ways: by
 * dragging rows on the Devices tab and through the grouping page. Each check reads both the
 * speakers' own state (slave list, group role) and the app's managers (SlaveListDeviceManager for
 * a master's members, UpnpDeviceManager for speakers listed on their own), waiting through
 * MainScreen.ticking or StandInDiscovery.until because both sides change asynchronously. Every
 * speaker made by speaker() is kept in a list that tearDown stops after each test.
 */
package com.galsaza.view.pagesmsccontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galsaza.service.MainScreen;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.view.pagesmsccontent.calderio.SetupPages;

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
 * Grouping on the Devices tab. A speaker dragged onto another joins its group, a third
 * joins too, and one dropped below the rows leaves it. On the grouping page that a row's group
 * button opens, ticked speakers join and unticked ones leave: standard speakers join by the
 * master's address, A31 ones through its network.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class GroupSpeakersTest {
    private final List<StandInSpeaker> speakers = new ArrayList<>();

    @After
    public void tearDown() {
        for (StandInSpeaker s : speakers) {
            s.stop();
        }
    }

    /**
     * Each speaker gets an SSID built from its name and the given hardware string; the
     * grouping-page test runs once with standin and once with A31 hardware.
     */
    private StandInSpeaker speaker(String name, String hardware) throws Exception {
        StandInSpeaker s = new StandInSpeaker(name).start();
        s.state.ssid = name + "_Net";
        s.state.hardware = hardware;
        speakers.add(s);
        return s;
    }

    /**
     * Copies the master's slave list so each comparison works on a snapshot of it.
     */
    private static List<String> slavesOf(StandInSpeaker master) {
        return new ArrayList<>(master.state.slaves);
    }

    @Test
    public void dragGroupsThreeSpeakersAndDropReleasesOne() throws Exception {
        StandInSpeaker hall = speaker("Hall", "standin"), loft = speaker("Loft", "standin"), yard = speaker("Yard", "standin");
        try (MainScreen screen = MainScreen.open(hall, loft, yard)) {
            FragMenuContentRT devices = (FragMenuContentRT) screen.tab(83);
            screen.drag(loft, hall);
            // A join counts only once Hall lists Loft as its sole slave, the Devices page has no
            // group action pending and the app's manager holds one member for Hall.
            assertTrue("Loft joins Hall", MainScreen.ticking(() -> slavesOf(hall).equals(Arrays.asList(loft.state.uuid)) && !devices.groupActionPending
                    && SlaveListDeviceManager.getInstance().getGroupDevicesOf(hall.state.uuid).size() == 1));
            screen.drag(yard, hall);
            assertTrue("Yard joins too", MainScreen.ticking(() -> slavesOf(hall).size() == 2 && !devices.groupActionPending
                    && SlaveListDeviceManager.getInstance().getGroupDevicesOf(hall.state.uuid).size() == 2));
            // A null target drops Loft below the rows, which is expected to take it out of the
            // group and empty its group role.
            screen.drag(loft, null);
            assertTrue("Loft leaves", MainScreen.ticking(() -> slavesOf(hall).equals(Arrays.asList(yard.state.uuid))));
            assertEquals("", loft.state.groupRole);
            assertTrue("Loft is listed on its own again", MainScreen.ticking(() -> UpnpDeviceManager.getInstance().findByUuid(loft.state.uuid) != null));
            // The Devices page checks the group on a timer of its own (over 5 s), then ends its group
            // operation 10 s of the app's clock later.
            assertTrue("the group check ends", SetupPages.until(() -> !FragMenuContentRT.groupOperating));
        }
    }

    @Test
    public void speakerThatLeavesTheGroupByItselfIsListedOnItsOwn() throws Exception {
        StandInSpeaker hall = speaker("Hall", "standin"), loft = speaker("Loft", "standin");
        try (MainScreen screen = MainScreen.open(hall, loft)) {
            screen.drag(loft, hall);
            assertTrue("Loft joins Hall", MainScreen.ticking(() -> SlaveListDeviceManager.getInstance().getGroupDevicesOf(hall.state.uuid).size() == 1
                    && UpnpDeviceManager.getInstance().findByUuid(loft.state.uuid) == null));
            // Loft leaves on the speaker's side and stays on the network, so it does not announce itself.
            hall.state.slaves.clear();
            // Ungroups on the speakers' side only, clearing Hall's slaves, both roles and Loft's
            // master, so the app can notice only by checking the speakers, not through an
            // announcement.
            hall.state.groupRole = loft.state.groupRole = loft.state.masterUuid = "";
            assertTrue("Hall no longer lists Loft", MainScreen.ticking(() -> SlaveListDeviceManager.getInstance().getGroupDevicesOf(hall.state.uuid).isEmpty()));
            assertTrue("Loft is listed on its own", MainScreen.ticking(() -> UpnpDeviceManager.getInstance().findByUuid(loft.state.uuid) != null));
        }
    }

    @Test
    public void groupingPageGroupsAndUngroups() throws Exception {
        groupAndUngroupOnThePage("standin");
    }

    @Test
    public void groupingPageGroupsA31Speakers() throws Exception {
        groupAndUngroupOnThePage("A31");
    }

    private void groupAndUngroupOnThePage(String hardware) throws Exception {
        StandInSpeaker den = speaker("Den", hardware), hall = speaker("Hall", hardware), yard = speaker("Yard", hardware);
        try (MainScreen screen = MainScreen.open(den, hall, yard)) {
            // The same call is made twice: the test expects it to group Hall and Yard with Den the
            // first time and to ungroup them the second, checked on Den's slaves and both
            // speakers' roles.
            screen.groupingPage(den, "Hall", "Yard");
            assertTrue("both join Den", StandInDiscovery.until(() -> slavesOf(den).size() == 2));
            assertTrue("the app sees the group", MainScreen.ticking(() -> SlaveListDeviceManager.getInstance().getGroupDevicesOf(den.state.uuid).size() == 2));
            screen.groupingPage(den, "Hall", "Yard");
            assertTrue("both leave", StandInDiscovery.until(() -> slavesOf(den).isEmpty()
                    && hall.state.groupRole.isEmpty() && yard.state.groupRole.isEmpty()));
        }
    }
}
