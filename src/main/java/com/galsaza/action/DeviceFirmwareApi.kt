/*
 * Sends a command string to a device through DeviceRequest and hands the parsed reply to a
 * ResultCallback. The plain forms pass the caller's callback straight to DeviceRequest, with
 * request always dispatching synchronously. The boolean forms wrap the caller in a String callback
 * that runs asynchronously and maps the reply text onto true or false by substring match. Any
 * other text goes to the caller's onFailure.
 */
package com.galsaza.action

import appcore.CoreUtils
import xa.ResultCallback
import com.galsaza.model.DeviceItem

object DeviceFirmwareApi {

    @JvmStatic
    fun <T> request(device: DeviceItem?, command: String?, callback: ResultCallback<T>?) {
        DeviceRequest(device, command, async = false, callback = callback).execute()
    }

    @JvmStatic
    fun <T> requestWithDispatch(device: DeviceItem?, command: String?, async: Boolean, callback: ResultCallback<T>?) {
        DeviceRequest(device, command, async, callback).execute()
    }

    // Reports true when the response contains trueValue, false when it contains falseValue, otherwise fails.
    @JvmStatic
    fun requestAsBoolean(device: DeviceItem?, command: String?, trueValue: String, falseValue: String, callback: ResultCallback<Boolean>?) {
        requestWithDispatch(device, command, async = true, object : callbacks.ResultCallback<String>() {
            override fun onSuccess(data: String) {
                // trueValue is tested first, so a reply holding both markers reports true; with
                // the "1"/"0" pair a reply such as "10" gives true.
                if (data.contains(trueValue)) {
                    callback?.onSuccess(true)
                } else if (data.contains(falseValue)) {
                    callback?.onSuccess(false)
                } else {
                    // Routed through this object's onFailure so the unmatched reply text is logged
                    // before reaching the caller.
                    onFailure(Throwable(data))
                }
            }

            override fun onFailure(failure: Throwable) {
                CoreUtils.logMessage("DeviceFirmwareApi.requestAsBoolean.onFailure: message = ${failure.message}")
                callback?.onFailure(failure)
            }

        })
    }

    @JvmStatic
    fun requestAsOkStatus(device: DeviceItem?, command: String?, callback: ResultCallback<Boolean>?) {
        requestAsBoolean(device, command, "OK", "Failed", callback)
    }

    @JvmStatic
    fun requestAsBinaryFlag(device: DeviceItem?, command: String?, callback: ResultCallback<Boolean>?) {
        requestAsBoolean(device, command, "1", "0", callback)
    }
}
