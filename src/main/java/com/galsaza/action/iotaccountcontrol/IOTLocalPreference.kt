/*
 * Persists the account cloud sign-in in a private preferences file: the username, the access and
 * refresh tokens, and the time the access token last changed. The getters read straight from the
 * file with a blank or zero default. The setters each write their key through a separate editor
 * with apply. The alias methods forward to these getters and setters, so both names read and write
 * the same keys.
 */
package com.galsaza.action.iotaccountcontrol

import android.content.Context
import android.text.TextUtils
import com.galsaza.app.WAApplication
import com.galsaza.utils.AppIdUtils
import java.io.Serializable
import logging.Logger

class IOTLocalPreference: Serializable {
    companion object{
        private const val IOT_LOCAL_ACCOUNT_DATA_SHARED = "iot_local_account_data_shared"
        /**
         * Created on first use of the companion, which needs WAApplication.sInstance to be set by
         * then.
         */
        private val pref = WAApplication.sInstance.getSharedPreferences(IOT_LOCAL_ACCOUNT_DATA_SHARED, Context.MODE_PRIVATE)

        private const val IOT_ACCOUNT_USERNAME = "iot_account_username"
        private const val IOT_ACCOUNT_ACCESS_TOKEN = "iot_account_access_token"
        private const val IOT_ACCOUNT_ID_TOKEN = "iot_account_id_token"
        private const val IOT_ACCOUNT_REFRESH_TOKEN = "iot_account_refresh_token"
        private const val IOT_ACCOUNT_SAVE_TIME = "iot_account_save_time"
        private const val IOT_REGISTERED = "iot_registered"
        private const val IOT_MQTT_CONNECT = "iot_mqtt_connect"
        private const val IOT_REGISTERED_DEVICE = "iot_registered_device"
        private const val IOT_ALEXA_ACCOUNT_NAME = "iot_alexa_account_name"

        fun getUsername(): String {
            // The non-null default makes a missing key read as blank, so the assertion holds for
            // keys that were never written.
            return pref.getString(IOT_ACCOUNT_USERNAME, "")!!
        }
        fun getAccessToken(): String {
            return pref.getString(IOT_ACCOUNT_ACCESS_TOKEN, "")!!
        }

        fun getRefreshToken(): String {
            return pref.getString(IOT_ACCOUNT_REFRESH_TOKEN, "")!!
        }

        fun getSaveTime(): Long {
            // Zero when no token change has been recorded yet.
            return pref.getLong(IOT_ACCOUNT_SAVE_TIME, 0)
        }

        fun saveUsername(username: String) {
            val edit = pref.edit()
            edit.putString(IOT_ACCOUNT_USERNAME, username)
            edit.apply()
        }

        // A changed token also refreshes the save time.
        fun saveAccessToken(newAccessToken: String) {
            Logger.e("IOT_SERVICE", "saveAccessToken")
            // The stored token is compared before the write below; done after it, the two would
            // always match. With "abc" stored, a new "abc" leaves the time alone and a new "xyz"
            // stamps the current millis; a first token compared against the blank default also
            // stamps it.
            if (!TextUtils.equals(newAccessToken, getAccessToken())) {
                saveSaveTime(System.currentTimeMillis())
            }
            val edit = pref.edit()
            edit.putString(IOT_ACCOUNT_ACCESS_TOKEN, newAccessToken)
            edit.apply()
        }

        fun saveRefreshToken(refreshToken: String) {
            Logger.e("IOT_SERVICE", "saveRefreshToken")
            val edit = pref.edit()
            edit.putString(IOT_ACCOUNT_REFRESH_TOKEN, refreshToken)
            edit.apply()
        }

        fun saveSaveTime(time: Long) {
            val edit = pref.edit()
            edit.putLong(IOT_ACCOUNT_SAVE_TIME, time)
            edit.apply()
        }

        // The screens name the stored values in several ways: the signed-in account (blank when
        // nobody is signed in), its access token, and the setters of the sign-in and sign-out.
        fun getAccount(): String = getUsername()

        fun getCurrentAccount(): String = getUsername()

        fun a(): String = getUsername()

        fun getToken(): String = getAccessToken()

        fun getLoginToken(): String = getAccessToken()

        fun getLoginInfo(): String = getAccessToken()

        fun getActiveValue(): String = getAccessToken()

        fun getInstance(): String = getAccessToken()

        fun setAccount(account: String) = saveUsername(account)

        /**
         * Goes through the comparison, so a changed token also stamps the save time.
         */
        fun setAccessToken(accessToken: String) = saveAccessToken(accessToken)

        fun setRefreshToken(refreshToken: String) = saveRefreshToken(refreshToken)

        /**
         * Writes the time directly, with no token comparison.
         */
        fun setTokenTime(time: Long) = saveSaveTime(time)

        /** The app's id at the account cloud. */
        fun getAppId(): String = AppIdUtils.getAppId(WAApplication.sInstance)

        /** The voice-assistant account the skills link to, as the account cloud last named it. */
        fun getAlexaAccountName(): String {
            return pref.getString(IOT_ALEXA_ACCOUNT_NAME, "")!!
        }
    }
}
