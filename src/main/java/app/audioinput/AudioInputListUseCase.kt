/*
 * Returns the device's audio input list as it stands now, and may also refresh it in the
 * background. A fetch starts only when a refresh is asked for or the device has no cached
 * capability info. The fetch runs in a fixed order: execute calls requestCapbility, which on
 * success calls requestInputModeList, which ends in notifySuccess. Each fetched result is cached
 * on the DeviceItem before the next step runs. The final list is rebuilt from the device, the
 * capability and the sound card modes, then delivered through the optional callback. A failure at
 * either request goes straight to callback.onFailure, and no list is delivered.
 */
package app.audioinput

import audioinput.AudioInputHelper
import xa.ResultCallback
import com.galsaza.model.DeviceItem
import com.galsaza.view.pagesdevcenter.audioOutput.data.api.AudioSoundCardApi
import com.galsaza.view.pagesdevcenter.audioOutput.data.api.DeviceCapbilityApi
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.capbility.AudioInputListFromCapbility
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.soundcard.AudioInputSoundCardModeList
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.model.AudioInputItemList

class AudioInputListUseCase(
    private val deviceItem: DeviceItem,
    private val refresh: Boolean,
    private val callback: ResultCallback<AudioInputItemList>?
) {

    fun execute(): AudioInputItemList? {
        // This list is built from whatever the device already holds, before any fetch starts. So
        // with refresh set, the caller gets the old list now and the refreshed one later through
        // the callback.
        val audioInputItemList = AudioInputHelper.getAudioInputList(deviceItem)
        AudioInputHelper.logMessage("GetAudioInputListUseCase.get.deviceName = ${deviceItem.Name}")
        // Once a capability result has been cached by a previous run, later calls without refresh
        // skip the network entirely and the callback is never invoked.
        if (refresh || deviceItem.getInfo(AudioInputListFromCapbility::class.java) == null) {
            requestCapbility()
        }
        return audioInputItemList
    }

    private fun notifySuccess(
        capbility: AudioInputListFromCapbility?,
        soundcardList: AudioInputSoundCardModeList?
    ) {
        callback?.onSuccess(
            AudioInputHelper.buildAudioInputList(deviceItem, capbility, soundcardList)
        )
    }

    private fun requestCapbility() {
        AudioInputHelper.logMessage("GetAudioInputListUseCase.requestCapbility.getInputList")
        DeviceCapbilityApi.fetchAudioInputCapbility(deviceItem,
            object : ResultCallback<AudioInputListFromCapbility> {
                override fun onSuccess(data: AudioInputListFromCapbility) {
                    AudioInputHelper.logMessage("GetAudioInputListUseCase.requestCapbility.success")
                    // The capability is cached before the mode request runs, so it stays cached
                    // even if the mode request then fails.
                    deviceItem.addInfo(AudioInputListFromCapbility::class.java, data)
                    requestInputModeList(data)
                }

                override fun onFailure(failure: Throwable) {
                    AudioInputHelper.logMessage("GetAudioInputListUseCase.requestCapbility.failure.${failure.message}")
                    callback?.onFailure(failure)
                }
            })
    }

    private fun requestInputModeList(capbility: AudioInputListFromCapbility) {
        AudioInputHelper.logMessage("GetAudioInputListUseCase.requestInputModeList")
        // Devices without input-mode support skip the second request and are built with a null
        // sound card list.
        if (AudioSoundCardApi.isInputModeSupported(deviceItem)) {
            AudioSoundCardApi.getInputModeList(deviceItem,
                object : ResultCallback<AudioInputSoundCardModeList> {
                    override fun onSuccess(data: AudioInputSoundCardModeList) {
                        AudioInputHelper.logMessage("GetAudioInputListUseCase.requestInputModeList.success")
                        deviceItem.addInfo(AudioInputSoundCardModeList::class.java, data)
                        notifySuccess(capbility, data)
                    }

                    override fun onFailure(failure: Throwable) {
                        AudioInputHelper.logMessage("GetAudioInputListUseCase.requestInputModeList.failure.${failure.message}")
                        callback?.onFailure(failure)
                    }

                })
        } else {
            notifySuccess(capbility, null)
        }
    }
}
