package com.zentalia.lpmsdbkit.bean;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.JsonUtils;

/**
 * One entry of a My Music directory: what was played or kept (a track, an album, a playlist, a
 * station) with the names shown in the lists, and the whole play list as JSON (musicItemData) so
 * that it can be played again. A row with only a createTime is a date header of the lists.
 */
public class ContentBean {
    private Long id;
    private String directoryName;
    private String directoryType;
    public String source;
    public String trackId;
    public String trackName;
    public String trackArtist;
    public String trackImage;
    public int headerType;
    private int index;
    /** "yyyy-MM-dd HH:mm:ss:SSS". */
    private String createTime;
    public String musicItemData;

    /** Set by the searches that list results as ContentBeans; not stored. */
    public transient LPPlayMusicList musicList;
    public transient LPPlayHeader playHeader;
    public transient LPPlayItem playItem;
    public transient LPAccount lpAccount;

    public ContentBean() {
    }

    public ContentBean(Long id, String directoryName, String directoryType, String source, String trackId,
                       String trackName, String trackArtist, String trackImage, int headerType, int index,
                       String createTime, String musicItemData) {
        this.id = id;
        this.directoryName = directoryName;
        this.directoryType = directoryType;
        this.source = source;
        this.trackId = trackId;
        this.trackName = trackName;
        this.trackArtist = trackArtist;
        this.trackImage = trackImage;
        this.headerType = headerType;
        this.index = index;
        this.createTime = createTime;
        this.musicItemData = musicItemData;
    }

    /**
     * The list to play: the one a search set, else the stored JSON, else one built from the
     * header and item a search set.
     */
    public LPPlayMusicList covert2LPPlayMusicList() {
        if (musicList != null) {
            return musicList;
        }
        if (musicItemData != null && musicItemData.length() > 0) {
            LPPlayMusicList list = JsonUtils.fromJson(musicItemData, LPPlayMusicList.class);
            if (list != null) {
                return list;
            }
        }
        LPPlayMusicList list = new LPPlayMusicList();
        list.setHeader(playHeader);
        list.setAccount(lpAccount);
        java.util.List<LPPlayItem> items = new java.util.ArrayList<>();
        if (playItem != null) {
            items.add(playItem);
        }
        list.setList(items);
        list.setIndex(index);
        return list;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDirectoryName() {
        return directoryName;
    }

    public void setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
    }

    public String getDirectoryType() {
        return directoryType;
    }

    public void setDirectoryType(String directoryType) {
        this.directoryType = directoryType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public String getTrackArtist() {
        return trackArtist;
    }

    public void setTrackArtist(String trackArtist) {
        this.trackArtist = trackArtist;
    }

    public String getTrackImage() {
        return trackImage;
    }

    public void setTrackImage(String trackImage) {
        this.trackImage = trackImage;
    }

    public int getHeaderType() {
        return headerType;
    }

    public void setHeaderType(int headerType) {
        this.headerType = headerType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMusicItemData() {
        return musicItemData;
    }

    public void setMusicItemData(String musicItemData) {
        this.musicItemData = musicItemData;
    }
}
