/*
 * Handles Soundtrack pairing for speaker devices. This covers a pairing-code request to the
 * partner API over HTTP, pairing-status and user-info queries sent to devices through their
 * UPnP/DLNA service providers, and opening a URL through SoundtrackUtils with a registered
 * PairingController. requestPairingCodeInBackground stamps startTime and runs the blocking request
 * on a cached thread pool; the status check and the code request both report login statistics with
 * the time elapsed since that stamp. findPairedDevices fans out one user-info query per capable
 * master device and collects the answers in a SoundtrackDevicesResult. init must run before
 * launchSoundtrack for the callback to be attached.
 */
package app.soundtrack

import android.app.Activity
import android.text.TextUtils
import callback.PairingCallback
import callback.ResultCallback
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmdpkit.utils.LogUtils
import com.zentalia.lpmdpkit.utils.SoundtrackUtils
import com.zentalia.lpmdpkit.utils.ThreadPools
import com.galsaza.action.lpmslib.soundtrack.bean.SoundtrackDevicesResult
import com.galsaza.action.lpmslib.soundtrack.bean.SoundtrackPostBody
import com.galsaza.action.lpmslib.soundtrack.bean.SoundtrackPostResult
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.service.UpnpDeviceManager
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.soundtrack.bean.SoundtrackDeviceItem
import device.ErrorCallback
import player.host.MediaInfoHolder
import http.client.HttpClient
import soundtrack.listener.SoundtrackCallback
import logging.Logger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import app.statistics.StatisticReporter
import upnp.UpnpCallback

/**
 * A process-wide singleton, so startTime and the controller are shared by every caller.
 */
object SoundtrackManager {
    /** Where pairing codes are asked for: the service's partner API; a test points it at a stand-in. */
    @JvmField
    var partnerApiUrl = "https://partner.soundtrackyourbrand.com/api"
    /**
     * Created and registered by init. Until then, launchSoundtrack opens the URL without setting a
     * callback.
     */
    private var pairingController: PairingController? = null
    /**
     * Set only in requestPairingCodeInBackground, so any duration reported before the first call
     * is measured from zero.
     */
    private var startTime: Long = 0

    /**
     * 请求认证码
     *
     * @param deviceItem
     * 音响设备
     * @param callback
     */
    @JvmStatic
    private fun requestPairingCode(deviceItem: SoundtrackDeviceItem?, callback: PairingCallback?) {
        // Holds the raw response text first and then gathers error details, so the logged and
        // returned message shows what the server said.
        var errorMsg = ""
        try {
            val postBody = SoundtrackPostBody()
            // Label, hardware id and description are set only when the device has a UUID;
            // otherwise an empty body is posted.
            if (deviceItem != null) {
                val udn = deviceItem.lowerCaseUUID
                if (udn != null) {
                    postBody.setLabel(deviceItem.label)
                    // The device's lowercase UUID is sent as its only hardware id.
                    postBody.setHardwareIds(ArrayList<String>(listOf(udn)))
                    val project = deviceItem.device?.devStatus?.project
                    postBody.setDescription(project)
                }
            }
            val body = JsonUtils.toJson(postBody)
            LogUtils.log("Soundtrack", "getDevicePairingCode requestBody = $body")
            // The Authorization value is read from a string resource rather than built here.
            val request = Request.Builder()
                .url(partnerApiUrl)
                .post(RequestBody.create("application/json; charset=UTF-8".toMediaTypeOrNull(), body))
                .addHeader("Authorization", MediaInfoHolder.getResourceString(R.string.soundtrack_basic))
                .addHeader("Content-Type", "application/json")
                .build()
            // A client derived from the shared HttpClient's builder. The execute call below
            // blocks, so this must run off the main thread, as it does when started by
            // requestPairingCodeInBackground.
            val client = HttpClient.getInstance().client.newBuilder().build()
            val response = client.newCall(request).execute()
            val responseBody = response.body
            if (responseBody != null) {
                // The body is read once into errorMsg and closed before parsing.
                errorMsg = responseBody.string()
                responseBody.close()
                LogUtils.log("Soundtrack", "getDevicePairingCode = $errorMsg")
                if (response.isSuccessful && !TextUtils.isEmpty(errorMsg)) {
                    val postResult = JsonUtils.fromJson(errorMsg, SoundtrackPostResult::class.java)
                    if (postResult != null) {
                        // Only the first generated code is used; a missing or empty code counts as
                        // a failure.
                        val code = postResult.data?.generatePairingCodes?.codes?.firstOrNull()?.pairingCode
                        if (code != null && code.isNotEmpty()) {
                            callback?.onSuccess(code)
                            // The early return keeps a success from also being reported as an
                            // error below.
                            return
                        }
                    }
                }
            }
            // Every non-success ends here. For example, a 200 response with body {} leaves
            // errorMsg as "{} error code = 200".
            errorMsg += " error code = " + response.code
        } catch (e: Exception) {
            e.printStackTrace()
            // An exception adds its message to whatever text was already gathered.
            errorMsg += e.message
        }
        LogUtils.log("Soundtrack", "getDevicePairingCode error = $errorMsg")
        // Any failure is reported as a login failure with code "500" before the callback receives
        // the error.
        StatisticReporter.getInstance().reportLogin(deviceItem?.device, "Soundtrack", -1, System.currentTimeMillis() - startTime, "500")
        callback?.onError(Exception(errorMsg))
    }

    /**
     * 检查设备是否已配对
     *
     * @param callback
     */
    fun checkDevicePaired(deviceItem: SoundtrackDeviceItem?, callback: ResultCallback?) {
        // Every path ends with onResult(true), including a missing provider or a failed query. The
        // pairing outcome is stored only in deviceItem.isPaired and in the statistics.
        val presenter = WAApplication.sInstance.getServiceProvider(deviceItem?.device)
        if (presenter != null) {
            presenter.queryPairStatus("Soundtrack", "", "", "", object : UpnpCallback {
                override fun onSuccess(datamap: Map<*, *>) {
                    val result = datamap["Result"]
                    if (result != null) {
                        LogUtils.log("Soundtrack", "checkDevicePairStatus : $result")
                        val resultJSON = JSONObject(result.toString())
                        if (resultJSON.has("paired") && deviceItem != null) {
                            // isPaired changes only when the result has a paired field, and it
                            // becomes true only for the exact string "true".
                            deviceItem.isPaired = "true" == resultJSON.getString("paired")
                        }
                        // A paired device is reported as success with an empty code; an unpaired
                        // one is reported as failure with code "-1".
                        if (deviceItem != null && deviceItem.isPaired) {
                            StatisticReporter.getInstance().reportLogin(deviceItem.device, "Soundtrack", 0, System.currentTimeMillis() - startTime, "")
                        } else {
                            StatisticReporter.getInstance().reportLogin(deviceItem?.device, "Soundtrack", -1, System.currentTimeMillis() - startTime, "-1")
                        }
                        callback?.onResult(true)
                    } else {
                        // A missing Result is routed through onFailure, so it is reported the same
                        // way as a query error.
                        onFailure(Exception("UPNP Login null result..."))
                    }
                }

                override fun onFailure(e: Throwable?) {
                    e?.printStackTrace()
                    LogUtils.log("Soundtrack", "UPNP Login error : " + e?.message)
                    var errorCode = -1
                    // The failure message may carry a JSON error code. {"errorCode":401} reports
                    // "401", while plain text or {"errorCode":0} falls back to 500.
                    val code = e?.message ?: ""
                    try {
                        val codeJSONObject = JSONObject(code)
                        if (codeJSONObject.has("errorCode")) {
                            errorCode = codeJSONObject.getInt("errorCode")
                        }
                    } catch (ignored: JSONException) {
                        // The message carries no JSON error code; the default code is reported
                    }
                    if (errorCode <= 0) {
                        errorCode = 500
                    }
                    StatisticReporter.getInstance().reportLogin(deviceItem?.device, "Soundtrack", -1, System.currentTimeMillis() - startTime, errorCode.toString())
                    callback?.onResult(true)
                }
            })
        } else {
            callback?.onResult(true)
        }
    }

    /**
     * Each master device that supports Soundtrack is counted with addTotal before its user-info
     * query starts. Every query ends in one setResult call, which is true only when the paired
     * value is "true".
     */
    fun findPairedDevices(callback: SoundtrackCallback?) {
        val devicesResult = SoundtrackDevicesResult()
        val list = UpnpDeviceManager.getInstance().getMasterDevices()
        list?.forEach {
            if (it != null && it.getServicesCapability()?.isSupportSoundtrack == true) {
                devicesResult.addTotal()
                fetchUserInfo(it, object : ErrorCallback {
                    override fun onError(exception: Exception) {
                        devicesResult.setResult(false, it, callback)
                    }

                    override fun onErrorMessage(error: String) {
                        devicesResult.setResult(false, it, callback)
                    }

                    override fun onSuccess(result: String?) {
                        if (result != null) {
                            // Text that is not JSON, or that lacks a paired field, is treated as
                            // an error.
                            val resultJSON = try { JSONObject(result) } catch (e: JSONException) { null }
                            val paired = if (resultJSON != null && resultJSON.has("paired")) resultJSON.getString("paired") else null
                            if (paired != null) {
                                devicesResult.setResult("true" == paired, it, callback)
                            } else {
                                onError(Exception("error result"))
                            }
                        } else {
                            onError(Exception("error result"))
                        }
                    }
                })
            }
        }
        // Checked after the loop; noDevices decides whether the callback gets a "null devices"
        // error instead.
        if (devicesResult.noDevices() && callback != null) {
            callback.onError(Exception("null devices"))
        }
    }

    @JvmStatic
    fun getStartTime(): Long {
        return startTime
    }

    /**
     * Stamps startTime before handing the blocking request to the cached thread pool, so the
     * PairingCallback is called on that pool thread.
     */
    fun requestPairingCodeInBackground(deviceItem: SoundtrackDeviceItem?, callback: PairingCallback?) {
        startTime = System.currentTimeMillis()
        ThreadPools.getCachedExecutor().execute(Runnable { requestPairingCode(deviceItem, callback) })
    }

    val deepLinkUri: String
        get() = MediaInfoHolder.getResourceString(com.galsaza.triangle.R.string.lp_custom_tabs_deep_link_scheme) + "://" + MediaInfoHolder.getResourceString(
            com.galsaza.triangle.R.string.lp_custom_tabs_deep_link_host
        )

    fun fetchUserInfo(item: DeviceItem?, callback: ErrorCallback?) {
        // The provider is looked up by the device UUID; without one, the callback gets a "null
        // service provider" error.
        val presenter = DlnaServiceProviderPool.getInstance().getProvider(item?.uuid)
        if (presenter != null) {
            presenter.getUserInfo("Soundtrack", object : gh.ResultCallback {
                override fun onSuccess(map: Map<*, *>?) {
                    // Passes on the Result entry as text. A null map or a missing Result goes
                    // through onFailure, so the callback sees onError with the message "null
                    // result".
                    if (map != null && map["Result"] != null) {
                        val userInfo = map["Result"]
                        Logger.log("Soundtrack", "getUserInfo: result = $userInfo")
                        callback?.onSuccess(userInfo.toString())
                    } else {
                        onFailure(Exception("null result"))
                    }
                }

                override fun onFailure(t: Throwable?) {
                    Logger.log("Soundtrack", "getUserInfo  onFailure: " + t?.localizedMessage)
                    callback?.onError(Exception(t?.localizedMessage))
                }
            })
        } else {
            callback?.onError(Exception("null service provider"))
        }
    }

    /**
     * Registers a new controller with SoundtrackUtils on each call.
     */
    fun init() {
        pairingController = PairingController()
        SoundtrackUtils.register(pairingController)
    }

    fun launchSoundtrack(activity: Activity?, url: String?, callback: ResultCallback?) {
        // The callback is attached to the controller before the URL is opened.
        pairingController?.setCallback(callback)
        SoundtrackUtils.openUrl(activity, url)
    }
}
