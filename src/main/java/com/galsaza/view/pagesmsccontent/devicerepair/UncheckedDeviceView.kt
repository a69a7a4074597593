/*
 * Inflates and fills the screen that asks the user to reboot the router, with a confirm checkbox
 * that gates the Next button. createView must run first, and bindView then wires the checkbox, the
 * confirm text and Next. Next reports callback.onResult(null). Only a user touch on the checkbox
 * or a tap on the confirm text changes whether Next is enabled.
 */
package com.galsaza.view.pagesmsccontent.devicerepair

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.ToggleButton

import androidx.fragment.app.FragmentActivity

import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R

class UncheckedDeviceView(private val activity: FragmentActivity){
    var deviceItem: DeviceItem? = null
    var callback: DeviceRepairCallback? = null

    fun createView() : View {
        return LayoutInflater.from(activity.applicationContext).
        inflate(R.layout.layout_unchecked_device_view, null)
    }

    fun bindView(contentView: View?) {
        // Looked up first so that the listeners below can enable or disable it.
        val tbNext = contentView?.findViewById<Button>(R.id.btn_next)

        contentView?.findViewById<TextView>(R.id.tv_info1)?.apply {
            text = String.format(ThemeUtils.getLocalizedText("NewDeviceList_Please_reboot_your_router_and_wait_for_your_device_to_be_connected_with_it__i_e___you_ll_hear_the_ch"),
                deviceItem?.Name)
            setTextColor(ThemeColors.whitePlain)
        }

        contentView?.findViewById<TextView>(R.id.tv_info2)?.apply {
            // Hidden, even though it is filled with the same text as tv_info1.
            visibility = View.GONE
            text = String.format(ThemeUtils.getLocalizedText("NewDeviceList_Please_reboot_your_router_and_wait_for_your_device_to_be_connected_with_it__i_e___you_ll_hear_the_ch"),
                deviceItem?.Name)
            setTextColor(ThemeColors.whitePlain)
        }

        val tbCheckBox = contentView?.findViewById<ToggleButton>(R.id.tb_checked)?.apply {
            val iconDrawable = ThemeUtils.getDrawable4(
                WAApplication.sInstance,0,
            "select_icon_operate_device_checked"
            )
            val tintedDrawable = ThemeUtils.tintDrawable(ThemeUtils.wrapDrawable(iconDrawable),ThemeUtils.createCheckedColorList(
                ThemeColors.accentSecondary, ThemeColors.primaryColor
            ))
            // The tinted icon replaces the background only when one was produced.
            tintedDrawable?.let {
                background = tintedDrawable
            }
            // Only touch-driven changes count. The programmatic toggle from tv_info3 leaves
            // isPressed false, so this listener ignores it and Next is not flipped twice.
            setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    tbNext?.isEnabled = isChecked
                }
            }
        }

        contentView?.findViewById<TextView>(R.id.tv_info3)?.apply {
            text = ThemeUtils.getLocalizedText("NewDeviceList_Confirm_above_operations")
            setTextColor(ThemeColors.whitePlain)
            setOnClickListener {
                // Toggles from Next's state rather than the checkbox's. With Next disabled, a tap
                // enables it and checks the box, and a second tap undoes both.
                val enabled = tbNext?.isEnabled ?: false
                tbNext?.isEnabled = !enabled
                tbCheckBox?.isChecked = !enabled
            }
        }

        tbNext?.apply {
            // Starts in step with the checkbox's initial state, and disabled if the checkbox is
            // absent.
            isEnabled = tbCheckBox?.isChecked ?: false
            text = ThemeUtils.getLocalizedText("adddevice_Next")
            background = ThemeUtils.getLayeredDrawable(
                "btn_background", ThemeColors.accentSecondary,
                "btn_background", ThemeColors.greenMuted
            )
            setTextColor(ThemeColors.whiteDivider)
            // A disabled button delivers no clicks, so the result is sent only after confirmation.
            setOnClickListener {
                callback?.onResult(null)
            }
        }
    }

}
