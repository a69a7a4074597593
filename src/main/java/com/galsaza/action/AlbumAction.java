/*
 * Keeps the recently played list on the shared database, newest first. addAlbum removes any row
 * for the same track, inserts a new row stamped with the current time, then trims the table to
 * MAX_COUNT rows. Reads order rows by first_played_time, so that timestamp alone decides the
 * order. When the application has no database, every instance method does nothing or returns an
 * empty result. Failed SQL is logged and swallowed, so callers never see an exception.
 */
package com.galsaza.action;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The recently played tracks (tb_last_played on the application's shared database), newest first.
 * A track played again moves to the top instead of standing twice; the list keeps at most
 * MAX_COUNT tracks. Tracks are known by title, creator and artist, as in tb_album_info.
 */
public class AlbumAction {
    /** How many recently played tracks are kept. */
    public static final int MAX_COUNT = 100;

    /**
     * Taken once from WAApplication in the constructor and may be null; each public instance
     * method checks this before touching it.
     */
    private final SQLiteDatabase database;

    public AlbumAction() {
        database = WAApplication.sInstance.database;
    }

    public void addAlbum(AlbumInfo albumInfo) {
        if (albumInfo == null || database == null) {
            return;
        }
        // Deleting first keeps a replayed track to one row, so it moves to the top instead of
        // appearing twice.
        deleteAlbum(albumInfo);
        insert(database, albumInfo, System.currentTimeMillis());
        // Trimming comes after the insert so the new row is counted: with 100 rows stored, the
        // insert makes 101 and the trim drops the oldest, leaving 100.
        trim();
    }

    public void deleteAlbum(AlbumInfo albumInfo) {
        if (albumInfo == null || database == null) {
            return;
        }
        try {
            // Nulls are matched as "", the same way insert stores them, so a track saved with a
            // null artist is still found here.
            database.execSQL("delete from tb_last_played where title=? and creator=? and artist=?",
                    new Object[]{nonNull(albumInfo.title), nonNull(albumInfo.creator), nonNull(albumInfo.artist)});
        } catch (Exception e) {
            logging.Logger.e("LastPlayed", "deleteAlbum: " + e.getMessage());
        }
    }

    public int getAlbumCount() {
        if (database == null) {
            return 0;
        }
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select count(*) from tb_last_played", null);
            // count(*) always returns one row; the fallback to 0 only covers an empty cursor, and
            // the catch returns 0 on any SQL failure.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (Exception e) {
            return 0;
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Same count as getAlbumCount, as is getRecentCount below.
     */
    public int countAlbums() {
        return getAlbumCount();
    }

    public int getRecentCount() {
        return getAlbumCount();
    }

    public List<AlbumInfo> getAlbumList() {
        return database == null ? new ArrayList<AlbumInfo>() : getLastPlayedList(database);
    }

    /** The track played last, or null when there is none. */
    public AlbumInfo getCurrentAlbum() {
        List<AlbumInfo> list = getAlbumList();
        return list.isEmpty() ? null : list.get(0);
    }

    private void trim() {
        try {
            // Keeps only rows whose first_played_time is among the newest MAX_COUNT times. A row
            // that shares its time with a kept row is kept as well.
            database.execSQL("delete from tb_last_played where first_played_time not in "
                    + "(select first_played_time from tb_last_played order by first_played_time desc limit ?)",
                    new Object[]{MAX_COUNT});
        } catch (Exception e) {
            logging.Logger.e("LastPlayed", "trim: " + e.getMessage());
        }
    }

    /** Every row of tb_last_played, newest first. */
    public static List<AlbumInfo> getLastPlayedList(SQLiteDatabase db) {
        List<AlbumInfo> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select playuri,m_id,title,album,creator,artist,albumarturi,duration,source_type "
                    + "from tb_last_played order by first_played_time desc", null);
            while (cursor.moveToNext()) {
                AlbumInfo info = new AlbumInfo();
                info.playUri = nonNull(cursor.getString(0));
                info.id = nonNull(cursor.getString(1));
                info.title = nonNull(cursor.getString(2));
                info.album = nonNull(cursor.getString(3));
                info.creator = nonNull(cursor.getString(4));
                info.artist = nonNull(cursor.getString(5));
                info.albumArtURI = nonNull(cursor.getString(6));
                info.duration = cursor.getLong(7);
                info.sourceType = nonNull(cursor.getString(8));
                list.add(info);
            }
        } catch (Exception e) {
            logging.Logger.e("LastPlayed", "getLastPlayedList: " + e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
        }
        return list;
    }

    /** Writes the list back in its order (the first stays the newest). */
    public static void saveLastPlayedList(SQLiteDatabase db, List<AlbumInfo> list) {
        if (list == null) {
            return;
        }
        // Each row gets a time one millisecond below the one before it: with a start time T, three
        // items get T, T-1 and T-2. Reading newest first therefore returns them in list order.
        // Existing rows are neither removed nor trimmed.
        long time = System.currentTimeMillis();
        for (int i = 0; i < list.size(); i++) {
            insert(db, list.get(i), time - i);
        }
    }

    private static void insert(SQLiteDatabase db, AlbumInfo info, long time) {
        try {
            db.execSQL("insert into tb_last_played(playuri,m_id,title,album,creator,artist,albumarturi,duration,"
                            + "folder_name,source_type,first_played_time) values(?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{nonNull(info.playUri), nonNull(info.id), nonNull(info.title), nonNull(info.album),
                            nonNull(info.creator), nonNull(info.artist), nonNull(info.albumArtURI), info.duration,
                            "", nonNull(info.sourceType), time});
        } catch (Exception e) {
            logging.Logger.e("LastPlayed", "insert: " + e.getMessage());
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
