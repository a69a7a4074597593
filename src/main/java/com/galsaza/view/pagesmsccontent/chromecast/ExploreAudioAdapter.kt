/*
 * Feeds a RecyclerView with rows built from a list of ExploreAudioItem. Each row shows a title, a
 * tinted link icon and a divider. Rows are inflated from one layout, their views are looked up
 * once in ItemViewHolder, and they are filled in onBindViewHolder. A tap on a row is passed, with
 * its item and position, to the listener set through setOnItemClickListener.
 */
package com.galsaza.view.pagesmsccontent.chromecast

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsaza.triangle.R
import app.lang.ThemeUtils
import app.settings.ThemeColors

class ExploreAudioAdapter(
    private val context: Context
) : RecyclerView.Adapter<ExploreAudioAdapter.ItemViewHolder>() {
    /**
     * Nullable backing list. While it is null the adapter reports no rows, and setItems replaces
     * it by reference.
     */
    private var items: ArrayList<ExploreAudioItem>? = arrayListOf()
    private var listener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_chromecast_explore_audio, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items?.get(position)
        holder.getTitleView()?.apply {
            text = item?.title
            setTextColor(ThemeColors.whitePlain)
        }
        holder.getLinkIcon()?.apply {
            val drawable = ThemeUtils.getDrawableWithAlpha(item?.icon_more, ThemeColors.accentTertiary)
            setImageDrawable(drawable)
        }
        holder.getItemView()?.apply {
            setOnClickListener {
                // The position captured here is the one at bind time, and the listener receives
                // the item as it was read then.
                onItemClick(item, position, it)
            }
        }
        holder.getDividerView()?.apply {
            // Hides the divider only on the last row. With 3 items, positions 0 and 1 show it, and
            // position 2 (which is >= 3 - 1) does not.
            this.visibility = if (position >= itemCount - 1) View.GONE else View.VISIBLE
        }
    }

    override fun getItemCount(): Int = items?.size ?: 0

    fun setItems(items: ArrayList<ExploreAudioItem>?) {
        this.items = items
    }

    private fun onItemClick(item: ExploreAudioItem?, position: Int, view: View) {
        // Does nothing if no listener has been set. The tapped view is not passed on.
        listener?.onItemClick(item, position)
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView?
        private val linkIconView: ImageView?
        private val dividerView: View?

        init {
            this.titleView = itemView.findViewById(R.id.tv_title)
            this.linkIconView = itemView.findViewById(R.id.iv_link)
            this.dividerView = itemView.findViewById(R.id.vline)
        }

        fun getTitleView(): TextView? = titleView
        fun getLinkIcon(): ImageView? = linkIconView
        fun getItemView(): View? = itemView
        fun getDividerView(): View? = dividerView
    }

    interface OnItemClickListener {
        fun onItemClick(item: ExploreAudioItem?, position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
