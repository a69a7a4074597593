/*
 * Inflates and fills the missing-device screen: the device name, the router it is on when it is
 * not marked offline, and two buttons. createView must run first, and bindView then fills the
 * returned view. Next is routed to callback.onResult(null) and Forget to callback.onCancel().
 * deviceItem is read at bind time and callback at click time.
 */
package com.galsaza.view.pagesmsccontent.devicerepair

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.zentalia.ixbenix.common.utils.StringUtils2
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R
import com.galsaza.utils.ClickableTextBuilder
import com.galsaza.utils.TouchUtils

class MissingDeviceView(private val activity: FragmentActivity){
    var deviceItem: DeviceItem? = null
    var callback: DeviceRepairCallback? = null

    fun createView() : View {
        // Inflating with no parent drops the root's layout parameters until the caller adds the
        // view to a container.
        return LayoutInflater.from(activity.applicationContext).
        inflate(R.layout.layout_missing_device_view, null)
    }

    fun bindView(contentView: View?) {
        contentView?.findViewById<TextView>(R.id.tv_info1)?.apply {
            text = String.format(ThemeUtils.getLocalizedText("NewDeviceList_Let_s_find_your_missing_device__Please_make_sure_it_s_plugged_in_and_powered_on_"), deviceItem?.Name)
            setTextColor(ThemeColors.whitePlain)
        }

        // Only an explicit false shows the router line. A null item or flag leaves tv_info2 at its
        // layout visibility.
        if(deviceItem?.bOfflineDevice == false) {
            contentView?.findViewById<TextView>(R.id.tv_info2)?.apply {
                visibility = View.VISIBLE
                val routerName = deviceItem?.cloudDeviceStates?.result?.data?.routerssid
                // The router SSID from the cloud states goes through hexToString before display,
                // and an empty or null result leaves the message empty.
                val hexName = StringUtils2.hexToString(routerName)
                val message = if (!TextUtils.isEmpty(hexName)) {
                    String.format(ThemeUtils.getLocalizedText("NewDeviceList_Your_device_is_connected_to___"), hexName)
                } else { "" }
                
                text = ClickableTextBuilder().apply {
                    setText(message)
                    setUnderlined(false)
                    // The SSID itself becomes the clickable span, and its click action is empty.
                    setClickableWords(arrayOf(hexName), ThemeColors.accentTertiary)
                    setOnLinkClickListener {  }
                }.build()
                // A transparent highlight keeps a tap on the span from drawing a colored
                // background.
                highlightColor = 0

                setTextColor(ThemeColors.whitePlain)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.sResources.getDimension(R.dimen.font_16))
                // Without this movement method the span would not receive touches.
                movementMethod =  LinkMovementMethod.getInstance()
            }
        }

        contentView?.findViewById<Button>(R.id.btn_next)?.apply {
            text = ThemeUtils.getLocalizedText("adddevice_Next")
            background = ThemeUtils.getLayeredDrawable(
                "btn_background", ThemeColors.accentSecondary,
                "btn_background", ThemeColors.greenMuted
            )
            setTextColor(ThemeColors.whiteDivider)
            TouchUtils.setPressFeedback(this) { 
                callback?.onResult(null)
            }
        }

        contentView?.findViewById<Button>(R.id.btn_forget)?.apply {
            text = ThemeUtils.getLocalizedText("NewDeviceList_Forget_this_device")
            setTextColor(ThemeColors.accentTertiary)
            TouchUtils.setPressFeedback(this) { 
                callback?.onCancel()
            }
        }
    }
}
