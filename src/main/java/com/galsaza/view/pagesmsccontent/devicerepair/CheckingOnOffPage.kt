/*
 * Shows a "searching for your device" screen and polls UpnpDeviceManager once a second for the
 * device's uuid, giving up after 30 seconds. The owner inflates the layout with createView and
 * passes it to bindView, which fills the texts and starts the poll. The poll runs on a Timer
 * thread and reports a timeout through a Handler, so the listener is called on the thread that
 * built the page. A poll that finds the device only stops the timer. The callback that bindView
 * creates, read through getCallback, lets the owner stop polling too.
 */
package com.galsaza.view.pagesmsccontent.devicerepair

import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.galsaza.model.DeviceItem
import com.galsaza.service.UpnpDeviceManager
import com.galsaza.triangle.R
import com.galsaza.view.custom_view.RaceLamp
import java.util.Timer
import java.util.TimerTask

class CheckingOnOffPage(private val activity: FragmentActivity) {

    private var device: DeviceItem? = null
    private var callback: DeviceRepairCallback? = null
    private var listener: CheckingOnOffListener? = null
    fun createView(): View? {
        return LayoutInflater.from(activity.applicationContext).inflate(R.layout.layout_checking_onoff_wifi_view,null)
    }

    public fun setDevice(d:DeviceItem?){
        device = d
    }

    public fun setListener(l:CheckingOnOffListener?){
        listener = l;
    }

    /**
     * Null whenever no poll is running. stopTimer cancels and clears it, so a later startTimer
     * always begins with a fresh Timer.
     */
    private var timer: Timer? = null

    /**
     * 30 * 1000 = 30000 ms. The first tick runs at 0 and then one per second, so the tick near 30
     * s is the first whose elapsed time reaches the limit, and it posts the timeout.
     */
    private var timeoutMillis = (30 * 1000)

    private var startTime: Long = 0
    private val timeoutMsg = 0x01
    private val successMsg = 0x02

    private fun stopTimer() {
        timer?.let {
            it.cancel()
            timer = null
        }
    }

    // Polls once a second until the device is discovered or the timeout is reached
    private fun startTimer() {
        // Cancels any earlier poll, so a second bindView leaves only one timer running.
        stopTimer()

        if (timer == null) {
            timer = Timer()
        }
        startTime = System.currentTimeMillis()
        timer?.let{
            it.schedule(object : TimerTask() {
                override fun run() {
                    // The limit is checked before the lookup, so the tick that reaches it reports
                    // a timeout without looking for the device again.
                    if ((System.currentTimeMillis() - startTime) >= timeoutMillis) {
                        handler.sendEmptyMessage(timeoutMsg)
                        stopTimer()
                        return
                    }
                    // device is read on every tick, so a setDevice made after bindView takes
                    // effect from the next poll.
                    val finded = UpnpDeviceManager.getInstance().findByUuid(device?.uuid)
                    if (finded != null) {
                        stopTimer()
                    }
                }
            }, 0, 1000)
        }
    }

    /**
     * Built with the no-argument constructor while the page is constructed, so it handles messages
     * on that thread's Looper rather than on the Timer thread.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == timeoutMsg) {
                listener?.onTimeout(null)
            }else if (msg.what == successMsg) {
                listener?.onDone(null)
            }
        }
    }

    fun bindView(contentView: View?) {
        var tv_info1 = contentView?.findViewById<TextView>(R.id.tv_info1)
        tv_info1?.let {
            it.text = String.format(ThemeUtils.getLocalizedText("NewDeviceList_Searching_for_your_device__It_may_take_30s_"))
            it.setTextColor(ThemeColors.whitePlain)
        }

        var rl_wave = contentView?.findViewById<RaceLamp>(R.id.rl_wave)
        rl_wave?.setColor(ThemeColors.whitePlain)

        var tv_info2 = contentView?.findViewById<TextView>(R.id.tv_info2)
        tv_info2?.let {
            it.text = ThemeUtils.getLocalizedText("NewDeviceList_Searching_")
            it.setTextColor(ThemeColors.whitePlain)
        }

        // Replaced on each bindView; getCallback returns null until bindView has run. Both methods
        // only stop polling.
        callback = object : DeviceRepairCallback {
            override fun onResult(result: Any?) {
                stopTimer()
            }

            override fun onCancel() {
                stopTimer()
            }
        }
        startTimer()
    }



    public fun getDevice():DeviceItem?{
        return device
    }

    public fun getCallback():DeviceRepairCallback?{
        return callback
    }

    public fun getListener():CheckingOnOffListener?{
        return listener
    }

    interface CheckingOnOffListener {
        public fun onTimeout(result: Any?)
        public fun onDone(result: Any?)
    }
}
