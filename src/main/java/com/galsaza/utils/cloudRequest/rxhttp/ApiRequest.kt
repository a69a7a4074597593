/*
 * Builds and sends the app's cloud HTTP calls through RxHttp: device state and auto EQ config
 * lookups, app and firmware update checks, beta enrollment, release notes, device commands, log
 * upload requests and helpdesk tickets. Request bodies are built as JSON strings or JSONObjects.
 * The update checks encrypt the body with CloudCipher and decrypt the reply; the other calls
 * return the reply text unchanged or parse it into CloudFreshDesk. Hosts come from CloudUrls, and
 * FeatureFlags.useTestServer picks test or production in several calls. buildImageList supplies
 * the image list that both firmware checks send.
 */
package com.galsaza.utils.cloudRequest.rxhttp

import com.blankj.utilcode.util.GsonUtils
import com.zentalia.statisticslibrary.utils.ToolUtils
import com.galsaza.action.log.CloudFreshDesk
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.utils.cloudRequest.model.ImageBean
import com.galsaza.utils.cloudRequest.upload.CloudUrls
import com.galsaza.utils.device.IPUtils
import app.lang.ThemeUtils
import io.reactivex.Observable
import logging.Logger
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.lanvalia.mediaserver.MacAddressUtil
import rxhttp.wrapper.param.Param
import rxhttp.wrapper.param.RxHttp
import app.settings.FeatureFlags
import ssl.SslSetup
import upnp.UpnpUuidConverter
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection

object ApiRequest {
    // Java callers reach this object as ApiRequest.instance and ApiRequest.Companion too.
    @JvmField
    val instance: ApiRequest = this

    @JvmField
    val Companion: ApiRequest = this

    /**
     * Built once, on first access, with 16 second connect, read and write limits; the !! makes
     * that first access throw if SslSetup yields no socket factory.
     */
    val okHttpClient: OkHttpClient by lazy {
        val sslConfig = SslSetup.getSslSocketFactory()
        OkHttpClient.Builder()
            .connectTimeout(16, TimeUnit.SECONDS)
            .readTimeout(16, TimeUnit.SECONDS)
            .writeTimeout(16, TimeUnit.SECONDS)
            // 用 SslSetup 提供的信任管理器替代默认的
            .sslSocketFactory(sslConfig.sslSocketFactory!!, sslConfig.trustManager)
            // 设备以 IP 地址访问时不校验主机名，其余使用系统默认的主机名校验
            .hostnameVerifier { host, session ->
                IPUtils.isIpAddress(host) ||
                    HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session)
            }
            .build()
    }

    fun addCommonHeaders(param: Param<*>): Param<*> {
        // Hosts given as bare IP addresses get no common headers; the same Param is returned
        // either way so the call can be chained.
        if (IPUtils.isIpAddress(param.httpUrl.host)) return param
        // Copies every entry of BaseHeader.commonHeaders onto the request, in the map's iteration
        // order.
        var headMap = BaseHeader.commonHeaders()
        var iterator = headMap.iterator()
        while (iterator.hasNext()) {
            var node = iterator.next()
            param.addHeader(node.key, node.value)
        }
        return param
    }

    fun getCloudDeviceInfo(uuid: String): Observable<String> {
        // The incoming id is normalized by UpnpUuidConverter before it goes into the body; the
        // shadowing val hides the raw parameter for the rest of the method.
        val uuid = UpnpUuidConverter.getInstance().convert(uuid)
        var json = """
            {"deviceUid": "$uuid"}
        """.trimIndent()
        // Removes the line breaks left by the raw string so the body is sent as one line.
        json = json.replace("\n".toRegex(), "")
        // FeatureFlags.useDeviceStateV2 chooses between the two relative endpoints; the reply
        // string is passed through as is.
        return RxHttp.postJson(if (FeatureFlags.useDeviceStateV2) "api/queryDeviceStateV2" else "api/queryDeviceState").addAll(json)
            .asString()
            .map { it }
    }

    fun checkAppVersion(): Observable<String> {
        val platform = "android"
        val macAddr = MacAddressUtil.getMacAddress()
        val appId = BaseHeader.appId()
        val appName = ThemeUtils.getLocalizedText("app_name")
        var json = """{
            "appId":"$appId",
            "platform":"$platform",
            "appPlatformName":"$appName",
            "macAddr":"$macAddr"
            }""".trimIndent()
        json = json.replace("\n".toRegex(), "")
        Logger.info("OTA", "checkAppVersion body=$json")
        // Only the CloudCipher output is posted, while the plain JSON is what gets logged above;
        // map decrypts the reply, so subscribers receive plain text.
        val cipher = CloudCipher.encrypt(json)
        return RxHttp.postJson("checkAppVersion").addAll(cipher).setDomainToOTAUrlIfAbsent().asString().map { CloudCipher.decrypt(it) }
            .doOnError { Logger.info("OTA", "checkAppOTA:error=$it") }
    }

    fun checkFwVersion(deviceItem: DeviceItem, oldVersion: String): Observable<String> {
        val devStatus = deviceItem.devStatus
        val uuid = devStatus.uuid
        val imgList = ArrayList<ImageBean?>()
        // When oldVersion is empty, buildImageList is never called and an empty imgList is sent.
        if (oldVersion.isNotEmpty()) {
            imgList.addAll(buildImageList(deviceItem, oldVersion))
        }
        val project = deviceItem.project
        // Takes the first 8 characters of the uuid, e.g. abcdefgh1234 gives abcdefgh; a null uuid
        // throws at !!, and one shorter than 8 characters throws in substring.
        val fwUid = uuid!!.substring(0, 8)
        // The body is a one element JSON array; values are spliced in as text, and imgList is
        // serialized by GsonUtils.
        var json = ("""
            [{
                "mcuName": "$project",
                "fwUid": "$fwUid",
                "fwVersion": "$oldVersion",
                "language": "en",
                "deviceUid": "$uuid",
                "macAddr": "${devStatus.mac}",
                "isBackup": 0,
                "imgList": ${GsonUtils.toJson(imgList)}
            }]
        """.trimIndent())
        json = json.replace("\n".toRegex(), "")
        val cipher = CloudCipher.encrypt(json)
        return RxHttp.postJson("checkFwVersion")
            .addAll(cipher)
            .setDomainToOTAUrlIfAbsent()
            .asString()
            .map { CloudCipher.decrypt(it) }
    }

    /**
     * Delegates unchanged to the two argument checkFwVersion.
     */
    fun checkFwVersionWithOldVersion(deviceItem: DeviceItem, oldVersion: String): Observable<String> =
        checkFwVersion(deviceItem, oldVersion)

    fun checkFwVersion(deviceItem: DeviceItem): Observable<String> {
        val devStatus = deviceItem.devStatus
        // Passes the device's reported firmware as the version; it may be null, and
        // checkFwVersionByVersion then sends an empty fwVersion.
        return checkFwVersionByVersion(deviceItem, devStatus?.firmware)
    }

    fun checkFwVersionByVersion(
        deviceItem: DeviceItem, version: String?
    ): Observable<String> {
        val devStatus = deviceItem.devStatus
        val uuid = devStatus.uuid
        val imgList = ArrayList<ImageBean?>()
        // Unlike checkFwVersion, this builds the image list even when the version is null or
        // empty.
        imgList.addAll(buildImageList(deviceItem, version))
        val project = deviceItem.project
        val fwUid = uuid!!.substring(0, 8)
        val fw = version ?: ""
        var json = ("""
            [{
                "mcuName": "$project",
                "fwUid": "$fwUid",
                "version": "1.0",
                "language": "en",
                "fwVersion": "$fw",
                "deviceUid": "$uuid",
                "macAddr": "${devStatus.mac}",
                "isBackup": 0,
                "imgList": ${GsonUtils.toJson(imgList)}
            }]
        """.trimIndent())
        json = json.replace("\n".toRegex(), "")
        // This variant posts to a full URL chosen by FeatureFlags.useTestServer instead of using
        // the OTA domain helper.
        val baseUrl = if (FeatureFlags.useTestServer) CloudUrls.otaTestHost else CloudUrls.otaHost
        Logger.info("OTA", "checkAppVersion:body=$json")
        val cipher = CloudCipher.encrypt(json)
        return RxHttp.postJson(baseUrl + "checkFwVersion")
            .addAll(cipher)
            .asString()
            .map { CloudCipher.decrypt(it) }
    }

    fun getReleaseNote(deviceItem: DeviceItem, version: String): Observable<String> {
        // Test builds go to the test host under /dev and all others to the production host under
        // /prod; the same choice repeats in joinBeta, removeBetaByDevice and checkBetaList.
        val append: Any = if (FeatureFlags.useTestServer) {
            CloudUrls.apiTestHost + "/dev"
        } else {
            CloudUrls.apiHost + "/prod"
        }
        val notJson = JSONObject()
        try {
            notJson.put("mcuName", deviceItem.project)
            notJson.put("versionNumber", version)
            notJson.put("language", "en")
        } catch (ex: JSONException) {
            // A JSONException only prints its stack trace, so the request is still sent with
            // whatever fields were set before it.
            ex.printStackTrace()
        }
        // The body is plain JSON with no CloudCipher step, and the reply is returned unchanged.
        return RxHttp.postJson("$append/ota/getReleaseNote")
            .addAll(notJson.toString())
            .asString()
            .map { it }
    }

    fun joinBeta(item: DeviceItem?, version: String?): Observable<String> {
        val append: Any = if (FeatureFlags.useTestServer) {
            CloudUrls.apiTestHost + "/dev"
        } else {
            CloudUrls.apiHost + "/prod"
        }
        val notJson = JSONObject()
        try {
            notJson.put(
                "uuid", UpnpUuidConverter.getInstance().convert(
                    item?.uuid
                )
            )
            // A null version is sent as an empty projectGroupId rather than being left out.
            notJson.put("projectGroupId", version ?: "")
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }
        return RxHttp.postJson("$append/ota/joinBeta")
            .addAll(notJson.toString())
            .asString()
            .map { it }
    }

    /**
     * Sends the same body shape as joinBeta; only the endpoint differs.
     */
    fun removeBetaByDevice(item: DeviceItem?, version: String?): Observable<String> {
        val append: Any = if (FeatureFlags.useTestServer) {
            CloudUrls.apiTestHost + "/dev"
        } else {
            CloudUrls.apiHost + "/prod"
        }
        val notJson = JSONObject()
        try {
            notJson.put(
                "uuid", UpnpUuidConverter.getInstance().convert(
                    item?.uuid
                )
            )
            notJson.put("projectGroupId", version ?: "")
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }
        return RxHttp.postJson("$append/ota/removeBeta")
            .addAll(notJson.toString())
            .asString()
            .map { it }
    }

    fun checkBetaList(deviceItem: DeviceItem): Observable<String> {
        val append: Any = if (FeatureFlags.useTestServer) {
            CloudUrls.apiTestHost + "/dev"
        } else {
            CloudUrls.apiHost + "/prod"
        }
        val notJson = JSONObject()
        try {
            notJson.put(
                "uuid", UpnpUuidConverter.getInstance().convert(
                    deviceItem.uuid
                )
            )
            // The body pairs the converted uuid with the project, sent as mcuName.
            notJson.put("mcuName", deviceItem.project)
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }
        return RxHttp.postJson("$append/ota/betaList")
            .addAll(notJson.toString())
            .asString()
            .map { it }
    }

    fun getRCConfig(uuid: String): Observable<String> {
        val uuid = UpnpUuidConverter.getInstance().convert(uuid)
        var json = """
            {"deviceUid": "$uuid"}
        """.trimIndent()
        json = json.replace("\n".toRegex(), "")
        // The host comes from CloudUrls.baseUrl(), with no test or production switch in this
        // method.
        return RxHttp.postJson(CloudUrls.baseUrl() + "/autoEQ/getConfig").addAll(json)
            .asString()
            .map { it }
    }

    fun getRcResult(taskId: String): Observable<String> {
        var json = """{"taskId": "$taskId"}"""
        json = json.replace("\n".toRegex(), "")
        return RxHttp.postJson(CloudUrls.baseUrl() + "/autoEQ/checkResult").addAll(json)
            .asString()
            .map { it }
    }

    /**
     * Picks the image name and version pairs for a firmware check. When updateDeviceOtaInfo has a
     * non-empty imgList, its entries are copied, skipping any that have a null name or version,
     * and returned at once with no mcu entry. Otherwise the list is derived from the project
     * through DeviceProperty checks, with every entry using fw (null becomes empty), and an mcu
     * entry is added when devStatus.mcu_ver is non-empty.
     */
    private fun buildImageList(item: DeviceItem?, fw: String?): ArrayList<ImageBean?> {
        val version = fw ?: ""
        val imgList = ArrayList<ImageBean?>()
        if (null != item?.updateDeviceOtaInfo
            && item?.updateDeviceOtaInfo?.imgList != null
            && !item?.updateDeviceOtaInfo?.imgList!!.isEmpty()
        ) {
            item.updateDeviceOtaInfo?.imgList?.forEach { imgInfo ->
                imgInfo.imgName?.let {
                    imgInfo.imgVersion?.let { imgVersion ->
                        imgList.add(ImageBean(it, imgVersion))
                    }
                }
            }
            return imgList
        }
        // Example: a project that passes the outer check, fails the Ultra check and passes the AMP
        // check, with fw 1.2 and mcu_ver 5, yields gc4a_zip, all_in_one_secure, the AMP image and
        // moduleMulti at 1.2, then mcu at 5.
        if (DeviceProperty.isWiiMNotMiniDevice(item?.project)) {
            if (DeviceProperty.isWiiMUltra(item?.project)) {
                imgList.add(ImageBean("moduleMulti", version))
            } else {
                imgList.add(ImageBean("gc4a_zip", version))
                imgList.add(ImageBean("all_in_one_secure", version))
            }
            // These checks run after the first branch, so a project that matches both the Ultra
            // check and one of these lists moduleMulti twice.
            if (DeviceProperty.isWiiMAMPProject(item?.project)) {
                imgList.add(ImageBean("WiiM_AMP", version))
                imgList.add(ImageBean("moduleMulti", version))
            } else if (DeviceProperty.isWiiMCIAMP(item?.project)) {
                imgList.add(ImageBean("WiiM_CI_AMP", version))
                imgList.add(ImageBean("moduleMulti", version))
            } else if (DeviceProperty.isWiiMCIMODS(item?.project)) {
                imgList.add(ImageBean("moduleMulti", version))
            }
        } else {
            // Any other project gets only moduleMulti.
            imgList.add(ImageBean("moduleMulti", version))
        }
        // The mcu entry carries the device's own mcu_ver, not fw.
        if (item != null && item.devStatus != null && item.devStatus?.mcu_ver != null && item.devStatus!!.mcu_ver!!.isNotEmpty()) {
            val mcuVer = item.devStatus?.mcu_ver ?: ""
            imgList.add(ImageBean("mcu", mcuVer))
        }

        return imgList
    }

    fun downloadFile(fileUrl: String, destPath: String): Observable<String> {
        // RxHttp writes the response body to destPath and emits that path once the download
        // finishes.
        return RxHttp.get(fileUrl).asDownload(destPath)
    }

    fun configParams(deviceUid: String, cmd: String, value: Any): Observable<String> {
        // Always targets the production host, whatever FeatureFlags.useTestServer says.
        val append = CloudUrls.apiHost + "/prod"
        val jsonObject = JSONObject()
        try {
            // appId is read from stored config under UUID_KEY and defaults to an empty string.
            jsonObject.put("appId", ToolUtils.ReadConfigStringData(WAApplication.sInstance, "UUID_KEY", ""))
            jsonObject.put("deviceUid", deviceUid)
            // Wraps the one cmd and value pair as the only element of params.settingList, giving a
            // shape like {params:{settingList:[{cmd,value}]}}.
            val settingList = JSONArray()
            val setting = JSONObject()
            setting.put("cmd", cmd)
            setting.put("value", value)
            settingList.put(setting)
            val params = JSONObject()
            params.put("settingList", settingList)
            jsonObject.put("params", params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return RxHttp.postJson("$append/notifydevice/configparams")
            .addAll(jsonObject.toString())
            .asString()
            .map { it }
    }

    fun uploadLog(deviceUid: String, action: String): Observable<String> {
        // Also fixed to the production host; the body holds appId, action and deviceUid.
        val append = CloudUrls.apiHost + "/prod"
        val jsonObject = JSONObject()
        try {
            jsonObject.put("appId", ToolUtils.ReadConfigStringData(WAApplication.sInstance, "UUID_KEY", ""))
            jsonObject.put("action", action)
            jsonObject.put("deviceUid", deviceUid)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return RxHttp.postJson("$append/notifydevice/uploadlog")
            .addAll(jsonObject.toString())
            .asString()
            .map { it }
    }

    /**
     * Delegates unchanged to uploadLog.
     */
    fun requestUploadLog(deviceUid: String, action: String): Observable<String> = uploadLog(deviceUid, action)

    /**
     * The helpdesk calls send the caller's body string as given and parse each reply into
     * CloudFreshDesk.
     */
    fun createticket(body: String): Observable<CloudFreshDesk> {
        return RxHttp.postJson("${CloudUrls.helpdeskHost}/apiv1/freshdesk/app/tickets")
            .addAll(body)
            .asClass(CloudFreshDesk::class.java)
            .map { it }
    }

    fun getMyTickets(email: String): Observable<CloudFreshDesk> {
        return RxHttp.get("${CloudUrls.helpdeskHost}/apiv1/freshdesk/app/tickets?email=${URLEncoder.encode(email, "UTF-8")}")
            .asClass(CloudFreshDesk::class.java)
            .map { it }
    }

    fun getTicketDetail(ticketId: String): Observable<CloudFreshDesk> {
        return RxHttp.get("${CloudUrls.helpdeskHost}/apiv1/freshdesk/app/tickets/$ticketId/conversations")
            .asClass(CloudFreshDesk::class.java)
            .map { it }
    }

    fun replyTicket(body: String, ticketId: String): Observable<CloudFreshDesk> {
        return RxHttp.postJson("${CloudUrls.helpdeskHost}/apiv1/freshdesk/app/tickets/$ticketId/notes")
            .addAll(body)
            .asClass(CloudFreshDesk::class.java)
            .map { it }
    }

    fun updateticket(body: Map<String?, Any?>, ticketId: String): Observable<CloudFreshDesk> {
        // Uses PUT and serializes the map as the JSON body.
        return RxHttp.putJson("${CloudUrls.helpdeskHost}/apiv1/freshdesk/app/tickets/$ticketId")
            .addAll(body)
            .asClass(CloudFreshDesk::class.java)
            .map { it }
    }
}
