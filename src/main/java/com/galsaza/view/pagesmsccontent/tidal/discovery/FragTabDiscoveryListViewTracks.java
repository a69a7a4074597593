package com.galsaza.view.pagesmsccontent.tidal.discovery;

import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.view.pagesmsccontent.tidal.whatnew.FragTabWhatsNewListViewTracks;

import java.util.List;

/**
 * The "more" page of a discovery section's tracks: the tracks list page of the sections, given
 * the discovery sections.
 */
public class FragTabDiscoveryListViewTracks extends FragTabWhatsNewListViewTracks {

    public void setTabData(List<TiDalMainBaseItem> list, String title, String type) {
        setData(list, title, type);
    }
}
