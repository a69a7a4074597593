/*
 * Runs the analyzing step of room correction. As soon as the fragment is created, it uploads the
 * recording and polls the cloud for the analysis result by task id. It then downloads and unzips
 * the output archive and sends the extracted PEQ data to the selected device. The channelMode
 * field picks which PEQ files are read, which device call is made and which overview page follows;
 * a failure at any stage opens the failed page with a FailedType and, in most cases, reports an
 * RCResultType. Polling keeps failedNo and resultDelayMs across retries and runs on a main-thread
 * handler that onDestroy clears along with the in-flight request.
 */
package com.galsaza.view.pagesdevcenter.roomcorrection

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.settings.ThemeColors
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar
import com.galsaza.utils.JsonParser
import com.galsaza.utils.cloudRequest.model.CloudRCResult
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest
import com.galsaza.utils.cloudRequest.upload.model.UploadResponse
import com.galsaza.utils.cloudRequest.upload.model.UrlMode
import com.galsaza.view.pagesdevcenter.FragDevCenterBase
import com.galsaza.view.pagesdevcenter.roomcorrection.audio.RoomCorrectionFiles
import com.galsaza.view.pagesdevcenter.roomcorrection.service.DataController
import com.galsaza.view.pagesdevcenter.roomcorrection.service.RoomCorrectionReporter
import com.galsaza.view.pagesdevcenter.roomcorrection.service.RoomCorrectionService
import com.galsaza.view.pagesdevcenter.roomcorrection.type.ChannelMode
import com.galsaza.view.pagesdevcenter.roomcorrection.type.FailedType
import com.galsaza.view.pagesdevcenter.roomcorrection.type.FftType
import com.galsaza.view.pagesdevcenter.roomcorrection.type.LPGetS3KeyType
import com.galsaza.view.pagesdevcenter.roomcorrection.type.RCResultType
import com.galsaza.view.pagesdevcenter.roomcorrection.view.StepBar
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException
import adapt.AdaptRootHost
import logging.Logger
import org.json.JSONObject
import app.lang.ResourceLookup
import app.lang.ThemeUtils
import player.host.MediaInfoHolder
import xa.ResultCallback
import app.net.NoOpCallback

class FragRCStepAnalyzing : FragDevCenterBase(), AdaptRootHost {
    private var stepBar: StepBar? = null
    private var analyzingText: TextView? = null
    private var tipText: TextView? = null
    private var progressBar: SimpleProgressBar? = null
    /**
     * Counts failed result polls; only handleRetry increments it, and getResult2 keeps polling
     * while it is at most 2.
     */
    private var failedNo: Int = 0
    /**
     * Read only in initUtils, so it must be set before the view is created; DB_LOW or LENGTH_ERROR
     * shows a warning in typeText, and any other value leaves typeText as the layout defines it.
     */
    var fftCode: Int = 0
    private var typeText: TextView? = null
    /**
     * Bound to the main looper so delayed polls start on the UI thread; onDestroy removes every
     * pending callback.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Delay before the next poll: 10 s for the first, then 15 s and 20 s as set by handleRetry, so
     * three polls wait 45 s in total.
     */
    private var resultDelayMs: Long = 10000L
    /**
     * Holds only the latest poll subscription, for disposal in onDestroy.
     */
    private var resultDisposable: Disposable? = null
    /**
     * Selects the PEQ files that are read, the device call and the overview page, and is passed on
     * to the failed page.
     */
    var channelMode: ChannelMode = ChannelMode.STEREO

    private fun downloadResult(url: String) {
        Logger.debug("RoomCorrection", "start downloadResult:$url")
        // The file name is appended directly to getOutputDir(), with no separator added here.
        val downloadPath = RoomCorrectionService.getOutputDir() + "output.zip"
        DataController.instance().download(url, downloadPath, object : DataController.DataCallback {
            override fun onSuccess(path: String) {
                // The spinner stops once the archive is downloaded, before extraction and the
                // device call.
                progressBar?.visibility = View.GONE
                progressBar?.stop()
                Logger.debug("RoomCorrection", path)
                try {
                    val zip = ZipFile(File(downloadPath))
                    // Extracts into the archive's parent directory, which is the same directory
                    // applyPeqForChannelMode looks in, since both paths are built from
                    // getOutputDir().
                    val unzipPath = zip.file.parent?.let { File(it).absolutePath }
                    zip.extractAll(unzipPath)
                    applyPeqForChannelMode()
                } catch (e: ZipException) {
                    Logger.debug("RoomCorrection", "extractAll ZipException")
                    showFailedPage(FailedType.OtherError)
                    RoomCorrectionReporter.report(WAApplication.sInstance.selectedDevice?.devStatus?.uuid, RCResultType.EXTRACT_PARSED_ERROR)
                }
            }
            override fun onFailed(errMsg: String) {
                Logger.debug("RoomCorrection", "getDownloadResult onFailed:$errMsg")
                // A failed download is shown as a cloud error, while a bad archive or missing peq
                // file counts as OtherError.
                showFailedPage(FailedType.CloudError)
                RoomCorrectionReporter.report(WAApplication.sInstance.selectedDevice?.devStatus?.uuid, RCResultType.DOWNLOAD_PARSED_ERROR)
            }
        })
    }

    private fun applyPeqForChannelMode() {
        val mode = channelMode
        if (mode == ChannelMode.STEREO) {
            val peqPath = RoomCorrectionService.getOutputDir() + "peq.json"
            // If an expected peq file is absent, nothing is sent to the device and the failed page
            // is shown.
            if (!RoomCorrectionFiles.pathExists(peqPath)) { onPeqMissing(); return }
            sendStereoPeq(peqPath)
        } else if (mode == ChannelMode.PER_CHANNEL) {
            val peqLPath = RoomCorrectionService.getOutputDir() + "peq_L.json"
            if (!RoomCorrectionFiles.pathExists(peqLPath)) { onPeqMissing(); return }
            val peqRPath = RoomCorrectionService.getOutputDir() + "peq_R.json"
            if (!RoomCorrectionFiles.pathExists(peqRPath)) { onPeqMissing(); return }
            // Both files must exist; if either is missing, onPeqMissing runs before anything is
            // read.
            val peqLData = File(peqLPath).readText()
            val peqRData = File(peqRPath).readText()
            val peqLRObj = JSONObject(peqLData)
            // The plugin URI comes from the left file only; an absent key makes opt return null,
            // and org.json's put with a null value leaves that key out of sendData.
            val urlObj = peqLRObj.opt("pluginURI")
            val eqLObj = peqLRObj.opt("EQBand")
            val peqRRObj = JSONObject(peqRData)
            val eqRObj = peqRRObj.opt("EQBand")
            // Example: left {pluginURI:U, EQBand:[a]} and right {EQBand:[b]} give {pluginURI:U,
            // EQBandL:[a], EQBandR:[b]}.
            val sendData = JSONObject()
            sendData.put("pluginURI", urlObj)
            sendData.put("EQBandL", eqLObj)
            sendData.put("EQBandR", eqRObj)
            sendChannelPeq(sendData.toString())
        }
    }

    private fun onPeqMissing() {
        showFailedPage(FailedType.OtherError)
        RoomCorrectionReporter.report(WAApplication.sInstance.selectedDevice?.devStatus?.uuid, RCResultType.EXTRACT_PARSED_ERROR)
    }

    private fun sendStereoPeq(path: String?) {
        // The stereo file is sent exactly as read, unlike the per-channel case, which rebuilds its
        // JSON.
        val peqData = path?.let { File(it).readText() }
        DeviceSettingAction.setRoomCorr(WAApplication.sInstance.selectedDevice, peqData, object : NoOpCallback() {
            override fun onSuccess2(obj: Any?) {
                super.onSuccess2(obj)
                showOverviewPage()
            }
            override fun onError2(e: Exception) {
                super.onError2(e)
                RoomCorrectionReporter.report(WAApplication.sInstance.selectedDevice?.devStatus?.uuid, RCResultType.SEND_DEVICE_ERROR)
                showFailedPage(FailedType.DeviceError)
            }
        })
    }

    private fun sendChannelPeq(peqData: String) {
        DeviceSettingAction.setRoomCorrLr(WAApplication.sInstance.selectedDevice, peqData, object : NoOpCallback() {
            override fun onSuccess2(obj: Any?) {
                super.onSuccess2(obj)
                showOverviewPage()
            }
            override fun onError2(e: Exception) {
                super.onError2(e)
                RoomCorrectionReporter.report(WAApplication.sInstance.selectedDevice?.devStatus?.uuid, RCResultType.SEND_DEVICE_ERROR)
                showFailedPage(FailedType.DeviceError)
            }
        })
    }

    private fun showOverviewPage() {
        // Results can arrive after the fragment has been detached; in that case no page is added.
        val activity = activity ?: return
        if (!isAdded) return
        val mode = channelMode
        if (mode == ChannelMode.STEREO) {
            val fragment = FragRCStepStereoOverview()
            FragmentNavigator.addFragmentAnimated(activity, R.id.activity_container, fragment, false, false)
        } else if (mode == ChannelMode.PER_CHANNEL) {
            val fragment = FragRCStepChannelOverview()
            FragmentNavigator.addFragmentAnimated(activity, R.id.activity_container, fragment, false, false)
        }
    }

    private fun uploadWav() {
        Logger.debug("RoomCorrection", "start upload NORMAL! ")
        // The upload takes the default S3-key type by its ordinal.
        DataController.instance().upload(UrlMode.NORMAL, LPGetS3KeyType.LPGetS3Key_Default.ordinal, object : callbacks.ResultCallback<UploadResponse>() {
            override fun onSuccess(data: UploadResponse?) {
                // A null response shows a cloud error without sending a report.
                if (data == null) {
                    showFailedPage(FailedType.CloudError)
                    return
                }
                val s3Key = data.s3Key
                val taskId = s3Key.result.taskId
                // The task id is saved before polling begins.
                RoomCorrectionService.saveTaskId(taskId)
                getResult2(taskId)
            }
            override fun onFailure(t: Throwable?) {
                Logger.error("RoomCorrection", "failure:${t?.toString()}")
                RoomCorrectionReporter.report(WAApplication.sInstance.selectedDevice?.devStatus?.uuid, RCResultType.UPLOAD_WAV_ERROR, t?.message)
                showFailedPage(FailedType.CloudError)
            }
        })
    }

    // Polls the cloud for the analysis result after a delay; gives up after the third failed poll.
    @SuppressLint("CheckResult")
    fun getResult2(taskId: String) {
        Logger.debug("RoomCorrection", "getResult taskId:$taskId start! failedNo:$failedNo")
        // Each failedNo value of 0, 1 or 2 allows one more delayed poll; at 3 the else branch ends
        // the flow.
        if (failedNo <= 2) {
            handler.postDelayed({
                // The request runs on the io scheduler and its result is handled on the main
                // thread, so the UI calls below run on the UI thread.
                resultDisposable = ApiRequest.getRcResult(taskId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                    val gson = JsonParser.instance()
                    val result = gson.parse(response, CloudRCResult::class.java)
                    val similarUrl = result?.result?.outputUrl
                    val fileKey = result?.result?.outputFileKey
                    Logger.debug("RoomCorrection", "outputFileKey:$fileKey")
                    // An empty or null key means the result is not ready yet, which counts as a
                    // failed poll just like a request error.
                    if (fileKey != "" && fileKey != null) {
                        val outputDir = RoomCorrectionService.getOutputDir()?.let { File(it) }
                        if (outputDir != null) RoomCorrectionFiles.clearDirectory(outputDir)
                        // The URL joins outputUrl and the key with File.separator, which is '/' on
                        // Android; for example, outputUrl A and key K give A/K, and the same
                        // string is saved through saveOutputPath.
                        val downloadResultFilePath = similarUrl + File.separator + fileKey
                        RoomCorrectionService.saveOutputPath(downloadResultFilePath)
                        downloadResult(downloadResultFilePath)
                    } else {
                        handleRetry(taskId)
                    }
                }, {
                    handleRetry(taskId)
                })
            }, resultDelayMs)
            // Logged when the poll is scheduled, not when it finishes.
            Logger.debug("RoomCorrection", "getResult taskId:$taskId end!")
        } else {
            Logger.debug("RoomCorrection", "failedNo > 2")
            showFailedPage(FailedType.CloudError)
            RoomCorrectionReporter.report(WAApplication.sInstance.selectedDevice?.devStatus?.uuid, RCResultType.GET_PARSED_ERROR)
        }
    }

    // Each retry waits longer before polling again.
    private fun handleRetry(taskId: String) {
        // Trace: the first failure sets failedNo to 1 and the delay to 15 s, the second sets 2 and
        // 20 s; the third makes it 3, no branch matches, and getResult2 shows the failed page
        // without polling.
        failedNo++
        when (failedNo) {
            1 -> { resultDelayMs = 15000L }
            2 -> { resultDelayMs = 20000L }
        }
        getResult2(taskId)
    }

    private fun showFailedPage(failedType: FailedType) {
        // Skipped when the fragment is detached, so a late failure adds no page.
        if (isAdded) {
            getActivity()?.let { activity ->
                val fragment = FragRCStepFailed()
                fragment.setChannelMode(channelMode)
                fragment.setFailedType(failedType)
                FragmentNavigator.addFragmentAnimated(activity, R.id.activity_container, fragment, false, false)
            }
        }
    }

    override fun initUtils() {
        super.initUtils()
        stepBar?.let { v ->
            val res = MediaInfoHolder.resources
            // Each builder step returns a nullable value, so a null at any step skips build and
            // init.
            val result = com.galsaza.view.pagesdevcenter.roomcorrection.view.StepBarBuilder(v)
                .setSize(6, 5)
                ?.setDotSize(res.getDimensionPixelSize(R.dimen.width_34), res.getDimensionPixelSize(R.dimen.width_1))
                ?.setLabels(ResourceLookup.getDrawableId("devicemanage_roomcorrection_current"),
                    ResourceLookup.getDrawableId("devicemanage_roomcorrection_passed"),
                    ResourceLookup.getDrawableId("devicemanage_roomcorrection_normal"))
                ?.setMargins(res.getDimensionPixelSize(R.dimen.width_16), res.getDimensionPixelSize(R.dimen.width_10))
                ?.setLineSize(res.getDimensionPixelSize(R.dimen.width_6), res.getDimensionPixelSize(R.dimen.width_9))
                ?.setColors(res.getColor(R.color.color_01B28E, null), res.getColor(R.color.color_5501B28E, null))
                ?.build()
            result?.init()
        }
        analyzingText?.text = ThemeUtils.getLocalizedText("NewDeviceList_Analyzing___")
        tipText?.setTextColor(ThemeUtils.withAlpha(0.75f, ThemeColors.whitePlain))
        tipText?.text = ThemeUtils.getLocalizedText("NewDeviceList_Hang_tight_for_a_moment_we_re_now_analyzing_the_audio_characteristics_of_your_room__This_process_tak")
        typeText?.setTextColor(ThemeUtils.withAlpha(0.75f, ThemeColors.whitePlain))
        typeText?.background = ThemeUtils.getDrawable3("room_correction_tip_bg")
        when (fftCode) {
            FftType.DB_LOW.code -> {
                val tipTextObj = ThemeUtils.getLocalizedText("NewDeviceList_The_recorded_sound_volume_is_too_low__which_may_impact_the_accuracy_of_the_room_correction_results_")
                typeText?.visibility = View.VISIBLE
                typeText?.text = tipTextObj
            }
            FftType.LENGTH_ERROR.code -> {
                val tipText2Obj = ThemeUtils.getLocalizedText("NewDeviceList_The_recorded_sound_quality_is_not_optimal_and_lacks_certain_frequencies_")
                typeText?.visibility = View.VISIBLE
                typeText?.text = tipText2Obj
            }
        }
    }

    override fun bindSlots() {
        super.bindSlots()
        // The spinner keeps running until the download succeeds and downloadResult hides it.
        progressBar?.visibility = View.VISIBLE
        progressBar?.start()
    }

    override fun initView() {
        super.initView()
        // View lookups must come first, because bindSlots and initUtils use these fields.
        stepBar = rootView?.findViewById(R.id.v_stepbar)
        analyzingText = rootView?.findViewById(R.id.tv_analyzing)
        tipText = rootView?.findViewById(R.id.tv_tip)
        progressBar = rootView?.findViewById(R.id.anim_load)
        typeText = rootView?.findViewById(R.id.tv_type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The upload starts here rather than in onCreateView, so it runs once per fragment
        // instance even if the view is recreated; its callbacks reach views only through null-safe
        // calls.
        uploadWav()
    }

    override fun onDestroy() {
        // Cancels any scheduled poll and the in-flight request so that no result handler runs
        // after destruction.
        handler.removeCallbacksAndMessages(null)
        resultDisposable?.dispose()
        resultDisposable = null
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // An existing root view is reused; a new one is inflated without a parent, so no container
        // layout params are applied.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_room_correction_analyzing, null)
        }
        initView()
        bindSlots()
        initUtils()
        return rootView
    }

    /**
     * Hands only the contentContainer child, not the whole root, to AdaptRootHost.
     */
    override fun getAdaptRootView(): View? {
        return rootView?.findViewById<View>(R.id.contentContainer)
    }
}
