/*
 * Shows the "can't find your device" screen after a failed search. It has two messages with the
 * device name, a help button that opens an FAQ page, and a Done button that reports a cancel to
 * the callback set by setCallback. setDevice must come before bindView, because the name is
 * formatted into the texts at bind time. The callback, by contrast, is read only when Done is
 * tapped.
 */
package com.galsaza.view.pagesmsccontent.devicerepair

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R
import com.galsaza.utils.TouchUtils
import com.galsaza.view.pagesmsccontent.ContainerActivity

class NotFoundPage(private val activity: FragmentActivity) {
    private var device: DeviceItem? = null
    private var callback: DeviceRepairCallback? = null
    fun createView(): View? {
        return LayoutInflater.from(activity.applicationContext).inflate(R.layout.layout_unchecked_device_needhelp_view,null)
    }

    public fun setDevice(d:DeviceItem?){
        device = d
    }

    public fun setCallback(cb:DeviceRepairCallback?){
        callback = cb
    }

    fun bindView(contentView: View?) {
        var tv_info1 = contentView?.findViewById<TextView>(R.id.tv_info1)
        tv_info1?.let {
            // device?.Name is passed as the format argument. With no device it is written as
            // "null", and a localized text without a placeholder simply ignores it.
            it.text = String.format(ThemeUtils.getLocalizedText("NewDeviceList_Can_t_find_your_device__Try_again_later_"),device?.Name)
            it.setTextColor(ThemeColors.whitePlain)
        }

        var tv_info2 = contentView?.findViewById<TextView>(R.id.tv_info2)
        tv_info2?.let {
            it.text = String.format(ThemeUtils.getLocalizedText("NewDeviceList_Also_you_can_tap___Need_more_help___to_view_more_solutions_to_find_your_device"),device?.Name)
            it.setTextColor(ThemeColors.whitePlain)
        }

        var btn_help = contentView?.findViewById<Button>(R.id.btn_help)
        btn_help?.let {
            var bg = ThemeUtils.getLayeredDrawable("btn_background",ThemeColors.accentSecondary,"btn_background",ThemeColors.greenMuted)
            it.background = bg
            it.text = ThemeUtils.getLocalizedText("NewDeviceList_Need_more_help_")
            it.setTextColor(ThemeColors.whiteDivider)
            // Opens the help FAQ page in a container activity
            it.setOnClickListener {
                // The intent is started from the page's activity rather than the application
                // context used for inflating. Its extras give the fragment tag to show, the FAQ
                // address and the localized header title.
                val intent = Intent(activity, ContainerActivity::class.java)
                intent.putExtra("FRAGMENT_TAG", "app pre FAQ")
                intent.putExtra("faq_url", "https://helpdesk.example/support/solutions/articles/72000531116?from_type=app")
                intent.putExtra("header_title", ThemeUtils.getLocalizedText("adddevice_Help"))
                activity.startActivity(intent)
            }
        }

        var btn_done = contentView?.findViewById<Button>(R.id.btn_done)
        btn_done?.let {
            it.text = ThemeUtils.getLocalizedText("devicelist_Done")
            it.setTextColor(ThemeColors.accentSecondary)
            TouchUtils.setPressAlpha(it)
            // The callback is looked up at tap time, so one set after bindView is still used. With
            // none set, the tap does nothing.
            it.setOnClickListener {
                callback?.onCancel()
            }
        }
    }
}
