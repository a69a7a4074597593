/*
 * Runs the stereo measurement step of room correction. When the view is created it asks the device
 * to disable EQ, resending the request after an error. It then finds the views, wires the buttons
 * and applies the theme. A record tap clears the record directory, starts the sweep playback,
 * marks the shared recorder as started and starts the countdown, with the button disabled and back
 * hidden. The retry counter is reset before the first request, so each onCreateView gets a fresh
 * set of attempts.
 */
package com.galsaza.view.pagesdevcenter.roomcorrection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.utils.ImageUtils
import com.galsaza.view.pagesdevcenter.roomcorrection.audio.AudioRecordStatus
import com.galsaza.view.pagesdevcenter.roomcorrection.audio.AudioRecorderHolder
import com.galsaza.view.pagesdevcenter.roomcorrection.audio.RoomCorrectionFiles
import com.galsaza.view.pagesdevcenter.roomcorrection.base.FragRCStepMeasureBase
import com.galsaza.view.pagesdevcenter.roomcorrection.service.DataController
import com.galsaza.view.pagesdevcenter.roomcorrection.service.RoomCorrectionReporter
import com.galsaza.view.pagesdevcenter.roomcorrection.service.RoomCorrectionService
import com.galsaza.view.pagesdevcenter.roomcorrection.type.FailedType
import com.galsaza.view.pagesdevcenter.roomcorrection.type.MeasureType
import com.galsaza.view.pagesdevcenter.roomcorrection.type.RCResultType
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import player.host.MediaInfoHolder
import app.lang.ResourceLookup
import app.lang.ThemeUtils
import logging.Logger
import app.net.NoOpCallback
import app.settings.ThemeColors
import app.ui.UiUtils
import java.io.File

class FragRCStepMeasureStereo : FragRCStepMeasureBase() {
    
    /**
     * Caps the disable-EQ requests; because sendSweepRequest counts before it sends, the cap is
     * the total number of requests, not extra retries.
     */
    private val maxRetries = 3
    /**
     * Number of disable-EQ requests sent so far; set back to 0 in onCreateView before the first
     * send.
     */
    private var retryCount = 0

    /**
     * Checked in the error handler after the count has already been raised for the failed request.
     */
    private fun hasRetriesLeft(): Boolean {
        return retryCount < maxRetries
    }

    // Retries on error until maxRetries is reached, then reports the failure.
    private fun sendSweepRequest() {
        // Worked trace: the first send makes the count 1, and an error retries because 1 < 3; the
        // second makes it 2 and retries again; the third makes it 3, and 3 < 3 fails, so the
        // failure is shown and reported.
        retryCount++
        DeviceSettingAction.disableEq(deviceItem, object: NoOpCallback() {
            override fun onError2(e: Exception?) {
                super.onError2(e)
                if (hasRetriesLeft()) {
                    sendSweepRequest()
                } else {
                    showFailure(FailedType.DeviceError)
                    // The uuid is null when there is no selected device or no status, and it is
                    // passed on as is.
                    val uuid = WAApplication.sInstance.selectedDevice?.devStatus?.uuid
                    RoomCorrectionReporter.report(uuid, RCResultType.CLOSE_EQ_ERROR)
                }
            }

            // Success adds nothing beyond super; recording starts only from the record button.
            override fun onSuccess2(result: Any?) {
                super.onSuccess2(result)
            }
        })
    }

    private val onBackClicked: (View) -> Unit = {
        FragmentNavigator.popTopFragment(activity)
    }

    private val onRecordClicked: (View) -> Unit = click@{
        // Taps that isRapidClick(1000) flags are dropped, so a double tap cannot start two sweeps.
        if (!UiUtils.isRapidClick(1000)) {
            // Uses the base class's readiness check; when it is not ready the tap does nothing.
            if(!isReadyToRecord()){
                return@click
            }

            // Old recordings are removed first so they cannot mix with this run; skipped when
            // recordDir is null.
            measureConfig.recordDir?.let { RoomCorrectionFiles.clearDirectory(File(it)) }
            Logger.info("RoomCorrection", "measure stereo step click button to record!")
            // The UI is locked before playback starts, so the user cannot tap again or leave in
            // the middle of a measurement.
            recordButton?.isEnabled = false
            isRecording = true
            recordButton?.text = ThemeUtils.getLocalizedText("NewDeviceList_Tuning_Ongoing")
            backButton?.visibility = View.INVISIBLE
            val id = ResourceLookup.getDrawableId("devicemanage_roomcorrection_measure")
            ImageUtils.loadResource(id, measureImage)
            // The sweep file comes through a safe-call chain, so it is null when there is no
            // current result.
            DataController.instance().startSweep(RoomCorrectionService.currentResult()?.room_correction?.sweep_file, "Room Correction Audio")
            AudioRecorderHolder.recorder().algStatus = AudioRecordStatus.AUDIO_RECORD_START
            // The countdown starts last, after playback and recorder state are set.
            startCountdown(30_000)
        }
    }

    override fun bindSlots() {
        super.bindSlots()

        // The result is ignored here; the same check gates the record tap later.
        isReadyToRecord()

        backButton?.setOnClickListener(onBackClicked)
        recordButton?.setOnClickListener(onRecordClicked)
    }

    override fun initUtils() {
        super.initUtils()

        updateTheme()

        // Marks this screen as step 4 of 6.
        stepBar?.StepBarBuilder()
            ?.setSteps(6, 4)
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


        titleView?.text = ThemeUtils.getLocalizedText("NewDeviceList_Acoustic_Measurement")
        tipView?.text = ThemeUtils.getLocalizedText("NewDeviceList_Keep_your_Apple_device_raised__n_nA_sweeping_sound_will_be_played_shortly__The_calibration_process_w")
        recordButton?.text = ThemeUtils.getLocalizedText("NewDeviceList_Start_Tuning")
        val startColor = ThemeColors.gradientStartColor
        val endColor = ThemeColors.gradientEndColor
        val bg = ThemeUtils.getLayeredDrawable(
            "devicemanage_roomcorrection_next", startColor,
            "devicemanage_roomcorrection_next", endColor
        )

        recordButton?.background = bg
        measureImage?.setImageResource(ResourceLookup.getDrawableId("devicemanage_roomcorrection_measure"))

        // Back stays visible only when stepIndex is 0.
        if(stepIndex != 0) {
            backButton?.visibility = View.INVISIBLE
        }

        refreshStepState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The inflated view is kept in rootView and reused when onCreateView runs again.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.frag_room_correction_measure, null)
        }

        // Reset before the first send so the cap applies to this creation alone.
        retryCount = 0
        sendSweepRequest()
        initView()
        bindSlots()
        initUtils()
        // Set after initView, bindSlots and initUtils, so those calls still see the old
        // measureType.
        measureType = MeasureType.STEREO_FIRST
        return rootView
    }
}
