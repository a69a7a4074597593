/*
 * Shows the setup step reached when the phone cannot connect to the device over Bluetooth, and
 * routes the user on from it. onCreateView inflates the layout. initView then looks up and styles
 * the views, bindSlots wires the buttons to handlers, and the base step controls are bound last.
 * Each handler moves the hosting LinkDeviceAddActivity to another fragment or step, or finishes
 * it. goBack is shared by the cancel button and the previous action.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3.failed

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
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
import com.galsaza.app.WAApplication
import com.galsaza.service.UpnpDeviceManager
import com.galsaza.triangle.R
import com.galsaza.utils.ClickableTextBuilder
import com.galsaza.utils.TouchUtils
import com.galsaza.utils.WifiUtils
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.FragBLELink3Base
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.FragBLELink3SearchBLE
import app.lang.ThemeUtils
import adapt.AdaptRootHost

class FragBLELInk3BLEConnectionFailed : FragBLELink3Base(), AdaptRootHost {

    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var nextButton: Button? = null
    private var alternativeButton: Button? = null
    private var cancelButton: Button? = null
    private var alternativeVisible: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent and stored in the base class rootView, which every lookup
        // below reads. initView must run before bindSlots, because the listeners are set through
        // safe calls and would be skipped silently while the buttons are still null.
        rootView = inflater.inflate(R.layout.frag_blelink3_ble_connection_failed, null)
        initView()
        bindSlots()
        initUtils()
        bindSlots4StepPrevNext(rootView)
        return rootView
    }

    /**
     * Null until onCreateView has stored rootView.
     */
    override fun getAdaptRootView(): View? = rootView?.findViewById(R.id.contentContainer)

    override fun bindSlots() {
        super.bindSlots()
        TouchUtils.setPressFeedback(cancelButton) { v -> onCancelClick(v) }
        // The button found under btn_next, labelled with the try-again text, is tied to
        // onAlternativeClick, and btn_alternative is tied to onDirectSelectClick.
        nextButton?.setOnClickListener { v -> onAlternativeClick(v) }
        alternativeButton?.setOnClickListener { v -> onDirectSelectClick(v) }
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

        iconView?.setImageDrawable(ThemeUtils.getDrawable3("deviceaddflow_ble_bluetooth"))

        titleView?.apply {
            setTextColor(ThemeColors.whiteBg)
            setTypeface(android.graphics.Typeface.defaultFromStyle(android.graphics.Typeface.BOLD))
            setText(ThemeUtils.getLocalizedText("newadddevice_Bluetooth_Connection_Failed"))
        }

        messageView?.apply {
            gravity = Gravity.LEFT
            val msg = ThemeUtils.getLocalizedText("newAdddevice_Your_mobile_device_failed_to_connect_to_WiiM_device_via_Bluetooth__used_for_device_setup_")
            val actionText = ThemeUtils.getLocalizedText("newadddevice_Open_Bluetooth_Settings__")
            // msg is expected to hold a format placeholder for actionText. The same actionText is
            // then given to the builder as the clickable word, so the tappable span matches the
            // inserted text.
            val finalMsg = String.format(msg, actionText)
            val builder = ClickableTextBuilder()
            builder.setText(finalMsg)
            builder.setUnderline(false)
            builder.setClickableWords(arrayOf(actionText), ThemeColors.primaryAccent)
            builder.setClickableTypeface(android.graphics.Typeface.DEFAULT_BOLD)
            // Only one clickable word is registered, so the index passed back is not used to pick
            // a target.
            builder.setOnWordClickListener { index -> openBluetoothSettings(index) }
            text = builder.build()
            // Transparent so that tapping the link does not paint the default highlight behind it.
            highlightColor = Color.TRANSPARENT
            setTextColor(WAApplication.sResources.getColor(R.color.color_C7C7CC))
            // getDimension already returns pixels, so the size is set in PX to avoid scaling it a
            // second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.sResources.getDimension(R.dimen.font_14))
            // Without LinkMovementMethod, the clickable span in this text would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        nextButton?.apply {
            text = ThemeUtils.getLocalizedText("adddevice_Try_Again")
            background = WAApplication.sResources.getDrawable(R.drawable.btn_background)
            setTextColor(ThemeColors.whiteDivider)
        }

        alternativeButton?.apply {
            text = ThemeUtils.getLocalizedText("adddevice_Alternate_Way_to_Setup")
            background = WAApplication.sResources.getDrawable(R.drawable.btn_background)
            visibility = if (alternativeVisible) View.VISIBLE else View.GONE
        }

        cancelButton?.apply {
            background = null
            text = ThemeUtils.getLocalizedText("adddevice_Cancel")
            setTextColor(ThemeColors.primaryAccent)
        }
    }

    /**
     * Must be called before the fragment's view is created, because initView reads the flag only
     * once.
     */
    fun setAlternativeVisible(visible: Boolean) {
        alternativeVisible = visible
    }

    override fun onClickPrev() {
        super.onClickPrev()
        goBack()
    }

    private fun onCancelClick(v: View) {
        goBack()
    }

    private fun onAlternativeClick(v: View) {
        // Builds a new search fragment with scan restart and search enabled and shows it through
        // the host. The host must be a LinkDeviceAddActivity because the cast is not a safe cast;
        // a null activity is simply skipped.
        val frag = FragBLELink3SearchBLE()
        frag.setScanRestart(true)
        frag.setSearchEnabled(true)
        (activity as LinkDeviceAddActivity?)?.showFragment(frag, false)
    }

    private fun onDirectSelectClick(v: View) {
        (activity as LinkDeviceAddActivity?)?.showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE)
    }

    // Finish the setup flow or return to the device search step
    private fun goBack() {
        // Does nothing once the fragment is detached from its activity.
        val activity = this.activity ?: return
        // Finishes when devices are known and the single-device check is false, or when devices
        // are known, the check is true and the device reports connected. Every other case returns
        // to LINK_DEVICES_SEARCH. For example, hasDevices true, single device true and connected
        // false shows the search step.
        if (UpnpDeviceManager.getInstance().hasDevices() && !WifiUtils.isSingleDeviceOnSameNetwork()) {
            activity.finish()
        } else {
            if (UpnpDeviceManager.getInstance().hasDevices() && WifiUtils.isSingleDeviceOnSameNetwork() && WifiUtils.isDeviceConnectedStatus()) {
                activity.finish()
            } else {
                (activity as LinkDeviceAddActivity?)?.showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH)
            }
        }
    }

    private fun openBluetoothSettings(index: Int) {
        // Uses the platform action string for the system Bluetooth settings screen.
        startActivity(Intent("android.settings.BLUETOOTH_SETTINGS"))
    }
}
