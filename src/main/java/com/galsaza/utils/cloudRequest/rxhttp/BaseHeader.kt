package com.galsaza.utils.cloudRequest.rxhttp

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.galsaza.utils.AppIdUtils

/**
 * The headers every cloud request carries (ApiRequest.addCommonHeaders adds them to each request
 * that doesn't go to a speaker's IP address): the app's cloud id, the platform and the app version.
 */
object BaseHeader {

    @JvmStatic
    fun appId(): String = AppIdUtils.getAppId(Utils.getApp())

    @JvmStatic
    fun commonHeaders(): MutableMap<String, String> {
        val headers = LinkedHashMap<String, String>()
        headers["appId"] = appId()
        headers["platform"] = "android"
        headers["appVersion"] = AppUtils.getAppVersionName() ?: ""
        return headers
    }
}
