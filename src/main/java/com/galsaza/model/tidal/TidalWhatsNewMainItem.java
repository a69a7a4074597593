package com.galsaza.model.tidal;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of a Tidal sectioned page (what's new, genres, playlists): the kind of its entries
 * (mTrackType, e.g. "genres", "albums", "playlists"), how many of them the grid shows (mShowNum,
 * -1 for all) and the entries.
 */
public class TidalWhatsNewMainItem {

    public String mTrackType = "";
    public int mShowNum = -1;
    public List<TiDalMainBaseItem> mFeatureList = new ArrayList<TiDalMainBaseItem>();
    public List<TiDalTracksBaseItem> mCurrList = new ArrayList<TiDalTracksBaseItem>();

    public TidalWhatsNewMainItem() {
    }
}
