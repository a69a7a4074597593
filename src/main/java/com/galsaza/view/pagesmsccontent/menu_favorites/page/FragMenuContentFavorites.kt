package com.galsaza.view.pagesmsccontent.menu_favorites.page

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.lang.ThemeUtils
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmdpkit.utils.ThreadPools
import com.galsaza.databinding.FragMenuContentFavoritesBinding
import com.galsaza.view.pagesmsccontent.RUDY_BaseFragment
import com.galsaza.view.pagesmsccontent.menu_favorites.LPMSFavoritesManager
import ui.favorites.FavoriteListAdapter

/**
 * The favorites tab of the main screen: the music-service row, the speaker's presets, recently
 * played, then the favorites of each signed-in service, as LPMSFavoritesManager builds them.
 * Pulling down reloads every service; a sign-in change or another queue reloads what it touches.
 * The manager's loads run on worker threads and call notifyDataChanged when data arrives.
 */
class FragMenuContentFavorites : RUDY_BaseFragment() {

    private var binding: FragMenuContentFavoritesBinding? = null
    private var adapter: FavoriteListAdapter? = null
    private val uiHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragMenuContentFavoritesBinding.inflate(inflater, container, false)
        binding = b
        b.favoritesTitle.text = ThemeUtils.getLocalizedText("NewDeviceList_Favorite")
        b.favoritesRv.layoutManager = LinearLayoutManager(b.root.context)
        val listAdapter = FavoriteListAdapter(FavoritesViewFactory(this))
        listAdapter.label = "Reveal List"
        b.favoritesRv.adapter = listAdapter
        adapter = listAdapter
        b.favoritesRefresh.setOnRefreshListener {
            reloadAll()
            b.favoritesRefresh.isRefreshing = false
        }
        return b.root
    }

    override fun onResume() {
        super.onResume()
        reloadAll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        uiHandler.removeCallbacksAndMessages(null)
        binding = null
        adapter = null
    }

    /** Local music first (it decides which services count as ready), then every source. */
    private fun reloadAll() {
        ThreadPools.getCachedExecutor().execute {
            LPMSFavoritesManager.loadLocalMusicList()
            LPMSFavoritesManager.refreshAllSourcesAsync(this)
        }
    }

    /** Called from any thread when a section got new data: redraws on the main thread. */
    fun notifyDataChanged() {
        uiHandler.post { refresh() }
    }

    /** A service in the service row was pinned or unpinned: only pinned services are listed. */
    fun onServiceCheckChanged() {
        refresh()
    }

    /** Rebuilds the sections and redraws them with their items. */
    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        val listAdapter = adapter ?: return
        listAdapter.setFavoriteLists(ArrayList(LPMSFavoritesManager.buildFavoriteLists(this)))
        listAdapter.notifyDataSetChanged()
        listAdapter.notifyNestedAdapters()
    }

    /**
     * A service signed in or out on the speaker: reload that service (all of them when the
     * notification's account names none). Another queue changes the presets' playing mark and recently
     * played.
     */
    override fun updateMediaInfo(notification: LPNotification?) {
        if (notification == null || !isAdded) return
        when (notification.type) {
            LPNotificationType.MUSIC_SOURCE_ACCOUNT_CHANGE, LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT -> {
                // The payload is the service's account as JSON; its source names the service.
                val source = JsonUtils.fromJson(notification.payload, LPAccount::class.java)?.source
                if (source.isNullOrEmpty()) reloadAll()
                else LPMSFavoritesManager.refreshSoundCloudSource(source, true, this)
            }
            LPNotificationType.CURRENT_QUEUE_CHANGED -> {
                LPMSFavoritesManager.loadPresetsFromDevice(this)
                LPMSFavoritesManager.loadRecentlyPlayed(this)
            }
            else -> {}
        }
    }
}
