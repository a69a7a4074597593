package com.galsaza.view.pagesmsccontent.tidal.rising;

import com.galsaza.view.pagesmsccontent.tidal.whatnew.FragTabWhatsNewListViewTracks;

/**
 * The "more" page of a rising section's tracks: the tracks list page of the sections, given the
 * rising sections by setData.
 */
public class FragTabRisingListViewTracks extends FragTabWhatsNewListViewTracks {
}
