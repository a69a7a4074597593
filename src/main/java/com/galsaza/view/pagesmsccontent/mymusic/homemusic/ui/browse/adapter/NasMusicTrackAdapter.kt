/*
 * Lists the tracks and sub-entries inside a NAS container and keeps a song-only view of that list.
 * setList filters the song items into a separate list, maps them into AlbumInfo objects in the
 * same order, and finds the song that is playing now. convert reads that current song to tint its
 * title. refresh redoes the lookup and redraws every row after playback changes.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import appcore.CoreUtils
import bookmark.BookmarkUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zentalia.ixbenix.common.utils.StringUtils2
import com.zentalia.ixbenix.common.utils.ViewUtils
import com.zentalia.ixbenix.common.widget.rv.adapter.PreBaseAdapter
import com.galsaza.model.AlbumInfo
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.DidlUtils
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.NasPlaylistUtils
import app.homemusic.HomeMusicClient

open class NasMusicTrackAdapter(
    parentView: ViewGroup,
    private val server: NasServer?,
    private val container: ContainerItem? = null
) : PreBaseAdapter<NasPlayItem, BaseViewHolder>(parentView, R.layout.common_item_normal) {
    /**
     * Holds only the entries that are songs, in list order. It is rebuilt on each setList call and
     * is null when setList gets null.
     */
    private var song: List<NasPlayItem>? = null
    /**
     * Has one AlbumInfo per song, in the same order as songs, so an index into one points to the
     * same track in the other.
     */
    var albumInfos: List<AlbumInfo>? = null
        private set
    /**
     * The first song that matchesCurrent accepts, or null. It is found again by updateCurrentItem.
     */
    private var currentItem: NasPlayItem? = null

    override fun convert(holder: BaseViewHolder, item: NasPlayItem) {
        Glide.with(context)
            .load(item.trackImage)
            .placeholder(HomeMusicClient.iconForType(item.itemType))
            .into(holder.getView<ImageView>(R.id.icon))

        holder.setText(R.id.title, item.trackName)
        // Compares with ==, so the highlight depends on NasPlayItem equality and on currentItem
        // being up to date through setList or refresh.
        NasPlaylistUtils.setCheckedColor(holder.getView<TextView>(R.id.title), currentItem == item)
        // Visibility depends only on the artist, so a row with an album name but no artist still
        // hides its subtitle.
        ViewUtils.setVisible(holder.getView<View>(R.id.subTitle), CoreUtils.isNotEmptyObject(item.trackArtist))

        // Inside an album container the album name would repeat on every row, so only the artist
        // is shown. Elsewhere the artist and album name are joined with " • ".
        val sub = if (container?.isAlbum() == true) {
            item.trackArtist
        } else {
            StringUtils2.joinNonEmpty(" • ", item.trackArtist, item.albumName)
        }
        holder.setText(R.id.subTitle, sub)
        holder.setImageResource(R.id.nextArrow, iconFor(item))
    }

    val songs
        get() = song

    /**
     * Open so that subclasses can change how the playing track is recognised. By default it uses
     * NasPlaylistUtils.isCurrentSong.
     */
    protected open fun matchesCurrent(item: NasPlayItem) =
        NasPlaylistUtils.isCurrentSong(item)

    /**
     * The base list is set first. After that the song list, albumInfos and currentItem are derived
     * from the same collection, so all of them match what is shown.
     */
    override fun setList(collection: Collection<NasPlayItem>?) {
        super.setList(collection)
        song = collection?.fold(ArrayList<NasPlayItem>()) { acc, item ->
            if (item.isSong()) acc.add(item)
            acc
        }
        albumInfos = songs?.map { AlbumInfo.convertFromItem(it) }
        updateCurrentItem()
    }

    fun hasCurrentItem() = currentItem != null

    /**
     * Call this when the playing track changes. It finds the current song again and then redraws
     * every row so the old highlight is cleared.
     */
    fun refresh() {
        updateCurrentItem()
        notifyDataSetChanged()
    }

    fun updateCurrentItem() {
        currentItem = songs?.firstOrNull { matchesCurrent(it) }
    }

    /**
     * Songs get the "more" icon. Items whose type DidlUtils accepts as valid get a bookmark icon
     * keyed by server uuid and trackId. All others get the next arrow.
     */
    private fun iconFor(item: NasPlayItem) = when {
        NasPlayItem.isSong(item.itemType) -> R.drawable.select_lpms_item_more
        DidlUtils.isValidCode(item.itemType) -> BookmarkUtils.getBookmarkIcon(server?.uuid, item.trackId)
        else -> R.drawable.lpms_icon_next_arrow
    }
}
