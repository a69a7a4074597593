/*
 * Builds the ordered list of audio outputs offered for a device. Wired outputs come first, taken
 * either from the given sound card modes or from fixed rules on the device's project. Bluetooth
 * follows, then at most one cast output. The public builder picks the wired source and appends the
 * rest, while the two private helpers each return only the wired part.
 */
package app.audio.output

import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.view.pagesdevcenter.airplay.AirplayHelper
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputItem
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputItemList
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputType
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.soundcard.AudioOutputSoundCardMode

object AudioOutputListFactory {

    @JvmStatic
    fun buildOutputList(
        deviceItem: DeviceItem,
        includeCastTypes: Boolean = false,
        includeBluetooth: Boolean = true,
        soundCardModes: List<AudioOutputSoundCardMode>? = null
    ): AudioOutputItemList {
        // Any non-null modes list, even an empty one, replaces the project rules, so an empty list
        // yields no wired outputs at all.
        val outputs = (soundCardModes?.let {
            buildSoundCardOutputs(deviceItem, it)
        } ?: buildDefaultOutputs(deviceItem)).toMutableList()

        if (includeBluetooth) {
            outputs.add(AudioOutputType.BLUE_TOOTH.toOutputItem(deviceItem))
        }

        if (includeCastTypes) {
            // AirPlay wins when it is supported; DLNA is added only when AirPlay is unsupported
            // and audio cast is on, and neither is added otherwise.
            when {
                AirplayHelper.supportsAirplay(deviceItem) ->
                    outputs.add(AudioOutputType.AIRPLAY.toOutputItem(deviceItem))

                AirplayHelper.isAudioCastOn(deviceItem) ->
                    outputs.add(AudioOutputType.DLNA.toOutputItem(deviceItem))
            }
        }

        return AudioOutputItemList().also { it.addAll(outputs) }
    }

    private fun buildDefaultOutputs(deviceItem: DeviceItem): List<AudioOutputItem> {
        val result = mutableListOf<AudioOutputItem>()
        result.add(AudioOutputType.AUX.toOutputItem(deviceItem))
        if (!DeviceProperty.isWiiMNotMiniDevice(deviceItem.project) ||
            !DeviceProperty.isMuzoAMPProject(deviceItem.project)
        ) {
            result.add(AudioOutputType.SPDIF.toOutputItem(deviceItem))
        }
        // Coax needs isWiiMNotMiniDevice to be true while isMuzoAMPProject and isWiiMCIMODS are
        // both false.
        if (DeviceProperty.isWiiMNotMiniDevice(deviceItem.project) &&
            !DeviceProperty.isMuzoAMPProject(deviceItem.project) &&
            !DeviceProperty.isWiiMCIMODS(deviceItem.project)
        ) {
            result.add(AudioOutputType.COAX.toOutputItem(deviceItem))
        }
        if (DeviceProperty.isWiiMNotMiniDevice(deviceItem.project) &&
            DeviceProperty.isWiiMUltra(deviceItem.project)
        ) {
            result.add(AudioOutputType.PHONE_JACK.toOutputItem(deviceItem))
        }
        return result
    }

    private fun buildSoundCardOutputs(
        deviceItem: DeviceItem,
        modes: List<AudioOutputSoundCardMode>
    ): List<AudioOutputItem> {
        // Each mode is mapped in order and any mapping that gives NONE is dropped, so two modes in
        // can yield a single item out.
        return modes
            .map { mode ->
                AudioOutputType.fromSoundCardMode(deviceItem, mode)
            }
            .filter { it.outputType != AudioOutputType.NONE }
    }
}
