package app.dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galsaza.action.DeviceCommands;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.StandInDiscovery;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.android.AndroidUpnpServiceImpl;

import speaker.StandInSpeaker;

/** Job 31: GroupVolumeDialog's member slider sets a group member's volume through its master. */
@RunWith(RobolectricTestRunner.class)
public class Job31GroupVolumeTest {
    private StandInSpeaker living;
    private StandInSpeaker kitchen;
    private AndroidUpnpServiceImpl upnp;

    @After
    public void tearDown() {
        if (upnp != null) {
            upnp.onDestroy();
        }
        living.stop();
        kitchen.stop();
    }

    @Test
    public void memberSliderSetsTheMembersVolume() throws Exception {
        living = new StandInSpeaker("Living").start();
        living.state.ssid = "Living_Net";
        kitchen = new StandInSpeaker("Kitchen").start();
        kitchen.runCommand("ConnectMasterAp:ssid=4C6976696E675F4E6574:ch=6:auth=OPEN:encry=NONE:pwd=:chext=0");
        upnp = StandInDiscovery.bind(living, kitchen);
        DeviceItem master = StandInDiscovery.await(living);
        DeviceItem member = StandInDiscovery.await(kitchen);
        assertNotNull(master);
        assertNotNull(member);

        DeviceCommands.setSlaveVolume(master, member, 64);
        assertTrue("the member's volume is set", StandInDiscovery.until(() -> kitchen.state.volume == 64));
        assertTrue("the master keeps its own", living.state.volume == 30);
    }
}
