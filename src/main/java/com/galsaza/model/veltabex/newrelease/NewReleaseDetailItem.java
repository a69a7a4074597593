/*
 * Pairs an album's info with its tracks. Both fields start non-null, as an empty info record and
 * an empty list, so a fresh page needs no null checks.
 */
package com.galsaza.model.veltabex.newrelease;

import com.galsaza.model.veltabex.VeltabexBaseItem;
import java.util.ArrayList;
import java.util.List;

/**
 * An album's page: the album and its tracks.
 */
public class NewReleaseDetailItem extends VeltabexBaseItem {

    private static final long serialVersionUID = 1L;

    public NewReleaseDetailAlbumInfoItem mAlbumInfoItem = new NewReleaseDetailAlbumInfoItem();
    public List<VeltabexBaseItem> mTracksList = new ArrayList<>();
}
