/*
 * Shows the sweet-spot step of room correction, which tells the user where to sit and where to
 * hold the phone. onCreateView inflates the layout once and keeps it in rootView. It then runs
 * initView to find the views, bindSlots to attach the back and next listeners, and initUtils to
 * colour the header, build the step bar and set texts. This order matters, because the later steps
 * use the fields that initView fills and skip any that are null. Back pops the top fragment, and
 * next adds the audio-check fragment on top.
 */
package com.galsaza.view.pagesdevcenter.roomcorrection

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.settings.ThemeColors
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.FragDevCenterBase
import com.galsaza.view.pagesdevcenter.roomcorrection.view.StepBar
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import app.lang.ResourceLookup
import app.lang.ThemeUtils
import adapt.AdaptRootHost
import player.host.MediaInfoHolder

class FragRCStepSweetSpot : FragDevCenterBase(), AdaptRootHost {
    /**
     * Header area whose background updateTheme colours; nothing else in this class touches it.
     */
    private var headerView: View? = null
    private var stepBar: StepBar? = null
    private var backButton: Button? = null
    private var nextButton: Button? = null
    /**
     * Bound to R.id.tv_sweep, which on this screen holds the sweet-spot title text.
     */
    private var titleView: TextView? = null
    private var tipView: TextView? = null

    override fun bindSlots() {
        super.bindSlots()
        // Back and next are wired separately; a button missing from the layout simply gets no
        // listener.
        backButton?.setOnClickListener {
            goBack(it)
        }
        nextButton?.setOnClickListener {
            openAudioCheck(it)
        }
    }

    override fun initUtils() {
        super.initUtils()

        // The header colour is applied first; the step bar and texts set below do not depend on
        // it.
        updateTheme()

        // The second setSteps argument is 2 here and 6 on the stereo overview page; every other
        // setting in the chain matches that page.
        stepBar?.StepBarBuilder()
            ?.setSteps(6, 2)
            ?.setStepSize(
                MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_34),
                MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_1)
            )
            ?.setLabels(
                ResourceLookup.getDrawableId("devicemanage_roomcorrection_current"),
                ResourceLookup.getDrawableId("devicemanage_roomcorrection_passed"),
                ResourceLookup.getDrawableId("devicemanage_roomcorrection_normal")
            )
            ?.setLabelMargin(
                MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_16),
                MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_10)
            )
            ?.setIndicatorSize(
                MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_6),
                MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_9)
            )
            ?.setColors(
                MediaInfoHolder.resources.getColor(R.color.color_01B28E, null),
                MediaInfoHolder.resources.getColor(R.color.color_5501B28E, null)
            )
            ?.build()
            ?.init()

        titleView?.text = ThemeUtils.getLocalizedText("NewDeviceList_Sweet_Spot")
        tipView?.text = ThemeUtils.getLocalizedText("NewDeviceList_Sit_in_the_spot_where_you_typically_enjoy_listening__and_position_your_mobile_device_at_ear_height_")
        nextButton?.text = ThemeUtils.getLocalizedText("newadddevice_Next")

        // If createPressedColorList returns null, the plain drawable is kept, so the next button
        // still gets a background.
        var buttonBg: Drawable = ThemeUtils.getDrawable("devicemanage_roomcorrection_next")
        val pressedTint = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted)
        if (pressedTint != null) {
            buttonBg = ThemeUtils.getTintListDrawable(buttonBg, pressedTint)
        }
        nextButton?.background = buttonBg
    }

    override fun initView() {
        super.initView()
        headerView = rootView?.findViewById(R.id.vheader)
        stepBar = rootView?.findViewById(R.id.v_stepbar)
        backButton = rootView?.findViewById(R.id.vback)
        nextButton = rootView?.findViewById(R.id.btn_next)
        titleView = rootView?.findViewById(R.id.tv_sweep)
        tipView = rootView?.findViewById(R.id.tv_tip)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated tree is reused when the view is recreated; initView still looks up the
        // child views again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_room_correction_sweep, null)
        }
        initView()
        bindSlots()
        initUtils()
        return rootView
    }

    /**
     * Gives the AdaptRootHost contract the content container; it is null until onCreateView has
     * set rootView.
     */
    override fun getAdaptRootView(): View? {
        return rootView?.findViewById(R.id.contentContainer)
    }

    private fun updateTheme() {
        headerView?.setBackgroundColor(ThemeColors.accentQuaternary)
    }

    private fun goBack(ignored: View) {
        // Goes back through FragmentNavigator.popTopFragment, without the isAdded check that
        // forward navigation uses.
        FragmentNavigator.popTopFragment(activity)
    }

    private fun openAudioCheck(ignored: View) {
        // Forward navigation happens only while the fragment is attached, so a tap after detaching
        // adds nothing.
        if (isAdded && activity != null) {
            val fragment = FragRCAudioCheck()
            FragmentNavigator.addFragmentAnimated(activity, R.id.activity_container, fragment, true, false)
        }
    }
}
