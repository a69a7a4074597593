package history

import com.google.gson.reflect.TypeToken
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmsspotify.bean.SpotifyHeader
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem

/**
 * The Spotify items played from search, newest first (at most 20), kept in the Spotify module's
 * store; shown as one list on the search page.
 */
object SearchHistoryStore {
    private const val KEY = "spotify_search_history"
    private const val MAX = 20
    private val items = ArrayList<SpotifyPlayItem>()

    @JvmStatic
    @Synchronized
    fun load() {
        items.clear()
        val json = prefs.AppPrefsHolder.getSharedPrefs()?.getString(KEY, null) ?: return
        JsonUtils.fromJson<List<SpotifyPlayItem>>(json, object : TypeToken<List<SpotifyPlayItem>>() {})?.let { items.addAll(it) }
    }

    private fun save() {
        prefs.AppPrefsHolder.getSharedPrefs()?.edit()?.putString(KEY, JsonUtils.toJson(items))?.apply()
    }

    @JvmStatic
    @Synchronized
    fun addToHistory(item: SpotifyPlayItem?) {
        item ?: return
        items.removeAll { it.trackId == item.trackId }
        items.add(0, item)
        while (items.size > MAX) {
            items.removeAt(items.size - 1)
        }
        save()
    }

    /** Replaces the stored entry of the item (a changed like, name); an item not kept is left out. */
    @JvmStatic
    @Synchronized
    fun updateHistory(item: SpotifyPlayItem?) {
        item ?: return
        val index = items.indexOfFirst { it.trackId == item.trackId }
        if (index >= 0) {
            items[index] = item
            save()
        }
    }

    @JvmStatic
    @Synchronized
    fun clearHistory() {
        items.clear()
        save()
    }

    /** The history as one list, null when empty. */
    @JvmStatic
    @Synchronized
    fun getHistory(): LPPlayMusicList? {
        if (items.isEmpty()) {
            return null
        }
        val header = SpotifyHeader()
        header.setMediaSource("ZentaliaSpotify")
        header.setSearchHistory(true)
        val list = LPPlayMusicList()
        list.setHeader(header)
        list.setList(ArrayList<LPPlayItem>(items))
        return list
    }
}
