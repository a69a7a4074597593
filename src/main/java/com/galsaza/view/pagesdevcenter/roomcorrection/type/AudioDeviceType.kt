package com.galsaza.view.pagesdevcenter.roomcorrection.type

import android.media.AudioDeviceInfo

/**
 * Input device types; the ordinal of each entry equals the AudioDeviceInfo type it stands for
 * (callers compare AudioDeviceInfo.getType() with the ordinal).
 */
enum class AudioDeviceType(val deviceType: Int) {
    UNKNOWN(AudioDeviceInfo.TYPE_UNKNOWN),
    BUILTIN_EARPIECE(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE),
    BUILTIN_SPEAKER(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER),
    WIRED_HEADSET(AudioDeviceInfo.TYPE_WIRED_HEADSET),
    WIRED_HEADPHONES(AudioDeviceInfo.TYPE_WIRED_HEADPHONES),
    LINE_ANALOG(AudioDeviceInfo.TYPE_LINE_ANALOG),
    LINE_DIGITAL(AudioDeviceInfo.TYPE_LINE_DIGITAL),
    BLUETOOTH_SCO(AudioDeviceInfo.TYPE_BLUETOOTH_SCO),
    BLUETOOTH_A2DP(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP),
    HDMI(AudioDeviceInfo.TYPE_HDMI),
    HDMI_ARC(AudioDeviceInfo.TYPE_HDMI_ARC),
    USB_DEVICE(AudioDeviceInfo.TYPE_USB_DEVICE),
    USB_ACCESSORY(AudioDeviceInfo.TYPE_USB_ACCESSORY),
    DOCK(AudioDeviceInfo.TYPE_DOCK),
    FM(AudioDeviceInfo.TYPE_FM),
    BUILTIN_MIC(AudioDeviceInfo.TYPE_BUILTIN_MIC)
}
