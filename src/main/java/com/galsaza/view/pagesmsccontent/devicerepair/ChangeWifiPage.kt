/*
 * Builds the screen that tells the user the phone and the device are on different Wi-Fi networks.
 * The host inflates it with createView, supplies the device and the listener, and then calls
 * bindView. bindView takes the router SSID from the device's cloud state, turns it from hex into
 * text with StringUtils2, and picks either a generic hint or a message that names that network.
 * The help button opens ContainerActivity and Done reports onCancel; nothing on this page calls
 * onResult.
 */
package com.galsaza.view.pagesmsccontent.devicerepair

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zentalia.ixbenix.common.utils.StringUtils2
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R
import com.galsaza.utils.SeekBarStyler
import com.galsaza.view.pagesmsccontent.ContainerActivity
import app.lang.ThemeUtils
import app.settings.ThemeColors

/**
 * Asks the user to put the phone on the same Wi-Fi network as the device.
 */
class ChangeWifiPage(
    private val activity: FragmentActivity
) {
    /**
     * Used only by the Done button; when no listener is set, Done does nothing.
     */
    private var listener: DeviceRepairCallback? = null
    /**
     * Must be set before bindView, which reads the router SSID from it once.
     */
    private var deviceItem: DeviceItem? = null

    fun createView(): View {
        return LayoutInflater.from(activity.applicationContext)
            .inflate(R.layout.layout_change_wifi_view, null)
    }

    fun setDeviceItem(item: DeviceItem?) {
        deviceItem = item
    }

    fun setListener(listener: DeviceRepairCallback?) {
        this.listener = listener
    }

    fun bindView(view: View?) {
        view?.findViewById<TextView>(R.id.tv_info1)?.let { tvInfo1 ->
            val routerSSID = deviceItem?.cloudDeviceStates?.getResult()?.getData()?.getRouterssid()
            // routerSSID is null when the item is missing or any step of the cloud state chain is
            // missing; StringUtils2.hexToString turns the stored hex into readable text.
            val decodedSSID = StringUtils2.hexToString(routerSSID)
            // Without a known router SSID a generic hint is shown
            val text = if (TextUtils.isEmpty(decodedSSID)) {
                // TextUtils.isEmpty treats both null and "" as empty, so either case falls back to
                // this generic hint.
                ThemeUtils.getLocalizedText(
                    "NewDeviceList_Please_make_sure_your_mobile_device_and_WiiM_device_are_on_the_same_Wi_Fi_network_for_them_to_work_t"
                )
            } else {
                val template = ThemeUtils.getLocalizedText(
                    "NewDeviceList_Now_your_device_is_connected_to____that_it_isn_t_same_as_the_Wi_Fi_network_of_your_smartphone__Please_change_the_Wi_Fi_network_of_your_smartphone_to____"
                )
                // Both placeholders get the same network name. For example, a decoded SSID of
                // "Home" appears once as the device's network and again as the network to switch
                // the phone to.
                String.format(template, decodedSSID, decodedSSID)
            }
            tvInfo1.text = text
            tvInfo1.setTextColor(ThemeColors.whitePlain)
        }

        view?.findViewById<Button>(R.id.btn_next)?.let { btnNext ->
            btnNext.text = ThemeUtils.getLocalizedText("NewDeviceList_Need_more_help_")
            btnNext.background = ThemeUtils.getLayeredDrawable(
                "btn_background",
                ThemeColors.accentSecondary,
                "btn_background",
                ThemeColors.greenMuted
            )
            btnNext.setTextColor(ThemeColors.whiteDivider)
            // The press-feedback helper wraps the tap action. The intent below carries the same
            // fragment tag, help page address and header as the other repair pages.
            SeekBarStyler.setPressFeedback(btnNext) {
                val intent = Intent(activity, ContainerActivity::class.java)
                intent.putExtra("FRAGMENT_TAG", "app pre FAQ")
                intent.putExtra(
                    "faq_url",
                    "https://helpdesk.example/support/solutions/articles/72000531116?from_type=app"
                )
                intent.putExtra("header_title", ThemeUtils.getLocalizedText("adddevice_Help"))
                activity.startActivity(intent)
            }
        }

        view?.findViewById<Button>(R.id.btn_done)?.let { btnDone ->
            btnDone.text = ThemeUtils.getLocalizedText("setting_Done")
            btnDone.setTextColor(ThemeColors.accentTertiary)
            SeekBarStyler.setPressFeedback(btnDone) {
                // Done reports only onCancel; this page has no forward path through onResult.
                listener?.onCancel()
            }
        }
    }
}
