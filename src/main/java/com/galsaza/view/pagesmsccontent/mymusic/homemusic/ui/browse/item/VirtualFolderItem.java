package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.item;

import java.io.Serializable;

/**
 * A fixed entry of the list (e.g. the bookmarks), with a local icon and a title.
 */
public class VirtualFolderItem implements Serializable {
    private final int mIconResId;
    private final String mTitle;

    public VirtualFolderItem(int iconResId, String title) {
        mIconResId = iconResId;
        mTitle = title;
    }

    public int getIconResId() {
        return mIconResId;
    }

    public String getTitle() {
        return mTitle;
    }
}
