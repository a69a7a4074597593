/*
 * Runs the right-channel step of room correction: it plays the right sweep and records the
 * response. onCreateView inflates the channel layout once, then calls initView, bindSlots and
 * initUtils, and fixes the type to RIGHT_MEASURE. initView hides the back button at every step
 * index, and no back listener is bound. A start tap must pass the rapid-click and isReady guards.
 * It then locks the UI in the measuring state, sets the sweep source to the current result's
 * room_correction_r file, flags the shared recorder to start and arms a 30-second timeout.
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
import com.galsaza.view.pagesdevcenter.roomcorrection.base.FragRCStepMeasureBase
import com.galsaza.view.pagesdevcenter.roomcorrection.service.DataController
import com.galsaza.view.pagesdevcenter.roomcorrection.service.RoomCorrectionService
import com.galsaza.view.pagesdevcenter.roomcorrection.type.MeasureType
import logging.Logger
import player.host.MediaInfoHolder

class FragRCStepMeasureRight : FragRCStepMeasureBase() {
    override fun initUtils() {
        super.initUtils()

        updateTheme()

        // The grid arguments are 6 and 4, matching the left step. The safe-call chain builds and
        // inits nothing if getStepBar returns null.
        getStepBar()?.StepBarBuilder()?.setGrid(6, 4)?.setSize(MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_34)
            , MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_1))?.setLabels(
            ResourceLookup.getDrawableId("devicemanage_roomcorrection_current"), ResourceLookup.getDrawableId("devicemanage_roomcorrection_passed")
            , ResourceLookup.getDrawableId("devicemanage_roomcorrection_normal"))?.setMargin(MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_16),
            MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_10))?.setStroke(MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_6),
            MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_9))?.setColors(MediaInfoHolder.resources.getColor(R.color.color_01B28E, null)
            , MediaInfoHolder.resources.getColor(R.color.color_5501B28E, null))?.build()?.init()

        getTitleView()?.setText(ThemeUtils.getLocalizedText("NewDeviceList_Acoustic_Measurement"))
        getDescriptionView()?.setText(ThemeUtils.getLocalizedText("NewDeviceList_Keep_your_Apple_device_raised__n_nA_sweeping_sound_will_be_played_shortly__The_calibration_process_w"))
        getStartButton()?.setText(ThemeUtils.getLocalizedText("NewDeviceList_Start_Right_Channel_Tuning"))
        // The same drawable name is layered twice with the theme's start and end colors; a null
        // drawable reaches setBackground unchanged.
        val drawable: Drawable? = ThemeUtils.getLayeredDrawable("devicemanage_roomcorrection_next", ThemeColors.layerStart, "devicemanage_roomcorrection_next", ThemeColors.layerEnd)
        getStartButton()?.setBackground(drawable)
        getIconView()?.setImageResource(ResourceLookup.getDrawableId("devicemanage_roomcorrection_measure"))
    }

    /**
     * Hides the back button right after the base setup on every view creation, without checking
     * the step index as the other steps do.
     */
    override fun initView() {
        super.initView()
        getBackButton()?.visibility = View.INVISIBLE
    }

    /**
     * The record directory is not touched here, so files already in it stay while this recording
     * runs.
     */
    private fun onStartRightMeasureClick(view: View) {
        // ignore repeated taps within one second
        if ( UiUtils.isRapidClick(1000L) ) return
        if ( !isReady() ) return
        Logger.log("RoomCorrection", "measure right step click button to record!")
        getStartButton()?.isEnabled = false
        // The disabled button and the measuring flag keep a second right-channel run from starting
        // on a later tap.
        setMeasuring(true)
        getStartButton()?.setText(ThemeUtils.getLocalizedText("NewDeviceList_Tuning_Right_Channel"))
        val id = ResourceLookup.getDrawableId("devicemanage_roomcorrection_measure")
        ImageUtils.setResourceImage(id, id, id, getIconView())

        // A missing current result or room_correction_r entry yields a null sweep file under the
        // right-channel label.
        DataController.instance().setSweepSource(RoomCorrectionService.currentResult()?.room_correction_r?.sweep_file, "Room Correction Audio Right")
        AudioRecorderHolder.recorder().status = AudioRecordStatus.AUDIO_RECORD_START
        // 30000 ms, armed after the recorder status is set to start.
        scheduleTimeout(30000L)
    }

    /**
     * Only the start button gets a listener; the back button stays hidden and unbound.
     */
    override fun bindSlots() {
        super.bindSlots()
        isReady()
        getStartButton()?.setOnClickListener { onStartRightMeasureClick(it) }
    }

    /**
     * Inflates with a null parent only while no content view is stored; later calls reuse it and
     * rerun the setup chain.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (getContentView() == null) {
            setContentView(inflater.inflate(R.layout.frag_room_correction_measure_channel, null))
        }
        initView()
        bindSlots()
        initUtils()
        // The type is fixed to the right channel rather than read from the base class.
        applyMeasureType(MeasureType.RIGHT_MEASURE)
        return getContentView()
    }
}
