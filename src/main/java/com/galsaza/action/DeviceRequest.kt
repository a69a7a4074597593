/*
 * Runs one device command and reports its outcome to a ResultCallback in order: onStart, then
 * onSuccess or onFailure, then onCompleted. execute announces the start and passes itself to
 * DeviceSettingAction.requestWithCallback as the string listener. The reply returns through
 * onSuccess or onFailure, where the text is parsed into T. Each notify step calls the callback
 * directly or, when async is set, posts a dispatch method through CoreUtils.runOnBackground.
 */
package com.galsaza.action

import appcore.CoreUtils
import xa.ResultCallback
import com.galsaza.model.DeviceItem
import parser.ImageConfigProvider

// When async is set, callbacks are dispatched through CoreUtils.runOnBackground.
class DeviceRequest<T>(private val device: DeviceItem?, private val command: String?, private val async: Boolean, private val callback: ResultCallback<T>?) : DeviceSettingAction.StringCallback {

    private fun handleFailure(t: Throwable) {
        CoreUtils.logMessage("DeviceFirmwareApi.Request.doFailure: command = $command, message = ${t.message}; ${device?.toString()}")
        callback?.onFailure(t)
        callback?.onCompleted()
    }

    private fun notifyStart() {
        if (async) CoreUtils.runOnBackground { dispatchStart() }
        else callback?.onStart()
    }

    private fun notifySuccess(value: T) {
        if (async) CoreUtils.runOnBackground { dispatchSuccess(value) }
        else {
            callback?.onSuccess(value)
            callback?.onCompleted()
        }
    }

    fun execute() {
        notifyStart()
        DeviceSettingAction.requestWithCallback(device, command, this)
    }

    override fun onFailure(failure: Throwable) {
        if (async) CoreUtils.runOnBackground { dispatchFailure(failure) }
        else handleFailure(failure)
    }

    override fun onSuccess(result: String?) {
        // Only the exact text "unknown command" is rejected here; a reply that merely contains it
        // goes on to parsing.
        if ("unknown command" == result) {
            onFailure(Throwable(result))
        } else {
            try {
                // The parser is given the callback's runtime class; any Throwable it throws, like
                // a null it returns, ends in onFailure with the reply text or error.
                val value = ImageConfigProvider.parse<T>(result, callback?.javaClass)
                if (value != null) {
                    notifySuccess(value)
                } else {
                    onFailure(Throwable(result))
                }
            } catch (error: Throwable) {
                onFailure(error)
            }
        }
    }

    private fun dispatchStart() {
        callback?.onStart()
    }

    private fun dispatchSuccess(value: T) {
        callback?.onSuccess(value)
        callback?.onCompleted()
    }

    private fun dispatchFailure(throwable: Throwable) {
        handleFailure(throwable)
    }
}
