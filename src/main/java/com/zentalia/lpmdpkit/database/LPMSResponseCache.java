/*
 * Thin wrapper that saves and reads service answers in DatabaseManager's single cache. It shares
 * that key space with LPMSDatabase, so a save here replaces a row of the same key saved there.
 */
package com.zentalia.lpmdpkit.database;

import com.zentalia.lpmdpkit.database.bean.LPMSResponseBodyBean;

/**
 * Cached music service answers by key, kept in DatabaseManager's answer cache.
 */
public class LPMSResponseCache {

    private static final LPMSResponseCache INSTANCE = new LPMSResponseCache();

    public static LPMSResponseCache getInstance() {
        return INSTANCE;
    }

    /**
     * The ETag is stored as null, so a bean saved here reports a null ETag.
     */
    public void save(String source, String key, String result) {
        DatabaseManager.getInstance().saveResponse(source, key, null, result);
    }

    public LPMSResponseBodyBean query(String key) {
        return DatabaseManager.getInstance().getResponse(key);
    }
}
