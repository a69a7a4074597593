/*
 * Maps DirectoryBean objects to the DIRECTORY_BEAN table through greenDAO's AbstractDao, one row
 * per My Music directory. createTable and dropTable manage the schema, the bindValues overloads
 * write the five fields into an insert or update statement, readKey and readEntity read them back
 * from a cursor, and updateKeyAfterInsert stores the new row id on the entity. Each of these
 * relies on the same column order: Properties ordinal n is statement parameter n+1 and cursor
 * column offset+n.
 */
package com.zentalia.lpmsdbkit.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zentalia.lpmsdbkit.bean.DirectoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of the table "DIRECTORY_BEAN": The My Music directories. */
public class DirectoryBeanDao extends AbstractDao<DirectoryBean, Long> {

    public static final String TABLENAME = "DIRECTORY_BEAN";

    /**
     * Ordinal order is the column order; for example, ListDescription has ordinal 3, so it is
     * bound as parameter 4 and read from cursor column offset+3.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property ListName = new Property(1, String.class, "listName", false, "LIST_NAME");
        public static final Property ListType = new Property(2, String.class, "listType", false, "LIST_TYPE");
        public static final Property ListDescription = new Property(3, String.class, "listDescription", false, "LIST_DESCRIPTION");
        public static final Property CreateTime = new Property(4, String.class, "createTime", false, "CREATE_TIME");
    }

    public DirectoryBeanDao(DaoConfig config) {
        super(config);
    }

    public DirectoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // LIST_DESCRIPTION is plain TEXT, so the JSON it holds is stored and returned as an
        // unparsed string.
        db.execSQL("CREATE TABLE " + constraint + "\"DIRECTORY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"LIST_NAME\" TEXT," +
                "\"LIST_TYPE\" TEXT," +
                "\"LIST_DESCRIPTION\" TEXT," +
                "\"CREATE_TIME\" TEXT);");
    }

    /**
     * ifExists adds IF EXISTS, so dropping a table that is not there does nothing instead of
     * raising an SQL error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIRECTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DirectoryBean entity) {
        // Null fields are skipped below, so the bindings are cleared first; otherwise a reused
        // statement would keep the previous directory's value in that parameter.
        stmt.clearBindings();
        Long id = entity.getId();
        // An unbound id is NULL on insert, so the AUTOINCREMENT key assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String listName = entity.getListName();
        if (listName != null) {
            stmt.bindString(2, listName);
        }
        String listType = entity.getListType();
        if (listType != null) {
            stmt.bindString(3, listType);
        }
        String listDescription = entity.getListDescription();
        if (listDescription != null) {
            stmt.bindString(4, listDescription);
        }
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DirectoryBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String listName = entity.getListName();
        if (listName != null) {
            stmt.bindString(2, listName);
        }
        String listType = entity.getListType();
        if (listType != null) {
            stmt.bindString(3, listType);
        }
        String listDescription = entity.getListDescription();
        if (listDescription != null) {
            stmt.bindString(4, listDescription);
        }
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0; a NULL there comes back as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DirectoryBean readEntity(Cursor cursor, int offset) {
        // The five columns from offset onward map to the constructor in order; with offset 0,
        // listName is column 1 and createTime is column 4.
        return new DirectoryBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, DirectoryBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setListName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setListType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setListDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(DirectoryBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DirectoryBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DirectoryBean entity) {
        // Expects a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
