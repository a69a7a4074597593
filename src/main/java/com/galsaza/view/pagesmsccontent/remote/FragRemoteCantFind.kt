package com.galsaza.view.pagesmsccontent.remote

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import app.net.HttpResult
import app.net.NoOpCallback
import app.settings.FeatureFlags
import app.settings.ThemeColors
import app.statistics.StatisticReporter
import app.threading.AnalyticsTracker

import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.model.DataFragInfo
import com.galsaza.model.DeviceProperty
import com.galsaza.presenter.autotrack.RemotePairingSituationItem
import com.galsaza.triangle.R
import com.galsaza.utils.ClickableTextBuilder
import com.galsaza.utils.TouchUtils
import com.galsaza.view.dlg.extenddlg.ExtendDialogListener
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity

import firmware3.FirmwareVersions
import app.lang.ThemeUtils
import adapt.AdaptRootHost
import logging.Logger
import upnp.UpnpUuidConverter

import org.json.JSONObject

/**
 * Instructions on how to put the remote into pairing mode, with a "Start Pairing"
 * button, a skip / cancel button and a back button.
 *
 * Subclasses [FragRemoteBase].
 */
class FragRemoteCantFind : FragRemoteBase(), AdaptRootHost {

    // -------------------------------------------------------------------------------------------
    // Views
    // -------------------------------------------------------------------------------------------
    /** Top-left back arrow. */
    private var backButton: Button? = null

    /** "Put the remote into pairing mode" hero label. */
    private var label1: TextView? = null

    /** "Press and hold the Source and Mute buttons at the same time" — with highlighted text. */
    private var label2: TextView? = null

    /** "One WiiM remote can only connect to one WiiM device at a time" hint. */
    private var label3: TextView? = null

    /** Hint on pairing the remote with another streamer; its text is left empty. */
    private var label4: TextView? = null

    /** Large device logo (icon_remote_pairing_mode mipmap). */
    private var logoView: ImageView? = null

    /** Primary CTA — opens the remote search screen. */
    private var startPairButton: Button? = null

    /** Secondary CTA — skip or cancel setup. */
    private var skipButton: Button? = null

    // -------------------------------------------------------------------------------------------
    // State
    // -------------------------------------------------------------------------------------------
    /** Whether a pairing-situation event is reported when leaving this screen. */
    private var tracking: Boolean = false

    /** Whether the pairing dialog may be shown for Muzo Mini / Muzo Pro devices. */
    private var autoPair: Boolean = true

    /**
     * Kept so the dialog listener can drop it after confirm or cancel. showPairingDialog replaces
     * it each time it runs.
     */
    private var pairingDialog: PairingDialog? = null

    // -------------------------------------------------------------------------------------------
    // Util / view shells
    // -------------------------------------------------------------------------------------------
    override fun initUtils() { super.initUtils() }

    override fun initView() {
        super.initView()
        // Only this lookup asserts rootView, so a missing root fails here before any other view is
        // touched.
        backButton = rootView!!.findViewById(R.id.vback)
        label1 = rootView?.findViewById(R.id.tv_label1)
        label2 = rootView?.findViewById(R.id.tv_label2)
        label3 = rootView?.findViewById(R.id.tv_label3)
        label4 = rootView?.findViewById(R.id.tv_label4)

        logoView = rootView?.findViewById(R.id.iv_logo)
        startPairButton = rootView?.findViewById(R.id.btn_start_pair)
        skipButton = rootView?.findViewById(R.id.btn_skip)

        label1?.apply {
            text = ThemeUtils.getLocalizedText("NewDeviceList_Put_the_remote_into_pairing_mode")
            setTextColor(ThemeColors.whiteBg)
        }
        label2?.apply {
            val src = ThemeUtils.getLocalizedText("NewDeviceList_Source")
            val mut = ThemeUtils.getLocalizedText("NewDeviceList_Mute")
            val full = ThemeUtils.getLocalizedText(
                "NewDeviceList_Press_and_hold_the___Source_switch___and___Mute___buttons_at_the_same_time_for_two_seconds_"
            )
            val prefix = ThemeUtils.getLocalizedText("AAA")
            // The localized template is filled in order with the Source label and then the Mute
            // label. If the template needs more than two arguments, String.format throws.
            val msg = String.format(full, src, mut)

            ClickableTextBuilder().apply {
                setText(msg)
                // The listed strings are drawn as highlighted spans in primaryColor.
                setClickableWords(arrayOf(prefix, src, mut), ThemeColors.primaryColor)
                // This label's size goes through TabletUtils.adaptTextSize, while label4 uses the
                // raw dimension.
                setTextSize(TabletUtils.adaptTextSize(WAApplication.sInstance.resources.getDimension(R.dimen.font_16)))
                setUnderline(false)
                setOnClick { onFirstLinkClick(it) }
            }.also { b ->
                text = b.build()
                // A transparent highlight stops a tapped span from flashing a background.
                // LinkMovementMethod is needed for spans to receive taps at all.
                setHighlightColor(Color.TRANSPARENT)
                movementMethod = LinkMovementMethod.getInstance()
            }
            setTextColor(ThemeColors.grayHint)
        }

        label4?.apply {
            val src = ThemeUtils.getLocalizedText("NewDeviceList_Source")
            val mut = ThemeUtils.getLocalizedText("NewDeviceList_Mute")
            val full = ThemeUtils.getLocalizedText(
                "NewDeviceList_To_pair_the_remote_with_another_WiiM_streamer__please_put_the_remote_into_pairing_mode_first_by_pressing_and_holding_the________and________buttons_at_the_same_time_for_2_seconds_"
            )
            val msg = String.format(full, src, mut)

            ClickableTextBuilder().apply {
                setText(msg)
                setClickableWords(arrayOf(src, mut), ThemeColors.primaryColor)
                setTextSize(WAApplication.sInstance.resources.getDimension(R.dimen.font_16))
                setUnderline(false)
                setOnClick { onSecondLinkClick(it) }
            }.also { b ->
                // The built text is not used; the hint stays empty.
                text = ""
                setHighlightColor(Color.TRANSPARENT)
                movementMethod = LinkMovementMethod.getInstance()
            }
            setTextColor(ThemeColors.grayHint)
        }

        label3?.apply {
            text = ThemeUtils.getLocalizedText("NewDeviceList_One_WiiM_remote_can_only_connect_to_one_WiiM_device_at_a_time_")
            setTextColor(ThemeColors.grayHint)
        }

        // backButton tint tertiary-accent
        backButton?.let { bb ->
            ThemeUtils.tintDrawable(
                ThemeUtils.mutateDrawable(WAApplication.sResources.getDrawable(R.drawable.select_icon_menu_back)),
                ThemeUtils.createPressedColorList(ThemeColors.accentTertiary, ThemeColors.accentTertiary)
            )?.also { bb.background = it }
        }

        logoView?.setImageDrawable(ThemeUtils.getMipmapDrawable("icon_remote_pairing_mode"))

        startPairButton?.apply {
            text = ThemeUtils.getLocalizedText("NewDeviceList_Start_Pairing")
            setTextColor(ThemeColors.whiteDivider)
            background = ThemeUtils.getDrawable3("btn_background")
        }

        skipButton?.apply {
            // Remote-type flows offer Skip, and others offer Cancel setup. Both end in
            // onBackKeyDown.
            text = if (fragInfo?.type == DataFragInfo.remoteType) {
                ThemeUtils.getLocalizedText("NewDeviceList_Skip")
            } else {
                ThemeUtils.getLocalizedText("adddevice_Cancel_setup")
            }
            setTextColor(ThemeColors.whiteDivider)
        }

        // For Muzo Mini / Muzo Pro devices in the remote flow show the pairing
        // dialog first; otherwise proceed straight to pairing.
        val project = fragInfo?.deviceItem?.project
        // For the two checked projects in the remote flow with autoPair on, the dialog comes first
        // and the search waits until the user confirms. autoPair is false when this screen is
        // opened by Retry on the connect-failed screen, so a retry goes straight to the search.
        if (DeviceProperty.isMuzoMiniProject(project) || DeviceProperty.isOnlyMuzoProProject(project)) {
            val info = fragInfo
            if (info?.type == DataFragInfo.remoteType && autoPair) {
                showPairingDialog()
            } else {
                proceedAfterPairing()
            }
        } else {
            proceedAfterPairing()
        }
    }

    // -------------------------------------------------------------------------------------------
    // Slot / lifecycle wiring
    // -------------------------------------------------------------------------------------------
    override fun getAdaptRootView(): View? = rootView?.findViewById(R.id.contentContainer)

    override fun bindSlots() {
        super.bindSlots()
        backButton?.setOnClickListener { onBackClick(it) }
        // Clicks go through TouchUtils press feedback rather than a plain click listener.
        TouchUtils.setPressFeedback(startPairButton) { onStartPairClick(it) }
        TouchUtils.setPressFeedback(skipButton) { onSkipClick(it) }
    }

    private fun onBackClick(@Suppress("UNUSED_PARAMETER") v: View) { onBackKeyDown() }

    private fun onStartPairClick(@Suppress("UNUSED_PARAMETER") v: View) {
        // The scan and queued messages are stopped before the search screen replaces this one, so
        // they don't carry over into the next screen.
        stopSearch()
        FragRemoteSearching().apply {
            fragInfo = this@FragRemoteCantFind.fragInfo
            setPairingPending(false)
        }.also { next ->
            fragInfo?.let { info ->
                FragmentNavigator.replaceFragmentAnimated(activity, info.frameId, next, false, false)
            }
        }
    }

    private fun onSkipClick(@Suppress("UNUSED_PARAMETER") v: View) { onBackKeyDown() }

    /** Taps on the highlighted text inside `label2` do nothing. */
    private fun onFirstLinkClick(idx: Int) { /* no-op */ }

    /** Taps on the highlighted text inside `label4` do nothing. */
    private fun onSecondLinkClick(idx: Int) { /* no-op */ }

    /**
     * Reports the pairing situation when tracking is on, stops the remote search,
     * then goes back.
     */
    override fun onBackKeyDown() {
        // A tracking event is sent only when tracking is on and no pairing dialog is showing. Type
        // codeOne is reported with an empty MAC, RSSI and error.
        if (tracking && !RemotePairManager.isDialogShowing()) {
            Logger.error("UI", RemoteConstants.TAG + " send track event.")
            RemotePairingSituationItem().let { item ->
                val fw = FirmwareVersions.normalizeVersion(fragInfo?.deviceItem?.devStatus?.firmware)
                item.setFirmware(fw)
                item.setMac("")
                item.setType(RemoteConstants.CODE_1.toString())
                item.setUuid(UpnpUuidConverter.getInstance().UpnpUUID2UUID(fragInfo?.deviceItem?.uuid))
                item.setRssi("")
                item.setError("")
                StatisticReporter.getInstance().reportRemotePairing(item)
            }
        }
        // Pending handler work and the scan are stopped before super goes back, so nothing queued
        // runs against a screen that has been left.
        handler?.removeCallbacksAndMessages(null)
        stopSearch()
        super.onBackKeyDown()
    }

    // -------------------------------------------------------------------------------------------
    // Fragment lifecycle
    // -------------------------------------------------------------------------------------------
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root view is inflated once and then reused, but initView and bindSlots still run on
        // every onCreateView. So the views are looked up and styled again, and the pairing-dialog
        // or search branch at the end of initView fires again each time.
        if (rootView == null) {
            // The tablet layout is picked on tablets. Inflating with a null parent ignores the
            // root's layout params.
            rootView = inflater.inflate(
                if (TabletUtils.isTablet()) R.layout.frag_remote_cant_find_tablet else R.layout.frag_remote_cant_find, null
            )
        }
        initView()
        bindSlots()
        initUtils()
        return rootView
    }

    /** Calls super then logs analytics `"Remote Search"`. */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.instance.logScreen("Remote Search")
    }

    /** Calls super then resets the remote pairing state. */
    override fun resetPage() {
        super.resetPage()
        // Resets the shared pairing state and starts a fresh search.
        resetRemoteState()
    }

    // -------------------------------------------------------------------------------------------
    // Public setters
    // -------------------------------------------------------------------------------------------
    fun setAutoPair(value: Boolean) { autoPair = value }
    fun setTracking(value: Boolean) { tracking = value }
    fun setPairingDialog(dialog: PairingDialog?) { pairingDialog = dialog }

    /**
     * Builds the HID pair-request JSON and sends it to the device with
     * `DeviceSettingAction.pairBleHidDevice()`. An "OK" reply opens the connecting
     * screen; a failure with a message opens the connect-failed screen.
     */
    private fun startPairing() {
        val device = RemotePairManager.getCurrentDevice()
        val param = JSONObject()
        param.put("timeout", 30)
        // The name is sent only when the current remote has a non-empty name.
        device?.name?.let { if (!TextUtils.isEmpty(it)) param.put("name", it) }
        if (!TextUtils.isEmpty("")) param.put("addr", "")

        // Without an IP, nothing is sent and no screen change follows.
        val ip = fragInfo?.deviceItem?.IP ?: return
        Logger.error("UI", RemoteConstants.TAG + " startPairing param:$param")

        DeviceSettingAction.pairBleHidDevice(ip, param.toString(), object : NoOpCallback() {
            override fun onSuccess2(response: Any?) {
                super.onSuccess2(response)
                // A null response is routed into onError2 with a message, so it opens the
                // connect-failed screen like any other failure with a message.
                if (response == null) {
                    onError2(Exception("response is null"))
                    return
                }
                val url = (response as HttpResult).url
                Logger.error("UI", RemoteConstants.TAG + " bleHIDPair success:" + url)
                // Only an "OK" reply, compared without case, opens the connecting screen. Any
                // other non-null reply leaves this screen as it is.
                if ("OK".equals(url, ignoreCase = true)) {
                    // The remote passed on is the one read from RemotePairManager when pairing
                    // started, and it may be null.
                    showConnecting(device)
                }
            }

            override fun onError2(error: Exception?) {
                super.onError2(error)
                Logger.error("UI", RemoteConstants.TAG + " bleHIDPair onFailure:" + error?.getLocalizedMessage())
                // An error without a localized message is only logged, and the user stays on this
                // screen.
                if (error?.getLocalizedMessage() != null) {
                    showConnectFailed(device)
                }
            }
        })
    }

    /**
     * When the easy-link flag is on, marks the remote pairing flow on
     * [LinkDeviceAddActivity] and finishes the add flow; then listens for the
     * pairing status and starts the search on the device.
     */
    private fun proceedAfterPairing() {
        // When the flag is on, the add flow is marked as a remote pairing flow and finished before
        // the search starts.
        if (FeatureFlags.isCaldeRioEnabled) {
            LinkDeviceAddActivity.remotePairingFlow = true
            finishAddFlow()
        }
        // Registers the result callback before starting the search that reports to it.
        listenPairingStatus()
        connectDevice()
    }

    /**
     * Inits the [RemotePairManager] over the device IP and registers a callback that,
     * for results equal to [RemotePairManager.getPairSuccessText], stops the search and
     * starts pairing.
     */
    private fun listenPairingStatus() {
        // Without an activity or an IP, no callback is registered, so a successful search result
        // can never lead to startPairing.
        val act = activity ?: return
        val ip = fragInfo?.deviceItem?.IP ?: return
        RemotePairManager.init(ip, act, object : RemoteOperationCallback {
            override fun onSuccess(result: String) {
                // Only a result equal to the pair-success text moves on. Any other result is
                // dropped, and errors are ignored.
                if (TextUtils.equals(result, RemotePairManager.getPairSuccessText())) {
                    stopSearch()
                    startPairing()
                }
            }

            override fun onError(error: String) { /* ignored */ }
        })
    }

    /** Clears pending handler messages and stops the remote scan. */
    private fun stopSearch() {
        Logger.error("UI", RemoteConstants.TAG + " stop Search Remote")
        handler?.removeCallbacksAndMessages(null)
        RemotePairManager.stopScan()
    }

    /** Starts the search over the device IP with a count of 8. */
    private fun connectDevice() {
        val ip = fragInfo?.deviceItem?.IP ?: return
        val act = activity ?: return
        RemotePairManager.startHttpSearch(ip, act, 8)
    }

    /** Resets the shared remote pairing state and starts a new search. */
    private fun resetRemoteState() {
        RemotePairManager.reset()
        RemotePairManager.startSearch()
    }

    /**
     * Builds a non-cancelable [PairingDialog]; confirming proceeds to pairing,
     * cancelling goes back.
     */
    private fun showPairingDialog() {
        // Returns before touching pairingDialog when the fragment is detached.
        if (activity == null) return
        pairingDialog = null
        val act = activity ?: return
        pairingDialog = PairingDialog(act)
        pairingDialog?.run {
            // The dialog cannot be dismissed by back or an outside tap. Only confirm or cancel
            // closes it, and each of them clears pairingDialog.
            setCancelable(false)
            setListener(object : ExtendDialogListener {
                override fun onConfirm(obj: Any?) {
                    // Confirming runs the same listen-and-search path that other devices start
                    // directly from initView.
                    proceedAfterPairing()
                    pairingDialog = null
                }

                override fun onCancel() {
                    // This is qualified so that the fragment's back handling runs, which stops the
                    // search and leaves the screen.
                    this@FragRemoteCantFind.onBackKeyDown()
                    pairingDialog = null
                }
            })
            show()
        }
    }

    /** Opens [FragRemoteConnecting] for the given remote. */
    private fun showConnecting(item: LPRemoteDevItem?) {
        val next = FragRemoteConnecting().apply {
            devItem = item
            fragInfo = this@FragRemoteCantFind.fragInfo
        }
        fragInfo?.let { info ->
            FragmentNavigator.replaceFragmentAnimated(
                activity,
                info.frameId,
                next,
                false,
                false
            )
        }
    }

    /** Opens [FragRemoteConnectFailed] for the given remote. */
    private fun showConnectFailed(item: LPRemoteDevItem?) {
        FragRemoteConnectFailed().apply {
            fragInfo = this@FragRemoteCantFind.fragInfo
            setDevice(item)
        }.also { next ->
            fragInfo?.let { info ->
                FragmentNavigator.replaceFragmentAnimated(activity, info.frameId, next, false, false)
            }
        }
    }
}
