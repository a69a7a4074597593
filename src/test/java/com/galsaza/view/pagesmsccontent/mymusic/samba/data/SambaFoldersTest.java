package com.galsaza.view.pagesmsccontent.mymusic.samba.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceListManager;
import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;
import com.zentalia.ixbenix.common.support.smb.SmbManager;
import com.zentalia.ixbenix.common.widget.titlebar.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.teleal.cling.transport.impl.DeviceDescriptorReader;

import java.net.InetAddress;
import java.net.URL;

import speaker.StandInSpeaker;
import testservers.MiniDlnaServer;
import testservers.SambaServer;

/**
 * On a network with a media server (which shows Home Music Share in My Music), the user
 * adds a Samba share by its address; its folder opens and the song tapped plays on the speaker.
 */
@RunWith(RobolectricTestRunner.class)
public class SambaFoldersTest {
    private static TitleBar titleBar(View v) {
        // Depth-first: the loop only runs for a ViewGroup that is not itself a TitleBar and
        // returns the first TitleBar found in child order; a TitleBar returns itself and anything
        // else returns null.
        for (int i = 0; v instanceof ViewGroup && !(v instanceof TitleBar) && i < ((ViewGroup) v).getChildCount(); i++) {
            TitleBar t = titleBar(((ViewGroup) v).getChildAt(i));
            if (t != null) {
                return t;
            }
        }
        return v instanceof TitleBar ? (TitleBar) v : null;
    }

    @Test
    public void aSongInAnAddedShareTappedPlaysOnTheSpeaker() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        StandInSpeaker speaker = new StandInSpeaker("Sunroom").start();
        // Try-with-resources closes these in reverse order (screen, then DLNA, then Samba) before
        // the finally block stops the speaker.
        try (SambaServer smb = new SambaServer(); MiniDlnaServer dlna = new MiniDlnaServer(); MainScreen screen = MainScreen.open(speaker)) {
            SmbManager.port = smb.port();
            // Registering the parsed device directly means the test does not wait for network
            // discovery.
            WAApplication.sInstance.upnpService.getRegistry().addDevice(
                    new DeviceDescriptorReader().read(new URL(dlna.descriptionUrl()), 1800, InetAddress.getLoopbackAddress()));
            screen.browse("music");
            View share = screen.tap("Home Music Share").getView();
            // the title bar's "add shared folder" icon, its first action on the right
            ((ViewGroup) titleBar(share).getChildAt(2)).getChildAt(0).performClick();
            screen.tap("Add Shared Folder");
            ((EditText) screen.page().getView().findViewById(R.id.inputServiceName)).setText("\\\\" + smb.host() + "\\" + SambaServer.SHARE);
            screen.tap("Add");
            screen.tap("Rock");
            screen.tap("two.wav");
            StandInDiscovery.until(() -> "play".equals(speaker.state.playStatus));
            assertEquals("smb://" + smb.host() + "/" + SambaServer.SHARE + "/Rock/two.wav", speaker.state.currentUri);
        } finally {
            SmbManager.port = 445;
            DeviceListManager.getInstance().clearNasDevices();
            speaker.stop();
        }
    }
}
