package com.zentalia.lpmdpkit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What a list of play items belongs to: the service (mediaSource), the kind of list (mediaType,
 * e.g. "SONGLIST-NETWORK", "RADIO-NETWORK"; headType = the parent item's type), its id, title,
 * cover and search URL, the quality asked for, and the paging state. The fields that service
 * headers declare again (isAddToPlaylist, isArtistMix, fatherItem, fastPlayItems) are transient
 * here, so the JSON form (Gson) holds one of each name.
 */
public class LPPlayHeader implements Serializable {

    private static final long serialVersionUID = 1L;

    public String headId = "";
    public String headTitle = "";
    public int headType;
    public String mediaSource = "";
    public String mediaType = "";
    public String searchUrl = "";
    public String imageUrl = "";
    /** Quality code ("0".."3") or the service's own quality name ("LOSSLESS"). */
    public String quality = "";
    public String requestQuality = "";
    public boolean searchType;
    public int currentPage;
    public int totalPage;
    public String playSection = "";
    public String creator = "";
    /** Number of tracks of the whole list as the service reports it (text). */
    public String totalTracks = "";
    /** The browse path (JSON) of a home-music container, kept so a recently played list can be opened again. */
    public String rawPathJson = "";
    public transient boolean isAddToPlaylist;
    public transient boolean isArtistMix;
    public transient LPPlayItem fatherItem;
    public transient List<? extends LPPlayItem> fastPlayItems;
    public transient StreamServicesCapability streamCapability;

    public String getHeadId() {
        return headId;
    }

    public void setHeadId(String headId) {
        this.headId = headId;
    }

    public String getHeadTitle() {
        return headTitle;
    }

    public void setHeadTitle(String headTitle) {
        this.headTitle = headTitle;
    }

    public int getHeadType() {
        return headType;
    }

    public void setHeadType(int headType) {
        this.headType = headType;
    }

    public String getMediaSource() {
        return mediaSource;
    }

    public void setMediaSource(String mediaSource) {
        this.mediaSource = mediaSource;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getSearchUrl() {
        return searchUrl;
    }

    public void setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getRequestQuality() {
        return requestQuality;
    }

    public void setRequestQuality(String requestQuality) {
        this.requestQuality = requestQuality;
    }

    /** True when the list is a search result. */
    public boolean isSearchType() {
        return searchType;
    }

    public void setSearchType(boolean searchType) {
        this.searchType = searchType;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getTotalTracks() {
        return totalTracks;
    }

    public void setTotalTracks(String totalTracks) {
        this.totalTracks = totalTracks;
    }

    public String getPlaySection() {
        return playSection;
    }

    public void setPlaySection(String playSection) {
        this.playSection = playSection;
    }

    public boolean isAddToPlaylist() {
        return isAddToPlaylist;
    }

    public void setAddToPlaylist(boolean addToPlaylist) {
        isAddToPlaylist = addToPlaylist;
    }

    public boolean isArtistMix() {
        return isArtistMix;
    }

    public void setArtistMix(boolean artistMix) {
        isArtistMix = artistMix;
    }

    public LPPlayItem getFatherPlayItem() {
        return fatherItem;
    }

    public void setFatherPlayItem(LPPlayItem fatherItem) {
        this.fatherItem = fatherItem;
    }

    public List<? extends LPPlayItem> getFastPlayItems() {
        return fastPlayItems;
    }

    public StreamServicesCapability getStreamCapability() {
        return streamCapability;
    }

    public void setStreamCapability(StreamServicesCapability streamCapability) {
        this.streamCapability = streamCapability;
    }

    /** A copy of the header fields (the father item and fast-play list are shared). */
    public LPPlayHeader cloneHeader() {
        LPPlayHeader copy = new LPPlayHeader();
        copyTo(copy);
        return copy;
    }

    protected void copyTo(LPPlayHeader copy) {
        copy.headId = headId;
        copy.headTitle = headTitle;
        copy.headType = headType;
        copy.mediaSource = mediaSource;
        copy.mediaType = mediaType;
        copy.searchUrl = searchUrl;
        copy.imageUrl = imageUrl;
        copy.quality = quality;
        copy.requestQuality = requestQuality;
        copy.searchType = searchType;
        copy.currentPage = currentPage;
        copy.totalPage = totalPage;
        copy.playSection = playSection;
        copy.creator = creator;
        copy.totalTracks = totalTracks;
        copy.rawPathJson = rawPathJson;
        copy.isAddToPlaylist = isAddToPlaylist;
        copy.isArtistMix = isArtistMix;
        copy.fatherItem = fatherItem;
        copy.fastPlayItems = fastPlayItems;
        copy.streamCapability = streamCapability;
    }
}
