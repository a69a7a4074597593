/*
 * Binds Veltabex content items into RecyclerView rows in one of two layouts, a plain track list or
 * a gallery grid, chosen by the viewType string. The owning FragVeltabexDetail sets data, viewType
 * and selectedItem. selectedItem is the album or playlist whose contents are shown, and it changes
 * how tracks are titled and how they are played. In the plain list, a row tap goes back to the
 * fragment by position, and the more button builds a one-track LPPlayMusicList and opens
 * VeltabexMorePopup; in the gallery, a tap opens a new FragVeltabexDetail. removeItem and
 * setDataList rebind every row, while addData only appends to the current list.
 */
package com.galsaza.view.pagesmsccontent.veltabex.detail

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import com.galsaza.app.WAApplication
import com.galsaza.model.veltabex.VeltabexBaseItem
import com.galsaza.model.veltabex.VeltabexPlaylistItem
import com.galsaza.model.veltabex.artist.ArtistAlbumTracks
import com.galsaza.model.veltabex.artist.SimilarArtistItem
import com.galsaza.model.veltabex.newrelease.NewReleaseDetailTracks
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem
import com.galsaza.model.veltabex.playlist.PlaylistDetailItem
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import app.navigation.VeltabexNavigator
import app.veltabex.more.VeltabexMorePopup
import app.ui.UiUtils
import app.lang.ThemeUtils
import player.host.MediaInfoHolder
import veltabex.VeltabexApi
import java.io.Serializable
import java.util.Locale

/**
 * The fragment may be null and every use goes through ?.; it receives row taps, is the host given
 * to VeltabexNavigator and VeltabexMorePopup, and supplies the parent fragment or activity used
 * for navigation.
 */
class VeltabexDetailAdapter(private val fragment: FragVeltabexDetail?) :
// Qobuz列表共用adapter
    RecyclerView.Adapter<VeltabexDetailAdapter.ViewHolder>() {

    /**
     * Null means an empty adapter: getItemCount returns 0 and onBindViewHolder binds nothing. The
     * list is held by reference, so removeItem and addData change the caller's list as well.
     */
    var data: MutableList<VeltabexBaseItem>? = null

    // 显示类型
    var viewType = "Gallery List"

    // 保留selected item用于display
    var selectedItem: VeltabexBaseItem? = null

    override fun getItemCount(): Int = data?.size ?: 0

    /**
     * The layout resource id itself is the view type, so onCreateViewHolder can inflate it
     * directly. "Normal List" gives item_veltabex_normal; any other value gives the gallery layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if ("Normal List" == viewType) {
            R.layout.item_veltabex_normal
        } else R.layout.item_veltabex_gallery
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The viewType argument is the layout id returned by getItemViewType; it is inflated with
        // attachToRoot false so RecyclerView can add the view itself.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewHolder(view)
    }

    /**
     * Views are written on each bind because holders are recycled between items of different
     * kinds; the title text and colour are set first, then the layout-specific branch may override
     * them.
     */
    @SuppressLint("WrongConstant", "SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        data?.let { list ->
            // title
            val item = list[position] ?: return
            // Similar artists carry a name instead of a title; for other items a null title
            // becomes an empty string.
            if (item is SimilarArtistItem) {
                holder.titleView?.text = item.name ?: ""
            } else {
                holder.titleView?.text = item.title ?: ""
            }
            // The default colour is applied on every bind so a recycled row that was marked as
            // playing loses the checked colour before the playing check runs again.
            holder.titleView?.setTextColor(
                MediaInfoHolder.resources.getColor(
                    R.color.color_lpms_main_title,
                    MediaInfoHolder.appContext.theme
                )
            )
            // In the plain list, the displayable check comes before the streamable check, so an
            // item that fails both shows the Unavailale label rather than Extract.
            if ("Normal List" == viewType) {
                // 兼容qobuz无播放url状态~当前item需要采用特殊显示处理
                if (!item.displayable()) {
                    holder.extractView?.visibility = View.VISIBLE
                    holder.extractView?.text = "Unavailale"
                } else if (!item.streamable()) {
                    holder.extractView?.visibility = View.VISIBLE
                    holder.extractView?.text = "Extract"
                } else {
                    holder.extractView?.visibility = View.GONE
                    holder.extractView?.text = ""
                }
                // subtitle(详情写死album_artist_name的)
                if (item is PlaylistDetailItem) {
                    holder.subtitleView?.visibility = View.VISIBLE
                    holder.subtitleView?.text = item.album_artist_name
                } else {
                    holder.subtitleView?.visibility = View.GONE
                }
                // The hi-res badge is hidden first. It is turned on again only for a hires
                // PlaylistDetailItem shown under a VeltabexPlaylistItem selection, so a recycled row
                // never keeps a stale badge.
                holder.hiResView?.visibility = View.GONE
                // 特殊情况处理
                if (selectedItem != null) {
                    // For a playlist selection, only PlaylistDetailItem rows get the version
                    // suffix and the hi-res badge. For a new-release selection, only
                    // NewReleaseDetailTracks rows get the performer, composer and disc fields.
                    if (selectedItem is VeltabexPlaylistItem) {
                        if (item is PlaylistDetailItem) {
                            val detailItem = item
                            if (!TextUtils.isEmpty(detailItem.version)) {
                                // For example, title "Song" with version "Live" becomes "Song
                                // (Live)"; an empty or null version leaves the plain title set
                                // above.
                                holder.titleView?.text = "${item.title} (${detailItem.version})"
                            }
                            if (detailItem.hires) {
                                holder.hiResView?.visibility = View.VISIBLE
                            }
                        }
                    } else if (selectedItem is VeltabexNewReleasesItem) {
                        if (item is NewReleaseDetailTracks) {
                            val detailItem = item
                            if (!TextUtils.isEmpty(detailItem.version)) {
                                holder.titleView?.text = "${item.title} (${detailItem.version})"
                            }
                            // This shows the subtitle that was hidden above for non-playlist
                            // items, filling it with performer_name instead of album_artist_name.
                            holder.subtitleView?.visibility = View.VISIBLE
                            holder.subtitleView?.text = detailItem.performer_name
                            // The work and cd views are each hidden when their text is null or
                            // empty.
                            if (detailItem.work_composer.isNullOrEmpty()) {
                                holder.workView?.visibility = View.GONE
                            } else {
                                holder.workView?.visibility = View.VISIBLE
                                holder.workView?.text = detailItem.work_composer
                            }
                            if (detailItem.cd.isNullOrEmpty()) {
                                holder.cdView?.visibility = View.GONE
                            } else {
                                holder.cdView?.visibility = View.VISIBLE
                                holder.cdView?.text = detailItem.cd
                            }
                        }
                    }
                }
                // 当前播放的item显示为checked color
                val playId = item.id?.trim()
                // The trimmed item id is compared with the current device's realSongId; on a
                // match, the title gets the checked colour in place of the default set above.
                val currentDevice = WAApplication.sInstance
                    .currentDevice
                if (TextUtils.equals(
                        playId,
                        currentDevice?.devInfoExt?.albumInfo?.realSongId
                    )
                ) {
                    holder.titleView?.setTextColor(
                        MediaInfoHolder.resources.getColor(
                            R.color.color_lpms_checked,
                            MediaInfoHolder.appContext.theme
                        )
                    )
                }
                // Both handlers capture position at bind time. removeItem and setDataList call
                // notifyDataSetChanged, which rebinds every row and so refreshes these positions.
                // A row tap hands the position to the fragment's onItemClicked, while the more
                // button opens the play popup.
                holder.itemView.setOnClickListener { view ->
                    onRemoveItem(this, position, view)
                }
                holder.moreButton?.setOnClickListener { view ->
                    onPlayClick(item, this, position, view)
                }
            } else {
                // subtitle可能是list/artist
                holder.subtitleView?.visibility = View.VISIBLE
                // In the gallery, similar artists show an album count, while album-like items show
                // artist_name and the hi-res badge.
                val isArtist = item is SimilarArtistItem
                if (isArtist) {
                    holder.hiResView?.visibility = View.GONE
                    // 相似艺术家
                    val artistItem = item as SimilarArtistItem
                    val json = artistItem.albums_count
                    // A null or empty albums_count counts as 0. A num of 0 or 1 picks the
                    // veltabex_album key, and a count such as "3" picks veltabex_Albums; the
                    // localized word is lowercased with Locale.ROOT and placed after the raw
                    // count.
                    val num = if (json.isNullOrEmpty()) 0 else json.toInt()
                    holder.subtitleView?.text = "${artistItem.albums_count} ${when {
                        num <= 1 -> {
                            ThemeUtils.getLocalizedText("veltabex_album")
                        }
                        else -> {
                            ThemeUtils.getLocalizedText("veltabex_Albums")
                        }
                    }.lowercase(Locale.ROOT)}"
                } else {
                    if (item is ArtistAlbumTracks) {
                        holder.subtitleView?.text = item.artist_name
                        if (item.hires) {
                            holder.hiResView?.visibility = View.VISIBLE
                        } else {
                            holder.hiResView?.visibility = View.GONE
                        }
                    } else if (item is VeltabexNewReleasesItem) {
                        holder.subtitleView?.text = item.artist_name
                        if (item.hires) {
                            holder.hiResView?.visibility = View.VISIBLE
                        } else {
                            holder.hiResView?.visibility = View.GONE
                        }
                    }
                }
                // Gallery taps open a detail page through onOpenClick instead of going back to the
                // fragment.
                holder.itemView.setOnClickListener { view ->
                    onOpenClick(item, this, view)
                }
            }
            // This runs for both layouts: release tracks show track_number in place of the cover,
            // and all other items load imageUrl with global_images as the placeholder.
            if (item is NewReleaseDetailTracks) {
                holder.posView?.visibility = View.VISIBLE
                holder.iconView?.visibility = View.GONE
                holder.posView?.text = item.track_number
            } else {
                holder.posView?.visibility = View.GONE
                holder.iconView?.visibility = View.VISIBLE
                ImageLoader.loadImage(
                    MediaInfoHolder.appContext, holder.iconView,
                    item.imageUrl, R.drawable.global_images, null
                )
            }
        }
    }

    /**
     * Every lookup is typed nullable and used through ?., so a layout that lacks one of these ids
     * simply leaves that view unbound.
     */
    class ViewHolder(mItem: View) : RecyclerView.ViewHolder(mItem) {
        private val childrenRecycler: RecyclerView? =
            mItem.findViewById(R.id.item_veltabex_reveal_children_rv)
        val cdView: TextView? = itemView.findViewById(R.id.item_veltabex_cd)
        val workView: TextView? = itemView.findViewById(R.id.item_veltabex_work)
        val posView: TextView? = itemView.findViewById(R.id.item_veltabex_pos)
        val iconView: ImageView? = itemView.findViewById(R.id.item_veltabex_icon)
        val titleView: TextView? = itemView.findViewById(R.id.item_veltabex_title)
        val extractView: TextView? = itemView.findViewById(R.id.item_veltabex_extract)
        val subtitleView: TextView? = itemView.findViewById(R.id.item_veltabex_subtitle)
        val hiResView: ImageView? = itemView.findViewById(R.id.item_veltabex_hi_res)
        val moreButton: ImageView? = itemView.findViewById(R.id.item_veltabex_more)
    }

    /**
     * Holds a page of items with a title and flags for the kind of list; in this adapter only data
     * is read, by addData.
     */
    class VeltabexDetailData : Serializable {

        var data: MutableList<VeltabexBaseItem>? = null
        var headLessTitle: String? = null
        var isSimilarArtistList = false
        var isSimilarAlbumList = false
        var isDiscographyList = false
    }

    /**
     * Turns the tapped item into the detail item that a new FragVeltabexDetail expects. Artist
     * album tracks are converted with coverReleaseItem and, like new releases, get itemType 2
     * before being set on the new page.
     */
    private fun onOpenClick(item: VeltabexBaseItem, adapter: VeltabexDetailAdapter, view: View) {
        // 进行数据转换，打开详情页面
        var jumpFragment = FragVeltabexDetail()
        if (item is ArtistAlbumTracks) {
            // 艺人相关专辑
            val artistAlbumTracks = item
            val veltabexNewReleasesItem = artistAlbumTracks.coverReleaseItem(artistAlbumTracks)
            veltabexNewReleasesItem.itemType = 2
            jumpFragment.setDetailItem(veltabexNewReleasesItem)
        } else if (item is SimilarArtistItem) {
            // 艺人相似信息
            val artistAlbumTracks = item
            // Similar artists open through VeltabexNavigator and return early, so jumpFragment is
            // never shown for them.
            val veltabexNewReleasesItem = artistAlbumTracks.coverReleaseItem(artistAlbumTracks)
            VeltabexNavigator.openNewRelease(
                this.fragment,
                veltabexNewReleasesItem
            )
            return
        } else if (item is VeltabexNewReleasesItem) {
            item.itemType = 2
            jumpFragment.setDetailItem(item)
        }
        // 这里要兼容两种情况！
        var parentFrag = this.fragment?.parentFragment
        // When the fragment is nested, its parent swaps in the new page through FragmentUtils;
        // otherwise the page replaces the R.id.vfrag container in the fragment's activity.
        if (parentFrag != null) {
            FragmentUtils.replaceFragment(parentFrag, jumpFragment, true)
        } else {
            FragTabBackBase.replaceFrag(
                this.fragment?.activity,
                R.id.vfrag,
                jumpFragment, true
            )
        }
    }

    /**
     * Builds a single-item play list for the popup, with the Veltabex account and a header titled
     * with the tapped item's title.
     */
    private fun onPlayClick(item: VeltabexBaseItem, adapter: VeltabexDetailAdapter, position: Int, view: View) {
        // A click that UiUtils.isRapidClick(1000) reports as repeated returns before anything is
        // built.
        if (UiUtils.isRapidClick(1000)) {
            return
        }
        // play list
        val lpPlayMusicList = LPPlayMusicList()
        lpPlayMusicList.account = VeltabexApi.getVeltabexAccount()
        // playlist head
        val head = LPPlayHeader()
        head.headTitle = item.title
        head.mediaSource = "Veltabex"
        head.headType = 5
        lpPlayMusicList.header = head
        // play item
        val playList = ArrayList<LPPlayItem>()
        // Only release tracks and playlist tracks add a play item; for any other type the list
        // stays empty, and the popup is still shown with it.
        if (item is NewReleaseDetailTracks) {
            // play from release item
            var releaseItemImage: String? = null
            var releaseItemId: String? = ""
            var releaseArtistName: String? = ""
            var releaseArtistId: String? = ""
            // Album context comes from selectedItem: its imageUrl and title for any selection, and
            // its id, artist_name and artist_id only when it is a VeltabexNewReleasesItem. Without
            // that, the image stays null and the other fields stay empty.
            if (adapter.selectedItem != null) {
                releaseItemImage = adapter.selectedItem?.imageUrl
                if (adapter.selectedItem is VeltabexNewReleasesItem) {
                    val releaseItem = (adapter.selectedItem as VeltabexNewReleasesItem)
                    releaseItemId = releaseItem.id
                    releaseArtistName = releaseItem.artist_name
                    releaseArtistId = releaseItem.artist_id
                }
            }
            // 卡片信息中的album/artist
            val newTrackItem = item
            val playItem =
                newTrackItem.covert2PlayItem(
                    releaseItemImage,
                    releaseArtistName,
                    releaseArtistId,
                    adapter.selectedItem?.title, releaseItemId
                )
            playList.add(playItem)
        } else if (item is PlaylistDetailItem) {
            val newTrackItem = item
            val playItem =
                newTrackItem.covert2PlayItem()
            // The row position is stored in the play item's trackSize.
            playItem.trackSize = position.toLong()
            playList.add(playItem)
        }
        lpPlayMusicList.list = playList
        VeltabexMorePopup.show(lpPlayMusicList, adapter.fragment)
    }

    private fun onRemoveItem(adapter: VeltabexDetailAdapter, position: Int, view: View) {
        // Hands the row position to the fragment; nothing is removed from the list here.
        adapter.fragment?.onItemClicked(position)
    }

    fun removeItem(position: Int) {
        // removeAt throws when the position is outside a non-null list; with null data only the
        // rebind happens.
        data?.removeAt(position)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDataList(list: MutableList<VeltabexBaseItem>?) {
        // The given list is kept by reference, not copied, and every row is rebound.
        data = list
        notifyDataSetChanged()
    }

    fun addData(detailData: VeltabexDetailData?) {
        // Appends the incoming items to the existing list in place. Nothing is added when either
        // list is null, and no notify call is made here.
        detailData?.let { detail ->
            if (detail.data != null) {
                data?.addAll(detail.data!!)
            }
        }
    }
}
