/*
 * Wraps an ExtendDialog for a device repair flow: subclasses fill in the layout's content, and
 * this class styles the container and handles closing. showDialog builds the dialog once, and
 * show() then displays it. On show, the listener stores the root view and calls onBindContent and
 * then styleContainer. A cancel, the back key or any forwarded key ends in cancelAndDismiss, which
 * notifies both callbacks once and drops the dialog. The step and flag fields live in the
 * companion object, so every instance shares them.
 */
package com.galsaza.view.pagesmsccontent.devicerepair

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity

import app.statistics.StatisticReporter
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.presenter.autotrack.CustomDeviceInfo
import com.galsaza.presenter.autotrack.HttpCodeItem
import com.galsaza.presenter.autotrack.ToggleWiFiResultAppItem
import com.galsaza.triangle.R
import com.galsaza.utils.cloudRequest.model.CloudDeviceStates
import com.galsaza.view.dlg.extenddlg.DialogEventListener
import com.galsaza.view.dlg.extenddlg.ExtendDialog

open class DeviceRepairBaseView(val activity: FragmentActivity) {
    companion object {
        val baseDlgTag = "DeviceRepairBaseDlgView"
        val wifiSettingViewTag = "WIFI_SETTING_VIEW_TAG"
        val checkOnOffWifiTag = "CHECK_ONOFF_WIFI_TAG"
        val checkOnlineTag = "CHECK_ONLINE_TAG"
        val onOffWifiToRouterHintViewTag = "ONOFFWIFI_TO_ROUTER_HINT_VIEW_TAG"
        val routerHintViewTag = "ROUTER_HINT_VIEW_TAG"
        val checkRebootRouterTag = "CHECK_REBOOT_ROUTER"
        val repairDeviceTag = "REPAIR_DEVICE"
        val onlineSuccessTag = "ONLINE_SUCCESS_TAG"

        /**
         * The router sequence uses 1 to 4 and the Wi-Fi sequence below uses 1 to 3, so a value
         * held in currentStep does not by itself say which sequence it belongs to.
         */
        val stepRebootRouter = 1
        val stepNoDevice = 2
        val stepForget = 3
        val stepDone = 4

        val stepWifiSettings = 1
        val stepOnOffWifi = 2
        val stepOnline = 3

        /**
         * Companion state outlives any single view, so it keeps its value across dialogs until it
         * is reassigned.
         */
        var currentStep = stepRebootRouter

        var repairFlag = false
    }


    private var dialog: ExtendDialog? = null

    var deviceItem: DeviceItem? = null

    var callback: DeviceRepairCallback? = null

    /**
     * Read only when the dialog is built, as its back-key setting, so changing it later has no
     * effect on an existing dialog.
     */
    var hasChecked = false

    var hasRouterHint = false

    var routerCallback: DeviceRepairCallback? = null

    var contentView: View? = null

    var wifiResultItem: ToggleWiFiResultAppItem? = null

    var onOffResultItem: ToggleWiFiResultAppItem? = null

    private var httpCodeItem: HttpCodeItem? = null
    private var routerHttpCodeItem: HttpCodeItem? = null

    var cloudStates: CloudDeviceStates? = null

    var routerCloudStates: CloudDeviceStates? = null

    private var deviceType = 1

    private var repairMode = 1

    /**
     * Reports only when both router values are present and otherwise sends nothing. The device's
     * own code item may be null and is passed as it is, and a fresh CustomDeviceInfo carries
     * cloudStates.
     */
    internal fun sendRepairRequest(mode: Int) {
        val httpLocal = routerHttpCodeItem
        val routerInfo = routerCloudStates
        if (httpLocal != null && routerInfo != null) {
            StatisticReporter.getInstance().reportSilentReboot(
                httpCodeItem,
                httpLocal, with(CustomDeviceInfo()) {
                    cloudInfo = cloudStates
                    this
                }, routerInfo, 1, deviceType, repairMode, mode
            )
        }
    }

    /**
     * Builds the dialog only when none exists, so repeated calls reuse it with its first layout.
     * Nothing appears until show() is called.
     */
    open fun showDialog(layout: Int) {
        if (dialog == null) {
            dialog = ExtendDialog(activity)
                .setLayout(layout)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setBackKeyEnabled(hasChecked)
                .setListener(object : DialogEventListener {
                    // Every key event the listener receives ends the flow exactly as a cancel
                    // does.
                    override fun onKey(keyCode: Int, action: Int, event: KeyEvent?) {
                        cancelAndDismiss()
                    }

                    override fun onCancel() {
                        cancelAndDismiss()
                    }

                    override fun onShow(contentView: View) {
                        // Stored before binding so that subclasses can reach contentView from
                        // inside onBindContent.
                        this@DeviceRepairBaseView.contentView = contentView
                        onBindContent(contentView)
                        styleContainer(contentView)
                    }
                })
        }
    }

    /** With false, cancelling (touch or cancel) no longer closes the dialog. */
    fun setCancelEnabled(enabled: Boolean) {
        dialog?.setCancelable(enabled)
    }

    /**
     * Before showDialog or after cancelAndDismiss the dialog is null, so this returns false and
     * show() does nothing.
     */
    open fun isShowing(): Boolean {
        return dialog?.isShowing() ?: false
    }

    open fun show() {
        dialog?.show()
    }

    open fun onBindContent(contentView: View?) {
        // Default implementation does nothing
    }

    open fun styleContainer(contentView: View?) {
        if (contentView == null) return
        val container = contentView.findViewById<RelativeLayout>(R.id.container) ?: return

        val layoutParams = container.layoutParams
        // The height is 70% of the menu bottom offset, truncated, so an offset of 1001 px gives
        // 700.
        layoutParams?.height = (WAApplication.sInstance.menuBottomOffset * 0.7).toInt()
        container.layoutParams = layoutParams

        // The container background must be a GradientDrawable or absent. When it is absent, the
        // height above still applies but recoloring is skipped.
        val bgDr = container.background as GradientDrawable? ?: return
        // Three equal color stops give a flat single-color fill.
        bgDr.setColors(intArrayOf(
            Color.parseColor("#1A1B1D"),
            Color.parseColor("#1A1B1D"),
            Color.parseColor("#1A1B1D")
        ))
        val radius = WAApplication.sResources.getDimension(R.dimen.width_15)
        // Radii come in x/y pairs starting at top-left and going clockwise, so only the two top
        // corners are rounded and the bottom edge stays square.
        bgDr.cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        container.background = bgDr
    }

    open fun cancelAndDismiss() {
        // Each callback is cleared right after it is notified, so a second call, such as a cancel
        // after a key, notifies no one twice.
        callback?.let { cb ->
            cb.onCancel()
            callback = null
        }

        routerCallback?.let { cb ->
            cb.onCancel()
            routerCallback = null
        }

        // Releasing the dialog and nulling it lets the next showDialog build a fresh one.
        dialog?.let { dlg ->
            dlg.release()
            dialog = null
        }
    }

}
