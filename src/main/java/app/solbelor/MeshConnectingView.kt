/*
 * Runs one page of a mesh wireless dialog that moves a device to a chosen access point and then
 * waits until the device reports that point's BSSID. createView inflates the page, and
 * refreshViews compares the chosen BSSID with the device's current one. Only when the two differ
 * does startWlanSwitchCheck send the switch request. A successful reply starts a Handler loop in
 * which each poll message bumps retryCount and calls requestBssid, whose reply either finishes the
 * page or schedules the next poll. Outcomes reach callback as 1 for a matching BSSID, -1 for a
 * failed switch or a timeout, and 0 from the Done button; stop clears callback and every pending
 * message.
 */
package app.solbelor

import android.os.Handler
import android.os.Message
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.greenrobot.eventbus.EventBus
import logging.Logger
import app.net.HttpResult
import app.net.NoOpCallback
import app.settings.ThemeColors
import com.galsaza.action.DeviceSettingAction
import com.galsaza.model.ApScanItem
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.triangle.R
import com.galsaza.view.custom_view.RaceLamp
import com.galsaza.view.dlg.extenddlg.ExtendDialogListener
import app.lang.ThemeUtils

/**
 * deviceItem and apScanItem must be set before createView, because refreshViews and the switch
 * request read them there.
 */
class MeshConnectingView(private val activity: FragmentActivity) {
    private var view: View? = null
    var apScanItem: ApScanItem? = null
    var deviceItem: DeviceItem? = null
    /**
     * Set only by refreshViews. It is also true when both BSSIDs are null, because Kotlin's
     * nullable equals treats two nulls as equal.
     */
    private var isSameAp = false
    var callback: ExtendDialogListener? = null

    // 开始查询wlan switch
    private fun startWlanSwitchCheck() {
        if (!isSameAp) {
            // If the device or AP is null, this returns without a request or a callback, and only
            // the Done button can end the page.
            val deviceItem = deviceItem ?: return
            val apScanItem = apScanItem ?: return
            DeviceSettingAction.switchConnectedAp(deviceItem, apScanItem, object :
                NoOpCallback() {
                override fun onFailure(e: Exception?) {
                    super.onFailure(e)
                    Logger.e("Device", "getwlanSwitchConnectedAp failed: ${e?.localizedMessage}")
                    callback?.onResult(-1)
                }

                override fun onSuccess(result: Any?) {
                    super.onSuccess(result)
                    // A result of any type other than HttpResult matches no branch, so neither
                    // polling nor a callback follows.
                    when (result) {
                        is HttpResult -> {
                            Logger.e("Device", "getwlanSwitchConnectedAp success: ${result.url}")
                            // Polling starts only when url reads OK in any letter case. Resetting
                            // retryCount gives this switch a fresh timeout budget.
                            if ("OK".equals(result.url, true)) {
                                retryCount = 0
                                handler.sendEmptyMessageDelayed(pollWhat, intervalMs)
                            } else {
                                // Goes through onFailure above, so a non-OK reply reports -1 just
                                // like a transport error.
                                onFailure(Exception("set failed"))
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * The timeout compares retryCount * intervalMs with timeoutMs, so it counts only the scheduled
     * delays between polls, not the time each property request takes.
     */
    var retryCount = 0
    val intervalMs = 5000L
    private val timeoutMs = 90000L
    val pollWhat = 1
    val timeoutWhat = 2
    /**
     * The no-argument constructor binds to the Looper of the thread that builds this view and
     * throws if that thread has none; all polling and timeout handling runs on that thread.
     */
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                pollWhat -> {
                    //request status
                    retryCount++
                    requestBssid()
                }
                // Posted by requestBssid once the budget is used up. After stop, callback is null
                // and this does nothing.
                timeoutWhat -> {
                    //wlan switch 超时
                    callback?.onResult(-1)
                }
            }
        }

    }

    // request bssid info
    private fun requestBssid() {
        // After stop, a reply still on its way schedules no further poll.
        if (callback == null) return
        // Worked example: with 5000 and 90000, polls 1 to 17 each send a request (17 * 5000 =
        // 85000), and poll 18 reaches 90000 and posts the timeout instead.
        if (retryCount * intervalMs >= timeoutMs) {
            handler.sendEmptyMessage(timeoutWhat)
            return
        }

        DeviceSettingAction.getDeviceProperty(deviceItem, object :
            DeviceSettingAction.DevicePropertyCallback {
            override fun onFailure(e: Throwable?) {
                Logger.e("Device", "requestBSSID failed: ${e?.localizedMessage}")
                // Every failure, including a BSSID mismatch routed here from onSuccess, waits
                // intervalMs and polls again until the budget runs out.
                handler.sendEmptyMessageDelayed(pollWhat, intervalMs)
            }

            override fun onSuccess(response: String?, property: DeviceProperty?) {
                handler.removeCallbacksAndMessages(-1)
                val bssid = property?.bssid
                // Compares with the chosen AP's BSSID ignoring case. On a match, the device's
                // cached status is updated first, and then EventBus subscribers and the callback
                // are told.
                if (bssid.equals(apScanItem?.BSSID, true)) {
                    deviceItem?.devStatus?.bssid = property?.bssid
                    EventBus.getDefault().post("refresh AP MAC")
                    callback?.onResult(1)
                } else {
                    onFailure(Exception("getStatus failed"))
                }
            }
        })
    }

    /**
     * Stops the polling and drops later results, for when the dialog is closed.
     */
    fun stop() {
        callback = null
        // A null token removes every queued message, both poll and timeout.
        handler.removeCallbacksAndMessages(null)
    }

    fun createView(): View? {
        view = LayoutInflater.from(activity.applicationContext)
            .inflate(R.layout.layout_mesh_wireless_connecting_view, null)
        // refreshViews must run first, because it sets isSameAp, which decides whether
        // startWlanSwitchCheck sends anything.
        refreshViews()
        startWlanSwitchCheck()
        return view
    }

    private fun refreshViews() {
        val old = apScanItem?.BSSID
        val new = deviceItem?.devStatus?.bssid
        isSameAp = old.equals(new, true)

        view?.findViewById<TextView>(R.id.tv_info1)?.apply {
            // On the same AP a plain localized message is shown. Otherwise the chosen BSSID is
            // wrapped in bold tags, formatted into the localized template and parsed as HTML.
            text =
                if (isSameAp)
                    ThemeUtils.getLocalizedText("NewDeviceList_The_new_access_point_is_the_same_as_the_old_access_point_")
                else Html.fromHtml(
                    String.format(
                        ThemeUtils.getLocalizedText("NewDeviceList_Connecting_your_device_to____access_point___"),
                        "<b>" + "[${apScanItem?.BSSID}]</b>"
                    )
                )
            setTextColor(ThemeColors.whitePlain)
        }
        view?.findViewById<RaceLamp>(R.id.rl_wave)?.apply {
            // The wave and the progress text are hidden on the same AP, since no switch is
            // running.
            visibility = if (isSameAp) View.INVISIBLE else View.VISIBLE
        }
        view?.findViewById<TextView>(R.id.tv_info2)?.apply {
            text = ThemeUtils.getLocalizedText("adddevice_Connecting___")
            setTextColor(ThemeColors.whitePlain)
            visibility = if (isSameAp) View.INVISIBLE else View.VISIBLE
        }
        view?.findViewById<Button>(R.id.btn_next)?.apply {
            text = ThemeUtils.getLocalizedText("devicelist_Done")
            background = ThemeUtils.getLayeredDrawable(
                "btn_background",
                ThemeColors.accentSecondary,
                "btn_background",
                ThemeColors.greenMuted
            )
            setTextColor(ThemeColors.whiteDivider)
            // Done reports 0 in both cases, and the dialog closes on 0.
            setOnClickListener { callback?.onResult(0) }
        }
    }
}
