/*
 * Shows a fixed help screen for one router case. It fills three text views with localized
 * messages, makes one of them open a help article in ContainerActivity, and styles a done button
 * that reports back through callback. The owner calls createView first, passes the result to
 * bindView, and sets callback before the button can be tapped.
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

class BtSmartHubView(private val activity: FragmentActivity) {

    var callback: DeviceRepairCallback? = null
    var deviceItem: DeviceItem? = null

    /**
     * Inflates without a parent, so the root's layout params take effect only once the caller adds
     * the view to a container.
     */
    fun createView(): View {
        return LayoutInflater.from(activity.applicationContext)
            .inflate(R.layout.layout_bt_smart_hub_view, null)
    }

    /**
     * Each lookup is null-safe, so a null view, or a layout without one of these ids, just skips
     * that part.
     */
    fun bindView(v: View?) {
        (v?.findViewById<View>(R.id.tv_info1) as TextView?)?.let {
            it.text =
                ThemeUtils.getLocalizedText("NewDeviceList_Let_s_try_the_follows_to_find_your_device_")
            it.setTextColor(ThemeColors.whitePlain)
        }

        (v?.findViewById<View>(R.id.tv_info3) as TextView?)?.let {
            it.text = ThemeUtils.getLocalizedText("NewDeviceList_We_find_your_router_is_BT_Smart_Hub__please_try_to_split_your_router_s_dual_band_to_separate_2_4G_an")
            it.setTextColor(ThemeColors.whitePlain)
        }

        (v?.findViewById<View>(R.id.tv_info_2) as TextView?)?.let {
            it.text = ThemeUtils.getLocalizedText("NewDeviceList_Fix_Discovery_and_Connection_Issues_on_BT_Smart_Hub__")
            it.setTextColor(ThemeColors.accentTertiary)
            SeekBarStyler.setPressAlpha(it)
            it.setOnClickListener {
                // The extras give ContainerActivity a fragment tag, an article address and a
                // localized header title; the activity is started without asking for a result.
                val intent = Intent(activity, ContainerActivity::class.java)
                intent.putExtra("FRAGMENT_TAG", "app pre FAQ")
                intent.putExtra("faq_url", "https://helpdesk.example/support/solutions/articles/bt-smart-hub-discovery-and-connection-issues")
                intent.putExtra("header_title", ThemeUtils.getLocalizedText("adddevice_Help"))
                activity?.startActivity(intent)
            }
        }

        (v?.findViewById<View>(R.id.btn_next) as Button?)?.let {
            val bg =
                ThemeUtils.getLayeredDrawable("btn_background", ThemeColors.accentSecondary, "btn_background", ThemeColors.greenMuted)
            it.text = ThemeUtils.getLocalizedText("setting_Done")
            it.background = bg
            it.setTextColor(ThemeColors.whiteDivider)
            it.setOnClickListener {
                // The done button reports no data, and a tap does nothing while callback is null.
                callback?.onResult(null)
            }
        }

    }

}
