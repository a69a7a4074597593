/*
 * Thin wrapper that saves, reads and deletes per-source values in DatabaseManager's single answer
 * cache, always with a null ETag. It shares that key space with LPMSResponseCache, so equal keys
 * overwrite each other.
 */
package com.zentalia.lpmdpkit.database;

import com.zentalia.lpmdpkit.database.bean.LPMSResponseBodyBean;

/**
 * Per-source stored values (e.g. a speaker's service login) in the answer cache of
 * DatabaseManager.
 */
public class LPMSDatabase {

    private static final LPMSDatabase INSTANCE = new LPMSDatabase();

    public static LPMSDatabase getInstance() {
        return INSTANCE;
    }

    public void save(String source, String key, String result) {
        DatabaseManager.getInstance().saveResponse(source, key, null, result);
    }

    public LPMSResponseBodyBean query(String key) {
        return DatabaseManager.getInstance().getResponse(key);
    }

    /**
     * source is not used: the row is removed by key alone, whatever source it was saved with.
     */
    public void delete(String source, String key) {
        DatabaseManager.getInstance().deleteResponse(key);
    }
}
