package com.zentalia.ixbenix.common.support.box;

import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.MyObjectBox;
import com.zentalia.ixbenix.common.utils.AppUtils;

import io.objectbox.BoxStore;

/**
 * The app's ObjectBox store (bookmarks, the NAS index, search history), opened on first use in the
 * application's files folder and kept for the life of the process.
 */
public final class XBoxClient {
    private static BoxStore store;

    private XBoxClient() {
    }

    public static synchronized BoxStore getStore() {
        if (store == null || store.isClosed()) {
            store = MyObjectBox.builder().androidContext(AppUtils.getApp()).build();
        }
        return store;
    }

    /** Frees the read resources that idle threads still hold, when the system asks for memory. */
    public static synchronized void releaseMemory() {
        if (store != null && !store.isClosed()) {
            store.closeThreadResources();
            store.cleanStaleReadTransactions();
        }
    }
}
