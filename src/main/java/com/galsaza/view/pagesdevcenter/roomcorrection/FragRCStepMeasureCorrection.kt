/*
 * Runs the evaluation step of room correction, in which the corrected settings are checked by
 * playing a sweep and recording it. onCreateView inflates the layout once, then calls initView,
 * bindSlots, initUtils and applyMeasureType in that order, so click listeners are attached before
 * texts, theme and step bar are set. A start tap must pass two guards. It then empties the record
 * directory and locks the UI in a measuring state. Next it points the sweep source at the current
 * result's room_correction sweep file, flags the shared recorder to start and arms a 30-second
 * timeout.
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

class FragRCStepMeasureCorrection : FragRCStepMeasureBase() {
    override fun initUtils() {
        super.initUtils()

        updateTheme()

        // Builds the step indicator with grid arguments 6 and 6, where the channel steps pass 6
        // and 4. Sizes, margins and strokes come from dimension resources and both colors from
        // color resources. Each link is a safe call, so a null step bar skips the whole chain,
        // including init.
        getStepBar()?.StepBarBuilder()?.setGrid(6, 6)?.setSize(MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_34),
            MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_1))?.setLabels(ResourceLookup.getDrawableId("devicemanage_roomcorrection_current"),
            ResourceLookup.getDrawableId("devicemanage_roomcorrection_passed"),
            ResourceLookup.getDrawableId("devicemanage_roomcorrection_normal"))?.setMargin(MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_16),
            MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_10))?.setStroke(MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_6),
            MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_9))?.setColors(MediaInfoHolder.resources.getColor(R.color.color_01B28E, null),
            MediaInfoHolder.resources.getColor(R.color.color_5501B28E, null))?.build()?.init()

        getTitleView()?.setText(ThemeUtils.getLocalizedText("NewDeviceList_Correction_Evaluation"))
        getDescriptionView()?.setText(ThemeUtils.getLocalizedText("NewDeviceList_Evaluate_the_improved_room_correction_settings_by_playing_a_sweeping_sound__which_will_take_about_10"))
        getStartButton()?.setText(ThemeUtils.getLocalizedText("NewDeviceList_Start_Evaluation"))

        // The background layers the same drawable name twice, once with the theme's start color
        // and once with its end color. A null result is passed to setBackground as is.
        val drawable: Drawable? = ThemeUtils.getLayeredDrawable("devicemanage_roomcorrection_next", ThemeColors.layerStart, "devicemanage_roomcorrection_next", ThemeColors.layerEnd)
        getStartButton()?.setBackground(drawable)
        getIconView()?.setImageResource(ResourceLookup.getDrawableId("devicemanage_roomcorrection_measure"))
        
        // The back button stays visible only when this fragment sits at step index 0.
        if (getStepIndex() != 0)
            getBackButton()?.visibility = View.INVISIBLE

        // refreshState runs last, after texts and icons are in place, and of the three measure
        // steps only this one calls it.
        refreshState()
    }

    /**
     * Public entry that hands the given type straight to the base class's beginMeasure, bypassing
     * the click guards below.
     */
    fun startMeasure(measureType: MeasureType) {
        beginMeasure(measureType)
    }

    private fun onBackClick(view: View) {
        FragmentNavigator.popTopFragment(activity)
    }

    private fun onStartMeasureClick(view: View) {
        // ignore repeated taps within one second
        if ( UiUtils.isRapidClick(1000L) ) return
        // When isReady fails the tap is dropped and the UI is left untouched, with the button
        // still enabled.
        if ( !isReady() ) return

        // The directory is cleared only when recordDir is non-null, and before the recorder is
        // flagged to start, so earlier files are gone when the new recording begins.
        getRecordConfig().recordDir?.let {
            RoomCorrectionFiles.clearDirectory(File(it))
        }
        Logger.log("RoomCorrection", "measure step click button to record!")
        // The disabled button blocks further taps during the measurement, on top of the
        // rapid-click guard.
        getStartButton()?.isEnabled = false
        setMeasuring(true)
        getStartButton()?.setText(ThemeUtils.getLocalizedText("NewDeviceList_Evaluating___"))
        getBackButton()?.visibility = View.INVISIBLE
        val id = ResourceLookup.getDrawableId("devicemanage_roomcorrection_measure")
        ImageUtils.setResourceImage(id, id, id, getIconView())

        // If there is no current result or it has no room_correction, the sweep file passed here
        // is null.
        DataController.instance().setSweepSource(RoomCorrectionService.currentResult()?.room_correction?.sweep_file, "Room Correction Audio")
        AudioRecorderHolder.recorder().status = AudioRecordStatus.AUDIO_RECORD_START
        // 30000 ms, counted from the moment recording is flagged to start.
        scheduleTimeout(30000L)
    }

    override fun bindSlots() {
        super.bindSlots()
        isReady()
        getBackButton()?.setOnClickListener { onBackClick(it) }
        getStartButton()?.setOnClickListener { onStartMeasureClick(it) }
    }

    /**
     * Inflation with a null parent happens only while no content view is stored; later calls reuse
     * the stored view and still rerun the setup below.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (getContentView() == null) {
            setContentView(inflater.inflate(R.layout.frag_room_correction_measure, null))
        }
        initView()
        bindSlots()
        initUtils()
        // The type comes from the base class's getMeasureType, whereas the channel steps pass a
        // fixed type.
        applyMeasureType(getMeasureType())
        return getContentView()
    }
}
