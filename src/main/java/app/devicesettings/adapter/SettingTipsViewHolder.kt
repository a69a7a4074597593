/*
 * Common row plus a tips icon. The icon is visible only for the row whose type is "audioSettings"
 * and only when the selected device's status meets every listed condition. In all other cases it
 * is set to GONE.
 */
package app.devicesettings.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.devicesettings.listener.SettingClickListener
import com.galsaza.action.AppFirstTimeSessions
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceProperty
import com.galsaza.model.menubar.MenuBarState
import com.galsaza.model.menubar.MenuBarUtils
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.devicesetting.model.SettingOptionInfo

class SettingTipsViewHolder(itemView: View) : SettingCommonViewHolder(itemView) {

    private var tipsView: ImageView? = null

    init {
        tipsView = itemView.findViewById(R.id.vtips)
    }

    override fun bind(info: SettingOptionInfo?, listener: SettingClickListener?) {
        super.bind(info, listener)

        val currentDevice = WAApplication.sInstance.selectedDevice
        val devStatus = currentDevice?.devStatus
        // Every branch sets the visibility explicitly, because a recycled holder may still show
        // the icon from a previous row.
        if (devStatus != null) {
            val streams = devStatus.streams
            val plmSupport = devStatus.plm_support
            val capability = devStatus.capability
            val menuState = MenuBarState(capability, plmSupport, streams)
            // info!! requires a non-null info here. The icon shows only if bit-perfect is off,
            // HiFiSRC_version is non-empty, isSupportSPDIFResolution is true,
            // MenuBarUtils.isSupported accepts 21 for the MenuBarState built above, and neither
            // DeviceProperty project check matches. Any one failing hides it.
            if (info!!.type == "audioSettings" &&
                !AppFirstTimeSessions.getBitPerfect() &&
                !TextUtils.isEmpty(currentDevice.devStatus.HiFiSRC_version) &&
                currentDevice.devStatus.isSupportSPDIFResolution &&
                MenuBarUtils.isSupported(menuState, 21) &&
                !DeviceProperty.isMuzoAMPProject(currentDevice.project) &&
                !DeviceProperty.isAudioProWiiM(currentDevice.project)
            ) {
                tipsView?.visibility = View.VISIBLE
            } else {
                tipsView?.visibility = View.GONE
            }
        } else {
            tipsView?.visibility = View.GONE
        }
    }
}
