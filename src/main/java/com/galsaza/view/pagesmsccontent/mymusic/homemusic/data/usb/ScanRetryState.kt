package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.usb

import app.statistics.StatisticReporter
import com.galsaza.model.DeviceItem

/**
 * startTime stays 0 until the first failure after the last reset.
 */
internal class ScanRetryState(private val deviceItem: DeviceItem) {
    private var startTime: Long = 0L
    private var attempts: Int = 0

    fun createReport(code: Int): StatisticReporter.RecordBuilder {
        return StatisticReporter.exceptionRecord("Nas", "unexpected", code)
            .put("firmware", deviceItem.firmwareVersion())
            .put("uuid", deviceItem.shortUuid())
    }

    /**
     * Clears the failure clock only, so the next delay drops back to 2 s; the attempts run on.
     */
    fun reset(): ScanRetryState {
        startTime = 0L
        return this
    }

    fun resetAttempts(): ScanRetryState {
        attempts = 0
        return this
    }

    // 2 s before the first failure, then 4 s during the first minute, then 8 s.
    fun getRetryDelay(): Long {
        return when {
            startTime == 0L -> 2000L
            System.currentTimeMillis() - startTime < 60000L -> 4000L
            else -> 8000L
        }
    }

    /**
     * The first call only stamps the clock and returns false.
     */
    fun isTimedOut(): Boolean {
        if (startTime == 0L) {
            startTime = System.currentTimeMillis()
        }
        return startTime > 0L && System.currentTimeMillis() - startTime >= 120000L
    }

    /**
     * Counts every call; true from the 10th since the last resetAttempts.
     */
    fun isRetryLimitReached(): Boolean {
        attempts += 1
        return attempts >= 10
    }
}
