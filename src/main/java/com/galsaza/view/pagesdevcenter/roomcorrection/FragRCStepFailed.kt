/*
 * Shows the failure page of the room-correction flow, built from the failure type and channel mode
 * that the caller sets before the view is created. Setting up the view picks the message and
 * decides which buttons are visible. It also turns part of the feedback sentence into a link that
 * opens the debug log page. Retry replaces the flow with a fresh measurement step that matches the
 * channel mode. Done and the option text both finish the host activity. The setters must be called
 * before onCreateView, because the message and buttons are decided only then.
 */
package com.galsaza.view.pagesdevcenter.roomcorrection

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zentalia.baseui.FragmentUtils
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.utils.ClickableTextBuilder
import com.galsaza.view.pagesdevcenter.FragDevCenterBase
import com.galsaza.view.pagesdevcenter.local.SendDebugLogFragment
import com.galsaza.view.pagesdevcenter.roomcorrection.base.FragRCStepMeasureBase
import com.galsaza.view.pagesdevcenter.roomcorrection.type.ChannelMode
import com.galsaza.view.pagesdevcenter.roomcorrection.type.FailedType
import com.galsaza.view.pagesdevcenter.roomcorrection.type.FftType
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import adapt.AdaptRootHost
import app.lang.ResourceLookup
import app.lang.ThemeUtils
import app.settings.ThemeColors

class FragRCStepFailed : FragDevCenterBase(), AdaptRootHost {
    private var container : LinearLayout? = null
    private var feedbackText : TextView? = null
    private var tipText : TextView? = null
    private var noText : TextView? = null
    private var errorImage : ImageView? = null
    private var optionText : TextView? = null
    private var confirmButton: Button? = null
    private var doneButton: Button? = null

    /**
     * Read only in getErrorMessage, and checked before failedType, so a set fftType decides the
     * message even when failedType is also set.
     */
    private var fftType: FftType? = null
    private var failedType: FailedType? = null
    /**
     * Defaults to stereo; a null mode, or any value other than the two checked in onRetryClick,
     * makes Retry do nothing.
     */
    private var channelMode: ChannelMode? = ChannelMode.STEREO

    fun setFftType(type: FftType) {
        fftType = type
    }

    fun setFailedType(type: FailedType) {
        failedType = type
    }

    fun setChannelMode(mode: ChannelMode?) {
        channelMode = mode
    }

    /**
     * Also sets visibility as a side effect: the retry and option pair is shown and the single
     * done button hidden, except for DeviceError, which reverses that. If no case matches, it
     * returns null and the tip text ends up empty.
     */
    private fun getErrorMessage(): String? {
        container?.visibility = View.VISIBLE
        doneButton?.visibility = View.GONE
        return when {
            fftType == FftType.SNR -> {
                ThemeUtils.getLocalizedText("NewDeviceList_The_background_noise_level_is_currently_too_high__Please_remain_quiet_and_try_again__During_the_tuni")
            }

            fftType == FftType.DB_HIGH -> {
                ThemeUtils.getLocalizedText("NewDeviceList_The_recorded_sound_volume_is_too_high__Please_decrease_your_device_s_volume_and_try_again_")
            }

            fftType == FftType.OTHER_ERROR -> {
                ThemeUtils.getLocalizedText("NewDeviceList_An_error_occurred__Please_try_again_")
            }

            failedType == FailedType.CloudError -> {
                ThemeUtils.getLocalizedText("NewDeviceList_Room_Correction_is_currently_unavailable__Please_wait_a_moment_before_trying_again_")
            }

            failedType == FailedType.DeviceError -> {
                container?.visibility = View.GONE
                doneButton?.visibility = View.VISIBLE
                ThemeUtils.getLocalizedText("NewDeviceList_Cannot_communicate_with_your_device__Please_restart_and_try_again_")
            }

            failedType == FailedType.OtherError -> {
                ThemeUtils.getLocalizedText("NewDeviceList_An_error_occurred__Please_try_again_")
            }

            else -> null
        }
    }

    /**
     * Puts the localized suffix into the format string and then makes that same suffix clickable,
     * so the link only works if the format has a placeholder that receives it.
     */
    private fun setupFeedbackLink() {
        val tv = feedbackText ?: return
        val suffix = ThemeUtils.getLocalizedText("NewDeviceList_send_us_feedback")
        val format = ThemeUtils.getLocalizedText("NewDeviceList_To_better_address_this_issue__kindly____")
        val fullText = String.format(format, suffix)

        val builder = ClickableTextBuilder().apply {
            setText(fullText)
            setClickableText(suffix, ThemeColors.accentTertiary)
            setTextSize(WAApplication.sInstance.resources.getDimension(R.dimen.font_14))
            setUnderline(false)
            setOnClick { openDebugLog(this@FragRCStepFailed) }
        }
        tv.text = builder.build()
        // 取消背景灰色
        tv.setHighlightColor(Color.TRANSPARENT)
        // Without LinkMovementMethod the TextView would not pass touches to the clickable span, so
        // the link would not open the debug page.
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.setTextColor(ThemeUtils.withAlpha(0.75f, ThemeColors.whitePlain))
    }

    /**
     * Adds the debug log page over the activity container, and only while this fragment is still
     * attached to an activity.
     */
    private fun openDebugLog(frag: FragRCStepFailed) {
        val parent = frag.activity
        if (!frag.isAdded || parent == null) return

        val debugFrag = SendDebugLogFragment()
        debugFrag.setPopOnBack(true)
        FragmentNavigator.addFragmentAnimated(parent, R.id.activity_container, debugFrag, true, false)
    }

    override fun bindSlots() {
        super.bindSlots()
        // Each lambda passes this fragment in, so the handlers read the fragment's state through
        // that parameter; the view argument is not used.
        doneButton?.setOnClickListener { v -> onDoneClick(this, v) }
        confirmButton?.setOnClickListener { v -> onRetryClick(this, v) }
        optionText?.setOnClickListener { v -> onCancelClick(this, v) }
    }

    override fun getAdaptRootView(): View? {
        return rootView?.findViewById(R.id.contentContainer)
    }

    override fun initUtils() {
        super.initUtils()
        noText?.text = ThemeUtils.getLocalizedText("NewDeviceList_Oh_No_")
        // Must run after initView, because getErrorMessage changes the visibility of the container
        // and done button that initView looks up.
        tipText?.text = getErrorMessage()
        confirmButton?.text = ThemeUtils.getLocalizedText("setting_Retry")
        confirmButton?.setTextColor(ThemeColors.whitePlain)

        optionText?.text = ThemeUtils.getLocalizedText("setting_Done")
        optionText?.setTextColor(ThemeColors.accentTertiary)

        doneButton?.text = ThemeUtils.getLocalizedText("setting_Done")
        doneButton?.setTextColor(ThemeColors.whitePlain)

        val csl = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted)
        val ddApply = ThemeUtils.getDrawable("devicemanage_roomcorrection_next")
        // Both buttons get the same drawable instance, so they share its tint and state.
        val dwApply = if (csl != null) ThemeUtils.tintDrawable(ddApply, csl) else ddApply
        doneButton?.background = dwApply
        confirmButton?.background = dwApply

        errorImage?.setImageResource(ResourceLookup.getDrawableId("devicemanage_roomcorrection_addfail"))

        // Runs last, once feedbackText has been looked up by initView.
        setupFeedbackLink()
    }

    override fun initView() {
        super.initView()
        container = rootView?.findViewById(R.id.ll_double)
        doneButton = rootView?.findViewById(R.id.btn_done)
        confirmButton = rootView?.findViewById(R.id.btn_confirm)
        optionText = rootView?.findViewById(R.id.tv_option)
        feedbackText = rootView?.findViewById(R.id.tv_feedback)
        noText = rootView?.findViewById(R.id.tv_no)
        tipText = rootView?.findViewById(R.id.tv_tip)
        errorImage = rootView?.findViewById(R.id.iv_error)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            val rootView = inflater.inflate(R.layout.frag_room_correction_failed, null)
            this.rootView = rootView
        }
        initView()
        bindSlots()
        initUtils()
        return rootView
    }

    private fun onCancelClick(fragment: FragRCStepFailed, v: View?) {
        val parentFragment = fragment.activity
        parentFragment?.finish()
    }

    /**
     * Builds a measurement step that matches the channel mode, stereo or left-first per channel,
     * and resets it with setStartStep(-1) before showing it.
     */
    private fun onRetryClick(fragment: FragRCStepFailed, v: View?) {
        val parentFragment = fragment.activity
        if (parentFragment == null) return

        var stepFrag: FragRCStepMeasureBase? = null
        if (fragment.channelMode == ChannelMode.STEREO) {
            stepFrag = FragRCStepMeasureStereo()
        } else if (fragment.channelMode == ChannelMode.PER_CHANNEL) {
            stepFrag = FragRCStepMeasureLeft()
        }

        if (stepFrag != null) {
            stepFrag.setStartStep(-1)
            val parent = fragment.parentFragment
            // When nested inside a parent fragment, the swap happens inside that parent; the
            // activity's own stack is left alone and the method returns.
            if (parent != null) {
                FragmentUtils.clearAndReplaceFragment(parent, stepFrag, true)
                return
            }

            // Empties the activity's fragment stack before replacing the container, so the new
            // measurement step is the only page left in it.
            FragmentNavigator.popAllFragments(parentFragment)
            FragmentNavigator.replaceFragment(parentFragment, R.id.activity_container, stepFrag, false)
        }
    }

    /**
     * Behaves the same as onCancelClick and finishes the activity, so both done controls end the
     * flow, whichever one the failure type shows.
     */
    private fun onDoneClick(fragment: FragRCStepFailed, v: View?) {
        val parent = fragment.activity
        parent?.finish()
    }
}
