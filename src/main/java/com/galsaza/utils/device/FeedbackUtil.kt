package com.galsaza.utils.device

import app.feedback.LogHelper
import com.galsaza.action.log.firmware.DeviceInfoParam
import logging.Logger

/**
 * Finds the devices whose firmware logs go with a feedback report when none was known when the
 * feedback page asked: the page has just started an mDNS search, so this waits for its answers.
 */
object FeedbackUtil {

    /** As long as MDNSUtil.startSearchOtherType searches. */
    private const val WAIT_MS = 10_000L
    private const val STEP_MS = 500L

    /** Calls back once, on a background thread, with the devices found (empty when none answered). */
    fun fetchDeviceInfos(callback: (List<DeviceInfoParam>) -> Unit) {
        Thread({
            var devices: List<DeviceInfoParam> = LogHelper.getDeviceInfoList()
            var waited = 0L
            while (devices.isEmpty() && waited < WAIT_MS) {
                try {
                    Thread.sleep(STEP_MS)
                } catch (e: InterruptedException) {
                    break
                }
                waited += STEP_MS
                devices = LogHelper.getDeviceInfoList()
            }
            Logger.info("Feedback", "fetchDeviceInfos: ${devices.size} device(s)")
            callback(devices)
        }, "FeedbackDevices").start()
    }
}
