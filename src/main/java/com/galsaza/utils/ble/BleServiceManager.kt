/*
 * Gates and starts the BLE setup dialog scan: checkAndShowBleDialog runs a chain of checks
 * (feature flag, location permission, Bluetooth on the top activity, network connection) and
 * returns at the first one that fails. After the checks it routes BLE library log messages to the
 * app logger and starts a scan in BLEDialogUtil with a listener that forwards to the caller's. The
 * Bluetooth adapter is looked up once and cached for later calls.
 */
package com.galsaza.utils.ble

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import blelog.BleLog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.galsaza.app.WAApplication
import com.galsaza.utils.BLEDialogUtil
import com.galsaza.utils.WifiAuthorizationHelper
import com.galsaza.utils.WifiUtils
import app.settings.FeatureFlags
import logging.Logger

object BleServiceManager {

    /**
     * Cached on the first isBluetoothEnabled call; if the system returns no adapter it stays null
     * and is looked up again on the next call.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null

    /**
     * Every message is logged at error level under one fixed tag, whatever its title.
     */
    private fun logBleMessage(title: String?, message: String?) {
        Logger.e("LPBLEServiceManager", message)
    }

    fun hideBleDialog() {
        BLEDialogUtil.clearDisposables()
    }

    /**
     * Returns false when there is no adapter, because the null-safe result is compared against
     * true.
     */
    fun isBluetoothEnabled(activity: Activity): Boolean {
        val bluetoothManager = activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        if (bluetoothAdapter == null) {
            bluetoothAdapter = bluetoothManager.adapter
        }

        return bluetoothAdapter?.isEnabled == true
    }

    fun showBleDialog() {
        BLEDialogUtil.reset()
    }

    fun checkAndShowBleDialog(canSearch: Boolean, listener: BLEDialogUtil.SearchListener) {
        if (!FeatureFlags.bleDialogEnabled) {
            return
        }

        if (!WifiAuthorizationHelper.hasLocationPermission()) {
            Logger.e("BLE-SETUP", "hasLocationPermission:notDetermined")
            return
        }

        val topActivity = ActivityUtils.getTopActivity()

        if (!isBluetoothEnabled(topActivity)) {
            Logger.e("BLE-SETUP", "ble not enable")
            return
        }

        // With ethernet support, a wired connection also counts as connected
        val notConnected = if (FeatureFlags.ethernetSupported) {
            !NetworkUtils.isWifiConnected() && !WifiUtils.isEthernetConnected()
        } else {
            !NetworkUtils.isWifiConnected()
        }

        // When there is no connection, outdoor products continue only in debug mode, and other
        // products continue only when skipWifiCheck is set.
        if (notConnected) {
            if (FeatureFlags.isOutdoorProduct) {
                if (!WAApplication.isDebugMode) {
                    Logger.e("BLE-SETUP", "Outdoor is not WifiConnected")
                    return
                }
            } else if (!FeatureFlags.skipWifiCheck) {
                Logger.e("BLE-SETUP", "is not WifiConnected")
                return
            }
        }

        // The BLE log listener is set before the scan starts, so messages during the scan already
        // go through logBleMessage.
        setLogCallback()

        with(BLEDialogUtil) {
            startBLEScan(canSearch)

            // The caller's listener is wrapped rather than passed on, so only onNoDevices and
            // onDialogShown reach it.
            setListener(object: BLEDialogUtil.SearchListener() {
                override fun onNoDevices() {
                    listener.onNoDevices()
                }

                override fun onDialogShown() {
                    listener.onDialogShown()
                }
            })
        }
    }

    fun setLogCallback() {
        BleLog.setLogListener { label, content -> logBleMessage(label, content) }
    }

}
