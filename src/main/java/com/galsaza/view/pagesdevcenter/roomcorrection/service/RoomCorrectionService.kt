package com.galsaza.view.pagesdevcenter.roomcorrection.service

import android.content.Context
import android.content.SharedPreferences
import appcore.CoreUtils
import com.galsaza.utils.cloudRequest.model.CloudRCConfig
import com.galsaza.view.pagesdevcenter.roomcorrection.type.ChannelMode
import java.io.File

/**
 * State of a room-correction run of one speaker: its uuid, the channel mode chosen, the cloud's
 * room-correction config (sweep files, versions), the task the recording was uploaded as, and the
 * files of the run under the app's files folder: roomcorrection/<uuid>/record/ (the takes) and
 * roomcorrection/<uuid>/output/ (the analysis downloaded and unpacked: peq*.json, result*.json).
 * Settings of the run are kept per speaker in the preferences prefsNameFor(key) gives.
 */
object RoomCorrectionService {
    @JvmField
    val instance: RoomCorrectionService = this

    private const val PREFS_PREFIX = "room_correction_"
    private const val KEY_TASK_ID = "RC_TASK_ID"
    private const val KEY_OUTPUT_PATH = "RC_OUTPUT_PATH"

    /** Called with what a run records, uploads and gets back; cleared at the start of a run. */
    fun interface Callback {
        fun onEvent(event: String?)
    }

    private var deviceUuid: String = ""
    private var channelMode: ChannelMode = ChannelMode.STEREO
    private var rcConfig: CloudRCConfig.Result? = null
    private var recordCallback: Callback? = null
    private var uploadCallback: Callback? = null
    private var resultCallback: Callback? = null

    fun setDeviceUuid(uuid: String?) {
        deviceUuid = uuid ?: ""
    }

    fun getDeviceUuid(): String = deviceUuid

    @JvmStatic
    fun setChannelMode(mode: ChannelMode) {
        channelMode = mode
    }

    @JvmStatic
    fun getChannelMode(): ChannelMode = channelMode

    @JvmStatic
    fun channelMode(): ChannelMode = channelMode

    /** The cloud's config of the speaker (from DataController.fetchMinimalVersion). */
    fun getRcConfig(): CloudRCConfig.Result? = rcConfig

    fun setRcConfig(config: CloudRCConfig.Result?) {
        rcConfig = config
    }

    @JvmStatic
    fun currentResult(): CloudRCConfig.Result? = rcConfig

    private fun context(): Context = CoreUtils.getApplication()

    private fun baseDir(): String {
        val id = deviceUuid.ifEmpty { "default" }.replace(Regex("[^A-Za-z0-9_-]"), "_")
        return context().filesDir.absolutePath + File.separator + "roomcorrection" + File.separator + id + File.separator
    }

    /** Where the analysis is unpacked (ends with '/'). */
    @JvmStatic
    fun getOutputDir(): String = baseDir() + "output" + File.separator

    /** The result files (the unpacked analysis). */
    @JvmStatic
    fun getResultDir(): String = getOutputDir()

    /** The filter files of the run (the unpacked analysis). */
    @JvmStatic
    fun getRootPath(): String = getOutputDir()

    /** Where the takes are recorded (ends with '/'). */
    @JvmStatic
    fun getRecordDir(): String = baseDir() + "record" + File.separator

    /** The preferences that keep a setting of the current speaker's run (one file per speaker). */
    @JvmStatic
    fun prefsNameFor(key: String?): SharedPreferences =
        context().getSharedPreferences(PREFS_PREFIX + deviceUuid, Context.MODE_PRIVATE)

    @JvmStatic
    fun getPrefName(key: String?): SharedPreferences = prefsNameFor(key)

    @JvmStatic
    fun getPrefKey(key: String?): SharedPreferences = prefsNameFor(key)

    @JvmStatic
    fun saveTaskId(taskId: String?) {
        prefsNameFor(KEY_TASK_ID).edit()
            .putString(KEY_TASK_ID, taskId).apply()
    }

    fun getTaskId(): String? =
        prefsNameFor(KEY_TASK_ID).getString(KEY_TASK_ID, null)

    @JvmStatic
    fun saveOutputPath(path: String?) {
        prefsNameFor(KEY_OUTPUT_PATH).edit()
            .putString(KEY_OUTPUT_PATH, path).apply()
    }

    fun getOutputPath(): String? =
        prefsNameFor(KEY_OUTPUT_PATH).getString(KEY_OUTPUT_PATH, null)

    @JvmStatic
    fun setRecordCallback(callback: Callback?) {
        recordCallback = callback
    }

    @JvmStatic
    fun setUploadCallback(callback: Callback?) {
        uploadCallback = callback
    }

    @JvmStatic
    fun setResultCallback(callback: Callback?) {
        resultCallback = callback
    }

    fun notifyRecord(event: String?) = recordCallback?.onEvent(event)

    fun notifyUpload(event: String?) = uploadCallback?.onEvent(event)

    fun notifyResult(event: String?) = resultCallback?.onEvent(event)
}
