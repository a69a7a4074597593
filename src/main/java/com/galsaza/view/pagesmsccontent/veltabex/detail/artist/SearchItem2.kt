/*
 * Binds one nested section row: a header title, an optional see-all link and a child RecyclerView
 * whose layout manager, adapter and scroll listener all come from the NestedVeltabexMusicList
 * itself. The holder keeps only the last scroll listener it attached, so rebinding it to another
 * section swaps these objects in.
 */
package com.galsaza.view.pagesmsccontent.veltabex.detail.artist

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.triangle.R
import app.lang.ThemeUtils
import player.host.MediaInfoHolder
import viewholder.BaseViewHolder2

class SearchItem2(private val fragment : Fragment?, itemView: View) : BaseViewHolder2(itemView) {

    private val headerTitle = itemView.findViewById<TextView>(R.id.item_veltabex_nested_header_less_title)
    private val seeAll = itemView.findViewById<TextView>(R.id.item_veltabex_nested_see_all)
    private val childrenRecycler =
        itemView.findViewById<RecyclerView>(R.id.item_veltabex_nested_children_rv)
    private var boundScrollListener: RecyclerView.OnScrollListener? = null

    @SuppressLint("WrongConstant")
    override fun bind(list: LPPlayMusicList?, position: Int) {
        // Anything other than a NestedVeltabexMusicList leaves the view untouched.
        if (list is NestedVeltabexMusicList) {
            // Margins are only set on RecyclerView layout params; a view with no params keeps its
            // spacing.
            when (val layoutParams = itemView.layoutParams) {
                null -> { }
                is RecyclerView.LayoutParams -> {
                    // The first section gets extra top spacing, and every section gets the same
                    // bottom gap.
                    if (position == 0) {
                        layoutParams.setMargins(
                            0,
                            MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_16),
                            0,
                            MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_24)
                        )
                    } else {
                        layoutParams.setMargins(
                            0,
                            0,
                            0,
                            MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_24)
                        )
                    }
                }
            }

            headerTitle?.text = list.header?.headTitle

            if (list.showMore()) {
                seeAll?.visibility = View.VISIBLE
                seeAll?.text = ThemeUtils.getLocalizedText("veltabex_More")
                // See all opens a FragVeltabexArtistSeeAll for this section in place of the
                // current fragment.
                seeAll?.setOnClickListener {
                    val seeAllFragment = FragVeltabexArtistSeeAll()
                    seeAllFragment.setMusicList(list)
                    FragmentUtils.replaceFragment(fragment, seeAllFragment, true)
                }
            } else {
                seeAll?.visibility = View.GONE
            }

            childrenRecycler?.layoutManager = list.getLinearLayoutManager()
            childrenRecycler?.adapter = list.getNestedAdapter()
            list.resetState()
            // Removing the listener from the previous bind first keeps a recycled holder from
            // stacking listeners, so scrolls only reach the list now bound.
            boundScrollListener?.let { childrenRecycler?.removeOnScrollListener(it) }
            list.mOnScrollListener.let { listener ->
                childrenRecycler?.addOnScrollListener(listener)
                boundScrollListener = listener
            }

        }

    }
}
