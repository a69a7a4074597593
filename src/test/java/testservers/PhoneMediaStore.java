package testservers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/**
 * The phone's media store for Robolectric tests: a provider for the "media" authority whose
 * external audio table (MediaStore.Audio.Media.EXTERNAL_CONTENT_URI) holds the songs a test adds,
 * with the columns the app reads (_id, title, _data, artist, mime_type, _size, duration, album,
 * album_id, track, artist_id, is_music). Queries honour projection, selection, arguments and order.
 */
public class PhoneMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    /** Registers a new, empty store with the test's ContentResolver. */
    public static PhoneMediaStore install() {
        return Robolectric.setupContentProvider(PhoneMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, _data TEXT, artist TEXT,"
                + " mime_type TEXT, _size INTEGER, duration INTEGER, album TEXT, album_id INTEGER, track TEXT,"
                + " artist_id INTEGER, is_music INTEGER DEFAULT 1)");
        return true;
    }

    /** Adds one song file; album and artist ids follow the names. Returns its _id. */
    public long addSong(String title, String artist, String album, String path, String mimeType, long durationMs,
                        String track) {
        ContentValues v = new ContentValues();
        v.put("title", title);
        v.put("artist", artist);
        v.put("album", album);
        v.put("_data", path);
        v.put("mime_type", mimeType);
        v.put("_size", 1000L);
        v.put("duration", durationMs);
        v.put("track", track);
        v.put("album_id", idOf("album", album));
        v.put("artist_id", idOf("artist", artist));
        return db.insert("audio", null, v);
    }

    private long idOf(String column, String name) {
        try (Cursor c = db.rawQuery("SELECT " + column + "_id FROM audio WHERE " + column + " = ? LIMIT 1", new String[]{name})) {
            if (c.moveToFirst()) {
                return c.getLong(0);
            }
        }
        try (Cursor c = db.rawQuery("SELECT COUNT(DISTINCT " + column + ") FROM audio", null)) {
            c.moveToFirst();
            return c.getLong(0) + 1;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.getPath().equals(uri.getPath())) {
            return null;
        }
        return db.query("audio", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("audio", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
