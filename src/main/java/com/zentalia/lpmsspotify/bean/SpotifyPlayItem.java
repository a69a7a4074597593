package com.zentalia.lpmsspotify.bean;

import com.zentalia.lpmdpkit.bean.LPPlayItem;

import java.util.List;

/**
 * An entry of the connect-style service's in-app catalogue: a track, album, playlist, show or
 * episode, or one of the library rows (liked songs, your episodes, your playlists, recently
 * played, browse all). path is the web API path of its contents, uri the service's own URI,
 * href its API address; fatherItem the entry it was listed under. itemLayoutType is the row
 * style of the page ("Normal List", ...).
 */
public class SpotifyPlayItem extends LPPlayItem {

    private static final long serialVersionUID = 1L;

    public String path = "";
    public String uri = "";
    public String href = "";
    public String description = "";
    public String htmlDescription = "";
    public String releaseDate = "";
    public String currentSearchUrl = "";
    public String itemLayoutType = "";
    public int icon;
    public SpotifyPlayItem fatherItem;
    /** For a recently played track: the list (playlist, album ...) it was played from; null if unknown. */
    public SpotifyPlayItem owner;
    /** The tracks (their URIs) to add to a playlist. */
    public AddToPlaylistTracksBean addToPlaylistItems = new AddToPlaylistTracksBean();
    /** The URIs the speaker plays from this item on (the item's list from its row); null: the item's own. */
    public List<String> playUris;

    private boolean likedSongs;
    private boolean yourLibrary;
    private boolean yourLibraryEpisode;
    private boolean yourLibraryPlaylists;
    private boolean recentlyPlayed;
    private boolean browseAll;
    private boolean myPlaylist;
    private boolean podcastShow;
    private boolean podcastEpisode;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public SpotifyPlayItem getOwner() {
        return owner;
    }

    public void setOwner(SpotifyPlayItem owner) {
        this.owner = owner;
    }

    public void setAddToPlaylistItems(AddToPlaylistTracksBean addToPlaylistItems) {
        this.addToPlaylistItems = addToPlaylistItems;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getItemLayoutType() {
        return itemLayoutType;
    }

    public void setItemLayoutType(String itemLayoutType) {
        this.itemLayoutType = itemLayoutType;
    }

    public boolean isLikedSongs() {
        return likedSongs;
    }

    public void setLikedSongs(boolean likedSongs) {
        this.likedSongs = likedSongs;
    }

    public boolean isYourLibrary() {
        return yourLibrary;
    }

    public void setYourLibrary(boolean yourLibrary) {
        this.yourLibrary = yourLibrary;
    }

    public boolean isYourLibraryEpisode() {
        return yourLibraryEpisode;
    }

    public void setYourLibraryEpisode(boolean yourLibraryEpisode) {
        this.yourLibraryEpisode = yourLibraryEpisode;
    }

    public boolean isYourLibraryPlaylists() {
        return yourLibraryPlaylists;
    }

    public void setYourLibraryPlaylists(boolean yourLibraryPlaylists) {
        this.yourLibraryPlaylists = yourLibraryPlaylists;
    }

    public boolean isRecentlyPlayed() {
        return recentlyPlayed;
    }

    public void setRecentlyPlayed(boolean recentlyPlayed) {
        this.recentlyPlayed = recentlyPlayed;
    }

    public boolean isBrowseAll() {
        return browseAll;
    }

    public void setBrowseAll(boolean browseAll) {
        this.browseAll = browseAll;
    }

    public boolean isMyPlaylist() {
        return myPlaylist;
    }

    public void setMyPlaylist(boolean myPlaylist) {
        this.myPlaylist = myPlaylist;
    }

    public boolean isPodcastShow() {
        return podcastShow;
    }

    public void setPodcastShow(boolean podcastShow) {
        this.podcastShow = podcastShow;
    }

    public boolean isPodcastEpisode() {
        return podcastEpisode;
    }

    public void setPodcastEpisode(boolean podcastEpisode) {
        this.podcastEpisode = podcastEpisode;
    }
}
