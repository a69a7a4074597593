package history

import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmspandora.bean.LPPandoraPlayItem
import java.lang.ref.WeakReference

/**
 * The personal radio's (Pandora2) recent entries: what was opened last (latest first, at most
 * MAX), shown by its search page before a query. Listeners (the pages showing them) are held
 * weakly; one that is a Runnable runs when the entries change.
 */
object PlaylistManager {
    private const val MAX = 20
    private val items = ArrayList<LPPlayItem>()
    private val listeners = ArrayList<WeakReference<Any>>()

    @JvmStatic
    fun addListener(listener: Any?) {
        if (listener == null || listeners.any { it.get() === listener }) return
        listeners.add(WeakReference(listener))
    }

    /** Puts item first among the recent entries (once). */
    @JvmStatic
    fun add(item: LPPandoraPlayItem?) {
        if (item == null) return
        items.removeAll { it.trackId == item.trackId }
        items.add(0, item)
        while (items.size > MAX) items.removeAt(items.size - 1)
        changed()
    }

    @JvmStatic
    fun clearHistory() {
        items.clear()
        changed()
    }

    /** The recent entries as one list, or null when there are none. */
    @JvmStatic
    fun getCurrentPlaylist(): LPPlayMusicList? {
        if (items.isEmpty()) return null
        val list = LPPlayMusicList()
        val header = LPPlayHeader()
        header.headTitle = "Recent"
        header.mediaSource = "Pandora2"
        list.header = header
        list.list = ArrayList(items)
        val account = LPAccount()
        account.source = "Pandora2"
        list.account = account
        return list
    }

    private fun changed() {
        listeners.removeAll { it.get() == null }
        for (ref in ArrayList(listeners)) (ref.get() as? Runnable)?.run()
    }
}
