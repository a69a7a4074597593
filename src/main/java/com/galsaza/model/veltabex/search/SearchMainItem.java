package com.galsaza.model.veltabex.search;

import com.galsaza.model.veltabex.VeltabexBaseItem;

/**
 * A catalogue search answer: the query and a section per kind of hit; bExist* say which sections
 * have hits.
 */
public class SearchMainItem extends VeltabexBaseItem {

    private static final long serialVersionUID = 1L;

    public String query = "";
    public boolean bExistData;
    public boolean bExistArtists;
    public boolean bExistTracks;
    public boolean bExistAlbums;
    public boolean bExistArticles;
    public boolean bExistPlaylists;
    public SearchArtistsData artistsData;
    public SearchTracksData tracksData;
    public SearchAlbumsData albumsData;
    public SearchArticlesData articlesData;
    public SearchPlaylistsData playlistsData;
    public SearchMostPopularData mostPopularData;
}
