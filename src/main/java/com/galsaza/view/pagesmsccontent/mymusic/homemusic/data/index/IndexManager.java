/*
 * Single entry point to the on-device music index. Each call is scoped to one NasServer and
 * forwarded to the track, playlist, mapper or search history repository. Lookups by album, artist
 * and genre go straight to the track repository. The sub-item, folder, search and root queries
 * instead load every track of the server and filter in memory. Playlist contents are resolved in
 * two steps, from playlist id to mapper rows and from those rows to tracks. One shared instance is
 * created lazily through getInstance.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index;

import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.IndexCounts;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.MapperEntity;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.MusicTrackEntity;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.PlaylistEntity;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.SearchHistoryItem;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.repository.MapperRepository;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.repository.MusicTrackRepository;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.repository.PlaylistRepository;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.repository.SearchHistoryRepository;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.IndexSettings;

import appcore.CoreUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class IndexManager {
    /**
     * The repositories are created with the instance and live as long as it does, so every caller
     * of the singleton shares them.
     */
    private final MusicTrackRepository musicTrackRepo = new MusicTrackRepository();
    private final PlaylistRepository playlistRepo = new PlaylistRepository();
    private final MapperRepository mapperRepo = new MapperRepository();
    private final SearchHistoryRepository searchHistoryRepo = new SearchHistoryRepository();

    /**
     * The holder class is loaded, and the instance built, on the first call; later calls return
     * the same object.
     */
    public static IndexManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void addSearchHistory(NasServer server, SearchHistoryItem item) {
        searchHistoryRepo.saveItem(server, item);
    }

    /**
     * Looks the id up as an album.
     */
    public ContainerItem findContainer(NasServer server, String id) {
        return musicTrackRepo.getAlbum(server, id);
    }

    public Collection<ContainerItem> listContainers(NasServer server) {
        return musicTrackRepo.getAlbums(server);
    }

    public Collection<ContainerItem> listChildContainers(NasServer server, String artistId) {
        return musicTrackRepo.getArtistAlbums(server, artistId);
    }

    /**
     * Looks the id up as an artist.
     */
    public ContainerItem findContainerById(NasServer server, String artistId) {
        return musicTrackRepo.getArtist(server, artistId);
    }

    public Collection<ContainerItem> listTopContainers(NasServer server) {
        return musicTrackRepo.getArtists(server);
    }

    public IndexCounts buildIndexSummary(NasServer server) {
        // Six values for one server. The last comes from getTrackCount, which reads the stored
        // folder count from IndexSettings rather than from a repository.
        return new IndexCounts(musicTrackRepo.getCount(server), playlistRepo.getCount(server),
                musicTrackRepo.getAlbumCount(server), musicTrackRepo.getArtistCount(server),
                musicTrackRepo.getGenreCount(server), getTrackCount(server));
    }

    public MusicTrackEntity findTrack(NasServer server) {
        return musicTrackRepo.getFirst(server);
    }

    public int getTrackCount(NasServer server) {
        return IndexSettings.getFolderCount(server);
    }

    public Collection<ContainerItem> listFolderContainers(NasServer server) {
        // Returns the genre containers from the track repository.
        return musicTrackRepo.getGenres(server);
    }

    public Collection<MusicTrackEntity> listAllTracks(NasServer server) {
        return musicTrackRepo.getTracks(server);
    }

    public Collection<MusicTrackEntity> listTracksByContainer(NasServer server, String albumId) {
        return musicTrackRepo.getAlbumTracks(server, albumId);
    }

    public Collection<MusicTrackEntity> listTracksByParent(NasServer server, String artistId) {
        return musicTrackRepo.getArtistTracks(server, artistId);
    }

    /**
     * The URL is passed to the repository as the item id to look up.
     */
    public MusicTrackEntity findTrackByPlayUrl(NasServer server, String url) {
        return musicTrackRepo.getByItemId(server, url);
    }

    public Collection<MusicTrackEntity> listTracksByMapper(NasServer server, String id) {
        // A null server or empty playlist id yields an immutable empty list without touching the
        // repositories.
        if (server == null || CoreUtils.isNullOrEmptyObject(id)) {
            return Collections.EMPTY_LIST;
        }
        // The mapper rows for the playlist name its tracks, and the track repository then loads
        // those tracks.
        return musicTrackRepo.getTracksByMappers(server, mapperRepo.findByPlaylistId(server, id));
    }

    public Collection<MusicTrackEntity> listTracksByAlbumAndArtist(NasServer server,
                                                                   String album, String artist) {
        // The argument order flips here: the repository takes artist before album.
        return musicTrackRepo.getTracksByArtistAndAlbum(server, artist, album);
    }

    public Collection<MusicTrackEntity> listTracksByGenre(NasServer server, String genre) {
        return musicTrackRepo.getGenreTracks(server, genre);
    }

    /**
     * All indexed tracks of the server: the root of the track tab.
     */
    public Collection<MusicTrackEntity> getRootItems(NasServer server) {
        return listAllTracks(server);
    }

    /**
     * The tracks filed directly under the container with this id.
     */
    public Collection<MusicTrackEntity> getSubItems(NasServer server, String parentId) {
        // A null parent id returns an empty list, since no track's parent is compared against
        // null.
        List<MusicTrackEntity> result = new ArrayList<>();
        if (parentId == null) {
            return result;
        }
        // Scans every indexed track of the server, so the cost grows with the library size; the
        // folder and search queries below do the same.
        for (MusicTrackEntity track : listAllTracks(server)) {
            if (parentId.equals(track.getParentId())) {
                result.add(track);
            }
        }
        return result;
    }

    /**
     * The tracks of one folder (a folder name in the track's path); a null folder gives every track
     * in path order.
     */
    public Collection<MusicTrackEntity> getFolderItems(NasServer server, String folder) {
        List<MusicTrackEntity> result = new ArrayList<>();
        for (MusicTrackEntity track : listAllTracks(server)) {
            String path = track.getPath();
            // Wrapping both sides in slashes matches whole path segments only. For path
            // "music/rock/a.mp3", the folder "rock" matches "/music/rock/a.mp3/" while "roc" does
            // not. Tracks without a path are left out unless folder is null.
            if (folder == null || (path != null && ("/" + path + "/").contains("/" + folder + "/"))) {
                result.add(track);
            }
        }
        if (folder == null) {
            // Sorts by path in case-insensitive order. String.valueOf turns a null path into the
            // text "null", which then sorts among the other paths as that text.
            Collections.sort(result, (a, b) -> String.valueOf(a.getPath()).compareToIgnoreCase(String.valueOf(b.getPath())));
        }
        return result;
    }

    /**
     * Tracks whose title, artist or album holds the keyword, ignoring case.
     */
    public Collection<MusicTrackEntity> getSearchItems(NasServer server, String keyword) {
        List<MusicTrackEntity> result = new ArrayList<>();
        // A null or empty keyword gives an empty list, not every track.
        if (keyword == null || keyword.isEmpty()) {
            return result;
        }
        // Lowercased once with the root locale; contains lowercases each field the same way, so
        // the match does not depend on the device language.
        String key = keyword.toLowerCase(Locale.ROOT);
        for (MusicTrackEntity track : listAllTracks(server)) {
            if (contains(track.getTitle(), key) || contains(track.getArtist(), key) || contains(track.getAlbum(), key)) {
                result.add(track);
            }
        }
        return result;
    }

    private static boolean contains(String text, String lowerKey) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(lowerKey);
    }

    /**
     * Without an album the tracks of the container id (album, artist or genre, the first that
     * has any); with one, the tracks of that album by the artist id.
     */
    public Collection<MusicTrackEntity> getTracks(NasServer server, String id, String album) {
        // With an album, id is treated as the artist id and no fallback runs.
        if (album != null) {
            return listTracksByAlbumAndArtist(server, album, id);
        }
        Collection<MusicTrackEntity> tracks = listTracksByContainer(server, id);
        // Each fallback runs only when the previous lookup came back null or empty; the genre
        // lookup is tried last, with the same id.
        if (tracks == null || tracks.isEmpty()) {
            tracks = listTracksByParent(server, id);
        }
        if (tracks == null || tracks.isEmpty()) {
            tracks = listTracksByGenre(server, id);
        }
        // Never returns null.
        return tracks == null ? Collections.emptyList() : tracks;
    }

    public Collection<PlaylistEntity> listPlaylists(NasServer server) {
        // Returns the playlists stored for the server.
        return playlistRepo.getTracks(server);
    }

    public PlaylistEntity findPlaylist(NasServer server, final String id) {
        return playlistRepo.findByItemId(server, id);
    }

    public Collection<SearchHistoryItem> listSearchHistory(NasServer server) {
        return searchHistoryRepo.findAll(server);
    }

    public void saveMappers(NasServer server, Collection<MapperEntity> target) {
        mapperRepo.saveAll(server, target);
    }

    public void saveTracks(NasServer server, Collection<MusicTrackEntity> target) {
        musicTrackRepo.saveAll(server, target);
    }

    public void savePlaylists(NasServer server, Collection<PlaylistEntity> target) {
        playlistRepo.saveAll(server, target);
    }

    public void removeSearchHistory(NasServer server, SearchHistoryItem item) {
        searchHistoryRepo.deleteItem(server, item);
    }

    /**
     * Removes the server's tracks, playlists and mapper rows. Search history is kept and needs
     * clearSearchHistory.
     */
    public void clearServerData(NasServer server) {
        musicTrackRepo.clear(server);
        playlistRepo.clear(server);
        mapperRepo.clear(server);
    }

    public void clearSearchHistory(NasServer server) {
        searchHistoryRepo.clear(server);
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private IndexManager() {
    }

    static class SingletonHolder {
        static IndexManager INSTANCE = new IndexManager();
    }
}
