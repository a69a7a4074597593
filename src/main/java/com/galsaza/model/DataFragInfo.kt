package com.galsaza.model

/**
 * What a hosted fragment is opened for: the device it works on, the container it is placed in
 * (frameId) and the flow it belongs to (type: one of the companion's values).
 */
class DataFragInfo {
    var deviceItem: DeviceItem? = null
    var frameId: Int = 0
    var type: Int = defaultSourceType

    companion object {
        /** Opened from the app without a particular flow. */
        val defaultSourceType: Int = 0
        /** Opened from the device settings. */
        val settingSource: Int = 1
        /** Opened from a device settings page. */
        val deviceSettingType: Int = 2
        /** The remote control pairing flow. */
        const val remoteType: Int = 3

        /** The "Opt_Source" value the setup's rename page hands on: the setup flow. */
        val default: Int = setupType()

        /** The flow ends on this page ("Done"). */
        fun doneType(): Int = 4

        /** The flow goes on after this page ("Next"). */
        fun nextType(): Int = 5

        /** Opened during the speaker setup. */
        fun setupType(): Int = 6

        /** Opened from the settings. */
        fun settingsType(): Int = 7
    }
}
