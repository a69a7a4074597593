/*
 * Persists per-device setup records through SPUtils, in separate preference files named by the key
 * fields. Access-point info is stored as Gson JSON keyed by display SSID, with a suffix appended
 * for Google entries. The other records are keyed by the udn after UpnpUuidConverter conversion.
 * Every udn-based method returns early, or with its default, on a null or empty udn.
 */
package com.galsaza.utils.device

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.model.APItemInfo
import upnp.UpnpUuidConverter

object DeviceStateCache {
    /**
     * Name of the preferences file holding access-point JSON.
     */
    private var apInfoKey = "ap_info"
    /**
     * Appended to the SSID so Google and non-Google info for one SSID use different keys, e.g.
     * HomeNet versus HomeNetgoogle_ble.
     */
    private val googleBleSuffix = "google_ble"
    private var bleSetupRecordKey = "ble_setup_record_key"
    private var bleFactorySetupRecordKey = "ble_factory_setup_record_key"
    private var firstOtaRecordKey = "first_ota_record_key"
    /**
     * One file holds both the per-udn wifi setup states and the hardware value.
     */
    private val wifiSetupConfigKey = "wifi_setup_initial_configuration"
    private val hardwareKey = "HARD_WARE"
    private var oobeRecordKey = "oobe_record_key"
    private val cloudUploadLogKey = "cloud_upload_log_key"

    fun getApItemInfo(ssid: String, isGoogle: Boolean): APItemInfo? {
        val spUtils = SPUtils.getInstance(apInfoKey)
        val key = if (isGoogle) {
            ssid + googleBleSuffix
        } else {
            ssid
        }
        // Returns null when no entry exists; otherwise the stored JSON is parsed into an
        // APItemInfo.
        return if (spUtils.contains(key)) {
            GsonUtils.fromJson(spUtils.getString(key), APItemInfo::class.java)
        } else {
            null
        }
    }

    /** @return the stored wifi setup state, 0 if none is stored */
    fun getWifiSetupState(udn: String?): Int {
        if (TextUtils.isEmpty(udn)) {
            return 0
        }
        // The key is the converted udn, the same conversion saveWifiSetupState uses when writing.
        val key = UpnpUuidConverter.getInstance().convert(udn)
        val spUtils = SPUtils.getInstance(wifiSetupConfigKey)
        return if (spUtils.contains(key)) {
            spUtils.getInt(key)
        } else {
            0
        }
    }

    fun getHardware(): String {
        // Defaults to "1" when no hardware value has been stored.
        var hardware = "1"
        val spUtils = SPUtils.getInstance(wifiSetupConfigKey)
        if (spUtils.contains(hardwareKey)) {
            hardware = SPUtils.getInstance(wifiSetupConfigKey).getString(hardwareKey)
        }
        return hardware
    }

    fun isBleSetupRecorded(udn: String?): Boolean {
        if (TextUtils.isEmpty(udn)) {
            return false
        }
        val key = UpnpUuidConverter.getInstance().convert(udn)
        return SPUtils.getInstance(bleSetupRecordKey).contains(key)
    }

    fun isCloudUploadLogged(udn: String?): Boolean {
        if (TextUtils.isEmpty(udn)) {
            return false
        }
        val key = UpnpUuidConverter.getInstance().convert(udn)
        return SPUtils.getInstance(cloudUploadLogKey).contains(key)
    }

    /**
     * Removes only the plain SSID key; a Google-suffixed entry is removed through
     * removeApInfoByGoogleFlag.
     */
    fun removeApInfo(displaySSID: String?) {
        if (displaySSID == null)
            return
        val spUtils = SPUtils.getInstance(apInfoKey)
        if (spUtils.contains(displaySSID)) {
            spUtils.remove(displaySSID)
        }
    }

    fun removeApInfoByGoogleFlag(displaySSID: String?, isGoogle: Boolean) {
        if (displaySSID == null)
            return
        val spUtils = SPUtils.getInstance(apInfoKey)
        val key = if (isGoogle) {
            displaySSID + googleBleSuffix
        } else {
            displaySSID
        }
        if (spUtils.contains(key)) {
            spUtils.remove(key)
        }
    }

    /**
     * Written to its own file, separate from the records that isBleSetupRecorded reads.
     */
    fun saveFactorySetupRecord(udn: String?, uploadTime: Int) {
        if (TextUtils.isEmpty(udn)) {
            return
        }
        val key = UpnpUuidConverter.getInstance().convert(udn)
        SPUtils.getInstance(bleFactorySetupRecordKey).put(key, uploadTime)
    }

    /**
     * isBleSetupRecorded checks only whether the key exists, so the stored time does not change
     * its result.
     */
    fun saveBleSetupRecord(udn: String?, updateTime: Int) {
        if (TextUtils.isEmpty(udn)) {
            return
        }
        val key = UpnpUuidConverter.getInstance().convert(udn)
        SPUtils.getInstance(bleSetupRecordKey).put(key, updateTime)
    }

    /** Stores the wifi setup state unless the stored state is already 2 */
    fun saveWifiSetupState(udn: String?, state: Int) {
        if (TextUtils.isEmpty(udn)) {
            return
        }
        val key = UpnpUuidConverter.getInstance().convert(udn)
        // Makes state 2 final for that udn; e.g. saving 1 after 2 leaves 2.
        val oldValue = getWifiSetupState(udn)
        if (oldValue == 2) {
            return
        }
        SPUtils.getInstance(wifiSetupConfigKey).put(key, state)
    }

    fun saveCloudUploadLog(udn: String?, logged: Boolean) {
        if (TextUtils.isEmpty(udn)) {
            return
        }
        val key = UpnpUuidConverter.getInstance().convert(udn)
        // The flag is stored under the converted udn in the cloud upload log file.
        SPUtils.getInstance(cloudUploadLogKey).put(key, logged)
    }

    fun saveApInfo(apItemInfo: APItemInfo) {
        val displaySSID = apItemInfo.apItem.displaySSID
        val json = GsonUtils.toJson(apItemInfo)
        // The key choice mirrors getApItemInfo, so a saved item is found again with the same SSID
        // and isGoogle flag.
        val key = if (apItemInfo.isGoogle) {
            displaySSID + googleBleSuffix
        } else {
            displaySSID
        }
        SPUtils.getInstance(apInfoKey).put(key, json)
    }

    fun setHardware(hardware: String) {
        SPUtils.getInstance(wifiSetupConfigKey).put(hardwareKey, hardware)
    }
}
