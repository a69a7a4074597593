/*
 * Polls speaker scanning for one device in a loop until a different device, or none, becomes
 * current. start stores the device and makes the first request. Each success or failure reply
 * checks whether that device is still current and, if so, launches a coroutine that waits and then
 * asks again. The wait grows by one second per retry up to five. The wait counter is shared by all
 * loops and is set only by the getter.
 */
package com.galsaza.view.pagesdevcenter.airplay.internal

import xa.ResultCallback
import com.zentalia.ixbenix.common.utils.CoroutineLauncher
import com.galsaza.model.DeviceItem
import com.galsaza.view.pagesdevcenter.airplay.AirplayHelper
import kotlinx.coroutines.delay

object DlnaScanner {
    private var currentDevice: DeviceItem? = null
    private var scanInterval = 0L

    // Each call adds one second to the wait, up to five seconds.
    private val nextInterval: Long
        get() {
            // Trace from 0: 1000, 2000, 3000, 4000, 5000; at 5000 the test fails, so 5000 repeats
            // from then on.
            val result = if (scanInterval < 5_000L) scanInterval + 1_000 else 5_000L
            scanInterval = result
            return result
        }

    @JvmStatic
    fun getCurrentDevice(): DeviceItem? = currentDevice

    @JvmStatic
    fun start(item: DeviceItem?) {
        // Calling start again with the current device returns here, so it does not launch a second
        // polling loop.
        if (item == currentDevice) return
        currentDevice = item
        // start(null) clears the device and still sends one request, but its replies find no
        // current device and schedule nothing.
        requestScan(item)
    }

    @JvmStatic
    fun reset() {
        // Clearing the device ends the loop at its next reply; scanInterval is left as it is.
        currentDevice = null
    }

    private fun requestScan(item: DeviceItem?) {
        AirplayHelper.logMessage("DlnaSpeakerScanner.requestScan")
        // The same item is passed on every retry, so the loop keeps comparing against the device
        // it started with.
        AirplayHelper.scanSpeakers(item, object : xa.ResultCallback<Boolean> {
            /**
             * 事件处理.
             *
             * @param result 结果
             */
            public override fun onSuccess(result: Boolean) {
                // The loop stops at the next reply once the current device is no longer this item.
                val dev = getCurrentDevice()
                // A null current device, or a different one, ends this chain without another
                // request.
                if (dev != null && dev == item) {
                    // 启动延迟
                    CoroutineLauncher.launch {
                        // The delay runs inside the launched coroutine, so the callback returns at
                        // once.
                        delay(nextInterval)
                        requestScan(item)
                    }
                }
            }

            /**
             * 事件处理.
             *
             * @param failure 异常
             */
            public override fun onFailure(failure: Throwable) {
                val dev = getCurrentDevice()
                // A failure is retried on the same terms as a success, so errors alone never stop
                // the loop.
                if (dev != null && dev == item) {
                    // 启动延迟
                    CoroutineLauncher.launch {
                        delay(nextInterval)
                        requestScan(item)
                    }
                }
            }
        })
    }
}
