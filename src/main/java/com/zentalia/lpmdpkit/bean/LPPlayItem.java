/*
 * Carries one list entry as public fields with matching getters and setters; the accessors add no
 * checks, so writing a field directly or through its setter has the same effect. Strings start
 * empty and numbers zero, except isCanPly, which starts true. Fields marked transient are skipped
 * by both Java serialization and Gson. This decides what a stored or sent item still holds after
 * it is read back.
 */
package com.zentalia.lpmdpkit.bean;

import java.io.Serializable;

/**
 * One entry of a music service's list: a track, album, playlist, station or folder. itemType says
 * which; stepType says what a tap does (0 = play, 1 = open the next level, 2 = play the list).
 * Services subclass it with their own fields and override supplementXml to add their part of
 * the queue XML. The fields that service items declare again (position, description, creator,
 * isCanPly, isCreatePlaylist) are transient here, so the JSON form (Gson) holds one of each name.
 */
public class LPPlayItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String trackId = "";
    public String trackName = "";
    public String trackArtist = "";
    public String trackUrl = "";
    public String trackImage = "";
    public long trackDuration;
    public long trackSize;
    public String albumId = "";
    public String albumName = "";
    public String artistId = "";
    /**
     * Any int is kept for itemType and stepType; no range is checked here, so the meaning of each
     * value rests with the code that sets and reads it.
     */
    public int itemType;
    public int stepType;
    public String subTitle = "";
    /**
     * Gson leaves description, creator, position, isCanPly and isCreatePlaylist out of the JSON.
     * Gson builds items through the no-arg constructor, so after a Gson read these fields keep the
     * initial values given here. Java deserialization runs no initializer of this class, so there
     * they come back as null, 0 or false.
     */
    public transient String description = "";
    public transient String creator = "";
    public String createTime = "";
    public String modelName = "";
    public String userID = "";
    public transient int position;
    public boolean isRadio;
    /**
     * The only field that starts true: a new item is playable until setCanPly(false). After Java
     * deserialization it reads false, because the initializer does not run.
     */
    public transient boolean isCanPly = true;
    public boolean isQuickMix;
    public transient boolean isCreatePlaylist;
    /**
     * Selection state is not transient, so it is saved with the item in both the JSON form and the
     * Java-serialized form.
     */
    public boolean checked;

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

    public String getTrackUrl() {
        return trackUrl;
    }

    public void setTrackUrl(String trackUrl) {
        this.trackUrl = trackUrl;
    }

    public String getTrackImage() {
        return trackImage;
    }

    public void setTrackImage(String trackImage) {
        this.trackImage = trackImage;
    }

    public long getTrackDuration() {
        return trackDuration;
    }

    public void setTrackDuration(long trackDuration) {
        this.trackDuration = trackDuration;
    }

    public long getTrackSize() {
        return trackSize;
    }

    public void setTrackSize(long trackSize) {
        this.trackSize = trackSize;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getArtistId() {
        return artistId;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getStepType() {
        return stepType;
    }

    public void setStepType(int stepType) {
        this.stepType = stepType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isRadio() {
        return isRadio;
    }

    /**
     * The boolean setters drop the is prefix (setRadio, setCanPly, setQuickMix, setCreatePlaylist)
     * while the getters keep it, which is the JavaBeans pattern for boolean properties.
     */
    public void setRadio(boolean radio) {
        isRadio = radio;
    }

    public boolean isCanPly() {
        return isCanPly;
    }

    public void setCanPly(boolean canPly) {
        isCanPly = canPly;
    }

    public boolean isQuickMix() {
        return isQuickMix;
    }

    public void setQuickMix(boolean quickMix) {
        isQuickMix = quickMix;
    }

    public boolean isCreatePlaylist() {
        return isCreatePlaylist;
    }

    public void setCreatePlaylist(boolean createPlaylist) {
        isCreatePlaylist = createPlaylist;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** The title shown for the entry. */
    public String getTitle() {
        // Returns trackName as stored, so a null trackName gives a null title. The method is
        // public and not final, so a subclass can override it to show another field.
        return trackName;
    }

    /** Adds the source's own elements to a track of the queue XML; nothing by default. */
    public void supplementXml(StringBuilder sb) {
    }
}
