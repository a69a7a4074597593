/*
 * Shows the setup step reached when the device fails to join the user's network, with retry, an
 * alternate setup path and cancel. onCreateView inflates the layout and runs initView, which looks
 * up and styles the views, before bindSlots attaches the handlers; theming and the base step
 * controls follow. initView reads the device passed through setDevice once, to show or hide the
 * alternate button. Retry resets the BLE helper and shows the Bluetooth search step. Cancel and
 * the previous action share goBack, which either finishes the activity or returns to device
 * search.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3.failed

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.settings.FeatureFlags
import app.settings.ThemeColors
import com.lp.ble.entity.BleDeviceInfo
import com.lp.ble.manager.ApItem
import com.galsaza.app.WAApplication
import com.galsaza.service.UpnpDeviceManager
import com.galsaza.triangle.R
import com.galsaza.utils.WifiUtils
import com.galsaza.utils.TouchUtils
import com.galsaza.utils.ble.BLEHelper
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.FragBLELink3Base
import app.lang.ThemeUtils

class FragBLELInk3BLEFailToConnectToYourNetwork : FragBLELink3Base() {

    /**
     * Must be set before the view is created, because initView reads it only once.
     */
    private var device: BleDeviceInfo? = null
    private var apItem: ApItem? = null

    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var nextButton: Button? = null
    private var cancelButton: Button? = null
    private var alternativeButton: Button? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // initView must run before bindSlots, because the listeners are attached through safe
        // calls on fields that initView fills.
        rootView = inflater.inflate(R.layout.frag_blelink3_ble_fail_to_connect_to_your_network, null)
        initView()
        bindSlots()
        initUtils()
        bindSlots4StepPrevNext(rootView)
        return rootView
    }

    override fun bindSlots() {
        super.bindSlots()
        TouchUtils.setPressFeedback(cancelButton) { v -> onCancelClick(v) }
        nextButton?.setOnClickListener { v -> onRetryClick(v) }
        alternativeButton?.setOnClickListener { v -> onAlternativeClick(v) }
    }

    override fun initUtils() {
        super.initUtils()
        applyThemeToStep(rootView)
    }

    override fun initView() {
        super.initView()
        iconView = rootView?.findViewById(R.id.iv_icon)
        titleView = rootView?.findViewById(R.id.tv_failed)
        messageView = rootView?.findViewById(R.id.tv_message)
        nextButton = rootView?.findViewById(R.id.btn_next)
        cancelButton = rootView?.findViewById(R.id.btn_cancel)
        alternativeButton = rootView?.findViewById(R.id.btn_alternative)

        if (FeatureFlags.useStyledNextButton) {
            styleNextButton(rootView, true)
        } else {
            showNextViewInVisible(rootView, false)
        }
        showPrevViewInVisible(rootView, false)
        showHeaderTitleView(rootView, false)

        iconView?.setImageDrawable(ThemeUtils.getDrawable3("deviceaddflow_addfail_001_an_2"))

        titleView?.apply {
            setTextColor(ThemeColors.whiteBg)
            setTypeface(android.graphics.Typeface.defaultFromStyle(android.graphics.Typeface.BOLD))
            setText(ThemeUtils.getLocalizedText("newadddevice_Fail_to_Connect_to_Your_Network"))
        }

        messageView?.apply {
            gravity = Gravity.LEFT
            val line1 = ThemeUtils.getLocalizedText("newadddevice_Your_device_fails_to_connect_to_your_network_")
            val line2 = ThemeUtils.getLocalizedText("newadddevice_1__Please_restart_your_router_and_device_then_set_it_up_again__n_n2__Please_keep_your_router_and_dev")
            // Joins the two localized strings with a blank line between them. An empty line2 still
            // leaves the two trailing newlines.
            text = "$line1\n\n$line2"
            setTextColor(WAApplication.sResources.getColor(R.color.color_C7C7CC))
            // The size is set in PX because getDimension already returns a pixel value.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.sResources.getDimension(R.dimen.font_14))
        }

        alternativeButton?.apply {
            text = ThemeUtils.getLocalizedText("adddevice_Alternate_Way_to_Setup")
            background = WAApplication.sResources.getDrawable(R.drawable.btn_background)
            // Hidden with GONE when device is null or hasAlternative returns false.
            visibility = if (device?.hasAlternative() == true) View.VISIBLE else View.GONE
        }

        nextButton?.apply {
            text = ThemeUtils.getLocalizedText("adddevice_Retry")
            background = WAApplication.sResources.getDrawable(R.drawable.btn_background)
            setTextColor(ThemeColors.whiteDivider)
        }

        cancelButton?.apply {
            background = null
            visibility = View.VISIBLE
            text = ThemeUtils.getLocalizedText("adddevice_Cancel_setup")
            setTextColor(ThemeColors.primaryAccent)
        }
    }

    fun setDevice(device: BleDeviceInfo?) {
        this.device = device
    }

    fun setApItem(apItem: ApItem) {
        this.apItem = apItem
    }

    override fun onClickPrev() {
        // The previous action first runs the base handling, then leaves through the same goBack
        // path as cancel.
        super.onClickPrev()
        goBack()
    }

    private fun onCancelClick(v: View) {
        goBack()
    }

    private fun onRetryClick(v: View) {
        // Resets the BLE helper before showing LINK_BLE3_SEARCH through the host, which must be a
        // LinkDeviceAddActivity because the cast is unchecked.
        BLEHelper.getInstance().reset()
        (activity as LinkDeviceAddActivity?)?.showStep(LinkDeviceAddActivity.STEPLINK.LINK_BLE3_SEARCH)
    }

    private fun onAlternativeClick(v: View) {
        (activity as LinkDeviceAddActivity?)?.showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE)
    }

    // Finish the setup flow or return to the device search step
    private fun goBack() {
        // Stops here if the fragment is no longer attached.
        val currentActivity = activity ?: return
        // Example: devices known and the single-device check false finishes at once. Devices
        // known, single device and connected also finishes. Devices known, single device but not
        // connected falls through to LINK_DEVICES_SEARCH.
        if (UpnpDeviceManager.getInstance().hasDevices() && !WifiUtils.isSingleDeviceOnSameNetwork()) {
            currentActivity.finish()
        } else {
            if (UpnpDeviceManager.getInstance().hasDevices() && WifiUtils.isSingleDeviceOnSameNetwork() && WifiUtils.isDeviceConnectedStatus()) {
                currentActivity.finish()
            } else {
                (activity as LinkDeviceAddActivity?)?.showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH)
            }
        }
    }
}
