package com.galsaza.view.pagesmsccontent.mymusic.samba.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galsaza.view.pagesmsccontent.mymusic.samba.data.model.SMBFileEntity;
import com.zentalia.ixbenix.common.support.smb.SmbManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import smbpath.FolderPathItem;
import testservers.SambaServer;
import xa.ResultCallback;

/** Job 79: add a shared folder, list it (folders, playlist, songs; no other files), open its playlist. */
@RunWith(RobolectricTestRunner.class)
public class Job79SambaFoldersTest {
    private static SambaServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new SambaServer();
        SmbManager.port = server.port();
    }

    @AfterClass
    public static void stopServer() {
        SmbManager.port = 445;
        if (server != null) {
            server.close();
        }
    }

    private static <T> T await(AtomicReference<Object> box) {
        long end = System.currentTimeMillis() + 10000;
        while (box.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (box.get() instanceof Throwable) {
            throw new AssertionError((Throwable) box.get());
        }
        @SuppressWarnings("unchecked") T t = (T) box.get();
        return t;
    }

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
        return await(box);
    }

    private static List<String> titles(List<SMBFileEntity> entries) {
        List<String> titles = new ArrayList<>();
        for (SMBFileEntity e : entries) {
            titles.add(e.getTitle());
        }
        return titles;
    }

    @Test
    public void addsTheShareListsItAndOpensItsPlaylist() {
        AtomicReference<Object> box = new AtomicReference<>();
        SambaManager.discover(new FolderPathItem(server.host(), SambaServer.SHARE), new ResultCallback<FolderPathItem>() {
            @Override
            public void onSuccess(FolderPathItem result) {
                box.set(result);
            }

            @Override
            public void onFailure(Throwable error) {
                box.set(error);
            }
        });
        FolderPathItem folder = await(box);
        assertTrue(folder.isAccessible());
        assertEquals(1, SambaManager.sharedFolders().size());

        List<SMBFileEntity> root = list(folder, new SMBFileEntity(folder));
        assertEquals(java.util.Arrays.asList("Jazz", "Rock", "Mix.m3u"), titles(root));

        List<SMBFileEntity> playlist = list(folder, root.get(2));
        assertEquals(2, playlist.size());
        assertTrue(playlist.get(0).isSong() && playlist.get(1).isSong());
        assertTrue(playlist.get(0).getSmbUrl().endsWith("one.wav") && playlist.get(1).getSmbUrl().endsWith("three.wav"));
    }
}
