package com.zentalia.lpmscalmradio.bean;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry of the relaxation radio (CalmRadio): a channel, a category (with its sub-categories
 * and the ids of its channels), the favourites entry, or a background video (local when it was
 * kept on the phone). A premium entry plays only for a paid account.
 */
public class CalmRadioPlayItem extends LPPlayItem {

    private boolean premium;
    private boolean favoriteItem;
    private LPPlayMusicList categories;
    private List<Integer> channels = new ArrayList<>();
    private boolean localVideo;
    private boolean selectedVideo;

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    /** The entry that lists the user's favourite channels. */
    public boolean isFavoriteItem() {
        return favoriteItem;
    }

    public void setFavoriteItem(boolean favoriteItem) {
        this.favoriteItem = favoriteItem;
    }

    public LPPlayMusicList getCategories() {
        return categories;
    }

    public void setCategories(LPPlayMusicList categories) {
        this.categories = categories;
    }

    public List<Integer> getChannels() {
        return channels;
    }

    public void setChannels(List<Integer> channels) {
        this.channels = channels == null ? new ArrayList<Integer>() : channels;
    }

    public boolean isLocalVideo() {
        return localVideo;
    }

    public void setLocalVideo(boolean localVideo) {
        this.localVideo = localVideo;
    }

    public boolean isSelectedVideo() {
        return selectedVideo;
    }

    public void setSelectedVideo(boolean selectedVideo) {
        this.selectedVideo = selectedVideo;
    }
}
