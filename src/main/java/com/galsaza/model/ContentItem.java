package com.galsaza.model;

import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayItem;

import org.lanvalia.mediaserver.utils.DIDLContentScanner;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;
import org.teleal.cling.support.model.item.MusicTrack;

/**
 * One entry of a media server's listing: a folder (container) or a track (item), with the
 * ContentDirectory service it came from, so that browsing into it asks the same server.
 */
public class ContentItem {
    private final Service service;
    private final boolean container;
    private final Item item;
    private final Container containerObject;
    /** Set while this entry stands as the back row of the listing browsed from it. */
    private DIDLObject browsedObject;

    public ContentItem(Item item, Service service) {
        this(item, service, Boolean.FALSE);
    }

    public ContentItem(Item item, Service service, Boolean isContainer) {
        this.item = item;
        this.containerObject = null;
        this.service = service;
        this.container = false;
    }

    public ContentItem(Container container, Service service, Boolean isContainer) {
        this.item = null;
        this.containerObject = container;
        this.service = service;
        this.container = true;
    }

    public boolean isContainer() {
        return container;
    }

    public Container getContainer() {
        return containerObject;
    }

    public Item getItem() {
        return item;
    }

    public Service getService() {
        return service;
    }

    /** The container or the item, whichever this entry holds. */
    public DIDLObject getDidlObject() {
        return container ? containerObject : item;
    }

    public DIDLObject getMediaItem() {
        return getDidlObject();
    }

    public DIDLObject getMetaData() {
        return getDidlObject();
    }

    public String getId() {
        DIDLObject obj = getDidlObject();
        return obj == null ? "" : obj.getId();
    }

    public String getObjectId() {
        return getId();
    }

    public String getTitle() {
        DIDLObject obj = getDidlObject();
        return obj == null ? "" : obj.getTitle();
    }

    /** The first artist of a music track, else the creator. */
    public String getArtist() {
        if (item instanceof MusicTrack) {
            String name = ((MusicTrack) item).getFirstArtistName();
            if (name != null && name.length() > 0) {
                return name;
            }
        }
        DIDLObject obj = getDidlObject();
        return obj == null || obj.getCreator() == null ? "" : obj.getCreator();
    }

    public String getImageUrl() {
        return DIDLContentScanner.getAlbumArtUri(getDidlObject());
    }

    /** The track number of a music track; null for anything else. */
    public Integer getOriginalTrackNumber() {
        return item instanceof MusicTrack ? ((MusicTrack) item).getOriginalTrackNumber() : null;
    }

    /** No track stands behind this entry (a folder, or an empty one). */
    public boolean isInvalid() {
        return container || item == null;
    }

    /** A track without an address to play. */
    public boolean isUnplayable() {
        return item == null || DIDLContentScanner.getFirstResourceUrl(item).length() == 0;
    }

    /** The entry as a play item of the media-server source. */
    public LPPlayItem getInfo() {
        return NasPlayItem.from(this);
    }

    public LPPlayItem getDidlItem() {
        return getInfo();
    }

    public DIDLObject getBrowsedObject() {
        return browsedObject;
    }

    public void setBrowsedObject(DIDLObject browsedObject) {
        this.browsedObject = browsedObject;
    }
}
