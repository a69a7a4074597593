/*
 * RecyclerView adapter that shows Veltabex search results, or the search history when isHistory is
 * set, all in one row layout. setItems only stores the list reference and does not notify the
 * RecyclerView. onBindViewHolder first resets each optional view, then styles the row by the
 * item's itemType, and attaches click handlers that capture the bound item. A row tap records the
 * item in VeltabexSearchHistory, then either plays it (type 5) or opens an artist release or
 * detail screen. The trailing button deletes from history in history mode; otherwise it opens the
 * more popup for type-5 items only.
 */
package app.veltabex.search

import android.annotation.SuppressLint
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
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayItem
import com.galsaza.model.veltabex.search.SearchAlbumsItem
import com.galsaza.model.veltabex.search.SearchArtistsItem
import com.galsaza.model.veltabex.search.SearchPlaylistsItem
import com.galsaza.triangle.R
import com.galsaza.utils.DateFormatter
import com.galsaza.view.pagesmsccontent.veltabex.detail.FragVeltabexDetail
import com.galsaza.view.pagesmsccontent.veltabex.search.FragVeltabexSearch
import app.navigation.VeltabexNavigator
import app.navigation.VeltabexSearchHistory
import veltabex.VeltabexApi
import app.veltabex.VeltabexHelper
import app.veltabex.more.VeltabexMorePopup
import app.playback2.MusicPlaybackHandler
import app.ui.UiUtils
import player.host.MediaInfoHolder

class VeltabexSearchAdapter(
    private val fragment: FragVeltabexSearch?,
    private val isHistory: Boolean
) : RecyclerView.Adapter<VeltabexSearchAdapter.VeltabexSearchHolder>() {

    /**
     * Entries are untyped. Only VeltabexPlayItem entries are bound; any other entry leaves the
     * recycled holder's previous content in place.
     */
    private var items: List<*>? = null

    override fun getItemCount(): Int {
        return if (items != null) {
            items!!.size
        } else 0
    }

    /**
     * Every row reports the same layout id as its view type, and onCreateViewHolder inflates
     * whatever id it is given.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_veltabex_search
    }

    override fun onCreateViewHolder(parent: ViewGroup, layoutId: Int): VeltabexSearchHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return VeltabexSearchHolder(view)
    }

    @SuppressLint("WrongConstant", "SetTextI18n")
    override fun onBindViewHolder(holder: VeltabexSearchHolder, position: Int) {
        items?.get(position)?.let {
            if (it is VeltabexPlayItem) {
                holder.titleView?.text = it.trackName
                // The row is highlighted when its trackId equals MediaInfoHolder.title, and gets
                // the normal title colour otherwise.
                if (it.trackId == MediaInfoHolder.title) {
                    holder.titleView?.setTextColor(MediaInfoHolder.resources.getColor(R.color.color_lpms_checked))
                } else {
                    holder.titleView?.setTextColor(MediaInfoHolder.resources.getColor(R.color.color_lpms_main_title))
                }

                // iconView decides which image view receives the loaded artwork: the square one by
                // default, switched to the circular one for type 3.
                var iconView = holder.iconView
                // These resets must come before the type switch because holders are recycled. For
                // example, a row that showed a duration as type 1 would keep showing it when
                // rebound as type 2.
                holder.iconView?.visibility = View.VISIBLE
                holder.iconCircleView?.visibility = View.INVISIBLE
                holder.extractView?.visibility = View.GONE
                holder.subtitleView?.visibility = View.GONE
                holder.tracksCountView?.visibility = View.GONE
                holder.durationView?.visibility = View.GONE
                holder.moreView?.setImageResource(R.drawable.lpms_icon_next_arrow)
                // Only types 1, 2, 3 and 5 are styled. Any other type shows just the title, the
                // square icon and the arrow.
                when (it.itemType) {
                    3 -> {
                        holder.iconView?.visibility = View.INVISIBLE
                        holder.iconCircleView?.visibility = View.VISIBLE
                        iconView = holder.iconCircleView
                    }

                    5 -> {
                        holder.moreView?.setImageResource(R.drawable.select_lpms_item_more)
                        holder.subtitleView?.visibility = View.VISIBLE
                        holder.subtitleView?.text = it.trackArtist

                        // The extract line appears only for a non-empty playInfo; otherwise it
                        // stays hidden from the reset above.
                        if (it.playInfo?.isNotEmpty() == true) {
                            holder.extractView?.visibility = View.VISIBLE
                            holder.extractView?.text = it.playInfo
                        }
                    }

                    2 -> {
                        holder.subtitleView?.visibility = View.VISIBLE
                        holder.subtitleView?.text = it.trackArtist
                    }

                    1 -> {
                        holder.subtitleView?.visibility = View.VISIBLE
                        holder.subtitleView?.text = it.subTitle

                        if (it.tracksCount?.isNotEmpty() == true) {
                            holder.tracksCountView?.visibility = View.VISIBLE
                            holder.tracksCountView?.text = it.tracksCount
                        }

                        // A duration of zero or less leaves the duration view hidden.
                        if (it.trackDuration > 0) {
                            holder.durationView?.visibility = View.VISIBLE
                            holder.durationView?.text =
                                DateFormatter.formatDuration(it.trackDuration)
                        }
                    }
                }

                // This runs after the type switch, so in history mode the delete icon replaces
                // both the arrow and the type-5 more icon.
                if (isHistory) {
                    holder.moreView?.setImageResource(R.drawable.lpms_icon_search_history_delete)
                }

                // Each bind installs fresh listeners that capture this row's current item,
                // replacing those of the holder's earlier item.
                holder.moreView?.setOnClickListener(View.OnClickListener { v: View? ->
                    onDeleteClick(
                        it,
                        v
                    )
                })
                holder.itemView.setOnClickListener(View.OnClickListener { v: View? ->
                    onItemClick(
                        it,
                        v
                    )
                })
                holder.hiResView?.visibility = if (it.hires) View.VISIBLE else View.GONE
                // The artwork goes into whichever view iconView was set to.
                // UiUtils.getItemIconResId supplies the fallback image for the item.
                ImageLoader.loadImage(
                    MediaInfoHolder.appContext,
                    iconView,
                    it.trackImage,
                    UiUtils.getItemIconResId(it), null
                )
            }
        }
    }

    /**
     * Listeners are only attached to VeltabexPlayItem rows, so this cast holds for items that come
     * from binding.
     */
    private fun onDeleteClick(item: Any, view: View?) {
        if (isHistory) {
            VeltabexSearchHistory.removeSearchItem(item as VeltabexPlayItem)
        } else {
            val veltabexPlayItem = item as VeltabexPlayItem
            // Outside history mode, only type-5 items react to this button. Taps that
            // UiUtils.isRapidClick flags are ignored.
            if (veltabexPlayItem.itemType == 5) {
                if (UiUtils.isRapidClick(1000)) {
                    return
                }
                // The popup receives a one-item list headed as a type-5 Veltabex entry with the
                // current Veltabex account.
                val list = LPPlayMusicList()
                list.account = VeltabexApi.getVeltabexAccount()

                val header = LPPlayHeader()
                list.header = header
                header.headTitle = veltabexPlayItem.trackName
                header.mediaSource = "Veltabex"
                header.headType = 5
                list.list = mutableListOf<LPPlayItem>(veltabexPlayItem)
                VeltabexMorePopup.show(list, fragment)
            }
        }
    }

    private fun onItemClick(item: Any, view: View?) {
        UiUtils.hideKeyboard(fragment?.activity)
        // Every tapped item is added to the search history, including taps made while the history
        // itself is shown.
        VeltabexSearchHistory.addSearchItem(item as VeltabexPlayItem)
        // Type-5 items start playback of a one-item list positioned at their trackId.
        if (item.itemType == 5) {
            MusicPlaybackHandler.getInstance().openPlaylist(
                fragment?.activity,
                VeltabexHelper.createSingleItemList(item),
                item.trackId
            )
        } else {
            // Other types are converted first, and a null conversion does nothing. An artist opens
            // its release screen. Albums and playlists get their own conversion into the detail
            // fragment, which is then pushed with replaceFragment.
            val albumItem = item.convertToAlbum()
            if (albumItem != null) {
                if (albumItem is SearchArtistsItem) {
                    VeltabexNavigator.openNewRelease(fragment, albumItem.coverReleaseItem(albumItem))
                } else {
                    val detailFragment = FragVeltabexDetail()
                    if (albumItem is SearchAlbumsItem) {
                        detailFragment.setDetailItem(albumItem.coverReleaseItem(albumItem))
                    } else if (albumItem is SearchPlaylistsItem) {
                        detailFragment.setDetailItem(albumItem.covert(albumItem))
                    }
                    FragmentUtils.replaceFragment(fragment, detailFragment, true)
                }
            }
        }
    }

    fun setItems(items: List<*>?) {
        this.items = items
    }

    /**
     * All views are looked up once per holder and are nullable, so binding tolerates a layout that
     * lacks some of these ids.
     */
    class VeltabexSearchHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val iconView: ImageView? = itemView.findViewById(R.id.item_veltabex_icon)
        val iconCircleView: ImageView? =
            itemView.findViewById(R.id.item_veltabex_icon_circle)
        val titleView: TextView? = itemView.findViewById(R.id.item_veltabex_title)
        val extractView: TextView? = itemView.findViewById(R.id.item_veltabex_extract)
        val subtitleView: TextView? = itemView.findViewById(R.id.item_veltabex_subtitle)
        val tracksCountView: TextView? =
            itemView.findViewById(R.id.item_veltabex_tracks_count)
        val durationView: TextView? = itemView.findViewById(R.id.item_veltabex_duration)
        val hiResView: ImageView? = itemView.findViewById(R.id.item_veltabex_hi_res)
        val moreView: ImageView? = itemView.findViewById(R.id.item_veltabex_more)

    }
}
