/*
 * Lets the user switch one device, looked up by deviceId, between automatic and manual IP
 * addressing, and sends the choice to it. initView fills the form from the phone's network
 * (gateway, subnet mask, local address prefix) and from staticIpConfig, then sets currentMode and
 * initialMode. Save runs saveStaticIp, which checks the manual fields, builds a ConfigureIPParam,
 * calls DeviceSettingAction.setStaticIp and starts a one-second Timer poll. The poll runs on the
 * Timer's thread and reaches the UI only through handler messages. deviceId and staticIpConfig
 * must be set before onCreateView, because initView reads them.
 */
package com.galsaza.view.pagesdevcenter

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.dialog.MessageDialogHelper
import app.lang.ThemeUtils
import app.net.HttpResult
import app.net.NoOpCallback
import app.settings.ThemeColors

import com.zentalia.ixbenix.common.utils.StringUtils2
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.model.ConfigureIPParam
import com.galsaza.model.DeviceItem
import com.galsaza.model.StaticIPConfig
import com.galsaza.service.UpnpDeviceManager
import com.galsaza.triangle.R
import com.galsaza.utils.NetworkUtils2
import com.galsaza.utils.TouchUtils
import com.galsaza.utils.device.IPCacheUtil
import com.galsaza.view.dlg.msgdlg.MessageDlgItem
import com.galsaza.view.pagesmsccontent.FragmentNavigator

import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

import adapt.AdaptRootHost
import logging.Logger
import org.greenrobot.eventbus.EventBus

class FragConfigureIP : FragDevCenterBase(), AdaptRootHost {

    private var headerView: View? = null
    private var backButton: Button? = null
    private var moreButton: Button? = null
    private var titleView: TextView? = null
    private var autoLabel: TextView? = null
    private var autoCheck: ImageView? = null
    private var autoLayout: RelativeLayout? = null
    private var manualLabel: TextView? = null
    private var manualCheck: ImageView? = null
    private var manualLayout: RelativeLayout? = null
    private var manualIpLabel: TextView? = null
    private var ipAddrLabel: TextView? = null
    private var ipAddrView: TextView? = null
    private var ipAddrEdit: EditText? = null
    private var subnetLabel: TextView? = null
    private var subnetMaskView: TextView? = null
    private var routerLabel: TextView? = null
    private var routerView: TextView? = null
    private var infoLabel: TextView? = null
    private var manualInfoLayout: LinearLayout? = null
    private var dnsLabel: TextView? = null
    private var dnsServerEdit: EditText? = null

    private var checkTimer: Timer? = null
    private var startTime: Long = 0

    private var deviceItem: DeviceItem? = null
    private val modeAuto = 0
    private val modeManual = 1
    /**
     * Uuid passed to UpnpDeviceManager.findByUuid, both in initView and on every poll tick.
     */
    var deviceId: String = ""
    /**
     * The device's IP when the screen opened. In automatic mode the poll ends once the device
     * reports a different IP.
     */
    private var deviceIp: String? = ""
    /**
     * Full manual address sent to the device. In manual mode the poll ends once the device reports
     * exactly this IP.
     */
    private var currentIp: String = ""
    private var expectedPrefix: String = ""
    /**
     * DNS shown when the screen opened; an unchanged address together with this DNS makes Save
     * just go back.
     */
    private var defaultDns: String = ""
    private var currentMode = modeAuto

    var staticIpConfig: StaticIPConfig? = null

    /**
     * Mode read from staticIpConfig in initView. Saving automatic mode when this was already
     * automatic sends nothing.
     */
    private var initialMode = currentMode
    /**
     * Two minutes of polling before the device is treated as lost.
     */
    private val checkTimeoutMs = 120000
    private val logTag = "FragConfigureIP"
    private val msgRefreshViews = 0
    private val msgDismissLoading = 1
    private val msgShowNotFound = 2

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment. Timer
     * callbacks post here so that view and dialog work leaves the Timer thread.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                msgRefreshViews -> refreshModeViews()
                msgDismissLoading -> hideLoading()
                msgShowNotFound -> showNotFoundDialog()
            }
        }
    }

    private fun hideLoading() {
        dismissLoadingView()
    }

    private fun navigateBack() {
        FragmentNavigator.popTopFragment(activity)
    }

    /**
     * Either validates and sends the new setting, or goes back when nothing changed; a send shows
     * the loading view and starts the poll before the request answers.
     */
    private fun saveStaticIp() {
        val params = ConfigureIPParam()
        if (currentMode == modeAuto) {
            params.addr = "0.0.0.0"
            params.port = countSubnetBits().toString()
            params.gateWay = "0.0.0.0"
            params.dnsServer = "0.0.0.0"
            if (initialMode == currentMode) {
                navigateBack()
                return
            }
        } else {
            // Checks run in this order, each showing a toast and stopping. isSameNetwork calls
            // toInt on the suffix, so it relies on isValidIp having passed first.
            if (!isValidIp()) {
                WAApplication.sInstance.showToast(activity, true, "Please input valid Address.")
                return
            }
            if (!isSameNetwork()) {
                WAApplication.sInstance.showToast(
                    activity,
                    true,
                    "Please input the same network with Router Address."
                )
                return
            }
            if (!isValidDns()) {
                WAApplication.sInstance.showToast(activity, true, "Please input valid DNS.")
                return
            }
            currentIp = ipAddrView?.text.toString() + ipAddrEdit?.text.toString().toInt()
            // When the screen opened with "XX" as the last byte, expectedPrefix ends in "XX", so
            // this never matches and the setting is always sent.
            if (TextUtils.equals(expectedPrefix, currentIp) && TextUtils.equals(
                    defaultDns,
                    dnsServerEdit?.text.toString()
                )
            ) {
                navigateBack()
                return
            }
            params.addr = currentIp
            params.port = countSubnetBits().toString()
            // The gateway comes from the phone's network, not from the text of routerView,
            // although initView filled both from the same call.
            params.gateWay = NetworkUtils2.getGatewayIp(activity)
            params.dnsServer = dnsServerEdit?.text.toString()
        }
        showLoading()
        startCheckingTimer()
        DeviceSettingAction.setStaticIp(deviceItem, params, object : NoOpCallback() {
            override fun onSuccess2(t: Any?) {
                super.onSuccess2(t)
                // The cache entry for the device's uuid is updated as soon as the call succeeds,
                // before the response body is checked.
                val cacheItem = deviceItem?.uuid?.let { IPCacheUtil.findCacheItem(it) }
                cacheItem?.let {
                    if (currentMode == modeAuto) {
                        it.bDeviceStaticIP = false
                    } else {
                        it.bDeviceStaticIP = true
                        it.ip = params.addr
                    }
                    IPCacheUtil.saveCacheItem(it)
                }
                // A null response is handled as a failure, which hides the loading view and logs
                // it.
                val result = t ?: return onError2(Exception("response null"))
                Logger.e(
                    "Device-Setting",
                    logTag + ":setWlanStaticIP:Success:" + (result as HttpResult).url
                )
            }

            override fun onError2(e: Exception?) {
                super.onError2(e)
                hideLoading()
                Logger.e(
                    "Device-Setting",
                    logTag + ":setWlanStaticIP:Failure:" + e?.localizedMessage
                )
            }
        })
    }

    private fun isValidDns(): Boolean {
        val dns = dnsServerEdit?.text.toString()
        return if (TextUtils.isEmpty(dns)) {
            false
        } else {
            val matcher =
                Pattern.compile("(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})").matcher(dns)
            matcher.matches() && (1..4).all { matcher.group(it).toInt() <= 255 }
        }
    }

    private fun isValidIp(): Boolean {
        val prefix = ipAddrView?.text.toString()
        val suffix = ipAddrEdit?.text.toString()
        if (!StringUtils2.isInteger(suffix)) return false
        val lastByte = suffix.toInt()
        if (lastByte <= 0 || lastByte >= 255) return false
        if (TextUtils.equals(NetworkUtils2.getGatewayIp(activity), prefix + suffix)) return false
        val ip = prefix + suffix
        if (!Pattern.compile("(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})").matcher(ip)
                .matches()
        ) return false
        // The pattern check has passed, so split gives four parts here; this loop keeps each part
        // within 0..255.
        val segments = ip.split(".")
        if (segments.size != 4) return false
        return try {
            for (seg in segments) {
                if (seg.toInt() < 0 || seg.toInt() > 255) return false
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun isSameNetwork(): Boolean {
        val localSegment = (ipAddrView?.text.toString() + ipAddrEdit?.text.toString().toInt())
            .substring(
                0, (ipAddrView?.text.toString() + ipAddrEdit?.text.toString().toInt())
                    .lastIndexOf(".")
            )
        val routerSegment = routerView?.text.toString()
            .substring(0, routerView?.text.toString().lastIndexOf("."))
        if (TextUtils.equals(localSegment, routerSegment)) return true
        return false
    }

    private fun countSubnetBits(): Int {
        var bits = 0
        return try {
            subnetMaskView?.text.toString().split(".")
                .forEach { seg ->
                    var value = seg.toInt()
                    while (value != 0) {
                        value = value and (value - 1)
                        ++bits
                    }
                }
            bits
        } catch (e: Throwable) {
            bits
        }
    }

    /**
     * Shown only from the poll's timeout branch, when the device is no longer in
     * UpnpDeviceManager; OK just dismisses the dialog.
     */
    private fun showNotFoundDialog() {
        val messageDlgItem = MessageDlgItem().apply {
            activity = this@FragConfigureIP.activity
            title = ThemeUtils.getLocalizedText("NewDeviceList_Device_not_found")
            message =
                ThemeUtils.getLocalizedText("NewDeviceList_Your_device_has_already_been_assigned_a_static_IP_address__but_the_app_couldn_t_find_it__n_nPlease_p")
            btnConfimText = ThemeUtils.getLocalizedText("devicelist_OK")
            btnConfimColor = ThemeColors.accentTertiary
            message_gravity = 17
            isDlgBGCustom = true
            dlg_bg = R.drawable.shape_update_bg
            isBtnsCustomBG = true
            btnConfirmBG = R.drawable.shape_update_bg
            isTitleCustomColor = true
            titleColor = ThemeColors.whitePlain
            messageColor = titleColor
            isMessageCustomColor = true
            titleTxtCustomSize = WAApplication.sResources.getDimensionPixelSize(R.dimen.font_16)
            messageTxtCustomSize = WAApplication.sResources.getDimensionPixelSize(R.dimen.font_13)
        }
        MessageDialogHelper.showWithConfirmListener(messageDlgItem) {
            MessageDialogHelper.dismissCurrent()
        }
    }

    private fun showLoading() {
        showLoadingView()
    }

    // Polls every second until the device shows up with the expected IP or the timeout passes.
    @Synchronized
    private fun startCheckingTimer() {
        // The two-minute window restarts from each call. An existing Timer is reused and only gets
        // one more task.
        startTime = System.currentTimeMillis()
        if (checkTimer == null) {
            checkTimer = Timer()
        }
        checkTimer?.schedule(object : TimerTask() {
            override fun run() {
                // On timeout the loading view is hidden whether or not the device is found; the
                // not-found dialog appears only when findByUuid returns null.
                if (System.currentTimeMillis() - startTime >= checkTimeoutMs) {
                    handler.sendEmptyMessage(msgDismissLoading)
                    val device = UpnpDeviceManager.getInstance().findByUuid(deviceId)
                    if (device == null) {
                        handler.sendEmptyMessage(msgShowNotFound)
                    }
                    stopCheckTimer()
                } else {
                    val device = UpnpDeviceManager.getInstance().findByUuid(deviceId)
                    // A tick where the device is missing does nothing and waits for the next tick
                    // or the timeout.
                    device?.let {
                        if (currentMode == modeManual) {
                            if (TextUtils.equals(it.IP, currentIp)) {
                                Logger.e(
                                    "Device-Setting",
                                    logTag + ":startCheckingTimer:" + currentMode + ":" + it.IP + ", " + currentIp
                                )
                                // The refresh is queued before the Timer is cancelled from inside
                                // its own task, so the delayed refresh still runs. stopCheckTimer
                                // is synchronized with startCheckingTimer.
                                scheduleRefresh()
                                stopCheckTimer()
                            }
                        } else {
                            if (!TextUtils.equals(it.IP, deviceIp)) {
                                Logger.e(
                                    "Device-Setting",
                                    logTag + ":startCheckingTimer:" + currentMode + ":" + it.IP + ", " + deviceIp
                                )
                                scheduleRefresh()
                                stopCheckTimer()
                            }
                        }
                    }
                }
            }
        }, 0L, 1000L)
    }

    /**
     * Waits five seconds, then posts the "refresh IP" event on the default EventBus, hides the
     * loading view and pops this fragment.
     */
    private fun scheduleRefresh() {
        handler.postDelayed({
            EventBus.getDefault().post("refresh IP")
            handler.sendEmptyMessage(msgDismissLoading)
            navigateBack()
        }, 5000L)
    }

    @Synchronized
    private fun stopCheckTimer() {
        checkTimer?.cancel()
        checkTimer = null
    }

    /**
     * Cancels the poll and drops any queued message or delayed refresh, so none of them navigates
     * or shows a dialog after destruction.
     */
    override fun onDestroy() {
        stopCheckTimer()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Only changes visibility. The typed values in the manual block are kept when switching modes.
     */
    private fun refreshModeViews() {
        if (currentMode == modeAuto) {
            manualCheck?.visibility = View.GONE
            autoCheck?.visibility = View.VISIBLE
            setManualLayoutVisible(false)
        } else if (currentMode == modeManual) {
            manualCheck?.visibility = View.VISIBLE
            autoCheck?.visibility = View.GONE
            setManualLayoutVisible(true)
        }
    }

    private fun setManualLayoutVisible(visible: Boolean) {
        manualInfoLayout?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Tapping a mode row only changes currentMode and redraws. Nothing is sent until the Save
     * button, moreButton, runs saveStaticIp.
     */
    override fun bindSlots() {
        super.bindSlots()
        backButton?.setOnClickListener { navigateBack() }
        TouchUtils.setOnClickTouchEffect(moreButton) { saveStaticIp() }
        autoLayout?.setOnClickListener {
            currentMode = modeAuto
            handler.sendEmptyMessage(msgRefreshViews)
        }
        manualLayout?.setOnClickListener {
            currentMode = modeManual
            handler.sendEmptyMessage(msgRefreshViews)
        }
    }

    /**
     * Root handed to the AdaptRootHost contract; null until the layout is inflated.
     */
    override fun getAdaptRootView(): View? = rootView?.findViewById(R.id.contentContainer)

    override fun initUtils() {
        super.initUtils()
        headerView?.setBackgroundColor(ThemeColors.accentQuaternary)
    }

    override fun initView() {
        super.initView()
        // deviceItem may be null. Then apcli0 below is null and every choice takes the eth branch.
        deviceItem = UpnpDeviceManager.getInstance().findByUuid(deviceId)
        deviceIp = deviceItem?.IP

        headerView = rootView?.findViewById(R.id.vheader)
        titleView = headerView?.findViewById(R.id.vtitle)
        backButton = headerView?.findViewById(R.id.vback)
        moreButton = headerView?.findViewById(R.id.vmore)
        autoLabel = rootView?.findViewById(R.id.vtv_auto_label)
        autoCheck = rootView?.findViewById(R.id.iv_auto_check)
        manualLabel = rootView?.findViewById(R.id.vtv_manual_label)
        manualCheck = rootView?.findViewById(R.id.iv_manual_check)
        manualIpLabel = rootView?.findViewById(R.id.vtv_manual_ip_label)
        ipAddrLabel = rootView?.findViewById(R.id.vtv_ip_addr_label)
        ipAddrView = rootView?.findViewById(R.id.vtv_ip_addr)
        ipAddrEdit = rootView?.findViewById(R.id.vet_ip_addr)
        subnetLabel = rootView?.findViewById(R.id.vtv_subnet_mask_label)
        subnetMaskView = rootView?.findViewById(R.id.vtv_subnet_mask)
        routerLabel = rootView?.findViewById(R.id.vtv_router_label)
        routerView = rootView?.findViewById(R.id.vtv_router)
        infoLabel = rootView?.findViewById(R.id.vtv_info_label)
        manualInfoLayout = rootView?.findViewById(R.id.vlayout_manual_info)
        autoLayout = rootView?.findViewById(R.id.vlayout_auto)
        manualLayout = rootView?.findViewById(R.id.vlayout_manual)
        dnsLabel = rootView?.findViewById(R.id.vtv_dns_server_label)
        dnsServerEdit = rootView?.findViewById(R.id.vet_dns_server)

        titleView?.let {
            it.text = ThemeUtils.getLocalizedText("NewDeviceList_Configure_IP")
            it.setTextColor(ThemeColors.whiteIcon)
            it.typeface = Typeface.DEFAULT_BOLD
        }
        moreButton?.let {
            it.text = ThemeUtils.getLocalizedText("devicelist_Save")
            it.setTextColor(ThemeColors.primaryColor)
            it.visibility = View.VISIBLE
            it.background = null
        }
        autoLabel?.let {
            it.text = ThemeUtils.getLocalizedText("NewDeviceList_Automatic")
            it.setTextColor(ThemeColors.whitePlain)
        }
        manualLabel?.let {
            it.text = ThemeUtils.getLocalizedText("NewDeviceList_Manual")
            it.setTextColor(ThemeColors.whitePlain)
        }
        manualIpLabel?.let {
            it.text = ThemeUtils.getLocalizedText("NewDeviceList_Manual_IP")
            it.setTextColor(ThemeColors.whitePlain)
            it.alpha = 0.55f
        }
        ipAddrLabel?.let {
            it.text = ThemeUtils.getLocalizedText("NewDeviceList_IP_Address")
            it.setTextColor(ThemeColors.whitePlain)
        }
        subnetLabel?.let {
            it.text = ThemeUtils.getLocalizedText("NewDeviceList_Subnet_Mask")
            it.setTextColor(ThemeColors.whitePlain)
            it.alpha = 0.4f
        }
        routerLabel?.let {
            it.text = ThemeUtils.getLocalizedText("NewDeviceList_Router")
            it.setTextColor(ThemeColors.whitePlain)
            it.alpha = 0.4f
        }
        infoLabel?.let {
            it.text =
                ThemeUtils.getLocalizedText("NewDeviceList_To_ensure_that_your_device_is_connected_to_the_same_network_as_your_phone__make_sure_that_the_router")
            it.setTextColor(ThemeColors.whitePlain)
            it.alpha = 0.4f
        }
        dnsLabel?.let {
            it.text = ThemeUtils.getLocalizedText("NewDeviceList_DNS_Server")
            it.setTextColor(ThemeColors.whitePlain)
        }
        dnsServerEdit?.let {
            val hint = ""
            it.hint = hint
            val apcli0 = deviceItem?.devStatus?.apcli0
            defaultDns = if (TextUtils.equals("0.0.0.0", apcli0) || TextUtils.isEmpty(apcli0)) {
                if (staticIpConfig?.ethStaticIpEnable == 1) {
                    if (!TextUtils.isEmpty(staticIpConfig?.ethDnsServer)) {
                        staticIpConfig?.ethDnsServer.toString()
                    } else {
                        "8.8.8.8"
                    }
                } else {
                    "8.8.8.8"
                }
            } else {
                if (staticIpConfig?.wlanStaticIpEnable == 1) {
                    if (!TextUtils.isEmpty(staticIpConfig?.wlanDnsServer)) {
                        staticIpConfig?.wlanDnsServer.toString()
                    } else {
                        "8.8.8.8"
                    }
                } else {
                    "8.8.8.8"
                }
            }
            it.setText(defaultDns)
            it.setTextColor(ThemeColors.whitePlain)
        }
        subnetMaskView?.let {
            // Mask and router fields show the phone's own network values; countSubnetBits and
            // isSameNetwork later read them back from these views.
            it.text = NetworkUtils2.getSubnetMask()
            it.setTextColor(ThemeColors.whitePlain)
            it.alpha = 0.4f
        }
        routerView?.let {
            it.text = NetworkUtils2.getGatewayIp(activity)
            it.setTextColor(ThemeColors.whitePlain)
            it.alpha = 0.4f
        }
        ipAddrView?.let {
            // Network part of the phone's IP, up to and including the last dot.
            val localIp = NetworkUtils2.getLocalIp(WAApplication.sInstance)
            val segment = localIp?.substring(0, localIp.lastIndexOf('.')) + '.'
            it.text = segment
            expectedPrefix = segment
            it.setTextColor(ThemeColors.whitePlain)
        }
        ipAddrEdit?.let {
            val apcli0 = deviceItem?.devStatus?.apcli0
            val lastByte = if (TextUtils.equals("0.0.0.0", apcli0) || TextUtils.isEmpty(apcli0)) {
                if (staticIpConfig?.ethStaticIpEnable != 1) "XX" else {
                    val dot = staticIpConfig?.ethStaticIp?.lastIndexOf(".")
                    val slash = staticIpConfig?.ethStaticIp?.lastIndexOf("/")
                    if (dot == null || slash == null || dot < 0 || slash < 0 || slash < dot + 1) "XX" else staticIpConfig?.ethStaticIp?.substring(
                        dot + 1,
                        slash
                    )
                }
            } else {
                if (staticIpConfig?.wlanStaticIpEnable != 1) "XX" else {
                    val dot = staticIpConfig?.wlanStaticIp?.lastIndexOf(".")
                    val slash = staticIpConfig?.wlanStaticIp?.lastIndexOf("/")
                    if (dot == null || slash == null || dot < 0 || slash < 0 || slash < dot + 1) "XX" else staticIpConfig?.wlanStaticIp?.substring(
                        dot + 1,
                        slash
                    )
                }
            }
            it.setText(lastByte)
            // Completes expectedPrefix into the full opening address; this block must run after
            // the ipAddrView block, which sets the prefix.
            expectedPrefix += lastByte
            it.setTextColor(ThemeColors.whitePlain)
        }
        val apcli0 = deviceItem?.devStatus?.apcli0
        // Manual mode only when the static flag for the chosen interface is exactly 1; any other
        // value, or a null staticIpConfig, gives automatic.
        currentMode = if (TextUtils.equals(
                "0.0.0.0",
                apcli0
            ) || TextUtils.isEmpty(apcli0)
        ) {
            if (staticIpConfig?.ethStaticIpEnable != 1) modeAuto else modeManual
        } else {
            if (staticIpConfig?.wlanStaticIpEnable != 1) modeAuto else modeManual
        }
        // Fixed here so saveStaticIp can tell whether the user changed the mode.
        initialMode = currentMode
        handler.sendEmptyMessage(msgRefreshViews)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root view is inflated once and kept, choosing the tablet layout when TabletUtils
        // reports a tablet. Later calls reuse it.
        if (rootView == null) {
            rootView = inflater.inflate(
                if (TabletUtils.isTablet()) R.layout.frag_configure_ip_tablet else R.layout.frag_configure_ip,
                null
            )
        }
        // initView must run first: it looks up every view that bindSlots wires and initUtils
        // colours. All three rerun on each onCreateView.
        initView()
        bindSlots()
        initUtils()
        return rootView
    }
}
