package com.galsaza.view.pagesdevcenter.devicesetting.holder

/** The row layouts of the settings list; a row's view type is its ordinal. */
enum class SettingLayoutType {
    VIEW_TYPE_COMMON,
    VIEW_TYPE_HEADER,
    VIEW_TYPE_TIPS,
    VIEW_TYPE_SWITCH,
    VIEW_TYPE_HAS_VALUE
}
