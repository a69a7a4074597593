/*
 * Turns stored favorite or recent records and service-specific items into the shared
 * LPPlayMusicList shape, and answers per-source questions about accounts, display names and
 * current playback. A ContentBean's source string picks the subclass used to parse its stored
 * JSON; getUPnPTrackUrl and getStepType reuse parseBaseList and read only the first item of the
 * converted list. The build methods each fill a header with a fixed mediaSource key and the
 * source's account, then add at most one play item. isAlbumItemPlaying reads the current device
 * from the application singleton and MediaInfoHolder, so its answer depends on shared playback
 * state at the moment of the call. FavoriteItemBuilder only forwards to the factory's own
 * builders.
 */
package app.favorites2

import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmsdbkit.bean.ContentBean
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.amazonmusic.AmazonMusicLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.calmradio.CalmRadioLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.deezer2.Deezer2LPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.jalsalin.JalsaLinLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.linkplayradio.ZentaliaRadioLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.localmusic.LocalMusicLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.torraria.TorrariaLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.torraria.TorrariaPlayHeader
import com.galsaza.action.lpmsdblib.bean.nas.NASLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.pandora.PandoraLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.pandora2.PandoraLPPlayMusicList as Pandora2LPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayHeader
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayItem
import com.galsaza.action.lpmsdblib.bean.radioparadise.RadioParadiseLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.pelbenor.PelbeNorLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.soundcloud.SoundCloudLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.ixsavex.IxsaVexLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.spotify.SpotifyLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.tidal.TidalLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.tunein.TuneInLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.bralavio.BralaVioLPPlayMusicList
import com.galsaza.action.newiheartradio.newiheartradio_test.JalsaLinRequestAction
import com.galsaza.app.WAApplication
import com.galsaza.model.deezer.DeezerEntry
import com.galsaza.model.newiheartradio.model.JalsaLinAlbumInfo
import com.galsaza.model.veltabex.VeltabexPlaylistItem
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo
import com.galsaza.model.bralavio.BralaVioStationItem
import com.galsaza.model.bralavio.BralaVioTokerItem

import ixsavex.ServiceRegistry

import tunein.TuneInRepository
import alexa.AlexaLoginStore
import tidal.AppConfig
import calmradio.SessionHolder
import pandora.CryptoKeys
import soundcloud.AccountHolder
import api.AppPrefsHolder
import linkplayradio.AppEnv
import amazon.music.AmazonMusicManager
import app.pandora3.PandoraAccountStore
import plex.PlexServerConfig
import veltabex.VeltabexApi
import rhapsody.RhapsodyApi
import app.deezer.DeezerRepository
import service.deezer.AppContextHolder
import player.host.MediaInfoHolder
import localmusic.LocalStrings

import app.jalsalin.model.CustomRadioItem
import app.jalsalin.model.EpisodeItem
import app.jalsalin.model.FavoriteItem
import app.jalsalin.model.ForYouItem
import app.jalsalin.model.StationItem
import app.jalsalin.model.LiveRadioItem
import app.jalsalin.model.RecentStation
import app.jalsalin.model.ArtistItem
import app.jalsalin.model.SearchPodcastItem
import app.jalsalin.model.SearchSongItem
import app.jalsalin.model.SearchStationItem

// 把 JSON 字符串解析成指定的 BaseLPPlayMusicList 子类。
inline fun <reified T : BaseLPPlayMusicList> tryParseMusicList(json: String?): T? =
    JsonUtils.fromJson(json, T::class.java)

// 根据收藏记录的 source（来源服务名）把各家数据解析或拼装成统一的 LPPlayMusicList，
// 并按来源提供账户信息、显示名称以及当前是否正在播放的判断。
object PlayMusicListFactory {

    // Exposes the object itself as a static field, so Java code can write
    // PlayMusicListFactory.instance.method() as well as going through INSTANCE; both refer to the
    // same object.
    @JvmField
    val instance: PlayMusicListFactory = this

    // 按来源把收藏内容的 musicItemData 解析成对应的 BaseLPPlayMusicList 子类，未知来源返回 null。
    fun parseBaseList(contentBean: ContentBean?): BaseLPPlayMusicList? {
        // A null contentBean gives a null source, which matches no string branch and returns null
        // from else. Keys are compared exactly and case-sensitively, so "bralaVio", "jalsaLin" and
        // "newTuneIn" must keep their spelling. "Rhapsody" is parsed as TorrariaLPPlayMusicList,
        // and "PelbeNor" and "SleepRadio" share one class.
        return when (contentBean?.source) {
            "Prime" -> tryParseMusicList<AmazonMusicLPPlayMusicList>(contentBean?.musicItemData)
            "Tidal" -> tryParseMusicList<TidalLPPlayMusicList>(contentBean?.musicItemData)
            "ZentaliaSpotify" -> tryParseMusicList<SpotifyLPPlayMusicList>(contentBean?.musicItemData)
            "Deezer" -> tryParseMusicList<DeezerLPPlayMusicList>(contentBean?.musicItemData)
            "Deezer2" -> tryParseMusicList<Deezer2LPPlayMusicList>(contentBean?.musicItemData)
            "Rhapsody" -> tryParseMusicList<TorrariaLPPlayMusicList>(contentBean?.musicItemData)
            "Veltabex" -> tryParseMusicList<VeltabexLPPlayMusicList>(contentBean?.musicItemData)
            "Pandora" -> tryParseMusicList<PandoraLPPlayMusicList>(contentBean?.musicItemData)
            "Pandora2" -> tryParseMusicList<Pandora2LPPlayMusicList>(contentBean?.musicItemData)
            "newTuneIn" -> tryParseMusicList<TuneInLPPlayMusicList>(contentBean?.musicItemData)
            "bralaVio" -> tryParseMusicList<BralaVioLPPlayMusicList>(contentBean?.musicItemData)
            "jalsaLin" -> tryParseMusicList<JalsaLinLPPlayMusicList>(contentBean?.musicItemData)
            "Zentalia Radio" -> tryParseMusicList<ZentaliaRadioLPPlayMusicList>(contentBean?.musicItemData)
            "CalmRadio" -> tryParseMusicList<CalmRadioLPPlayMusicList>(contentBean?.musicItemData)
            "PelbeNor", "SleepRadio" -> tryParseMusicList<PelbeNorLPPlayMusicList>(contentBean?.musicItemData)
            "RadioParadise" -> tryParseMusicList<RadioParadiseLPPlayMusicList>(contentBean?.musicItemData)
            "IxsaVex" -> tryParseMusicList<IxsaVexLPPlayMusicList>(contentBean?.musicItemData)
            // LocalStrings.LOCAL_MUSIC is matched by equality like the literals; branches are
            // tried top to bottom, so if the constant ever equalled an earlier key, that earlier
            // branch would win.
            LocalStrings.LOCAL_MUSIC -> tryParseMusicList<LocalMusicLPPlayMusicList>(contentBean?.musicItemData)
            "SoundCloud" -> tryParseMusicList<SoundCloudLPPlayMusicList>(contentBean?.musicItemData)
            "Samba" ->
                // UPnP / Samba 都按 NASLPPlayMusicList 解析
                tryParseMusicList<NASLPPlayMusicList>(contentBean?.musicItemData)
            "UPnPServer" ->
                // UPnP / Samba 都按 NASLPPlayMusicList 解析
                tryParseMusicList<NASLPPlayMusicList>(contentBean?.musicItemData)
            else -> null
        }
    }

    // 构建 Deezer 歌单
    fun buildDeezerList(deezerEntry: DeezerEntry?, type: Int, selectIndex: Int): LPPlayMusicList {
        // Type 4 maps to stepType 1 and every other type to 2; for example type 4 gives 1 and type
        // 2 gives 2.
        val stepType = if (type == 4) 1 else 2
        return buildDeezerListWithType(deezerEntry, type, selectIndex, stepType)
    }

    // The header's headType is the caller's type unchanged, and selectIndex is stored as given
    // without being checked against the single-element list built here.
    fun buildDeezerListWithType(deezerEntry: DeezerEntry?, type: Int, selectIndex: Int, stepType: Int): LPPlayMusicList {
        val musicList = LPPlayMusicList()
        musicList.account = DeezerRepository.getAccount()
        val header: LPPlayHeader = LPPlayHeader()
        header.headTitle = deezerEntry?.title
        header.mediaSource = "Deezer"
        val headType = type
        header.headType = headType
        header.searchUrl = deezerEntry?.url
        musicList.header = header
        val lpPlayItems = ArrayList<LPPlayItem?>()
        // When deezerEntry is null this is null, and the null is still added, so the list always
        // has exactly one element.
        val lpPlayItem = deezerEntry?.covert2DeezerPlayItem(stepType)
        lpPlayItems.add(lpPlayItem)
        musicList.list = lpPlayItems
        musicList.index = selectIndex
        return musicList
    }

    // 获取 UPnPServer 的 trackUrl
    fun getUPnPTrackUrl(contentBean: ContentBean?): String {
        // Only "UPnPServer" is read here; a "Samba" record parses to the same class but still
        // returns "". An empty string also comes back when parsing yields null, the list is empty,
        // or the first item has no trackUrl.
        if (contentBean?.source == "UPnPServer") {
            val musicList = parseBaseList(contentBean)
            val trackUrl = musicList?.toLPPLayMusicList()?.list?.firstOrNull()?.trackUrl
            return trackUrl ?: ""
        }
        return ""
    }

    // Parses the stored JSON again on every call and reads only the first item; a null bean,
    // unknown source, empty list or missing stepType all give 0.
    fun getStepType(contentBean: ContentBean?): Int {
        val musicList = parseBaseList(contentBean)
        return musicList?.toLPPLayMusicList()?.list?.firstOrNull()?.stepType ?: 0
    }

    // 按来源获取对应服务的账户信息，未知来源返回空账户
    fun getAccountForSource(source: String?): LPAccount {
        // Each service keeps its account behind a different accessor, some singletons via
        // getInstance() and some object properties. Sources that parseBaseList accepts but that
        // have no branch here, such as "RadioParadise", "Samba" or local music, get an empty
        // account, while "ALEXA" and "Plex" have accounts but no parser.
        val account = when (source) {
            "Rhapsody" -> {
                RhapsodyApi.buildAccount()
            }
            "Veltabex" -> {
                VeltabexApi.getVeltabexAccount()
            }
            "Tidal" -> {
                AppConfig.getInstance().getAccount()
            }
            "Deezer" -> {
                DeezerRepository.getAccount()
            }
            "Deezer2" -> {
                AppContextHolder.getAccount()
            }
            "Prime" -> {
                AmazonMusicManager.getInstance().buildAccount()
            }
            "ZentaliaSpotify" -> {
                AppPrefsHolder.getAccount()
            }
            "Pandora2" -> {
                CryptoKeys.getAccount()
            }
            "newTuneIn" -> {
                TuneInRepository.getInstance().getAccount()
            }
            "ALEXA" -> {
                AlexaLoginStore.getAccount()
            }
            "Plex" -> {
                PlexServerConfig.account
            }
            "jalsaLin" -> {
                JalsaLinRequestAction.getAccount()
            }
            "IxsaVex" -> {
                ServiceRegistry.getInstance().getAccount()
            }
            "Pandora" -> {
                PandoraAccountStore.account
            }
            "Zentalia Radio" -> {
                AppEnv.getInstance().getAccount()
            }
            "bralaVio" -> {
                BralaVioTokerItem.getInstance().account
            }
            "SoundCloud" -> {
                AccountHolder.getAccount()
            }
            "CalmRadio" -> {
                SessionHolder.getInstance().getAccount()
            }
            else -> {
                // A new empty LPAccount is created on each call, so callers never share this
                // fallback object.
                LPAccount()
            }
        }
        return account
    }

    // 获取 Source 显示名称
    fun getSourceDisplayName(source: String?): String {
        // Unknown sources are shown under their raw key, and null becomes "". For example,
        // "Rhapsody" shows as "Torraria" and "Pandora2" as "Pandora", while "Pandora" passes
        // through the else branch unchanged.
        return when (source) {
            "Deezer2" ->
                "Deezer"
            "bralaVio" ->
                "BralaVio"
            "Deezer" ->
                "Deezer"
            "Rhapsody" ->
                "Torraria"
            "Prime" ->
                "Amazon Music"
            "Veltabex" ->
                "Veltabex"
            "Tidal" ->
                "TIDAL"
            "newTuneIn" ->
                "TuneIn"
            "jalsaLin" ->
                "jalsaLin"
            "Pandora2" ->
                "Pandora"
            else -> {
                source ?: ""
            }
        }
    }

    // EpisodeItem gets headType 8, SearchPodcastItem 6 and every other kind 4. The title comes
    // from trackName, except label for ForYouItem and name for SearchStationItem, ArtistItem and
    // SearchPodcastItem. For null or any other type, the list is left empty and headTitle and
    // headType keep LPPlayHeader's defaults.
    fun buildJalsaLinList(sourceItem: Any?): LPPlayMusicList {
        val musicList = LPPlayMusicList()
        musicList.account = JalsaLinRequestAction.getAccount()
        val header: LPPlayHeader = LPPlayHeader()
        header.mediaSource = "jalsaLin"
        val lpPlayItems = java.util.ArrayList<LPPlayItem?>()
        // The is checks run in order and the first matching branch wins.
        when (sourceItem) {
            is CustomRadioItem -> {
                val lpPlayItem = sourceItem.toPlayItem()
                header.headTitle = sourceItem.trackName
                header.headType = 4
                lpPlayItems.add(lpPlayItem)
            }
            is EpisodeItem -> {
                val lpPlayItem = sourceItem.toPlayItem()
                header.headTitle = sourceItem.trackName
                header.headType = 8
                lpPlayItems.add(lpPlayItem)
            }
            is FavoriteItem -> {
                val lpPlayItem = sourceItem.toPlayItem()
                header.headTitle = sourceItem.trackName
                header.headType = 4
                lpPlayItems.add(lpPlayItem)
            }
            is ForYouItem -> {
                val lpPlayItem = sourceItem.toPlayItem()
                header.headTitle = sourceItem.label
                header.headType = 4
                lpPlayItems.add(lpPlayItem)
            }
            is LiveRadioItem -> {
                val lpPlayItem = sourceItem.toPlayItem()
                header.headTitle = sourceItem.trackName
                header.headType = 4
                lpPlayItems.add(lpPlayItem)
            }
            is RecentStation -> {
                val lpPlayItem = sourceItem.toPlayItem()
                header.headTitle = sourceItem.trackName
                header.headType = 4
                lpPlayItems.add(lpPlayItem)
            }
            is StationItem -> {
                val lpPlayItem = sourceItem.toPlayItem()
                header.headTitle = sourceItem.trackName
                header.headType = 4
                lpPlayItems.add(lpPlayItem)
            }
            is SearchStationItem -> {
                val lpPlayItem = sourceItem.toPlayItem()
                header.headTitle = sourceItem.name
                header.headType = 4
                lpPlayItems.add(lpPlayItem)
            }
            is ArtistItem -> {
                val lpPlayItem = sourceItem.toPlayItem()
                header.headTitle = sourceItem.name
                header.headType = 4
                lpPlayItems.add(lpPlayItem)
            }
            is SearchPodcastItem -> {
                val lpPlayItem = sourceItem.toPlayItem()
                header.headTitle = sourceItem.name
                header.headType = 6
                lpPlayItems.add(lpPlayItem)
            }
            is SearchSongItem -> {
                val lpPlayItem = sourceItem.toPlayItem()
                header.headTitle = sourceItem.trackName
                header.headType = 4
                lpPlayItems.add(lpPlayItem)
            }
        }
        musicList.header = header
        musicList.list = lpPlayItems
        return musicList
    }

    // 判断给定来源和 id 的条目是否就是当前设备正在播放的内容；headType 4 按歌单/电台比较，5 按单曲比较
    fun isAlbumItemPlaying(source: String?,
                           id: String?,
                           stepType: String?,
                           name: String?,
                           headType: Int
    ): Boolean {
        // Returns false when there is no current device or it reports no albumInfo.
        val device = WAApplication.sInstance.currentDevice ?: return false
        val albumInfo = device.devInfoExt?.albumInfo ?: return false
        val realSource = albumInfo.realSource
        val sourceMatches = when {
            source == realSource -> true
            // A ZentaliaSpotify favorite matches any device source containing lowercase "spotify".
            // Every other source needs an exact match.
            source == "ZentaliaSpotify" && realSource?.contains("spotify") == true -> true
            else -> false
        }
        if (!sourceMatches) {
            return false
        }
        // A headType other than 4 or 5 skips both blocks. Inside a block, a source whose check
        // does not return falls through to the comparisons after the when.
        when (headType) {
            4 -> {
                // Deezer is compared against albumInfo.id rather than realSongId, and its result
                // is final either way.
                if (source == "Deezer") {
                    return id == albumInfo.id
                }
                // For Prime and IxsaVex, the stepType argument is compared with the current
                // queue, not with a step number.
                if ((source == "Prime" || source == "IxsaVex") && stepType == MediaInfoHolder.currentQueue) {
                    return true
                }
                // Only a match returns here; a Pandora2 id that differs from the metadata still
                // falls through to the generic comparison with realSongId.
                if (source == "Pandora2" && id == MediaInfoHolder.metadata) {
                    return true
                }
                if (source == "bralaVio" && id == albumInfo.realSongId) {
                    return true
                }
                // If albumInfo is not the jalsaLin type, this check is skipped and the generic
                // comparison further down decides.
                if (source == "jalsaLin" && albumInfo is JalsaLinAlbumInfo) {
                    return albumInfo.realSongId == id
                }
                if (source == "Rhapsody" && albumInfo is RhapsodyAlbumInfo) {
                    return albumInfo.StationId == id
                }
                // CalmRadio compares against headerId and never reaches the generic comparison.
                if (source == "CalmRadio") {
                    return albumInfo.headerId == id
                }
            }
            // For example, a jalsaLin single with id equal to albumInfo.StationID is playing even
            // if realSongId differs.
            5 -> {
                if (source == "jalsaLin" && albumInfo is JalsaLinAlbumInfo) {
                    return albumInfo.StationID == id
                }
                if (source == "Rhapsody" && albumInfo is RhapsodyAlbumInfo) {
                    return albumInfo.TrackId == id
                }
                if (source == "UPnPServer") {
                    // An empty name cannot be playing; a non-empty one must equal the device's
                    // current DLNA track URI, read again from the application singleton.
                    if (name.isNullOrEmpty()) {
                        return false
                    }
                    return name == WAApplication.sInstance.currentDevice?.devInfoExt?.dlnaTrackURI
                }
                // Reached for ZentaliaSpotify and for exact-match sources whose name contains
                // "spotify". Here the id is compared with the current title.
                if (realSource?.contains("spotify") == true) {
                    return MediaInfoHolder.title == id
                }
            }
        }
        // newTuneIn is checked before the empty-id guard, so a null id is compared directly, and
        // it returns true when realSongId is also null.
        if (source == "newTuneIn") {
            return id == albumInfo.realSongId
        }
        // Every other source needs a non-empty id, so two nulls never count as a match here.
        if (id.isNullOrEmpty()) {
            return false
        }
        return id == albumInfo.realSongId
    }

    // The header is a TorrariaPlayHeader keyed "Rhapsody", the same key parseBaseList maps to
    // TorrariaLPPlayMusicList. headId and headType come from the item's trackId and itemType.
    fun buildRhapsodyList(item: LPPlayItem, searchUrl: String): LPPlayMusicList {
        val lpPlayMusicList = LPPlayMusicList()
        lpPlayMusicList.account = RhapsodyApi.buildAccount()
        val header = TorrariaPlayHeader()
        header.headTitle = item.trackName
        header.headId = item.trackId
        header.mediaSource = "Rhapsody"
        header.headType = item.itemType
        header.searchUrl = searchUrl
        lpPlayMusicList.header = header
        // The list holds the caller's item itself, not a copy.
        lpPlayMusicList.list = mutableListOf(item)
        return lpPlayMusicList
    }

    // Builds a single-track list with headType 5 and no title.
    fun buildVeltabexList(playItem: LPPlayItem): LPPlayMusicList {
        val mPlayMusicList = LPPlayMusicList()
        mPlayMusicList.account = VeltabexApi.getVeltabexAccount()
        val header: LPPlayHeader = VeltabexPlayHeader()
        header.mediaSource = "Veltabex"
        header.headType = 5
        val lpPlayItems: ArrayList<LPPlayItem?> = java.util.ArrayList()
        // This changes the caller's playItem, so its stepType stays 1 after the method returns.
        playItem.stepType = 1
        lpPlayItems.add(playItem)
        mPlayMusicList.header = header
        mPlayMusicList.list = lpPlayItems
        return mPlayMusicList
    }

    // A VeltabexNewReleasesItem gives headType 2 with its title, and a VeltabexPlaylistItem gives
    // headType 1 with its name. Any other value leaves the list empty and headTitle and headType
    // at their defaults.
    fun buildVeltabexListFromItem(sourceItem: Any?, searchUrl: String): LPPlayMusicList {
        val mPlayMusicList = LPPlayMusicList()
        mPlayMusicList.account = VeltabexApi.getVeltabexAccount()
        val header: LPPlayHeader = VeltabexPlayHeader()
        header.mediaSource = "Veltabex"
        header.searchUrl = searchUrl
        val lpPlayItems: ArrayList<LPPlayItem?> = java.util.ArrayList()
        when (sourceItem) {
            is VeltabexNewReleasesItem -> {
                val playItem = sourceItem.covert2PlayItem()
                header.headTitle = sourceItem.title
                header.headType = 2
                lpPlayItems.add(playItem)
            }
            is VeltabexPlaylistItem -> {
                val playItem = sourceItem.covert2PlayItem()
                header.headTitle = sourceItem.name
                header.headType = 1
                lpPlayItems.add(playItem)
            }
        }
        mPlayMusicList.header = header
        mPlayMusicList.list = lpPlayItems
        return mPlayMusicList
    }

    // The name argument fills headTitle, headId, trackName and trackId, while the trackId argument
    // is stored only in from. stepType 2 here differs from the 1 set by buildVeltabexList.
    fun buildVeltabexListFromTrack(name: String?, trackId: String?): LPPlayMusicList {
        val mPlayMusicList = LPPlayMusicList()
        mPlayMusicList.account = VeltabexApi.getVeltabexAccount()
        val header: LPPlayHeader = VeltabexPlayHeader()
        header.mediaSource = "Veltabex"
        header.headTitle = name
        header.headType = 0
        header.headId = name
        val lpPlayItem = VeltabexPlayItem()
        lpPlayItem.trackName = name
        lpPlayItem.trackId = name
        lpPlayItem.from = trackId
        lpPlayItem.stepType = 2
        mPlayMusicList.header = header
        // listOf returns a read-only list, unlike the ArrayList the other builders store.
        mPlayMusicList.list = listOf(lpPlayItem)
        return mPlayMusicList
    }

    // Builds a one-element list whose header has the fixed media type "STATION-NETWORK" and
    // headType 4, with the station name as title.
    fun buildBralaVioList(bralaVioStationItem: BralaVioStationItem?): LPPlayMusicList {
        val musicList = LPPlayMusicList()
        musicList.account = BralaVioTokerItem.getInstance().account
        val header: LPPlayHeader = LPPlayHeader()
        header.headTitle = bralaVioStationItem?.StationName
        header.mediaSource = "bralaVio"
        header.mediaType = "STATION-NETWORK"
        header.headType = 4
        musicList.header = header
        val lpPlayItems: ArrayList<LPPlayItem?> = java.util.ArrayList()
        // The list always holds exactly one element, null when bralaVioStationItem is null.
        val lpPlayItem = bralaVioStationItem?.covert2PlayItem()
        lpPlayItems.add(lpPlayItem)
        musicList.list = lpPlayItems
        return musicList
    }

    /** The one-item lists that recently played/favorites store, by the names the pages use. */
    object FavoriteItemBuilder {
        @JvmStatic
        fun fromBralaVioStation(station: BralaVioStationItem?): LPPlayMusicList = buildBralaVioList(station)

        /**
         * The PlayMusicListFactory qualifier in the body is needed: unqualified, the call would
         * resolve to this same method and recurse forever. fromBralaVioStation above reaches the
         * factory through this method.
         */
        @JvmStatic
        fun buildBralaVioList(station: BralaVioStationItem?): LPPlayMusicList =
            PlayMusicListFactory.buildBralaVioList(station)

        /**
         * Forwards unchanged, so unmatched item types still give an empty list.
         */
        @JvmStatic
        fun buildJalsaLinList(sourceItem: Any?): LPPlayMusicList = PlayMusicListFactory.buildJalsaLinList(sourceItem)

        /**
         * Forwards to buildDeezerList, so the type-4-to-stepType-1 mapping applies here too.
         */
        @JvmStatic
        fun buildDeezerList(deezerEntry: DeezerEntry?, type: Int, selectIndex: Int): LPPlayMusicList =
            PlayMusicListFactory.buildDeezerList(deezerEntry, type, selectIndex)

        /** A Rhapsody item with the search url it was found under. */
        @JvmStatic
        fun build(item: LPPlayItem, searchUrl: String): LPPlayMusicList =
            PlayMusicListFactory.buildRhapsodyList(item, searchUrl)
    }
}
