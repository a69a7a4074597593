/*
 * Holds one browsable node, either a container or an item, under its id. The item form also
 * carries a file path and a modification time, and getPath yields a path only for items.
 */
package org.lanvalia.mediaserver;

import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;

public class MediaEntry {
    private Container container;
    private Item item;
    private String id;
    private String path;

    public Container getContainer() {
        return container;
    }

    public Item getItem() {
        return item;
    }

    /**
     * Yields null for container entries and for items built with a null path.
     */
    public String getPath() {
        if (hasItem && path != null)
            return path;
        return null;
    }

    private long lastModified;

    private boolean hasItem;

    public long getLastModified() {
        return lastModified;
    }

    public boolean isItem() {
        return hasItem;

    }

    /**
     * Container entries have no path and keep lastModified at -1.
     */
    public MediaEntry(String id, Container container) {
        lastModified = -1;
        this.id = id;
        this.container = container;
        this.path = null;
        this.hasItem = false;
    }

    public MediaEntry(String id, Item item, String abs, long lastModified) {
        this.lastModified = -1;
        this.id = id;
        this.item = item;
        this.path = abs;
        this.hasItem = true;
        this.lastModified = lastModified;
    }
}
