/*
 * Adapts a list of LPPlayMusicList to a RecyclerView in one of two modes fixed at construction.
 * With hasHeader, every row is an item of the first list and the row count is that list's size.
 * Without it, each row is one whole list. getItemViewType turns a layout name into a view type
 * through the ViewFactory, and onCreateViewHolder passes that type back to the same factory as the
 * layout resource to inflate and the holder to build. setData and appendList change the data
 * without notifying the RecyclerView.
 */
package list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsspotify.bean.SpotifyHeader
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import playback.PlayUriUtils
import viewholder.BaseViewHolder2
import viewfactory.ViewFactory

class PlaylistAdapter(private val typeFactory: ViewFactory, private var hasHeader: Boolean) : RecyclerView.Adapter<BaseViewHolder2>() {
    private var musicLists: List<LPPlayMusicList>? = null

    /**
     * Items are appended in place to the first list only; nothing happens if no data is set or the
     * list is empty.
     */
    fun appendList(musicList: LPPlayMusicList?) {
        if (musicList == null) return
        musicLists?.firstOrNull()?.list?.addAll(musicList.list)
    }

    fun getHeader(): LPPlayHeader? {
        return musicLists?.firstOrNull()?.header
    }

    fun getFirstSpotifyItem(): SpotifyPlayItem? {
        // Returns null when the first item of the first list is not a SpotifyPlayItem.
        val spotifyPlayItem = musicLists?.firstOrNull()?.list?.firstOrNull() as? SpotifyPlayItem
        spotifyPlayItem?.let {
            val fatherItem = it.fatherItem
            // Play URIs are built from the whole first list, and only when the parent item is a
            // your-library episode.
            if (fatherItem != null && fatherItem.isYourLibraryEpisode) {
                it.playUris = PlayUriUtils.buildPlayUris(musicLists?.firstOrNull(), 1)
            }
        }
        return spotifyPlayItem
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        // With a header, every row is bound to the first list.
        if (hasHeader) {
            holder.bind(musicLists?.get(0), position)
        } else {
            // Without a header the position indexes the outer list, one list per row.
            holder.bind(musicLists?.get(position), position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        // The view type is the layout resource to inflate.
        return typeFactory.createViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false), viewType)
    }

    fun setData(musicLists: List<LPPlayMusicList>?) {
        this.musicLists = musicLists
    }

    fun getData(): List<LPPlayMusicList>? {
        return musicLists
    }

    /**
     * Example: with a header and a first list of 20 items the count is 20; without a header and 3
     * lists it is 3.
     */
    override fun getItemCount(): Int {
        return if (musicLists == null) {
            0
        } else if (hasHeader) {
            musicLists?.firstOrNull()?.list?.size ?: 0
        } else {
            musicLists?.size ?: 0
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Stays empty when there is no header or the row item is not a SpotifyPlayItem; the empty
        // name goes to the factory as is.
        var layout = ""
        if (hasHeader) {
            val header = musicLists?.firstOrNull()?.header
            // A search history or search result header fixes the layout for every row, overriding
            // the per-item layout type.
            if (header is SpotifyHeader) {
                if (header.isSearchHistory) {
                    return typeFactory.getTypeForLayout("Search History")
                } else if (header.isSearchResult) {
                    return typeFactory.getTypeForLayout("Normal List")
                }
            }
            val item = musicLists?.firstOrNull()?.list?.get(position) as? SpotifyPlayItem
            return item?.let {
                layout = it.itemLayoutType
                typeFactory.getTypeForLayout(layout)
            } ?: typeFactory.getTypeForLayout(layout)
        } else {
            return typeFactory.getTypeForLayout(layout)
        }
    }
}
