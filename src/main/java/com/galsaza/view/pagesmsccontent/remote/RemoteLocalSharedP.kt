package com.galsaza.view.pagesmsccontent.remote

import android.content.Context
import com.galsaza.app.WAApplication
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Per speaker (by uuid), how the remote pairing went so far, kept in the app's preferences as
 * JSON: searches in a row that found nothing, failed pairings since the last success and failed pairings
 * ever. A speaker without a record gets a fresh one with all counts at zero.
 */
object RemoteLocalSharedP {
    class Status {
        var no_search_result_times: Int? = 0
        var failed_pairing_times: Int? = 0
        var failed_always_pairing_times: Int? = 0
    }

    private const val PREFS = "remote_pairing"
    private const val KEY = "status"
    private var statuses: MutableMap<String, Status>? = null

    val pairingStore: RemoteLocalSharedP
        get() = this

    @Synchronized
    private fun all(): MutableMap<String, Status> {
        var map = statuses
        if (map == null) {
            val json = prefs()?.getString(KEY, null)
            map = try {
                Gson().fromJson<MutableMap<String, Status>>(json, object : TypeToken<MutableMap<String, Status>>() {}.type)
            } catch (e: Exception) {
                null
            } ?: mutableMapOf()
            statuses = map
        }
        return map
    }

    private fun prefs() = WAApplication.sInstance?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @Synchronized
    fun getStatus(uuid: String?): Status? {
        if (uuid == null) return null
        return all().getOrPut(uuid) { Status() }
    }

    @Synchronized
    fun saveStatus(uuid: String?, status: Status?) {
        if (uuid == null || status == null) return
        all()[uuid] = status
        save()
    }

    @Synchronized
    fun remove(uuid: String?) {
        if (uuid != null) all().remove(uuid)
    }

    /** A search found a remote for this speaker: its count of empty searches starts over. */
    @Synchronized
    fun markFound(uuid: String?) {
        val status = getStatus(uuid) ?: return
        status.no_search_result_times = 0
        saveStatus(uuid, status)
    }

    @Synchronized
    fun save() {
        prefs()?.edit()?.putString(KEY, Gson().toJson(all()))?.apply()
    }
}
