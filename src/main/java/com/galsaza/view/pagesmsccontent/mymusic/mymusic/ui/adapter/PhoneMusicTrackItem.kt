package com.galsaza.view.pagesmsccontent.mymusic.mymusic.ui.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem

/**
 * A row of the phone's track list grouped A-Z (AlphaIndexGrouper): a section header or a song.
 * data is what the row shows.
 */
abstract class PhoneMusicTrackItem<T>(val data: T) : MultiItemEntity {
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_MUSIC = 1
    }
}

/** The header of a section: its initial, A-Z or "#". */
class PhoneHeaderItem(letter: String) : PhoneMusicTrackItem<String>(letter) {
    override val itemType: Int = TYPE_HEADER
}

/** A song of the list. */
class PhoneMusicItem(item: NasPlayItem) : PhoneMusicTrackItem<NasPlayItem>(item) {
    override val itemType: Int = TYPE_MUSIC
}
