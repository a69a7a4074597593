/*
 * Shows the "we found your device" screen, with the device name in the message and a Done button
 * that sends onResult(null) to the callback from setCallback. The callback is read at tap time, so
 * it can be set before or after bindView.
 */
package com.galsaza.view.pagesmsccontent.devicerepair

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R

class SuccessPage(private val activity: FragmentActivity) {
    private var device: DeviceItem? = null
    private var callback: DeviceRepairCallback? = null
    fun createView(): View? {
        return LayoutInflater.from(activity.applicationContext).inflate(R.layout.layout_checked_device_success_view,null)
    }

    public fun setDevice(d:DeviceItem?){
        device = d
    }

    public fun setCallback(cb:DeviceRepairCallback?){
        callback = cb
    }

    fun bindView(contentView: View?) {
        // A null view ends binding at once, so no click handler is set and this page never reaches
        // the callback.
        contentView ?: return
        var tv_info1 = contentView.findViewById<TextView>(R.id.tv_info1)
        tv_info1?.let {
            // With no device, the name argument is null and String.format writes it as "null".
            it.text = String.format(ThemeUtils.getLocalizedText("NewDeviceList_Congratulation__We_found_your_device_successfully_and_you_can_enjoy_it_now_"),device?.Name)
            it.setTextColor(ThemeColors.whitePlain)
        }
        val btn_next = contentView.findViewById<Button>(R.id.btn_next)
        btn_next?.let {
            val bg = ThemeUtils.getLayeredDrawable("btn_background",ThemeColors.accentSecondary,"btn_background",ThemeColors.greenMuted)
            it.text =  ThemeUtils.getLocalizedText("devicelist_Done")
            it.background = bg
            it.setTextColor(ThemeColors.whiteDivider)
            it.setOnClickListener {
                callback?.onResult(null)
            }
        }
    }
}
