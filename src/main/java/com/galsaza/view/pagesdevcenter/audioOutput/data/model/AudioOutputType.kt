package com.galsaza.view.pagesdevcenter.audioOutput.data.model

import androidx.annotation.DrawableRes
import app.audiooutput.AudioOutputHelper
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.soundcard.AudioOutputSoundCardMode
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.soundcard.AudioOutputSoundCardModeAsActive

/**
 * The speaker's audio outputs. type is the hardware output mode the speaker reports and is set to
 * (getNewAudioOutputHardwareMode "hardware", the key event sent to switch); source is "1" for the
 * Bluetooth source mode, else "0". 5 and 6 are the cast outputs (AirPlay, DLNA).
 */
enum class AudioOutputType(val type: String, val source: String, @DrawableRes val iconRes: Int) {
    NONE("0", "0", R.drawable.global_audioplay_output_selected),
    SPDIF("1", "0", R.drawable.icon_source_type_optical),
    AUX("2", "0", R.drawable.icon_play_default_auxin),
    BLUE_TOOTH("3", "1", R.drawable.select_btn_bluetoothplay),
    COAX("4", "0", R.drawable.selector_icon_menu_coaxial),
    AIRPLAY("5", "0", R.drawable.icon_source_type_airplay),
    DLNA("6", "0", R.drawable.icon_source_type_dlna),
    PHONE_JACK("7", "0", R.drawable.icon_play_default_auxin),
    LINE("8", "0", R.drawable.icon_play_default_auxin),
    SPEAKER("9", "0", R.drawable.icon_play_default_auxin),
    HDMI("10", "0", R.drawable.icon_play_default_hdmi),
    UAC_CARD("11", "0", R.drawable.icon_source_type_usb),
    ARC("12", "0", R.drawable.icon_play_default_hdmi);

    /** AirPlay and DLNA: the speaker sends its audio on to other network speakers. */
    fun isCast(): Boolean = this == AIRPLAY || this == DLNA

    /** The name the output is shown with for this device. */
    fun getTitle(device: DeviceItem?): String {
        val names = AudioOutputHelper.AudioOutputNames
        val title = when (this) {
            SPDIF -> names.getSpdifName()
            COAX -> names.getCoaxOutName()
            PHONE_JACK -> names.getPhoneJackName()
            BLUE_TOOTH -> names.getBluetoothReceiverName()
            AIRPLAY -> names.getAirPlayName()
            DLNA -> names.getLineOutName()
            UAC_CARD -> names.getUsbOutName()
            HDMI -> "HDMI"
            ARC -> "HDMI ARC"
            AUX, LINE, SPEAKER -> device?.project?.let { names.getOutputNameForProject(it) } ?: names.getAuxOutName()
            NONE -> ""
        }
        return title ?: ""
    }

    /** The list entry of this output for the device (not selected). */
    fun toOutputItem(device: DeviceItem?): AudioOutputItem {
        return AudioOutputItem(
            this, type, source, getTitle(device), "",
            this == BLUE_TOOTH, this == BLUE_TOOTH || this == AIRPLAY || this == DLNA, iconRes
        )
    }

    companion object {
        /** The type for a hardware mode; Bluetooth when the source is "1". Unknown gives NONE. */
        @JvmStatic
        fun fromTypeAndSource(type: String?, source: String?): AudioOutputType {
            if (source == BLUE_TOOTH.source && type != NONE.type) {
                return BLUE_TOOTH
            }
            return values().firstOrNull { it.type == type } ?: NONE
        }

        /** The type of an identity "type#source[#devName]" (AudioOutputItem.identity). */
        @JvmStatic
        fun fromIdentity(identity: String?): AudioOutputType {
            val parts = identity?.split("#") ?: return NONE
            return fromTypeAndSource(parts[0], parts.getOrNull(1) ?: NONE.source)
        }

        /** The type of a sound-card mode name such as "AUDIO_OUTPUT_SPDIF_MODE". */
        @JvmStatic
        fun fromModeName(mode: String?): AudioOutputType {
            return AudioOutputTypeModelMap()[mode] ?: NONE
        }

        /** The type of the sound-card mode the speaker reports as active. */
        @JvmStatic
        fun fromSoundCardMode(model: AudioOutputSoundCardModeAsActive): AudioOutputType {
            return fromModeName(model.mode)
        }

        /** The list entry of one sound-card mode of the device (NONE for an unknown mode). */
        @JvmStatic
        fun fromSoundCardMode(device: DeviceItem?, mode: AudioOutputSoundCardMode): AudioOutputItem {
            val type = fromModeName(mode.mode)
            return type.toOutputItem(device).also {
                it.xOutputMode = mode
                if (type == UAC_CARD) {
                    it.title = AudioOutputHelper.getSoundCardName(mode)
                }
            }
        }
    }
}
