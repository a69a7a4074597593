/*
 * Shows the failure step for an IP address conflict during Bluetooth device setup: an icon, a bold
 * title, a grey message with a coloured clickable link phrase, a Done button and an optional
 * alternate-setup button. onCreateView inflates the layout, then runs initView, bindSlots,
 * initUtils and bindSlots4StepPrevNext in that order. bindSlots attaches listeners to views that
 * initView looks up, so it must come after initView. The alternate button only appears if
 * setDevice supplied a device reporting hasAlternative() before the view was built.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3.failed

import android.graphics.Color
import android.graphics.Typeface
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
import com.lp.ble.entity.BleDeviceInfo
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.utils.ClickableTextBuilder
import com.galsaza.utils.TouchUtils
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.FragBLELink3Base
import app.lang.ThemeUtils
import app.settings.FeatureFlags
import app.settings.ThemeColors

class FragBLELInk3BLEIPConflict : FragBLELink3Base() {

    private var ivIcon: ImageView? = null
    private var tvFailed: TextView? = null
    private var tvMessage: TextView? = null
    private var btnNext: Button? = null
    private var btnCancel: Button? = null
    private var btnAlternative: Button? = null
    /**
     * Written only by setDevice and read once in initView, so a device set after the view exists
     * does not change the alternate button.
     */
    private var bleDeviceInfo: BleDeviceInfo? = null

    /**
     * The nullable cast makes this a no-op when the fragment is detached, but it throws if the
     * host is some other activity type.
     */
    private fun onAlternativeClick(view: View?) {
        val phoneAddAct = activity as LinkDeviceAddActivity?
        phoneAddAct?.showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE)
    }

    override fun bindSlots() {
        super.bindSlots()
        // Cancel gets press feedback through TouchUtils rather than a plain click listener.
        TouchUtils.setPressFeedback(btnCancel) { onCancelFeedback(it) }
        btnNext?.setOnClickListener { onNextClick(it) }
        btnAlternative?.setOnClickListener { onAlternativeClick(it) }
    }

    override fun initUtils() {
        super.initUtils()
        // Theming runs after initView, so the views styled here already have their texts and
        // drawables.
        applyThemeToStep(rootView)
    }

    override fun initView() {
        super.initView()

        ivIcon = rootView?.findViewById(R.id.iv_icon)
        tvFailed = rootView?.findViewById(R.id.tv_failed)
        tvMessage = rootView?.findViewById(R.id.tv_message)
        btnNext = rootView?.findViewById(R.id.btn_next)
        btnCancel = rootView?.findViewById(R.id.btn_cancel)
        btnAlternative = rootView?.findViewById(R.id.btn_alternative)

        // Setup navigation
        if(FeatureFlags.showNextButton) { styleNextButton(rootView,true) } else { showNextViewInVisible(rootView, false) }
        showPrevViewInVisible(rootView, false)
        showHeaderTitleView(rootView, false)

        // Set icon
        ivIcon?.setImageDrawable(ThemeUtils.getDrawable3("deviceaddflow_ble_ip_conflict"))

        // Set failed text
        tvFailed?.let {
            it.setTextColor(ThemeColors.whiteBg)
            it.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            it.text = ThemeUtils.getLocalizedText("newAdddevice_Conflicted_IP_Address")
        }

        // Set message with clickable link
        tvMessage?.let { textView ->
            textView.gravity = Gravity.LEFT
            // messageText is used as a format pattern, and linkText is inserted at its
            // placeholder. If the localized pattern has no placeholder, String.format ignores the
            // extra argument and no link appears.
            val messageText = ThemeUtils.getLocalizedText("newAdddevice_The_IP_address_of_your_WiiM_device_is_conflicted_with_other_devices_on_the_same_network_")
            val linkText = ThemeUtils.getLocalizedText("newAdddevice_this_article")

            // Insert the link text into the message
            val displayText = String.format(messageText, linkText)

            // Create clickable text (only make the link portion clickable)
            val token = ClickableTextBuilder().apply {
                setText(displayText)
                setUnderlined(false) // No underline for link
                // Only occurrences of linkText inside displayText are coloured and made clickable.
                // The rest of the message keeps the grey colour set below.
                setHighlightWords(arrayOf(linkText), ThemeColors.primaryAccent)
                setOnClick { link ->
                    onLinkClick(link)
                }
            }.build()

            textView.text = token
            // Without a transparent highlight, tapping the link would flash a background behind
            // the span.
            textView.highlightColor = Color.TRANSPARENT // Remove background highlight

            // Apply basic text styling
            textView.apply {
                setTextColor(WAApplication.sResources.getColor(R.color.color_C7C7CC))

                // Set text size in pixels
                setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.sResources.getDimension(R.dimen.font_14))

                // Enable movement method for clicks
                movementMethod = LinkMovementMethod.getInstance()
            }
        }

        // Setup alternative button
        btnAlternative?.let {
            it.text = ThemeUtils.getLocalizedText("adddevice_Alternate_Way_to_Setup")
            it.background = WAApplication.sResources.getDrawable(R.drawable.btn_background)

            // Show/hide based on bleDeviceInfo alternative setup capability
            val hasAlternativeSetup = bleDeviceInfo?.hasAlternative() ?: false
            it.visibility = if (hasAlternativeSetup) View.VISIBLE else View.GONE
        }

        // Setup next button (Done)
        btnNext?.let {
            it.text = ThemeUtils.getLocalizedText("setting_Done")
            it.background = WAApplication.sResources.getDrawable(R.drawable.btn_background)
            it.setTextColor(ThemeColors.whiteDivider)
        }

        // Hide cancel button
        btnCancel?.let {
            it.background = null
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
            it.visibility = View.INVISIBLE
            it.text = ThemeUtils.getLocalizedText("adddevice_Cancel")
            it.setTextColor(ThemeColors.primaryAccent)
        }
    }

    private fun onLinkClick(link: Int) {
    }

    fun setDevice(device: BleDeviceInfo?) {
        this.bleDeviceInfo = device
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null parent, the layout params declared on the layout's root element are not
        // applied.
        rootView = inflater.inflate(R.layout.frag_blelink3_ble_ip_conflict, null)
        initView()
        bindSlots()
        initUtils()
        bindSlots4StepPrevNext(rootView)
        return rootView
    }

    private fun onCancelFeedback(view: View) {
    }

    private fun onNextClick(it: View) {
    }
}
