/*
 * Shows a "searching, it may take 2 minutes" screen and polls UpnpDeviceManager once a second for
 * the device's uuid until it is found or 120 seconds pass. Polling runs on a Timer thread, and
 * only the timeout is posted through the Handler. The Handler then calls the listener's onFound or
 * onNotFound, depending on the found flag the owner sets with setFound. bindView fills the texts,
 * creates the callback that stops polling and starts the timer. setDevice should therefore come
 * before bindView, since the first poll runs at once.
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

class SearchingPage(private val activity: FragmentActivity) {
    /**
     * Never set inside this class; only setFound changes it. The timeout message reads it to
     * choose which listener method to call.
     */
    private var found: Boolean = false
    private var device: DeviceItem? = null
    private var callback: DeviceRepairCallback? = null
    private var listener: SearchingListener? = null
    fun createView(): View? {
        return LayoutInflater.from(activity.applicationContext).inflate(R.layout.layout_checking_device_view,null)
    }

    public fun setDevice(d:DeviceItem?){
        device = d
    }

    public fun setListener(l:SearchingListener?){
        listener = l;
    }

    private var timer: Timer? = null

    private val maxWaitMillis = (120 * 1000)
    /**
     * Kept apart from maxWaitMillis but set only from it, so each poll waits 120000 ms.
     */
    private var waitMillis = maxWaitMillis

    private var startTime: Long = 0
    private val timeoutMsg = 0x01
    private val successMsg = 0x02

    private fun stopTimer() {
        timer?.let {
            it.cancel()
            timer = null
        }
    }

    // Polls once a second until the device is discovered or the wait time runs out
    private fun startTimer() {
        stopTimer()

        if (timer == null) {
            timer = Timer()
        }
        startTime = System.currentTimeMillis()
        timer?.let{
            it.schedule(object : TimerTask() {
                override fun run() {
                    // Ticks run at 0, 1000, 2000 ms and so on, so the tick near 120 s is the first
                    // whose elapsed time reaches 120000, and it posts the timeout.
                    if ((System.currentTimeMillis() - startTime) >= waitMillis) {
                        handler.sendEmptyMessage(timeoutMsg)
                        // it is the Timer captured by let, so this cancels the whole schedule but
                        // leaves the timer field set. A later stopTimer cancels it again, which
                        // Timer allows.
                        it.cancel()
                        return
                    }
                    val finded = UpnpDeviceManager.getInstance().findByUuid(device?.uuid)
                    if (finded != null) {
                        // Polling just stops: the dialog's onDeviceStatusEvent shows the success page.
                        it.cancel()
                    }
                }
            }, 0, 1000)
        }
    }

    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == timeoutMsg) {
                // The choice depends on the flag at the moment the timeout is handled, not on the
                // poll's own lookup.
                if (isFound()){
                    listener?.onFound(null)
                }else{
                    listener?.onNotFound(null)
                }
            }else if (msg.what == successMsg) {
                listener?.onDone(null)
            }
        }
    }


    fun bindView(contentView: View?) {
        var tv_info1 = contentView?.findViewById<TextView>(R.id.tv_info1)
        tv_info1?.let {
            it.text = String.format(ThemeUtils.getLocalizedText("NewDeviceList_Searching_for_your_device_and_it_may_take_2_minutes_"),device?.Name)
            it.setTextColor(ThemeColors.whitePlain)
        }

        var rl_wave = contentView?.findViewById<RaceLamp>(R.id.rl_wave)
        rl_wave?.setColor(ThemeColors.whitePlain)

        var tv_info2 = contentView?.findViewById<TextView>(R.id.tv_info2)
        tv_info2?.let {
            it.text = ThemeUtils.getLocalizedText("NewDeviceList_Searching_")
            it.setTextColor(ThemeColors.whitePlain)
        }

        // Read by the owner through getCallback; both methods only stop polling, and a new
        // instance replaces it on every bindView.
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

    public fun isFound():Boolean{
        return found
    }

    public fun getDevice():DeviceItem?{
        return device
    }

    public fun getCallback():DeviceRepairCallback?{
        return callback
    }

    public fun getListener():SearchingListener?{
        return listener
    }

    public fun setFound(f:Boolean){
        found = f
    }


    interface SearchingListener {
        public fun onNotFound(result: Any?)
        public fun onDone(result: Any?)
        public fun onFound(result: Any?)

    }
}
