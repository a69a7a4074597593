/*
 * Keeps one favorites cache per streaming source, plus a presets row and a recently-played row,
 * and assembles them into the ordered list of rows the favorites page shows.
 * refreshAllSourcesAsync moves to a background thread and starts the presets load, the
 * recently-played load and one load per source. For a source that is not ready, the load instead
 * clears that source's cache. Each load's callback stores what comes back in that source's bucket
 * or list and calls notifyDataChanged on the fragment it was given. buildFavoriteLists then reads
 * the caches to rebuild the rows. isSourceReady controls both loading and display, and it reads
 * localMusicList, which stays null until loadLocalMusicList has run.
 */
package com.galsaza.view.pagesmsccontent.menu_favorites

import callback.FavoriteCallback
import amazon.music.AmazonMusicManager
import callback.FavoritesResultCallback
import calmradio.SessionHolder
import com.zentalia.linkplayamazonmusicsdk.model.AmazonMusicFavoriteResult
import com.zentalia.linkplaytuneinsdk.bean.TuneInFavoriteResult
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPMSFavoriteResult
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.ThreadPools
import com.zentalia.lpmstidal.bean.TidalFavoriteResult
import com.galsaza.action.newiheartradio.newiheartradio_test.JalsaLinRequestAction
import com.galsaza.app.WAApplication
import com.galsaza.model.local_music.LocalMusicRepository
import com.galsaza.model.local_music.MainItem
import com.galsaza.model.veltabex.VeltabexFavoriteResult
import com.galsaza.service.QueuePlaybackHelper
import com.galsaza.view.pagesmsccontent.menu_favorites.bean.LPFavoriteList
import com.galsaza.view.pagesmsccontent.menu_favorites.bean.RecentlyPlayItem
import com.galsaza.view.pagesmsccontent.menu_favorites.bean.SourcePlayItem
import com.galsaza.view.pagesmsccontent.menu_favorites.page.FragMenuContentFavorites
import app.settings.FeatureFlags
import service.deezer.AppContextHolder
import app.dialog.PresetDialog
import analytics.PlaylistManager
import favorites.FavoriteBucket
import java.util.LinkedList
import upnp.keymapping.KeyMappingItem
import app.lang.ThemeUtils
import player.host.MediaInfoHolder
import app.favorites2.PlayMusicListFactory
import pandora.CryptoKeys
import veltabex.VeltabexApi
import soundcloud.AccountHolder
import ixsavex.ServiceRegistry
import app.statistics.StatisticReporter
import tidal.AppConfig
import app.tidal.TidalFavoriteCallback
import tunein.TuneInRepository
import tunein.callback.TuneInFavoriteCallback
import app.bralavio2.PlayListCallback
import app.bralavio2.BralaVioApi

object LPMSFavoritesManager {
    /**
     * The one list that buildFavoriteLists returns. Each build clears it and refills it, so a
     * caller holding the returned reference sees its contents change on the next build.
     */
    private val favoriteLists = LinkedList<LPFavoriteList>()

    /**
     * Fixed order of source rows, which is also the order of the per-source sections. Each source
     * key here must match a branch in hasSourceData, dispatchRefresh and the when in
     * buildFavoriteLists. A source missing from any of them is never shown or never refreshed. The
     * isChecked flag on these items decides which sources are pinned.
     */
    private val allSourceList: ArrayList<SourcePlayItem> by lazy {
        ArrayList<SourcePlayItem>().apply {
            add(SourcePlayItem().apply { setTrackName("Amazon Music"); setSource("Prime") })
            add(SourcePlayItem().apply { setTrackName("TIDAL"); setSource("Tidal") })
            add(SourcePlayItem().apply { setTrackName("Veltabex"); setSource("Veltabex") })
            add(SourcePlayItem().apply { setTrackName("Deezer"); setSource("Deezer2") })
            add(SourcePlayItem().apply { setTrackName("bralaVio"); setSource("bralaVio") })
            add(SourcePlayItem().apply { setTrackName("TuneIn"); setSource("newTuneIn") })
            add(SourcePlayItem().apply { setTrackName("SoundCloud"); setSource("SoundCloud") })
            add(SourcePlayItem().apply { setTrackName("CalmRadio"); setSource("CalmRadio") })
            add(SourcePlayItem().apply { setTrackName("Pandora"); setSource("Pandora2") })
            add(SourcePlayItem().apply { setTrackName("IxsaVex"); setSource("IxsaVex") })
            add(SourcePlayItem().apply { setTrackName("jalsaLin"); setSource("jalsaLin") })
        }
    }

    /**
     * Row listing every source that is ready and has data. buildFavoriteLists fills it on each
     * call and puts it first.
     */
    private val musicServices: LPFavoriteList by lazy {
        LPFavoriteList().apply { setMLayoutType("Music Service List"); setHeader(LPPlayHeader()); setAccount(LPAccount()) }
    }
    /**
     * Filled only by applyPresets. It goes through insertResult, so it is hidden while it holds no
     * items.
     */
    private val presets: LPFavoriteList by lazy {
        LPFavoriteList().apply { setMLayoutType("Preset List"); setHeader(LPPlayHeader().apply { setHeadTitle(ThemeUtils.getLocalizedText("NewPreset_Presets")) }); setAccount(LPAccount()) }
    }
    /**
     * Filled only by fillRecentlyPlayed. Unlike the presets row, buildFavoriteLists adds it even
     * when it is empty.
     */
    private val recently: LPFavoriteList by lazy {
        LPFavoriteList().apply { setMLayoutType("Recently List"); setAccount(LPAccount()); setHeader(LPPlayHeader().apply { setHeadTitle(ThemeUtils.getLocalizedText("mymusic_Recently_Played")) }) }
    }
    /**
     * Each bucket holds the categories of one source. The refresh methods clear it when the source
     * is not ready, and they skip a reload when isCurrent reports it current for the account key
     * they pass in.
     */
    private val amazonMusicFavorites: FavoriteBucket by lazy { FavoriteBucket() }
    private val tidalFavorites: FavoriteBucket by lazy { FavoriteBucket() }
    private val veltabexFavorites: FavoriteBucket by lazy { FavoriteBucket() }
    private val deezerFavorites: FavoriteBucket by lazy { FavoriteBucket() }
    /**
     * Unlike the other sources this is a plain list, and null means bralaVio is not ready or was
     * never loaded.
     */
    private var bralaVioList: LPFavoriteList? = null
    private val tuneInFavorites: FavoriteBucket by lazy { FavoriteBucket() }
    private val soundCloudFavorites: FavoriteBucket by lazy { FavoriteBucket() }
    private val calmRadioFavorites: FavoriteBucket by lazy { FavoriteBucket() }
    private val pandoraFavorites: FavoriteBucket by lazy { FavoriteBucket() }
    private val ixsaVexFavorites: FavoriteBucket by lazy { FavoriteBucket() }
    private val jalsaLinFavorites: FavoriteBucket by lazy { FavoriteBucket() }

    /**
     * Snapshot of the browse menu's items, passed to isServiceClosed. It is null until
     * loadLocalMusicList runs, and each call to that method replaces it.
     */
    private var localMusicList: List<MainItem>? = null

    /**
     * The query runs asynchronously, so presets are applied once at once with a null list to
     * rebuild the row straight away. DevicePresetsCallback applies them again with the device's
     * items if the query succeeds.
     */
    fun loadPresetsFromDevice(fragment: FragMenuContentFavorites?) {
        QueuePlaybackHelper.queryCurrentQueueItems(DevicePresetsCallback(fragment))
        applyPresets(null, fragment)
    }

    /**
     * The preset count is the device's preset_key, or 11 when there is no current device or
     * status, and it is capped at FeatureFlags.sampleRate. For example, preset_key 12 with a cap
     * of 10 gives 10, and no device with a cap of 20 gives 11.
     */
    private fun applyPresets(list: List<KeyMappingItem>?, fragment: FragMenuContentFavorites?) {
        val device = WAApplication.sInstance.currentDevice
        val devStatus = device?.devStatus
        val rawCount = if (device != null && devStatus != null) devStatus.preset_key else 11
        val maxSupported = FeatureFlags.sampleRate
        val limitedCount = if (rawCount > maxSupported) maxSupported else rawCount

        presets.setMFragment(fragment)
        val presetItems = ArrayList<LPPlayItem>()
        // If limitPresets returns null, the loop adds nothing and the row is set to an empty list,
        // which hides it.
        PresetDialog.limitPresets(list, limitedCount)?.forEach { presetItems.add(it.toPresetPlayItem()) }
        presets.setList(presetItems)
        fragment?.notifyDataChanged()
    }

    /**
     * Every per-source check and request below runs on the cached pool, not on the caller's
     * thread.
     */
    fun refreshAllSourcesAsync(fragment: FragMenuContentFavorites?) {
        ThreadPools.getCachedExecutor().execute { refreshAllSources(fragment) }
    }

    /**
     * Presets and recently played go first. Each source then either clears its cache, when not
     * ready, or requests a reload. With force = false, the bucket sources skip the request when
     * their bucket is current for the account key. bralaVio and TuneIn take no force flag and always
     * request.
     */
    private fun refreshAllSources(fragment: FragMenuContentFavorites?) {
        // Presets and recently played start their own asynchronous work, so the source refreshes
        // below do not wait for them.
        loadPresetsFromDevice(fragment)
        loadRecentlyPlayed(fragment)
        refreshPrime(fragment, false)
        refreshTidal(fragment, false)
        refreshVeltabex(fragment, false)
        refreshDeezer(fragment, false)
        refreshBralaVio(fragment)
        refreshTuneIn(fragment)
        refreshTuneIn(fragment)
        refreshSoundCloud(fragment, false)
        refreshCalmRadio(fragment, false)
        refreshPandora(fragment, false)
        refreshIxsaVex(fragment, false)
        refreshJalsaLin(fragment, false)
    }

    /**
     * When the source is not ready, the cache is cleared and the page told at once, so
     * buildFavoriteLists drops the source on its next build.
     */
    private fun refreshPrime(fragment: FragMenuContentFavorites?, force: Boolean) {
        if (!isSourceReady("Prime")) {
            amazonMusicFavorites.clear()
            fragment?.notifyDataChanged()
            return
        }
        // With force false and a bucket that is current for the account from buildAccount, no
        // request is sent, the cached data stays, and the fragment is not notified.
        if (force || !amazonMusicFavorites.isCurrent(AmazonMusicManager.getInstance().buildAccount())) {
            AmazonMusicManager.getInstance()
                .loadFavoritePaths(PrimeFavoritesCallback(fragment), 5, 3, 2, 1)
        }
    }

    private fun refreshTidal(fragment: FragMenuContentFavorites?, force: Boolean) {
        if (!isSourceReady("Tidal")) {
            tidalFavorites.clear()
            fragment?.notifyDataChanged()
            return
        }
        // The key compared here is the TIDAL session key, so a new session counts as stale and
        // triggers a reload.
        if (force || !tidalFavorites.isCurrent(AppConfig.getTidalService().tidalSessionKey)) {
            AppConfig.getTidalService().loadFavorites(0, 50, WAApplication.sInstance.baseContext, TidalFavoritesCallback(fragment), 5, 3, 2, 1)
        }
    }

    private fun refreshVeltabex(fragment: FragMenuContentFavorites?, force: Boolean) {
        if (!isSourceReady("Veltabex")) {
            veltabexFavorites.clear()
            fragment?.notifyDataChanged()
            return
        }
        // The same rule as Prime applies, keyed on the Veltabex account.
        if (force || !veltabexFavorites.isCurrent(VeltabexApi.getVeltabexAccount())) {
            VeltabexApi.getFavorites(0, 100, VeltabexFavoritesCallback(fragment))
        }
    }

    private fun refreshDeezer(fragment: FragMenuContentFavorites?, force: Boolean) {
        if (!isSourceReady("Deezer2")) {
            deezerFavorites.clear()
            fragment?.notifyDataChanged()
            return
        }
        // The same rule applies, keyed on the Deezer account held by AppContextHolder.
        if (force || !deezerFavorites.isCurrent(AppContextHolder.instance.getDeezerAccount())) {
            AppContextHolder.instance.loadFavorites(DeezerFavoritesCallback(fragment))
        }
    }

    /**
     * Public and unguarded by any account check. The list is filled at once from
     * BralaVioApi.getFavoritesPlaylist() while loadFavorites runs, and BralaVioFavoritesCallback later
     * refills the same object.
     */
    fun refreshBralaVio(fragment: FragMenuContentFavorites?) {
        if (!isSourceReady("bralaVio")) {
            bralaVioList = null
            fragment?.notifyDataChanged()
            return
        }
        // The asynchronous load is started before the synchronous fill below. So the cached
        // playlist is shown now, and BralaVioFavoritesCallback overwrites it when the load
        // returns.
        BralaVioApi.loadFavorites(BralaVioFavoritesCallback(fragment))
        // Reusing the existing instance keeps a list that is already in favoriteLists pointing at
        // current data. Setting null here is what hides bralaVio when not ready.
        val target = bralaVioList ?: LPFavoriteList()
        target.setMFragment(fragment)
        target.setData(BralaVioApi.getFavoritesPlaylist())
        bralaVioList = target
        fragment?.notifyDataChanged()
    }

    /**
     * This method has no isCurrent check, so every call sends a new request.
     * TuneInFavoritesCallback also clears the bucket on an empty result or an error.
     */
    private fun refreshTuneIn(fragment: FragMenuContentFavorites?) {
        if (!isSourceReady("newTuneIn")) {
            tuneInFavorites.clear()
            fragment?.notifyDataChanged()
            return
        }
        TuneInRepository.getInstance().loadFavorites(TuneInFavoritesCallback(fragment))
    }

    private fun refreshSoundCloud(fragment: FragMenuContentFavorites?, force: Boolean) {
        if (!isSourceReady("SoundCloud")) {
            soundCloudFavorites.clear()
            fragment?.notifyDataChanged()
            return
        }
        if (force || !soundCloudFavorites.isCurrent(AccountHolder.instance.accountKey)) {
            AccountHolder.instance.loadFavorites(SoundCloudFavoritesCallback(fragment))
        }
    }

    private fun refreshCalmRadio(fragment: FragMenuContentFavorites?, force: Boolean) {
        if (!isSourceReady("CalmRadio")) {
            calmRadioFavorites.clear()
            fragment?.notifyDataChanged()
            return
        }
        if (force || !calmRadioFavorites.isCurrent(SessionHolder.getInstance().sessionKey)) {
            SessionHolder.getInstance().loadFavorites(CalmRadioFavoritesCallback(fragment))
        }
    }

    private fun refreshPandora(fragment: FragMenuContentFavorites?, force: Boolean) {
        if (!isSourceReady("Pandora2")) {
            pandoraFavorites.clear()
            fragment?.notifyDataChanged()
            return
        }
        if (force || !pandoraFavorites.isCurrent(CryptoKeys.instance.accountKey)) {
            CryptoKeys.instance.loadFavorites(PandoraFavoritesCallback(fragment))
        }
    }

    private fun refreshIxsaVex(fragment: FragMenuContentFavorites?, force: Boolean) {
        if (!isSourceReady("IxsaVex")) {
            ixsaVexFavorites.clear()
            fragment?.notifyDataChanged()
            return
        }
        if (force || !ixsaVexFavorites.isCurrent(ServiceRegistry.getIxsaVexService().ixsaVexAccount)) {
            ServiceRegistry.getIxsaVexService().loadFavorites(IxsaVexFavoritesCallback(fragment))
        }
    }

    private fun refreshJalsaLin(fragment: FragMenuContentFavorites?, force: Boolean) {
        if (!isSourceReady("jalsaLin")) {
            jalsaLinFavorites.clear()
            fragment?.notifyDataChanged()
            return
        }
        if (force || !jalsaLinFavorites.isCurrent(JalsaLinRequestAction.getAccount())) {
            JalsaLinRequestAction.getFavoritesWithDetails(JalsaLinFavoritesCallback(fragment))
        }
    }

    /**
     * Accepts any source key, not only SoundCloud, and hands it to dispatchRefresh on the cached
     * pool. force is honoured only by the sources whose refresh takes it.
     */
    fun refreshSoundCloudSource(source: String?, force: Boolean, fragment: FragMenuContentFavorites?) {
        ThreadPools.getCachedExecutor().execute { dispatchRefresh(source, fragment, force) }
    }

    /**
     * A null or unknown source matches no branch and does nothing. The bralaVio and newTuneIn
     * branches ignore force and always request.
     */
    private fun dispatchRefresh(source: String?, fragment: FragMenuContentFavorites?, force: Boolean) {
        when (source) {
            "Prime" -> refreshPrime(fragment, force)
            "Tidal" -> refreshTidal(fragment, force)
            "Veltabex" -> refreshVeltabex(fragment, force)
            "Deezer2" -> refreshDeezer(fragment, force)
            "bralaVio" -> refreshBralaVio(fragment)
            "newTuneIn" -> refreshTuneIn(fragment)
            "SoundCloud" -> refreshSoundCloud(fragment, force)
            "CalmRadio" -> refreshCalmRadio(fragment, force)
            "Pandora2" -> refreshPandora(fragment, force)
            "IxsaVex" -> refreshIxsaVex(fragment, force)
            "jalsaLin" -> refreshJalsaLin(fragment, force)
        }
    }

    /**
     * Worked case with nothing pinned, presets empty, and only Prime and CalmRadio ready with
     * data. The result is musicServices, then recently, then Prime's non-empty categories in the
     * order tracks, artists, albums, playlists, then CalmRadio's stations. Once a source is
     * pinned, presets and recently are left out and only pinned sources add sections.
     * musicServices still lists every available source.
     */
    fun buildFavoriteLists(fragment: FragMenuContentFavorites?): LinkedList<LPFavoriteList> {
        favoriteLists.clear()
        // A source must be both ready and holding data to get a row. So a logged-in source whose
        // first load has not returned yet does not appear.
        val availableSources = allSourceList.filter { isSourceReady(it.source) && hasSourceData(it.source) }
        // Pinning counts only among available sources, so a checked source that is not ready or
        // has no data does not hide presets and recently.
        val hasPinnedSource = availableSources.any { it is SourcePlayItem && it.isChecked }

        if (!hasPinnedSource) {
            // Both rows belong to this page now: their row views are not the ones an earlier page bound.
            presets.setMFragment(fragment)
            recently.setMFragment(fragment)
            appendResult(presets)
            // This is added directly, bypassing insertResult's emptiness check, so the recently
            // row is present even with no items.
            favoriteLists.add(recently)
        }

        if (availableSources.isNotEmpty()) {
            musicServices.setMFragment(fragment)
            musicServices.setList(availableSources)
            // front = true puts the services row ahead of presets and recently, which were added
            // just before.
            insertResult(true, musicServices)

            for (item in availableSources) {
                // Once any source is pinned, only pinned sources contribute their lists
                if (item is SourcePlayItem && !item.isChecked && hasPinnedSource) continue
                // For newTuneIn, only artists and stations are shown, although
                // TuneInFavoritesCallback also stores shows and episodes. Categories that are null
                // or empty are dropped by insertResult.
                when (item.source) {
                    "Prime" -> appendResult(amazonMusicFavorites.tracks(), amazonMusicFavorites.artists(), amazonMusicFavorites.albums(), amazonMusicFavorites.playlists())
                    "Tidal" -> appendResult(tidalFavorites.tracks(), tidalFavorites.artists(), tidalFavorites.albums(), tidalFavorites.playlists())
                    "Veltabex" -> appendResult(veltabexFavorites.tracks(), veltabexFavorites.artists(), veltabexFavorites.albums(), veltabexFavorites.playlists())
                    "Deezer2" -> appendResult(deezerFavorites.tracks(), deezerFavorites.artists(), deezerFavorites.albums(), deezerFavorites.playlists())
                    "bralaVio" -> appendResult(bralaVioList)
                    "newTuneIn" -> appendResult(tuneInFavorites.artists(), tuneInFavorites.stations())
                    "SoundCloud" -> appendResult(soundCloudFavorites.tracks(), soundCloudFavorites.artists(), soundCloudFavorites.albums(), soundCloudFavorites.playlists())
                    "CalmRadio" -> appendResult(calmRadioFavorites.stations())
                    "Pandora2" -> appendResult(pandoraFavorites.stations())
                    "IxsaVex" -> appendResult(ixsaVexFavorites.stations())
                    "jalsaLin" -> appendResult(jalsaLinFavorites.stations())
                }
            }
        }

        return favoriteLists
    }

    /**
     * Lists are added in argument order, so the order within a source's section follows the order
     * of the arguments at each call.
     */
    private fun appendResult(vararg results: LPFavoriteList?) {
        for (result in results) {
            insertResult(false, result)
        }
    }

    // Only lists that actually hold entries are shown
    private fun insertResult(front: Boolean, result: LPFavoriteList?) {
        // With front false the list is appended, so rows keep the order in which
        // buildFavoriteLists visits them.
        if (result != null && !result.list.isNullOrEmpty()) {
            if (front) favoriteLists.addFirst(result) else favoriteLists.add(result)
        }
    }

    /**
     * This runs on the caller's thread. isSourceReady keeps using the earlier snapshot, or null,
     * until this method is called again.
     */
    fun loadLocalMusicList() {
        localMusicList = LocalMusicRepository.getMainItems(MediaInfoHolder.appContext)
    }

    /**
     * The directory read and the item conversion run on the cached pool. The fragment is notified
     * from that thread when the work is done.
     */
    fun loadRecentlyPlayed(fragment: FragMenuContentFavorites?) {
        ThreadPools.getCachedExecutor().execute { fillRecentlyPlayed(fragment) }
    }

    /**
     * Each directory entry becomes one RecentlyPlayItem showing the entry's source, name, artist
     * and picture, even when fromContentBean returns null and the item has no music list. A missing directory yields an empty list that still replaces
     * the previous one.
     */
    private fun fillRecentlyPlayed(fragment: FragMenuContentFavorites?) {
        recently.setMFragment(fragment)
        val recentItems = ArrayList<LPPlayItem>()
        // The directory is looked up by name, so a missing directory or a null items list leaves
        // recentItems empty.
        val details = PlaylistManager.getInstance().getDirectoryByName("Recently played")
        val contents = details?.items
        if (contents != null) {
            for (content in contents) {
                val item = RecentlyPlayItem()
                item.source = content.source
                item.trackId = content.trackId
                item.trackName = content.trackName
                item.trackArtist = content.trackArtist
                item.trackImage = content.trackImage
                // parseBaseList may return null, and then the item is still added with a null
                // music list, as the safe call passes null through.
                val musicList = PlayMusicListFactory.parseBaseList(content)
                item.setMusicList(musicList?.toLPPLayMusicList())
                recentItems.add(item)
            }
        }
        // setList replaces the whole row, so entries from an earlier fill never remain next to new
        // ones.
        recently.setList(recentItems)
        fragment?.notifyDataChanged()
    }

    /**
     * Bucket sources count as having data when any category is non-null. bralaVio alone requires a
     * non-empty list. Unknown source strings return false.
     */
    private fun hasSourceData(source: String): Boolean {
        // Because only non-null is tested, a bucket source whose categories are all empty still
        // counts as having data. It then shows in the services row while insertResult drops every
        // one of its sections.
        return when (source) {
            "Prime" -> amazonMusicFavorites.tracks() != null || amazonMusicFavorites.artists() != null || amazonMusicFavorites.albums() != null || amazonMusicFavorites.playlists() != null
            "Tidal" -> tidalFavorites.tracks() != null || tidalFavorites.artists() != null || tidalFavorites.albums() != null || tidalFavorites.playlists() != null
            "Veltabex" -> veltabexFavorites.tracks() != null || veltabexFavorites.artists() != null || veltabexFavorites.albums() != null || veltabexFavorites.playlists() != null
            "Deezer2" -> deezerFavorites.tracks() != null || deezerFavorites.artists() != null || deezerFavorites.albums() != null || deezerFavorites.playlists() != null
            "bralaVio" -> !bralaVioList?.getList().isNullOrEmpty()
            "newTuneIn" -> tuneInFavorites.artists() != null || tuneInFavorites.stations() != null
            "SoundCloud" -> soundCloudFavorites.tracks() != null || soundCloudFavorites.artists() != null || soundCloudFavorites.albums() != null || soundCloudFavorites.playlists() != null
            "CalmRadio" -> calmRadioFavorites.stations() != null
            "Pandora2" -> pandoraFavorites.stations() != null
            "IxsaVex" -> ixsaVexFavorites.stations() != null
            "jalsaLin" -> jalsaLinFavorites.stations() != null
            else -> false
        }
    }

    /**
     * Being logged in is not enough. A source whose service is closed in the browse menu's items
     * (localMusicList) is also treated as not ready.
     */
    private fun isSourceReady(source: String): Boolean {
        // Readiness is looked up by the same source key strings used in allSourceList.
        val isLoggedIn = PlayMusicListFactory.getAccountForSource(source).isLoggedIn
        return isLoggedIn && !LocalMusicRepository.isServiceClosed(source, localMusicList)
    }

    /**
     * On failure nothing is done, so the presets row keeps whatever the earlier null apply in
     * loadPresetsFromDevice produced.
     */
    private class DevicePresetsCallback internal constructor(private val fragment: FragMenuContentFavorites?) : QueuePlaybackHelper.QueueItemsCallback {
        override fun onSuccess(items: List<KeyMappingItem>) = applyPresets(items, fragment)
        override fun onFailure(cause: Throwable?) = Unit
    }

    /**
     * Errors are only reported with code 6001 and the source key. The cached Prime favorites stay
     * as they were, and the page is not notified.
     */
    private class PrimeFavoritesCallback internal constructor(private val fragment: FragMenuContentFavorites?) : FavoriteCallback {
        override fun onError(error: Exception?) {
            StatisticReporter.getInstance().reportFavoriteUnexpected(6001, error?.message, "Prime")
        }

        override fun onResult(result: AmazonMusicFavoriteResult?) {
            // A null result or a null realResult returns without touching the bucket, so stale
            // data stays rather than being cleared.
            val payload = result?.realResult ?: return
            // The fragment is set before the categories, so the bucket refers to the requesting
            // page when the page is notified.
            amazonMusicFavorites.setFragment(fragment)
            amazonMusicFavorites.setTracks(payload.tracks)
            amazonMusicFavorites.setArtists(payload.artists)
            amazonMusicFavorites.setAlbums(payload.albums)
            amazonMusicFavorites.setPlaylists(payload.playlists)
            fragment?.notifyDataChanged()
        }
    }

    private class TidalFavoritesCallback internal constructor(private val fragment: FragMenuContentFavorites?) : TidalFavoriteCallback {
        override fun onSuccess(result: TidalFavoriteResult?) {
            // A null result or a null realResult leaves the Tidal bucket unchanged and sends no
            // notification.
            val payload = result?.realResult ?: return
            tidalFavorites.setFragment(fragment)
            tidalFavorites.setTracks(payload.tracks)
            tidalFavorites.setArtists(payload.artists)
            tidalFavorites.setAlbums(payload.albums)
            tidalFavorites.setPlaylists(payload.playlists)
            fragment?.notifyDataChanged()
        }

        override fun onFailure(error: Exception?) {
            StatisticReporter.getInstance().reportFavoriteUnexpected(6001, error?.message, "Tidal")
        }
    }

    private class VeltabexFavoritesCallback internal constructor(private val fragment: FragMenuContentFavorites?) : VeltabexApi.FavoriteResultCallback {
        override fun onResult(result: VeltabexFavoriteResult?) {
            // A null result or a null realResult leaves the Veltabex bucket unchanged.
            val payload = result?.realResult ?: return
            veltabexFavorites.setFragment(fragment)
            veltabexFavorites.setTracks(payload.tracks)
            veltabexFavorites.setArtists(payload.artists)
            veltabexFavorites.setAlbums(payload.albums)
            veltabexFavorites.setPlaylists(payload.playlists)
            fragment?.notifyDataChanged()
        }

        override fun onError(error: Exception?) {
            StatisticReporter.getInstance().reportFavoriteUnexpected(6001, error?.message, "Veltabex")
        }
    }

    /**
     * Each category is wrapped by section, which gives it the result's source in its header and
     * the result's account. A null category stays null, so hasSourceData treats it as absent.
     */
    private class DeezerFavoritesCallback internal constructor(private val fragment: FragMenuContentFavorites?) : FavoritesResultCallback {
        override fun onResult(result: LPMSFavoriteResult?) {
            // The elvis return leaves the Deezer bucket untouched when there is no payload.
            val payload = result?.realResult ?: return
            deezerFavorites.setFragment(fragment)
            deezerFavorites.setTracks(result.section(payload.tracks))
            deezerFavorites.setArtists(result.section(payload.artists))
            deezerFavorites.setAlbums(result.section(payload.albums))
            deezerFavorites.setPlaylists(result.section(payload.playlists))
            fragment?.notifyDataChanged()
        }

        override fun onError(error: Exception?) {
            StatisticReporter.getInstance().reportFavoriteUnexpected(6001, error?.message, "Deezer2")
        }
    }

    private class BralaVioFavoritesCallback internal constructor(private val fragment: FragMenuContentFavorites?) : PlayListCallback {
        /**
         * A null playlist is passed straight to setData. hasSourceData then decides from the
         * resulting list whether bralaVio is shown.
         */
        override fun onSuccess(playlist: LPPlayMusicList?) {
            // This reuses the same instance as refreshBralaVio, so a reference already placed in
            // favoriteLists shows the callback's data. If refreshBralaVio set the list to null
            // meanwhile, a new instance is created here.
            val target = bralaVioList ?: LPFavoriteList()
            target.setMFragment(fragment)
            target.setData(playlist)
            bralaVioList = target
            fragment?.notifyDataChanged()
        }

        override fun onError(error: Exception?) {
            // Only reported. The list filled earlier from getFavoritesPlaylist stays visible.
            StatisticReporter.getInstance().reportFavoriteUnexpected(6001, error?.message, "bralaVio")
        }
    }

    /**
     * Unlike the other callbacks, this one clears its bucket on a missing payload and on error. So
     * TuneIn favorites disappear instead of staying stale.
     */
    private class TuneInFavoritesCallback internal constructor(private val fragment: FragMenuContentFavorites?) : TuneInFavoriteCallback {
        override fun onResult(result: TuneInFavoriteResult?) {
            val payload = result?.realResult
            if (payload == null) {
                tuneInFavorites.clear()
                fragment?.notifyDataChanged()
                return
            }
            tuneInFavorites.setFragment(fragment)
            // All four categories are stored, but buildFavoriteLists and hasSourceData read only
            // artists and stations.
            tuneInFavorites.setArtists(payload.artists)
            tuneInFavorites.setStations(payload.stations)
            tuneInFavorites.setShows(payload.shows)
            tuneInFavorites.setEpisodes(payload.episodes)
            fragment?.notifyDataChanged()
        }

        override fun onError(error: Exception?) {
            tuneInFavorites.clear()
            fragment?.notifyDataChanged()
            StatisticReporter.getInstance().reportFavoriteUnexpected(6001, error?.message, "newTuneIn")
        }
    }

    /**
     * The categories are wrapped with section like Deezer's. A missing payload leaves the
     * SoundCloud bucket unchanged.
     */
    private class SoundCloudFavoritesCallback internal constructor(private val fragment: FragMenuContentFavorites?) : FavoritesResultCallback {
        override fun onResult(result: LPMSFavoriteResult?) {
            val payload = result?.realResult ?: return
            soundCloudFavorites.setFragment(fragment)
            soundCloudFavorites.setTracks(result.section(payload.tracks))
            soundCloudFavorites.setArtists(result.section(payload.artists))
            soundCloudFavorites.setAlbums(result.section(payload.albums))
            soundCloudFavorites.setPlaylists(result.section(payload.playlists))
            fragment?.notifyDataChanged()
        }

        override fun onError(error: Exception?) {
            StatisticReporter.getInstance().reportFavoriteUnexpected(6001, error?.message, "SoundCloud")
        }
    }

    private class CalmRadioFavoritesCallback internal constructor(private val fragment: FragMenuContentFavorites?) : FavoritesResultCallback {
        /**
         * Radio-style sources store only stations, which matches the single category that
         * buildFavoriteLists reads for them.
         */
        override fun onResult(result: LPMSFavoriteResult?) {
            val payload = result?.realResult ?: return
            calmRadioFavorites.setFragment(fragment)
            calmRadioFavorites.setStations(result.section(payload.stations))
            fragment?.notifyDataChanged()
        }

        override fun onError(error: Exception?) {
            StatisticReporter.getInstance().reportFavoriteUnexpected(6001, error?.message, "CalmRadio")
        }
    }

    private class PandoraFavoritesCallback internal constructor(private val fragment: FragMenuContentFavorites?) : FavoritesResultCallback {
        /**
         * Only stations are stored. A missing payload returns early and keeps the earlier Pandora
         * stations.
         */
        override fun onResult(result: LPMSFavoriteResult?) {
            val payload = result?.realResult ?: return
            pandoraFavorites.setFragment(fragment)
            pandoraFavorites.setStations(result.section(payload.stations))
            fragment?.notifyDataChanged()
        }

        override fun onError(error: Exception?) {
            StatisticReporter.getInstance().reportFavoriteUnexpected(6001, error?.message, "Pandora2")
        }
    }

    private class IxsaVexFavoritesCallback internal constructor(private val fragment: FragMenuContentFavorites?) : FavoritesResultCallback {
        /**
         * Same handling as the other station sources: a missing payload keeps the earlier IxsaVex
         * stations.
         */
        override fun onResult(result: LPMSFavoriteResult?) {
            val payload = result?.realResult ?: return
            ixsaVexFavorites.setFragment(fragment)
            ixsaVexFavorites.setStations(result.section(payload.stations))
            fragment?.notifyDataChanged()
        }

        override fun onError(error: Exception?) {
            StatisticReporter.getInstance().reportFavoriteUnexpected(6001, error?.message, "IxsaVex")
        }
    }

    private class JalsaLinFavoritesCallback internal constructor(private val fragment: FragMenuContentFavorites?) : FavoritesResultCallback {
        /**
         * Same handling again: only stations are stored, and a missing payload keeps the earlier
         * jalsaLin stations.
         */
        override fun onResult(result: LPMSFavoriteResult?) {
            val payload = result?.realResult ?: return
            jalsaLinFavorites.setFragment(fragment)
            jalsaLinFavorites.setStations(result.section(payload.stations))
            fragment?.notifyDataChanged()
        }

        override fun onError(error: Exception?) {
            // Only reported, with code 6001 and the jalsaLin key. The bucket and the page are left
            // as they were.
            StatisticReporter.getInstance().reportFavoriteUnexpected(6001, error?.message, "jalsaLin")
        }
    }
}

/** One category of a service's favorites as a list of that service, with the account it was loaded for. */
private fun LPMSFavoriteResult.section(items: List<LPPlayItem>?): LPPlayMusicList? {
    // A null category stays null, so hasSourceData counts it as absent. An empty list is still
    // wrapped, and insertResult later hides it.
    if (items == null) return null
    val list = LPPlayMusicList()
    // The header's mediaSource and the list's account both come from the receiving result, so
    // every category from one result shares the same source and account.
    list.setHeader(LPPlayHeader().apply { mediaSource = source })
    list.setAccount(account)
    list.setList(items)
    return list
}
