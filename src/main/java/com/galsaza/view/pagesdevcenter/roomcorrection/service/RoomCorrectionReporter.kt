package com.galsaza.view.pagesdevcenter.roomcorrection.service

import com.galsaza.utils.cloudRequest.upload.CloudUrls
import com.galsaza.view.pagesdevcenter.roomcorrection.type.RCResultType
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import rxhttp.wrapper.param.RxHttp

/**
 * Tells the room-correction cloud how a run ended (success or the step that failed), for the
 * speaker's uuid. Sent in the background; a failed report is dropped.
 */
object RoomCorrectionReporter {

    @JvmStatic
    @JvmOverloads
    fun report(uuid: String?, type: RCResultType, message: String? = null) {
        val body = JSONObject()
            .put("deviceUid", uuid ?: "")
            .put("result", type.code)
            .put("name", type.name)
            .put("channelMode", RoomCorrectionService.getChannelMode().modeName)
        if (message != null) {
            body.put("message", message)
        }
        RxHttp.postJson(CloudUrls.baseUrl() + "/autoEQ/report")
            .addAll(body.toString())
            .asString()
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { })
    }

    /** The outcome of a whole run. */
    @JvmStatic
    fun reportResult(uuid: String?, type: RCResultType) {
        report(uuid, type, null)
    }
}
