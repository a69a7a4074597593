/*
 * Keeps a most-recent-first list of searched Veltabex items in memory, stores it as JSON under one
 * preference key, and tells an attached search fragment to refresh. attachSearchFragment loads the
 * stored list, so it should run before the others. Until then getSearchHistory returns null, and
 * an add starts a new list that replaces the stored one. Each add or remove writes the whole list
 * back, and a clear deletes the key. After each change the fragment is asked to refresh.
 */
package app.navigation

import android.annotation.SuppressLint
import com.google.gson.reflect.TypeToken
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmdpkit.utils.PrefsUtils
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayItem
import com.galsaza.view.pagesmsccontent.veltabex.search.FragVeltabexSearch
import service.deezer.AppContextHolder

/**
 * search history manager for Veltabex navigation
 */
object VeltabexSearchHistory {

    /**
     * Null until it is loaded or an item is first added. Set back to null by clearSearchHistory.
     */
    private var searchHistory: MutableList<VeltabexPlayItem?>? = null

    @SuppressLint("StaticFieldLeak")
    private var searchFragment: FragVeltabexSearch? = null

    /**
     * Removes only the first entry whose trackId matches, ignoring case. Does nothing when the
     * history, the item or its trackId is null.
     */
    private fun removeExistingItem(updatedItem: VeltabexPlayItem?) {
        val history = searchHistory ?: return
        val trackId = updatedItem?.trackId ?: return

        val existingIndex = history.indexOfFirst { item ->
            trackId.equals(item?.trackId, ignoreCase = true)
        }
        if (existingIndex >= 0) {
            history.removeAt(existingIndex)
        }
    }

    fun addSearchItem(item: VeltabexPlayItem?) {
        if (item == null) return

        val history = searchHistory ?: mutableListOf<VeltabexPlayItem?>().also {
            searchHistory = it
        }

        // An earlier copy of the item is dropped and the new one goes to the front: adding A to
        // [B, A] gives [A, B]. An item without a trackId is always added.
        if (history.isEmpty()) {
            history.add(item)
        } else {
            removeExistingItem(item)
            history.add(0, item)
        }

        PrefsUtils.putPrefObject(AppContextHolder.getPreferences(), "veltabex_local_search_history", searchHistory)
        searchFragment?.refreshHistory()
    }

    fun clearSearchHistory() {
        // With the list set to null, the next add starts an empty list.
        searchHistory = null
        PrefsUtils.removePref(AppContextHolder.getPreferences(), "veltabex_local_search_history")
        searchFragment?.refreshHistory()
    }

    fun getSearchHistory(): MutableList<VeltabexPlayItem?>? {
        return searchHistory
    }

    fun attachSearchFragment(fragment: FragVeltabexSearch?) {
        this.searchFragment = fragment
        val jsonString = PrefsUtils.getPrefString(AppContextHolder.getPreferences(), "veltabex_local_search_history")
        val typeToken = object : TypeToken<MutableList<VeltabexPlayItem?>>() {}
        // Replaces the in-memory list with the stored one each time a fragment is attached.
        searchHistory = JsonUtils.fromJson(jsonString, typeToken)
    }

    fun removeSearchItem(item: VeltabexPlayItem?) {
        if (item == null) return

        removeExistingItem(item)

        PrefsUtils.putPrefObject(AppContextHolder.getPreferences(), "veltabex_local_search_history", searchHistory)
        searchFragment?.refreshHistory()
    }
}
