/*
 * Keeps per-IP counters, stored under the IP plus a suffix, in one preferences file. recordEvent
 * raises the event count and stamps the time, and recordResult raises the success count. Every
 * method is synchronized on the object, so a read-increment-write cannot interleave with another
 * thread's. When FeatureFlags.statsEnabled is false, nothing is written, reads return 0 and the
 * rate is "0%".
 */
package app.upnp.stats

import android.content.Context
import android.content.SharedPreferences
import logging.Logger
import app.settings.FeatureFlags
import com.galsaza.app.WAApplication

/**
 * UPnP event statistics
 * Records event count and success rate, persisted to SharedPreferences
 */
object UpnpEventStats {

    private const val PREFS_NAME = "record success rate"
    private const val KEY_EVENT_COUNT = "UPNP Event Count"
    private const val KEY_SUCCESS_COUNT = "UPNP Event Success Count"

    /**
     * This is created on first use of the object, so WAApplication.sInstance must already be set
     * by then.
     */
    private val prefs: SharedPreferences =
        WAApplication.sInstance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    /**
     * A single timestamp shared by all IPs, so the elapsed time reflects the most recent event
     * from any device.
     */
    private var lastEventTime: Long = 0

    @Synchronized
    private fun getEventCount(ip: String): Int =
        if (!FeatureFlags.statsEnabled) 0 else prefs.getInt(ip + KEY_EVENT_COUNT, 0)

    @Synchronized
    fun getSuccessCount(ip: String): Int =
        if (!FeatureFlags.statsEnabled) 0 else prefs.getInt(ip + KEY_SUCCESS_COUNT, 0)

    @Synchronized
    fun getSuccessRate(ip: String): String {
        if (!FeatureFlags.statsEnabled) return "0%"
        if (getEventCount(ip) == 0) return "0%"
        // For example, 3 successes out of 4 events gives 75.00%. The cap at 100 covers the case
        // where recordResult counted more successes than recordEvent counted events. String.format
        // uses the default locale, so the decimal separator may be a comma.
        var rate = getSuccessCount(ip) * 100f / getEventCount(ip)
        if (rate > 100f) rate = 100f
        return String.format("%.2f", rate) + "%"
    }

    @Synchronized
    fun recordEvent(ip: String) {
        if (!FeatureFlags.statsEnabled) return
        // commit writes synchronously, so the new count is on disk before the lock is released.
        prefs.edit().putInt(ip + KEY_EVENT_COUNT, getEventCount(ip) + 1).commit()
        lastEventTime = System.currentTimeMillis()
    }

    @Synchronized
    fun recordResult(isSuc: Boolean, ip: String) {
        if (!FeatureFlags.statsEnabled) return
        val editor = prefs.edit()
        if (isSuc) {
            editor.putInt(ip + KEY_SUCCESS_COUNT, getSuccessCount(ip) + 1)
        }
        // A failed result still commits, with no changes, and is never logged.
        editor.commit()
        if (isSuc) logResult(ip)
    }

    @Synchronized
    private fun logResult(ip: String) {
        // If no event has been recorded since the process started, lastEventTime is 0, and sec
        // becomes the time since the epoch.
        val sec = (System.currentTimeMillis() - lastEventTime) / 1000f
        Logger.e("UPnP",
            "$ip Upnp:ActionCallback, ${sec}s, suc ${getSuccessCount(ip)}(${getSuccessRate(ip)})${getEventCount(ip)}")
    }
}
