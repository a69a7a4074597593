package outputrequest

import app.audiooutput.AudioOutputHelper
import com.galsaza.model.DeviceItem
import com.galsaza.view.pagesdevcenter.audioOutput.data.api.AudioOutputApi
import com.galsaza.view.pagesdevcenter.audioOutput.data.api.AudioSoundCardApi
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputModeAsActive
import xa.ResultCallback

/**
 * Reads the output the speaker plays through now: its active sound-card mode when it has sound
 * cards (getActiveSoundCardOutputMode), else its hardware output mode
 * (getNewAudioOutputHardwareMode).
 */
class ActiveModeFetcher(
    private val device: DeviceItem?,
    private val userInitiated: Boolean,
    private val callback: ResultCallback<AudioOutputModeAsActive>
) {

    fun execute() {
        if (device == null) {
            callback.onFailure(Exception("device is null"))
            return
        }
        AudioOutputHelper.logMessage("ActiveModeFetcher.execute.user=$userInitiated")
        if (AudioSoundCardApi.isOutputModeSupported(device)) {
            AudioSoundCardApi.getActiveOutputMode(device, callback)
        } else {
            AudioOutputApi.fetchHardwareOutputMode(device, callback)
        }
    }
}
