/*
 * Shows a wiring-check step with fixed English texts and an image. From there the user can go
 * back, skip to FraghomewerksFeedback, or continue to FraghomewerksReconnecting. onCreateView
 * builds the view only while rootView is null, so initView, bindSlots and initUtils run once per
 * instance, in that order. When the confirm checkbox is visible, Next stays disabled until the box
 * is checked.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.settings.ThemeColors
import app.lang.ThemeUtils

import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity

class FraghomewerksCheckWiring : FragBLELink3Base() {

    private var titleText: TextView? = null
    private var headingText: TextView? = null
    private var wiringNoteText: TextView? = null
    private var enlargeText: TextView? = null
    private var nextButton: TextView? = null
    private var skipButton: TextView? = null
    private var wiringImage: ImageView? = null
    private var confirmCheckBox: CheckBox? = null
    private var backLayout: RelativeLayout? = null

    private fun onBackClick(view: View) {
        FragmentNavigator.popTopFragment(getActivity())
    }

    private fun onSkipClick(view: View) {
        // Requires the host to be a LinkDeviceAddActivity and the fragment to be attached. The
        // feedback step is then shown through the activity instead of the fragment navigator.
        val activity = getActivity() as LinkDeviceAddActivity?
        activity!!.showFragment(FraghomewerksFeedback(), true)
    }

    /**
     * Next mirrors the checkbox: checking enables it, and unchecking disables it again.
     */
    private fun onConfirmCheckedChanged(view: CompoundButton?, checked: Boolean) {
        nextButton?.isEnabled = checked
    }

    private fun onNextClick(view: View) {
        // Replaces the contents of vlink_add_frame with the reconnecting step, while skip goes
        // through the activity's showFragment.
        FragmentNavigator.replaceFragment(
            getActivity(),
            R.id.vlink_add_frame,
            FraghomewerksReconnecting(),
            true
        )
    }

    override fun bindSlots() {
        super.bindSlots()
        backLayout?.setOnClickListener { v -> onBackClick(v) }
        skipButton?.setOnClickListener { v -> onSkipClick(v) }
        // There are three cases. If the checkbox is missing, Next keeps the enabled state set by
        // the layout. If it is visible, Next starts disabled and waits for the check. If it is
        // hidden or gone, Next is enabled at once.
        if (confirmCheckBox != null) {
            if (confirmCheckBox!!.visibility == View.VISIBLE) {
                nextButton?.isEnabled = false
                confirmCheckBox!!.setOnCheckedChangeListener { buttonView, isChecked ->
                    onConfirmCheckedChanged(buttonView, isChecked)
                }
            } else {
                nextButton?.isEnabled = true
            }
        }
        nextButton?.setOnClickListener { v -> onNextClick(v) }
    }

    override fun initUtils() {
        super.initUtils()
        // Theme colours are applied here, after bindSlots has set Next's enabled state.
        updateTheme()
    }

    override fun initView() {
        super.initView()
        titleText = rootView.findViewById<TextView>(R.id.vtv1)
        headingText = rootView.findViewById<TextView>(R.id.vtv2)
        wiringNoteText = rootView.findViewById<TextView>(R.id.vtv3)
        enlargeText = rootView.findViewById<TextView>(R.id.vtv4)
        wiringImage = rootView.findViewById<ImageView>(R.id.iv1)
        confirmCheckBox = rootView.findViewById<CheckBox>(R.id.checkBox)
        nextButton = rootView.findViewById<TextView>(R.id.btn_next)
        skipButton = rootView.findViewById<TextView>(R.id.btn_skip)
        backLayout = rootView.findViewById(R.id.vback_rl)
        // These texts are fixed English strings. Only the skip and next labels go through
        // ThemeUtils localization.
        titleText?.text = "Please check wiring:"
        headingText?.text = "WIRING"
        wiringNoteText?.text = "All wiring must be connected for full functionality. Do not use metal wall plate with switch."
        enlargeText?.text = "Click to enlarge"
        wiringImage?.setImageDrawable(ThemeUtils.getDrawableByName("deviceadd_homewerks_wiring"))
        if (confirmCheckBox != null) {
            confirmCheckBox?.text = "Confirm above operations"
        }
        skipButton?.text = ThemeUtils.getLocalizedText("alexa_Skip")
        nextButton?.text = ThemeUtils.getLocalizedText("Next")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A rootView kept from an earlier call is returned as it is. The views, listeners and
        // theme are not set up again, so their state carries over.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_blelink3_homewerks_check_wiring, null)
            initView()
            bindSlots()
            initUtils()
        }
        return rootView
    }

    fun updateTheme() {
        titleText?.setTextColor(ThemeColors.whitePlain)
        headingText?.setTextColor(ThemeColors.whitePlain)
        wiringNoteText?.setTextColor(ThemeColors.whitePlain)
        enlargeText?.setTextColor(ThemeColors.whitePlain)
        confirmCheckBox?.setTextColor(ThemeColors.whitePlain)
        skipButton?.setTextColor(ThemeColors.primaryColor)
        val buttonDrawable = ThemeUtils.getLayeredDrawable(
            "btn_background",
            ThemeColors.accentSecondary,
            "btn_background",
            ThemeColors.greenMuted
        )
        // The background and text colour change together, and only when the drawable loaded and
        // the button exists. Otherwise Next keeps its layout look.
        if (buttonDrawable != null && nextButton != null) {
            nextButton?.background = buttonDrawable
            nextButton?.setTextColor(ThemeColors.whiteDivider)
        }
    }
}
