/*
 * Stores a playlist from a NAS server as an ObjectBox entity and converts it to and from the
 * browse-layer ContentItem and ContainerItem types. The static from methods copy the server uuid,
 * the item id and a title into a new entity. toContentItem and toContainerItem go the other way,
 * carrying only the id and title. equals and hashCode use the server uuid plus the last underscore
 * segment of itemId, so the list form of from drops any entry that matches an earlier one on those
 * two values.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity;

import appcore.CoreUtils;

import com.zentalia.ixbenix.common.utils.ObjectUtils;
import com.galsaza.model.ContentItem;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.DidlUtils;

import io.objectbox.annotation.Entity;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.model.container.Container;

@Entity
public class PlaylistEntity {
    /**
     * Package-private so PlaylistEntityCursor.put can assign the stored id. It stays 0 on objects
     * built by the from methods until they are put.
     */
    long id;
    private String deviceUuid;
    private String itemId;
    private String title;
    private String avatarUrl;
    private int trackNumber;

    public static List<PlaylistEntity> from(NasServer nasServer, List<ContentItem> tracks) {
        if (CoreUtils.isNullOrEmptyObject(tracks)) {
            return Collections.emptyList();
        }
        // distinct relies on equals, and on an ordered stream it keeps the first of equal
        // entities. For example, itemIds "2_15" and "7_15" from the same server both reduce to
        // "_15", so only the "2_15" entity remains.
        return tracks.stream().map(track -> PlaylistEntity.from(nasServer, track)).distinct().collect(Collectors.toList());
    }

    /**
     * Returns the part of itemId starting at its last underscore, or itemId itself if it has none.
     */
    public static String lastItemId(String itemId) {
        if (CoreUtils.isNullOrEmptyObject(itemId)) {
            return itemId;
        }
        int lastIndex = itemId.lastIndexOf("_");
        // The underscore itself is kept. For example, "1_2_34" gives "_34", "ab_" gives "_", and
        // "abc" has no underscore so it is returned whole.
        String lastItemId = lastIndex >= 0 ? itemId.substring(lastIndex) : itemId;
        return lastItemId;
    }

    public static List<ContentItem> toContentItemList(Service service, Collection<PlaylistEntity> entities) {
        // A null service gives an empty list even when entities is non-empty.
        if (service == null || CoreUtils.isNullOrEmptyObject(entities)) {
            return Collections.emptyList();
        }

        return entities.stream().map(entity -> entity.toContentItem(service)).collect(Collectors.toList());
    }

    /**
     * Entities are equal when their deviceUuid and the last segment of their itemId are equal.
     *
     * @param obj the object to compare
     * @return true if obj is equal, false otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PlaylistEntity)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        PlaylistEntity other = (PlaylistEntity) obj;
        // title, avatarUrl, trackNumber and id play no part in equality, so two entities with
        // different titles can still be equal.
        return ObjectUtils.equals(this.deviceUuid, other.getDeviceUuid()) && ObjectUtils.equals(this.getLastItemId(), other.getLastItemId());
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public String getDeviceUuid() {
        return this.deviceUuid;
    }

    public long getId() {
        return this.id;
    }

    public String getItemId() {
        return this.itemId;
    }

    public String getLastItemId() {
        return lastItemId(this.itemId);
    }

    public String getTitle() {
        return this.title;
    }

    public int getTrackNumber() {
        return this.trackNumber;
    }

    @Override
    public int hashCode() {
        // Uses the same two values as equals, so equal entities produce equal hashes.
        return ObjectUtils.hash(this.deviceUuid, this.getLastItemId());
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackNumber(int trackNumber) {
        this.trackNumber = trackNumber;
    }

    public ContainerItem toContainerItem() {
        ContainerItem item = new ContainerItem();
        item.setId(this.getItemId());
        item.setTitle(this.getTitle());
        // Always sets item type 1. deviceUuid, avatarUrl and trackNumber are not carried over.
        item.setItemType(1);
        return item;
    }

    public ContentItem toContentItem(Service service) {
        Container container = new Container();
        container.setId(this.getItemId());
        container.setTitle(this.getTitle());

        // The Container holds only the id and title, so other entity fields do not reach the
        // returned ContentItem.
        ContentItem track = new ContentItem(container, service, Boolean.TRUE);
        return track;
    }

    public static PlaylistEntity from(NasServer nasServer, ContentItem playlist) {
        PlaylistEntity item = new PlaylistEntity();
        // nasServer is dereferenced, so passing null throws NullPointerException. avatarUrl and
        // trackNumber keep their defaults, null and 0.
        item.setDeviceUuid(nasServer.getUuid());
        item.setItemId(playlist.getId());
        // Here the title comes from DidlUtils.getCreator on the item, not from a title field.
        item.setTitle(DidlUtils.getCreator(playlist));
        return item;
    }

    public static PlaylistEntity from(NasServer nasServer, ContainerItem playlist) {
        PlaylistEntity item = new PlaylistEntity();
        item.setDeviceUuid(nasServer.getUuid());
        item.setItemId(playlist.getId());
        // Unlike the ContentItem overload, this one copies the title directly from the container
        // item.
        item.setTitle(playlist.getTitle());
        return item;
    }
}
