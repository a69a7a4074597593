/*
 * Builds a section row in code: the constructor adds a title and a horizontal strip to the row,
 * and each bind sets the title and gives the strip a new PlaylistAdapter holding only this list.
 */
package app.plex.ui

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.playlist.PlaylistAdapter
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import ui.viewholder.ViewHolderFactory
import viewholder.BaseViewHolder2

/**
 * A section of the nested Plex home: the list's title over a horizontal strip of its items shown
 * as gallery tiles.
 */
class DefaultViewHolder(private val fragment: Fragment?, itemView: View) : BaseViewHolder2(itemView) {
    private val title = TextView(itemView.context)
    private val strip = RecyclerView(itemView.context)

    init {
        // The row must be a ViewGroup or the cast throws; only a LinearLayout is made vertical,
        // stacking the title above the strip.
        val group = itemView as ViewGroup
        if (group is LinearLayout) group.orientation = LinearLayout.VERTICAL
        group.addView(title)
        strip.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        group.addView(strip, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun bind(data: LPPlayMusicList?, position: Int) {
        title.text = data?.header?.headTitle
        // Without a fragment only the title is set; the strip keeps its previous adapter.
        val f = fragment ?: return
        val adapter = PlaylistAdapter(ViewHolderFactory(f))
        adapter.setListName("Gallery List")
        adapter.setMusicLists(if (data == null) null else listOf(data))
        strip.adapter = adapter
    }
}
