package com.galsaza.view.pagesdevcenter.audioinput.powercontrol

import android.view.View
import android.widget.Switch
import android.widget.TextView
import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.galsaza.action.DeviceSettingAction
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R
import xa.ResultCallback

/**
 * The "power on with the TV" row of the inputs page (HDMI CEC power control): a switch bound to
 * the speaker's getCECPowerControl / setCECPowerControl:0|1. refresh reads the state again; a
 * speaker that does not know the command hides the row.
 */
open class AbsPowerControlItemDelegate2(private val device: DeviceItem?, private val view: View?) {

    private val switchView: Switch? = view?.findViewById(R.id.controlSwitch)
    private val titleView: TextView? = view?.findViewById(R.id.title)
    private val tipsView: TextView? = view?.findViewById(R.id.tips)

    init {
        titleView?.text = ThemeUtils.getLocalizedText("HDMI") + " CEC"
        titleView?.setTextColor(ThemeColors.whitePlain)
        tipsView?.setTextColor(ThemeColors.grayLabel)
        // Only taps are sent; the state read back is set without the press.
        switchView?.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) send(isChecked)
        }
    }

    open fun refresh() {
        val dev = device ?: return
        DeviceSettingAction.queryDeviceGeneric(dev, "getCECPowerControl", object : ResultCallback<String> {
            override fun onSuccess(result: String?) {
                val value = result?.trim() ?: ""
                if (value != "0" && value != "1") {
                    view?.post { view.visibility = View.GONE }
                    return
                }
                view?.post {
                    view.visibility = View.VISIBLE
                    switchView?.isChecked = value == "1"
                }
            }

            override fun onFailure(error: Throwable?) {
                view?.post { view.visibility = View.GONE }
            }
        })
    }

    private fun send(on: Boolean) {
        val dev = device ?: return
        DeviceSettingAction.queryDeviceGeneric(dev, "setCECPowerControl:" + (if (on) 1 else 0), object : ResultCallback<String> {
            override fun onFailure(error: Throwable?) {
                view?.post { switchView?.isChecked = !on }
            }
        })
    }
}
