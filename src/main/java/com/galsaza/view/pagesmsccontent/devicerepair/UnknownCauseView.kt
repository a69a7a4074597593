/*
 * Shows the fallback repair step, which asks the user to restart the device, confirm with a toggle
 * and then continue. The Next button's enabled state mirrors that confirmation: both the toggle
 * and its text row change it, and pressing Next calls the callback's onResult with null.
 * setDeviceItem has to come before bindViews, because the name is formatted into the first text
 * during binding.
 */
package com.galsaza.view.pagesmsccontent.devicerepair

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.ToggleButton
import androidx.fragment.app.FragmentActivity
import app.settings.ThemeColors
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R
import app.lang.ThemeUtils

class UnknownCauseView(private val activity: FragmentActivity) {

    private var deviceItem: DeviceItem? = null
    private var listener: DeviceRepairCallback? = null

    fun createView(): View {
        val contentView = LayoutInflater.from(activity.applicationContext).inflate(R.layout.layout_unable_determine_cause_view, null)
        return contentView
    }

    fun setDeviceItem(item: DeviceItem?) {
        this.deviceItem = item
    }

    fun setListener(callback: DeviceRepairCallback?) {
        this.listener = callback
    }

    fun bindViews(contentView: View?) {
        // Next is looked up first because the toggle and row listeners below capture it.
        val btnNext = contentView?.findViewById<Button>(R.id.btn_next)
        val tvConfirmInfo1 = contentView?.findViewById<TextView>(R.id.tv_info1)
        if(tvConfirmInfo1 != null) {
            val originalStr = ThemeUtils.getLocalizedText("NewDeviceList_Please_restart_your_device_and_wait_for_it_to_be_on_")
            val str = String.format(
                originalStr, this.deviceItem?.Name
            )
            tvConfirmInfo1.text = str
            tvConfirmInfo1.setTextColor(ThemeColors.whitePlain)
        }

        val tbChecked = contentView?.findViewById<ToggleButton>(R.id.tb_checked)
        tbChecked?.apply {
            val colorStateList = ThemeUtils.createCheckedColorList(ThemeColors.accentSecondary, ThemeColors.primaryColor)
            val drawable = ThemeUtils.getDrawable4(
                WAApplication.sInstance,
                0, "select_icon_operate_device_checked"
            )
            val mutatedDrawable = ThemeUtils.mutateDrawable(drawable)
            val tintDrawable = ThemeUtils.tintDrawable(mutatedDrawable, colorStateList)
            // Inside apply on the drawable, background resolves to the ToggleButton's property, so
            // the toggle's background is replaced only when tinting returns a drawable.
            tintDrawable?.apply {
                background = tintDrawable
            }
            setOnCheckedChangeListener { buttonView, isChecked ->
                onToggleChanged(btnNext, buttonView, isChecked)
            }
        }

        val tvConfirmInfo2 = contentView?.findViewById<TextView>(R.id.tv_info2)
        tvConfirmInfo2?.apply {
            text = ThemeUtils.getLocalizedText("NewDeviceList_Confirm_above_operations")
            setTextColor(ThemeColors.whitePlain)
            setOnClickListener {
                onToggleRowClicked(btnNext, tbChecked, it)
            }
        }

        if(btnNext != null) {
            // The initial state follows the toggle; if the toggle is missing from the layout, Next
            // starts disabled.
            btnNext.isEnabled = tbChecked?.isChecked ?: false
            val btnBg = ThemeUtils.getLayeredDrawable(
                "btn_background", ThemeColors.accentSecondary,
                "btn_background", ThemeColors.greenMuted
            )
            btnNext.text = ThemeUtils.getLocalizedText("adddevice_Next")
            btnNext.background = btnBg
            btnNext.setTextColor(ThemeColors.whiteDivider)

            btnNext.setOnClickListener {
                onNextClicked(it)
            }
        }

    }

    // Only user presses update the button; programmatic changes are ignored.
    private fun onToggleChanged(btnNext: Button?, buttonView: CompoundButton, isChecked: Boolean) {
        if(buttonView.isPressed) {
            btnNext?.isEnabled = isChecked
        }
    }

    private fun onToggleRowClicked(btnNext: Button?, tbChecked: ToggleButton?, it: View) {
        // The new state is taken from Next's enabled flag rather than from the toggle: for
        // example, a disabled Next sets both to true. Setting isChecked fires onToggleChanged, but
        // the toggle is not pressed, so that call changes nothing and the button is not flipped
        // twice.
        val oldChecked = btnNext?.isEnabled ?: false
        btnNext?.isEnabled = !oldChecked
        tbChecked?.isChecked = !oldChecked
    }

    private fun onNextClicked(it: View) {
        // No result data is passed; the callback only learns that Next was pressed.
        listener?.onResult(null)
    }
}
