package com.galsaza.model;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.galsaza.app.WAApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The album art of the phone's own music, for the local music lists: loadAlbumArtUris gives, for
 * each audio file the phone's media store knows, its path and the address of its album's art. The
 * map is read once per local IP (the address the phone's music is shared under) and kept.
 */
public class CacheManager {
    private static final CacheManager instance = new CacheManager();
    private static final Uri ALBUM_ART = Uri.parse("content://media/external/audio/albumart");

    private String cachedIp;
    private Map<String, String> albumArtUris = new HashMap<>();

    public static CacheManager getInstance() {
        return instance;
    }

    public synchronized Map<String, String> loadAlbumArtUris(String localIp) {
        if (cachedIp != null && cachedIp.equals(localIp)) {
            return albumArtUris;
        }
        Map<String, String> map = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = WAApplication.sInstance.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ALBUM_ID},
                    null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    map.put(path, ContentUris.withAppendedId(ALBUM_ART, cursor.getLong(1)).toString());
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            return map;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        cachedIp = localIp;
        albumArtUris = map;
        return albumArtUris;
    }
}
