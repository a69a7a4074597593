package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment;

import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem;

/**
 * A page that shows bookmark marks: told when a container's bookmark was added or removed, so it
 * redraws them.
 */
public interface BookmarkListener {
    void onBookmark(ContainerItem item);
}
