/*
 * Asks the user to restart the router and to confirm it before going on. The Next button stays
 * disabled until the confirmation toggle is checked, either by tapping the toggle itself or by
 * tapping the confirmation text. Tapping Next sends onResult(null) to the callback from
 * setCallback. bindView wires these views to each other, so it must run on a view returned by
 * createView.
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

class RestartRouterPage(private val  activity: FragmentActivity ) {

    private var device: DeviceItem? = null
    private var callback: DeviceRepairCallback? = null
    fun createView(): View? {
        return LayoutInflater.from(activity!!.applicationContext).inflate(R.layout.layout_restart_router_view,null)
    }

    public fun setDevice(d:DeviceItem?){
        device = d
    }

    public fun setCallback(cb:DeviceRepairCallback?){
        callback = cb
    }

    fun bindView(contentView: View?) {
        // Looked up first because the toggle and text handlers below both change its enabled
        // state.
        var btn_next = contentView?.findViewById<Button>(R.id.btn_next)
        var tv_info1 = contentView?.findViewById<TextView>(R.id.tv_info1)
        tv_info1?.let {
            it.text = ThemeUtils.getLocalizedText("NewDeviceList_Restart_Your_Router_to_Resolve_Network_Issues")
            it.setTextColor(ThemeColors.whitePlain)
        }
        var tv_info2 = contentView?.findViewById<TextView>(R.id.tv_info2)
        tv_info2?.let {
            it.text = ThemeUtils.getLocalizedText("NewDeviceList_Restart_your_router_to_fix_network_connection_issues_and_restore_a_stable_network_connection__ensuri")
            it.setTextColor(ThemeColors.whitePlain)
        }
        var tb_checked = contentView?.findViewById<ToggleButton>(R.id.tb_checked)
        tb_checked?.let {toggleButton ->
            var checkedIcon = ThemeUtils.getDrawable4(WAApplication.sInstance,0, "select_icon_operate_device_checked")
            // The icon is mutated and then tinted with a checked-state color list built from
            // accentSecondary and primaryColor. It becomes the toggle's background only if it
            // loaded.
            checkedIcon = ThemeUtils.mutateDrawable(checkedIcon)
            checkedIcon = ThemeUtils.tintDrawable(checkedIcon,ThemeUtils.createCheckedColorList(ThemeColors.accentSecondary,ThemeColors.primaryColor))
            checkedIcon?.let {
                toggleButton.background = it
            }

            // Only user taps on the toggle change the "Next" button state
            toggleButton.setOnCheckedChangeListener { button2, checked ->
                if(button2.isPressed){
                    btn_next?.isEnabled = checked
                }
            }
        }

        var tv_info3 = contentView?.findViewById<TextView>(R.id.tv_info3)
        tv_info3?.let {
            it.text = ThemeUtils.getLocalizedText("NewDeviceList_Confirm_above_operations")
            it.setTextColor(ThemeColors.whitePlain)
            it.setOnClickListener {
                // Next's enabled state serves as the confirmation state, and it counts as false
                // when the layout has no Next button. Example: Next disabled, tap gives Next
                // enabled and toggle checked; tap again and both are cleared.
                var checked = btn_next?.let {
                    btn_next.isEnabled
                }?: run {
                    false
                }

                checked = !checked
                btn_next?.isEnabled = checked
                tb_checked?.isChecked = checked
            }
        }

        btn_next?.let {
            // Starts in step with the toggle, or disabled when the layout has no toggle.
            it.isEnabled = tb_checked?.let {
                tb_checked.isChecked
            }?: run {
                false
            }
            it.text = ThemeUtils.getLocalizedText("adddevice_Next")
            it.background = ThemeUtils.getLayeredDrawable("btn_background",ThemeColors.accentSecondary,"btn_background",ThemeColors.greenMuted)
            it.setTextColor(ThemeColors.whiteDivider)
            it.setOnClickListener {
                callback?.onResult(null)
            }
        }
    }
}
