/*
 * Models the active audio output from a source and hardware code plus optional DLNA and AirPlay
 * states, and derives a type code from them. The type is computed on first read and cached;
 * from(deviceItem) then turns type and source into an AudioOutputItem marked selected, which
 * identity() and title() read. Until from runs with a non-null device item, identity uses the NONE
 * type and title falls back to devName.
 */
package com.galsaza.view.pagesdevcenter.audioOutput.data.model

import app.audiooutput.AudioOutputHelper
import com.zentalia.ixbenix.common.utils.StringUtils2
import com.galsaza.model.CommonDlnaEvent
import com.galsaza.model.DeviceItem
import utils.StringHelper
import java.io.Serializable

/**
 * 选择输出
 */
open class AudioOutputModeAsActive(
    // 来源
    val source: String,
    // 设备
    private val hardware: String,
    // DLNA 状态
    private var audiocast: String? = null,
    // 隔空播放
    private var airplay: String? = null
) : Serializable {

    constructor(outputType: AudioOutputType): this(outputType.source, outputType.type)

    constructor(source: String, hardware: String): this(source, hardware, null, null)

    constructor(source: String, hardware: String, audiocast: String?): this(source, hardware, audiocast, null)

    /**
     * The event sets the cast state before from() reads type, so the cached type already sees it;
     * only "dlna" or "airplay" store the connected value, any other type leaves both null.
     */
    constructor(event: CommonDlnaEvent): this("0", "0") {
        val type = event.getBodyAsString("type")
        val connected = event.getBodyAsString("connected")
        if (type == "dlna") {
            this.audiocast = connected
        } else if (type == "airplay") {
            this.airplay = connected
        }
        from(event.deviceItem)
    }

    // 为空时按当前状态重新计算
    val type: String
        get() {
            // The cache is never cleared, so later changes to the cast states do not change an
            // already read type.
            if (StringHelper.isEmpty(mType)) {
                mType = internalType()
            }
            return mType!!
        }
    @Transient
    var devName: String? = null
    @Transient
    private var mOutputItem: AudioOutputItem? = null
    @Transient
    private var mDeviceItem: DeviceItem? = null
    @Transient
    private var mType: String? = null

    /**
     * AirPlay outranks DLNA; e.g. source "1" with hardware "2" and neither cast on gives "3",
     * while hardware "0" gives "0".
     */
    private fun internalType(): String {
        return when {
            isAirplayOn() -> "5"
            isDlnaOn() -> "6"
            hardware != "0" && source == "1" -> "3"
            else -> hardware
        }
    }

    fun isAirplayOn(): Boolean = isOn(airplay)

    fun isDlnaOn(): Boolean = isOn(audiocast)

    private fun isOn(value: String?): Boolean {
        return has(value) && AudioOutputHelper.isTrueValue(value)
    }

    fun from(item: DeviceItem?) {
        mDeviceItem = item
        if (item != null) {
            mOutputItem = AudioOutputType.fromTypeAndSource(type, source)
                .toOutputItem(item)
                .also { it.isSelected = true }
        }
    }

    fun identity(): String {
        return AudioOutputItem.identity(mOutputItem?.outputType ?: AudioOutputType.NONE, devName)
    }

    fun title(): String {
        return StringUtils2.defaultIfBlank(mOutputItem?.title, devName ?: "")
    }

    private fun has(value: String?) = value != null
}
