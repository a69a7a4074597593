/*
 * Adapts a list of music lists to RecyclerView rows. The inherited itemType picks the mode:
 * "Nested List" gives one row per music list, any other value binds every row to the first music
 * list, with one row per entry of that list. The factory maps itemType to a layout resource id,
 * which then serves as the view type and is inflated directly.
 */
package app.playlist

import adapters.BaseAdapter2
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsplexui.utils.PlexSourceUtil
import viewfactory.ViewFactory
import viewholder.BaseViewHolder2
import player.host.MediaInfoHolder

class PlaylistAdapter(private val typeFactory: ViewFactory) : BaseAdapter2() {
    private var musicLists: List<LPPlayMusicList>? = null

    /**
     * Returns the first list's entries only when its first entry has itemType 5, otherwise null.
     */
    val playItems: List<LPPlayItem>?
        get() {
            val list = musicLists?.firstOrNull()?.list
            val first = list?.firstOrNull()
            if (first?.itemType == 5) {
                return list
            }
            return null
        }

    // Unless the type is "Nested List", every row is taken from the first music list
    private val isFlatList get() = "Nested List" != itemType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        // viewType is a layout resource id, so it is inflated as is.
        val view = LayoutInflater.from(MediaInfoHolder.appContext).inflate(viewType, parent, false)
        return typeFactory.createViewHolder(view, viewType)
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        holder.bind(musicLists?.get(if (isFlatList) 0 else position), position)
    }

    override fun getItemCount(): Int {
        // Example: a flat first list of 12 entries gives 12 rows; three nested lists give 3; no
        // lists gives 0.
        return musicLists?.let { if (!isFlatList) it.size else it.firstOrNull()?.list?.size } ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return typeFactory.getTypeForLayout(itemType)
    }

    fun setMusicLists(musicLists: List<LPPlayMusicList>?) {
        this.musicLists = musicLists
    }

    fun openPlaylist(f: Fragment) {
        PlexSourceUtil.openMusicList(f, musicLists?.firstOrNull(), 0)
    }
}
