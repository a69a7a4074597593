/*
 * Runs the Bluetooth setup flow as a single shared object: it scans for devices, filters and
 * de-duplicates what the scan reports, and queues each new device. It shows one confirmation
 * dialog at a time, connects to the confirmed device, and then opens the next setup page. Scan
 * results pass from ScanCallback2 through addFoundDevice into pendingDevices and showDialogFor. A
 * confirm goes through DialogListener to connectDevice, and connection events come back through
 * ConnectCallback to onConnectSuccess. The flags dialogShowing, connectPending, connectSucceeded
 * and scanning, the device lists, currentDevice and the dialog are all shared module state, and
 * only reset() clears all of them together.
 */
package com.galsaza.utils

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.lp.ble.entity.BleDeviceInfo
import com.lp.ble.manager.BLEConnectListener
import com.lp.ble.manager.BLEManager
import com.lp.ble.manager.BLEScanListener
import com.galsaza.app.WAApplication
import com.galsaza.model.ImageInfo
import com.galsaza.utils.ble.BLEHelper
import com.galsaza.utils.device.DeviceSettings
import com.galsaza.utils.device.DeviceStateCache
import com.galsaza.view.pagesdevconfig.devicesForceOTA.view.ForceOtaDialog
import com.galsaza.view.pagesmsccontent.FragMenuContentRT
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.FragBLELink3AudioOutput
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.FragBLELink3Connecting
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.FragBLELink3IndicatorNotOn
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.FragBLELink3InputPWD
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.FragBLELink3SearchBLE
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.failed.FragBLELInk3BLEConnectionFailed
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.model.APItemInfo
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui.FragCaldeRioNewSearchDevices
import app.settings.FeatureFlags
import app.outdoor.OutdoorManager
import app.outdoor.ResultCallback
import app.statistics.BleSetupStatistics
import app.statistics.StatisticReporter
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import logging.Logger
import setup.ConfigManager
import java.util.LinkedList
import java.util.concurrent.TimeUnit

object BLEDialogUtil {


    /**
     * Set true whenever showDialogFor shows a dialog. It goes back to false only when a dismissal
     * leaves the queue empty, or on reset. It gates dismissDialog and the automatic showing of new
     * devices.
     */
    private var dialogShowing: Boolean = false;
    /**
     * Once true, a dismissal no longer advances to the next queued device. Only reset clears it.
     */
    private var connectSucceeded = false;
    /**
     * One dialog instance is created lazily and reused for every device. reset drops it so the
     * next show builds a fresh one.
     */
    @SuppressLint("StaticFieldLeak")
    private var dialog: ForceOtaDialog? = null;
    private var currentDevice: BleDeviceInfo? = null;
    /**
     * Guards startBLEScan against starting twice. It becomes true when the first device is
     * reported, not when the scan starts, and false on the two-minute timeout or reset.
     */
    private var scanning = false;

    /**
     * On confirm, connects whatever currentDevice is. On cancel, shows the head of the queue, or
     * closes the dialog when nothing is queued.
     */
    class DialogListener : ForceOtaDialog.ForceOtaDialogListener() {

        override fun onConfirm() {
            connectDevice()
        }

        override fun onCancel() {
            if (getPendingDevices().isEmpty()) {
                BLEDialogUtil.dismissDialog()
            } else {
                val device: BleDeviceInfo = getPendingDevices().first()
                showDialogFor(device)
            }
        }

    }

    /**
     * Holds devices accepted but not yet shown, with the head shown next. foundDevices keeps every
     * accepted device and is used only for de-duplication.
     */
    private val pendingDevices = LinkedList<BleDeviceInfo>()
    private var foundDevices = LinkedList<BleDeviceInfo>()
    private val disposables = CompositeDisposable()
    /**
     * Main-thread handler used only for the delayed listener notifications. Every post first
     * clears earlier callbacks, so only the latest "shown" or "no devices" notification fires.
     */
    private var handler = Handler(Looper.getMainLooper())
    /**
     * While true, newly found devices wait in the queue instead of popping a dialog. connectDevice
     * sets it. Connection failure or disconnect, startBLEScan and reset clear it.
     */
    private var connectPending = false;

    private var listener: SearchListener? = null;

    /**
     * 连接设备的回调
     */
    private var connectCallback: ConnectCallback = ConnectCallback();

    /**
     * Maps connection events onto the dialog's loading state and connectPending. Success is handed
     * to BLEDialogUtil.onConnectSuccess.
     */
    private class ConnectCallback : BLEConnectListener {

        override fun onStartConnect() {
            Logger.debug("BLE-SETUP", "onStartConnect")
            setDialogLoading(true)
        }

        override fun onConnectSuccess(gatt: BluetoothGatt?, status: Int) {
            Logger.debug("BLE-SETUP", "onConnectSuccess:status=$status")
            BLEDialogUtil.onConnectSuccess()
            setDialogLoading(false)
        }

        /**
         * Clearing connectPending lets the next found device open a dialog again.
         */
        override fun onFailed(code: Int, error: String?) {
            Logger.debug("BLE-SETUP", "onFailed:code=$code,error=$error")
            setConnecting(false)
            setDialogLoading(false)
        }

        override fun onDisConnected(activeDisConnected: Boolean, gatt: BluetoothGatt?, status: Int) {
            Logger.debug("BLE-SETUP", "onDisConnected:isActiveDisConnected=$activeDisConnected,status=$status")
            setConnecting(false)
            setDialogLoading(false)
        }

        /**
         * Besides clearing the pending state, this may leave the dialog flow for the failure page
         * when the feature flag is on.
         */
        override fun onConnectFail(e: java.lang.Exception) {
            Logger.debug("BLE-SETUP", "onConnectFail:error=$e")
            setConnecting(false)
            if (FeatureFlags.openFailedPageOnConnectError) {
                openConnectFailedPage()
            }
            setDialogLoading(false)
        }

    }


    /**
     * Reached only after a successful outdoor connect. It ends the app session and finishes the
     * top activity.
     */
    private fun exitSetup() {
        WAApplication.sInstance.onAppDestroy()
        ActivityUtils.getTopActivity().finish()
        dismissDialog()
    }

    /**
     * currentDevice is recorded before the guards run, so it changes even when no dialog appears.
     * The dialog is shown only if the top activity is one of the two setup activities, is alive,
     * and holds a visible search fragment.
     */
    private fun showDialogFor(device: BleDeviceInfo) {
        currentDevice = device;
        val activity = ActivityUtils.getTopActivity()
        if (activity !is FragmentActivity)
            return;
        if (activity !is LinkDeviceAddActivity && activity !is MusicContentPagersActivity)
            return;
        if (activity.isDestroyed || activity.isFinishing)
            return
        val fragment: Fragment? = activity.supportFragmentManager.fragments.find {
            it is FragCaldeRioNewSearchDevices || it is FragMenuContentRT
                    || it is FragBLELink3SearchBLE || it is FragBLELink3IndicatorNotOn
        }
        if (fragment == null)
            return
        if (!fragment.isVisible || !fragment.userVisibleHint)
            return
        // The local copy lets the nullable field be used without repeated null checks.
        var dialog = dialog

        if (dialog == null) {
            dialog = ForceOtaDialog(Utils.getApp(), DialogListener())
            dialog.setOnDismissListener {
                onDialogDismissed()
            }
            this.dialog = dialog
        }
        // Dismissing first replaces a dialog that is already open for another device.
        dialog.dismiss()
        dialog.setDevice(device)
        this.dialogShowing = true
        // Removing the device keeps the queue limited to devices that have not been shown yet.
        pendingDevices.remove(device)
        this.dialog?.show(activity)

        // Cancels any "no devices" notice still pending from an earlier dismissal, then reports
        // the dialog as shown 200 ms later.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            notifyDialogShown()
        }, 200)
    }

    /**
     * If the queue is empty, marks the dialog closed and notifies the listener after 200 ms.
     * Otherwise it shows the next queued device, unless a connection has already succeeded.
     */
    private fun onDialogDismissed() {
        if (pendingDevices.isEmpty()) {
            dialogShowing = false;
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed({
                notifyNoDevices();
            }, 200);
        } else {
            if (!connectSucceeded) {
                val device: BleDeviceInfo = pendingDevices.first()
                showDialogFor(device)
            }
        }
    }

    private fun notifyNoDevices() {
        listener?.onNoDevices()
    }

    private fun notifyDialogShown() {
        listener?.onDialogShown()
    }


    /**
     * Inside LinkDeviceAddActivity, the page is swapped in as a fragment. From elsewhere, the
     * device is passed through a static field and the activity is started with a "LinkLoader"
     * extra naming the page.
     */
    fun openAudioOutputPage() {
        val activity = ActivityUtils.getTopActivity()
        if (activity is LinkDeviceAddActivity) {
            val audioOutputFragment = FragBLELink3AudioOutput()
            audioOutputFragment.setBleDevice(currentDevice)
            activity.showFragment(audioOutputFragment, false)
        } else {
            LinkDeviceAddActivity.bleDeviceInfo = currentDevice;
            val intent = Intent(activity, LinkDeviceAddActivity::class.java);
            intent.putExtra("LinkLoader", "audio_out_put")
            activity.startActivity(intent);
        }
        dismissDialog()
    }

    /**
     * The dialog is closed first. With no current device, nothing opens. Otherwise the device and
     * Wi-Fi credentials go to the connecting page, either directly or through static fields.
     */
    fun openConnectingPage(apInfo: APItemInfo) {
        dismissDialog()
        if (currentDevice == null)
            return;
        val activity = ActivityUtils.getTopActivity()
        if (activity is LinkDeviceAddActivity) {
            val connecting = FragBLELink3Connecting()
            connecting.setConnectEntity(currentDevice!!)
            connecting.setWifiCredentials(apInfo.apItem.ssid, apInfo.password)
            connecting.setApItem(apInfo.apItem)
            activity.showFragment(connecting, false)
        } else {
            LinkDeviceAddActivity.bleDeviceInfo = currentDevice;
            LinkDeviceAddActivity.bleApItemInfo = apInfo;
            val intent = Intent(activity, LinkDeviceAddActivity::class.java);
            intent.putExtra("LinkLoader", "ble_connecting")
            activity.startActivity(intent)
        }
    }

    /**
     * Follows the same fragment-or-activity routing as openAudioOutputPage, using the
     * "ble_password" loader value.
     */
    fun openPasswordPage() {
        val activity = ActivityUtils.getTopActivity()
        Logger.debug("BLE-SETUP", "toInputPassPage $activity")
        if (activity is LinkDeviceAddActivity) {
            val passFragment = FragBLELink3InputPWD()
            passFragment.setBleDevice(currentDevice)
            activity.showFragment(passFragment, false)
        } else {
            LinkDeviceAddActivity.bleDeviceInfo = currentDevice;
            val intent: Intent = Intent(activity, LinkDeviceAddActivity::class.java);
            intent.putExtra("LinkLoader", "ble_password")
            activity.startActivity(intent);
        }
        dismissDialog()
    }

    /**
     * De-duplicates against foundDevices. If the new device asks to be matched by name, it
     * compares normalized display names, otherwise identifiers. For example, with [A, B] found and
     * a new device whose normalized name equals B's, index 1 is overwritten and no dialog is
     * shown. pendingDevices is not touched on a replacement.
     */
    fun addFoundDevice(bleDevice: BleDeviceInfo) {
        var replaced = false;
        val shortName = SsidUtils.normalize(bleDevice.getDisplayName())
        val matchByName = bleDevice.isMatchByName()
        for (i in 0..<foundDevices.size) {
            var device = foundDevices[i];
            val deviceName: String = SsidUtils.normalize(device.getDisplayName())
            if (matchByName) {
                if (deviceName != shortName) {
                    continue
                }
            } else {
                if (bleDevice.getIdentifier() != device.getIdentifier()) {
                    continue
                }
            }

            replaced = true;
            foundDevices[i] = bleDevice;
            break;
        }
        // A genuinely new device is recorded only while a setup activity is on top. Otherwise it
        // is dropped unrecorded, so a later sighting can still add it.
        if (!replaced) {
            val activity = ActivityUtils.getTopActivity()
            if (activity !is LinkDeviceAddActivity && activity !is MusicContentPagersActivity)
                return;
            Logger.info("BLE-SETUP", "Add BLEDevice: ${bleDevice.getBluetoothDevice().name}");
            foundDevices.add(bleDevice);
            pendingDevices.add(bleDevice);
            // Shown at once only when no dialog is up and no connect is pending. Otherwise it
            // waits in pendingDevices.
            if (!dialogShowing && !connectPending) {
                showDialogFor(bleDevice)
            }
        }

    }


    /**
     * Cancels the scan timeout timer. It does not touch the scanning flag or stop the scan.
     */
    fun clearDisposables() {
        disposables.clear();
    }


    /**
     * Cancels the helper's current work, then opens the failure page. The page is told whether the
     * current device has an alternative, either through a setter or through the "bAlternative"
     * extra.
     */
    fun openConnectFailedPage() {
        BLEHelper.getInstance().cancel()
        val activity = ActivityUtils.getTopActivity()
        if (activity is LinkDeviceAddActivity) {
            val failed = FragBLELInk3BLEConnectionFailed()
            failed.setAlternativeVisible(currentDevice != null && currentDevice!!.hasAlternative())
            activity.showFragment(failed, false)
        } else {
            val intent = Intent(activity, LinkDeviceAddActivity::class.java);
            intent.putExtra("LinkLoader", "ble_connect_failed")
            intent.putExtra("bAlternative", currentDevice != null && currentDevice!!.hasAlternative())
            activity.startActivity(intent)
        }
        dismissDialog()
    }

    /**
     * connectPending is set even when there is no current device, so automatic dialogs stay
     * blocked. Scanning stops before any connect. Only the outdoor route sets the loading state
     * itself; the other two routes rely on onStartConnect.
     */
    fun connectDevice() {
        connectPending = true;
        if (currentDevice == null) {
            return;
        }
        Logger.debug("BLE-SETUP", "connectDevice: ${currentDevice?.getBluetoothDevice()?.name}")
        // The config reset depends only on the flag and the device type. It therefore also runs
        // when the outdoor branch below is taken.
        if (FeatureFlags.altProtocolEnabled && currentDevice?.isAltProtocol() == true) {
            ConfigManager.getInstance().reset()
        }
        BLEManager.getInstance().stopScan()
        if (FeatureFlags.outdoorConnectEnabled && WAApplication.isDebugMode) {
            setDialogLoading(true);
            OutdoorManager.getInstance().connect(currentDevice, ForceOtaCallback())
        } else if (FeatureFlags.altProtocolEnabled && currentDevice?.isAltProtocol() == true) {
            ConfigManager.getInstance().connect(currentDevice, connectCallback)
        } else {
            BLEManager.getInstance().connect(currentDevice, connectCallback);
        }
    }

    /**
     * Marks success, reports statistics, then picks the next page. It opens the audio-output page
     * if the device's image info asks for it. If not, it opens the connecting page when saved
     * credentials exist for the phone's current SSID and reuse is enabled. Otherwise it opens the
     * password page.
     */
    fun onConnectSuccess() {
        connectSucceeded = true;
        if (FeatureFlags.reportConnectUuid) {
            BleSetupStatistics.reportBleConnectSuccess(currentDevice?.getDeviceInfo()?.commonInfo?.uuid)
        }
        BleSetupStatistics.setBleDeviceUuid(currentDevice?.getDeviceInfo()?.commonInfo)
        //标记是否需要执行OOBE
        currentDevice?.getDeviceInfo()?.commonInfo?.let {
            StatisticReporter.getInstance().setState(it.first_oobe)
        }
        val imageInfo: ImageInfo? = DeviceSettings.findImage(currentDevice?.getModelId()?.toString(),
            currentDevice?.getVariantId()
        );
        // A missing image or missing field compares as false, which leads to the password or
        // connecting path.
        val oobeAudioOutput = imageInfo?.audio_output_info?.oobe_audio_output == true;
        if (oobeAudioOutput) {
            openAudioOutputPage()
        } else {
            var apInfo: APItemInfo? = null;
            if (FeatureFlags.reuseSavedApInfo) {
                val setupSSID = WiFiUtils.getConnectedSsid()
                currentDevice?.let {
                    apInfo = DeviceStateCache.getApItemInfo(setupSSID, it.isAltProtocol())
                }
                Logger.debug("BLE-SETUP", "connectSuccess:ssid=$setupSSID,apInfo=$apInfo");
                // apInfo is a var assigned inside a lambda, so this val copy is needed before it
                // can be used as non-null.
                val savedApInfo = apInfo
                if (savedApInfo != null) {
                    openConnectingPage(savedApInfo)
                    return;
                }
            }
            openPasswordPage()
        }
    }

    /**
     * Acts only while dialogShowing is true. A dismissal clears that flag only when the queue is
     * empty.
     */
    fun dismissDialog() {
        if (this.dialogShowing) {
            dialog?.dismiss()
        }
    }



    fun isShowing(): Boolean {
        return dialogShowing;
    }


    fun getCurrentDevice(): BleDeviceInfo? {
        return currentDevice;
    }


    fun getPendingDevices(): LinkedList<BleDeviceInfo> {
        return pendingDevices;
    }


    /**
     * The dialog is dismissed while the flags still say it is showing, and then everything is
     * cleared. The listener is dropped as well, so setListener must be called again after a reset.
     */
    fun reset() {
        Logger.info("BLE-SETUP", "Clear BLESearch Info")
        dismissDialog()
        scanning = false;
        dialogShowing = false
        connectSucceeded = false;
        pendingDevices.clear()
        foundDevices.clear()
        handler.removeCallbacksAndMessages(null)
        listener = null;
        currentDevice = null;
        dialog = null;
        connectPending = false;
    }


    fun setConnecting(connecting: Boolean) {
        this.connectPending = connecting;
    }


    fun setListener(listener: SearchListener) {
        this.listener = listener;
    }


    fun setScanning(scanning: Boolean) {
        this.scanning = scanning;
    }

    fun setDialogLoading(loading: Boolean) {
        dialog?.setLoading(loading);
    }


    /**
     * Does nothing until AppState is ready or while scanning is true. Because scanning only turns
     * true on the first result, repeated calls before any result start the scan again. With
     * timeout, an io-thread timer stops the scan after two minutes and can be cancelled through
     * clearDisposables.
     */
    fun startBLEScan(timeout: Boolean) {
        if (!AppState.isReady()) {
            return;
        }
        if (scanning) {
            return;
        }
        connectPending = false;
        BLEManager.getInstance().startScan(ScanCallback2());
        Logger.info("BLE-SETUP", "BLESearch set timeout: $timeout");
        if (timeout) {
            // stop scanning after two minutes
            val disposable =
                Flowable.timer(2, TimeUnit.MINUTES, Schedulers.io()).subscribe({
                    scanning = false;
                    Logger.info("BLE-SETUP", "BLESearch set timeout: stopScan");
                    BLEManager.getInstance().stopScan();
                });
            disposables.add(disposable)
        }
    }



    /**
     * Drops devices that have no name or are ignored. Alternate-protocol devices are dropped
     * unless that protocol is enabled, and restricted devices are dropped unless allowed when
     * filtering is on. When outdoor connect is on, type 4 devices pass only in debug mode. For
     * example, a type 4 device in a release build is skipped, while with the flag off it passes.
     */
    private class ScanCallback2 : BLEScanListener {

        override fun onDeviceFound(bleDevice: BleDeviceInfo) {
            setScanning(true)
            val device: BluetoothDevice? = bleDevice.getBluetoothDevice()
            if (TextUtils.isEmpty(device?.name)) {
                return
            }
            if (!FeatureFlags.altProtocolEnabled && bleDevice.isAltProtocol()) {
                return
            }
            if (bleDevice.isIgnored()) {
                return
            }
            if (FeatureFlags.filterUnsupportedDevices) {
                if (bleDevice.isRestricted() && !bleDevice.isAllowed()) {
                    return
                }
            }
            if (FeatureFlags.outdoorConnectEnabled) {
                if (bleDevice.getType() == 4 && WAApplication.isDebugMode) {
                    addFoundDevice(bleDevice)
                } else if (bleDevice.getType() != 4) {
                    addFoundDevice(bleDevice)
                }
            } else {
                addFoundDevice(bleDevice)
            }

        }

        override fun onScanFinished() {

        }

        /**
         * Hands the error code, along with the top activity, to BLEHelper.
         */
        override fun onScanFailed(i: Int) {
            val activity = ActivityUtils.getTopActivity()
            BLEHelper.getInstance().handleError(activity, i)
        }
    }

    /**
     * Both hooks are no-ops by default. onNoDevices fires 200 ms after the queue empties on
     * dismissal, and onDialogShown fires 200 ms after a dialog is shown.
     */
    abstract class SearchListener {

        open fun onNoDevices() {
            // do nothing
        }

        open fun onDialogShown() {
            // do nothing
        }
    }

    /**
     * Receives the result of the outdoor connect. Success clears the loading state and exits
     * setup, while an error only clears the loading state and leaves connectPending set.
     */
    class ForceOtaCallback : ResultCallback {
        override fun onError(e: java.lang.Exception?) {
            setDialogLoading(false);
        }

        override fun onSuccess(str: String?) {
            setDialogLoading(false);
            exitSetup()
        }

    }

}
