/*
 * Runs a local Samba server once for the class and points the static SmbManager.port at it. It
 * then checks listDirectory on the share's root and Rock folder, and listPlaylistEntries on
 * Mix.m3u, against the share's known content. The port is static and shared by all SmbManager
 * code, so it is set back to 445 afterwards.
 */
package com.zentalia.ixbenix.common.support.smb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hierynomus.msfscc.fileinformation.FileIdBothDirectoryInformation;
import com.hierynomus.smbj.SMBClient;
import com.hierynomus.smbj.auth.AuthenticationContext;
import com.hierynomus.smbj.connection.Connection;
import com.hierynomus.smbj.share.DiskShare;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import testservers.SambaServer;

/** Browsing a shared folder: a folder's entries and a playlist's tracks, from a real Samba server. */
@RunWith(RobolectricTestRunner.class)
public class SmbManagerTest {
    /**
     * Shared by all tests of the class: started in startServer, closed in stopServer.
     */
    private static SambaServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new SambaServer();
        SmbManager.port = server.port();
    }

    @AfterClass
    public static void stopServer() {
        // Reset before closing, so later classes get the standard SMB port even if close fails.
        SmbManager.port = 445;
        // Null if the SambaServer constructor threw in startServer.
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void readsFoldersAndPlaylistsOfTheShare() throws Exception {
        // try-with-resources closes the connection first, then the client.
        try (SMBClient client = new SMBClient(); Connection connection = client.connect(server.host(), server.port())) {
            // Guest sign-in on the test share; no user name or password is involved.
            DiskShare share = (DiskShare) connection.authenticate(AuthenticationContext.guest())
                    .connectShare(SambaServer.SHARE);
            List<String> names = new ArrayList<>();
            // An empty path lists the share's root.
            for (FileIdBothDirectoryInformation info : SmbManager.listDirectory(share, "")) {
                names.add(info.getFileName());
            }
            // Sorted so the comparison does not depend on the order in which the server returns
            // entries.
            java.util.Collections.sort(names);
            // The expected list holds no "." or ".." entries, so listDirectory must leave them
            // out.
            assertEquals(java.util.Arrays.asList("Jazz", "Mix.m3u", "Rock", "notes.txt"), names);
            List<String> rock = new ArrayList<>();
            for (FileIdBothDirectoryInformation info : SmbManager.listDirectory(share, "Rock")) {
                rock.add(info.getFileName());
            }
            // Checks membership and size rather than order, for the same reason as the sort above.
            assertTrue(rock.contains("one.wav") && rock.contains("two.wav") && rock.size() == 2);

            // Entries come back as paths inside the share, in the playlist's own order. The call
            // takes both the playlist's smb URL and its path in the share.
            assertEquals(java.util.Arrays.asList("Rock/one.wav", "Jazz/three.wav"),
                    SmbManager.listPlaylistEntries(share, "smb://" + server.host() + "/Music/Mix.m3u", "Mix.m3u"));
        }
    }
}
