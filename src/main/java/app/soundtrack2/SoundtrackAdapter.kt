/*
 * Lists soundtrack devices in a RecyclerView, one row per device, showing its name and whether it
 * is paired. The device list is supplied by setDevices and read by both getItemCount and
 * onBindViewHolder. Each row's status button is styled and labelled by pairing state, and tapping
 * it replaces the hosting index fragment with a web page bound to that device. With no list set,
 * the adapter reports zero rows.
 */
package app.soundtrack2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentalia.baseui.FragmentUtils
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.soundtrack.bean.SoundtrackDeviceItem
import com.galsaza.view.pagesmsccontent.soundtrack.page.FragSoundtrackIndex
import com.galsaza.view.pagesmsccontent.soundtrack.page.FragSoundtrackWeb
import player.host.MediaInfoHolder

class SoundtrackAdapter(private val fragment: FragSoundtrackIndex) :
    RecyclerView.Adapter<SoundtrackAdapter.SoundtrackViewHolder>() {

    /**
     * Null until setDevices is called; a null list means zero items.
     */
    private var devices: List<SoundtrackDeviceItem>? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): SoundtrackViewHolder {
        val context = MediaInfoHolder.appContext
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_soundtrack, parent, false)
        return SoundtrackViewHolder(view)
    }

    override fun onBindViewHolder(holder: SoundtrackViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Without a list the holder is left untouched and nothing is bound.
        val device = devices?.get(position) ?: return

        holder.getNameView()?.text = device.deviceName

        // A paired device gets a red "Change" button, an unpaired one a black "Pair" button.
        if (device.isPaired) {
            holder.getDescView()?.text = "Paired"
            holder.getStatusView()?.setBackgroundResource(R.drawable.shape_soundtrack_btn_red)
            holder.getStatusView()?.text = "Change"
        } else {
            holder.getDescView()?.text = "Not paired"
            holder.getStatusView()?.setBackgroundResource(R.drawable.shape_soundtrack_btn_black)
            holder.getStatusView()?.text = "Pair"
        }

        // The listener is set again on every bind, so a recycled row always opens the device
        // currently bound to it.
        holder.getStatusView()?.setOnClickListener {
            openSoundtrackWeb(device, it)
        }
    }

    private fun openSoundtrackWeb(device: SoundtrackDeviceItem, view: View) {
        val webFragment = FragSoundtrackWeb().apply {
            bindData(fragment, device)
        }
        // The index fragment is swapped for the web fragment after it has been bound to the same
        // host and device.
        FragmentUtils.replaceFragment(fragment, webFragment, true)
    }

    override fun getItemCount(): Int = devices?.size ?: 0

    /**
     * Replaces the whole list.
     */
    fun setDevices(list: List<SoundtrackDeviceItem>?) {
        devices = list
    }

    class SoundtrackViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        /**
         * item and itemView are the same view, so all three lookups search the inflated row; each
         * field is null if its id is absent.
         */
        private val nameView: TextView? = item.findViewById(R.id.soundtrack_device_name)
        private val descView: TextView? = itemView.findViewById(R.id.soundtrack_device_des)
        private val statusView: TextView? = itemView.findViewById(R.id.soundtrack_pair_status)

        fun getNameView(): TextView? = nameView
        fun getDescView(): TextView? = descView
        fun getStatusView(): TextView? = statusView
    }
}
