/*
 * Records raw PCM audio from a chosen input into a temporary take file and, on stop, turns that
 * take into the final output file. Callers share one instance. prepareRecord builds the
 * AudioRecord and routes it to an input, startRecord sets the file paths and starts capture, and
 * startRecordThread runs recordPcm on a background thread. That loop reads while the volatile
 * status stays RECORDING, and the pause, stop, cancel and release calls end it by changing status
 * from other threads. On STOP the takes are merged, a WAV header is added for WAV format, and the
 * listener is told on the main thread.
 */
package com.galsaza.view.pagesdevcenter.roomcorrection.audio

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import appcore.CoreUtils
import audio.wav.AudioRecordListener
import audio.wav.WavFileWriter
import com.galsaza.app.WAApplication
import com.galsaza.view.pagesdevcenter.roomcorrection.model.InputData
import com.galsaza.view.pagesdevcenter.roomcorrection.service.RoomCorrectionReporter
import com.galsaza.view.pagesdevcenter.roomcorrection.type.RCResultType
import logging.Logger
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * Class to manage record
 */
class AudioRecorder private constructor() {

    private val tag = "AudioRecorder"

    /**
     * current state
     */
    @Volatile
    private var status = AudioRecordStatus.AUDIO_RECORD_IDLE

    /**
     * Listener callbacks go through this handler so they run on the main thread, while recordPcm
     * runs on the recording thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Take files collected by recordPcm after each loop. mergeSegments joins them in list order
     * into recordFile, and recordPcm deletes and clears them in its finally block, after any
     * merge.
     */
    private val segmentFiles = ArrayList<File?>()

    /**
     * Zero means not yet computed. prepareRecord fills it once from the config's sample rate,
     * channel and encoding, and later calls keep that value even if the config changes. It also
     * sizes the read buffer in recordPcm.
     */
    private var bufferSize = 0
    /**
     * Created by prepareRecord only when RECORD_AUDIO is granted. releaseRecord sets it back to
     * null.
     */
    private var audioRecord: AudioRecord? = null

    /**
     * Output path built by startRecord from the config's directory and name; recordFile wraps it.
     */
    private var fileName: String? = null
    private var recordThread: RecordThread? = null

    /**
     * Destination of the merged takes; for WAV format convertToWav then writes a header to it.
     */
    private var recordFile: File? = null
    /**
     * Raw PCM file that the recording loop writes the current take into; its path comes from
     * startRecord.
     */
    private var tempFile: File? = null

    var listener: AudioRecordListener? = null


    /**
     * recording config
     */
    var config: RecordConfig = RecordConfig()

    /**
     *  All selectable input devices
     */
    var availableDevices: Array<AudioDeviceInfo>? = emptyArray()
        private set

    /**
     *  All selected input device information during recording
     */
    var selectedDevices: List<AudioDeviceInfo>? = null
        private set

    /**
     * Callers reach the recorder only through instance, so all of them share one status, one
     * AudioRecord and one set of files.
     */
    companion object {

        val instance: AudioRecorder
            get() = InstanceHolder.recorder
    }


    /**
     * The recorder is created the first time instance is read, through the JVM's lazy class
     * initialization.
     */
    private object InstanceHolder {

        val recorder = AudioRecorder()
    }


    /**
     * 初始化录音
     */
    fun prepareRecord() {
        if (bufferSize == 0) {
            bufferSize = AudioRecord.getMinBufferSize(
                config.sampleRate,
                config.channelConfig,
                config.encodingConfig
            )
        }
        // A missing permission returns before status becomes PREPARE, so audioRecord stays null
        // and later safe calls on it, such as startRecording, are skipped.
        if (audioRecord == null) {
            val permissionCheck = ContextCompat.checkSelfPermission(
                CoreUtils.getApplication(),
                Manifest.permission.RECORD_AUDIO
            )
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                return
            }
            // UNPROCESSED asks for the input without platform effects processing; the buffer is
            // the minimum size computed above.
            audioRecord = AudioRecord(
                MediaRecorder.AudioSource.UNPROCESSED,
                config.sampleRate,
                config.channelConfig,
                config.encodingConfig,
                bufferSize
            )
        }
        // Routing runs on every prepare, even when the AudioRecord already exists, so each prepare
        // rescans the inputs. A null selection passed to setPreferredDevice restores default
        // routing, and the returned Boolean is only logged.
        audioRecord?.apply {
            val trackName = selectDevice()
            val result = setPreferredDevice(trackName)
            Logger.debug("RoomCorrection", "audioRecord setPreferredDevice=${result},name:${trackName?.productName}")
        }
        status = AudioRecordStatus.AUDIO_RECORD_PREPARE
    }

    /**
     * 释放录音
     */
    fun releaseRecord() {
        Logger.debug("RoomCorrection", "===releaseRecord===")
        // Stop, release, then drop the reference, so the next prepareRecord builds a new
        // AudioRecord.
        audioRecord?.stop()
        audioRecord?.release()
        audioRecord = null

        // The loop in recordPcm checks only status, not the interrupt flag, so the IDLE status set
        // below is what ends it.
        recordThread?.interrupt()
        recordThread = null

        status = AudioRecordStatus.AUDIO_RECORD_IDLE
    }


    /**
     *  暂停录音
     */
    fun pauseRecord() {
        Logger.debug("RoomCorrection", "===pauseRecord===")
        // Only a running take (AUDIO_RECORD_RECORDING, set by recordPcm) can be paused. In any
        // other state this only logs.
        if (status != AudioRecordStatus.AUDIO_RECORD_RECORDING) {
            Logger.debug("RoomCorrection", "没有在录音")
        } else {
            audioRecord?.stop()
            status = AudioRecordStatus.AUDIO_RECORD_PAUSE
        }
    }

    /**
     * 停止录音
     */
    fun stopRecord() {
        Logger.debug("RoomCorrection", "===stopRecord===")
        // Calls before capture has started only log. From any other status capture stops and STOP
        // is set, which lets recordPcm leave its loop and run finalizeRecording.
        if (status == AudioRecordStatus.AUDIO_RECORD_IDLE ||
            status == AudioRecordStatus.AUDIO_RECORD_PREPARE) {
            Logger.debug("RoomCorrection", "录音尚未开始")
        } else {
            audioRecord?.stop()
            status = AudioRecordStatus.AUDIO_RECORD_STOP
        }
    }

    /**
     * 取消录音
     */
    fun cancelRecord() {
        Logger.debug("RoomCorrection", "===cancelRecord===")
        // Only changes status: the recording loop then exits, skips finalizeRecording, deletes the
        // take file and returns to IDLE.
        status = AudioRecordStatus.AUDIO_RECORD_CANCEL
    }


    /**
     * 开始录音线程
     */
    fun startRecordThread() {
        // The thread reads from audioRecord and writes to tempFile, so prepareRecord and
        // startRecord must run first. Each call creates a new thread and replaces the stored
        // reference.
        recordThread = RecordThread()
        recordThread!!.start()
    }


    /**
     * 开始录音
     */
    fun startRecord() {

        fileName =
            RoomCorrectionFiles.buildOutputPath(config.recordDir, config.recordName)
        Logger.debug("RoomCorrection", "startRecord fileName:$fileName")
        // A START status only logs; the method carries on and resets the files either way.
        if (status == AudioRecordStatus.AUDIO_RECORD_START) {
            Logger.debug("RoomCorrection", "正在录音")
        }
        recordFile = fileName?.let { File(it) }
        val path = RoomCorrectionFiles.createPcmFilePath(config.recordDir)
        Logger.debug("RoomCorrection", "startRecord tempFilePath:${path}")
        // Without a temp path the method reports an error and returns before capture begins,
        // leaving tempFile unchanged.
        if (path == null) {
            Logger.debug("RoomCorrection", "文件夹创建失败")
            postError("文件夹创建失败")
            return
        }
        tempFile = File(path)

        // Capture starts here, but status becomes RECORDING only when recordPcm runs on the
        // thread.
        audioRecord?.startRecording()
    }

    /**
     * Saves all inputs in availableDevices. It picks the first USB device, wired headset or USB
     * headset in the platform's list order, and only if none exists falls back to the first
     * built-in mic. For example, with inputs [BUILTIN_MIC, USB_HEADSET] it returns the USB
     * headset. When nothing matches it returns null and leaves selectedDevices unchanged.
     */
    private fun selectDevice(): AudioDeviceInfo? {

        val context = WAApplication.sInstance.applicationContext
        val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        val inputs = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS)
        this.availableDevices = inputs

        // 优先级：USB / 有线耳机 > 手机麦克风
        var selected: AudioDeviceInfo? = null

        // 1. USB 设备或有线耳机
        for (device in inputs) {
            if (device.type == AudioDeviceInfo.TYPE_USB_DEVICE ||
                device.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                device.type == AudioDeviceInfo.TYPE_USB_HEADSET
            ) {
                selected = device
                break
            }
        }

        // 2. 手机麦克风
        if (selected == null) {
            for (device in inputs) {
                if (device.type == AudioDeviceInfo.TYPE_BUILTIN_MIC) {
                    selected = device
                    break
                }
            }
        }

        if (selected != null) {
            this.selectedDevices = arrayListOf(selected)
            Logger.debug(
                "RoomCorrection",
                "getSelectedDevice: portType:${portTypeName(selected.type)},portName:${selected.productName}"
            )
        }

        return selected
    }

    private inner class RecordThread : Thread() {
        override fun run() {
            super.run()
            recordPcm()
        }
    }

    /**
     * 录音分段合并 → 转WAV
     */
    private fun finalizeRecording() {
        Logger.debug("RoomCorrection", "start makeFile:${config.format}")
        // MP3 returns before postFinished, so that format gets no finish callback and no size log.
        when (config.format) {
            RecordConfig.RecordFormat.WAV -> {
                mergeSegments()
                convertToWav()
            }

            RecordConfig.RecordFormat.PCM -> {
                mergeSegments()
            }

            RecordConfig.RecordFormat.MP3 -> {
                return
            }
        }
        postFinished()

        val text = String.format(
            "录音完成！ path: %s ； 大小：%s",
            recordFile?.absolutePath, recordFile?.length()
        )
        Logger.debug("RoomCorrection", text)
    }

    /**
     * Skips a missing, non-regular or empty output file. The header uses the merged file's byte
     * length, narrowed to Int, plus the config's sample rate, channel count and encoding, so it
     * must run after mergeSegments.
     */
    private fun convertToWav() {
        if (!RoomCorrectionFiles.isRegularFile(recordFile)) return
        val file = recordFile ?: return
        if (file.length() == 0L) return
        val header = WavFileWriter.createHeader(
            file.length().toInt(),
            config.sampleRate,
            config.channelCount,
            config.encoding
        )
        WavFileWriter.writeHeader(file, header)
    }

    /**
     * On failure the listener gets an error, and the result is reported with the selected device's
     * uuid, which may be null.
     */
    private fun mergeSegments() {
        val merged = mergePcmFiles(recordFile, segmentFiles)
        if (!merged) {
            postError("合并失败")
            val uuid = WAApplication.sInstance.selectedDevice?.devStatus?.uuid
            RoomCorrectionReporter.reportResult(uuid, RCResultType.MAKE_WAV_ERROR)
        }
    }

    private fun postFinished() {
        // The listener is read when the runnable runs on the main thread, not when it is posted.
        mainHandler.post { listener?.onStatusChanged(AudioRecordStatus.AUDIO_RECORD_FINISH) }
    }


    private fun postError(error: String) {
        // With no listener at call time nothing is posted. The inner safe call covers a listener
        // cleared before the post runs.
        if (listener == null) return
        mainHandler.post { listener?.onError(error) }
    }


    /**
     * 开始录音
     */
    private fun recordPcm() {
        // Setting RECORDING here is what lets pauseRecord act; until the thread reaches this line
        // a pause only logs.
        status = AudioRecordStatus.AUDIO_RECORD_RECORDING
        var outputStream: FileOutputStream? = null
        try {
            // An existing temp file is reused. FileOutputStream then truncates it, so a take never
            // appends to old data.
            if (!RoomCorrectionFiles.fileOrDirExists(tempFile)) {
                tempFile?.createNewFile()
            }

            outputStream = FileOutputStream(tempFile)
            val byteArray = ByteArray(bufferSize)
            val recordDebug =
                (status == AudioRecordStatus.AUDIO_RECORD_RECORDING)
            Logger.debug("RoomCorrection", "录音开始：${recordDebug}")
            // Runs until another thread moves status off RECORDING: stopRecord sets STOP,
            // pauseRecord sets PAUSE, cancelRecord sets CANCEL, releaseRecord sets IDLE. Only STOP
            // goes on to finalizeRecording below.
            while (status == AudioRecordStatus.AUDIO_RECORD_RECORDING) {
                val read = audioRecord?.read(byteArray, 0, byteArray.size)
                // AudioRecord.read returns a negative error code, or 0 when nothing was read, and
                // only positive counts are written. With a bufferSize of 3840, a full read writes
                // 3840 bytes.
                if (read != null && read > 0) {
                    outputStream?.write(byteArray, 0, read)
                }
                // Flushing on each pass keeps the temp file's length current for the size log
                // after the loop.
                outputStream?.flush()
            }
            Logger.debug("RoomCorrection", "startPcmRecorder tmpFile 大小=${tempFile?.length()}")
            audioRecord?.stop()
            // The take is added only on a normal loop exit. It is merged if status is STOP, and it
            // is deleted in the finally block in every case.
            segmentFiles.add(tempFile)

            if (status == AudioRecordStatus.AUDIO_RECORD_STOP) {
                finalizeRecording()
            } else {
                Logger.debug("RoomCorrection", "取消录制...")
            }

        } catch (e: Exception) {
            Logger.error("RoomCorrection", "录音失败 startPcmRecorder:${e.message}")
            postError("录音失败")
            // IllegalStateException, which AudioRecord throws for calls in a wrong state, is
            // reported as a recording API error. All other exceptions, such as file errors, are
            // reported as a general error.
            if (e is IllegalStateException) {
                val uuid = WAApplication.sInstance.selectedDevice?.devStatus?.uuid
                RoomCorrectionReporter.reportResult(uuid, RCResultType.RECORD_API_ERROR)
            } else {
                val uuid = WAApplication.sInstance.selectedDevice?.devStatus?.uuid
                RoomCorrectionReporter.reportResult(uuid, RCResultType.RC_OTHER_ERROR)
            }
        } finally {
            // Closing and deleting run on success, cancel and failure alike. Deletion comes after
            // finalizeRecording has merged the takes, so only recordFile remains.
            try {
                outputStream?.close()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
            // 清理分段文件
            for (f in segmentFiles) f?.delete()
            segmentFiles.clear()
        }
        // A paused take keeps PAUSE; any other exit, including an error, returns the recorder to
        // IDLE.
        if (status != AudioRecordStatus.AUDIO_RECORD_PAUSE) {
            status = AudioRecordStatus.AUDIO_RECORD_IDLE
            Logger.debug("RoomCorrection", "录音结束")
        }
    }


    /**
     * Joins the files in list order into destFile, overwriting it, in 1024-byte chunks. It returns
     * false for a null target, a null or empty list, or any exception. For example, takes of 3000
     * and 500 bytes give a 3500-byte file, the first copied as 1024, 1024 and 952 bytes. A null
     * entry makes FileInputStream throw, which also returns false.
     */
    private fun mergePcmFiles(destFile: File?, filePaths: List<File?>?): Boolean {
        Logger.debug("RoomCorrection", "mergePcmFiles start!")
        if (destFile == null || filePaths == null || filePaths.isEmpty()) return false

        val buffer = ByteArray(1024)
        var outputStream: BufferedOutputStream? = null
        var rawOutputStream: FileOutputStream? = null
        try {
            rawOutputStream = FileOutputStream(destFile)
            outputStream = BufferedOutputStream(rawOutputStream)
            val count = filePaths.size
            for (i in 0 until count) {
                val ins = BufferedInputStream(FileInputStream(filePaths[i]))
                var len = -1
                // read returns -1 at end of stream, which ends the copy for that file.
                while ((ins.read(buffer).also { len = it }) > 0) {
                    outputStream.write(buffer, 0, len)
                }
                ins.close()
            }
        } catch (e: Exception) {
            Logger.error("RoomCorrection", "mergePcmFiles:" + e.message)
            return false
        } finally {
            try {
                outputStream?.close()
                rawOutputStream?.close()
            } catch (e3: IOException) {
                e3.printStackTrace()
            }
        }
        Logger.debug("RoomCorrection", "mergePcmFiles end!")
        return true
    }

    // 获取所选录音设备的输入信息列表
    fun getInputDataList(): List<InputData>? {
        // Returns null until a prepare has selected a device; selectedDevices holds at most one
        // entry.
        val list = this.selectedDevices ?: return null
        return list.map {
            InputData().apply {
                portType = portTypeName(it.type)
                portName = it.productName.toString()
            }
        }
    }

    // 工具：类型转名字
    fun portTypeName(type: Int): String {
        // Maps an AudioDeviceInfo type constant to its name, for example TYPE_BUILTIN_MIC to
        // "BUILTIN_MIC". Any type not listed gives "UNKNOWN".
        return when (type) {
            AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> "BUILTIN_EARPIECE"
            AudioDeviceInfo.TYPE_WIRED_HEADSET -> "WIRED_HEADSET"
            AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> "WIRED_HEADPHONES"
            AudioDeviceInfo.TYPE_USB_DEVICE -> "USB_DEVICE"
            AudioDeviceInfo.TYPE_USB_HEADSET -> "USB_HEADSET"
            AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> "BLUETOOTH_SCO"
            AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> "BLUETOOTH_A2DP"
            AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> "BUILTIN_SPEAKER"
            AudioDeviceInfo.TYPE_BUILTIN_MIC -> "BUILTIN_MIC"
            AudioDeviceInfo.TYPE_AUX_LINE -> "AUX_LINE"
            AudioDeviceInfo.TYPE_HDMI -> "HDMI"
            AudioDeviceInfo.TYPE_FM -> "FM"

            AudioDeviceInfo.TYPE_BLE_HEADSET -> "BLE_HEADSET"
            AudioDeviceInfo.TYPE_BLE_SPEAKER -> "BLE_SPEAKER"
            AudioDeviceInfo.TYPE_HDMI_ARC -> "HDMI_ARC"
            AudioDeviceInfo.TYPE_LINE_ANALOG -> "LINE_ANALOG"
            AudioDeviceInfo.TYPE_LINE_DIGITAL -> "LINE_DIGITAL"
            AudioDeviceInfo.TYPE_HEARING_AID -> "HEARING_AID"
            AudioDeviceInfo.TYPE_HDMI_EARC -> "HDMI_EARC"
            AudioDeviceInfo.TYPE_BLE_BROADCAST -> "BLE_BROADCAST"
            AudioDeviceInfo.TYPE_DOCK_ANALOG -> "DOCK_ANALOG"

            AudioDeviceInfo.TYPE_FM_TUNER -> "FM_TUNER"
            AudioDeviceInfo.TYPE_TV_TUNER -> "TV_TUNER"
            AudioDeviceInfo.TYPE_TELEPHONY -> "TELEPHONY"
            AudioDeviceInfo.TYPE_IP -> "IP"
            AudioDeviceInfo.TYPE_BUS -> "BUS"

            AudioDeviceInfo.TYPE_USB_ACCESSORY -> "USB_ACCESSORY"
            AudioDeviceInfo.TYPE_DOCK -> "DOCK"
            AudioDeviceInfo.TYPE_BUILTIN_SPEAKER_SAFE -> "BUILTIN_SPEAKER_SAFE"
            AudioDeviceInfo.TYPE_REMOTE_SUBMIX -> "REMOTE_SUBMIX"
            else -> "UNKNOWN"
        }
    }

}
