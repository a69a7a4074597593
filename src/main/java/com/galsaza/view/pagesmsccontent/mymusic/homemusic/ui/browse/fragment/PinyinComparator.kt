/*
 * Orders tracks by trackName2Pinyin using compareValues, which puts a null key before any non-null
 * one.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment

import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem

class PinyinComparator : Comparator<NasPlayItem> {
    override fun compare(first: NasPlayItem, second: NasPlayItem): Int {
        return compareValues(first.trackName2Pinyin, second.trackName2Pinyin)
    }
}
