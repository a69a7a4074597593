/*
 * Robolectric tests of multiroom grouping commands and group naming. speaker() starts and records
 * StandInSpeakers so that tearDown can remove each one from UpnpDeviceManager and stop it. setUp
 * and tearDown clear SlaveListDeviceManager, and tearDown deletes saved from
 * LPDeviceNewGroupManager, because these singletons outlive a test. Command tests build
 * DeviceItems from a live getStatusEx reply (itemOf) or with an address that fails (offline), and
 * read the result tag or error message through an AtomicReference, using StandInDiscovery.until
 * for asynchronous results. Name tests drive GroupNameView through openNamePage and enter, and
 * createGroup tests build bare items with device().
 */
package com.zentalia.mrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.MultiRoomGroupHelper;
import com.galsaza.view.pagesmsccontent.devicerepair.DeviceRepairCallback;
import com.galsaza.view.pagesmsccontent.newgroup.GroupNameView;
import com.zentalia.mrm.newgroup.DeviceNewGroup;
import com.zentalia.mrm.newgroup.Group;
import com.zentalia.mrm.newgroup.LPDeviceNewGroupManager;
import com.zentalia.mrm.newgroup.Slave;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import speaker.StandInSpeaker;

/**
 * Multiroom groups. The grouping rules of CompatibleMultiRoomManager.multilRoomMRM4Protocol (what
 * a selection turns into: an error, a refusal, one ungroup command or per-speaker tasks) and the
 * join/exit tasks' branches by the master's protocol and their failure paths. Group names: the name page
 * (GroupNameView) takes only a non-empty name no saved group uses, of at most 31 UTF-8 bytes;
 * LPDeviceNewGroupManager.createGroup names a managed group after its first speaker within those
 * 31 bytes and makes the other speakers its members.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiroomGroupRulesTest {
    private final ArrayList<StandInSpeaker> speakers = new ArrayList<>();
    /**
     * Collects each object passed to the name page's onResult; a refused name adds nothing, so the
     * list shows exactly the names that got through, in order.
     */
    private final List<Object> accepted = new ArrayList<>();
    /**
     * A single instance, so tearDown can delete whatever nameOfASavedGroup persisted; in the other
     * tests it deletes an empty group.
     */
    private final DeviceNewGroup saved = new DeviceNewGroup();
    private GroupNameView page;
    private EditText name;

    @Before
    public void setUp() {
        SlaveListDeviceManager.getInstance().clearDevices();
    }

    @After
    public void tearDown() {
        SlaveListDeviceManager.getInstance().clearDevices();
        LPDeviceNewGroupManager.INSTANCE.delDeviceGroup(saved);
        for (StandInSpeaker s : speakers) {
            UpnpDeviceManager.getInstance().removeDeviceItemQuietly(s.state.uuid);
            s.stop();
        }
    }

    private StandInSpeaker speaker(String name) throws Exception {
        StandInSpeaker s = new StandInSpeaker(name).start();
        // Each speaker's network name is derived from its name, for example "Kitchen_Net".
        s.state.ssid = name + "_Net";
        speakers.add(s);
        return s;
    }

    /** The app's record of the speaker, with the status it reports. */
    private static DeviceItem itemOf(StandInSpeaker s) {
        DeviceItem d = new DeviceItem();
        d.uuid = s.state.uuid;
        d.IP = s.host();
        d.Name = s.state.name;
        // The status is read from the speaker when the item is built, so state such as hardware or
        // wmrm_version must be set on the speaker before itemOf is called.
        d.devStatus = DeviceProperty.withJsonConvert(s.runCommand("getStatusEx"));
        return d;
    }

    private static DeviceItem offline(String name, String uuid, String hardware) {
        DeviceItem d = new DeviceItem();
        d.uuid = uuid;
        // Port 1 on the loopback address, so commands to this item fail and each task takes its
        // failure path.
        d.IP = "127.0.0.1:1";
        d.Name = name;
        // The status is empty apart from hardware, which is what selects the A98 or A31 branch in
        // the join task.
        d.devStatus = new DeviceProperty();
        d.devStatus.hardware = hardware;
        return d;
    }

    @Test
    public void selectionThatChangesNothing_endsWithOtherError() {
        DeviceItem master = offline("Living", "uuid:FF000000-0001", "A98");
        AtomicReference<String> result = new AtomicReference<>();

        // SlaveListDeviceManager was cleared in setUp, so selecting the master alone matches the
        // current state and yields the other-error tag.
        CompatibleMultiRoomManager.INSTANCE.multilRoomMRM4Protocol(master, Collections.singletonList(master), result::set);

        assertEquals(MrmStatusHelper.getOtherErrorTag(), result.get());
    }

    @Test
    public void joinersOfDifferentMultiroomVersions_areRefusedBeforeAnyCommand() throws Exception {
        StandInSpeaker living = speaker("Living");
        StandInSpeaker kitchen = speaker("Kitchen");
        StandInSpeaker bath = speaker("Bath");
        // The two joiners report different multiroom versions, 4.2 and 4.3, which must be refused.
        kitchen.state.extra.put("status:wmrm_version", "4.2");
        bath.state.extra.put("status:wmrm_version", "4.3");
        AtomicReference<String> result = new AtomicReference<>();

        CompatibleMultiRoomManager.INSTANCE.multilRoomMRM4Protocol(itemOf(living),
                Arrays.asList(itemOf(living), itemOf(kitchen), itemOf(bath)), result::set);

        assertEquals(MrmStatusHelper.getDiffVersionTag(), result.get());
        // Both groupRoles still being empty shows that no join command reached either speaker.
        assertEquals("", kitchen.state.groupRole);
        assertEquals("", bath.state.groupRole);
    }

    @Test
    public void everyMemberLeaving_ungroupsWithOneCommandAndListsThemAsSpeakersAgain() throws Exception {
        StandInSpeaker living = speaker("Living");
        StandInSpeaker kitchen = speaker("Kitchen");
        kitchen.state.groupRole = "slave";
        kitchen.state.masterUuid = living.state.uuid;
        living.state.groupRole = "master";
        living.state.slaves.add(kitchen.state.uuid);
        DeviceItem master = itemOf(living);
        DeviceItem member = itemOf(kitchen);
        // The member is marked as a current slave and registered, so a selection of only the
        // master means every member leaves.
        member.pendSlave = "slave";
        SlaveListDeviceManager.getInstance().addDeviceItem(member.uuid, member);
        // The master's slave list as the registry reads it once the group is gone.
        master.slaveListJson = "{\"slaves\":0,\"wmrm_version\":\"4.2\",\"slave_list\":[]}";
        AtomicReference<String> result = new AtomicReference<>();

        CompatibleMultiRoomManager.INSTANCE.multilRoomMRM4Protocol(master, Collections.singletonList(master), result::set);

        // until polls the condition and returns whether it became true, so the assertion fails if
        // no result arrives.
        assertTrue(StandInDiscovery.until(() -> result.get() != null));
        assertEquals(MrmStatusHelper.getSuccessTag(), result.get());
        assertTrue("the master got multiroom:Ungroup", living.state.slaves.isEmpty());
        assertEquals("", kitchen.state.masterUuid);
        DeviceItem restored = UpnpDeviceManager.getInstance().findByUuid(kitchen.state.uuid);
        assertNotNull("the member is listed as a speaker of its own", restored);
        // The released member comes back marked "master", with group 0 in its status, that is, as
        // a standalone speaker.
        assertEquals("master", restored.pendSlave);
        assertEquals(0, restored.devStatus.group);
    }

    @Test
    public void a31MasterJoin_sendsItsNetworkToTheSlaveAndEndsWhenTheSlaveIsListed() throws Exception {
        StandInSpeaker living = speaker("Living");
        StandInSpeaker kitchen = speaker("Kitchen");
        // The hardware is set before itemOf so that the master's item reports A31 and the join
        // takes the A31 branch.
        living.state.hardware = "A31";
        DeviceItem master = itemOf(living);
        DeviceItem slave = itemOf(kitchen);
        AtomicReference<String> result = new AtomicReference<>();

        // The task takes Kotlin success and error callbacks, which return Unit; errors get an
        // "error: " prefix so that they can't be mistaken for a success value.
        new MultiRoomMRM4ProtocolJoinTask(master, slave).execute(r -> {
            result.set(r);
            return Unit.INSTANCE;
        }, e -> {
            result.set("error: " + e.getMessage());
            return Unit.INSTANCE;
        });

        assertTrue("the slave joins the master's network (ConnectMasterAp)",
                StandInDiscovery.until(() -> living.state.uuid.equals(kitchen.state.masterUuid)));
        // The slave has joined, but the task has not finished, because it ends only once the slave
        // is listed.
        assertEquals(null, result.get());
        // As the app's slave-list refresh does once the master reports it.
        SlaveListDeviceManager.getInstance().addDeviceItem(slave.uuid, slave);
        assertTrue(StandInDiscovery.until(() -> result.get() != null));
        // The task reports success as "0".
        assertEquals("0", result.get());
    }

    @Test
    public void unreachableSpeaker_failsEachTaskAtOnceByItsProtocol() throws Exception {
        DeviceItem a98Master = offline("Living", "uuid:FF000000-0001", "A98");
        DeviceItem a31Master = offline("Office", "uuid:FF000000-0002", "A31");
        DeviceItem slave = offline("Kitchen", "uuid:FF000000-0003", "A98");
        AtomicReference<String> a98Join = new AtomicReference<>();
        AtomicReference<String> a31Join = new AtomicReference<>();
        AtomicReference<String> exit = new AtomicReference<>();

        // All three tasks are started before waiting; their success callbacks do nothing, since
        // only the error messages are checked.
        new MultiRoomMRM4ProtocolJoinTask(a98Master, slave).execute(r -> Unit.INSTANCE, e -> {
            a98Join.set(e.getMessage());
            return Unit.INSTANCE;
        });
        new MultiRoomMRM4ProtocolJoinTask(a31Master, slave).execute(r -> Unit.INSTANCE, e -> {
            a31Join.set(e.getMessage());
            return Unit.INSTANCE;
        });
        new MultiRoomMRM4ProtocolExitTask(a98Master, slave).execute(r -> Unit.INSTANCE, e -> {
            exit.set(e.getMessage());
            return Unit.INSTANCE;
        });

        assertTrue(StandInDiscovery.until(() -> a98Join.get() != null && a31Join.get() != null && exit.get() != null));
        // Each message names the step that failed: the A98 master fails on the join sent to the
        // slave, and the A31 master fails on the password query to itself.
        assertTrue("A98: the JoinGroup request to the slave fails", a98Join.get().contains("join command failed"));
        assertTrue("A31: the master's Wi-Fi password query fails", a31Join.get().contains("pwd command failed"));
        assertTrue(exit.get().contains("exit command failed"));
    }

    /** The group name page as CreateGroupDlgView shows it. */
    private void openNamePage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page = new GroupNameView(activity);
        // onResult records each accepted name, and cancelling is ignored.
        page.setCallback(new DeviceRepairCallback() {
            @Override
            public void onResult(Object resultObj) {
                accepted.add(resultObj);
            }

            @Override
            public void onCancel() {
            }
        });
        // createView builds the page and bindView wires it, and the name field is looked up in the
        // same view.
        View view = page.createView();
        page.bindView(view);
        name = view.findViewById(R.id.et_group_name);
    }

    private void enter(String text) {
        name.setText(text);
        // Sets the text and presses Next; a refused name leaves accepted unchanged.
        page.getNextButton().performClick();
    }

    @Test
    public void emptyName_disablesNextAndIsRefused() {
        openNamePage();
        // Patio is accepted first, to show that Next is enabled when the field has text.
        enter("Patio");
        assertTrue(page.getNextButton().isEnabled());

        // Clearing the text disables Next, so the click does nothing and accepted stays ["Patio"].
        enter("");

        assertFalse(page.getNextButton().isEnabled());
        assertEquals(Arrays.asList("Patio"), accepted);
    }

    @Test
    public void nameOfASavedGroup_isRefused() {
        openNamePage();
        Group den = new Group();
        den.setGroup_name("Den");
        saved.uuid = "uuid:FF000000-0101";
        saved.grouplist.add(den);
        // The persisted group named "Den" makes that name taken, and tearDown deletes it through
        // saved.
        LPDeviceNewGroupManager.INSTANCE.addPersistentGroup(saved);

        enter("Den");
        enter("Upstairs");

        assertEquals(Arrays.asList("Upstairs"), accepted);
    }

    @Test
    public void nameOver31Utf8Bytes_isRefused() {
        openNamePage();
        // 31 ASCII characters are 31 UTF-8 bytes, exactly at the limit.
        String ascii31 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcde";
        // 11 CJK characters of 3 UTF-8 bytes each make 33 bytes, over the 31-byte limit.
        String cjk33Bytes = "客厅客厅客厅客厅客厅客";

        enter(cjk33Bytes);
        enter(ascii31);

        assertEquals(Arrays.asList(ascii31), accepted);
    }

    private static DeviceItem device(String uuid, String name, String ssid) {
        DeviceItem d = new DeviceItem();
        d.uuid = uuid;
        d.Name = name;
        d.ssidName = ssid;
        return d;
    }

    @Test
    public void managedGroup_isNamedAfterItsFirstSpeakerWithin31Bytes() {
        // An empty Name falls back to ssidName: the first speaker's 31-character SSID becomes its
        // name, and the third's name is "Bath_Net".
        DeviceItem first = device("uuid:FF000000-0201", "", "ABCDEFGHIJKLMNOPQRSTUVWXYZabcde");
        List<DeviceItem> selected = Arrays.asList(first,
                device("uuid:FF000000-0202", "Kitchen", ""), device("uuid:FF000000-0203", "", "Bath_Net"));

        Group group = LPDeviceNewGroupManager.INSTANCE.createGroup(null, MultiRoomGroupHelper.MODE_MANAGE, selected);

        // The name is 24 SSID characters, then "..." (3) and " + 2" (4) for the other two
        // speakers: 24 + 3 + 4 = 31 bytes.
        assertEquals("ABCDEFGHIJKLMNOPQRSTUVWX... + 2", group.getGroup_name());
        assertEquals(31, group.getGroup_name().getBytes(StandardCharsets.UTF_8).length);
        assertEquals(first.uuid, group.getUuid());
        assertEquals(2, group.getSlavelist().size());
        assertEquals("Kitchen", group.getSlavelist().get(0).name);
        assertEquals("Bath_Net", group.getSlavelist().get(1).name);
        // The first speaker is the group's uuid and the master_uuid of each slave; the remaining
        // speakers become slaves in selection order.
        assertEquals(first.uuid, group.getSlavelist().get(1).master_uuid);
    }

    @Test
    public void chosenGroup_keepsItsIdAndNameAndTakesTheNewMembers() {
        Group old = new Group();
        old.setGroup_id("G-1");
        old.setGroup_name("Downstairs");
        old.setUuid("uuid:FF000000-0301");
        Slave gone = new Slave();
        gone.name = "Garage";
        old.getSlavelist().add(gone);

        // MODE_CHOOSE keeps the old group's id and name but rebuilds the slave list from the
        // selection, so Garage drops out. The speaker sharing the old uuid is the master and isn't
        // listed as a slave.
        Group group = LPDeviceNewGroupManager.INSTANCE.createGroup(old, MultiRoomGroupHelper.MODE_CHOOSE,
                Arrays.asList(device("uuid:FF000000-0301", "Living", ""), device("uuid:FF000000-0302", "Kitchen", "")));

        assertEquals("G-1", group.getGroup_id());
        assertEquals("Downstairs", group.getGroup_name());
        assertEquals(1, group.getSlavelist().size());
        assertEquals("Kitchen", group.getSlavelist().get(0).name);
    }
}
