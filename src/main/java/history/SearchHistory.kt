package history

import androidx.fragment.app.Fragment
import com.google.gson.reflect.TypeToken
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmssoundcloud.bean.SoundCloudHeader
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import player.host.MediaInfoHolder
import java.lang.ref.WeakReference

/**
 * The SoundCloud items opened from search, newest first (at most 20), kept in the app's
 * preferences; shown as one list on the search page.
 */
object SearchHistory {
    private const val PREFS = "lpms_soundcloud"
    private const val KEY = "soundcloud_search_history"
    private const val MAX = 20
    private val items = ArrayList<SoundCloudPlayItem>()
    private var page: WeakReference<Fragment>? = null

    private fun prefs() = MediaInfoHolder.appContext?.getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE)

    /** Reads the history for the search page that shows it. */
    @JvmStatic
    @Synchronized
    fun load(fragment: Fragment?) {
        page = WeakReference(fragment)
        items.clear()
        val json = prefs()?.getString(KEY, null) ?: return
        JsonUtils.fromJsonByType<List<SoundCloudPlayItem>>(json, object : TypeToken<List<SoundCloudPlayItem>>() {})?.let { items.addAll(it) }
    }

    /** Keeps an item opened from the results first (an earlier entry of it goes). */
    @JvmStatic
    @Synchronized
    fun add(item: SoundCloudPlayItem?) {
        item ?: return
        items.removeAll { it.trackId == item.trackId && it.itemType == item.itemType }
        items.add(0, item)
        while (items.size > MAX) {
            items.removeAt(items.size - 1)
        }
        prefs()?.edit()?.putString(KEY, JsonUtils.toJson(items))?.apply()
    }

    @JvmStatic
    @Synchronized
    fun clear() {
        items.clear()
        prefs()?.edit()?.remove(KEY)?.apply()
    }

    /** The history as one list; null when there is none. */
    @JvmStatic
    @Synchronized
    fun getHistory(): List<LPPlayMusicList>? {
        if (items.isEmpty()) {
            return null
        }
        val header = SoundCloudHeader()
        header.setMediaSource("SoundCloud")
        val list = LPPlayMusicList()
        list.setHeader(header)
        list.setList(ArrayList<LPPlayItem>(items))
        return listOf(list)
    }
}
