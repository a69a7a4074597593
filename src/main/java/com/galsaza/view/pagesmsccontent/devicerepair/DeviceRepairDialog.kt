/*
 * Shows a dialog that walks the user through a chain of repair pages for a device the app cannot
 * reach, with one page at a time hosted in contentLayout and swapped using horizontal slide
 * animations. onBindContent picks the entry page: the restart-router page in repair mode, the
 * other-network page, or the missing-device page. From there, each page's callback chooses the
 * next page or dismisses the dialog. Pages on a repair step carry string tags, so the close button
 * and incoming device-status events can tell which step is showing and send a failure or success
 * report. The dialog receives EventBus device events only between show and cancelAndDismiss.
 */
package com.galsaza.view.pagesmsccontent.devicerepair

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.get
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.NetworkUtils
import com.zentalia.ixbenix.common.utils.StringUtils2
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.galsaza.presenter.autotrack.RepairTrackItem
import com.galsaza.presenter.autotrack.ToggleWiFiResultAppItem
import com.galsaza.service.SlaveListDeviceManager
import com.galsaza.service.UpnpDeviceManager
import com.galsaza.service.errordevice.ErrorDeviceManager
import com.galsaza.triangle.R
import com.galsaza.utils.NetworkStateUtils
import com.galsaza.utils.TouchUtils
import com.galsaza.utils.WiFiUtils
import com.galsaza.utils.WifiUtils
import com.galsaza.utils.device.IPCacheUtil
import com.galsaza.utils.device.IPUtils
import com.galsaza.utils.device.RouterInfo
import com.galsaza.view.pagesmsccontent.ContainerActivity
import app.lang.ThemeUtils
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.statistics.StatisticReporter
import upnp.UpnpUuidConverter

/**
 * Builds on DeviceRepairBaseView, whose shared state this class reads and writes throughout:
 * deviceItem, currentStep, repairFlag, the two ToggleWiFiResultAppItem snapshots and callback.
 */
class DeviceRepairDialog(activity: FragmentActivity) : DeviceRepairBaseView(activity) {

    /**
     * Holds the page currently shown. It stays null until onBindContent finds it, so every page
     * method silently does nothing before that.
     */
    var contentLayout: RelativeLayout? = null
        private set

    /**
     * Chooses the entry page in onBindContent and changes how onDeviceStatusEvent matches devices.
     * It therefore has to be set before onBindContent runs.
     */
    private var repairMode = false

    var routerHintFlag = false

    /**
     * Sent as recoverid in both the success and the failure report. It stays empty unless
     * setActionId is called.
     */
    var recoverId = ""

    /**
     * Opened from a set-up flow: the new device may come back under another uuid, so this runs in
     * repair mode.
     */
    fun setFromSetup(fromSetup: Boolean) {
        // In repair mode, onBindContent skips the network checks, and status events may replace
        // deviceItem with a device found under the event's uuid.
        repairMode = fromSetup
    }

    /** The set-up action the repair belongs to; reported as recoverid. */
    fun setActionId(actionId: String?) {
        // A null action id is stored as an empty string, so the reports never carry null here.
        recoverId = actionId ?: ""
    }

    init {
        // The dialog layout is requested while the object is being built, before any setter on
        // this instance can run.
        showDialog(R.layout.layout_device_unable_connect_dlg_view)
    }

    /**
     * 加载 重启路由器控制界面
     */
    private fun slideOutAndAddRebootRouterView(c: View?, d: Int) {
        // Slides the page out first, and removes it and adds the reboot-router hint page only when
        // the animation ends. This keeps the two pages from sliding at once. The listener is
        // attached right after start on the same thread, so its end callback still fires.
        slideOut(c, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                contentLayout?.removeView(c)
                addUnCheckedDeviceRebootRouterView(d)
            }
        })
    }

    /**
     * 再次显示重启路由器界面
     */
    private fun slideOutAndAddRebootRouterViewAgain(c: View?, d: Int) {
        // Runs the same slide-out, remove and add steps as slideOutAndAddRebootRouterView. It is
        // the path taken when the on/off Wi-Fi check times out.
        slideOut(c, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                contentLayout?.removeView(c)
                addUnCheckedDeviceRebootRouterView(d)
            }
        })
    }

    override fun onBindContent(v: View?) {
        super.onBindContent(v)

        // Only the first child of this layout is ever inspected. Each page method removes the
        // previous page before adding its own, so that child is the page on screen.
        contentLayout = v?.findViewById(R.id.content_layout)
        val closeView: ImageView? = v?.findViewById(R.id.iv_close)
        closeView?.run {
            setImageDrawable(ThemeUtils.getMipmapDrawable("close"))
            TouchUtils.setPressAlpha(this)
            setOnClickListener {
                // With no page showing, there is no step to report, so closing just dismisses.
                if (contentLayout == null || contentLayout?.childCount == 0) {
                    cancelAndDismiss()
                    return@setOnClickListener
                }
                val view = contentLayout?.get(0)
                view?.run {
                    val tag = this.tag?.toString()
                    // Only these four tags count as leaving an active repair step and trigger a
                    // failure report. Every other page, including untagged ones and
                    // routerHintViewTag, closes without a report.
                    if (
                        TextUtils.equals(tag, wifiSettingViewTag)
                        || TextUtils.equals(tag, checkOnOffWifiTag)
                        || TextUtils.equals(tag, checkRebootRouterTag)
                        || TextUtils.equals(tag, onOffWifiToRouterHintViewTag)
                    ) {
                        Logger.log("MUZO-UI", baseDlgTag + ":user close repair page.")
                        // Maps the page on screen to the step passed to sendFailedTrack. For
                        // example, closing on the Wi-Fi settings page or the on/off check page
                        // gives stepOnOffWifi, which sendFailedTrack reports as stepRebootRouter.
                        val type = when {
                            TextUtils.equals(tag, wifiSettingViewTag) -> stepOnOffWifi
                            TextUtils.equals(tag, checkOnOffWifiTag) -> stepOnOffWifi
                            TextUtils.equals(tag, checkRebootRouterTag) -> stepOnline
                            TextUtils.equals(tag, onOffWifiToRouterHintViewTag) -> stepOnline
                            else -> stepWifiSettings
                        }
                        sendFailedTrack(type)
                        cancelAndDismiss()
                    } else {
                        cancelAndDismiss()
                    }
                } ?: run {
                    cancelAndDismiss()
                }
            }
        }

        Logger.log("MUZO-UI", "$baseDlgTag:enter repair page.")
        // Repair mode starts straight at the restart-router page, with no deviceItem-based checks
        // and no Wi-Fi snapshot taken here.
        if (repairMode) { // repair
            addRestartRouterView()
            return
        }
        // For otherNetwork values 1 or 2, the close button is hidden. The user leaves through the
        // other-network page, and both of its outcomes dismiss the dialog.
        if (deviceItem?.otherNetwork == 1 || deviceItem?.otherNetwork == 2) {
            closeView?.visibility = View.GONE
            Logger.log("MUZO-UI", "$baseDlgTag:addOtherNetwork.")
            addOtherNetwork()
            return
        }
        closeView?.visibility = View.VISIBLE

        // Records the phone's Wi-Fi state at entry: BSSID, gateway, IP, and the SSID as hex. It is
        // later sent alongside onOffResultItem in both the success and the failure report.
        if (wifiResultItem == null) {
            wifiResultItem = ToggleWiFiResultAppItem()
        }
        wifiResultItem?.setBssid(WifiUtils.getWifiInfo()?.bssid ?: "")
        wifiResultItem?.setGateway(NetworkUtils.getGatewayByWifi())
        wifiResultItem?.setIp(NetworkUtils.getIpAddressByWifi())
        wifiResultItem?.setSsid(StringUtils2.stringToHex(WifiUtils.getCurrentSsidDecoded()))
        addMissingDeviceView()
    }

    /**
     * 设备状态事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusEvent(item: DeviceRepairEvent) {
        if (repairMode) {
            // Looks the uuid up in the UPnP list first, then in the slave list. If neither has it,
            // the old deviceItem is kept, but the success page is still shown below.
            val newItem = UpnpDeviceManager.getInstance().findByUuid(item.uuid)
                ?: SlaveListDeviceManager.getInstance().getDeviceByUuid(item.uuid)
            if (newItem != null) {
                deviceItem = newItem
            }
        } else {
            // Outside repair mode, events for any other device are ignored. Matching goes through
            // UpnpUuidConverter rather than plain string equality.
            if (!UpnpUuidConverter.getInstance().matches(deviceItem?.uuid, item.uuid)) {
                return
            }
        }
        contentLayout?.run {
            if (childCount > 0) {
                val view = contentLayout?.get(0)
                view?.run {
                    val tag = this.tag?.toString()
                    when {
                        // The success page is already showing, so a repeated event must not stack
                        // a second one.
                        TextUtils.equals(tag, onlineSuccessTag) -> {return} // 已经显示过成功
                        TextUtils.equals(tag, wifiSettingViewTag) || TextUtils.equals(tag, checkOnlineTag) ||
                            TextUtils.equals(tag, checkOnOffWifiTag) ||
                            TextUtils.equals(tag, repairDeviceTag) ||
                            TextUtils.equals(tag, checkRebootRouterTag) ||
                            TextUtils.equals(tag, onOffWifiToRouterHintViewTag) -> {
                            // A success report is sent only on a tracked repair step, and only
                            // when repairFlag is set.
                            if (repairFlag) {
                                sendSuccessTrack()
                            }
                        }
                    }
                }
                // Any other page, tagged or not, is slid out and replaced by the success page once
                // the animation ends. Pages not in the list above produce no report.
                slideOut(view, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        contentLayout?.removeView(view)
                        addCheckingDeviceOnlineView()
                    }
                })
                return
            }
        }
        // With no page on screen, the success page is added directly, without animation.
        addCheckingDeviceOnlineView()
    }

    /**
     * 上传重连环节成功结果
     * multicastfind  1：组播, 0：缓存
     */
    private fun sendSuccessTrack() {
        Logger.log("MUZO-UI", "$baseDlgTag:onSuccessTrack.")
        if (onOffResultItem == null) {
            onOffResultItem = ToggleWiFiResultAppItem()
        }
        onOffResultItem?.setBssid(WifiUtils.getWifiInfo()?.bssid ?: "")
        onOffResultItem?.setGateway(NetworkUtils.getGatewayByWifi())
        onOffResultItem?.setIp(NetworkUtils.getIpAddressByWifi())
        onOffResultItem?.setSsid(StringUtils2.stringToHex(WifiUtils.getCurrentSsidDecoded()))
        // multicastFind is 0 only when the device was found through the "IP-Cache" source. Any
        // other value, including null, gives 1.
        val multicastFind = if (TextUtils.equals(deviceItem?.multicastFindSource, "IP-Cache")) 0 else 1
        val data = RepairTrackItem()
        data.setMulticastfind(multicastFind)
        data.result = 1
        data.type = currentStep
        data.casecode = deviceItem?.casecode
        data.recoverid = recoverId
        data.setAutomaticrecovery(0)
        StatisticReporter.getInstance().reportRecoverDiscovery(onOffResultItem, wifiResultItem, deviceItem?.cloudDeviceStates, data)
    }

    /**
     * 路由器搜索失败界面
     */
    private fun addRouterSearchFailedView() {
        Logger.log("MUZO-UI", "$baseDlgTag:restartRouterSearchFailedView.")
        contentLayout?.removeAllViews()
        val connecting = activity?.let { RouterSearchFailedPage(it) }
        connecting?.setDeviceItem(deviceItem)
        val page = connecting?.createView()?.apply {
            TabletUtils.adjustForTablet(this)
        }
        contentLayout?.addView(page)
        slideIn(page, null)
        connecting?.bindView(page)
        connecting?.setListener(object : DeviceRepairCallback {
            override fun onResult(c: Any?) {
                cancelAndDismiss()
            }

            override fun onCancel() {
                cancelAndDismiss()
            }
        })
    }

    /**
     * 搜索界面
     */
    private fun addRouterSearchingView() {
        Logger.log("MUZO-UI", "$baseDlgTag:restartRouterSearchingView.")
        contentLayout?.removeAllViews()
        val connecting = activity?.let { RouterSearchingPage(it) }
        connecting?.setDeviceItem(deviceItem)
        val page = connecting?.createView()?.apply {
            TabletUtils.adjustForTablet(this)
        }
        contentLayout?.addView(page)
        slideIn(page, null)
        connecting?.bindView(page)
        // The searching page's listener is stored in the shared callback field.
        callback = connecting?.getListener()
        connecting?.setCallback(object : RouterSearchingPage.SearchCallback {
            override fun onTimeout(c: Any?) {
                contentLayout?.removeView(page)
                addRouterSearchFailedView()
            }
            // Finding the router causes no page change here. The page stays until it times out or
            // another path, such as onDeviceStatusEvent, replaces it.
            override fun onDeviceFound(d: Any?) {
                // 不做处理
            }
        })
    }

    /**
     * 重启路由器界面
     */
    private fun addRestartRouterView() {
        Logger.log("MUZO-UI", "$baseDlgTag:restartRouterView.")
        contentLayout?.removeAllViews()
        val connecting = activity?.let { RestartRouterPage(it) }
        connecting?.setDevice(deviceItem)
        val page = connecting?.createView()?.apply {
            TabletUtils.adjustForTablet(this)
        }
        contentLayout?.addView(page)
        slideIn(page, null)
        connecting?.bindView(page)
        connecting?.setCallback(object : DeviceRepairCallback {
            override fun onResult(c: Any?) {
                contentLayout?.removeView(page)
                addRouterSearchingView()
            }

            override fun onCancel() {
                cancelAndDismiss()
            }
        })
    }

    /**
     * 发送重连环节失败上报
     */
    private fun sendFailedTrack(code: Int) {
        if (!repairFlag) {
            return
        }
        Logger.log("MUZO-UI", "$baseDlgTag:sendFailedTrack:$code")
        if (code == stepOnOffWifi || code == stepOnline) {
            if (onOffResultItem == null) {
                onOffResultItem = ToggleWiFiResultAppItem()
            }
            onOffResultItem?.setBssid(WifiUtils.getWifiInfo()?.bssid ?: "")
            onOffResultItem?.setGateway(NetworkUtils.getGatewayByWifi())
            onOffResultItem?.setIp(NetworkUtils.getIpAddressByWifi())
            onOffResultItem?.setSsid(StringUtils2.stringToHex(WifiUtils.getCurrentSsidDecoded()))
            val multicastFind = if (TextUtils.equals(deviceItem?.multicastFindSource, "IP-Cache")) 0 else 1
            // Advances currentStep before building the report, so the reported type is the next
            // step, not the one passed in. For example, stepOnOffWifi becomes stepRebootRouter and
            // stepOnline becomes stepForget. The change also lasts for any later report.
            if (code == stepOnOffWifi) {
                currentStep = stepRebootRouter
            } else if (code == stepOnline) {
                currentStep = stepForget
            }
            val data = RepairTrackItem()
            data.setMulticastfind(multicastFind)
            data.result = 0
            data.type = currentStep
            data.casecode = deviceItem?.casecode
            data.recoverid = recoverId
            data.setAutomaticrecovery(0)
            StatisticReporter.getInstance().reportRecoverDiscovery(onOffResultItem, wifiResultItem, deviceItem?.cloudDeviceStates, data)
        }
    }

    /**
     * Sets currentStep and retakes the Wi-Fi snapshot before the user changes settings. This
     * overwrites the values taken in onBindContent.
     */
    private fun addWiFiSettingView() {
        Logger.log("MUZO-UI", "$baseDlgTag:addWiFiSettingView.")
        currentStep = stepRebootRouter
        if (wifiResultItem == null) {
            wifiResultItem = ToggleWiFiResultAppItem()
        }
        wifiResultItem?.setBssid(WifiUtils.getWifiInfo()?.bssid ?: "")
        wifiResultItem?.setGateway(NetworkUtils.getGatewayByWifi())
        wifiResultItem?.setIp(NetworkUtils.getIpAddressByWifi())
        wifiResultItem?.setSsid(StringUtils2.stringToHex(WifiUtils.getCurrentSsidDecoded()))
        contentLayout?.removeAllViews()
        val connectRouter = activity?.let { WifiSettingPage(it) }
        connectRouter?.setDeviceItem(deviceItem)
        val page = connectRouter?.createView()?.apply {
            TabletUtils.adjustForTablet(this)
        }
        // This tag makes closing on this page report a stepOnOffWifi failure, and makes a
        // device-status event report a success.
        page?.tag = wifiSettingViewTag
        contentLayout?.addView(page)
        slideIn(page, null)
        connectRouter?.bindView(page)
        connectRouter?.setListener(object : DeviceRepairCallback {
            override fun onResult(o: Any?) {
                contentLayout?.removeView(page)
                // The on/off check is told it came from stepOnOffWifi. That value is passed on to
                // the reboot-router hint page if the check times out.
                addCheckingOnOffWiFiView(stepOnOffWifi)
            }

            override fun onCancel() {
                cancelAndDismiss()
            }
        })
    }

    /**
     * Offered when the device reports a frequency that is not 5 GHz. Confirming leads to the
     * unknown-cause page.
     */
    private fun addChange24GhzView() {
        Logger.log("MUZO-UI", "$baseDlgTag:change24GHzPageView.")
        contentLayout?.removeAllViews()
        val connectRouter = activity?.let { Change24GhzPage(it) }
        connectRouter?.setDeviceItem(deviceItem)
        val page = connectRouter?.createView()?.apply {
            TabletUtils.adjustForTablet(this)
        }
        contentLayout?.addView(page)
        slideIn(page, null)
        connectRouter?.bindView(page)
        connectRouter?.setListener(object : DeviceRepairCallback {
            override fun onResult(o: Any?) {
                contentLayout?.removeView(page)
                addUnknownCauseView()
            }

            override fun onCancel() {
                cancelAndDismiss()
            }
        })
    }

    /**
     * 更换无线网络
     */
    private fun addChangeWifiView() {
        Logger.log("MUZO-UI", "$baseDlgTag:changeWiFi.")
        contentLayout?.removeAllViews()
        val connectRouter = activity?.let { ChangeWifiPage(it) }
        connectRouter?.setDeviceItem(deviceItem)
        val page = connectRouter?.createView()?.apply {
            TabletUtils.adjustForTablet(this)
        }
        contentLayout?.addView(page)
        slideIn(page, null)
        connectRouter?.bindView(page)
        connectRouter?.setListener(object : DeviceRepairCallback {
            override fun onResult(o: Any?) {
                cancelAndDismiss()
            }

            override fun onCancel() {
                cancelAndDismiss()
            }
        })
    }

    /**
     * 重新开关WiFi 检查设备状态
     */
    private fun addCheckingOnOffWiFiView(code: Int) {
        Logger.log("MUZO-UI", "$baseDlgTag:addCheckingOnOffWiFiView:$code")
        currentStep = stepRebootRouter
        val connecting = activity?.let { CheckingOnOffPage(it) }
        connecting?.setDevice(deviceItem)
        val page = connecting?.createView()?.apply {
            TabletUtils.adjustForTablet(this)
        }
        page?.tag = checkOnOffWifiTag
        contentLayout?.addView(page)
        slideIn(page, null)
        connecting?.bindView(page)
        callback = connecting?.getCallback()
        connecting?.setListener(object : CheckingOnOffPage.CheckingOnOffListener {
            override fun onTimeout(c: Any?) {
                // On timeout, the reboot-router hint page is added with the incoming code. With
                // stepOnOffWifi, that page sets currentStep to stepForget and takes the
                // onOffWifiToRouterHintViewTag tag.
                slideOutAndAddRebootRouterViewAgain(page, code)
            }

            override fun onDone(c: Any?) {
                slideOut(page, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        contentLayout?.removeView(page)
                        addCheckingDeviceOnlineView()
                    }
                })
            }
        })
    }

    /**
     * Entry page outside repair mode and other-network cases. Confirming hands off to
     * addRepairPageByState to pick the next page.
     */
    private fun addMissingDeviceView() {
        Logger.log("MUZO-UI", "$baseDlgTag:addMissingDeviceView.")
        contentLayout?.removeAllViews()
        val missingDeviceView = activity?.let { MissingDeviceView(it) }
        missingDeviceView?.deviceItem = deviceItem
        val page = missingDeviceView?.createView()?.apply {
            TabletUtils.adjustForTablet(this)
        }
        contentLayout?.addView(page)
        slideIn(page, null)
        missingDeviceView?.bindView(page)
        missingDeviceView?.callback = object : DeviceRepairCallback {
            override fun onResult(o: Any?) {
                contentLayout?.removeView(page)
                addRepairPageByState()
            }

            override fun onCancel() {
                // Declining forgets the device in this order: mark it as removed, drop its cached
                // IP, then remove it from the error-device list, and only then close.
                ErrorDeviceManager.getInstance().addRemovedDevice(deviceItem?.uuid)
                deviceItem?.uuid?.let { IPCacheUtil.removeCacheItem(it) }
                ErrorDeviceManager.getInstance().removeDevice(deviceItem?.uuid)
                cancelAndDismiss()
            }
        }
    }

    private fun addOtherNetwork() {
        Logger.log("MUZO-UI", "$baseDlgTag:addOtherNetwork.")
        contentLayout?.removeAllViews()
        val otherNetworkView = activity?.let { OtherNetworkView(it) }
        otherNetworkView?.setDeviceItem(deviceItem)
        val page = otherNetworkView?.createView()?.apply {
            TabletUtils.adjustForTablet(this)
        }
        contentLayout?.addView(page)
        slideIn(page, null)
        otherNetworkView?.bindViews(page)
        otherNetworkView?.setListener(object : DeviceRepairCallback {
            override fun onResult(o: Any?) {
                cancelAndDismiss()
            }

            override fun onCancel() {
                cancelAndDismiss()
            }
        })
    }

    /**
     * 修复机器说明
     */
    private fun addRepairDeviceView() {
        Logger.log("MUZO-UI", "$baseDlgTag:addRepairDeviceView.")
        contentLayout?.removeAllViews()
        val userConfirmationView = activity?.let { RepairDeviceView(it) }
        userConfirmationView?.deviceItem = deviceItem
        val page = userConfirmationView?.createView()?.apply {
            TabletUtils.adjustForTablet(this)
        }
        page?.tag = repairDeviceTag
        contentLayout?.addView(page)
        slideIn(page, null)
        userConfirmationView?.bindView(page)
        userConfirmationView?.callback = object : RepairDeviceView.Callback2 {
            override fun onComplete() {
                contentLayout?.removeView(page)
                addWiFiSettingView()
            }
        }
    }

    /**
     * 根据路由器、网络及设备状态选择修复页面
     */
    private fun addRepairPageByState() {
        if (RouterInfo.isBTHubRouter()) {
            addBTSmartHubView()
            return
        }
        if (NetworkStateUtils.isVpnConnected()) {
            addVpnWarningView()
            return
        }
        val routerIp = resolveRouterIp()
        // A null IP skips this check entirely. Only an IP that is present but fails validation
        // leads to the change-Wi-Fi page.
        if (routerIp != null && !IPUtils.isValidIp(routerIp)) {
            addChangeWifiView()
            return
        }

        // bOfflineDevice counts as online unless it is exactly true, so null also takes this
        // branch. This is the branch that sets repairFlag, which both sendSuccessTrack and
        // sendFailedTrack reporting depend on.
        if (deviceItem != null && deviceItem!!.bOfflineDevice != true) {
            hasRouterHint = true
            repairFlag = true
            addRepairDeviceView()
            return
        }
        // A null deviceItem or missing devStatus skips this check and falls through to the
        // unknown-cause page.
        val wiFiStatusCode = deviceItem?.devStatus?.wlanFreq
        if (wiFiStatusCode != null && !WiFiUtils.isFiveGhz(wiFiStatusCode)) {
            addChange24GhzView()
            return
        }
        addUnknownCauseView()
    }

    /**
     * Added without clearing contentLayout; its caller removed the previous page first.
     */
    private fun addUnCheckedDeviceNeedHelpView() {
        Logger.log("MUZO-UI", "$baseDlgTag:addUnCheckedDeviceNeedHelpView.")
        val moreHelpPage = activity?.let { NotFoundPage(it) }
        moreHelpPage?.setDevice(deviceItem)
        val page = moreHelpPage?.createView()?.apply {
            TabletUtils.adjustForTablet(this)
        }
        contentLayout?.addView(page)
        slideIn(page, null)
        moreHelpPage?.bindView(page)
        moreHelpPage?.setCallback(object : DeviceRepairCallback {
            override fun onResult(o: Any?) {
                // Opens the help page in ContainerActivity on top of the dialog. The dialog itself
                // is not dismissed here.
                val intent = Intent(activity, ContainerActivity::class.java)
                intent.putExtra("FRAGMENT_TAG", "need more help")
                intent.putExtra("faq_url", "https://helpdesk.example/support/solutions/articles/72000531116?from_type=app")
                intent.putExtra("header_title", ThemeUtils.getLocalizedText("adddevice_Help"))
                activity?.startActivity(intent)
            }

            override fun onCancel() {
                cancelAndDismiss()
            }
        })
    }

    /**
     * 添加 重启路由器
     */
    private fun addUnCheckedDeviceRebootRouterView(code: Int) {
        Logger.log("MUZO-UI", "$baseDlgTag:addUnCheckedDeviceRebootRouterView:$code")
        // Coming from the Wi-Fi on/off path (stepOnOffWifi), currentStep moves to stepForget. Any
        // other code leaves currentStep unchanged.
        if (code == stepOnOffWifi) {
            currentStep = stepForget
        }
        val unCheckedDeviceView = activity?.let { UncheckedDeviceView(it) }
        unCheckedDeviceView?.deviceItem = deviceItem
        val page = unCheckedDeviceView?.createView()?.apply {
            TabletUtils.adjustForTablet(this)
        }
        // Only the stepOnOffWifi path gets the tag the close button reports as a failure.
        // routerHintViewTag is not in the close button's list.
        if (code == stepOnOffWifi) {
            page?.tag = onOffWifiToRouterHintViewTag
        } else {
            page?.tag = routerHintViewTag
        }
        contentLayout?.addView(page)
        slideIn(page, null)
        unCheckedDeviceView?.bindView(page)
        unCheckedDeviceView?.callback = object : DeviceRepairCallback {
            override fun onResult(o: Any?) {
                slideOut(page, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        contentLayout?.removeView(page)
                        // After the user reboots the router, the checking page starts with found
                        // set to true and stepOnline. That page tags itself checkRebootRouterTag
                        // and sets currentStep to stepForget.
                        addCheckingDeviceView(true, stepOnline)
                    }
                })
            }

            override fun onCancel() {
                cancelAndDismiss()
            }
        }
    }

    /**
     * Fallback when no more specific cause was found. Confirming slides to the checking page with
     * found set to false and stepWifiSettings.
     */
    private fun addUnknownCauseView() {
        Logger.log("MUZO-UI", "$baseDlgTag:change24GHzPageView.")
        contentLayout?.removeAllViews()
        val connectRouter = activity?.let { UnknownCauseView(it) }
        connectRouter?.setDeviceItem(deviceItem)
        val page = connectRouter?.createView()?.apply {
            TabletUtils.adjustForTablet(this)
        }
        contentLayout?.addView(page)
        slideIn(page, null)
        connectRouter?.bindViews(page)
        connectRouter?.setListener(object : DeviceRepairCallback {
            override fun onResult(o: Any?) {
                slideOut(page, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        contentLayout?.removeView(page)
                        addCheckingDeviceView(false, stepWifiSettings)
                    }
                })
            }

            override fun onCancel() {
                cancelAndDismiss()
            }
        })
    }

    /**
     * 添加 检测设备
     */
    private fun addCheckingDeviceView(found: Boolean, code: Int) {
        Logger.log("MUZO-UI", "$baseDlgTag:addCheckingDeviceView.")
        val checkingDevice = activity?.let { SearchingPage(it) }
        checkingDevice?.setDevice(deviceItem)
        checkingDevice?.setFound(found)
        val page = checkingDevice?.createView()?.apply {
            TabletUtils.adjustForTablet(this)
        }
        if (code == stepOnline) {
            currentStep = stepForget
            page?.tag = checkRebootRouterTag
        } else {
            page?.tag = checkOnlineTag
        }
        contentLayout?.addView(page)
        slideIn(page, null)
        checkingDevice?.bindView(page)
        callback = checkingDevice?.getCallback()
        checkingDevice?.setListener(object : SearchingPage.SearchingListener {
            override fun onFound(c: Any?) {
                // onFound passes the same code on. From the unknown-cause path, stepWifiSettings
                // reaches the reboot hint page as routerHintViewTag, and that page's onResult
                // comes back here with stepOnline.
                slideOutAndAddRebootRouterView(page, code)
            }

            override fun onDone(c: Any?) {
                slideOut(page, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        contentLayout?.removeView(page)
                        addCheckingDeviceOnlineView()
                    }
                })
            }

            override fun onNotFound(c: Any?) {
                slideOut(page, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        contentLayout?.removeView(page)
                        // The failure is reported before the help page is added. With
                        // stepWifiSettings, sendFailedTrack reports nothing.
                        sendFailedTrack(code)
                        addUnCheckedDeviceNeedHelpView()
                    }
                })
            }
        })
    }

    /**
     * Moves the view from 1000 px to the right back to its place over 300 ms. A listener, if
     * given, is attached after start, which still works because the animation cannot end before
     * this returns.
     */
    private fun slideIn(view: View?, l: AnimatorListenerAdapter?) {
        val slideIn = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 1000f, 0f)
        slideIn?.duration = 300L
        slideIn?.start()
        l?.run {
            slideIn?.addListener(this)
        }
    }

    /**
     * Moves the view 1000 px to the left over 300 ms, but does not remove it. Callers remove the
     * page in onAnimationEnd.
     */
    private fun slideOut(view: View?, l: AnimatorListenerAdapter?) {
        val slideOut = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, -1000f)
        slideOut?.duration = 300L
        slideOut?.start()
        l?.run {
            slideOut?.addListener(this)
        }
    }

    private fun resolveRouterIp(): String? {
        var ip = deviceItem?.cloudDeviceStates?.getResult()?.getData()?.getApcli0()
        if (TextUtils.isEmpty(ip) || TextUtils.equals(ip, "0.0.0.0")) {
            ip = deviceItem?.cloudDeviceStates?.getResult()?.getData()?.getEth0()
        }
        if (TextUtils.isEmpty(ip) || TextUtils.equals(ip, "0.0.0.0")) {
            ip = deviceItem?.IP
        }
        return ip
    }

    /**
     * Terminal page shown while a VPN is connected. Both outcomes dismiss.
     */
    private fun addVpnWarningView() {
        Logger.log("MUZO-UI", "$baseDlgTag:goVPNNetView.")
        contentLayout?.removeAllViews()
        val goVPNNetPage = activity?.let { VpnWarningView(it) }
        goVPNNetPage?.setDeviceItem(deviceItem)
        val page = goVPNNetPage?.createView()?.apply {
            TabletUtils.adjustForTablet(this)
        }
        contentLayout?.addView(page)
        slideIn(page, null)
        goVPNNetPage?.bindViews(page)
        goVPNNetPage?.setListener(object : DeviceRepairCallback {
            override fun onResult(o: Any?) {
                cancelAndDismiss()
            }

            override fun onCancel() {
                cancelAndDismiss()
            }
        })
    }

    /**
     * Terminal page for the BT hub router check, which addRepairPageByState runs first. Both
     * outcomes dismiss.
     */
    private fun addBTSmartHubView() {
        Logger.log("MUZO-UI", "$baseDlgTag:addBTSmartHubView.")
        contentLayout?.removeAllViews()
        val btSmartHubView = activity?.let { BtSmartHubView(it) }
        btSmartHubView?.deviceItem = deviceItem
        val page = btSmartHubView?.createView()?.apply {
            TabletUtils.adjustForTablet(this)
        }
        contentLayout?.addView(page)
        slideIn(page, null)
        btSmartHubView?.bindView(page)
        btSmartHubView?.callback = object : DeviceRepairCallback {
            override fun onResult(o: Any?) {
                cancelAndDismiss()
            }

            override fun onCancel() {
                cancelAndDismiss()
            }
        }
    }

    /**
     * 添加  设备添加完成
     */
    private fun addCheckingDeviceOnlineView() {
        Logger.log("MUZO-UI", "$baseDlgTag:addCheckingDeviceOnlineView.")
        val successPage = activity?.let { SuccessPage(it) }
        successPage?.setDevice(deviceItem)
        val page = successPage?.createView()?.apply {
            TabletUtils.adjustForTablet(this)
        }
        page?.tag = onlineSuccessTag
        contentLayout?.addView(page)
        slideIn(page, null)
        successPage?.bindView(page)
        successPage?.setCallback(object : DeviceRepairCallback {
            override fun onResult(o: Any?) {
                cancelAndDismiss()
            }

            override fun onCancel() {
                cancelAndDismiss()
            }
        })
    }

    override fun show() {
        super.show()
        // EventBus rejects registering the same subscriber twice, so the check keeps repeated show
        // calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun cancelAndDismiss() {
        super.cancelAndDismiss()
        Logger.log("MUZO-UI", "$baseDlgTag:dismissDialog.")
        // The guard lets cancelAndDismiss run more than once, or before show, without
        // unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
