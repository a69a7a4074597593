/*
 * Reads and changes a device's audio output through firmware commands and key events, and looks up
 * Bluetooth history to find the active output. Getters either hand the caller's ResultCallback
 * straight to DeviceFirmwareApi or wrap it to convert the reply, such as turning the delay text
 * into an Int. Setting a hardware mode goes through SetHardwareModeCallback. It builds an
 * AudioOutputModeAsActive, posts it to AudioOutputHelper, tells the caller, and reports the
 * outcome to StatisticReporter with status 0 on success or -1 on failure. BtHistoryCallback posts
 * the audio sink whose ct is 1 to AudioOutputHelper, and only logs when no device list arrives.
 */
package com.galsaza.view.pagesdevcenter.audioOutput.data.api

import app.audiooutput.AudioOutputHelper
import bt.device.model.BtCallback
import bt.device.model.BtDeviceModelImpl
import xa.ResultCallback
import com.zentalia.ixbenix.common.utils.StringUtils2
import com.galsaza.action.DeviceFirmwareApi
import com.galsaza.action.DeviceSettingAction
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioBlueToothMode
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputItem
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputModeAsActive
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem
import com.galsaza.view.pagesdevconfig.bt_transmitter.util.BtLogTag
import appcore.CoreUtils
import app.net.HttpResult
import app.net.NoOpCallback
import logging.Logger
import app.statistics.StatisticReporter

object AudioOutputApi {

    //-------------------------------------------
    // hadware
    //-------------------------------------------

    // get current hardware mode
    @JvmStatic
    fun fetchHardwareOutputMode(
        deviceItem: DeviceItem?,
        callback: ResultCallback<AudioOutputModeAsActive>?
    ) {
        // The caller's callback is passed through untouched, so the reply comes back typed as
        // AudioOutputModeAsActive, and a null callback is forwarded as it is.
        DeviceFirmwareApi.requestWithDispatch(
            deviceItem,
            "getNewAudioOutputHardwareMode",
            true,
            callback
        )
    }


    // get hardware switch delay
    @JvmStatic
    fun fetchSpdifSwitchDelay(
        deviceItem: DeviceItem?,
        callback: ResultCallback<Int>
    ) {
        // The firmware replies with text, which the wrapper converts with
        // StringUtils2.parseIntSafe before the caller sees it; errors pass straight through.
        DeviceFirmwareApi.request(
            deviceItem,
            "getSpdifOutSwitchDelayMs",
            object : callbacks.ResultCallback<String>() {
                override fun onSuccess(response: String) {
                    callback.onSuccess(StringUtils2.parseIntSafe(response))
                }

                override fun onFailure(error: Throwable) {
                    callback.onFailure(error)
                }

            }
        )
    }
    // set hardware switch delay
    @JvmStatic
    fun setSpdifSwitchDelay(
        deviceItem: DeviceItem?,
        delayMs: Int,
        callback: ResultCallback<Boolean>
    ) {
        // The value follows a colon in the command, so a delay of 200 sends
        // "setSpdifOutSwitchDelayMs:200", and the Boolean result is forwarded unchanged.
        DeviceFirmwareApi.requestAsOkStatus(
            deviceItem,
            "setSpdifOutSwitchDelayMs:${delayMs}",
            object : callbacks.ResultCallback<Boolean>() {
                override fun onSuccess(response: Boolean) {
                    callback.onSuccess(response)
                }

                override fun onFailure(error: Throwable) {
                    callback.onFailure(error)
                }
            }
        )
    }

    // set current hardware mode
    fun applyHardwareMode(
        deviceItem: DeviceItem?,
        item: AudioOutputItem,
        isOptical: Boolean,
        callback: ResultCallback<AudioOutputModeAsActive>?
    ) {
        // The mode change is sent as a key event whose code is item.type. The callback needs item,
        // the device and isOptical again to build the resulting mode and the statistics entry.
        DeviceSettingAction.sendKeyEvent(
            deviceItem,
            item.type,
            SetHardwareModeCallback(
                item, deviceItem, callback, isOptical
            )
        )
    }

    private class SetHardwareModeCallback(
        private val item: AudioOutputItem,
        private val deviceItem: DeviceItem?,
        private val callback: ResultCallback<AudioOutputModeAsActive>?,
        private val isOptical: Boolean
    ) : NoOpCallback() {

        fun handleSuccess(any: Any?) {
            // Only an HttpResult counts as success. Any other payload, null included, is routed to
            // onFailure with a generic exception, which also reports status -1.
            if (any is HttpResult) {
                val mode = AudioOutputModeAsActive(
                    source = item.outputType.source,
                    hardware = item.outputType.type
                ).apply {
                    from(deviceItem)
                }
                // The new mode is posted to AudioOutputHelper before the caller's callback runs,
                // so listeners of the helper get it even when callback is null.
                AudioOutputHelper.postActiveMode(deviceItem, mode)
                callback?.onSuccess(mode)
                val apiName = if (DeviceProperty.isWiiMNotMiniDevice(deviceItem!!.project)){
                    "setAudioOutputHardwareMode"
                } else {
                    "GNOTIFY=KeyEvent"
                }
                StatisticReporter.getInstance().reportAudioOutput(
                    deviceItem,
                    apiName,
                    0,
                    item.type,//需要发送设置过去的业务Type值
                    isOptical
                )
            } else {
                onFailure(Exception("err"))
            }
        }

        override fun onFailure(e: Exception) {
            // Failure runs the base handler, informs the caller, then reports status -1 under the
            // same project-dependent API name that success uses, and finally logs.
            super.onFailure(e)
            callback?.onFailure(e)
            val apiName = if (DeviceProperty.isWiiMNotMiniDevice(deviceItem!!.project)){
                "setAudioOutputHardwareMode"
            } else {
                "GNOTIFY=KeyEvent"
            }
            StatisticReporter.getInstance().reportAudioOutput(
                deviceItem,
                apiName,
                -1,
                item.type,
                isOptical
            )
            CoreUtils.logMessage("Failure")
        }

        override fun onSuccess(any: Any?) {
            super.onSuccess(any)
            handleSuccess(any)
        }
    }



    //-------------------------------------------
    // others
    //-------------------------------------------

    // get current bt mode
    fun fetchBtHistory(deviceItem: DeviceItem?) {
        val model = BtDeviceModelImpl()
        // A fresh BtDeviceModelImpl is made on each call, and nothing is returned to the caller;
        // the result only reaches AudioOutputHelper through BtHistoryCallback.
        model.get_bt_history(deviceItem, null, BtHistoryCallback(deviceItem))
    }

    private class BtHistoryCallback(
        private val item: DeviceItem?
    ) : BtCallback {

        fun handleSuccess(response: Any?) {
            val devices = response as? List<BTDeviceItem>
            if (devices != null) {
                // Only devices with role "Audio Sink" count, and the first of them whose ct is 1
                // becomes the active mode. If none matches, nothing is posted and nothing is
                // logged.
                val btDevices = devices.filter { device -> device.role == "Audio Sink" }
                val active = btDevices.find { device -> device.ct == 1 }
                active?.let {
                    AudioOutputHelper.postActiveMode(
                        device = item,
                        result = AudioBlueToothMode(it)
                    )
                }
            } else {
                // A response that is not a list ends here, where handleFailure only writes an
                // error log.
                handleFailure(response, Exception("response is null"))
            }
        }

        fun handleFailure(response: Any?, error: Exception) {
            Logger.e(BtLogTag.TAG, "getBTHistory get_bt_history onFailure")
        }

        override fun onFailure(response: Any?, error: Exception) {
            handleFailure(response, error)
        }

        override fun onSuccess(response: Any?) {
            handleSuccess(response)
        }
    }

}
