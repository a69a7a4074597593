/*
 * Maps AccountBean objects to the ACCOUNT_BEAN table through greenDAO's AbstractDao. createTable
 * and dropTable manage the schema, the bindValues overloads copy an entity's fields into an insert
 * or update statement, and readKey and readEntity turn a cursor row back into an entity. They
 * share one column order: Properties ordinal n is statement parameter n+1 and cursor column
 * offset+n, so reordering one without the others mixes up fields. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity.
 */
package com.zentalia.lpmsdbkit.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zentalia.lpmsdbkit.bean.AccountBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of the table "ACCOUNT_BEAN": What accounts were used with which service. */
public class AccountBeanDao extends AbstractDao<AccountBean, Long> {

    public static final String TABLENAME = "ACCOUNT_BEAN";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Source = new Property(1, String.class, "source", false, "SOURCE");
        public static final Property AccountData = new Property(2, String.class, "accountData", false, "ACCOUNT_DATA");
    }

    public AccountBeanDao(DaoConfig config) {
        super(config);
    }

    public AccountBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on a
     * database that already has the table does nothing instead of failing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"SOURCE\" TEXT," +
                "\"ACCOUNT_DATA\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountBean entity) {
        // The statement is reused across entities and null fields are skipped below, so it is
        // cleared first; a skipped parameter is then NULL instead of the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, so the AUTOINCREMENT key lets SQLite pick the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(2, source);
        }
        String accountData = entity.getAccountData();
        if (accountData != null) {
            stmt.bindString(3, accountData);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(2, source);
        }
        String accountData = entity.getAccountData();
        if (accountData != null) {
            stmt.bindString(3, accountData);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AccountBean readEntity(Cursor cursor, int offset) {
        return new AccountBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, AccountBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSource(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccountData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(AccountBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AccountBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AccountBean entity) {
        // Unlike getKey, this does not check entity for null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
