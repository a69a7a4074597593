/*
 * Runs the left-channel step of room correction: it plays the left sweep and records the response.
 * onCreateView inflates the channel layout once, then calls initView, bindSlots and initUtils, and
 * fixes the type to LEFT_MEASURE. A start tap must pass the rapid-click and isReady guards. It
 * then clears the record directory, hides the back button and disables the start button. After
 * that it switches to the measuring state, points the sweep source at the current result's
 * room_correction_l file, flags the shared recorder to start and arms a 30-second timeout.
 */
package com.galsaza.view.pagesdevcenter.roomcorrection

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.lang.ResourceLookup
import app.lang.ThemeUtils
import app.settings.ThemeColors
import app.ui.UiUtils
import com.galsaza.triangle.R
import com.galsaza.utils.ImageUtils
import com.galsaza.view.pagesdevcenter.roomcorrection.audio.AudioRecordStatus
import com.galsaza.view.pagesdevcenter.roomcorrection.audio.AudioRecorderHolder
import com.galsaza.view.pagesdevcenter.roomcorrection.audio.RoomCorrectionFiles
import com.galsaza.view.pagesdevcenter.roomcorrection.base.FragRCStepMeasureBase
import com.galsaza.view.pagesdevcenter.roomcorrection.service.DataController
import com.galsaza.view.pagesdevcenter.roomcorrection.service.RoomCorrectionService
import com.galsaza.view.pagesdevcenter.roomcorrection.type.MeasureType
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import logging.Logger
import player.host.MediaInfoHolder
import java.io.File

class FragRCStepMeasureLeft : FragRCStepMeasureBase() {
    override fun initUtils() {
        super.initUtils()

        updateTheme()

        // The grid arguments are 6 and 4, the same as the right step; the evaluation step passes 6
        // and 6. Every call in the chain is safe, so nothing is built when getStepBar returns
        // null.
        getStepBar()?.StepBarBuilder()?.setGrid(6, 4)?.setSize(MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_34),
            MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_1))?.setLabels(ResourceLookup.getDrawableId("devicemanage_roomcorrection_current"),
            ResourceLookup.getDrawableId("devicemanage_roomcorrection_passed"),
            ResourceLookup.getDrawableId("devicemanage_roomcorrection_normal"))?.setMargin(MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_16),
            MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_10))?.setStroke(MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_6),
            MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_9))?.setColors(MediaInfoHolder.resources.getColor(R.color.color_01B28E, null),
            MediaInfoHolder.resources.getColor(R.color.color_5501B28E, null))?.build()?.init()

        getTitleView()?.setText(ThemeUtils.getLocalizedText("NewDeviceList_Acoustic_Measurement"))
        getDescriptionView()?.setText(ThemeUtils.getLocalizedText("NewDeviceList_Keep_your_Apple_device_raised__n_nA_sweeping_sound_will_be_played_shortly__The_calibration_process_w"))
        getStartButton()?.setText(ThemeUtils.getLocalizedText("NewDeviceList_Start_Left_Channel_Tuning"))
        // Two layers with the same drawable name, tinted with the theme's start and end layer
        // colors.
        val drawable: Drawable? = ThemeUtils.getLayeredDrawable("devicemanage_roomcorrection_next", ThemeColors.layerStart, "devicemanage_roomcorrection_next", ThemeColors.layerEnd)
        getStartButton()?.setBackground(drawable)
        getIconView()?.setImageResource(ResourceLookup.getDrawableId("devicemanage_roomcorrection_measure"))

        // Back stays visible only at step index 0; unlike the evaluation step, no refreshState
        // call follows.
        if (getStepIndex() != 0)
            getBackButton()?.visibility = View.INVISIBLE
    }

    /**
     * Pops the top fragment via the hosting activity; the view argument is not used.
     */
    private fun onBackClick(view: View) {
        FragmentNavigator.popTopFragment(activity)
    }

    private fun onStartLeftMeasureClick(view: View) {
        // ignore repeated taps within one second
        if ( UiUtils.isRapidClick(1000L) ) return
        // A failed readiness check drops the tap before any file or UI change.
        if ( !isReady() ) return
        // The directory is emptied only when recordDir is set, and this happens before the
        // recorder status changes, so the left recording starts from an empty directory.
        getRecordConfig().recordDir?.let {
            RoomCorrectionFiles.clearDirectory(File(it))
        }
        Logger.log("RoomCorrection", "measure left step click button to record!")
        getBackButton()?.visibility = View.INVISIBLE
        // Disabling the button and entering the measuring state together keep this step from being
        // restarted while it records.
        getStartButton()?.isEnabled = false
        setMeasuring(true)
        getStartButton()?.setText(ThemeUtils.getLocalizedText("NewDeviceList_Tuning_Left_Channel"))
        getBackButton()?.visibility = View.INVISIBLE
        val id = ResourceLookup.getDrawableId("devicemanage_roomcorrection_measure")
        ImageUtils.setResourceImage(id, id, id, getIconView())

        // With no current result or no room_correction_l entry, a null sweep file is passed along
        // with the left-channel label.
        DataController.instance().setSweepSource(RoomCorrectionService.currentResult()?.room_correction_l?.sweep_file, "Room Correction Audio Left")
        AudioRecorderHolder.recorder().status = AudioRecordStatus.AUDIO_RECORD_START
        // Timeout of 30000 ms, armed right after the recorder is told to start.
        scheduleTimeout(30000L)
    }

    override fun bindSlots() {
        super.bindSlots()
        isReady()
        getBackButton()?.setOnClickListener { onBackClick(it) }
        getStartButton()?.setOnClickListener { onStartLeftMeasureClick(it) }
    }

    /**
     * The channel layout is inflated with a null parent only when no content view is stored yet;
     * repeated calls rerun setup on the kept view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (getContentView() == null) {
            setContentView(inflater.inflate(R.layout.frag_room_correction_measure_channel, null))
        }
        initView()
        bindSlots()
        initUtils()
        // Unlike the evaluation step, the type is fixed rather than read from the base class.
        applyMeasureType(MeasureType.LEFT_MEASURE)
        return getContentView()
    }
}
