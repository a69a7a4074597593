/*
 * Holds a user's purchases as two lists, albums and tracks, both typed as VeltabexBaseItem and
 * starting empty so callers can add to them without null checks.
 */
package com.galsaza.model.veltabex.purchases;

import com.galsaza.model.veltabex.VeltabexBaseItem;
import java.util.ArrayList;
import java.util.List;

/**
 * What the user bought: albums and tracks.
 */
public class VeltabexPurchasesItem extends VeltabexBaseItem {

    private static final long serialVersionUID = 1L;

    public List<VeltabexBaseItem> mPurchasesAlbumList = new ArrayList<>();
    public List<VeltabexBaseItem> mPurchasesTrackList = new ArrayList<>();
}
