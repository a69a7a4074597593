/*
 * Shows a list of output level choices in a RecyclerView, followed by one tips row after the last
 * item. The caller supplies the items, the selected index and a click listener, and refreshes the
 * list itself, since none of the setters notify the adapter. getItemCount and getItemViewType
 * together reserve the position just past the last item for the tips row. Binding turns each
 * item's value into a Vrms or mVrms label, shows a check mark on the matching item and sends taps
 * to the listener.
 */
package ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.zentalia.ixbenix.common.utils.StringUtils2
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AuxOutLevelInfo
import player.host.MediaInfoHolder

class AuxOutAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Item type
     */
    private var itemType = 0

    /**
     * Tips type
     */
    private val tipsType = 1

    /**
     * Data items
     */
    private var items: List<AuxOutLevelInfo> = mutableListOf()

    /**
     * Currently selected index
     */
    private var selectedIndex = -1

    /**
     * Click listener
     */
    private var listener: OnItemClickListener? = null

    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }

    fun setItems(items: List<AuxOutLevelInfo>) {
        this.items = items
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        // One extra slot holds the tips row, so 3 items give a count of 4. With no items the count
        // is 0, so the tips row never shows on its own.
        return if (items.isNotEmpty()) items.size + 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Only the position equal to items.size is the tips row. For 3 items, position 3 gets
        // tipsType and positions 0 to 2 get itemType.
        return if (position == items.size) tipsType else itemType
    }

    /**
     * The holder's class, chosen in onCreateViewHolder from the view type, decides which bind
     * method runs.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TipsViewHolder) {
            bindTipsView(holder)
        } else if (holder is ItemViewHolder) {
            bindItemView(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == tipsType) {
            // attachToRoot is false because the RecyclerView adds the view to its parent itself.
            val view = LayoutInflater.from(MediaInfoHolder.appContext).inflate(R.layout.item_auxout_tips, parent, false)
            holder = TipsViewHolder(view)
        } else {
            val view = LayoutInflater.from(MediaInfoHolder.appContext).inflate(R.layout.item_auxout, parent, false)
            holder = ItemViewHolder(view)
        }
        return holder
    }

    fun bindTipsView(holder: TipsViewHolder) {
        holder.getTipsView()?.apply {
            this.setTextColor(ThemeUtils.withAlpha(0.4f, ThemeColors.whitePlain))
            this.text = ThemeUtils.getLocalizedText("devicelist_Generally__1_Vrms_is_used_for_headphone_out_and_2_Vrms_is_used_for_speaker_out__n_nIf_you_hear_some_")
        }
    }

    fun bindItemView(holder: ItemViewHolder, position: Int) {
        // position is always below items.size here, because the tips position is bound by
        // bindTipsView instead.
        val item = items[position]
        holder.getTitleView()?.apply {
            this.text = formatVrms(item.value)
            this.setTextColor(ThemeColors.whitePlain)
        }
        // listener is read when the click happens, so a listener set after binding is still used.
        holder.itemView.setOnClickListener {
            listener?.onItemClick(item)
        }

        holder.getCheckView()?.apply {
            this.background?.setTint(ThemeColors.accentTertiary)
            // The check compares selectedIndex with the item's own index field, not its adapter
            // position.
            this.visibility = if (selectedIndex == item.index) View.VISIBLE else View.GONE
        }
    }

    fun formatVrms(s: String?): String {
        // Digits are pulled out as an int. 2000 gives "2 Vrms" and 500 gives "500 mVrms". Integer
        // division drops the remainder, so 1500 also shows as "1 Vrms".
        val intValue = StringUtils2.extractDigitsAsInt(s)
        return if (intValue >= 1000) {
            "${intValue / 1000} Vrms"
        } else {
            "$intValue mVrms"
        }
    }


    /**
     * Tips view type holder
     */
    class TipsViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        /**
         * findViewById returns null if the layout lacks this id, which is why the getter is
         * nullable and callers use ?.apply.
         */
        private val tipsView: TextView? = itemview.findViewById<TextView?>(R.id.tv_tips)
        fun getTipsView(): TextView? {
            return tipsView
        }
    }

    /**
     * Item view holder (Item view)
     */
    class ItemViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {

        private val titleView: TextView? = itemview.findViewById<TextView?>(R.id.tv_title)

        private val checkView: ImageView? = itemview.findViewById<ImageView?>(R.id.iv_check)

        fun getCheckView(): ImageView? {
            return checkView
        }

        fun getTitleView(): TextView? {
            return titleView
        }
    }

    /**
     * Custom click event
     */
    interface OnItemClickListener {
        fun onItemClick(info: AuxOutLevelInfo)
    }
}
