/*
 * Extends the shared play item with Tidal catalog data: content flags, quality markers, audio
 * modes, mixes, radio flags, list positions and a relative API path. It also derives values from
 * these fields: child items that open this track's album or artist, a release year, whether the
 * radio group or the Atmos mark applies, a full request URL, a step type and extra XML. update
 * refreshes an item in place from another one, and clone copies it through a JSON round-trip.
 */
package com.zentalia.lpmstidal.bean;

import android.text.TextUtils;

import tidal.AppConfig;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;

import java.util.List;

/**
 * Tidal 专用的 item，继承自LPPlayItem
 */
public class TidalPlayItem extends LPPlayItem implements Cloneable {
    /** Where the service's web API is read: its own host by default, a stand-in in tests. */
    public static String apiBase = "https://api.tidal.com/v1/";

    private String path;
    /**
     * The same string as TidalPlayHeader.TidalLayoutType.INTACT, while a header defaults to
     * Reveal.
     */
    private String layoutType = "intact"; //默认就是intact 布局
    private boolean hasAlbums;
    private boolean hasArtists;
    private boolean hasPlaylists;
    private boolean hasTracks;
    private boolean explicit;
    private String copyright;
    private boolean isUserPlaylist;
    private boolean isHigh;
    private boolean isMax;
    private boolean isVideo;
    private int imageRes;
    private String releaseDate;
    private int position;
    /**
     * Streaming is allowed unless a setter turns it off.
     */
    private boolean allowStreaming = true;
    private int numberOfTracks;
    private List<String> audioModes;
    private TidalMixBean mixes;
    private boolean isMix;
    private boolean isTrackRadio;
    private boolean isArtistRadio;
    private String checkedType;
    private int realPos; //记录列表的真实位置

    private int myMusicType;// 区分我的音乐下的列表
    /**
     * Codes 1, 2, 3 and 5 are the same codes TidalFavoriteResult maps to playlists, albums,
     * artists and tracks.
     */
    public boolean isMyMusicItem(){
        return myMusicType == 2 || myMusicType == 3 || myMusicType == 5 || myMusicType == 1;
    }

    /**
     * Builds a new item that opens this track's album. It has item type 2 and the album id as its
     * track id, and the artist name and id are carried over. Path and other fields stay at their
     * defaults.
     */
    public TidalPlayItem getAlbumsItem(){
        TidalPlayItem item = new TidalPlayItem();
        item.setLayoutType(TidalPlayHeader.TidalLayoutType.REVEAL);
        item.setTrackName(getAlbumName());
        item.setItemType(2);
        item.setTrackId(getAlbumId());
        item.setTrackArtist(getTrackArtist());
        item.setArtistId(getArtistId());
        return item;
    }

    /**
     * Builds a new item of type 3 that opens this track's artist, using the artist id as its track
     * id and the artist name as its name.
     */
    public TidalPlayItem getArtistItem(){
        TidalPlayItem item = new TidalPlayItem();
        item.setLayoutType(TidalPlayHeader.TidalLayoutType.REVEAL);
        item.setTrackName(getTrackArtist());
        item.setItemType(3);
        item.setTrackId(getArtistId());
        return item;
    }

    public int getMyMusicType() {
        return myMusicType;
    }

    public void setMyMusicType(int myMusicType) {
        this.myMusicType = myMusicType;
    }

    public int getRealPos() {
        return realPos;
    }

    public void setRealPos(int realPos) {
        this.realPos = realPos;
    }

    public String getCheckedType() {
        return checkedType;
    }

    public void setCheckedType(String checkedType) {
        this.checkedType = checkedType;
    }

    public boolean isArtistRadio() {
        return isArtistRadio;
    }

    public void setArtistRadio(boolean artistRadio) {
        isArtistRadio = artistRadio;
    }

    public boolean isTrackRadio() {
        return isTrackRadio;
    }

    public void setTrackRadio(boolean trackRadio) {
        isTrackRadio = trackRadio;
    }

    public boolean isMix() {
        return isMix;
    }


    public void setMix(boolean mix) {
        isMix = mix;
    }

    /**
     * False when no mix bean is set; otherwise the bean decides.
     */
    public boolean hasMixes(){
        if (mixes == null){
            return false;
        }
        return mixes.hasMix();
    }
    public boolean isHasAlbums() {
        return hasAlbums;
    }

    public void setHasAlbums(boolean hasAlbums) {
        this.hasAlbums = hasAlbums;
    }

    public boolean isHasArtists() {
        return hasArtists;
    }

    public void setHasArtists(boolean hasArtists) {
        this.hasArtists = hasArtists;
    }

    public boolean isHasPlaylists() {
        return hasPlaylists;
    }

    public void setHasPlaylists(boolean hasPlaylists) {
        this.hasPlaylists = hasPlaylists;
    }

    public boolean isHasTracks() {
        return hasTracks;
    }

    public void setHasTracks(boolean hasTracks) {
        this.hasTracks = hasTracks;
    }

    public boolean isAllowStreaming() {
        return allowStreaming;
    }

    public void setAllowStreaming(boolean allowStreaming) {
        this.allowStreaming = allowStreaming;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public boolean isHigh() {
        return isHigh;
    }

    public void setHigh(boolean high) {
        isHigh = high;
    }

    public boolean isMax() {
        return isMax;
    }

    public void setMax(boolean max) {
        isMax = max;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    /**
     * Returns the text before the first dash, so "2019-05-02" gives "2019". A date without a dash
     * is returned whole, and a null or empty date gives "".
     */
    public String getReleaseYear(){
        if (!TextUtils.isEmpty(releaseDate)){
           int index = releaseDate.indexOf("-");
           return index >= 0 ? releaseDate.substring(0, index) : releaseDate;
        }
        return "";
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public boolean isExplicit() {
        return explicit;
    }

    public void setExplicit(boolean explicit) {
        this.explicit = explicit;
    }

    public boolean isUserPlaylist() {
        return isUserPlaylist;
    }

    public void setUserPlaylist(boolean userPlaylist) {
        isUserPlaylist = userPlaylist;
    }

    public int getNumberOfTracks() {
        return numberOfTracks;
    }

    public void setNumberOfTracks(int numberOfTracks) {
        this.numberOfTracks = numberOfTracks;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Always false for the Reveal layout; otherwise true if any of the four has-flags is set. For
     * example, the default intact layout with only hasAlbums set gives true.
     */
    public boolean isShowRadioGroup() {
        return !TidalPlayHeader.TidalLayoutType.REVEAL.equals(layoutType) && (hasAlbums
                || hasArtists || hasPlaylists || hasTracks);
    }

    /**
     * No separator is inserted, so a path "albums/1" is appended directly after apiBase's trailing
     * slash.
     */
    public String getBaseUrl() {
        return apiBase + path;
    }

    public List<String> getAudioModes() {
        return audioModes;
    }

    public void setAudioModes(List<String> audioModes) {
        this.audioModes = audioModes;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public TidalMixBean getMixes() {
        return mixes;
    }

    public void setMixes(TidalMixBean mixes) {
        this.mixes = mixes;
    }


    /**
     * Audio modes are matched case-insensitively, so ["STEREO", "dolby_atmos"] gives true when
     * AppConfig reports Atmos support.
     */
    public boolean isShowATOMS() {
        if (audioModes == null || audioModes.isEmpty() || !AppConfig.getInstance().isAtmosSupported()) {      // 不支持 Atmos 时直接返回 false
            return false;
        }
        for (String item : audioModes) {
            if ("DOLBY_ATMOS".equalsIgnoreCase(item)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Adds the isVideo element only for videos; for other items nothing is appended.
     */
    @Override
    public void supplementXml(StringBuilder sb) {
        if (isVideo) {
            sb.append("<isVideo>1</isVideo>");
        }
    }

    /**
     * Item type 5 gives step type 1, and every other type gives 2.
     */
    @Override
    public int getStepType() {
        if (getItemType() == 5) {
            return 1;
        }
        return 2;
    }

    /**
     * A null source leaves this item unchanged. The image resource, streaming flag, mix and radio
     * flags, checked type and my-music type are not copied. The audio-mode list and mix bean are
     * assigned by reference, so both items share them.
     */
    public void update(TidalPlayItem item){
        if (item == null){
            return;
        }
        this.setVideo(item.isVideo());
        this.setItemType(item.getItemType());
        this.setNumberOfTracks(item.getNumberOfTracks());
        this.setUserPlaylist(item.isUserPlaylist());
        this.setTrackName(item.getTrackName());
        this.setTrackId(item.getTrackId());
        this.setLayoutType(item.getLayoutType());
        this.setReleaseDate(item.getReleaseDate());
        this.setCopyright(item.getCopyright());
        this.setPath(item.getPath());
        this.setHasAlbums(item.isHasAlbums());
        this.setHasArtists(item.isHasArtists());
        this.setHasPlaylists(item.isHasPlaylists());
        this.setHasTracks(item.isHasTracks());
        this.setTrackUrl(item.getTrackUrl());
        this.setPosition(item.getPosition());
        this.setRealPos(item.getRealPos());
        this.setExplicit(item.isExplicit());
        this.setMax(item.isMax());
        this.setHigh(item.isHigh());
        this.setAudioModes(item.getAudioModes());
        this.setMixes(item.getMixes());
        this.setTrackImage(item.getTrackImage());
        this.setTrackArtist(item.getTrackArtist());
        this.setArtistId(item.getArtistId());
        this.setTrackDuration(item.getTrackDuration());
        this.setAlbumName(item.getAlbumName());
        this.setAlbumId(item.getAlbumId());
        this.setCreateTime(item.getCreateTime());
    }

    /**
     * The copy is serialized to JSON and parsed back, so it holds only what survives that
     * round-trip. If parsing yields null, this same object is returned.
     */
    @Override
    public TidalPlayItem clone() {
        String jsonStr = JsonUtils.toJson(this);
        TidalPlayItem cloneItem = JsonUtils.fromJson(jsonStr, TidalPlayItem.class);
        return cloneItem == null ? this : cloneItem;
    }
}
