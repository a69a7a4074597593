/*
 * Sends play-mode gain commands to a device through DeviceFirmwareApi. The fetch sends the command
 * name alone, and the reply arrives as a DordaRoConfigList. The set call appends the config list
 * as JSON after the command name and reports the device's OK status as a Boolean.
 */
package dordaro

import xa.ResultCallback
import com.zentalia.ixbenix.common.utils.GsonUtil
import com.galsaza.action.DeviceFirmwareApi
import com.galsaza.model.DeviceItem
import com.galsaza.view.pagesdevcenter.audioinput.dordaro.data.model.DordaRoConfigList

object DordaRoApi {

    @JvmStatic
    fun fetchPlayModeGainConfig(item: DeviceItem?, callback: ResultCallback<DordaRoConfigList?>) {
        // The boolean argument is passed through unchanged. The reply is delivered to the callback
        // as a DordaRoConfigList.
        DeviceFirmwareApi.requestWithDispatch(item,
            "getPlayModeGainConfig", true, callback)
    }

    @JvmStatic
    fun setPlayModeGainConfig(
        item: DeviceItem?,
        playModeGainConfigList: DordaRoConfigList,
        callback: ResultCallback<Boolean?>
    ) {
        DeviceFirmwareApi.requestAsOkStatus(item,
            "setPlayModeGainConfig: ${GsonUtil.toJson(playModeGainConfigList)}",
            @Suppress("UNCHECKED_CAST") (callback as ResultCallback<Boolean>))
    }
}
