/*
 * Drives an over-the-air firmware update through a cloud service and the device itself.
 * getDownloadUrl stores the device in deviceItem, then checkFwVersion sends an encrypted version
 * report and decrypts the reply. createDownloadRequest builds the image download from the chosen
 * result, using the same stored device. The other methods reach the device over HTTP by its IP.
 */
package com.galsaza.utils.ota

import android.annotation.SuppressLint
import com.blankj.utilcode.util.GsonUtils
import com.galsaza.model.DeviceItem
import com.galsaza.utils.cloudRequest.model.CheckFWResp
import com.galsaza.utils.cloudRequest.model.ImageBean
import com.galsaza.utils.cloudRequest.rxhttp.CloudCipher
import java.io.File
import logging.Logger
import rxhttp.toStr
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.RxHttpFormParam
import rxhttp.wrapper.param.RxHttpNoBodyParam

@SuppressLint("CheckResult")
object BackupOTA {

    /**
     * Shared by checkFwVersion and createDownloadRequest. Reading it before getDownloadUrl has
     * assigned it throws.
     */
    lateinit var deviceItem: DeviceItem

    /**
     * 获取固件版本升级信息
     */
    suspend fun checkFwVersion(): String {
        val devStatus = deviceItem.devStatus
        val devName = deviceItem.project
        val deviceUid = devStatus.uuid
        val firmware = deviceItem.devStatus.firmware
        val mcu_ver = deviceItem.devStatus.mcu_ver

        val imgList = mutableListOf<ImageBean>()
        if (!firmware.isNullOrEmpty()){
            imgList += ImageBean("audiopro",firmware)
        }
        if (!mcu_ver.isNullOrEmpty()){
            imgList += ImageBean("mcu",mcu_ver)
        }

        val backup = devStatus.isBuildBackup
        // The uuid must have at least 8 characters, or substring throws; for example, "ABCDEF1234"
        // gives fwUid "ABCDEF12".
        val fwUid = deviceUid.substring(0,8)

        val paramJson = """
            [{
                "mcuName": "$devName",
                "fwUid": "$fwUid",
                "fwVersion": "$firmware",
                "deviceUid": "$deviceUid",
                "macAddr": "00:22:6C:68:84:C4",
                "isBackup": ${if (backup) 1 else 0},
                "imgList": ${GsonUtils.toJson(imgList)}
            }]
        """.trimIndent()
        // trimIndent keeps the line breaks inside the template, so they are stripped here and the
        // JSON is encrypted as a single line.
        val payload = paramJson.replace(Regex("\n"),"")
        val aesCode = CloudCipher.encrypt(payload)
        val client = RxHttp.postJson("checkFwVersion").addAll(aesCode).setDomainToOTAUrlIfAbsent()

        // A failed request becomes "" and a decrypt failure below is swallowed, so callers see ""
        // in both cases.
        val respJson = client.toStr().tryAwait() ?: ""
        var retJson = ""
        try {
            retJson = CloudCipher.decrypt(respJson)
        }catch (e:Exception){
            // 解密失败时返回空串
        }
        return retJson
    }

    fun createDownloadRequest(domain:String,img:CheckFWResp.Result.Img) : RxHttpNoBodyParam{
        Logger.d("OTA","BackupOTA:downloadImage:domain=$domain,fileName=${img.fileName}:downloadImage start +++")
        val deviceUid = deviceItem.devStatus.uuid
        val fwId = deviceUid.substring(0,8)
        val mcuName = deviceItem.project
        // Only "https:" is prepended, so domain must supply the slashes and host. The request is
        // returned without being executed.
        return RxHttp.get("https:${domain}${img.uri}")
            .addHeader("downloadCode",img.downloadCode)
            .addHeader("fwUid",fwId)
            .addHeader("mcuName",mcuName)
    }

    /**
     * 获取fw文件下载地址
     */
    suspend fun getDownloadUrl(item:DeviceItem) : CheckFWResp.Result?{
        deviceItem = item

        val respJson = checkFwVersion()
        Logger.d("OTA","getDownloadUrl:respJson=$respJson")
        val checkFWResp = GsonUtils.fromJson(respJson, CheckFWResp::class.java)
        Logger.d("OTA","getDownloadUrl:resp=$checkFWResp")

        // Returns null when the reply could not be parsed or has no result list.
        checkFWResp?.result?:return null

        val result = checkFWResp.result.firstOrNull()

        // Only the first result counts, and only when its newOta is exactly "yes"; an empty list
        // or any other value gives null.
        return if (checkFWResp.result.isNotEmpty() && checkFWResp.result[0]?.newOta == "yes"){
            result
        }else null
    }

    suspend fun getMvKillProcess(ip:String){
        val url = "http://$ip/goform/getMvKillProcess"
        // On failure the exception is logged and result holds Unit, which the next log then
        // prints.
        val result = try {
            RxHttp.get(url).toStr().await()
        }catch (e:Exception){
            Logger.d("OTA","BackupOTA:getMvKillProcess:e=${e}")
        }
        Logger.d("OTA","BackupOTA:getMvKillProcess:result=${result}")

    }

    /**
     * 升级百分比
     */
    suspend fun getUpdatePercent(ip:String) : String{
        val url = "http://$ip/httpapi.asp?command=getMvRomBurnPrecent"
        // An unreachable device yields "" rather than an exception.
        val result = RxHttp.get(url).toStr().tryAwait() ?: ""
        Logger.d("OTA","BackupOTA:getUpdatePercent: result=$result")
        return result
    }

    suspend fun notifyUpgradeType(ip:String){
        Logger.d("OTA","BackupOTA:notifyUpgradeType:ip=$ip")
        val url = "http://$ip/httpapi.asp?command=NotifyUpgradeType:firmware"
        val result =  RxHttp.get(url).toStr().tryAwait()
        Logger.d("OTA","BackupOTA:notifyUpgradeType:result=$result")
    }

    fun uploadImage(ip: String, imageFile: File) : RxHttpFormParam{
        Logger.d("OTA","BackupOTA:uploadImage:imageFile=$imageFile:start uploadImage")
        val multipart = rxhttp.wrapper.entity.UpFile("file",imageFile)

        // The multipart request is only configured here, and the caller executes it; each timeout
        // is 120000 ms, two minutes.
        return RxHttp.postForm("http://$ip/cgi-bin/upload.cgi")
            .addFile(multipart)
           .connectTimeout(120000)
            .readTimeout(120000)
            .writeTimeout(120000)
           .setMultiForm()
    }
}
