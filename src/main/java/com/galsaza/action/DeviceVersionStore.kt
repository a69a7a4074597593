/*
 * Keeps each device's version string in a private preferences file, keyed by uuid.
 */
package com.galsaza.action

import android.content.Context
import android.content.SharedPreferences
import com.galsaza.app.WAApplication

class DeviceVersionStore {

    companion object {
        private const val PREF_NAME = "last select device"
        private const val USER_UPGRADE_FLAG_KEY = "user operate upgrade firmware"
        /**
         * Opened when the companion is first touched, so WAApplication.sInstance must already be
         * set.
         */
        private val preferences: SharedPreferences = WAApplication.sInstance.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

        val version: SharedPreferences
            get() {
                return preferences
            }

        fun getVersion(uuid: String): String? {
            // An unknown uuid reads as an empty string rather than null.
            return version.getString(uuid, "")
        }

        fun saveVersion(uuid: String, version: String) {
            // Qualified because the version parameter shadows the property.
            val editor = DeviceVersionStore.version.edit()
            editor.putString(uuid, version)
            editor.apply()
        }

    }

}
