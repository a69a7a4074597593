/*
 * Holds one parsed catalogue entry and has no logic of its own: every member is a plain getter or
 * setter over fields that AMParseModel fills while reading a browse document. String fields start
 * as "" so they read as empty, not null, unless a setter is given null. The flags start false, and
 * havChild and playNode can both be true on one item when its description has a node summary as
 * well as a playable.
 */
package com.zentalia.linkplayamazonmusicsdk.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;

/**
 * An entry of the retailer streaming service's catalogue: a browse node (havChild, with the URL
 * and parse label of its children), a playable track or station (playNode, with the stream URL,
 * its headers and expiry, and the playback report address), or the settings row.
 */
public class AmazonPlayItem extends LPPlayItem {

    /**
     * Fixed version for Java serialization of the item and the LPPlayItem state it extends;
     * changing it makes items serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Parsing fills this from the item description's subtitle, which also becomes the subtitle and
     * the track artist.
     */
    private String artist = "";
    /**
     * Parsing sets this to "" for entries that lead to a node; their address goes in detailPath
     * instead.
     */
    private String currentUrl = "";
    /**
     * The address of the document the item was parsed from, which is also the base that its
     * relative links were resolved against.
     */
    private String currentSearchUrl = "";
    private String detailPath = "";
    /**
     * With localNode set, parseLab names the node description and nowResult holds the whole
     * document, so parseData(url, nowResult, parseLab) reads the child list from them.
     */
    private String parseLab = "";
    private String nowResult = "";
    /**
     * The index in the parsed list, counting only descriptions that were found, so a reference
     * that is skipped leaves no gap and the values run 0, 1, 2.
     */
    private int currentPosition;
    private boolean havChild;
    private boolean playNode;
    private boolean localNode;
    private boolean settingItem;
    /**
     * True when the playable's address contains "/stations/", which is kind 4.
     */
    private boolean station;
    /**
     * True when isExplicit is "true" or "partial", with case ignored.
     */
    private boolean explicit;
    private boolean HD;
    private boolean UHD;
    private boolean atmos;
    /**
     * This and the next three fields are held as strings, unlike TrackDefintionInfo.Audio, where
     * expires is a long and headers a map.
     */
    private String playUrl = "";
    private String headers = "";
    private String expires = "";
    private String playbackEventCollector = "";
    /**
     * The service's report when it refused this entry, or null when there is none.
     */
    private ErrorReportData errorReportData;
    /** Where the track's thumbs rating is read and set, and the rating itself ("thumbs_up", "thumbs_down" or ""). */
    private String ratingURI = "";
    private String thumbRating = "";

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public String getCurrentSearchUrl() {
        return currentSearchUrl;
    }

    public void setCurrentSearchUrl(String currentSearchUrl) {
        this.currentSearchUrl = currentSearchUrl;
    }

    public String getDetailPath() {
        return detailPath;
    }

    public void setDetailPath(String detailPath) {
        this.detailPath = detailPath;
    }

    public String getParseLab() {
        return parseLab;
    }

    public void setParseLab(String parseLab) {
        this.parseLab = parseLab;
    }

    public String getNowResult() {
        return nowResult;
    }

    public void setNowResult(String nowResult) {
        this.nowResult = nowResult;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public boolean isHavChild() {
        return havChild;
    }

    public void setHavChild(boolean havChild) {
        this.havChild = havChild;
    }

    public boolean isPlayNode() {
        return playNode;
    }

    public void setPlayNode(boolean playNode) {
        this.playNode = playNode;
    }

    public boolean isLocalNode() {
        return localNode;
    }

    public void setLocalNode(boolean localNode) {
        this.localNode = localNode;
    }

    public boolean isSettingItem() {
        return settingItem;
    }

    public void setSettingItem(boolean settingItem) {
        this.settingItem = settingItem;
    }

    public boolean isStation() {
        return station;
    }

    public void setStation(boolean station) {
        this.station = station;
    }

    public boolean isExplicit() {
        return explicit;
    }

    public void setExplicit(boolean explicit) {
        this.explicit = explicit;
    }

    public boolean isHD() {
        return HD;
    }

    public void setHD(boolean HD) {
        this.HD = HD;
    }

    public boolean isUHD() {
        return UHD;
    }

    public void setUHD(boolean UHD) {
        this.UHD = UHD;
    }

    public boolean isAtmos() {
        return atmos;
    }

    public void setAtmos(boolean atmos) {
        this.atmos = atmos;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getHeaders() {
        return headers;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public String getPlaybackEventCollector() {
        return playbackEventCollector;
    }

    public void setPlaybackEventCollector(String playbackEventCollector) {
        this.playbackEventCollector = playbackEventCollector;
    }

    public ErrorReportData getErrorReportData() {
        return errorReportData;
    }

    public void setErrorReportData(ErrorReportData errorReportData) {
        this.errorReportData = errorReportData;
    }

    public String getRatingURI() {
        return ratingURI;
    }

    public void setRatingURI(String ratingURI) {
        this.ratingURI = ratingURI;
    }

    public String getThumbRating() {
        return thumbRating;
    }

    public void setThumbRating(String thumbRating) {
        this.thumbRating = thumbRating;
    }
}
