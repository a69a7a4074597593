/*
 * Builds the folders and file paths used during room correction and writes the rc_config.json that
 * describes a run. Every path builder and saveConfigJson first calls createOrExistsDir, and a
 * false result makes them log and return null or nothing. saveConfigJson gathers the selected
 * device, app version, recorder inputs and stored preferences into one JSONObject, fills defaults
 * for unset preferences, and replaces any earlier config file in the target folder. The remaining
 * helpers format timestamps, empty folders and test whether paths exist.
 */
package com.galsaza.view.pagesdevcenter.roomcorrection.audio

import android.os.Build
import android.text.TextUtils

import com.zentalia.lpmdpkit.utils.PrefsUtils
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceProperty
import com.galsaza.view.pagesdevcenter.roomcorrection.FragRCSettings
import com.galsaza.view.pagesdevcenter.roomcorrection.service.RoomCorrectionService

import java.io.File
import java.io.FileOutputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

import logging.Logger

object RoomCorrectionFiles {

    /**
     * pcmDirPath and wavDirPath are computed once from rootDirName when the object initializes, so
     * reassigning rootDirName later does not change them.
     */
    private var rootDirName = "pauseRecordDemo"
    private val pcmDirPath = "/${rootDirName}/pcm/"
    private val wavDirPath = "/${rootDirName}/wav/"

    /**
     * Returns true only when the path ends up as a directory. A null file gives false, and so does
     * an existing plain file. A missing one is created with its parents, and mkdirs is retried
     * once if the first attempt fails.
     */
    private fun createOrExistsDir(file: File?): Boolean {
        return file?.let {
            if (it.exists()) it.isDirectory else {
                var result = it.mkdirs()
                if (!result) {
                    result = it.mkdirs() // 再次尝试
                }
                Logger.log("RoomCorrection", "createOrExistsDir mkdirs=" + result)
                result
            }

        } ?: false
    }

    /**
     * Null or blank paths map to null, which the File overload of createOrExistsDir then reports
     * as false.
     */
    private fun getFileByPath(path: String?): File? {
        return if (isSpace(path) || path == null) null else File(path)
    }

    /**
     * Treats null, the empty string and strings made only of whitespace as blank; e.g. two spaces
     * returns true, while " a" returns false on reaching 'a'.
     */
    private fun isSpace(s: String?): Boolean {
        if (s == null) return true
        var i = 0
        val len = s.length
        while (i < len) {
            if (!Character.isWhitespace(s[i])) {
                return false
            }
            ++i
        }
        return true
    }

    /**
     * 创建所需文件夹（确保同步创建成功）
     */
    fun createOrExistsDir(path: String?): Boolean {
        return createOrExistsDir(getFileByPath(path))
    }

    /**
     * Returns silently when the folder cannot be made. Otherwise, exceptions propagate to the
     * caller: from parsing infoJson or the stored subwoofer string as JSON, and from toFloat on a
     * non-numeric stored limit.
     */
    fun saveConfigJson(outDir: String?, infoJson: String?) {
        if (!createOrExistsDir(outDir)) {
            Logger.log("Log-Tag", "文件夹创建失败：%s" + outDir)
            return
        }

        val json = JSONObject()
        // A null infoJson puts null, which org.json treats as removing the key, so detect_info is
        // then absent.
        json.put("detect_info", infoJson?.let { JSONObject(it) })
        json.put("osVersion", WAApplication.sInstance.selectedDevice?.firmwareVersion())
        json.put("appVer", WAApplication.sInstance.appVersion)
        json.put("RC_Ver", "1.3")
        json.put("EQ_Ver", "4.0")
        //input
        val inputs = JSONArray()
        // Inputs are listed only when the recorder has selected devices, and getInputDataList is
        // asserted non-null in that case.
        if (AudioRecorder.instance.selectedDevices != null) {
            for (inputData in AudioRecorder.instance.getInputDataList()!!) {
                val inputItem = JSONObject()
                inputItem.put("portName", inputData.portName)
                inputItem.put("portType", inputData.portType)
                inputs.put(inputItem)
            }
        }
        json.put("inputs", inputs)

        //PEQ_Config
        val PEQ_Config = JSONObject()
        // Each PEQ limit reads a string preference under the service's key and falls back to a
        // default when it is empty: max_gain 10, max_fc 4000, max_q 10, min_fc 40. min_q is always
        // 0.1.
        var max_gain = PrefsUtils.getPrefString(RoomCorrectionService.getPrefKey(FragRCSettings.maxGainName), FragRCSettings.maxGainName)
        if (TextUtils.isEmpty(max_gain)) {
            max_gain = "10"
        }
        PEQ_Config.put("max_gain", max_gain!!.toFloat())
        PEQ_Config.put("min_q", 0.1)

        var max_fc = PrefsUtils.getPrefString(RoomCorrectionService.getPrefKey(FragRCSettings.freqMaxName), FragRCSettings.freqMaxName)
        if (TextUtils.isEmpty(max_fc)) {
            max_fc = "4000"
        }
        PEQ_Config.put("max_fc", max_fc!!.toFloat())

        var max_q = PrefsUtils.getPrefString(RoomCorrectionService.getPrefKey(FragRCSettings.maxQName), FragRCSettings.maxQName)
        if (TextUtils.isEmpty(max_q)) {
            max_q = "10"
        }
        PEQ_Config.put("max_q", max_q!!.toFloat())
        //min_gain
        var min_gain = PrefsUtils.getPrefString(RoomCorrectionService.getPrefKey(FragRCSettings.maxGainName), FragRCSettings.maxGainName)
        if (TextUtils.isEmpty(min_gain)) {
            PEQ_Config.put("min_gain", "-10".toFloat())
        } else {
            min_gain = "-$min_gain"
            PEQ_Config.put("min_gain", min_gain.toFloat())
        }

        var min_fc = PrefsUtils.getPrefString(RoomCorrectionService.getPrefKey(FragRCSettings.freqMinName), FragRCSettings.freqMinName)
        if (TextUtils.isEmpty(min_fc)) {
            min_fc = "40"
        }
        PEQ_Config.put("min_fc", min_fc!!.toFloat())
        json.put("PEQ_Config", PEQ_Config)

        val curDevice = WAApplication.sInstance.selectedDevice
        val uuid = curDevice?.devStatus?.uuid
        //uuid
        json.put("uuid", uuid)

        val target = PrefsUtils.getPrefString(RoomCorrectionService.getPrefKey(FragRCSettings.curveName), FragRCSettings.curveName)
        // An empty stored curve name falls back to "B&K".
        json.put("Target_Curve", if (TextUtils.isEmpty(target)) "B&K" else target)

        val subCacheKeyStr = "SUBWOOFER"
        val subJsonStr = PrefsUtils.getPrefString(RoomCorrectionService.getPrefKey(subCacheKeyStr), subCacheKeyStr)
        // Without a stored subwoofer JSON string the entry becomes {"status": -1}.
        val subJson: JSONObject = if (!TextUtils.isEmpty(subJsonStr)) {
            JSONObject(subJsonStr)
        } else {
            val json = JSONObject()
            json.put("status", -1)
            json
        }

        json.put("Subwoofer", subJson)

        json.put("PhoneType", Build.MODEL)

        //Test subwoofer
        if (DeviceProperty.isWiiMAMP(WAApplication.sInstance.selectedDevice?.project) ||
            DeviceProperty.isWiiMUltra(WAApplication.sInstance.selectedDevice?.project)) {
            // Written only for the two device projects checked above; a stored -1 is replaced by
            // 1, and any other value is written as is.
            var temp_subwoofer_calibration = PrefsUtils.getPrefInt(RoomCorrectionService.getPrefKey(FragRCSettings.tempCalibrationName), FragRCSettings.tempCalibrationName)
            temp_subwoofer_calibration = if (temp_subwoofer_calibration == -1) 1 else temp_subwoofer_calibration
            json.put("temp_subwoofer_calibration", temp_subwoofer_calibration)
        }

        json.put("channelmode", RoomCorrectionService.getChannelMode()?.modeName)

        var jsonString = json.toString()
        // Adds a newline after every comma and opening brace, and around every closing brace, so
        // the file reads line by line.
        jsonString = jsonString.replace(",", ",\n").replace("{", "{\n").replace("}", "\n}\n")

        // 清空上一次缓存文件
        val configFile = File(outDir, "rc_config.json")
        // The old file is deleted first so the write starts from an empty file; use closes the
        // stream even if write throws.
        configFile.delete()

        FileOutputStream(configFile).use { fw ->
            fw.write(jsonString.toByteArray())
        }
    }

    /**
     * 清空文件夹
     * @param directory 需要清空的文件夹
     */
    fun clearDirectory(directory: File) {
        // Deletes files recursively but leaves the emptied subfolders and the directory itself in
        // place. A missing directory, or one whose listFiles returns null, is skipped.
        if (directory.exists()) {
            val files = directory.listFiles()
            if (files != null) {
                for (file in files) {
                    if (file.isDirectory) {
                        clearDirectory(file)
                    } else {
                        file.delete()
                    }
                }
            }
        }
    }

    /**
     * Concatenates folder, base name and the current recorder format's extension with no
     * separator, so folderPath must end with its separator; e.g. "/a/" and "b" give "/a/b"
     * followed by the extension.
     */
    fun buildOutputPath(folderPath: String?, fileNameBase: String?): String? {
        if (!createOrExistsDir(folderPath)) {
            Logger.log("RoomCorrection", "文件夹创建失败：$folderPath")
            return null
        }
        return String.format(Locale.getDefault(), "%s%s%s", folderPath, fileNameBase, AudioRecorderHolder.getRecorder().getConfig().format.extension)
    }


    fun formatTime(millis: Long, formatter: DateFormat): String {
        return formatter.format(Date(millis))
    }

    fun formatNow(formatter: DateFormat): String {
        return formatTime(System.currentTimeMillis(), formatter)
    }

    fun createPcmFilePath(directory: String?): String? {
        if (!createOrExistsDir(directory)) {
            Logger.log("RoomCorrection", "文件夹创建失败：$directory")
            return null
        }
        // Names the file from the current local time in the yyyyMMdd_HH_mm_ss pattern, so two
        // calls within the same second return the same path.
        val fileBase = String.format(Locale.getDefault(), "record_tmp_%s", formatNow(SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.SIMPLIFIED_CHINESE)))
        return String.format(Locale.getDefault(), "%s%s.pcm", directory, fileBase)
    }


    /**
     * True only for an existing non-directory; a null file gives false.
     */
    fun isRegularFile(file: File?) = file?.run { exists() && isFile } ?: false

    fun fileOrDirExists(file: File?) = file?.exists() == true

    /**
     * False for null or blank paths, otherwise true for any existing file or folder.
     */
    fun pathExists(path: String?): Boolean = fileOrDirExists(getFileByPath(path))
}
