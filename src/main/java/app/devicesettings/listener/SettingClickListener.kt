package app.devicesettings.listener

import com.galsaza.view.pagesdevcenter.devicesetting.model.SettingOptionInfo

/** What a settings row reports: a tap on it, or its switch turned by the user. */
interface SettingClickListener {
    fun onSettingClick(info: SettingOptionInfo?)

    fun onSettingCheckedChanged(isChecked: Boolean, info: SettingOptionInfo?)
}
