/*
 * Shows the power-on step of a device-add flow: a message telling the user to long-press the power
 * button, a tips image, and Yes, No and Skip choices. onCreateView inflates the layout once and
 * runs initView, bindSlots and initUtils in that order, so listeners and theme colors are applied
 * to views that have already been found. Yes goes to Fraghomewerkstep3 and No goes to
 * FraghomewerksCheckWiring, both through FragmentNavigator into vlink_add_frame. Skip opens
 * FraghomewerksFeedback through the host activity, and back pops this screen.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.galsaza.triangle.R
import com.galsaza.view.custom_view.GifView
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity

class FraghomewerksPoweron : FragBLELink3Base() {
    private var messageText: TextView? = null
    private var yesButton: Button? = null
    private var skipText: TextView? = null
    private var noText: TextView? = null
    private var backLayout: RelativeLayout? = null
    private var gifView: GifView? = null

    private fun onBackClicked(view: View?) {
        FragmentNavigator.popTopFragment(activity)
    }

    private fun onFeedbackClicked(view: View?) {
        val frag = FraghomewerksFeedback()
        // Requires a LinkDeviceAddActivity host; with any other host, or with a detached fragment,
        // the cast and !! throw instead of skipping the navigation.
        val activity = activity as LinkDeviceAddActivity?
        activity!!.showFragment(frag, true)
    }

    private fun onNextStepClicked(view: View?) {
        val frag = Fraghomewerkstep3()
        FragmentNavigator.replaceFragment(activity, R.id.vlink_add_frame, frag, true)
    }

    private fun onWiringClicked(view: View?) {
        val frag = FraghomewerksCheckWiring()
        FragmentNavigator.replaceFragment(activity, R.id.vlink_add_frame, frag, true)
    }

    override fun bindSlots() {
        super.bindSlots()
        backLayout?.setOnClickListener { view -> onBackClicked(view) }
        skipText?.setOnClickListener { view -> onFeedbackClicked(view) }
        yesButton?.setOnClickListener { view -> onNextStepClicked(view) }
        noText?.setOnClickListener { view -> onWiringClicked(view) }
    }

    override fun initUtils() {
        super.initUtils()
        updateTheme()
    }

    override fun initView() {
        super.initView()
        skipText = rootView.findViewById(R.id.btn_skip)
        messageText = rootView.findViewById(R.id.vtv1)
        gifView = rootView.findViewById(R.id.gif)
        yesButton = rootView.findViewById(R.id.vbtn1)
        noText = rootView.findViewById(R.id.vtv2)
        backLayout = rootView.findViewById(R.id.vback_rl)

        messageText?.text = "Please long press POWER button for 3 seconds until hearing a \"click\" sound. "
        skipText?.text = ThemeUtils.getLocalizedText("alexa_Skip")
        val drawblle: Drawable? = ThemeUtils.getDrawable3("deviceaddflow_wpstips_001")
        // The tips image is applied only when the drawable is found; otherwise the GifView keeps
        // the background from its layout.
        if (drawblle != null) {
            gifView?.background = drawblle
        }
        yesButton?.text = ThemeUtils.getLocalizedText("Yes")
        noText?.text = ThemeUtils.getLocalizedText("No")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            // FraghomewerksReconnecting inflates the same layout, so both screens depend on the
            // view ids looked up in initView.
            rootView = inflater.inflate(R.layout.frag_can_not_control_step1, null)
            initView()
            bindSlots()
            initUtils()
        }
        return rootView
    }

    fun updateTheme() {
        noText?.setTextColor(ThemeColors.primaryColor)
        skipText?.setTextColor(ThemeColors.primaryColor)
        messageText?.setTextColor(ThemeColors.whitePlain)

        // Builds the Yes background from two layers of the same btn_background asset in two theme
        // colors; if this returns null, the button keeps both its layout background and its text
        // color.
        val drawStep1Next = ThemeUtils.getLayeredDrawable("btn_background", ThemeColors.accentSecondary, "btn_background", ThemeColors.greenMuted)
        if (drawStep1Next != null) {
            yesButton?.background = drawStep1Next
            yesButton?.setTextColor(ThemeColors.whiteDivider)
        }
    }
}
