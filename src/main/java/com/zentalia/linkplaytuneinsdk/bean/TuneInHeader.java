/*
 * Header for a TuneIn list that extends the base play header with layout flags, navigation and
 * paging links, and a layout name, each held in a plain field with a getter and setter. One getter
 * derives its value instead of returning a field, and cloneHeader makes an independent copy by a
 * JSON round trip.
 */
package com.zentalia.linkplaytuneinsdk.bean;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.utils.JsonUtils;

public class TuneInHeader extends LPPlayHeader {

    /**
     * All flags default to false and change only through their setters.
     */
    private boolean isBrickLayout;
    private boolean isBrowseLayout;
    private boolean isHideFooterMore;
    private boolean isMixedView;
    private boolean isShows;
    private boolean isEpisodes;

    /**
     * Besides being read directly, this URL decides isHideMore.
     */
    private String containerNavigationUrl;
    private String containerNavigationTitle;

    private String pivotsContentsUrl;

    private String layout;

    private String next;

    public boolean isBrickLayout() {
        return isBrickLayout;
    }

    public boolean isBrowseLayout() {
        return isBrowseLayout;
    }

    public String getContainerNavigationTitle() {
        return containerNavigationTitle;
    }

    public String getContainerNavigationUrl() {
        return containerNavigationUrl;
    }

    public String getLayout() {
        return layout;
    }

    public String getNext() {
        return next;
    }

    public String getPivotsContentsUrl() {
        return pivotsContentsUrl;
    }

    public boolean isEpisodes() {
        return isEpisodes;
    }

    public boolean isHideFooterMore() {
        return isHideFooterMore;
    }

    /**
     * True when the container navigation URL is null or empty, e.g. "" gives true; it does not
     * consult the isHideFooterMore flag.
     */
    public boolean isHideMore() {
        return TextUtils.isEmpty(containerNavigationUrl);
    }

    public boolean isMixedView() {
        return isMixedView;
    }

    public boolean isShows() {
        return isShows;
    }

    public void setBrickLayout(boolean brickLayout) {
        isBrickLayout = brickLayout;
    }

    public void setBrowseLayout(boolean browseLayout) {
        isBrowseLayout = browseLayout;
    }

    public void setContainerNavigationTitle(String containerNavigationTitle) {
        this.containerNavigationTitle = containerNavigationTitle;
    }

    public void setContainerNavigationUrl(String containerNavigationUrl) {
        this.containerNavigationUrl = containerNavigationUrl;
    }

    public void setEpisodes(boolean episodes) {
        isEpisodes = episodes;
    }

    public void setHideFooterMore(boolean hideFooterMore) {
        isHideFooterMore = hideFooterMore;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setMixedView(boolean mixedView) {
        isMixedView = mixedView;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public void setPivotsContentsUrl(String pivotsContentsUrl) {
        this.pivotsContentsUrl = pivotsContentsUrl;
    }

    public void setShows(boolean shows) {
        isShows = shows;
    }

    @Override
    public TuneInHeader cloneHeader() {
        // Serializing to JSON and parsing back builds a new TuneInHeader whose nested values are
        // rebuilt as well, so editing the copy does not touch this header. Only what JsonUtils
        // writes and reads back survives the copy.
        return JsonUtils.fromJson(JsonUtils.toJson(this), TuneInHeader.class);
    }

}
