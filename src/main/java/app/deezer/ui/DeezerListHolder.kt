/*
 * Binds a section row that contains its own nested RecyclerView, and does so only for a
 * DeezerPlayHeader. It sets margins based on the row's position. It chooses a horizontal "Gallery"
 * or a vertical "Normal List" from the header's father item and its artist-mix flag. It then fills
 * the nested list with a PlayListAdapter whose only entry is this same LPPlayMusicList. The "see
 * all" text opens an index fragment for the header's father item, and it is hidden for artist
 * mixes.
 */
package app.deezer.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsdeezer.bean.DeezerPlayHeader
import com.zentalia.lpmsdeezerui.page.FragDeezerIndex
import list.factory.ListViewHolderFactory
import player.host.MediaInfoHolder
import com.galsaza.triangle.R
import tunein.adapter.PlayListAdapter
import viewholder.BaseViewHolder2

class DeezerListHolder(private val fragment: Fragment?, itemView: View) :
    BaseViewHolder2(itemView) {
    private val titleView: TextView? = itemView.findViewById(R.id.listTitle)
    private val actionView: TextView? = itemView.findViewById(R.id.listSeeAll)
    private val listView: RecyclerView? = itemView.findViewById(R.id.listRecycler)
    @SuppressLint("WrongConstant", "NotifyDataSetChanged")
    override fun bind(playList: LPPlayMusicList?, position: Int) {
        // When the header is not a DeezerPlayHeader, nothing is bound: margins, title and
        // listeners keep whatever a previous bind left on this recycled view.
        if (playList == null) return
        val header: LPPlayHeader? = playList?.header
        if (header is DeezerPlayHeader) {
            val lp = itemView.layoutParams
            if (lp is RecyclerView.LayoutParams) {
                // Only the first section gets the top margin, while every section gets the bottom
                // margin, so sections are separated once between each pair.
                if (position == 0) {
                    lp.setMargins(
                        0,
                        MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.marginTop),
                        0,
                        MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.marginBottom),
                    )
                } else {
                    lp.setMargins(
                        0,
                        0,
                        0,
                        MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.marginBottom),
                    )
                }
            }
            // The vertical list is chosen only when the father item exists and its isContentTracks
            // is true, or when the header is an artist mix. For example, a null father item with
            // isArtistMix false gives a horizontal gallery.
            val direction: Int
            var header: DeezerPlayHeader = header
            val layoutType : String?
            if ((header.fatherItem == null || !header.fatherItem.isContentTracks) && !header.isArtistMix) {
                layoutType = "Gallery"
                direction = LinearLayoutManager.HORIZONTAL
            } else {
                //  直接列表
                layoutType = "Normal List"
                direction = LinearLayoutManager.VERTICAL
            }
            titleView?.text = header.headTitle
            // Artist mixes hide "see all", so the listener set below cannot be reached for them.
            if (header.isArtistMix){
                actionView?.visibility = View.GONE
            }else{
                actionView?.visibility = View.VISIBLE
                actionView?.text = MediaInfoHolder.getResourceString(R.string.seeAllRes)
            }
            // The nested adapter gets a one-element list that holds this whole section, and the
            // layout type string tells it how to lay the items out.
            val subItem: MutableList<LPPlayMusicList> = ArrayList()
            subItem.add(playList)
            //  将此作为子容器，然后设置
            val listAdapter = PlayListAdapter(ListViewHolderFactory(fragment))
            listAdapter.setLayoutType(layoutType)
            val manager = LinearLayoutManager(MediaInfoHolder.appContext)
            manager.orientation = direction
            listView?.layoutManager = manager
            listAdapter.setItems(subItem)
            listView?.adapter = listAdapter
            actionView?.setOnClickListener {
                openIndex(
                    header,
                    this, it
                )
            }
        }
    }

    companion object {
        /**
         * The cast holds because bind sets this listener only inside its DeezerPlayHeader check.
         * fatherItem may be null, and in that case the index fragment receives a null item.
         */
        private fun openIndex(header: LPPlayHeader?, holder: DeezerListHolder, view: View) {
            val fragment = FragDeezerIndex()
            val fatherItem = (header as DeezerPlayHeader).fatherItem
            val oItem = fatherItem?.cloneItem()
            fragment.setPlayItem(oItem)
            FragmentUtils.replaceFragment(holder.fragment, fragment, true)
        }
    }
}
