/*
 * Extends the play header with lists of Deezer items, two flags, a parent item and a string next
 * value, all exposed through plain getters and setters. cloneHeader copies the whole header by
 * turning it into JSON and parsing that back.
 */
package com.zentalia.lpmsdeezer.bean;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.utils.JsonUtils;

import java.util.List;

public class DeezerPlayHeader extends LPPlayHeader {
    private List<DeezerPlayItem> options;
    private List<DeezerPlayItem> fastPlayItems;
    private boolean isArtistMix;
    private boolean isAddToPlaylist;
    private DeezerPlayItem fatherItem;
    private String next;

    public List<DeezerPlayItem> getFastPlayItems() {
        return fastPlayItems;
    }

    public DeezerPlayItem getFatherItem() {
        return fatherItem;
    }

    public String getNext() {
        return next;
    }

    public List<DeezerPlayItem> getOptions() {
        return options;
    }

    public boolean isAddToPlaylist() {
        return isAddToPlaylist;
    }

    public boolean isArtistMix() {
        return isArtistMix;
    }

    public void setAddToPlaylist(boolean isAddToPlaylist) {
        this.isAddToPlaylist = isAddToPlaylist;
    }

    public void setArtistMix(boolean artistMix) {
        isArtistMix = artistMix;
    }

    public void setFastPlayItems(List<DeezerPlayItem> fastPlayItems) {
        this.fastPlayItems = fastPlayItems;
    }

    public void setFatherItem(DeezerPlayItem fatherItem) {
        this.fatherItem = fatherItem;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public void setOptions(List<DeezerPlayItem> options) {
        this.options = options;
    }

    @Override
    public DeezerPlayHeader cloneHeader(){
        // The copy holds only what JsonUtils writes and reads back, so nested items become new
        // objects rather than shared references.
        String deezerString = JsonUtils.toJson(this);
        DeezerPlayHeader deezerPlayItem   = JsonUtils.fromJson(deezerString, DeezerPlayHeader.class);
        if(deezerPlayItem != null){
            return deezerPlayItem;
        }
        // When parsing yields null, the caller gets this same instance, so changes to the result
        // also change the original.
        return this;
    }
}
