/*
 * Lays out resolution choices as radio buttons in a RecyclerView, placing them in repeating groups
 * of three: left, centre and right. setData copies the given list into the adapter's own list, and
 * setSelectedValue marks which entry is checked. Each bind sizes and places its button through
 * fresh RelativeLayout params. It sets the checked state before attaching a change listener. That
 * listener reports only user presses to the OnResolutionSelectedListener.
 */
package ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.settings.ThemeColors
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.ResolutionInfo
import logging.Logger
import player.host.MediaInfoHolder

class ResolutionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: MutableList<ResolutionInfo> = mutableListOf()

    /**
     * selected value
     */
    private var selectedValue = -1

    fun setSelectedValue(selectedValue: Int) {
        this.selectedValue = selectedValue
    }

    /**
     * The list is cleared and refilled rather than replaced, so later changes to the caller's list
     * do not reach the adapter. No notify call is made here.
     */
    fun setData(data: MutableList<ResolutionInfo>) {
        Logger.e("Device-Setting", "TestResolution setData:" + data.size)
        this.items.clear()
        this.items.addAll(data)
    }

    private var listener: OnResolutionSelectedListener? = null

    fun setOnResolutionSelectedListener(listener: OnResolutionSelectedListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ResolutionViewHolder) {
            val info = items[position]
            val width = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_80)
            val height = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_34)
            val top = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_12)
            val bottom = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_18)
            val lp = RelativeLayout.LayoutParams(width, height)
            // The position modulo 3 picks the column. For example, position 4 gives 1, so that
            // button is centred, while position 5 gives 2 and aligns right.
            when (position % 3) {
                0 -> {
                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    lp.addRule(RelativeLayout.CENTER_VERTICAL)
                }

                1 -> {
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT)
                }

                2 -> {
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    lp.addRule(RelativeLayout.CENTER_VERTICAL)
                }
            }
            // The margins apply to every button, whatever its column.
            lp.topMargin = top
            lp.bottomMargin = bottom

            holder.getRadioButton()?.apply {
                // An item is checked when its value equals selectedValue. With the default of -1,
                // no item is checked unless one has that value.
                this.isChecked = selectedValue == info.value
                this.setTextColor(ThemeColors.whitePlain)
                this.text = info.title
                this.layoutParams = lp
            }

            // Setting isChecked above can fire the listener left over from an earlier bind of this
            // recycled holder. The new listener is attached only afterwards.
            holder.getRadioButton()?.setOnCheckedChangeListener { buttonView, isChecked ->
                Logger.e("Device-Setting", "TestResolution 变化了${buttonView.isPressed}")
                if (buttonView.isPressed) {
                    Logger.e("Device-Setting", "TestResolution 点击了:${info} listener${listener}")
                    listener?.onResolutionSelected(info)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The null root means the layout's own params are not applied, so onBindViewHolder sets
        // layoutParams on the button instead.
        val viewHolder = ResolutionViewHolder(
            LayoutInflater.from(MediaInfoHolder.appContext).inflate(R.layout.item_sample_bit, null)
        )
        return viewHolder
    }

    class ResolutionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val viewBtn: RadioButton? = itemView.findViewById<RadioButton?>(R.id.vbtn)

        fun getRadioButton(): RadioButton? {
            return viewBtn
        }
    }

    /**
     * Click events
     */
    interface OnResolutionSelectedListener {
        fun onResolutionSelected(info: ResolutionInfo)
    }
}
