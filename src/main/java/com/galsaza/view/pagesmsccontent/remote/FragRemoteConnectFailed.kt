/*
 * Shows the screen for a failed remote pairing, where the user can retry or cancel. When the page
 * is first created it adds one to both failure counters in the stored pairing status for the
 * device, saves that status and reports a pairing-situation event built from the firmware, the
 * UUID and the HID status. onCreateView inflates the layout, then runs initView, bindSlots and
 * initUtils in that order, so the views exist before listeners are attached. Retry replaces this
 * page with the pairing instructions screen, and cancel takes the normal back path.
 */
package com.galsaza.view.pagesmsccontent.remote

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import app.settings.ThemeColors
import app.statistics.StatisticReporter

import com.galsaza.presenter.autotrack.RemotePairingSituationItem
import com.galsaza.triangle.R
import com.galsaza.utils.TouchUtils
import com.galsaza.view.pagesmsccontent.FragmentNavigator

import firmware3.FirmwareVersions
import app.lang.ThemeUtils
import upnp.UpnpUuidConverter

/**
 * Failure screen shown when BLE HID pairing of the remote fails. Lets the user
 * retry pairing or cancel.
 *
 * Subclasses [FragRemoteBase].
 */
class FragRemoteConnectFailed : FragRemoteBase() {

    // -------------------------------------------------------------------------------------------
    // Views
    // -------------------------------------------------------------------------------------------
    /** Failure illustration. */
    private var logoView: ImageView? = null

    /** "Pairing failed" hero label. */
    private var label1: TextView? = null

    /** Troubleshooting copy — restart-the-device suggestion. */
    private var label2: TextView? = null

    /** Primary CTA — back to the pairing instructions. */
    private var retryButton: Button? = null

    /** Secondary CTA — goes back. */
    private var cancelButton: Button? = null

    // -------------------------------------------------------------------------------------------
    // State
    // -------------------------------------------------------------------------------------------
    private var device: LPRemoteDevItem? = null
    /**
     * HID status of the failed attempt. Its mac, rssi and error go into the report, and each one
     * becomes an empty string while this is null.
     */
    private var hidStatus: RemoteBleHIDStatus? = null

    /** Counts the failed attempt in the stored pairing status and reports it. */
    private fun reportFailure() {
        val item = RemotePairingSituationItem()
        item.setFirmware(FirmwareVersions.normalizeVersion(fragInfo?.deviceItem?.devStatus?.firmware))
        item.setMac(hidStatus?.mac ?: "")
        val store = RemoteLocalSharedP
        // The status is looked up by the device UUID after conversion from its UPnP form. The same
        // converted UUID is used as the key for the save and for the report below.
        val status = store.getStatus(UpnpUuidConverter.getInstance().UpnpUUID2UUID(fragInfo?.deviceItem?.uuid))
        if (status != null) {
            // Each counter goes up by one per failure. For example, per-attempt 2 and always 2
            // become 3 and 3, and both are written back before the report type is chosen.
            status.failed_pairing_times = status.failed_pairing_times!! + 1
        }
        if (status != null) {
            status.failed_always_pairing_times = status.failed_always_pairing_times!! + 1
        }
        // Saving under the same key lets the next failure page start from the updated counts.
        store.saveStatus(UpnpUuidConverter.getInstance().UpnpUUID2UUID(fragInfo?.deviceItem?.uuid), status)
        // Both branches give CODE_4, so the counter value does not change the reported type.
        item.setType(
            if (status?.failed_always_pairing_times!! > 1) {
                RemoteConstants.CODE_4
            } else {
                RemoteConstants.CODE_4
            }.toString()
        )
        item.setUuid(UpnpUuidConverter.getInstance().UpnpUUID2UUID(fragInfo?.deviceItem?.uuid))
        item.setRssi(hidStatus?.rssi ?: "")
        // The error is turned into text only when it is present. Otherwise an empty string is
        // reported.
        item.setError(hidStatus?.error?.toString() ?: "")
        StatisticReporter.getInstance().reportRemotePairing(item)
    }

    // -------------------------------------------------------------------------------------------
    // Util / view shells
    // -------------------------------------------------------------------------------------------
    override fun initUtils() { super.initUtils() }

    override fun initView() {
        super.initView()
        logoView = rootView!!.findViewById(R.id.iv_logo)
        label1 = rootView!!.findViewById(R.id.tv_label1)
        label2 = rootView!!.findViewById(R.id.tv_label2)
        retryButton = rootView!!.findViewById(R.id.btn_retry)
        cancelButton = rootView!!.findViewById(R.id.btn_cancel)

        logoView?.setImageDrawable(ThemeUtils.getDrawable3("deviceaddflow_addfail_001_an_2"))
        label1?.run {
            text = ThemeUtils.getLocalizedText("NewDeviceList_Pairing_failed")
            setTextColor(ThemeColors.whiteBg)
        }
        label2?.run {
            text = ThemeUtils.getLocalizedText(
                "NewDeviceList_Restart__Power_off_then_on__the_WiiM_device_and_repair_it_with_the_remote_"
            )
            // Centres the longer troubleshooting text under the title.
            gravity = Gravity.CENTER_HORIZONTAL
            setTextColor(ThemeColors.grayHint)
        }
        retryButton?.run {
            text = ThemeUtils.getLocalizedText("setting_Retry")
            setTextColor(ThemeColors.whiteDivider)
            background = ThemeUtils.getDrawable3("btn_background")
        }
        cancelButton?.run {
            text = ThemeUtils.getLocalizedText("adddevice_Cancel_setup")
            setTextColor(ThemeColors.primaryAccent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The failure is counted and reported once, when the page is first created.
        if (savedInstanceState == null) {
            reportFailure()
        }
    }

    // -------------------------------------------------------------------------------------------
    // Slot / lifecycle wiring
    // -------------------------------------------------------------------------------------------
    override fun bindSlots() {
        super.bindSlots()
        TouchUtils.setPressFeedback(retryButton) { onRetryClick(it) }
        TouchUtils.setPressFeedback(cancelButton) { onCancelClick(it) }
    }

    /**
     * Retry builds a new instructions screen with the same fragInfo and auto-pair off. For Muzo
     * Mini or Muzo Pro devices this skips the pairing dialog, and the screen goes straight to
     * listening for the pairing status and searching. Navigation happens only when fragInfo is not
     * null.
     */
    private fun onRetryClick(@Suppress("UNUSED_PARAMETER") v: View) {
        FragRemoteCantFind().apply {
            fragInfo = this@FragRemoteConnectFailed.fragInfo
            setAutoPair(false)
        }.also { next ->
            fragInfo?.let { info ->
                FragmentNavigator.replaceFragmentAnimated(activity, info.frameId, next, false, false)
            }
        }
    }

    /**
     * Cancel uses the same path as the back key.
     */
    private fun onCancelClick(@Suppress("UNUSED_PARAMETER") v: View) { onBackKeyDown() }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
    }

    // -------------------------------------------------------------------------------------------
    // Fragment lifecycle
    // -------------------------------------------------------------------------------------------
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated only once. A kept rootView is reused when the view is created
        // again, but initView and bindSlots still run on every call, so they find the views again
        // and attach the listeners again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_remote_connect_failed, null)
        }
        initView()
        bindSlots()
        initUtils()
        return rootView
    }

    // -------------------------------------------------------------------------------------------
    // Public setters
    // -------------------------------------------------------------------------------------------
    fun setDevice(value: LPRemoteDevItem?) { device = value }

    /**
     * Set this before the fragment is created. The failure report is built in onCreate, so a value
     * set later never reaches it, and the report then holds empty mac, rssi and error fields.
     */
    fun setHidStatus(value: RemoteBleHIDStatus?) { hidStatus = value }
}
