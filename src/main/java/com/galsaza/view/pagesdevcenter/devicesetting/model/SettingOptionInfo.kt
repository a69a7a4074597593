package com.galsaza.view.pagesdevcenter.devicesetting.model

/**
 * A row of the speaker's settings list: its kind (type, e.g. "audioSettings"), name and icon
 * (drawable name), the value it shows, its switch state, whether it can be used and whether a
 * divider follows it.
 */
class SettingOptionInfo {
    var type: String? = null
    var name: String? = null
    var icon: String? = null
    var settingvalue: String? = null
    var settingStatus: Boolean = false
    var statusEnable: Boolean = true
    var isShowSpilt: Boolean = false
}
