/*
 * Describes one selectable audio output for display and selection: its output type, raw type and
 * source strings, labels, capability flags and icon. An optional sound-card mode, left out of
 * serialization, makes the digital filter and latency checks ask the sound card itself when the
 * device supports output mode V11; otherwise fixed rules by output type decide. The identity
 * string joins the type's type and source and, for UAC cards only, the sound card's device name,
 * so several USB cards stay distinct.
 */
package com.galsaza.view.pagesdevcenter.audioOutput.data.model

import androidx.annotation.DrawableRes
import com.galsaza.model.DeviceItem
import com.galsaza.view.pagesdevcenter.audioOutput.data.api.AudioSoundCardApi
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.soundcard.AudioOutputSoundCardMode
import java.io.Serializable

/**
 * 音频输出项
 */
data class AudioOutputItem(
    // 模式
    val outputType: AudioOutputType,
    // 值
    var type: String,
    // 值
    val source: String,
    // 显示
    var title: String,
    // 描述
    var subTitle: String = "",
    // 成对
    val supportPair: Boolean = false,
    // 音量
    var supportVolume: Boolean = false,
    // 选择
    var isSelected: Boolean = false,
    @DrawableRes val iconRes: Int
) : Serializable {

    /**
     * Not serialized, so a deserialized item has no mode and both capability checks fall back to
     * the type-based rules.
     */
    @Transient
    var xOutputMode: AudioOutputSoundCardMode? = null

    /**
     * Default arguments alone give Java callers no overloads, so these constructors spell out each
     * shorter form and fill the rest with "" and false.
     */
    constructor(
        outputType: AudioOutputType,
        type: String,
        source: String,
        title: String,
        @DrawableRes iconRes: Int
    ) : this(outputType, type, source, title, "", false, false, false, iconRes)

    constructor(
        outputType: AudioOutputType,
        type: String,
        source: String,
        title: String,
        subTitle: String,
        @DrawableRes iconRes: Int
    ) : this(outputType, type, source, title, subTitle, false, false, false, iconRes)

    constructor(
        outputType: AudioOutputType,
        type: String,
        source: String,
        title: String,
        subTitle: String,
        supportPair: Boolean,
        iconRes: Int
    ) : this(outputType, type, source, title, subTitle, supportPair, false, false, iconRes)

    constructor(
        outputType: AudioOutputType,
        type: String,
        source: String,
        title: String,
        subTitle: String,
        supportPair: Boolean,
        supportVolume: Boolean,
        iconRes: Int
    ) : this(
        outputType,
        type,
        source,
        title,
        subTitle,
        supportPair,
        supportVolume,
        false,
        iconRes
    )

    /**
     * Reads type and source from the enum, not from this item's mutable type and source fields, so
     * changing those does not alter the identity.
     */
    fun identity(): String {
        return build(outputType, xOutputMode?.soundCard?.devName)
    }

    fun supportDigitalFilter(item: DeviceItem?): Boolean {
        val mode = xOutputMode
        return if (mode != null && AudioSoundCardApi.supportsOutputModeV11(item)) {
            mode.soundCard.supportDigitalFilter()
        } else {
            outputType == AudioOutputType.AUX
        }
    }

    fun supportSpdifDelay(item: DeviceItem?): Boolean {
        val mode = xOutputMode
        return if (mode != null && AudioSoundCardApi.supportsOutputModeV11(item)) {
            mode.soundCard.supportSwitchLatency()
        } else {
            AudioOutputTypeSets.switchLatencyTypes().contains(outputType)
        }
    }

    companion object {
        fun build(modeType: AudioOutputType, devName: String?) = when(modeType) {
            // Only UAC cards add the device name; a null devName is concatenated as the text null,
            // giving type#source#null.
            AudioOutputType.UAC_CARD -> modeType.type + "#" + modeType.source + "#" + devName
            else -> modeType.type + "#" + modeType.source
        }

        @JvmStatic
        fun identity(type: AudioOutputType, devName: String?): String {
            return build(type, devName)
        }
    }
}
