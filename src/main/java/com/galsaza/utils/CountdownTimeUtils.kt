package com.galsaza.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.galsaza.action.DeviceSettingAction
import com.galsaza.model.DeviceItem
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.function.Supplier

/**
 * The sleep timer's time left, counted down once a second in the text view of whichever page shows
 * it (the play views, the play-more list). One countdown runs at a time: binding another view
 * moves it there; at zero the text is cleared.
 */
class CountdownTimeUtils private constructor() {

    /** The countdown itself: the seconds left and the view that shows them. */
    class Timer internal constructor() {
        private val handler = Handler(Looper.getMainLooper())
        private var view: WeakReference<TextView>? = null
        private var endAt = 0L
        private val tick = object : Runnable {
            override fun run() {
                val left = secondsLeft()
                val tv = view?.get()
                if (tv == null) {
                    return
                }
                tv.text = format(left)
                if (left > 0) {
                    handler.postDelayed(this, 1000L)
                }
            }
        }

        /** Shows [seconds] left in [textView] and counts down; 0 or less shows nothing. */
        fun bind(activity: Activity?, textView: TextView?, seconds: Int) {
            handler.removeCallbacks(tick)
            view = if (textView == null) null else WeakReference(textView)
            endAt = if (seconds > 0) System.currentTimeMillis() + seconds * 1000L else 0L
            if (activity == null || activity.isFinishing) {
                return
            }
            handler.post(tick)
        }

        fun secondsLeft(): Int {
            val left = (endAt - System.currentTimeMillis() + 999) / 1000
            return if (left > 0) left.toInt() else 0
        }

        fun cancel() {
            handler.removeCallbacks(tick)
            endAt = 0L
            view?.get()?.text = ""
            view = null
        }
    }

    private val timer = Timer()

    fun getTimer(): Timer = timer

    /**
     * Asks [device] how long its sleep timer still runs and counts that down in [textView];
     * [onLoaded] hears the seconds (0 when none runs or the question fails).
     */
    fun showCountdown(device: DeviceItem?, activity: Activity?, textView: TextView?, onLoaded: ((Int) -> Unit)?) {
        if (device == null) {
            timer.bind(activity, textView, 0)
            onLoaded?.invoke(0)
            return
        }
        DeviceSettingAction.getSleepTimer(device, object : DeviceSettingAction.StringResponseCallback {
            override fun onSuccess(responseBody: String?) {
                val seconds = responseBody?.trim()?.toIntOrNull() ?: 0
                Handler(Looper.getMainLooper()).post {
                    timer.bind(activity, textView, seconds)
                    onLoaded?.invoke(seconds)
                }
            }

            override fun onFailure(throwable: Throwable?) {
                Handler(Looper.getMainLooper()).post {
                    timer.bind(activity, textView, 0)
                    onLoaded?.invoke(0)
                }
            }
        })
    }

    fun stopCountdown() = timer.cancel()

    fun cancel() = timer.cancel()

    fun stop() = timer.cancel()

    companion object {
        @JvmField
        val sInstance = CountdownTimeUtils()

        @JvmField
        val instance: Supplier<CountdownTimeUtils> = Supplier { sInstance }

        @JvmStatic
        fun getInstance(): CountdownTimeUtils = sInstance

        /** "h:mm:ss" or "mm:ss"; empty for 0. */
        @JvmStatic
        fun format(seconds: Int): String {
            if (seconds <= 0) return ""
            val h = seconds / 3600
            val m = seconds % 3600 / 60
            val s = seconds % 60
            return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s)
            else String.format(Locale.US, "%02d:%02d", m, s)
        }
    }
}
