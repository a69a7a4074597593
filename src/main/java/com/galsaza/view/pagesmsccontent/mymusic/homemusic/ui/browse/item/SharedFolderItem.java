/*
 * Pairs an icon resource with a FolderPathItem in a Serializable holder and exposes the folder's
 * name as the display title.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.item;

import java.io.Serializable;

import smbpath.FolderPathItem;

public class SharedFolderItem implements Serializable {
    private int mIconResId;
    private final FolderPathItem mFolder;

    public SharedFolderItem(int iconResId, FolderPathItem folder) {
        mIconResId = iconResId;
        mFolder = folder;
    }

    public FolderPathItem getFolder() {
        return mFolder;
    }

    public int getIconResId() {
        return mIconResId;
    }

    /**
     * Computed from the folder on every call, so an item built with a null folder throws
     * NullPointerException here.
     */
    public String getTitle() {
        return mFolder.getName();
    }
}
