/*
 * Describes one browsable node in the NAS browse tree, such as a folder, album, playlist or
 * search-history entry, and converts it to and from other models. Gson serializes only the id,
 * title, deviceUuid, itemType and sourceType. Every other field is transient, so items read back
 * through fromJson have no parent, artwork or counts. Parent links form a chain up to the root,
 * and toPathArray walks that chain once and caches the result. Output conversions produce a cling
 * Container or ContentItem, a NasPlayItem, or a single-entry LPPlayMusicList for playback.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model;

import com.blankj.utilcode.util.CollectionUtils;
import com.google.gson.annotations.SerializedName;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.ixbenix.common.utils.GsonUtil;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.model.ContentItem;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.PlaylistEntity;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.SearchHistoryItem;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.DidlUtils;

import appcore.CoreUtils;

import app.nas.NasSourceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.model.container.Container;

/**
 * Node whose parent chain gives the breadcrumb path. clone is shallow, so a clone shares its
 * parent and any path array already cached on the original.
 */
public class ContainerItem implements Serializable, Cloneable {

    /**
     * No-argument constructor, which Gson can also use when building items in fromJson.
     */
    public ContainerItem() {
    }

    /**
     * Sets only the id and title. Every other field keeps its default.
     */
    public ContainerItem(String id, String title) {
        mId = id;
        mTitle = title;
    }

    /**
     * These five annotated fields are the only ones written by getPathJson and read back by
     * fromJson.
     */
    @SerializedName("id")
    private String mId;
    @SerializedName("title")
    private String mTitle;

    @SerializedName("deviceUuid")
    private String mDeviceUuid;
    @SerializedName("itemType")
    private int mItemType;
    @SerializedName("sourceType")
    private String mSourceType;

    /**
     * Transient fields are skipped by both Gson and Java serialization. mParent being transient is
     * what keeps the path JSON from recursing up the chain.
     */
    private transient ContainerItem mParent;
    private transient String mAvatarUrl;
    private transient String mSubTitle;
    private transient int mChildCount;
    private transient String mArtist;
    private transient String mAlbum;
    private transient String mPath;
    private transient String mThirdTitle;
    private transient List<ContainerItem> mPathArray;

    /**
     * Starts out true for new instances. Children built from a parent copy the parent's value.
     */
    private transient boolean mSupportBookmark = true;

    /**
     * Item type 5 is the same code that NasPlayItem.isSong treats as a song.
     */
    public static ContainerItem from(SearchHistoryItem item) {
        ContainerItem container = new ContainerItem()
                .setId(item.getItemId())
                .setTitle(item.getTitle());
        container.setItemType(5);
        return container;
    }

    public static ContainerItem from(NasServer server) {
        return server.toContainerItem();
    }

    // JSON转列表
    public static List<ContainerItem> fromJson(String json) {
        return GsonUtil.fromJsonList(json, ContainerItem.class);
    }

    /**
     * Sets the parent on each item in place and returns a new list of the same objects. With a
     * null parent or a null or empty list, the input is returned unchanged.
     */
    public static List<ContainerItem> setParent(ContainerItem item, List<ContainerItem> items) {
        if (item == null || CoreUtils.isNullOrEmptyObject(items)) return items;
        return items.stream().map(it -> it.setParent(item)).collect(Collectors.toList());
    }

    /**
     * Null or empty input gives an immutable empty list, never null.
     */
    public static List<String> toIds(List<ContainerItem> items) {
        return CoreUtils.isNullOrEmptyObject(items) ? Collections.emptyList() :
                items.stream().map(ContainerItem::getId).collect(Collectors.toList());
    }

    public String getAlbum() {
        return mAlbum;
    }

    public String getArtist() {
        return mArtist;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public int getChildCount() {
        return mChildCount;
    }

    public String getDeviceUuid() {
        return mDeviceUuid;
    }

    public String getId() {
        return mId;
    }

    public int getItemType() {
        return mItemType;
    }

    public ContainerItem getParent() {
        return mParent;
    }

    public String getPath() {
        return mPath;
    }

    /**
     * Serializes the cached root-to-this path. Each element carries only its five serialized
     * fields, so the result has ids and titles but no parent links.
     */
    public String getPathJson() {
        return GsonUtil.toJson(toPathArray());
    }

    /**
     * An empty or null type is replaced by "UPnPServer" and written back to the field, so the
     * default sticks after the first call.
     */
    public String getSourceType() {
        //为空时默认设置为UPnPServer
        if (CoreUtils.isNullOrEmptyObject(mSourceType)) {
            mSourceType = "UPnPServer";
        }
        return mSourceType;
    }

    public String getSubTitle() {
        // Computed only for albums (type 2), and only while no subtitle is set. The result is
        // cached, so setting the artist later does not change it. For example, with no artist and
        // childCount 12 the subtitle becomes "12".
        if (mSubTitle == null && mItemType == 2) {
            if (CoreUtils.isNotEmptyObject(getArtist())) {
                mSubTitle = getArtist(); // 专辑的艺术家
            } else if (getChildCount() > 0) {
                mSubTitle = String.valueOf(getChildCount());
            } else {
                mSubTitle = "";
            }
        }

        return mSubTitle;
    }

    public String getThirdTitle() {
        return mThirdTitle;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isAlbum() {
        return mItemType == 2;
    }

    public boolean isRoot() {
        // The root is the parentless node with id "0". A node with id "0" that has a parent is not
        // treated as the root.
        return mParent == null && "0".equals(getId());
    }

    //----------------------------Getter Setter----------------------------------

    public void setAlbum(String album) {
        mAlbum = album;
    }

    public void setArtist(String artist) {
        this.mArtist = artist;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.mAvatarUrl = avatarUrl;
    }

    public void setChildCount(int childCount) {
        this.mChildCount = childCount;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.mDeviceUuid = deviceUuid;
    }

    public ContainerItem setId(String id) {
        mId = id;
        return this;
    }

    public void setItemType(int itemType) {
        this.mItemType = itemType;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public void setSourceType(String sourceType) {
        this.mSourceType = sourceType;
    }

    public void setSubTitle(String subTitle) {
        this.mSubTitle = subTitle;
    }

    public void setSupportBookmark(boolean supportBookmark) {
        this.mSupportBookmark = supportBookmark;
    }

    public void setThirdTitle(String thirdTitle) {
        this.mThirdTitle = thirdTitle;
    }

    public ContainerItem setTitle(String title) {
        mTitle = title;
        return this;
    }

    public boolean supportBookmark() {
        return mSupportBookmark;
    }

    /**
     * True once there is at least one ancestor, because the path always includes this node itself.
     */
    public boolean supportDepthOfParentTitles() {
        return toPathArray().size() > 1;
    }

    public boolean supportSearch() {
        return !isRoot();
    }

    /**
     * Carries only the id and title. Artwork, counts and type are not copied.
     */
    public Container toContainer() {
        Container container = new Container();
        container.setId(getId());
        container.setTitle(getTitle());
        return container;
    }

    public ContentItem toContent(Service service) {
        return new ContentItem(toContainer(), service, true);
    }

    public List<ContainerItem> toPathArray() {
        // Built on the first call and never rebuilt, so parents set afterward on this node or its
        // ancestors are not reflected. Prepending while walking up gives root first. For example,
        // root "0" → A → B gives [root, A, B] for B.
        if (mPathArray == null) {
            mPathArray = new ArrayList<>();

            ContainerItem item = this;
            while (item != null) {
                mPathArray.add(0, item);
                item = item.mParent;
            }
        }

        return mPathArray;
    }

    /**
     * Step type 2 is the value ContentPlayItemConverter assigns to non-song items.
     */
    public NasPlayItem toPlayItem() {
        NasPlayItem playItem = new NasPlayItem();
        playItem.setTrackId(getId());
        playItem.setItemType(getItemType());
        playItem.setStepType(2);
        playItem.setTrackImage(getAvatarUrl());
        playItem.setTrackArtist(getArtist());
        playItem.setAlbumName(getAlbum());
        playItem.setTrackName(getTitle());

        return playItem;
    }

    public LPPlayMusicList toPlayMusicList(NasServer nasServer) {
        return toPlayMusicList(nasServer, "UPnPServer");
    }

    @Override
    public ContainerItem clone() {
        try {
            return (ContainerItem) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds a one-item list whose header mirrors the play item's type, id and name. The account
     * comes from the server's UUID and friendly name, so nasServer must be non-null. A null or
     * empty sourceType falls back to "UPnPServer".
     */
    public LPPlayMusicList toPlayMusicList(NasServer nasServer, String sourceType) {
        if (CoreUtils.isNullOrEmptyObject(sourceType)) sourceType = "UPnPServer";

        LPPlayMusicList musicList = new LPPlayMusicList();
        LPAccount account = new LPAccount();
        account.setSource(sourceType);
        account.setUserId(nasServer.getUuid());
        account.setUserName(nasServer.getFriendlyName());

        LPPlayHeader header = new LPPlayHeader();
        LPPlayItem playItem = toPlayItem();

        header.setMediaSource(sourceType);
        header.setMediaType("SONGLIST-NETWORK");
        header.setHeadType(playItem.getItemType());
        header.setHeadId(playItem.getTrackId());
        header.setHeadTitle(playItem.getTrackName());

        List<LPPlayItem> contentItems = new ArrayList<>();
        contentItems.add(playItem);

        musicList.setAccount(account);
        musicList.setHeader(header);
        musicList.setList(contentItems);

        return musicList;
    }

    public static List<ContainerItem> from(List<PlaylistEntity> playlists) {
        if (CollectionUtils.isEmpty(playlists)) return Collections.emptyList();
        return playlists.stream().map(ContainerItem::from).collect(Collectors.toList());
    }

    public ContainerItem setParent(ContainerItem parent) {
        mParent = parent;
        return this;
    }

    public static ContainerItem from(ContentItem content) {
        return new ContentContainerConverter(content).convert();
    }

    public static ContainerItem from(PlaylistEntity entity) {
        ContainerItem container = new ContainerItem();
        container.setId(entity.getItemId());
        container.setTitle(entity.getTitle());
        // The subtitle is set ahead of time, so getSubTitle returns it as is. Item type 1 is used
        // for playlists built here.
        container.setSubTitle(StringUtils2.formatCount(entity.getTrackNumber(), "Songs"));
        container.setItemType(1);
        container.setDeviceUuid(entity.getDeviceUuid());
        return container;
    }

    public static List<ContainerItem> from(ContainerItem parent, List<ContentItem> contents) {
        // A null parent or empty contents gives an empty list, not null. Each child takes the
        // parent link and the parent's bookmark flag.
        if (parent == null || CollectionUtils.isEmpty(contents)) return Collections.emptyList();
        return contents.stream()
                .map(content -> ContainerItem.from(parent, content))
                .peek(it -> it.setSupportBookmark(parent.mSupportBookmark))
                .collect(Collectors.toList());
    }

    public static ContainerItem from(ContainerItem parent, ContentItem content) {
        return ContainerItem.from(content).setParent(parent);
    }

    /**
     * Dereferences parent, so it must be non-null. Bookmarking is allowed only when the parent
     * allows it and DidlUtils accepts the item's type code.
     */
    public static ContainerItem from(ContainerItem parent, LPPlayItem item) {
        ContainerItem containerItem = ContainerItem.from(item);
        containerItem.setParent(parent);

        containerItem.setSupportBookmark(parent.mSupportBookmark && DidlUtils.isValidCode(item.getItemType()));
        return containerItem;
    }

    /**
     * Sets no device UUID and no parent. The caller attaches the parent if it needs one.
     */
    public static ContainerItem from(LPPlayItem item) {
        ContainerItem container = new ContainerItem();
        container.setId(item.getTrackId());
        container.setTitle(item.getTrackName());
        container.setItemType(item.getItemType());
        container.setAvatarUrl(item.getTrackImage());
        return container;
    }

    /**
     * Reads DIDL properties from a ContentItem into a fresh ContainerItem.
     */
    static class ContentContainerConverter {
        private final ContentItem content;

        public ContentContainerConverter(ContentItem content) {
            this.content = content;
        }

        private int childCountValue() {
            final String string = DidlUtils.getProperty(content, "childCount");
            // The parsed childCount feeds getSubTitle, which shows it for albums that have no
            // artist when it is above zero.
            return StringUtils2.parseIntSafe(string);
        }

        public ContainerItem convert() {
            ContainerItem container = new ContainerItem();
            container.setId(content.getId());
            container.setTitle(DidlUtils.getTitle(content));
            container.setAvatarUrl(DidlUtils.getProperty(content, "albumArtURI"));
            container.setChildCount(childCountValue());

            container.setArtist(DidlUtils.getCreator(content));
            container.setAlbum(DidlUtils.getAlbum(content));
            // NasSourceUtil decides the item type, which in turn drives isAlbum, getSubTitle and
            // toPlayItem.
            container.setItemType(NasSourceUtil.getItemType(content));

            return container;
        }
    }
}
