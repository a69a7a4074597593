/*
 * Shows the screen for a device that finished its firmware update but can no longer be found, and
 * lets the user either open a repair dialog or move on through proceedInActivity. onCreateView
 * inflates the layout, and then three steps run in order: initView finds the views and fills in
 * the texts, bindSlots wires the buttons, and initUtils styles them. The showTroubleshoot flag
 * decides which texts show and whether the main button opens DeviceRepairDialog. The flag is read
 * when the view is built and again on each click. The dialog's outcomes come back as a Handler
 * message.
 */
package com.zentalia.ota.flow2

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import app.settings.ThemeColors

import com.zentalia.ota.view.BaseOTAFragment
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.skin.font.LPFontUtils
import com.galsaza.model.DeviceItem
import com.galsaza.service.errordevice.ErrorDeviceManager
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.devicerepair.DeviceRepairCallback
import com.galsaza.view.pagesmsccontent.devicerepair.DeviceRepairDialog

import app.lang.ThemeUtils

import app.statistics.StatisticReporter

import upnp.UpnpUuidConverter

import adapt.AdaptRootHost

class OTA2DeviceNotFoundFragment : BaseOTAFragment(), AdaptRootHost {
    private var rootView: View? = null
    private var errorImage: ImageView? = null
    private var titleText: TextView? = null
    private var hintText: TextView? = null
    private var doneButton: Button? = null
    private var troubleshootButton: Button? = null
    /**
     * Caller-set device identity, used to look up the DeviceItem for the repair dialog, or to
     * build one if none exists; set these before the troubleshoot button is tapped.
     */
    var deviceUuid: String = ""
    var deviceIp: String = ""
    /**
     * initView reads this flag once for the texts and button visibility, so set it before
     * onCreateView; onTroubleshootClick reads it again on every tap.
     */
    var showTroubleshoot: Boolean = false
    val messageWhat = 1
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the fragment; the repair dialog's callbacks send messageWhat here, so
     * proceedInActivity runs as a queued message rather than inside the callback.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == messageWhat) {
                proceedInActivity()
            }
        }
    }

    /**
     * The same button doubles as Done: when showTroubleshoot is false, its label is the Done text
     * and a tap just proceeds.
     */
    private fun onTroubleshootClick(view: View) {
        if (showTroubleshoot) {
            openDeviceRepair()
        } else {
            proceedInActivity()
        }
    }

    private fun onDoneClick(view: View) {
        proceedInActivity()
    }

    private fun openDeviceRepair() {
        // Without an attached activity no dialog can be shown, so the flow moves on instead.
        val safeActivity = activity
        if (safeActivity == null) {
            proceedInActivity()
            return
        }

        // Reuses a device already registered with ErrorDeviceManager under deviceUuid; otherwise
        // builds one from deviceUuid and deviceIp and registers it under its converted uuid before
        // the dialog gets it.
        var deviceItem = ErrorDeviceManager.getInstance().getDevice(deviceUuid)
        if (deviceItem == null) {
            deviceItem = DeviceItem()
            deviceItem.devStatus.uuid = UpnpUuidConverter.getInstance().fromDeviceUuid(deviceUuid)
            deviceItem.uuid = UpnpUuidConverter.getInstance().toUuid(deviceUuid)
            deviceItem.IP = deviceIp
            ErrorDeviceManager.getInstance().addDevice(deviceItem.uuid, deviceItem)
        }

        val dialog = DeviceRepairDialog(requireActivity())
        dialog.deviceItem = deviceItem
        dialog.setFromSetup(true)
        dialog.setActionId(StatisticReporter.getInstance().otaActionId)
        dialog.hasChecked = false
        // A result and a cancel end the same way: the flow proceeds whatever the repair outcome
        // was.
        dialog.routerCallback = object : DeviceRepairCallback {
            override fun onResult(result: Any?) {
                handler.sendEmptyMessage(messageWhat)
            }

            override fun onCancel() {
                handler.sendEmptyMessage(messageWhat)
            }
        }
        dialog.show()
    }

    /**
     * Only the troubleshoot button gets the filled, tinted background with separate pressed and
     * normal colours; the Done button is drawn as plain accent-coloured text with no background.
     */
    fun applyTheme() {
        LPFontUtils.getInstance().setTextFont(titleText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title)
        LPFontUtils.getInstance().setTextFont(hintText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal)
        LPFontUtils.getInstance().setTextFont(troubleshootButton, LPFontUtils.LP_Enum_Text_Type.Text_Button)
        LPFontUtils.getInstance().setTextFont(doneButton, LPFontUtils.LP_Enum_Text_Type.Text_Button)
        titleText?.setTextColor(ThemeColors.whitePlain)
        hintText?.setTextColor(ThemeColors.grayLabel)

        val errorDrawable = ThemeUtils.getDrawableWithAlpha("deviceaddflow_addsuccess_device_not_found", ThemeColors.accentLink)
        if (errorDrawable != null) {
            errorImage?.setImageDrawable(errorDrawable)
        }

        val buttonColorList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted)
        var buttonBackground = ThemeUtils.mutateDrawable(resources.getDrawable(R.drawable.btn_background))
        // If no colour list could be built, the mutated background is used untinted.
        if (buttonColorList != null) {
            buttonBackground = ThemeUtils.tintDrawable(buttonBackground, buttonColorList)
        }
        if (buttonBackground != null) {
            // Bounds take the drawable's minimum size; a null background leaves the button's
            // layout default and its text colour unchanged.
            buttonBackground.setBounds(0, 0, buttonBackground.minimumWidth, buttonBackground.minimumHeight)
            troubleshootButton?.setBackground(buttonBackground)
            troubleshootButton?.setTextColor(ThemeColors.whiteDivider)
        }
        doneButton?.setBackground(null)
        doneButton?.setTextColor(ThemeColors.accentTertiary)
    }

    fun bindSlots() {
        troubleshootButton?.setOnClickListener { onTroubleshootClick(it) }
        doneButton?.setOnClickListener { onDoneClick(it) }
    }

    /**
     * Null until onCreateView has inflated rootView.
     */
    override fun getAdaptRootView(): View? {
        return rootView?.findViewById<View>(R.id.contentContainer)
    }

    fun initUtils() {
        applyTheme()
        setHeaderBackground(rootView)
        setPageBackground(rootView)
    }

    fun initView() {
        errorImage = rootView?.findViewById(R.id.img_error)
        titleText = rootView?.findViewById(R.id.tv_error)
        hintText = rootView?.findViewById(R.id.tv_error_hint)
        doneButton = rootView?.findViewById(R.id.btn_done)
        troubleshootButton = rootView?.findViewById(R.id.btn_troubleshoot)
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText(""))
        titleText?.setText(ThemeUtils.getLocalizedText("newadddevice_Device_Not_Found"))
        hintText?.setText(
            if (showTroubleshoot) {
                ThemeUtils.getLocalizedText("newadddevice_Your_device_has_been_updated_to_the_latest_firmware__but_the_app_is_unable_to_find_it__To_resolve_this_issue__please_tap_the__Troubleshoot_Device_Discovery__button_")
            } else {
                ThemeUtils.getLocalizedText("newadddevice_Your_device_has_been_updated_to_the_latest_firmware__but_the_app_is_unable_to_find_it__To_resolve_this_issue__kindly_restart_both_your_device_and_the_router_")
            }
        )
        troubleshootButton?.setVisibility(View.VISIBLE)
        troubleshootButton?.setText(
            if (showTroubleshoot) {
                ThemeUtils.getLocalizedText("newadddevice_Troubleshoot_Device_Discovery")
            } else {
                ThemeUtils.getLocalizedText("devicelist_Done")
            }
        )
        // With showTroubleshoot false only one button shows, labelled Done; with it true both
        // buttons show.
        doneButton?.setVisibility(if (showTroubleshoot) View.VISIBLE else View.GONE)
        doneButton?.setText(ThemeUtils.getLocalizedText("devicelist_Done"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutResId = if (TabletUtils.isTablet()) {
            R.layout.fragment_ota_2_device_not_found_tablet
        } else {
            R.layout.fragment_ota_2_device_not_found
        }
        // Inflated without a parent, so the layout root's params are not resolved against
        // container.
        rootView = inflater.inflate(layoutResId, null)
        // initView must run first, because bindSlots and initUtils act on the views it finds;
        // without it their null-safe calls would silently do nothing.
        initView()
        bindSlots()
        initUtils()
        return rootView
    }
}
