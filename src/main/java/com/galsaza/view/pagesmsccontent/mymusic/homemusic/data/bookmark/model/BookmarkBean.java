/*
 * A stored bookmark to a browsed folder on a media server. The persisted fields are a combined
 * identity string, display text, the folder's JSON path, a type and a source type. The device
 * UUID, container id and parent path live in fields that are absent from the model in MyObjectBox,
 * so they are rebuilt lazily from identity and rawPathJson. from fills a bookmark from a NAS
 * server and container. toContainerItem turns it back into a browsable item under a shared
 * bookmarks parent. isAvailable asks the Samba or NAS repository, depending on the source type.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.bookmark.model;

import appcore.CoreUtils;

import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.NasServerRepository;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer;
import com.galsaza.view.pagesmsccontent.mymusic.samba.data.SMBServerRepository;
import com.galsaza.view.pagesmsccontent.mymusic.samba.data.SambaManager;

import io.objectbox.annotation.Entity;

import java.util.Collections;
import java.util.List;

import app.homemusic.HomeMusicClient;

@Entity
public class BookmarkBean {

    /**
     * initIdFromIdentity splits on this text with String.split, which treats it as a regex; that
     * is harmless here because it contains no special characters.
     */
    private static final String IDENTITY_SEPARATOR = "@identity@";
    /**
     * A single instance is shared as the parent of every item toContainerItem creates.
     */
    private static final ContainerItem BOOKMARK_AS_PARENT = new ContainerItem()
            .setId("-1")
            .setTitle(HomeMusicClient.HomeMusicStrings.bookmarksTitle);

    /**
     * These three are caches and are not stored; they are rebuilt from identity and rawPathJson on
     * first use.
     */
    private List<ContainerItem> mPathParent;
    private String mDeviceUUID;
    private String mContainerId;

    private long id;

    private String identity;
    private String deviceTitle;
    private String containerTitle;
    private String containerAvatarUrl;
    private String rawPathJson;
    private long createTimeMillis;
    private int itemType;
    private String sourceType;

    /**
     * Example: ("dev1", "42") gives "dev1@identity@42". A null argument is concatenated as the
     * text "null".
     */
    public static String createIdentity(String deviceUUID, String containerId) {
        return deviceUUID + IDENTITY_SEPARATOR + containerId;
    }

    /**
     * id and createTimeMillis stay at 0 here; the id is filled in when the cursor puts the bean.
     */
    public static BookmarkBean from(NasServer nasServer, ContainerItem containerItem) {
        BookmarkBean bookmarkBean = new BookmarkBean();

        bookmarkBean.setIdentity(nasServer.getUuid(), containerItem.getId());
        bookmarkBean.setDeviceTitle(nasServer.getFriendlyName());
        bookmarkBean.setContainerTitle(containerItem.getTitle());
        bookmarkBean.setContainerAvatarUrl(containerItem.getAvatarUrl());
        bookmarkBean.setRawPathJson(containerItem.getPathJson());
        bookmarkBean.setItemType(containerItem.getItemType());
        bookmarkBean.setSourceType(containerItem.getSourceType());

        return bookmarkBean;
    }

    public String getContainerAvatarUrl() {
        return containerAvatarUrl;
    }

    public String getContainerId() {
        // Parses identity on first use. This covers a bean whose identity field was filled without
        // either setter, leaving the cache empty.
        if (mContainerId == null) {
            initIdFromIdentity(identity);
        }
        return mContainerId;
    }

    public String getContainerTitle() {
        return containerTitle;
    }

    public long getCreateTimeMillis() {
        return createTimeMillis;
    }

    public String getDeviceTitle() {
        return deviceTitle;
    }

    public String getDeviceUUID() {
        if (mDeviceUUID == null) {
            initIdFromIdentity(identity);
        }
        return mDeviceUUID;
    }

    public long getId() {
        return id;
    }

    public String getIdentity() {
        return identity;
    }

    public int getItemType() {
        return itemType;
    }

    public List<String> getPathParentIds() {
        return ContainerItem.toIds(getPathParent());
    }

    public String getRawPathJson() {
        return rawPathJson;
    }

    public String getSourceType() {
        return sourceType;
    }

    /**
     * Samba bookmarks ask the SMB repository. All others count as available only while the NAS
     * repository still returns a server for the UUID.
     */
    public boolean isAvailable() {
        return isSamba()
                ? SMBServerRepository.isServerAvailable(getDeviceUUID())
                : NasServerRepository.getInstance().getByUuid(getDeviceUUID()) != null;
    }

    public boolean isSamba() {
        return CoreUtils.isNotEmpty(sourceType) && SambaManager.isSambaSource(sourceType);
    }

    public void setContainerAvatarUrl(String containerAvatarUrl) {
        this.containerAvatarUrl = containerAvatarUrl;
    }

    public void setContainerTitle(String containerTitle) {
        this.containerTitle = containerTitle;
    }

    public void setCreateTimeMillis(long createTimeMillis) {
        this.createTimeMillis = createTimeMillis;
    }

    public void setDeviceTitle(String deviceTitle) {
        this.deviceTitle = deviceTitle;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
        initIdFromIdentity(identity);
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setRawPathJson(String rawPathJson) {
        this.rawPathJson = rawPathJson;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Only the container id and title are copied; the avatar, path, type and source type are not.
     */
    public ContainerItem toContainerItem() {
        ContainerItem containerItem = new ContainerItem();
        containerItem.setId(getContainerId());
        containerItem.setTitle(getContainerTitle());
        containerItem.setParent(BOOKMARK_AS_PARENT);
        return containerItem;
    }

    // The stored path ends with the container itself; only its ancestors are kept.
    private List<ContainerItem> getPathParent() {
        // Example: a stored path [root, music, jazz] yields [root, music]. The parsed list must
        // not be empty, since subList(0, -1) would throw. The result is a view on the parsed list
        // and is cached for later calls.
        if (mPathParent == null) {
            if (CoreUtils.isNotEmpty(rawPathJson)) {
                List<ContainerItem> containerItems = ContainerItem.fromJson(rawPathJson);
                mPathParent = containerItems.subList(0, containerItems.size() - 1);
            } else {
                mPathParent = Collections.emptyList();
            }
        }
        return mPathParent;
    }

    private void initIdFromIdentity(String identity) {
        if (CoreUtils.isEmpty(identity)) {
            return;
        }
        // identity must contain the separator, or reading strings[1] throws. A container id that
        // itself contains the separator keeps only its first segment.
        String[] strings = identity.split(IDENTITY_SEPARATOR);
        mDeviceUUID = strings[0];
        mContainerId = strings[1];
    }

    /**
     * Sets the caches directly instead of parsing the combined string, so all three fields agree
     * at once.
     */
    public void setIdentity(String deviceUUID, String containerId) {
        this.mDeviceUUID = deviceUUID;
        this.mContainerId = containerId;
        this.identity = createIdentity(deviceUUID, containerId);
    }

}
