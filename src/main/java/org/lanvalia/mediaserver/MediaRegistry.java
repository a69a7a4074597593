/*
 * Keeps a static, process-wide map from id to MediaEntry that register fills and that find and
 * containsEntry read. Every getRootEntry call rebuilds the root container, with id "0" and parent
 * "-1", and puts it into the map. A builder runs once, when the class is first loaded.
 */
package org.lanvalia.mediaserver;

import com.galsaza.view.pagesmsccontent.mymusic.mymusic.data.LocalMusicBuilder;

import java.util.HashMap;
import java.util.Map;

import org.teleal.cling.support.model.WriteStatus;
import org.teleal.cling.support.model.container.Container;

public class MediaRegistry {

    /**
     * A plain HashMap with no locking, so a later register with the same id replaces the earlier
     * entry.
     */
    private static Map<String, MediaEntry> entries = new HashMap<>();

    static {
        new LocalMusicBuilder().build();
    }

    public static void register(String id, MediaEntry mediaEntry) {
        entries.put(id, mediaEntry);
    }


    protected static MediaEntry createRootEntry() {
        Container container = new Container();
        container.setId("0");
        container.setParentID("-1");
        container.setTitle("GNaP MediaServer root directory");
        container.setCreator("GNaP Media Server");
        container.setRestricted(true);
        container.setSearchable(true);
        container.setWriteStatus(WriteStatus.NOT_WRITABLE);
        container.setChildCount(0);
        MediaEntry rootEntry = new MediaEntry("0", container);
        entries.put("0", rootEntry);
        return rootEntry;
    }

    /**
     * Returns null for an unknown id.
     */
    public static MediaEntry find(String id) {
        if (entries.containsKey(id))
            return entries.get(id);
        return null;
    }


    public static MediaEntry getRootEntry() {
        return createRootEntry();
    }

    public static boolean containsEntry(String id) {
        return entries.containsKey(id);
    }

}
