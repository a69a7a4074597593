/*
 * Maps ContentBean objects, the entries of the My Music directories, to the CONTENT_BEAN table
 * through greenDAO's AbstractDao. createTable and dropTable manage the schema, the two bindValues
 * overloads write the twelve fields into an insert or update statement, readEntity reads them back
 * from a cursor, and updateKeyAfterInsert stores the new row id on the entity. All of them depend
 * on one column order: Properties ordinal n is statement parameter n+1 and cursor column offset+n.
 * Each entry records its directory only by name and type as text; the schema has no foreign key to
 * DIRECTORY_BEAN.
 */
package com.zentalia.lpmsdbkit.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zentalia.lpmsdbkit.bean.ContentBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of the table "CONTENT_BEAN": The entries of the My Music directories. */
public class ContentBeanDao extends AbstractDao<ContentBean, Long> {

    public static final String TABLENAME = "CONTENT_BEAN";

    /**
     * The ordinals set the column order that bindValues and readEntity use. For example, TrackName
     * has ordinal 5, so it is bound as parameter 6 and read from cursor column offset+5.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property DirectoryName = new Property(1, String.class, "directoryName", false, "DIRECTORY_NAME");
        public static final Property DirectoryType = new Property(2, String.class, "directoryType", false, "DIRECTORY_TYPE");
        public static final Property Source = new Property(3, String.class, "source", false, "SOURCE");
        public static final Property TrackId = new Property(4, String.class, "trackId", false, "TRACK_ID");
        public static final Property TrackName = new Property(5, String.class, "trackName", false, "TRACK_NAME");
        public static final Property TrackArtist = new Property(6, String.class, "trackArtist", false, "TRACK_ARTIST");
        public static final Property TrackImage = new Property(7, String.class, "trackImage", false, "TRACK_IMAGE");
        /**
         * headerType and index are int primitives, so their columns are NOT NULL and they are
         * bound and read without null checks.
         */
        public static final Property HeaderType = new Property(8, int.class, "headerType", false, "HEADER_TYPE");
        public static final Property Index = new Property(9, int.class, "index", false, "INDEX");
        public static final Property CreateTime = new Property(10, String.class, "createTime", false, "CREATE_TIME");
        public static final Property MusicItemData = new Property(11, String.class, "musicItemData", false, "MUSIC_ITEM_DATA");
    }

    public ContentBeanDao(DaoConfig config) {
        super(config);
    }

    public ContentBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists adds IF NOT EXISTS, so running this on a database that already has the table is
     * a no-op rather than an SQL error.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INDEX is an SQL keyword; the double quotes around every column name let it be used as a
        // column.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTENT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"DIRECTORY_NAME\" TEXT," +
                "\"DIRECTORY_TYPE\" TEXT," +
                "\"SOURCE\" TEXT," +
                "\"TRACK_ID\" TEXT," +
                "\"TRACK_NAME\" TEXT," +
                "\"TRACK_ARTIST\" TEXT," +
                "\"TRACK_IMAGE\" TEXT," +
                "\"HEADER_TYPE\" INTEGER NOT NULL," +
                "\"INDEX\" INTEGER NOT NULL," +
                "\"CREATE_TIME\" TEXT," +
                "\"MUSIC_ITEM_DATA\" TEXT);");
    }

    /**
     * ifExists adds IF EXISTS, so dropping a table that is absent does nothing.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTENT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContentBean entity) {
        // Clearing first matters because null strings below are skipped; without it, a skipped
        // parameter would keep the value bound for the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // Leaving a null id unbound lets the AUTOINCREMENT key pick the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String directoryName = entity.getDirectoryName();
        if (directoryName != null) {
            stmt.bindString(2, directoryName);
        }
        String directoryType = entity.getDirectoryType();
        if (directoryType != null) {
            stmt.bindString(3, directoryType);
        }
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(4, source);
        }
        String trackId = entity.getTrackId();
        if (trackId != null) {
            stmt.bindString(5, trackId);
        }
        String trackName = entity.getTrackName();
        if (trackName != null) {
            stmt.bindString(6, trackName);
        }
        String trackArtist = entity.getTrackArtist();
        if (trackArtist != null) {
            stmt.bindString(7, trackArtist);
        }
        String trackImage = entity.getTrackImage();
        if (trackImage != null) {
            stmt.bindString(8, trackImage);
        }
        // These two are bound unconditionally, since their getters return primitives and their
        // columns are NOT NULL.
        stmt.bindLong(9, entity.getHeaderType());
        stmt.bindLong(10, entity.getIndex());
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }
        String musicItemData = entity.getMusicItemData();
        if (musicItemData != null) {
            stmt.bindString(12, musicItemData);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContentBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String directoryName = entity.getDirectoryName();
        if (directoryName != null) {
            stmt.bindString(2, directoryName);
        }
        String directoryType = entity.getDirectoryType();
        if (directoryType != null) {
            stmt.bindString(3, directoryType);
        }
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(4, source);
        }
        String trackId = entity.getTrackId();
        if (trackId != null) {
            stmt.bindString(5, trackId);
        }
        String trackName = entity.getTrackName();
        if (trackName != null) {
            stmt.bindString(6, trackName);
        }
        String trackArtist = entity.getTrackArtist();
        if (trackArtist != null) {
            stmt.bindString(7, trackArtist);
        }
        String trackImage = entity.getTrackImage();
        if (trackImage != null) {
            stmt.bindString(8, trackImage);
        }
        stmt.bindLong(9, entity.getHeaderType());
        stmt.bindLong(10, entity.getIndex());
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }
        String musicItemData = entity.getMusicItemData();
        if (musicItemData != null) {
            stmt.bindString(12, musicItemData);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in column offset+0; a NULL there comes back as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ContentBean readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+11 in constructor order. The offset lets a row hold
        // other columns first; for example, with offset 3 the track name comes from column 8.
        return new ContentBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.getInt(offset + 8),
                cursor.getInt(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    public void readEntity(Cursor cursor, ContentBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDirectoryName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDirectoryType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSource(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTrackId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTrackName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTrackArtist(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTrackImage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // There is no isNull check for these two, since their NOT NULL columns always hold a value
        // in this table's schema.
        entity.setHeaderType(cursor.getInt(offset + 8));
        entity.setIndex(cursor.getInt(offset + 9));
        entity.setCreateTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMusicItemData(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(ContentBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ContentBean entity) {
        // Returns null both for a null entity and for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ContentBean entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
