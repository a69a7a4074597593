/*
 * One language option: its value plus a mutable selected flag that the screen toggles in place.
 */
package com.galsaza.view.pagesmsccontent.menu_settings.lan

import java.io.Serializable

data class SettingAppLanItem(
    var value: String,
    var bSelected: Boolean = false
) : Serializable
