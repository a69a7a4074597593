/*
 * Gathers the audio output settings logic for a device. It starts fetchers that load the output
 * list and the active output mode, and it applies a chosen output through either the sound card
 * API or the hardware API. Active-mode results pass from ActiveModeFetcher through setActiveMode
 * into postActiveMode, which binds each result to the device and broadcasts it on the default
 * EventBus. The nested AudioOutputNames object holds localized output labels, and the remaining
 * functions build display strings for modes, sample rates, bit depths and sound card names.
 */
package app.audiooutput

import app.lang.ThemeUtils
import appcore.CoreUtils
import xa.ResultCallback
import com.zentalia.ixbenix.common.utils.StringUtils2
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.view.pagesdevcenter.airplay.AirplayHelper
import com.galsaza.view.pagesdevcenter.airplay.AirplayHelper.AirplayStrings
import com.galsaza.view.pagesdevcenter.audioOutput.data.api.AudioOutputApi
import com.galsaza.view.pagesdevcenter.audioOutput.data.api.AudioSoundCardApi
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioBlueToothMode
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputItem
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputItemList
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputModeAsActive
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputType
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.soundcard.AudioOutputSoundCardMode
import device.label.LocalizeUtils
import outputrequest.ActiveModeFetcher
import outputrequest.OutputListFetcher
import org.greenrobot.eventbus.EventBus

object AudioOutputHelper {

    /**
     * Fixed sample rates in Hz, returned as-is by getSupportedSampleRates; formatKHz turns 44100
     * into "44.1 kHz" and 48000 into "48 kHz".
     */
    private val sampleRates = listOf(44100, 48000, 96000, 192000)
    private val bitDepths = listOf(16, 24)

    // =========================================================================
// PUBLIC API — Audio Output Settings
// =========================================================================

    /**
     * Requests the output item list of [device]; does nothing when [device] is null.
     */
    @JvmStatic
    fun fetchOutputList(
        device: DeviceItem?,
        callback: ResultCallback<AudioOutputItemList>?
    ) {
        if (device == null) return
        OutputListFetcher(device, callback).execute()
    }

    /**
     * Unlike fetchOutputList, this does not check for a null device; it passes the device straight
     * to ActiveModeFetcher, and the callback is required.
     */
    @JvmStatic
    fun fetchActiveMode(
        device: DeviceItem?,
        userInitiated: Boolean,
        callback: ResultCallback<AudioOutputModeAsActive>
    ) {
        ActiveModeFetcher(device, userInitiated, callback).execute()
    }

    /**
     * Fetches the active mode and, on success, hands it to postActiveMode so it reaches EventBus
     * subscribers; nothing is returned to the caller.
     */
    @JvmStatic
    fun setActiveMode(device: DeviceItem?, isTriggeredByUser: Boolean = false) {
        fetchActiveMode(device, isTriggeredByUser, object : ResultCallback<AudioOutputModeAsActive> {
            override fun onSuccess(data: AudioOutputModeAsActive) {
                postActiveMode(device, data)
            }
            // A failed fetch is dropped: nothing is posted and the caller is not told.
            override fun onFailure(e: Throwable) {
                // ignore this error
            }
        })
    }

    @JvmStatic
    fun syncActiveMode(device: DeviceItem?) {
        setActiveMode(device)
    }

    /**
     * Returns the [AudioOutputItemList] stored on [device], or null when [device]
     * is null or holds none.
     */
    @JvmStatic
    fun getOutputItemList(device: DeviceItem?): AudioOutputItemList? {
        return device?.getInfo(AudioOutputItemList::class.java)
    }

    /**
     * Starts the output list fetch with no callback, so this call delivers no list to its caller;
     * a null device does nothing.
     */
    @JvmStatic
    fun loadOutputList(device: DeviceItem?) {
        fetchOutputList(device, null)
    }

    /**
     * Uses the sound card API when it reports support for the device's output mode, and the
     * hardware API otherwise; both get a null callback, so the outcome is not reported here.
     */
    fun applyOutputItem(
        deviceItem: DeviceItem?,
        outputItem: AudioOutputItem,
        isUserInitiated: Boolean
    ) {
        if (AudioSoundCardApi.isOutputModeSupported(deviceItem)) {
            AudioSoundCardApi.applyOutputMode(deviceItem, outputItem, isUserInitiated, null)
        } else {
            AudioOutputApi.applyHardwareMode(deviceItem, outputItem, isUserInitiated, null)
        }
    }

    /**
     * Returns LocalizeUtils.NOT_PAIRED when not connected; when connected,
     * StringUtils2.defaultIfBlank chooses between mode?.btName, which is null for a null mode, and
     * that same fallback.
     */
    @JvmStatic
    fun getBluetoothModeName(mode: AudioBlueToothMode?, isConnected: Boolean): String {
        return if (isConnected) StringUtils2.defaultIfBlank(
            mode?.btName,
            LocalizeUtils.NOT_PAIRED
        ) else LocalizeUtils.NOT_PAIRED
    }

    /**
     * With isBtMode false the result is always LocalizeUtils.NOT_PAIRED; otherwise
     * AirplayHelper.getAirplayName() is passed through StringUtils2.defaultIfBlank with that
     * fallback.
     */
    @JvmStatic
    fun getBluetoothDeviceName(isBtMode: Boolean): String {
        return if (isBtMode) StringUtils2.defaultIfBlank(
            AirplayHelper.getAirplayName(),
            LocalizeUtils.NOT_PAIRED
        ) else LocalizeUtils.NOT_PAIRED
    }

    @JvmStatic
    fun getAirPlayName(isAirPlayMode: Boolean): String {
        return if (isAirPlayMode) StringUtils2.defaultIfBlank(
            AirplayHelper.getUpnpName(),
            LocalizeUtils.NOT_PAIRED
        ) else LocalizeUtils.NOT_PAIRED
    }

    /**
     * Takes both names from the record's sound card and lets getDisplayName choose between them
     * and trim the result.
     */
    @JvmStatic
    fun getSoundCardName(record: AudioOutputSoundCardMode): String {
        val devName = record.soundCard.devName
        val cardName = record.soundCard.cardName
        return getDisplayName(devName, cardName)
    }

// =========================================================================
// PUBLIC UTILITIES
// =========================================================================

    @JvmStatic
    fun getOutputTitle(device: DeviceItem?, source: String): String {
        // A null device or an empty source gives an empty string; otherwise
        // AudioOutputType.fromIdentity maps the source to a type that builds the title.
        if (device == null || source.isEmpty()) return ""
        val type = AudioOutputType.fromIdentity(source)
        return type.getTitle(device)
    }

    /**
     * Only the exact string "1" counts as true; null, "0", "true" and " 1" all give false.
     */
    @JvmStatic
    fun isTrueValue(value: String?): Boolean = value == "1"

    fun logMessage(message: String) {
        CoreUtils.logMessage("AudioOutputClient.$message")
    }

    /* Binds the mode to the device and posts it on the event bus. */
    @JvmStatic
    fun postActiveMode(device: DeviceItem?, result: AudioOutputModeAsActive) {
        // result.from(device) runs before post, so whatever it sets on result is already in place
        // when subscribers receive the object.
        result.from(device)
        EventBus.getDefault().post(result)
    }

    fun getSupportedSampleRates(): List<Int> = sampleRates

    fun getSupportedBitDepths(): List<Int> = bitDepths

    @JvmStatic
    fun formatKHz(sampleRate: Int): String {
        val kHz = sampleRate / 1000.0
        // A whole number of kHz drops the decimal part: 48000 gives 48.0, which is whole, so "48
        // kHz"; 44100 gives 44.1 and prints as "44.1 kHz".
        return if (kHz % 1.0 == 0.0) {
            "${kHz.toInt()} kHz"
        } else {
            "$kHz kHz"
        }
    }

    @JvmStatic
    fun toBitLabel(bits: Int): String {
        return "$bits-bit"
    }

    // Falls back to the card name when the device name is missing and cuts off the USB bus suffix
    @JvmStatic
    fun getDisplayName(devName: String, cardName: String): String {
        var name = devName
        val isNoName = CoreUtils.isNullOrEmptyObject(devName)
        var index = -1
        if (!isNoName) {
            index = devName.indexOf("at usb-xhci-")
        }

        if (isNoName) {
            name = cardName
        } else if (index > 0) {
            name = devName.substring(0, index)
        }

        return name
    }

    /**
     * Localized label constants for audio output names.
     * Values are evaluated once at class initialisation.
     */
    object AudioOutputNames {
        fun getSpdifName(): String? = spdifName
        fun getCoaxOutName(): String? = coaxOutName
        fun getPhoneJackName(): String? = phoneJackName
        fun getBluetoothReceiverName(): String? = bluetoothReceiverName
        fun getAirPlayName(): String? = airplayReceiverTitle
        fun getLineOutName(): String? = dlnaOutTitle
        fun getUsbOutName(): String? = usbOutName
        fun getAuxOutName(): String? = auxOutName

        /**
         * Projects that DeviceProperty.isWiiMNotMiniDevice rejects get the aux out label; the
         * others get the speaker out label when DeviceProperty.isMuzoAMPProject holds, and the
         * line out label otherwise. The !! throws NullPointerException when the chosen localized
         * text is null.
         */
        fun getOutputNameForProject(deviceProject: String): String {
            val isWiiM = DeviceProperty.isWiiMNotMiniDevice(deviceProject)
            val name = if (isWiiM.not()) {
                auxOutName!!
            } else {
                (if (DeviceProperty.isMuzoAMPProject(deviceProject)) {
                    speakerOutName
                } else {
                    lineOutName
                })!!
            }
            return name
        }

        // -------------------------------------------------------------------------
        // Output name constants
        // -------------------------------------------------------------------------

        private val spdifName: String? = ThemeUtils.getLocalizedText("devicelist_SPDIF")
        private val coaxOutName: String? = ThemeUtils.getLocalizedText("devicelist_COAX_Out")
        private val phoneJackName: String? = ThemeUtils.getLocalizedText("Phone_Jack")
        private val bluetoothReceiverName: String? = ThemeUtils.getLocalizedText("NewDeviceList_Bluetooth_Receiver")
        /**
         * These two labels come from AirplayStrings rather than ThemeUtils; getLineOutName returns
         * dlnaOutTitle, while lineOutName is read only by getOutputNameForProject.
         */
        private val airplayReceiverTitle: String? = AirplayStrings.airplayReceiverTitle
        private val dlnaOutTitle: String? = AirplayStrings.dlnaOutTitle
        private val usbOutName: String? = ThemeUtils.getLocalizedText("USB Out")
        private val auxOutName: String? = ThemeUtils.getLocalizedText("devicelist_Aux_Out")
        private val lineOutName: String? = ThemeUtils.getLocalizedText("NewDeviceList_Line_Out")
        private val speakerOutName: String? = ThemeUtils.getLocalizedText("devicesetting_speaker_out")
    }
}
