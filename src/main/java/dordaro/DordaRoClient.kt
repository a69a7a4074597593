/*
 * Logs each gain-config call and forwards it to DordaRoApi. Fetched configs are put in
 * InputTypeMapper's key order before they reach the caller, while set requests pass through
 * unchanged. DordaRoInfo holds the title and description text for this setting.
 */
package dordaro

import audioinput.AudioInputHelper
import xa.ResultCallback
import com.galsaza.model.DeviceItem
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.internal.InputTypeMapper
import com.galsaza.view.pagesdevcenter.audioinput.dordaro.data.model.Config
import com.galsaza.view.pagesdevcenter.audioinput.dordaro.data.model.DordaRoConfigList
import device.label.LocalizeUtils

object DordaRoClient {

    @JvmStatic
    fun fetchPlayModeGainConfig(item: DeviceItem?, callback: ResultCallback<DordaRoConfigList?>) {
        AudioInputHelper.logMessage("DordaRoClient.getPlayModeGainConfig")
        // The caller's callback is wrapped. Failures pass through unchanged, and a null result is
        // delivered as null.
        DordaRoApi.fetchPlayModeGainConfig(item, object : callbacks.ResultCallback<DordaRoConfigList?>() {
            override fun onSuccess(result: DordaRoConfigList?) {
                if (result != null) {
                    // Reorder the configs to follow InputTypeMapper's key order, dropping unknown ones
                    val currentConfigs = result.config
                    // associateBy keeps the last config for each key. With keys ordered A, B and a
                    // reply of [B, A, X], where X has no known key, the result is [A, B].
                    val currentConfigsMap = currentConfigs.associateBy { InputTypeMapper.toKey(it.name) }
                    val orderedConfigs = mutableListOf<Config>()
                    InputTypeMapper.orderedKeys().forEach { inputTypeKey ->
                        currentConfigsMap[inputTypeKey]?.let { config ->
                            orderedConfigs.add(config)
                        }
                    }
                    result.config = orderedConfigs
                }
                callback.onSuccess(result)
            }

            override fun onFailure(throwable: Throwable?) {
                callback.onFailure(throwable)
            }
        })
    }

    @JvmStatic
    fun setPlayModeGainConfig(
        item: DeviceItem?,
        playModeGainConfigList: DordaRoConfigList,
        callback: ResultCallback<Boolean?>
    ) {
        AudioInputHelper.logMessage("DordaRoClient.setPlayModeGainConfig")
        // The list is sent as given, with no reordering.
        DordaRoApi.setPlayModeGainConfig(item, playModeGainConfigList, callback)
    }

    object DordaRoInfo {
        /**
         * Localized once, when DordaRoInfo is first accessed. The description is not localized.
         */
        val title: String = LocalizeUtils.localize("Pre-Gain")

        val description: String =
            "Fine-tune the pre-gain to balance input signal levels from various sources, ensuring consistent audio output, while being cautious not to over-amplify and cause distortion."
    }
}
