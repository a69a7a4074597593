/*
 * Robolectric tests of adding and listing shared folders against one local Samba server, started
 * once for the whole class. Before and after each test the global SMB port is set and every stored
 * folder is removed, because SambaManager keeps its folder list from one test to the next. add
 * drives a single add-page fragment per test. await polls a condition while advancing the main
 * looper. list turns the loadFiles callback into a blocking call. The playlists written at
 * start-up are read through the same loadFiles call as folders.
 */
package com.galsaza.view.pagesmsccontent.mymusic.samba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.mymusic.samba.data.SambaManager;
import com.galsaza.view.pagesmsccontent.mymusic.samba.data.model.SMBFileEntity;
import com.galsaza.view.pagesmsccontent.mymusic.samba.ui.fragment.AddSharedFolderFragment;
import com.zentalia.ixbenix.common.support.smb.SmbManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import smbpath.FolderPathItem;
import testservers.SambaServer;
import xa.ResultCallback;

/**
 * The rules of adding and reading a shared folder: what the add page refuses before it
 * asks the server, how a refused or silent server is told, that a folder is kept once, and that a
 * playlist's songs play from the addresses they have in their folders.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedFolderRulesTest {
    /**
     * Static, so one server serves every test; page is per instance and so is rebuilt for each
     * test, because JUnit makes a new instance for each test method.
     */
    private static SambaServer server;
    private AddSharedFolderFragment page;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new SambaServer();
        Files.createDirectories(server.shareDir.resolve("Empty"));
        Files.createDirectories(server.shareDir.resolve("Lists"));
        // The playlist in Lists names its song by a path that does not start inside Lists and adds
        // a comment line and a non-music file; the root playlist names a song below its own
        // folder.
        Files.write(server.shareDir.resolve("Lists/Best.m3u"),
                "#EXTM3U\r\n#EXTINF:1,Second\r\nMusic/Rock/two.wav\r\nnotes.txt\r\n".getBytes(StandardCharsets.UTF_8));
        Files.write(server.shareDir.resolve("Best.m3u"), "Rock/one.wav\r\n".getBytes(StandardCharsets.UTF_8));
    }

    @AfterClass
    public static void stopServer() {
        // The null check covers a startServer that threw before assigning the server.
        if (server != null) {
            server.close();
        }
    }

    @Before
    public void setUp() {
        // SmbManager.port is a static shared by all code, so it is pointed at the test server here
        // and restored to the standard SMB port 445 in tearDown.
        SmbManager.port = server.port();
        forgetFolders();
        ShadowToast.reset();
    }

    @After
    public void tearDown() {
        SmbManager.port = 445;
        forgetFolders();
    }

    private static void forgetFolders() {
        for (FolderPathItem folder : SambaManager.sharedFolders()) {
            SambaManager.removeFolder(folder);
        }
    }

    /**
     * Waits up to 10 seconds; each round moves the main looper 20 ms ahead, which runs delayed
     * tasks that fall due, and also sleeps 20 ms of real time for background threads. A timeout
     * fails with the name of what was awaited.
     */
    private static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Types the entry on the add page and taps "add"; returns the toast it shows, if any. */
    private String add(String entry) {
        // The page is built on the first add of a test and reused by any later add in the same
        // test.
        if (page == null) {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            page = new AddSharedFolderFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            // the page clears its field 200 ms after it opens
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        // Cleared before typing, so a toast from an earlier add is never taken for this one.
        ShadowToast.reset();
        ((EditText) page.requireView().findViewById(R.id.inputServiceName)).setText(entry);
        page.requireView().findViewById(R.id.addFolder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only toasts shown while the click is handled on the main looper are seen here, that is,
        // refusals made before the server is asked; otherwise null is returned.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * For outcomes that come after the server answers, this waits until any toast appears.
     */
    private String addAndAwaitToast(String entry) {
        add(entry);
        await("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void anEntryWithoutServerOrFolderIsRefusedBeforeAsking() {
        assertEquals("Server Name can't be empty!", add(""));
        // Two backslashes and the host with no share name give the folder error, not the server
        // error.
        assertEquals("Folder can't be empty!", add("\\\\" + server.host()));
        assertTrue(SambaManager.sharedFolders().isEmpty());
    }

    @Test
    public void aRefusedShareAndASilentHostAreToldApartAndNotKept() throws Exception {
        assertEquals("The user name or password is wrong, or the folder does not exist.",
                addAndAwaitToast("\\\\" + server.host() + "\\NoSuchShare"));
        // Binding port 0 takes a free port and closing the socket leaves nothing listening there,
        // so the next add finds a host that does not answer.
        try (ServerSocket closed = new ServerSocket(0)) {
            SmbManager.port = closed.getLocalPort();
        }
        assertEquals("The server does not answer.", addAndAwaitToast(server.host() + "/" + SambaServer.SHARE));
        assertTrue(SambaManager.sharedFolders().isEmpty());
    }

    @Test
    public void aFolderAddedTwiceIsKeptOnceAndRemovedForGood() {
        add("smb://" + server.host() + "/" + SambaServer.SHARE);
        await("the folder kept", () -> SambaManager.sharedFolders().size() == 1);
        // The same share again, in lowercase, backslash form, and with a subfolder.
        add("\\\\" + server.host() + "\\" + SambaServer.SHARE.toLowerCase() + "\\Rock");
        // The stored entry's folder name turns into the lowercase share, so the second add updates
        // the kept folder rather than adding another.
        await("the second add", () -> SambaManager.sharedFolders().get(0).getFolderName().equals(SambaServer.SHARE.toLowerCase()));
        assertEquals(1, SambaManager.sharedFolders().size());
        // A duplicate add shows no toast at all.
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // Removal is checked right away without awaiting, so it takes effect synchronously.
        SambaManager.removeFolder(SambaManager.sharedFolders().get(0));
        assertTrue(SambaManager.sharedFolders().isEmpty());
    }

    /**
     * Like browse in the sort test: the box holds either the listing or the failure, and a failure
     * is rethrown as an AssertionError.
     */
    private static List<SMBFileEntity> list(FolderPathItem folder, SMBFileEntity parent) {
        AtomicReference<Object> box = new AtomicReference<>();
        SambaManager.loadFiles(folder, parent, new ResultCallback<List<SMBFileEntity>>() {
            @Override
            public void onSuccess(List<SMBFileEntity> result) {
                box.set(result);
            }

            @Override
            public void onFailure(Throwable error) {
                box.set(error);
            }
        });
        await("the listing", () -> box.get() != null);
        if (box.get() instanceof Throwable) {
            throw new AssertionError((Throwable) box.get());
        }
        @SuppressWarnings("unchecked") List<SMBFileEntity> entries = (List<SMBFileEntity>) box.get();
        return entries;
    }

    private static SMBFileEntity named(List<SMBFileEntity> entries, String title) {
        for (SMBFileEntity e : entries) {
            if (title.equals(e.getTitle())) {
                return e;
            }
        }
        throw new AssertionError(title + " missing");
    }

    /**
     * Each entry must be a song; the assertion message is the entry's title, so a non-song entry
     * names itself in the failure.
     */
    private static List<String> urls(List<SMBFileEntity> entries) {
        List<String> urls = new ArrayList<>();
        for (SMBFileEntity e : entries) {
            assertTrue(e.getTitle(), e.isSong());
            urls.add(e.getSmbUrl());
        }
        return urls;
    }

    @Test
    public void aPlaylistsSongsPlayFromTheAddressesOfTheirFolders() {
        FolderPathItem folder = new FolderPathItem(server.host(), SambaServer.SHARE);
        // The root is listed through an entity built from the folder itself; subfolders are then
        // listed by passing their own entries.
        List<SMBFileEntity> root = list(folder, new SMBFileEntity(folder));
        // An empty folder yields an empty list and not a failure.
        assertTrue(list(folder, named(root, "Empty")).isEmpty());
        List<SMBFileEntity> rock = list(folder, named(root, "Rock"));

        // A line below the playlist's folder, and a line that names the share; comment lines and
        // files that aren't music are left out.
        assertEquals(List.of(named(rock, "one.wav").getSmbUrl()), urls(list(folder, named(root, "Best.m3u"))));
        // Opening a playlist's entry returns its songs as entries, so the same song in Rock must
        // carry the same smb URL either way.
        List<SMBFileEntity> lists = list(folder, named(root, "Lists"));
        assertEquals(List.of(named(rock, "two.wav").getSmbUrl()), urls(list(folder, named(lists, "Best.m3u"))));
    }
}
