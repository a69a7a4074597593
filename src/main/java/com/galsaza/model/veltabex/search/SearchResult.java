/*
 * Gathers the pages of one search for each kind of hit. setResult starts over with the first
 * answer, addData appends later answers, and getData and loadMoreEnable read what has been
 * gathered. The lists keep the raw hits, and getData converts them to play items on each call. The
 * totals come from the latest page, while the lists grow with every page appended.
 */
package com.galsaza.model.veltabex.search;

import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayItem;
import com.galsaza.model.veltabex.VeltabexBaseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of one search, by kind of hit (0 most popular, 1 playlists, 2 albums, 3 artists,
 * 5 tracks): what has been loaded so far as play items, and whether more is left to load.
 */
public class SearchResult {

    private final List<VeltabexBaseItem> popular = new ArrayList<>();
    private final List<VeltabexBaseItem> playlists = new ArrayList<>();
    private final List<VeltabexBaseItem> albums = new ArrayList<>();
    private final List<VeltabexBaseItem> artists = new ArrayList<>();
    private final List<VeltabexBaseItem> tracks = new ArrayList<>();
    /**
     * These totals come from the latest page. The most popular section keeps no total, so it never
     * offers more.
     */
    private int playlistsTotal;
    private int albumsTotal;
    private int artistsTotal;
    private int tracksTotal;

    public SearchResult() {
    }

    /** The first page of the search. */
    public void setResult(SearchMainItem item) {
        // Everything is reset before adding, so a new query carries nothing over from the previous
        // one.
        popular.clear();
        playlists.clear();
        albums.clear();
        artists.clear();
        tracks.clear();
        playlistsTotal = 0;
        albumsTotal = 0;
        artistsTotal = 0;
        tracksTotal = 0;
        addData(item);
    }

    /** A further page: its hits go after those loaded before. */
    public void addData(SearchMainItem item) {
        if (item == null) {
            return;
        }
        if (item.mostPopularData != null) {
            popular.addAll(item.mostPopularData.resultItems);
        }
        if (item.playlistsData != null) {
            playlists.addAll(item.playlistsData.mPlaylistsItemsList);
            // The total is replaced by this page's value, not summed, while the hits are appended.
            playlistsTotal = item.playlistsData.total;
        }
        if (item.albumsData != null) {
            albums.addAll(item.albumsData.mAlbumItemsList);
            albumsTotal = item.albumsData.total;
        }
        if (item.artistsData != null) {
            artists.addAll(item.artistsData.mArtistsItemList);
            artistsTotal = item.artistsData.total;
        }
        if (item.tracksData != null) {
            tracks.addAll(item.tracksData.mTracksItemList);
            tracksTotal = item.tracksData.total;
        }
    }

    /**
     * Builds a new list on each call by converting every stored hit with covert2PlayItem. Type 0
     * and any unknown type return the most popular hits.
     */
    public List<VeltabexPlayItem> getData(int type) {
        List<VeltabexPlayItem> result = new ArrayList<>();
        for (VeltabexBaseItem item : items(type)) {
            result.add(item.covert2PlayItem());
        }
        return result;
    }

    /** True while the service reports more hits of the kind than are loaded. */
    public boolean loadMoreEnable(int type) {
        // For example, 20 albums loaded out of 53 gives true, and once later pages bring the list
        // to 53 it gives false. Type 0 and unknown types always give false.
        switch (type) {
            case 1:
                return playlists.size() < playlistsTotal;
            case 2:
                return albums.size() < albumsTotal;
            case 3:
                return artists.size() < artistsTotal;
            case 5:
                return tracks.size() < tracksTotal;
            default:
                return false;
        }
    }

    private List<VeltabexBaseItem> items(int type) {
        switch (type) {
            case 1:
                return playlists;
            case 2:
                return albums;
            case 3:
                return artists;
            case 5:
                return tracks;
            default:
                return popular;
        }
    }
}
