package com.zentalia.lpmsspotify.bean;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;

/**
 * The header of a connect-style service list: the web API path of the next page (empty on the
 * last one), whether the list is the target of an "add to playlist", and whether it is the search
 * history or a search result.
 */
public class SpotifyHeader extends LPPlayHeader {

    private static final long serialVersionUID = 1L;

    public String next = "";
    public boolean addTracksToPlaylist;

    /** The list is the search history; its rows take the history layout. */
    private boolean searchHistory;
    /** The list is a search result; its rows take the plain list layout. */
    private boolean searchResult;

    public boolean isSearchHistory() {
        return searchHistory;
    }

    public void setSearchHistory(boolean searchHistory) {
        this.searchHistory = searchHistory;
    }

    public boolean isSearchResult() {
        return searchResult;
    }

    public void setSearchResult(boolean searchResult) {
        this.searchResult = searchResult;
    }

    public String getNext() {
        return next;
    }
}
