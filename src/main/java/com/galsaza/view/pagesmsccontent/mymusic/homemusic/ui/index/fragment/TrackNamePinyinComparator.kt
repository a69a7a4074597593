/*
 * Orders play items by their trackName2Pinyin key, as the track tab does after each load.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.fragment

import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem

class TrackNamePinyinComparator : Comparator<NasPlayItem> {
    override fun compare(o1: NasPlayItem, o2: NasPlayItem): Int {
        // compareValues places a null key before any non-null one.
        return compareValues(o1.trackName2Pinyin, o2.trackName2Pinyin)
    }
}
