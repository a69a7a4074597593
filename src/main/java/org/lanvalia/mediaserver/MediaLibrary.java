package org.lanvalia.mediaserver;

import android.database.Cursor;
import android.provider.MediaStore;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.localmusic.LocalMusicAlbumInfo;
import com.galsaza.model.localmusic.LocalPhoneMusicMainItem;
import com.galsaza.view.pagesmsccontent.mymusic.mymusic.data.LocalMusicBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Queries over the phone's media store for the phone-music pages: songs, artists and albums a page
 * at a time, the songs of one artist, album or folder, and the files for the folder view. Each call
 * reads the store afresh, so songs added or removed show on the next query.
 */
public class MediaLibrary {
    private static final int PAGE_SIZE = 50;
    private static final int SONG_PAGE_SIZE = 100;

    private static final String[] PROJECTION = {
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.MIME_TYPE,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DURATION,
            "album",
            "album_id",
            MediaStore.Audio.Media.TRACK,
            "artist_id"
    };

    public static int getPageSize() {
        return PAGE_SIZE;
    }

    public static int getSongPageSize() {
        return SONG_PAGE_SIZE;
    }

    /** How many songs the phone holds. */
    public static int countItems() {
        return loadSongs().size();
    }

    /** One page of artists (classify 0), albums (1) or songs (2), in name order. */
    public static Collection<AlbumInfo> queryPage(MusicSplitPageItem item) {
        List<LocalMusicAlbumInfo> songs = filter(loadSongs(), item);
        List<LocalMusicAlbumInfo> rows;
        if (item.classify == 0) {
            rows = group(songs, true);
        } else if (item.classify == 1) {
            rows = group(songs, false);
        } else {
            rows = songs;
            rows.sort(Comparator.comparing(s -> lower(s.title)));
        }
        return page(rows, item.isSplit, item.pageSize, item.page);
    }

    public static Collection<AlbumInfo> queryMusic(MusicSplitPageItem item) {
        return queryPage(item);
    }

    public static Collection<AlbumInfo> queryItems(MusicSplitPageItem item) {
        return queryPage(item);
    }

    public static Collection<AlbumInfo> querySplitPage(MusicSplitPageItem item) {
        return queryPage(item);
    }

    /**
     * One page of the songs that match the item's searchKey: of one artist (classify 0), of one
     * album (1), or with the listed ids (2).
     */
    public static Collection<AlbumInfo> queryAlbums(MusicSplitPageItem item) {
        List<LocalMusicAlbumInfo> songs = filter(loadSongs(), item);
        songs.sort(Comparator.comparing(s -> lower(s.title)));
        return page(songs, item.isSplit, item.pageSize, item.page);
    }

    public static Collection<AlbumInfo> getTracks(MusicSplitPageItem item) {
        return queryAlbums(item);
    }

    /** One page of song files in path order, for the folder view to group. */
    public static Collection<AlbumInfo> queryFolders(LocalPhoneMusicMainItem item) {
        List<LocalMusicAlbumInfo> songs = loadSongs();
        songs.sort(Comparator.comparing(s -> s.filePath));
        return page(songs, item.isSplit, item.pageSize, item.currPage);
    }

    public static Collection<AlbumInfo> queryFolderItems(LocalPhoneMusicMainItem item) {
        return queryFolders(item);
    }

    /** Every audio file of the store, read as the media server reads it. */
    private static List<LocalMusicAlbumInfo> loadSongs() {
        List<LocalMusicAlbumInfo> songs = new ArrayList<>();
        LocalMusicBuilder builder = new LocalMusicBuilder();
        try (Cursor cursor = WAApplication.sInstance.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, "_id desc")) {
            while (cursor != null && cursor.moveToNext()) {
                LocalMusicAlbumInfo info = builder.readAlbumInfo(cursor);
                if (info.mimeType != null && info.mimeType.startsWith("audio")) {
                    songs.add(info);
                }
            }
        } catch (RuntimeException e) {
            // No store or no permission to read it: no songs.
        }
        return songs;
    }

    private static List<LocalMusicAlbumInfo> filter(List<LocalMusicAlbumInfo> songs, MusicSplitPageItem item) {
        if (!item.shouldExecuteSearchKey || item.searchKey == null || item.searchKey.isEmpty()) {
            return songs;
        }
        List<LocalMusicAlbumInfo> matched = new ArrayList<>();
        if (item.classify == 2) {
            Set<String> ids = new HashSet<>();
            for (String id : item.searchKey.split(",")) {
                ids.add(id.trim().replace("'", ""));
            }
            for (LocalMusicAlbumInfo song : songs) {
                if (ids.contains(String.valueOf(song.fileId))) {
                    matched.add(song);
                }
            }
        } else {
            // The key comes with its single quotes doubled; it is compared as the plain name.
            String key = item.searchKey.replace("''", "'");
            for (LocalMusicAlbumInfo song : songs) {
                if (key.equals(item.classify == 0 ? song.artist : song.album)) {
                    matched.add(song);
                }
            }
        }
        return matched;
    }

    /** One row per artist (or album), counting its songs, in name order. */
    private static List<LocalMusicAlbumInfo> group(List<LocalMusicAlbumInfo> songs, boolean byArtist) {
        Map<String, LocalMusicAlbumInfo> rows = new LinkedHashMap<>();
        for (LocalMusicAlbumInfo song : songs) {
            String key = byArtist ? song.artist : song.album;
            LocalMusicAlbumInfo row = rows.get(key);
            if (row == null) {
                row = new LocalMusicAlbumInfo();
                row.artist = song.artist;
                row.Singer_ID = song.Singer_ID;
                row.creator = song.artist;
                if (!byArtist) {
                    row.album = song.album;
                    row.album_id = song.album_id;
                }
                row.title = key;
                row.albumArtURI = song.albumArtURI;
                row.sourceType = song.sourceType;
                row.songCount = 0;
                rows.put(key, row);
            }
            row.songCount++;
        }
        List<LocalMusicAlbumInfo> list = new ArrayList<>(rows.values());
        list.sort(Comparator.comparing(r -> lower(r.title)));
        return list;
    }

    private static Collection<AlbumInfo> page(List<LocalMusicAlbumInfo> rows, boolean isSplit, int pageSize, int page) {
        if (!isSplit) {
            return new ArrayList<>(rows);
        }
        if (pageSize <= 0) {
            return page <= 1 ? new ArrayList<>(rows) : Collections.emptyList();
        }
        int from = Math.max(page - 1, 0) * pageSize;
        if (from >= rows.size()) {
            return Collections.emptyList();
        }
        return new ArrayList<>(rows.subList(from, Math.min(from + pageSize, rows.size())));
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase();
    }
}
