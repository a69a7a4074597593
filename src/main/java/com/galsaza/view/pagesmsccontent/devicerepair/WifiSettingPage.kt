/*
 * Builds the Wi-Fi settings step, where the user turns the phone's Wi-Fi off and on, confirms with
 * a checkbox, and then moves on. After createView, setDeviceItem and setListener, bindView fills
 * the texts, the illustration and the tinted checkbox, and wires the buttons. The Next button's
 * enabled state follows the checkbox through two paths: a user tap on the toggle itself, and a tap
 * on the confirmation text, which flips both. Tapping the settings hint opens the system Wi-Fi
 * screen, and Next reports onResult(null).
 */
package com.galsaza.view.pagesmsccontent.devicerepair

import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.fragment.app.FragmentActivity
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R
import com.galsaza.utils.SeekBarStyler
import app.lang.ThemeUtils
import app.settings.ThemeColors

/**
 * Wi-Fi settings guidance: asks the user to toggle the phone's Wi-Fi and confirm before going on.
 */
class WifiSettingPage(
    private val activity: FragmentActivity
) {
    /**
     * Called only from the Next button; nothing on this page calls onCancel.
     */
    private var listener: DeviceRepairCallback? = null
    /**
     * Read in bindView for the name passed to the two formatted texts.
     */
    private var deviceItem: DeviceItem? = null

    fun createView(): View {
        return LayoutInflater.from(activity.applicationContext)
            .inflate(R.layout.layout_wifi_setting_view, null)
    }

    fun setDeviceItem(item: DeviceItem?) {
        deviceItem = item
    }

    fun setListener(listener: DeviceRepairCallback?) {
        this.listener = listener
    }

    fun bindView(view: View?) {
        // Looked up first because the checkbox listener and the confirmation text handler both
        // capture it.
        val btnNext = view?.findViewById<Button>(R.id.btn_next)

        // Text info 1
        view?.findViewById<TextView>(R.id.tv_info1)?.let { tvInfo1 ->
            val template = ThemeUtils.getLocalizedText(
                "NewDeviceList_Please_toggle_your_phone_s_Wi_Fi_off_and_then_on__Wait_for_it_to_reconnect_to_the_network_"
            )
            // If the template has no placeholder the name is ignored; if it has one and the name
            // is null, "null" is shown.
            val text = String.format(template, deviceItem?.Name)
            tvInfo1.text = text
            tvInfo1.setTextColor(ThemeColors.whitePlain)
        }

        // System Wi-Fi settings hint
        view?.findViewById<TextView>(R.id.tv_info2)?.let { tvInfo2 ->
            val template = ThemeUtils.getLocalizedText("NewDeviceList_Go_to_Wi_Fi_settings_")
            val text = String.format(template, deviceItem?.Name)
            tvInfo2.text = text
            tvInfo2.setTextColor(ThemeColors.accentTertiary)
            SeekBarStyler.setPressFeedback(tvInfo2) {
                // Open system Wi-Fi settings
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                activity.startActivity(intent)
            }
        }

        // Illustration
        view?.findViewById<ImageView>(R.id.iv_logo)?.let { iv ->
            iv.setImageDrawable(ThemeUtils.getDrawableByName("icon_repair_device_wifi_setting"))
        }

        // Confirmation checkbox
        val tbChecked = view?.findViewById<ToggleButton>(R.id.tb_checked)
        tbChecked?.let { toggle ->
            // Checkbox background tinted with the theme colors
            val unselected = ThemeUtils.loadDrawable(
                WAApplication.sInstance, 0, "select_icon_operate_device_checked"
            )
            // Mutating before tinting keeps the tint from changing other users of the same loaded
            // drawable.
            val checked = ThemeUtils.mutateDrawable(unselected)
            val selector = ThemeUtils.tintDrawable(
                checked,
                ThemeUtils.createCheckedColorList(ThemeColors.accentSecondary, ThemeColors.primaryColor)
            )
            // If tinting returns null, the toggle keeps the background from its layout.
            if (selector != null) {
                toggle.setBackground(selector)
            }

            // Only changes made by the user's touch enable or disable the Next button
            toggle.setOnCheckedChangeListener { _, isChecked ->
                if (toggle.isPressed) {
                    // The confirmation text handler sets isChecked in code while the toggle is not
                    // pressed, so this branch skips that change; that handler updates Next itself.
                    btnNext?.isEnabled = isChecked
                }
            }
        }

        // Checkbox text; tapping it toggles the checkbox and the Next button together
        view?.findViewById<TextView>(R.id.tv_info3)?.let { tvInfo3 ->
            tvInfo3.text = ThemeUtils.getLocalizedText("NewDeviceList_Confirm_above_operations")
            tvInfo3.setTextColor(ThemeColors.whitePlain)
            tvInfo3.setOnClickListener {
                // Next's state drives this handler. For example, if Next is disabled, nextEnabled
                // is false, so Next becomes enabled and the checkbox becomes checked; a second tap
                // reverts both.
                val nextEnabled = btnNext?.isEnabled ?: false
                btnNext?.isEnabled = !nextEnabled
                tbChecked?.isChecked = !nextEnabled
            }
        }

        // Next button
        btnNext?.let { btn ->
            btn.isEnabled = tbChecked?.isChecked ?: false
            btn.text = ThemeUtils.getLocalizedText("adddevice_Next")
            btn.background = ThemeUtils.getLayeredDrawable(
                "btn_background",
                ThemeColors.accentSecondary,
                "btn_background",
                ThemeColors.greenMuted
            )
            btn.setTextColor(ThemeColors.whiteDivider)
            btn.setOnClickListener {
                // onResult carries no data; the listener decides the next step.
                listener?.onResult(null)
            }
        }
    }
}
