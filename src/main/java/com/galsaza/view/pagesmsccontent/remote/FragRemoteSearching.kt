/*
 * Runs the page shown while the app looks for a remote for the device in dataFragInfo(), and sends
 * the user on to a connecting, failed or can't-find page. initView styles the labels and hides the
 * help views, then starts the RemotePairManager search, an HTTP search and an 8-second fallback
 * timer. The callback passed to RemotePairManager.init drives what follows: a pair-success result
 * stops the scan and starts pairing, and "HTTP unsupported" or "not found" errors schedule a
 * result check. All delayed work goes through handler(), so stopSearching clears it together with
 * the scan. EventBus events arrive only between onResume and onPause, and a Bluetooth event
 * restarts the search.
 */
package com.galsaza.view.pagesmsccontent.remote

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.settings.FeatureFlags
import app.settings.ThemeColors
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.galsaza.app.WAApplication
import com.galsaza.model.EventMessageItem
import com.galsaza.presenter.autotrack.RemotePairingSituationItem
import com.galsaza.triangle.R
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar
import com.galsaza.utils.ClickableTextBuilder
import com.galsaza.utils.SeekBarStyler
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity
import firmware3.FirmwareVersions
import app.lang.ThemeUtils
import adapt.AdaptRootHost
import logging.Logger
import app.statistics.StatisticReporter
import upnp.UpnpUuidConverter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragRemoteSearching : FragRemoteBase(), AdaptRootHost {
    private var backButton: Button? = null
    private var loadingProgress: SimpleProgressBar? = null
    private var label1: TextView? = null
    private var label2: TextView? = null
    private var label3: TextView? = null
    private var bluetoothHintLabel: TextView? = null
    private var cantFindButton: Button? = null
    private var pairingPending = false

    /**
     * Returns the inner contentContainer rather than the whole root, or null while rootView is
     * still null.
     */
    override fun getAdaptRootView(): View? {
        return rootView?.findViewById(R.id.contentContainer)
    }

    /**
     * Runs after the base handling and is also reached from onBlueToothEvent; it resets
     * RemotePairManager and starts a fresh search.
     */
    override fun onSessionEnd() {
        super.onSessionEnd()
        resetRemoteSearch()
    }

    override fun bindSlots() {
        super.bindSlots()
        backButton?.setOnClickListener { view -> onBackClicked(view) }
        // The can't-find button gets its click handler through SeekBarStyler, which also gives it
        // press feedback.
        SeekBarStyler.setPressFeedback(cantFindButton) { view -> onCantFindClicked(view) }
    }

    override fun initUtils() {
        super.initUtils()
    }

    override fun initView() {
        super.initView()
        // Views are looked up before any styling; each block below uses ?.let, so a layout without
        // one of these ids skips that block.
        backButton = rootView.findViewById(R.id.vback)
        loadingProgress = rootView.findViewById(R.id.anim_load)
        label1 = rootView.findViewById(R.id.tv_label1)
        label2 = rootView.findViewById(R.id.tv_label2)
        label3 = rootView.findViewById(R.id.tv_label3)
        bluetoothHintLabel = rootView.findViewById(R.id.tv_label4)
        cantFindButton = rootView.findViewById(R.id.btn_can_not_find)

        label1?.let {
            it.text = ThemeUtils.getLocalizedText("NewDeviceList_Searching_for_WiiM_Remote")
            it.setTextColor(ThemeColors.whitePlain)
        }
        label2?.let {
            it.text = ThemeUtils.getLocalizedText("NewDeviceList_Keep_your_device_and_remote_close")
            it.setTextColor(ThemeColors.whitePlain)
            it.alpha = 0.8f
        }
        label3?.let {
            // The step number is added in code; label3 stays hidden until checkSearchResult finds
            // no pending device.
            it.text = "1. " + ThemeUtils.getLocalizedText("NewDeviceList_Take_out_the_battery_and_put_it_back_in_to_reset_the_remote_")
            it.setTextColor(ThemeColors.whitePlain)
            it.alpha = 0.8f
        }
        bluetoothHintLabel?.let {
            val settingText = ThemeUtils.getLocalizedText("NewDeviceList_Bluetooth_setting")
            val hintText = ThemeUtils.getLocalizedText("NewDeviceList_2__Toggle_your_mobile_device_s_Bluetooth_setting_off_and_on_again_to_reset_your_Bluetooth_")
            // Makes settingText a tappable link in accentTertiary that opens the system Bluetooth
            // settings; LinkMovementMethod below makes the link respond to taps, and the
            // transparent highlight hides the tap highlight.
            val builder = ClickableTextBuilder()
            builder.setMessage(hintText)
            builder.setLinkText(settingText, ThemeColors.accentTertiary)
            builder.setTextSize(TabletUtils.toTextSize(WAApplication.sInstance.resources.getDimension(R.dimen.font_14)))
            builder.setUnderline(false)
            builder.setOnClick {
                openBluetoothSettings()
            }
            it.text = builder.build()
            it.highlightColor = Color.TRANSPARENT
            it.movementMethod = LinkMovementMethod.getInstance()
            it.setTextColor(ThemeColors.whitePlain)
            it.alpha = 0.8f
        }
        backButton?.let {
            val drawable = WAApplication.sResources.getDrawable(R.drawable.select_icon_menu_back)
            val tintDrawable = ThemeUtils.tintDrawable(
                ThemeUtils.mutateDrawable(drawable),
                ThemeUtils.createPressedColorList(ThemeColors.accentTertiary, ThemeColors.accentTertiary)
            )
            tintDrawable?.let { bg -> it.background = bg }
        }
        cantFindButton?.let {
            it.text = ThemeUtils.getLocalizedText("NewDeviceList_Can_t_Find_Remote")
            it.setTextColor(ThemeColors.whiteDivider)
            it.background = ThemeUtils.getNamedDrawable("btn_background")
            // Runs only if the button exists; the change goes through handler(), so it is applied
            // after initView returns.
            setSearchResultVisible(false)
        }
        // With link-device support on, a static flag on LinkDeviceAddActivity marks the remote
        // pairing flow and the add flow is finished, but the search below still starts.
        if (FeatureFlags.isLinkDeviceEnabled) {
            LinkDeviceAddActivity.remotePairingFlow = true
            finishAddFlow()
        }
        // initView runs on every onCreateView, so each new view restarts both searches and arms
        // another 8000 ms timeout.
        startRemoteSearch()
        beginRemoteConnect()
        scheduleSearchTimeout(8000L)
    }

    private fun resetRemoteSearch() {
        RemotePairManager.reset()
        RemotePairManager.startSearch()
    }

    /**
     * Removing every callback and message also drops a pending timeout, result check or queued
     * visibility change.
     */
    private fun stopSearching() {
        Logger.e("UI", RemoteConstants.TAG + " stop Search Remote")
        handler()?.removeCallbacksAndMessages(null)
        RemotePairManager.stopScan()
    }

    private fun scheduleSearchTimeout(delay: Long) {
        handler().postDelayed({ onSearchTimeout() }, delay)
    }

    /**
     * Runs once, 8 s after initView: if RemotePairManager has no pending device by then, it falls
     * back to an HTTP search at the device IP. It does nothing when the device item or its IP is
     * null, and it arms no further timeout.
     */
    private fun onSearchTimeout() {
        val devices = RemotePairManager.getPendingDevices()
        if (devices == null || devices.isEmpty()) {
            dataFragInfo()?.let { info ->
                info.deviceItem?.IP?.let { ip ->
                    RemotePairManager.searchHttpRemote(ip)
                }
            }
        }
    }

    private fun scheduleSearchResultCheck(delay: Long) {
        handler().postDelayed({ checkSearchResult() }, delay)
    }

    /**
     * Chooses whether to show the help views. A non-empty pending list marks this device's UUID as
     * found and keeps them hidden. An empty one shows them, and if the discovered list is empty
     * too, the stored no_search_result_times for that UUID goes up by one, for example from 2 to
     * 3, before the status is saved.
     */
    private fun checkSearchResult() {
        val devices = RemotePairManager.getPendingDevices()
        if (devices != null && !devices.isEmpty()) {
            RemoteLocalSharedP.pairingStore.markFound(
                UpnpUuidConverter.getInstance().convert(dataFragInfo()?.deviceItem?.uuid)
            )
            setSearchResultVisible(false)
            return
        }
        setSearchResultVisible(true)
        val discovered = RemotePairManager.getDiscoveredDevices()
        if (discovered == null || discovered.isEmpty()) {
            val store = RemoteLocalSharedP.pairingStore
            val uuid = UpnpUuidConverter.getInstance().convert(dataFragInfo()?.deviceItem?.uuid)
            val status = store.getStatus(uuid)
            if (status != null) {
                status.no_search_result_times = status.no_search_result_times!! + 1
            }
            store.saveStatus(UpnpUuidConverter.getInstance().convert(dataFragInfo()?.deviceItem?.uuid), status)
        }
    }

    /**
     * Needs the device IP; without it nothing happens and the page stays as it is. A result of
     * "OK" in any letter case opens the connecting page, and any other result or an error opens
     * the failed page, both for the same current device.
     */
    private fun checkRemoteStatus() {
        val item = RemotePairManager.getCurrentDevice()
        val ip = dataFragInfo()?.deviceItem?.IP ?: return
        RemotePairManager.startPairing(ip, item, object : RemoteOperationCallback {
            override fun onSuccess(result: String) {
                if ("OK".equals(result, ignoreCase = true)) {
                    openConnectingPage(item)
                } else {
                    showConnectFailedPage(item)
                }
            }

            override fun onError(error: String) {
                showConnectFailedPage(item)
            }
        })
    }

    /**
     * Both result pages replace this fragment in the frameId container from dataFragInfo() and
     * receive the same fragment info.
     */
    private fun openConnectingPage(device: LPRemoteDevItem?) {
        val fragment = FragRemoteConnecting()
        fragment.devItem = device
        fragment.setFragInfo(dataFragInfo())
        dataFragInfo()?.let {
            FragmentNavigator.replaceFragmentAnimated(activity, it.frameId, fragment, false, false)
        }
    }

    private fun showConnectFailedPage(device: LPRemoteDevItem?) {
        val fragment = FragRemoteConnectFailed()
        fragment.setFragInfo(dataFragInfo())
        fragment.setDevice(device)
        dataFragInfo()?.let {
            FragmentNavigator.replaceFragmentAnimated(activity, it.frameId, fragment, false, false)
        }
    }

    /**
     * Visibility changes are queued on handler() rather than applied at once, so initView and the
     * RemotePairManager callbacks share one path; if handler() returns null, the change is
     * dropped.
     */
    private fun setSearchResultVisible(visible: Boolean) {
        handler()?.post {
            applyResultVisibility(visible)
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the space of these views reserved in the layout.
     */
    private fun applyResultVisibility(visible: Boolean) {
        cantFindButton?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        label3?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        bluetoothHintLabel?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun openBluetoothSettings() {
        startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
    }

    private fun onBackClicked(view: View) {
        onBackKeyDown()
    }

    /**
     * A pairing statistic is sent only when RemotePairManager shows no dialog; MAC, RSSI and error
     * are sent empty and the type is CODE_1. Pending work and the scan stop before the base back
     * handling, and afterwards an event asks listeners to update the remote connect status for
     * this device's UUID.
     */
    override fun onBackKeyDown() {
        val isDialogShowing = RemotePairManager.isDialogShowing()
        if (!isDialogShowing) {
            val pairingItem = RemotePairingSituationItem()
            pairingItem.setFirmware(FirmwareVersions.normalizeVersion(dataFragInfo()?.deviceItem?.devStatus?.firmware))
            pairingItem.setMac("")
            pairingItem.setType(RemoteConstants.CODE_1.toString())
            pairingItem.setUuid(UpnpUuidConverter.getInstance().convert(dataFragInfo()?.deviceItem?.uuid))
            pairingItem.setRssi("")
            pairingItem.setError("")
            StatisticReporter.getInstance().reportRemotePairing(pairingItem)
        }
        handler()?.removeCallbacksAndMessages(null)
        stopSearching()
        super.onBackKeyDown()
        val event = RemoteControlEventItem()
        event.setUuid(dataFragInfo()?.deviceItem?.uuid.toString())
        event.setMsg("update remote connect status")
        EventBus.getDefault().post(event)
    }

    /**
     * Starts nothing when the fragment has no activity or no device IP is known. Only a result
     * equal to the pair-success text acts; both listed errors check the results 1000 ms later, and
     * other errors are ignored.
     */
    private fun startRemoteSearch() {
        val activity = activity ?: return
        val deviceIp = dataFragInfo()?.deviceItem?.IP ?: return
        RemotePairManager.init(deviceIp, activity, object : RemoteOperationCallback {
            override fun onSuccess(result: String) {
                if (TextUtils.equals(result, RemotePairManager.getPairSuccessText())) {
                    stopSearching()
                    checkRemoteStatus()
                }
            }

            override fun onError(error: String) {
                if (TextUtils.equals(error, RemotePairManager.getHttpUnsupportedText())) {
                    scheduleSearchResultCheck(1000L)
                } else if (TextUtils.equals(error, RemotePairManager.getNotFoundText())) {
                    scheduleSearchResultCheck(1000L)
                }
            }
        })
    }

    /**
     * The scan and the delayed checks stop before the switch; the can't-find page opens with
     * auto-pair off and tracking on.
     */
    private fun onCantFindClicked(view: View) {
        stopSearching()
        val fragment = FragRemoteCantFind()
        fragment.setFragInfo(dataFragInfo())
        fragment.setAutoPair(false)
        fragment.setTracking(true)
        dataFragInfo()?.let {
            FragmentNavigator.replaceFragmentAnimated(activity, it.frameId, fragment, false, false)
        }
    }

    /**
     * The root view is inflated once, using the tablet layout when TabletUtils reports a tablet,
     * and then reused. initView, bindSlots and initUtils still run on every call, in that order,
     * so the views exist before listeners are bound.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            val layout = if (TabletUtils.isTablet()) R.layout.frag_remote_searching_tablet else R.layout.frag_remote_searching
            rootView = inflater.inflate(layout, null)
        }
        initView()
        bindSlots()
        initUtils()
        return rootView
    }

    /**
     * RemotePairManager is reset only when the fragment is destroyed, not when its view is.
     */
    override fun onDestroy() {
        super.onDestroy()
        RemotePairManager.reset()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlueToothEvent(event: EventMessageItem) {
        // Acts only on Bluetooth-type messages while the page is visible to the user; other events
        // are ignored.
        if (event.type == EventMessageItem.MessageType.BlueTooth_Type && isVisibleToUser) {
            onSessionEnd()
        }
    }

    override fun onPause() {
        super.onPause()
        // The isRegistered checks here and in onResume keep repeated lifecycle calls from
        // registering or unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun setPairingPending(value: Boolean) {
        pairingPending = value
    }

    /**
     * Starts the HTTP search with the device IP and the value 8; it does nothing without an IP or
     * an attached activity.
     */
    private fun beginRemoteConnect() {
        val actualIp = dataFragInfo()?.deviceItem?.IP ?: return
        val activity = activity ?: return
        RemotePairManager.startHttpSearch(actualIp, activity, 8)
    }
}
