/*
 * Shows the screen confirming that a remote has paired with a device, and reports the pairing
 * result. onCreateView inflates the layout once, then runs initView, bindSlots and initUtils in
 * that order. initView finds the views, fills them from the fragment's data info and sends the
 * statistics report. bindSlots then wires the button, which needs the views initView found. The
 * caller sets hidStatus before the view is created so the report can include it. The button, like
 * the back key, posts an event-bus message carrying the device uuid.
 */
package com.galsaza.view.pagesmsccontent.remote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.galsaza.model.DataFragInfo
import com.galsaza.model.ImageInfo
import com.galsaza.presenter.autotrack.RemotePairingSituationItem
import com.galsaza.triangle.R
import com.galsaza.utils.SeekBarStyler
import com.galsaza.utils.device.DeviceSettings
import org.greenrobot.eventbus.EventBus
import firmware3.FirmwareVersions
import app.lang.ThemeUtils
import app.statistics.StatisticReporter
import app.settings.ThemeColors
import upnp.UpnpUuidConverter

class FragRemoteConnectSuccess : FragRemoteBase() {

    private var logoImage: ImageView? = null
    private var label1Text: TextView? = null
    private var doneButton: Button? = null

    /**
     * Supplies the mac, rssi and error for the pairing report; whichever of these it lacks,
     * including all when it is null, are sent as empty strings.
     */
    private var hidStatus: RemoteBleHIDStatus? = null
    private var devItem: LPRemoteDevItem? = null

    fun setHidStatus(status: RemoteBleHIDStatus?) {
        hidStatus = status
    }

    fun setDevItem(item: LPRemoteDevItem?) {
        devItem = item
    }

    override fun bindSlots() {
        super.bindSlots()
        // doneButton is only looked up in initView, so this must run after it, as onCreateView
        // arranges.
        SeekBarStyler.setPressFeedback(doneButton)  { view ->
            onDoneClicked(view)
        }
    }

    override fun initUtils() {
        super.initUtils()
    }

    override fun initView() {
        super.initView()
        logoImage = rootView.findViewById(R.id.iv_logo)
        label1Text = rootView.findViewById(R.id.tv_label1)
        doneButton = rootView.findViewById(R.id.btn_done)

        logoImage?.apply {
            // The model image depends on the device project and module colour number; with no
            // device status or no match, the default drawable below is shown.
            val devStatus  = getDataFragInfo()?.deviceItem?.devStatus
            var mdImages: ImageInfo? = null
            if (devStatus != null) {
                 mdImages = DeviceSettings.findImage(
                    getDataFragInfo()?.deviceItem?.project, devStatus.ModuleColorNumber
                )
            }
                if (mdImages != null) {
                    setImageDrawable(ThemeUtils.getMipmapDrawable(mdImages.remote_info?.connect_success))
                } else {
                    setImageDrawable(ThemeUtils.getMipmapDrawable("icon_mini_remote_connect_success"))
                }
        }

        label1Text?.apply {
            text =
                ThemeUtils.getLocalizedText("NewDeviceList_Your_device_is_connected_to_remote_successfully")
            setTextColor(ThemeColors.contentTextColor)
        }

        doneButton?.apply {
            // If the type matches neither constant, the button keeps the text set in the layout.
            if (getDataFragInfo()?.type == DataFragInfo.doneType()) {
                text = ThemeUtils.getLocalizedText("setting_Done")
            } else if (getDataFragInfo()?.type == DataFragInfo.nextType()) {
                text = ThemeUtils.getLocalizedText("newadddevice_Next")
            }

            setTextColor(ThemeColors.buttonTextColor)
            background = ThemeUtils.getDrawable("btn_background")
        }

        // Report the pairing result for statistics
        reportPairingSituation()
    }

    private fun onDoneClicked(view: View) {
        // Done is treated exactly like back, so both paths post the same status-update event.
        onBackKeyDown()
    }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
        EventBus.getDefault().post(
            RemoteControlEventItem().apply {
                setUuid("${getDataFragInfo()?.deviceItem?.uuid}")
                setMsg("update remote connect status")
            }
        )
    }

    /**
     * Reads the stored pairing status for the device before removing it, so the earlier
     * failed-pairing count is captured first. It then fills the remaining fields and hands the
     * item to the reporter.
     */
    private fun reportPairingSituation() {
        RemotePairingSituationItem().apply {
            firmware = FirmwareVersions.normalizeVersion(getDataFragInfo()?.deviceItem?.devStatus?.firmware)
            mac = hidStatus?.mac ?: ""

            // The UPnP uuid is converted the same way for lookup, removal and the reported uuid,
            // so all three use one key.
            val st = RemoteLocalSharedP.getStatus(UpnpUuidConverter.getInstance().UpnpUUID2UUID(getDataFragInfo()?.deviceItem?.uuid))
            val oldFailedTimes = st?.failed_pairing_times

            // The stored pairing status is cleared once the remote is connected
            RemoteLocalSharedP.remove(UpnpUuidConverter.getInstance().UpnpUUID2UUID(getDataFragInfo()?.deviceItem?.uuid))
            // Persists the removal so the cleared status survives a restart.
            RemoteLocalSharedP.save()

            type = (if (oldFailedTimes!! > 0) RemotePairingType.pairingSuccessType() else RemotePairingType.pairingSuccessType()).toString()
            uuid = UpnpUuidConverter.getInstance().UpnpUUID2UUID(getDataFragInfo()?.deviceItem?.uuid)
            this.rssi = hidStatus?.rssi ?: ""
            error = hidStatus?.error?.toString() ?: ""

            StatisticReporter.getInstance().reportRemotePairing(this)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root view is reused across calls, but initView and the others run on every call, so
        // the report is sent each time the view is created.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_remote_connect_success, null)
        }
        initView()
        bindSlots()
        initUtils()

        return rootView
    }
}
