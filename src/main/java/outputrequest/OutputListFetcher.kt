package outputrequest

import app.audio.output.AudioOutputListFactory
import app.audiooutput.AudioOutputHelper
import com.galsaza.model.DeviceItem
import com.galsaza.view.pagesdevcenter.audioOutput.data.api.AudioSoundCardApi
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputItemList
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.soundcard.AudioOutputSoundCardModeList
import xa.ResultCallback

/**
 * Builds the speaker's output list: from its sound-card modes (getSoundCardModeSupportList) when
 * it has them, else from its model; with Bluetooth and the cast output. The list is kept on the
 * device (AudioOutputHelper.getOutputItemList) and handed to the callback.
 */
class OutputListFetcher(
    private val device: DeviceItem,
    private val callback: ResultCallback<AudioOutputItemList>?
) {

    fun execute() {
        if (!AudioSoundCardApi.isOutputModeSupported(device)) {
            deliver(AudioOutputListFactory.buildOutputList(device, true, true, null))
            return
        }
        AudioSoundCardApi.getSoundCardModeList(device, object : ResultCallback<AudioOutputSoundCardModeList> {
            override fun onSuccess(result: AudioOutputSoundCardModeList) {
                deliver(AudioOutputListFactory.buildOutputList(device, true, true, result))
            }

            override fun onFailure(error: Throwable) {
                AudioOutputHelper.logMessage("OutputListFetcher.failure.${error.message}")
                callback?.onFailure(error)
            }
        })
    }

    private fun deliver(list: AudioOutputItemList) {
        device.addInfo(AudioOutputItemList::class.java, list)
        callback?.onSuccess(list)
    }
}
