/*
 * Flattens tracks into a list for an alphabetical view, adding a header item the first time each
 * initial appears and collecting those initials in order. sectionKey reduces a track name to one
 * letter or "#", and groupByInitial walks the input once, comparing each key to the previous one.
 */
package ui.alphaindex

import android.annotation.SuppressLint
import appcore.CoreUtils
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem
import com.galsaza.view.pagesmsccontent.mymusic.mymusic.ui.adapter.PhoneHeaderItem
import com.galsaza.view.pagesmsccontent.mymusic.mymusic.ui.adapter.PhoneMusicItem
import com.galsaza.view.pagesmsccontent.mymusic.mymusic.ui.adapter.PhoneMusicTrackItem
import java.util.Locale

/**
 * Groups items under A-Z section headers; initials outside A-Z fall under "#".
 */
object AlphaIndexGrouper {

    /**
     * A null or empty name gives "" and so "#". The decoded first character is uppercased in the
     * default locale, so "b" becomes "B", while "é" becomes "É", fails [A-Z] and gives "#".
     */
    @SuppressLint("DefaultLocale")
    private fun sectionKey(item: NasPlayItem): String =
        (if (CoreUtils.isNullOrEmptyObject(item.trackName)) "" else CoreUtils.decodeText(item.trackName[0].toString())[0].toString().uppercase(Locale.getDefault()))
            .let { if (it.matches(Regex("[A-Z]"))) it else "#" }

    /** Items with a header before each new section, and the section initials in order. */
    fun groupByInitial(list: List<NasPlayItem>): Pair<List<PhoneMusicTrackItem<*>>, List<String>> {
        val items = ArrayList<PhoneMusicTrackItem<*>>(list.size)
        val sectionLetters = ArrayList<String>()
        var currentLetter = ""
        for (nasItem in list) {
            val first = sectionKey(nasItem)
            // A header is added only the first time a key is seen: for keys A, B, A the third item
            // gets no new header and sits under B's header, and the letters are [A, B].
            if (first != currentLetter) {
                if (!sectionLetters.contains(first)) {
                    items.add(PhoneHeaderItem(first))
                    sectionLetters.add(first)
                }
                currentLetter = first
            }
            items.add(PhoneMusicItem(nasItem))
        }
        return items to sectionLetters
    }
}
