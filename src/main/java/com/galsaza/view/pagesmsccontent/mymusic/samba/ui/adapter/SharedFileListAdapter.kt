/*
 * Turns SMB file entries into list rows and gives the song entries back as play items. convert
 * sets the icon from the entry type, the title and an optional subtitle. Song rows get a
 * highlighted title when they match the current song. Other rows show an arrow holding a bookmark
 * icon, looked up by server uuid and entry id. getSongPlayItems builds its list once from the
 * adapter data and keeps it until setList clears it, so only data replaced through setList shows
 * up in a later call.
 */
package com.galsaza.view.pagesmsccontent.mymusic.samba.ui.adapter

import android.view.ViewGroup
import android.widget.TextView
import appcore.CoreUtils
import app.homemusic.HomeMusicClient
import bookmark.BookmarkUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.ixbenix.common.widget.rv.adapter.PreBaseAdapter
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.NasPlaylistUtils
import com.galsaza.view.pagesmsccontent.mymusic.samba.data.model.SMBFileEntity

class SharedFileListAdapter(private val nasServer: NasServer?, viewGroup: ViewGroup) :
    PreBaseAdapter<SMBFileEntity, BaseViewHolder>(viewGroup, R.layout.common_item_normal) {

    // song items built from the current data, reset in setList
    private var playItemCache: List<LPPlayItem>? = null

    private fun iconFor(item: SMBFileEntity): Int {
        return HomeMusicClient.iconForType(item.itemType)
    }

    override fun convert(vh: BaseViewHolder, item: SMBFileEntity) {
        // mark the title when this item is the current song
        NasPlaylistUtils.setCheckedColor(
            vh.getView<TextView>(com.galsaza.triangle.R.id.title),
            NasPlaylistUtils.isCurrentSong(item.toPlayItem())
        )
        vh.setImageResource(com.galsaza.triangle.R.id.icon, iconFor(item))
        vh.setText(com.galsaza.triangle.R.id.title, item.title)

        vh.setGone(R.id.subTitle, CoreUtils.isNullOrEmptyObject(item.subTitle))
        vh.setText(R.id.subTitle, item.subTitle)

        // The arrow is hidden for songs. For other entries it holds the bookmark icon, and a null
        // nasServer passes a null uuid to the lookup.
        vh.setGone(R.id.nextArrow, item.isSong())
        if (!item.isSong()) {
            vh.setImageResource(
                R.id.nextArrow,
                BookmarkUtils.getBookmarkIcon(nasServer?.uuid, item.id)
            )
        }
    }

    fun getSongPlayItems(): List<LPPlayItem> {
        // The song list is built on the first call and then returned unchanged until setList
        // resets it.
        if (playItemCache == null) {
            playItemCache = data
                .filter { it.isSong() }
                .map { it.toPlayItem() }
        }
        return playItemCache!!
    }

    override fun setList(collection: Collection<SMBFileEntity>?) {
        super.setList(collection)
        // Clearing the cache here makes the next getSongPlayItems call rebuild the list from the
        // collection just set.
        playItemCache = null
    }

}
