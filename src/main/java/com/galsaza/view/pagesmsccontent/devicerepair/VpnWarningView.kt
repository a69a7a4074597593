/*
 * Shows a warning that an active VPN on the phone may disrupt communication with the device,
 * followed by two numbered remedies. createView inflates the layout, and bindViews fills four
 * localized texts and a Done button. Done reports onCancel to the listener, so leaving the screen
 * is the only outcome this view signals.
 */
package com.galsaza.view.pagesmsccontent.devicerepair

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.settings.ThemeColors
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R
import com.galsaza.utils.TouchUtils
import app.lang.ThemeUtils

class VpnWarningView(private val activity: FragmentActivity) {

    private var deviceItem: DeviceItem? = null
    private var listener: DeviceRepairCallback? = null

    fun createView(): View {
        // The view is inflated without a parent, so the caller must attach the returned view.
        val contentView = LayoutInflater.from(activity.applicationContext).inflate(R.layout.layout_vpn_view, null)
        return contentView
    }

    fun setDeviceItem(item: DeviceItem?) {
        this.deviceItem = item
    }

    fun setListener(callback: DeviceRepairCallback?) {
        this.listener = callback
    }

    fun bindViews(contentView: View?) {
        val tvInfo1 = contentView?.findViewById<TextView>(R.id.tv_info1)
        tvInfo1?.apply {
            text = "${ThemeUtils.getLocalizedText("NewDeviceList_It_appears_that_your_phone_s_VPN_is_currently_active__This_may_disrupt_the_communication_between_you")}"
            setTextColor(ThemeColors.whitePlain)
            // getDimension returns pixels, so COMPLEX_UNIT_PX applies the value unchanged. The
            // headline and the two numbered steps use font_16; the line that introduces the steps
            // uses font_14.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.sResources.getDimension(R.dimen.font_16))
        }

        val tvInfo2 = contentView?.findViewById<TextView>(R.id.tv_info2)
        tvInfo2?.apply {
            text = "${ThemeUtils.getLocalizedText("NewDeviceList_Please_follow_these_steps_")}"
            setTextColor(ThemeColors.whitePlain)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.sResources.getDimension(R.dimen.font_14))
        }

        val tvInfo3 = contentView?.findViewById<TextView>(R.id.tv_info3)
        tvInfo3?.apply {
            text = "${ThemeUtils.getLocalizedText("NewDeviceList_1__Explore_your_VPN_settings_for_an_option_that_permits_access_to_local_network_devices__This_should")}"
            setTextColor(ThemeColors.whitePlain)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.sResources.getDimension(R.dimen.font_16))
        }
        val tvInfo4 = contentView?.findViewById<TextView>(R.id.tv_info4)
        tvInfo4?.apply {
            text = "${ThemeUtils.getLocalizedText("NewDeviceList_2__If_this_feature_isn_t_available_in_your_VPN__you_should_temporarily_disable_the_VPN_to_use_your_W")}"
            setTextColor(ThemeColors.whitePlain)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.sResources.getDimension(R.dimen.font_16))
        }

        val btnCancel = contentView?.findViewById<Button>(R.id.btn_cancel)
        btnCancel?.apply {
            // The button is labelled Done but is handled as a cancel.
            text = ThemeUtils.getLocalizedText("devicelist_Done")
            setTextColor(ThemeColors.whitePlain)
            TouchUtils.setPressFeedback(this) {
                onCancelClicked(it)
            }
        }
    }

    /**
     * With no listener set, pressing Done has no effect.
     */
    private fun onCancelClicked(it: View) {
        listener?.onCancel()
    }
}
