/*
 * Dialog for one device item that shows its name, its image and a tip saying whether it is on
 * Ethernet or Wi-Fi, with a button that starts configuration. Views are looked up and styled in
 * onDialogShown, once the inflated layout exists. The connect button opens either the update
 * screen or the link-device screen, reports confirm and releases the dialog. The close button
 * reports cancel and releases it. The device is re-read through getDeviceItem at each use rather
 * than cached, and applyBackground recolours the container's gradient and rounds only its top
 * corners.
 */
package app.dialog

import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.lang.ThemeUtils
import logging.Logger
import app.settings.ThemeColors
import com.blankj.utilcode.util.ActivityUtils
import com.zentalia.ota.view.DeviceUpgradeActivity
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceProperty
import com.galsaza.triangle.R
import com.galsaza.utils.device.DeviceSettings
import com.galsaza.view.dlg.extenddlg.ExtendDialogController
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity

/**
 * The view fields stay null until onDialogShown binds them, so every use goes through a safe call.
 */
class BleSetupDialog protected constructor() : ExtendDialogController(null) {

    private var progressBar: ProgressBar? = null
    private var connectButton: Button? = null
    private var closeButton: ImageView? = null
    private var titleView: TextView? = null
    private var tipsView: TextView? = null
    private var container: ConstraintLayout? = null

    /**
     * Returns silently, with no screen opened, unless the top activity is a
     * MusicContentPagersActivity.
     */
    private fun goToWifiSetup() {
        Logger.d( "goWiFiSetupConfiguration")
        val activity = ActivityUtils.getTopActivity() ?: return
        if (activity !is FragmentActivity) return
        if (activity !is MusicContentPagersActivity) return
        val device = getDeviceItem()

        // An AMP project is sent to the update screen in its setup mode; any other project,
        // including a null one, goes to the link-device screen. Both intents carry the device uuid
        // under "upnp_UUID".
        val intent:Intent = if (DeviceProperty.isMuzoAMPProject(device?.project)) {
            Intent(activity, DeviceUpgradeActivity::class.java).apply {
                putExtra("ZENTALIA_OTA_VIEW", "ZENTALIA_CHECK_FOR_UPDATE")
                putExtra("ZENTALIA_OTA_FROM_SETUP", true)
                putExtra("upnp_UUID", getDeviceItem()?.uuid)
            }
        } else {
            Intent(activity, LinkDeviceAddActivity::class.java).apply {
                putExtra("LinkLoader", "audio_out_put")
                putExtra("setupConfiguration", true)
                putExtra("upnp_UUID", getDeviceItem()?.uuid)
            }
        }
        // The global selected device is set before startActivity, so it is already in place when
        // the started screen comes up.
        WAApplication.sInstance.selectedDevice = getDeviceItem()
        activity.startActivity(intent)
    }

    /**
     * Layers two drawables named btn_background in the accent and gradient-end colours, and sets
     * the localized start-configuring label.
     */
    private fun applyButtonStyle(button: Button) {
        val background = ThemeUtils.getLayeredDrawable(
            "btn_background", ThemeColors.accentSecondary,
            "btn_background", ThemeColors.gradientEndColor
        )
        button.background = background
        button.text = ThemeUtils.getLocalizedText("NewDeviceList_Start_to_Configure")
        button.setTextColor(ThemeColors.whiteDivider)
    }

    /**
     * Order matters: navigation is started first, then the listener, if any, gets onConfirm with
     * an empty string, then the dialog is released.
     */
    private fun onConnectClick(v: View) {
        goToWifiSetup()
        getListener()?.onConfirm("")
        release()
    }

    private fun onCloseClick(v: View) {
        getListener()?.onCancel()
        release()
    }

    /**
     * Uses three dark panel colours as a three-stop gradient on the container's existing
     * GradientDrawable.
     */
    override fun applyBackground(v: View?) {
        val startColor = ThemeColors.panelDark4
        val midColor = ThemeColors.panelDark5
        val endColor = ThemeColors.panelDark6

        // Before onDialogShown assigns the container, or when it has no background, this returns
        // and changes nothing.
        val drawable = container?.background as GradientDrawable? ?: return

        // Update gradient colors
        drawable.colors = intArrayOf(startColor, midColor, endColor)

        // Update corner radius from dimens
        val radius = WAApplication.sResources.getDimension(R.dimen.width_15)
        // The array holds x and y radius pairs per corner, so the top two corners get the width_15
        // radius and the bottom two stay square.
        drawable.cornerRadii = floatArrayOf(
            radius, radius, radius, radius,  // top-left, top-right
            0f, 0f, 0f, 0f                   // bottom-right, bottom-left
        )

        container?.background = drawable
    }

    override fun onDialogShown(view: View?) {
        super.onDialogShown(view)
        closeButton = view?.findViewById(R.id.iv_close)
        progressBar = view?.findViewById(R.id.progressbar)
        connectButton = view?.findViewById(R.id.btn_connect)
        titleView = view?.findViewById(R.id.ble_title)
        tipsView = view?.findViewById(R.id.ble_tips)
        container = view?.findViewById(R.id.cons_container)

        tipsView?.let {
            val deviceInfo = getDeviceItem()?.project?.let { DeviceSettings.findDeviceInfo(it) }
            val apcli0 = getDeviceItem()?.devStatus?.apcli0
            val tips: String =
                if (TextUtils.equals(apcli0, "0.0.0.0")) {
                    String.format(
                        ThemeUtils.getLocalizedText("newadddevice____is_Ethernet_connected__Begin_configuration_now_"),
                        deviceInfo?.name
                    )
                } else {
                    String.format(
                        ThemeUtils.getLocalizedText("newadddevice____is_connected_to_Wi_Fi__Begin_configuration_now_"),
                        deviceInfo?.name
                    )
                }
            val tipsView = it
            tipsView?.text = tips
            tipsView?.setTextColor(ThemeColors.whiteAlt2)
        }


        // Load and set close button icon (via ThemeUtils helper)
        val drawableClose = ThemeUtils.applyAlphaToDrawable(ThemeUtils.getMipmapDrawable("close"), ThemeColors.whitePlain)
        // The icon is only replaced when the alpha helper returns a drawable; otherwise the
        // layout's own icon stays.
        if (drawableClose != null) closeButton?.setImageDrawable(drawableClose)


        // Device image shown in the dialog
        val bleDevImageName =  getDeviceItem()?.let { device ->
            val project = device.project ?: return@let null
            // The image is chosen by project and module colour number; if the device, project,
            // image entry or image name is missing, the image view keeps its layout default.
            val moduleColorNumber: Int? = getDeviceItem()?.devStatus?.ModuleColorNumber
            val image = DeviceSettings.findImage(project, moduleColorNumber)
            image?.ble_info?.ble_dev_image
        }


        val imageView = view?.findViewById<ImageView>(R.id.iv_ble_device)
        if (imageView != null && bleDevImageName != null) {
             val bleDevImage: Drawable? = ThemeUtils.getMipmapDrawable(bleDevImageName)
            imageView.setImageDrawable(bleDevImage)
        }

        titleView.let {
            val deviceItem = getDeviceItem()
            it?.setText(deviceItem?.Name)
            it?.setTextColor(ThemeColors.whiteAlt2)
        }
        connectButton?.let { button ->
            button.post {
                applyButtonStyle(button)
            }

            // Set button listener
            button.setOnClickListener { v -> onConnectClick(v) }
        }
        // The close listener only reports cancel and releases the dialog; unlike connect, it
        // starts no screen.
        closeButton.let {
            it?.setOnClickListener { v-> onCloseClick(v) }
        }
    }
}
