/*
 * Caches service answers by key, each with its source, ETag and store time, in one SQLite table
 * or, before init has a context, in a HashMap. Every public method is synchronized on the single
 * shared instance, and each one first checks helper: null means the memory map, otherwise the
 * database. Rows kept in memory before init are not copied to the database when init runs, so
 * reads after init no longer see them. A second save of the same key replaces the first, in both
 * the map and the table.
 */
package com.zentalia.lpmdpkit.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zentalia.lpmdpkit.database.bean.LPMSResponseBodyBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The music services' answer cache: one row per key with the source, the answer and its ETag, in
 * the SQLite database "lpms_response.db". Until init gives it a context it keeps the rows in
 * memory.
 */
public class DatabaseManager {

    private static final String DB_NAME = "lpms_response.db";
    private static final String TABLE = "lpms_response";

    private static final DatabaseManager INSTANCE = new DatabaseManager();

    /**
     * Null until init succeeds; while it is null every method works on memory instead of the
     * database.
     */
    private SQLiteOpenHelper helper;
    private final Map<String, LPMSResponseBodyBean> memory = new HashMap<>();

    private DatabaseManager() {
    }

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only the first call with a non-null context takes effect; later calls and a null context
     * leave the helper as it is. The application context is kept so that the helper holds no
     * activity, and the file is opened only by the first getWritableDatabase or
     * getReadableDatabase call.
     */
    public synchronized void init(Context context) {
        if (helper != null || context == null) {
            return;
        }
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (response_key TEXT PRIMARY KEY, source TEXT, "
                        + "result TEXT, etag TEXT, time INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // A version change drops all cached answers and recreates an empty table; nothing
                // is migrated.
                db.execSQL("DROP TABLE IF EXISTS " + TABLE);
                onCreate(db);
            }
        };
    }

    /** Stores (or replaces) the answer for key. */
    public synchronized void saveResponse(String source, String key, String eTag, String result) {
        if (key == null) {
            return;
        }
        // Milliseconds since the epoch, stored in both branches as the bean's time.
        long now = System.currentTimeMillis();
        if (helper == null) {
            memory.put(key, new LPMSResponseBodyBean(source, key, result, eTag, now));
            return;
        }
        ContentValues values = new ContentValues();
        values.put("response_key", key);
        values.put("source", source);
        values.put("result", result);
        values.put("etag", eTag);
        values.put("time", now);
        // With response_key as the primary key, CONFLICT_REPLACE turns a second save of a key into
        // a replacement, so at most one row per key exists.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The stored answer for key, null when none. */
    public synchronized LPMSResponseBodyBean getResponse(String key) {
        if (key == null) {
            return null;
        }
        if (helper == null) {
            return memory.get(key);
        }
        // The column order here fixes the indexes read below: 0 source, 1 result, 2 etag, 3 time.
        // The try-with-resources closes the cursor on every path, including the early return.
        try (Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"source", "result", "etag", "time"},
                "response_key = ?", new String[]{key}, null, null, null)) {
            if (c.moveToFirst()) {
                return new LPMSResponseBodyBean(c.getString(0), key, c.getString(1), c.getString(2), c.getLong(3));
            }
        }
        return null;
    }

    /** Removes the answer for key. */
    public synchronized void deleteResponse(String key) {
        if (key == null) {
            return;
        }
        if (helper == null) {
            memory.remove(key);
            return;
        }
        helper.getWritableDatabase().delete(TABLE, "response_key = ?", new String[]{key});
    }

    /** Removes every answer of a source (all answers when source is null). */
    public synchronized void clear(String source) {
        // Iterator.remove drops entries while walking the map's values without a
        // ConcurrentModificationException.
        if (helper == null) {
            Iterator<LPMSResponseBodyBean> it = memory.values().iterator();
            while (it.hasNext()) {
                LPMSResponseBodyBean bean = it.next();
                if (source == null || source.equals(bean.getSource())) {
                    it.remove();
                }
            }
            return;
        }
        if (source == null) {
            // A null source deletes every row, not only rows whose source is null.
            helper.getWritableDatabase().delete(TABLE, null, null);
        } else {
            helper.getWritableDatabase().delete(TABLE, "source = ?", new String[]{source});
        }
    }
}
