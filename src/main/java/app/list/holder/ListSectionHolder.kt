/*
 * Shows one list as a titled section: init adds a title and a RecyclerView strip to the row's
 * view, stacked vertically when the row is a LinearLayout, and each bind hands the list to a new
 * PlaylistAdapter of "Normal List" rows built by ListHolderFactory.
 */
package app.list.holder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.factory.ListHolderFactory
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import playlist.PlaylistAdapter
import viewholder.BaseViewHolder2

/**
 * A section of a music-service page: the list's title over a strip of its items, a "Normal List"
 * row each.
 */
open class ListSectionHolder(
    protected val fragment: Fragment?,
    itemView: View,
    private val horizontal: Boolean,
) : BaseViewHolder2(itemView) {
    protected val title = TextView(itemView.context)
    protected val strip = RecyclerView(itemView.context)

    init {
        val group = itemView as ViewGroup
        if (group is LinearLayout) group.orientation = LinearLayout.VERTICAL
        group.addView(title)
        strip.layoutManager = LinearLayoutManager(
            itemView.context, if (horizontal) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL, false
        )
        group.addView(strip, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun bind(data: LPPlayMusicList?, position: Int) {
        title.text = data?.header?.headTitle ?: ""
        // An absent header or title hides the title view rather than leaving an empty line.
        title.visibility = if (title.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // With no fragment the factory can't be built, so the strip keeps its previous adapter.
        val f = fragment ?: return
        val adapter = PlaylistAdapter(ListHolderFactory(f), "Normal List")
        adapter.setData(if (data == null) null else listOf(data))
        strip.adapter = adapter
    }
}
