/*
 * Shows the first room-correction step, step 1 of 6, which asks the user to keep the room quiet.
 * onCreateView inflates the layout once, then looks up the views, wires the buttons and themes the
 * screen, in that order, because each stage uses the fields set by the one before. Next adds the
 * sweet-spot step on top in the activity container, and back pops this fragment.
 */
package com.galsaza.view.pagesdevcenter.roomcorrection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import adapt.AdaptRootHost
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.FragDevCenterBase
import com.galsaza.view.pagesdevcenter.roomcorrection.view.StepBar
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import player.host.MediaInfoHolder
import app.lang.ResourceLookup
import app.lang.ThemeUtils
import app.settings.ThemeColors

/**
 * Implements AdaptRootHost by pointing at the contentContainer inside rootView.
 */
class FragRCStepStayQuiet : FragDevCenterBase(), AdaptRootHost {

    /**
     * Each view field stays null until initView. Every later use goes through a safe call, so a
     * missing view id is simply skipped.
     */
    private var headerView: View? = null
    private var stepBar: StepBar? = null
    private var quietText: TextView? = null
    private var tipText: TextView? = null
    private var nextButton: Button? = null
    private var backButton: Button? = null

    /**
     * Pops this fragment itself, not whatever is on top.
     */
    private val onBackClicked: (View) -> Unit = {
        FragmentNavigator.popFragment(this)
    }

    private val onNextClicked: (View) -> Unit = {
        if (isAdded && activity != null) {
            val sweetSpot = FragRCStepSweetSpot()
            // The sweet-spot step is added on top of this one, with the same container and flags
            // that the final step uses for its preview.
            FragmentNavigator.addFragmentAnimated(activity, R.id.activity_container, sweetSpot, true, false)
        }
    }

    /**
     * Colors only the header, using the theme's accentQuaternary.
     */
    private fun updateTheme() {
        headerView?.setBackgroundColor(ThemeColors.accentQuaternary)
    }

    override fun bindSlots() {
        super.bindSlots()
        backButton?.setOnClickListener(onBackClicked)
        nextButton?.setOnClickListener(onNextClicked)
    }

    /**
     * The view is looked up on every call and is null until rootView is inflated.
     */
    override fun getAdaptRootView(): View? {
        return rootView?.findViewById(R.id.contentContainer)
    }

    override fun initUtils() {
        super.initUtils()

        updateTheme()

        // Marks this screen as step 1 of 6.
        stepBar?.StepBarBuilder()
            ?.setSteps(6, 1)
            ?.setLineSize(MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_34), MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_1))
            ?.setStepIcons(
                ResourceLookup.getDrawableId("devicemanage_roomcorrection_current"),
                ResourceLookup.getDrawableId("devicemanage_roomcorrection_passed"),
                ResourceLookup.getDrawableId("devicemanage_roomcorrection_normal")
            )
            ?.setIconSizes(MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_16), MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_10))
            ?.setSpacing(MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_6), MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_9))
            ?.setLineColors(MediaInfoHolder.resources.getColor(R.color.color_01B28E, null), MediaInfoHolder.resources.getColor(R.color.color_5501B28E, null))
            ?.build()
            ?.init()

        // text
        quietText?.text = ThemeUtils.getLocalizedText("NewDeviceList_Stay_Quiet")
        tipText?.text = ThemeUtils.getLocalizedText("NewDeviceList_For_optimal_accuracy_in_the_Room_Correction_process__please_ensure_silence_and_limit_any_movement_")
        nextButton?.text = ThemeUtils.getLocalizedText("newadddevice_Next")
        val bColorStateList = ThemeUtils.createPressedColorList(ThemeColors.gradientStartColor, ThemeColors.gradientEndColor)
        val tiveNext = ThemeUtils.getDrawable3("devicemanage_roomcorrection_next")
        // When no pressed-color list is produced, the button keeps the untinted drawable.
        val drawable = bColorStateList?.let { colorStateList -> ThemeUtils.tintDrawable(tiveNext, colorStateList) } ?: tiveNext
        nextButton?.background = drawable

    }

    override fun initView() {
        super.initView()
        headerView = rootView?.findViewById(R.id.vheader)
        stepBar = rootView?.findViewById(R.id.v_stepbar)
        backButton = rootView?.findViewById(R.id.vback)
        nextButton = rootView?.findViewById(R.id.btn_next)
        quietText = rootView?.findViewById(R.id.tv_quiet)
        tipText = rootView?.findViewById(R.id.tv_tip)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated only once and reused after that.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.frag_room_correction_quiet, null)
        }
        // The order matters: views must be found before bindSlots attaches listeners and initUtils
        // sets the text and theme.
        initView()
        bindSlots()
        initUtils()

        return rootView
    }
}
