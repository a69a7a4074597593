/*
 * Shows scanned access points as RecyclerView rows, each with its BSSID, a band label, a signal
 * icon and a check mark on the row whose position equals selectedIndex. The owner sets items and
 * selectedIndex directly and registers an ApItemListener. A row tap only forwards the position and
 * item to that listener, so the owner must change selectedIndex and call notifyItemChanged itself
 * for the check mark to move. Every bind reads items again, so a replaced list shows only after
 * the adapter is notified.
 */
package app.solbelor

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.galsaza.app.WAApplication
import com.galsaza.model.ApScanItem
import com.galsaza.triangle.R

class ApScanAdapter : RecyclerView.Adapter<ApScanAdapter.ApScanViewHolder>() {
    var items: ArrayList<ApScanItem>? = null
    /**
     * -1 means no row shows the check mark, since no position equals it.
     */
    var selectedIndex: Int = -1
    private var listener: ApItemListener? = null

    fun setOnItemSelectedListener(listener: ApItemListener) {
        this.listener = listener
    }

    /**
     * A new drawable is built on each bind: a transparent fill, a stroke in whitePlain with alpha
     * 0.4 from ThemeUtils.withAlpha, and dimension-based size and corner radius.
     */
    private fun createItemBackground(): GradientDrawable {
        val bg = GradientDrawable()
        bg.shape = GradientDrawable.RECTANGLE
        bg.setColor(Color.TRANSPARENT)
        bg.setStroke(WAApplication.sResources.getDimension(R.dimen.width_1).toInt(), ThemeUtils.withAlpha(0.4f, ThemeColors.whitePlain))
        bg.setSize(WAApplication.sResources.getDimension(R.dimen.width_35).toInt(), WAApplication.sResources.getDimension(R.dimen.width_15).toInt())
        bg.cornerRadius = WAApplication.sResources.getDimension(R.dimen.width_7)
        return bg
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApScanViewHolder {
        // With the parent as root, the layout_ attributes on the item's top view are applied.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mesh_wireless_point, parent, false)
        return ApScanViewHolder(view)
    }

    override fun onBindViewHolder(holder: ApScanViewHolder, position: Int) {
        // A null items list makes getItemCount return 0, so no row is bound.
        val item = this.items?.get(position)
        holder.bssidText?.let {
            it.setText(item?.BSSID)
            it.setTextColor(ThemeColors.whitePlain)
        }
        holder.channelText?.let {
            // Channels up to 14 belong to the 2.4 GHz band
            it.setText(if (item?.Channel!! > 14) "5G" else "2.4G")
            it.setBackground(createItemBackground())
            it.setTextColor(ThemeColors.whitePlain)
            it.setAlpha(0.55f)
        }
        holder.signalIcon?.let {
            // RSSI below 30 picks icon 015, 30 to 59 picks 014, 60 to 89 picks 013, and 90 or more
            // picks 012; for example, RSSI 72 fails the first two tests and picks 013.
            var drawableName = "deviceaddflow_selectwifi_015_an"
            if (item!!.RSSI < 30) {
                drawableName = "deviceaddflow_selectwifi_015_an"
            } else if (item!!.RSSI < 60) {
                drawableName = "deviceaddflow_selectwifi_014_an"
            } else if (item!!.RSSI < 90) {
                drawableName = "deviceaddflow_selectwifi_013_an"
            } else {
                drawableName = "deviceaddflow_selectwifi_012_an"
            }
            it.setImageDrawable(ThemeUtils.getDrawableWithAlpha(drawableName, ThemeColors.whitePlain))
        }
        holder.checkIcon?.let {
            // INVISIBLE keeps the icon's space, so the row layout does not shift when the
            // selection moves.
            it.setVisibility(if (this.selectedIndex == position) View.VISIBLE else View.INVISIBLE)
            it.setImageDrawable(ThemeUtils.getDrawableWithAlpha("global_choice_an", ThemeColors.accentTertiary))
        }
        // The position and item are captured when the row is bound and passed to the listener as
        // they were then.
        holder.container?.setOnClickListener { dispatchClick(this, position, item, it) }
    }

    override fun getItemCount(): Int {
        return this.items?.size ?: 0
    }

    /**
     * This only calls the listener, if one is set; changing selectedIndex is left to the
     * listener's owner.
     */
    private fun dispatchClick(adapter: ApScanAdapter, position: Int, item: ApScanItem?, v: View?) {
        adapter.listener?.onItemSelected(position, item)
    }

    class ApScanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lookup is null when the inflated layout lacks that id, which is why
         * onBindViewHolder guards each view with ?.let.
         */
        val container: RelativeLayout? = itemView.findViewById(R.id.container_layout)
        val checkIcon: ImageView? = itemView.findViewById(R.id.iv_checked)
        val bssidText: TextView? = itemView.findViewById(R.id.tv_bssid)
        val channelText: TextView? = itemView.findViewById(R.id.tv_channel)
        val signalIcon: ImageView? = itemView.findViewById(R.id.iv_signal)
    }

    interface ApItemListener {
        fun onItemSelected(position: Int, item: ApScanItem?)
    }
}
