/*
 * Fetches a device's feature, audio input and audio output capability lists from firmware, each
 * only when the device passes the "deviceSettingVer" "1.0" check. When a device fails the check,
 * each fetch calls the callback's onFailure with Throwable("unsupport") directly on the calling
 * thread, before returning, and no request is sent.
 */
package com.galsaza.view.pagesdevcenter.audioOutput.data.api

import xa.ResultCallback
import com.galsaza.action.DeviceFirmwareApi
import com.galsaza.model.DeviceItem
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.capbility.AudioInputListFromCapbility
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.capbility.AudioOutputListFromCapbility
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.capbility.FeatureListFromCapbility

object DeviceCapbilityApi  {

    @JvmStatic
    fun isDeviceSettingSupported(deviceItem: DeviceItem?): Boolean {
        // A null device yields false, so all three fetches fail at once for it.
        return deviceItem?.supportVersion("deviceSettingVer", "1.0") == true
    }


    @JvmStatic
    fun fetchFeatureCapbility(
        deviceItem: DeviceItem?,
        callback: ResultCallback<FeatureListFromCapbility>
    ) {
        if (isDeviceSettingSupported(deviceItem)) {
            // In this fetch and the two below, the caller's callback goes to DeviceFirmwareApi
            // unchanged, so the reply arrives already typed as the requested capability list.
            DeviceFirmwareApi.requestWithDispatch(
                deviceItem,
                "getFeatureCapbility",
                true,
                callback
            )
        }  else {
            callback.onFailure(Throwable("unsupport"))
        }
    }


    @JvmStatic
    fun fetchAudioInputCapbility(
        deviceItem: DeviceItem?,
        callback: ResultCallback<AudioInputListFromCapbility>
    ) {
        if (isDeviceSettingSupported(deviceItem)) {
            DeviceFirmwareApi.requestWithDispatch(
                deviceItem,
                "getAudioInputCapbility",
                true,
                callback
            )
        } else {
            callback.onFailure(Throwable("unsupport"))
        }
    }

    @JvmStatic
    fun fetchAudioOutputCapbility(
        deviceItem: DeviceItem?,
        callback: ResultCallback<AudioOutputListFromCapbility>
    ) {
        if (isDeviceSettingSupported(deviceItem)) {
            DeviceFirmwareApi.requestWithDispatch(
                deviceItem,
                "getAudioOutputCapbility",
                true,
                callback
            )
        }  else {
            callback.onFailure(Throwable("unsupport"))
        }
    }

}
