/*
 * Builds the 2.4 GHz guidance screen for one device and wires its controls. The host calls
 * createView to inflate the layout, then setDeviceItem and setListener to hand over state, then
 * bindView to fill texts, colors and click handlers on the inflated view. Only the first text
 * reads the device, and it does so when bindView runs. Both listener calls read the field at tap
 * time, so the listener may be set before or after binding. Tapping the router-only line reports
 * onResult(null), Done reports onCancel, and the help button starts ContainerActivity itself.
 */
package com.galsaza.view.pagesmsccontent.devicerepair

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R
import com.galsaza.utils.SeekBarStyler
import com.galsaza.view.pagesmsccontent.ContainerActivity
import app.lang.ThemeUtils
import app.settings.ThemeColors

/**
 * Guidance for a device connected to a 2.4 GHz network.
 */
class Change24GhzPage(
    private val activity: FragmentActivity
) {
    /**
     * Held only for the two click handlers below; while it is null, taps on the router line and on
     * Done do nothing.
     */
    private var listener: DeviceRepairCallback? = null
    /**
     * Read once in bindView for the device name, so it must be set before binding for the name to
     * appear.
     */
    private var deviceItem: DeviceItem? = null

    /**
     * Inflates with no parent, so the caller attaches the returned view, and the root's layout_
     * attributes take effect only once it has a parent.
     */
    fun createView(): View {
        return LayoutInflater.from(activity.applicationContext)
            .inflate(R.layout.layout_change_24ghz_view, null)
    }

    fun setDeviceItem(item: DeviceItem?) {
        deviceItem = item
    }

    fun setListener(listener: DeviceRepairCallback?) {
        this.listener = listener
    }

    fun bindView(view: View?) {
        // Body text 1
        view?.findViewById<TextView>(R.id.tv_info1)?.let { tvInfo1 ->
            val template = ThemeUtils.getLocalizedText(
                "NewDeviceList_Now_your_device_is_connected_to_2_4_GHz_network__Your_device_can_support_2_4_GHz_and_5_GHz_network__"
            )
            // The device name fills the template's placeholder; a null item or a null name is
            // formatted as the text "null".
            val text = String.format(template, deviceItem?.Name)
            tvInfo1.text = text
            tvInfo1.setTextColor(ThemeColors.whitePlain)
        }

        // Body text 2 - "Your router only support 2.4 GHz network"
        view?.findViewById<TextView>(R.id.tv_info_2)?.let { tvInfo2 ->
            tvInfo2.text = ThemeUtils.getLocalizedText(
                "NewDeviceList_Your_router_only_support_2_4_GHz_network__"
            )
            tvInfo2.setTextColor(ThemeColors.accentTertiary)
            
            // Press alpha feedback
            SeekBarStyler.setPressAlpha(tvInfo2)
            
            tvInfo2.setOnClickListener {
                // Passes null as data, so the listener learns only that this action was chosen and
                // receives no value with it.
                listener?.onResult(null)
            }
        }

        // Need more help button
        view?.findViewById<Button>(R.id.btn_next)?.let { btnNext ->
            btnNext.text = ThemeUtils.getLocalizedText("NewDeviceList_Need_more_help_")
            btnNext.background = ThemeUtils.getLayeredDrawable(
                "btn_background",
                ThemeColors.accentSecondary,
                "btn_background",
                ThemeColors.greenMuted
            )
            btnNext.setTextColor(ThemeColors.whiteDivider)
            SeekBarStyler.setPressFeedback(btnNext) {
                // Open the help page
                val intent = Intent(activity, ContainerActivity::class.java)
                // The extras carry a fragment tag, a help page address and a localized header
                // title for ContainerActivity; ChangeWifiPage and RouterSearchFailedPage send the
                // same three.
                intent.putExtra("FRAGMENT_TAG", "app pre FAQ")
                intent.putExtra(
                    "faq_url",
                    "https://helpdesk.example/support/solutions/articles/72000531116?from_type=app"
                )
                intent.putExtra("header_title", ThemeUtils.getLocalizedText("adddevice_Help"))
                activity.startActivity(intent)
            }
        }

        // Done button - uses accentTertiary color
        view?.findViewById<Button>(R.id.btn_done)?.let { btnDone ->
            btnDone.text = ThemeUtils.getLocalizedText("setting_Done")
            btnDone.setTextColor(ThemeColors.accentTertiary)
            SeekBarStyler.setPressFeedback(btnDone) {
                // Done ends the flow through onCancel rather than onResult, which sets it apart
                // from the router line above.
                listener?.onCancel()
            }
        }
    }
}
