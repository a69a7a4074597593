/*
 * Talks to a device's sound card over firmware commands: it checks feature versions, reads the
 * active output mode and the supported output and input mode lists, and sets an output mode. A
 * version check gates the input list, and a device that fails it gets a failure without any
 * request being sent. ActiveModeCallback converts active-mode replies into the generic
 * AudioOutputModeAsActive. A set request goes through SetOutputModeCallback, which posts the new
 * mode to AudioOutputHelper, answers the caller and reports status 0 or -1 to StatisticReporter.
 */
package com.galsaza.view.pagesdevcenter.audioOutput.data.api

import app.audiooutput.AudioOutputHelper
import xa.ResultCallback
import com.zentalia.ixbenix.common.utils.CoroutineLauncher as CoroutineUtils
import com.galsaza.action.DeviceFirmwareApi
import com.galsaza.model.DeviceItem
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputItem
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputModeAsActive
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputType
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.soundcard.AudioInputSoundCardModeList
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.soundcard.AudioOutputSoundCardModeAsActive
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.soundcard.AudioOutputSoundCardModeList
import app.statistics.StatisticReporter

object AudioSoundCardApi {

    @JvmStatic
    fun isOutputModeSupported(deviceItem: DeviceItem?, lastVersion: String = "1.0"): Boolean {
        // A null device gives null from the safe call, and the == true comparison turns that into
        // false. lastVersion defaults to "1.0".
        return deviceItem?.supportVersion("audioOutputModeVer", lastVersion) == true
    }

    @JvmStatic
    fun isInputModeSupported(deviceItem: DeviceItem?): Boolean {
        return deviceItem?.supportVersion("audioInputModeVer", "1.0") == true
    }


    // get current active mode
    fun getActiveOutputMode(
        deviceItem: DeviceItem?,
        callback: ResultCallback<AudioOutputModeAsActive>
    ) {
        DeviceFirmwareApi.requestWithDispatch(
            deviceItem,
            "getActiveSoundCardOutputMode",
            true,
            ActiveModeCallback(callback)
        )
    }

    private class ActiveModeCallback(
        private val callback: ResultCallback<AudioOutputModeAsActive>
    ) : callbacks.ResultCallback<AudioOutputSoundCardModeAsActive>() {

        fun handleModeResponse(model: AudioOutputSoundCardModeAsActive) {
            // AudioOutputType.fromSoundCardMode maps the sound-card reply to an output type, and
            // the reply's devName is copied onto the result.
            val activeMode = AudioOutputModeAsActive(AudioOutputType.fromSoundCardMode(model)).apply {
                devName = model.devName
            }
            callback.onSuccess(activeMode)
        }

        override fun onSuccess(model: AudioOutputSoundCardModeAsActive) {
            handleModeResponse(model)
        }

        override fun onFailure(error: Throwable) {
            callback.onFailure(error)
        }
    }



    // get soundcard mode list
    fun getSoundCardModeList(
        deviceItem: DeviceItem?,
        callback: ResultCallback<AudioOutputSoundCardModeList>
    ) {
        DeviceFirmwareApi.requestWithDispatch(
            deviceItem,
            "getSoundCardModeSupportList",
            true,
            callback
        )
    }

    fun supportsOutputModeV11(deviceItem: DeviceItem?): Boolean {
        // Makes the same check as isOutputModeSupported, but asks for "1.1" under
        // "audioOutputModeVer" instead of the default "1.0".
        return isOutputModeSupported(deviceItem, "1.1")
    }


    // get input mode list
    @JvmStatic
    fun getInputModeList(
        deviceItem: DeviceItem?,
        callback: ResultCallback<AudioInputSoundCardModeList>
    ) {
        if (isInputModeSupported(deviceItem)) {
            DeviceFirmwareApi.requestWithDispatch(
                deviceItem,
                "getInputModeSupportList",
                true,
                callback
            )
        } else {
            // Unsupported devices get Throwable("unsupport") from inside a block given to
            // CoroutineUtils.launch, not from an inline call as in DeviceCapbilityApi.
            CoroutineUtils.launch {
                callback.onFailure(Throwable("unsupport"))
            }
        }
    }


    // set a soundcard output mode
    fun applyOutputMode(
        deviceItem: DeviceItem?,
        item: AudioOutputItem,
        isOptical: Boolean,
        callback: ResultCallback<AudioOutputModeAsActive>?
    ) {
        // Without an xOutputMode the call returns at once and the callback is never invoked.
        // Otherwise the command is the mode's toBody() text after "setSoundCardOutputMode:".
        val oMode = item.xOutputMode ?: return
        val cmd = "setSoundCardOutputMode:${oMode.toBody()}"
        DeviceFirmwareApi.requestAsOkStatus(deviceItem, cmd, SetOutputModeCallback(
            item, deviceItem, callback, isOptical
        ))
    }

    private class SetOutputModeCallback(
        private val item: AudioOutputItem,
        private val deviceItem: DeviceItem?,
        private val callback: ResultCallback<AudioOutputModeAsActive>?,
        private val isOptical: Boolean
    ) : callbacks.ResultCallback<Boolean>() {

        fun handleSetResult(isOk: Boolean) {
            val mode = AudioOutputModeAsActive(
                source = item.outputType.source,
                hardware = item.outputType.type
            ).apply {
                // devName stays null when either xOutputMode or its soundCard is missing, and
                // from(deviceItem) is applied after devName is set.
                devName = item.xOutputMode?.soundCard?.devName
                from(deviceItem)
            }
            AudioOutputHelper.postActiveMode(deviceItem, mode)
            callback?.onSuccess(mode)
            // The statistics entry records item.xOutputMode!!.mode, and applyOutputMode only
            // creates this callback after confirming that xOutputMode is non-null.
            StatisticReporter.getInstance().reportAudioOutput(
                deviceItem,
                "setSoundCardOutputMode",
                0,
                item.xOutputMode!!.mode,
                isOptical
            )
        }

        override fun onFailure(error: Throwable) {
            callback?.onFailure(error)
            // On failure nothing is posted to AudioOutputHelper; the caller is told, and status -1
            // is reported.
            StatisticReporter.getInstance().reportAudioOutput(
                deviceItem,
                "setSoundCardOutputMode",
                -1,
                item.xOutputMode!!.mode,
                isOptical
            )
        }

        override fun onSuccess(bool: Boolean) {
            handleSetResult(bool)
        }
    }

}
