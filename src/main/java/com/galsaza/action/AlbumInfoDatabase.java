/*
 * Stores saved audio items in the SQLite table tb_album_info, and reads them back. Each row
 * belongs to a folder given by folder_name and holds a play URI, tags, duration, source type and
 * song id. Favorites and TuneIn stations are ordinary folders reached through fixed folder-name
 * strings, so their add, has and delete wrappers just forward to the generic methods. Reads filter
 * by source type: local-source items appear only while AppState.isLocalEnabled() holds, with their
 * URIs rebuilt for the current local IP. countAvailableItems applies the same filter. All methods
 * share the one database handle taken from the application instance.
 */
package com.galsaza.action;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.utils.NetworkUtils2;
import com.galsaza.utils.AlbumRepository;
import com.galsaza.utils.AppState;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.NasPlaylistUtils;

import java.util.ArrayList;
import java.util.List;
import source.MediaSourceClassifier;
import source.SourceTypes;

public class AlbumInfoDatabase {

    /**
     * Shared SQLite handle owned by the application object; this class opens and closes only
     * cursors, never the database itself.
     */
    SQLiteDatabase database;

    public AlbumInfoDatabase() {
        // Read once at construction, so WAApplication.sInstance and its database must already
        // exist when an instance is made.
        database = WAApplication.sInstance.database;
    }

    /**
     * Scans rows until the first one whose source_type is neither the MEDIA_SERVER constant nor
     * "UPnPServer", then rewrites every row holding that value to MEDIA_SERVER. Only one distinct
     * stray value is handled per call, so a table with two different stray values needs two calls.
     * A query error is printed and leaves the table unchanged.
     */
    private void cleanUpSourceType() {
        String defaultSourceType = SourceTypes.MEDIA_SERVER;
        boolean dirtyData = false;
        String dirtySourceType = "";
        try {
            Cursor cursor = database.rawQuery("select source_type from tb_album_info", null);
            while (cursor.moveToNext()) {
                int indexType = cursor.getColumnIndex("source_type");
                String sourceType = indexType >= 0 ? cursor.getString(indexType) : "";
                if (!(TextUtils.equals(defaultSourceType, sourceType) || "UPnPServer".equals(sourceType))) {
                    dirtyData = true;
                    dirtySourceType = sourceType;
                    break;
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dirtyData) {
            String sqlStr = "update tb_album_info set source_type=? where source_type=?";
            logging.Logger.e("Media-Server", " updateAlbumInfos:updateAlbumInfoSourceType");
            // Bound in placeholder order: the new value for SET first, then the old value for
            // WHERE.
            database.execSQL(sqlStr, new Object[]{defaultSourceType, dirtySourceType});
        }
    }

    /**
     * Adds one row without looking for an existing match, so calling it twice stores two rows;
     * hasAlbumInfo is the separate duplicate check.
     */
    public boolean insertAlbumInfo(AlbumInfo aAlbumInfo, String folder_name) {
        String playuri = aAlbumInfo.playUri;
        String title = aAlbumInfo.title;
        String creator = aAlbumInfo.creator;
        String artist = aAlbumInfo.artist;
        String album = aAlbumInfo.album;
        String album_arturi = aAlbumInfo.albumArtURI;
        // Null text fields are stored as empty strings so the lookups in hasAlbumInfo and
        // deleteAlbumInfo, which map nulls the same way, can match them; a non-null play URI goes
        // through QueueNames.formatPlayUri first.
        playuri = (playuri == null) ? "" : queue.QueueNames.formatPlayUri(playuri);
        title = (title == null) ? "" : title;
        creator = (creator == null) ? "" : creator;
        artist = (artist == null) ? "" : artist;
        album = (album == null) ? "" : album;
        album_arturi = (album_arturi == null) ? "" : album_arturi;

        // The value array must follow this column order exactly; duration, folder_name,
        // source_type and song_id are bound as given, without the null-to-empty mapping.
        String sqlStr = "insert into tb_album_info("
                + "playuri ,title, album  ,creator,artist,albumarturi ,duration ,folder_name,source_type, song_id"
                + ") " + "values(?,?,?,?,?," + "?," + "?,?,?,?" + ") ";
        try {
            // Insert errors are swallowed; false tells that no row was written.
            database.execSQL(sqlStr, new Object[]{playuri, title, album, creator, artist, album_arturi, aAlbumInfo.duration, folder_name, aAlbumInfo.sourceType, aAlbumInfo.song_id});
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public boolean addAlbumInfo(AlbumInfo aAlbumInfo, String folder_name) {
        return insertAlbumInfo(aAlbumInfo, folder_name);
    }

    /**
     * Favorites live under this fixed folder_name, and hasFavorite and deleteFavorite use the same
     * string, so all three must stay identical.
     */
    public boolean addFavorite(AlbumInfo aAlbumInfo) {
        try {
            return addAlbumInfo(aAlbumInfo, "@Favorite5_@_2_@_0Default");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * TuneIn stations use their own fixed folder_name, shared with hasTuneInStation and
     * deleteTuneInStation.
     */
    public boolean addTuneInStation(AlbumInfo aAlbumInfo) {
        try {
            return addAlbumInfo(aAlbumInfo, "@TuneInStation5_@_2_@_0Default");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A row counts as present when title, creator, artist and folder_name all match exactly; play
     * URI and source type are ignored. Any query error is swallowed and reported as false.
     */
    public boolean hasAlbumInfo(AlbumInfo aAlbumInfo, String folder_name) {
        boolean bHas = false;
        Cursor cursor = null;
        String title = aAlbumInfo.title;
        String creator = aAlbumInfo.creator;
        String artist = aAlbumInfo.artist;
        title = (title == null) ? "" : title;
        creator = (creator == null) ? "" : creator;
        artist = (artist == null) ? "" : artist;
        try {
            cursor = database.rawQuery("select id from tb_album_info where "
                            + " title=? and creator=? and artist=? "
                            + " and folder_name=? ",
                    new String[]{title, creator, artist, folder_name});
            if (cursor != null) {
                bHas = cursor.getCount() != 0;
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) cursor.close();
        }

        return bHas;
    }

    public boolean hasFavorite(AlbumInfo aAlbumInfo) {
        try {
            return hasAlbumInfo(aAlbumInfo, "@Favorite5_@_2_@_0Default");
        } catch (Exception e) {
            return false;
        }
    }

    public boolean hasTuneInStation(AlbumInfo aAlbumInfo) {
        try {
            return hasAlbumInfo(aAlbumInfo, "@TuneInStation5_@_2_@_0Default");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Turns each row of one folder into an AlbumInfo. A column missing from the cursor falls back
     * to an empty string, or to -1 for duration and song_id. An exception partway through returns
     * the items collected so far.
     */
    public List<AlbumInfo> getAlbumInfos(String folder_name) {
        // Read once before the loop, so every local item in this call is rewritten to the same
        // address.
        String localIP = NetworkUtils2.getLocalIp(WAApplication.sInstance);
        List<AlbumInfo> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            String sqlStr = "select playuri,title,album,creator,artist ,albumarturi ,duration ,source_type ,song_id "
                    + " from tb_album_info where folder_name=?";
            cursor = database.rawQuery(sqlStr,
                    new String[]{folder_name});

            while (cursor != null && cursor.moveToNext()) {
                AlbumInfo album = new AlbumInfo();

                int indexPlayuri = cursor.getColumnIndex("playuri");
                album.playUri = (indexPlayuri >= 0) ? cursor.getString(indexPlayuri) : "";

                int indexCreator = cursor.getColumnIndex("creator");
                album.creator = (indexCreator >= 0) ? cursor.getString(indexCreator) : "";

                int indexArtist = cursor.getColumnIndex("artist");
                album.artist = (indexArtist >= 0) ? cursor.getString(indexArtist) : "";

                int indexAlbumarturi = cursor.getColumnIndex("albumarturi");
                album.albumArtURI = (indexAlbumarturi >= 0) ? cursor.getString(indexAlbumarturi) : "";

                int indexDuration = cursor.getColumnIndex("duration");
                album.duration = (indexDuration >= 0) ? cursor.getLong(indexDuration) : -1;

                int indexAlbum = cursor.getColumnIndex("album");
                album.album = (indexAlbum >= 0) ? cursor.getString(indexAlbum) : "";

                int indexTitle = cursor.getColumnIndex("title");
                album.title = (indexTitle >= 0) ? cursor.getString(indexTitle) : "";

                int indexType = cursor.getColumnIndex("source_type");
                album.sourceType = (indexType >= 0) ? cursor.getString(indexType) : "";

                int indexAudioItemId = cursor.getColumnIndex("song_id");
                album.song_id = (indexAudioItemId >= 0) ? cursor.getLong(indexAudioItemId) : -1;

                // Local-source rows are dropped while AppState.isLocalEnabled() is false. When it
                // is true, both the play URI and the art URI pass through
                // AlbumRepository.rewriteUrlHost with the current local IP. Every other source is
                // handed to NasPlaylistUtils.resolvePlayUri, and its result is what gets added.
                if (MediaSourceClassifier.isLocalSource(album.sourceType)) {
                    if (AppState.isLocalEnabled()) {
                        String oldUri = album.playUri;
                        String oldArt = album.albumArtURI;
                        String newUri = AlbumRepository.rewriteUrlHost(localIP, oldUri);
                        String newArt = AlbumRepository.rewriteUrlHost(localIP, oldArt);
                        album.playUri = newUri;
                        album.albumArtURI = newArt;
                        list.add(album);
                    }
                } else {
                    list.add(NasPlaylistUtils.resolvePlayUri(album));
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) cursor.close();
        }
        return list;
    }

    /**
     * get media server AudioItem_ID
     */
    public List<String> getAudioItemIds() {
        // Cleanup runs first, so a stray type value found there is folded into MEDIA_SERVER before
        // this query selects by that type.
        cleanUpSourceType();
        List<String> list = new ArrayList<>();
        try {
            String sourceType = SourceTypes.MEDIA_SERVER;
            Cursor cursor = database.rawQuery("select playuri from tb_album_info where source_type=?",
                    new String[]{sourceType});

            while (cursor.moveToNext()) {
                int indexPlayuri = cursor.getColumnIndex("playuri");
                String uri = (indexPlayuri >= 0) ? cursor.getString(indexPlayuri) : "";
                // Keeps whatever follows the last "audio-item-": for ".../audio-item-42" the
                // marker index plus its 11 characters points at "42". URIs without the marker add
                // nothing.
                int index = uri.lastIndexOf("audio-item-");
                if (index > -1) {
                    index += "audio-item-".length();
                    list.add(uri.substring(index));
                }
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Counts with the same rule as getAlbumInfos: non-local rows always count, and local rows
     * count only while AppState.isLocalEnabled() is true. An error during iteration returns the
     * count reached so far.
     */
    public int countAvailableItems(String folder_name) {
        int count = 0;
        Cursor cursor = database.rawQuery("select id, source_type from tb_album_info where folder_name=?",
                new String[]{folder_name});
        try {
            while (cursor != null && cursor.moveToNext()) {
                int indexType = cursor.getColumnIndex("source_type");
                String sourceType = (indexType >= 0) ? cursor.getString(indexType) : "";
                if (!MediaSourceClassifier.isLocalSource(sourceType) || AppState.isLocalEnabled()) {
                    count++;
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Removes every row in the folder whose title and creator match, whatever its artist, so it
     * can delete more rows than hasAlbumInfo would match. Errors are swallowed.
     */
    public void deleteAlbumInfo(AlbumInfo aAlbumInfo, String folder_name) {
        String title = aAlbumInfo.title;
        String creator = aAlbumInfo.creator;
        title = (title == null) ? "" : title;
        creator = (creator == null) ? "" : creator;
        String sqlStr = "delete from tb_album_info where "
                + "  title=? and creator=? "
                + "  and folder_name=?";
        try {
            database.execSQL(sqlStr, new Object[]{title, creator, folder_name});
        } catch (Exception e) {
        }
    }

    public void deleteFavorite(AlbumInfo aAlbumInfo) {
        try {
            deleteAlbumInfo(aAlbumInfo, "@Favorite5_@_2_@_0Default");
        } catch (Exception e) {
        }
    }

    public void deleteTuneInStation(AlbumInfo aAlbumInfo) {
        try {
            deleteAlbumInfo(aAlbumInfo, "@TuneInStation5_@_2_@_0Default");
        } catch (Exception e) {
        }
    }

    /**
     * Moves every row of oldFolderName into onNewFolderName; rows already in the target stay, so
     * the two folders merge.
     */
    public void renameFolder(String oldFolderName, String onNewFolderName) {
        try {
            String sqlStr = "update tb_album_info set folder_name=? where folder_name=?";
            database.execSQL(sqlStr, new Object[]{onNewFolderName, oldFolderName});
        } catch (Exception e) {
        }
    }

}
