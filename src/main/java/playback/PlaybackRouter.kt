/*
 * Routes a tap on a music list row, its options button or its header to the screen, popup or
 * player for that row's source. Each public method takes the hosting fragment and an
 * LPPlayMusicList. It picks a branch by the runtime types of the list's header and item, then by
 * the account's source string, and hands the data to that source's navigator, popup or playback
 * host. The object keeps no state of its own; it reads and writes the device fields on
 * WAApplication.sInstance and reads MediaInfoHolder.host. The fragment may be null; here it is
 * only guarded with safe calls or passed on as it is.
 */
package playback

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.deezer3.DeezerTrackPopup
import app.navigation.VeltabexNavigator
import app.nas.NasSourceUtil
import app.playback2.MusicPlaybackHandler
import app.veltabex.more.VeltabexMorePopup
import app.settings.FeatureFlags
import app.soundcloud.menu.SoundCloudMenuPopup
import report.ErrorReporter as AmazonNavigator
import amazon.music.AmazonMusicManager
import app.amazon.AmazonPlayWindow
import jalsalin.helper.JalsaLinHelper
import player.host.MediaInfoHolder
import tidal.ui2.TidalItemPopup
import tunein.actions.TuneInActionHandler
import com.zentalia.baseui.FragmentUtils
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmscalmradio.bean.CalmRadioHeader
import com.zentalia.lpmscalmradio.bean.CalmRadioPlayItem
import com.zentalia.lpmscalmradioui.page.FragCalmRadioIndex
import com.zentalia.lpmsdeezer.bean.DeezerPlayHeader
import com.zentalia.lpmsdeezer.bean.DeezerPlayItem
import com.zentalia.lpmspandora.bean.LPPandoraPlayItem
import com.zentalia.lpmspandoraui.page.FragmentPandoraIndex
import com.zentalia.lpmssoundcloud.bean.SoundCloudHeader
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import com.zentalia.lpmssoundmachine.bean.IxsaVexHeader
import com.zentalia.lpmssoundmachineui.page.FragIxsaVexIndex
import com.zentalia.lpmstidal.bean.TidalPlayHeader
import com.zentalia.lpmstidal.bean.TidalPlayItem
import com.zentalia.lpmstuneinui.PageType
import com.zentalia.lpmstuneinui.page.FragTuneInIndex
import com.galsaza.action.lpmsdblib.bean.torraria.TorrariaSourceUtil
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayHeader
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayItem
import com.galsaza.app.WAApplication
import com.galsaza.model.veltabex.VeltabexBaseItem
import com.galsaza.model.veltabex.artist.SimilarArtistItem
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem
import com.galsaza.model.veltabex.search.SearchAlbumsItem
import com.galsaza.model.veltabex.search.SearchArtistsItem
import com.galsaza.model.veltabex.search.SearchPlaylistsItem
import com.galsaza.model.bralavio.BralaVioHeader
import com.galsaza.view.pagesdevcenter.DeviceContentActivity
import com.galsaza.view.pagesdevcenter.DeviceMuzo2PresetContentActivity
import com.galsaza.view.pagesmsccontent.FragTabPTRBase
import com.galsaza.view.pagesmsccontent.menu_favorite.FragRecentlyPlayed
import com.galsaza.view.pagesmsccontent.menu_favorites.bean.LPFavoriteList
import com.galsaza.view.pagesmsccontent.menu_favorites.bean.PresetPlayItem
import com.galsaza.view.pagesmsccontent.mymusic.samba.data.SambaManager
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragPrivateMainContent
import com.galsaza.view.pagesmsccontent.veltabex.detail.FragVeltabexDetail
import com.galsaza.view.pagesmsccontent.veltabex.options.favorites.FragVeltabexFavorites
import com.galsaza.view.pagesmsccontent.veltabex.options.purchases.FragVeltabexPurchases
import com.galsaza.view.pagesmsccontent.bralavio.FragTabBralaVioLinks
import calmradio.SessionHolder
import pandora.PandoraNavigator
import soundcloud.SoundCloudActionHandler as SoundCloudNavigator
import tidal.MusicListFactory
import deezergrid.GridConfig

object PlaybackRouter {

    fun onClick(v: View) {
    }

    /**
     * Copies currentDevice into selectedDevice before starting the activity, so the opened screen
     * works on whichever device is current at tap time. FeatureFlags.coreA picks the preset
     * activity over the generic one. With a null fragment no activity starts, but selectedDevice
     * is still overwritten.
     */
    private fun openDeviceContent(fragment: Fragment?) {
        val application = WAApplication.sInstance
        application.selectedDevice = application.currentDevice
        if (FeatureFlags.coreA) {
            fragment?.startActivity(
                Intent(
                    fragment.activity,
                    DeviceMuzo2PresetContentActivity::class.java
                )
            )
        } else {
            fragment?.startActivity(
                Intent(
                    fragment.activity,
                    DeviceContentActivity::class.java
                )
            )
        }
    }

    /**
     * getOrNull makes a null list, a null inner list or an out-of-range index (for example -1, or
     * 3 on a three-row list) return without doing anything. Order matters: matched header and item
     * type pairs are tested first, so a header paired with an item of a different source (an
     * AmazonPlayHeader with a TidalPlayItem, say) falls through to the else branch. There the
     * account source decides.
     */
    fun playItemAt(fragment: Fragment?, list: LPPlayMusicList?, index: Int) {
        val item = list?.list?.getOrNull(index) ?: return
        val account = list.account
        val header = list.header
        when {
            header is AmazonPlayHeader && item is AmazonPlayItem -> {
                // work on a copy so the header of the shown list stays untouched
                val playHeader: AmazonPlayHeader = JsonUtils.fromJson(
                    JsonUtils.toJson(header),
                    AmazonPlayHeader::class.java
                ) ?: return
                // Only the copy is changed: a shown list whose header has headType 5 is passed on
                // with 0, and the list on screen keeps 5. Other headType values pass through
                // unchanged.
                if (playHeader.headType == 5) playHeader.headType = 0
                AmazonNavigator.openItem(item, null, playHeader, fragment)
            }

            header is TidalPlayHeader && item is TidalPlayItem -> {
                // Tidal follows the Amazon path, but headType 5 also resets the father play item's
                // item type to 0 before the item is opened.
                val playHeader: TidalPlayHeader = JsonUtils.fromJson(
                        JsonUtils.toJson(header),
                        TidalPlayHeader::class.java
                ) ?: return
                var fatherItem: LPPlayItem?
                if (playHeader.headType == 5) {
                    playHeader.headType = 0
                    fatherItem = playHeader.fatherPlayItem
                    if (fatherItem != null) {
                        fatherItem.setItemType(0)
                    }
                }

                MusicListFactory.openItem(item, playHeader, fragment)
            }

            header is VeltabexPlayHeader && item is VeltabexPlayItem -> {
                // Item type 5 does not play the tapped item. It builds a one-entry list holding
                // the header's father play item and asks the host to start at the tapped item's
                // trackId.
                when (item.getItemType()) {
                    5 -> {
                        var activity: FragmentActivity?
                        val host = MediaInfoHolder.host
                        // A null fragment gives the host a null activity instead of skipping the
                        // call.
                        if(fragment == null){
                            activity = null
                        }else{
                            activity = fragment.activity
                        }
                        val ml = LPPlayMusicList()
                        ml.header =
                            JsonUtils.fromJson(JsonUtils.toJson(header), VeltabexPlayHeader::class.java)
                        // Safe call because fromJson returns a nullable header; when it gives
                        // null, the list goes out with no header. The header of the shown list
                        // keeps its own headType.
                        ml.header?.headType = 0
                        ml.account = account
                        ml.list = listOf(header.fatherPlayItem)
                        ml.index = index
                        host.openPlaylist(activity, ml, item.trackId)
                    }

                    else -> {
                        // A non-empty `from` value opens the favorites page limited to tracks or
                        // the purchases page on its tracks tab. Any other non-empty value makes
                        // the tap do nothing.
                        if (item.from != null && item.from.length > 0) {
                            if ("from_favorite" == item.from) {
                                val lFragVeltabexFavorites = FragVeltabexFavorites()
                                lFragVeltabexFavorites.setTracksOnly(true)
                                FragmentUtils.replaceFragment(
                                    fragment,
                                    lFragVeltabexFavorites,
                                    true
                                )
                            } else if ("from_purchases" == item.from) {
                                val lFragVeltabexPurchases = FragVeltabexPurchases()
                                lFragVeltabexPurchases.setOpenTracksTab(true)
                                FragmentUtils.replaceFragment(
                                    fragment,
                                    lFragVeltabexPurchases,
                                    true
                                )
                            }
                        } else {
                            // With no `from`, the item is turned into a detail item. A null
                            // conversion ends the tap. Search and similar-artist results are
                            // rewritten by their own coverReleaseItem or covert before opening.
                            var detailItem: VeltabexBaseItem? = item.convertToAlbum()
                            if (detailItem != null) {
                                if (detailItem is SearchArtistsItem) {
                                    detailItem =
                                        detailItem.coverReleaseItem(
                                            detailItem
                                        )
                                } else if (detailItem is SimilarArtistItem) {
                                    detailItem = detailItem.coverReleaseItem(detailItem)
                                } else if (detailItem is SearchAlbumsItem) {
                                    detailItem = detailItem.coverReleaseItem(
                                        detailItem
                                    )
                                } else if (detailItem is SearchPlaylistsItem) {
                                    detailItem = detailItem.covert(
                                        detailItem
                                    )
                                }
                                // Item type 3 opens only when the converted item is a
                                // VeltabexNewReleasesItem. Any other result makes the tap do nothing.
                                if (item.itemType == 3) {
                                    if (detailItem is VeltabexNewReleasesItem) {
                                        VeltabexNavigator.openNewRelease(fragment, detailItem)
                                    }
                                } else {
                                    // Every item type except 3 opens the detail page, including
                                    // converted items that matched none of the four search types
                                    // above.
                                    val lVeltabexBaseDetailsFragment = FragVeltabexDetail()
                                    lVeltabexBaseDetailsFragment.setDetailItem(detailItem)
                                    FragmentUtils.replaceFragment(
                                        fragment,
                                        lVeltabexBaseDetailsFragment,
                                        true
                                    )
                                }
                            }
                        }
                    }
                }
            }

            header is DeezerPlayHeader && item is DeezerPlayItem -> {
                // Unlike the Amazon and Tidal branches, the Deezer header goes on as it is, with
                // no copy and no headType change.
                GridConfig.openItem(item, null, header, fragment)
            }

            header is TuneInHeader && item is TuneInPlayItem -> {
                // TuneIn and SoundCloud items are handed over with their header, and the index
                // plays no part.
                TuneInActionHandler.dispatchAction(item, header, fragment)
            }

            header is SoundCloudHeader && item is SoundCloudPlayItem -> {
                SoundCloudNavigator.openItem(item, header, fragment)
            }

            else -> {
                // The source checks run before the item-type checks. A "Rhapsody", "UPnPServer" or
                // "Samba" account wins even when the item is a CalmRadio or Pandora item. A null
                // account makes every source comparison false, so only the item-type tests can
                // match.
                if ("Rhapsody" == account?.source) {
                    TorrariaSourceUtil.onItemClick(list, fragment)
                } else if ("UPnPServer" == account?.source) {
                    // NAS and Samba get the whole list rather than the tapped index, plus the
                    // layout id from FragTabPTRBase.
                    NasSourceUtil.openList(list, fragment, fragment?.activity, FragTabPTRBase.layoutId)
                } else if ("Samba" == account?.source) {
                    SambaManager.openList(fragment, list, FragTabPTRBase.layoutId)
                } else if (item is CalmRadioPlayItem) {
                    val host = MediaInfoHolder.host
                    // A CalmRadio item is played from the playlist SessionHolder builds for it,
                    // starting at the item's trackId.
                    host.openPlaylist(
                            fragment?.activity,
                            SessionHolder.getInstance().toPlayList(item),
                            item.trackId
                    )
                } else if (item is LPPandoraPlayItem) {
                    PandoraNavigator.openItem(item, fragment)
                } else if ("jalsaLin" == account?.source) {
                    // jalsaLin plays through MusicPlaybackHandler, not through
                    // MediaInfoHolder.host as the other radio sources do.
                    val st = JalsaLinHelper.toSinglePlayList(item)
                    MusicPlaybackHandler.getInstance().openPlaylist(
                            fragment?.activity, st, item.trackId
                    )
                } else if (
                        "IxsaVex" == account?.source
                        || 
                        "CalmRadio" == account?.source
                        || 
                        "Zentalia Radio" == account?.source
                        || 
                        "RadioParadise" == account?.source
                        || 
                        "Pandora" == account?.source
                        || 
                        "bralaVio" == account?.source
                        || 
                        "PelbeNor" == account?.source
                        || 
                        "SleepRadio" == account?.source
                ) {
                    // The listed radio sources play a one-item list that keeps the original header
                    // and account. A source missing from every check above makes the tap do
                    // nothing. "Pandora" here differs from the "Pandora2" source that
                    // openHeaderPage checks.
                    val host = MediaInfoHolder.host
                    val ml = LPPlayMusicList()
                    ml.header = header
                    ml.account = account
                    ml.list = listOf(item)
                    host.openPlaylist(fragment?.activity, ml, item.trackId)
                }
            }
        }
    }

    /**
     * Opens the per-row options popup. Only five header types are handled, and each also needs the
     * item of the matching type. Any other header, a mismatched item or an out-of-range index
     * leaves the tap with no effect.
     */
    fun playServiceItem(fragment: Fragment?, list: LPPlayMusicList?, index: Int) {
        val item = list?.list?.getOrNull(index) ?: return
        val account = list.account
        when (val header = list.header) {
            is AmazonPlayHeader -> {
                if (item is AmazonPlayItem) {
                    // Amazon builds its own play list from the header and item instead of the
                    // one-item LPPlayMusicList the other branches make.
                    val ml =
                        AmazonMusicManager.getInstance().buildPlayList(header, item, false)
                    AmazonPlayWindow.show(fragment, ml)
                }
            }

            is TidalPlayHeader -> {
                if (item is TidalPlayItem) {
                    // Tidal gets the item's getRealPos() instead of the row index it was called
                    // with.
                    TidalItemPopup.show(fragment, header, item, item.getRealPos())
                }
            }

            is VeltabexPlayHeader -> {
                if (item is VeltabexPlayItem) {
                    val ml = LPPlayMusicList()
                    ml.account = account
                    // This local header shadows the list's header, which is not used here. A fresh
                    // header with headType 5, source "Veltabex" and the track name as title is
                    // built for the popup.
                    val header = VeltabexPlayHeader()
                    header.headTitle = item.getTrackName()
                    header.mediaSource = "Veltabex"
                    header.headType = 5
                    ml.header = header
                    ml.list = listOf(item)
                    VeltabexMorePopup.showPopup(ml, fragment)
                }
            }

            is DeezerPlayHeader -> {
                if (item is DeezerPlayItem) {
                    val ml = LPPlayMusicList()
                    ml.account = account
                    ml.header = header
                    // headType is set on the list's own header object, with no JSON copy like the
                    // one playItemAt makes. It takes the item's itemType, so a Deezer item of type
                    // 2 goes out with headType 2.
                    ml.header?.headType = item.itemType
                    ml.list = listOf(item)
                    DeezerTrackPopup.show(fragment, ml)
                }
            }

            is SoundCloudHeader -> {
                if (item is SoundCloudPlayItem) {
                    val ml = LPPlayMusicList()
                    ml.account = account
                    ml.header = header
                    ml.list = listOf(item)
                    SoundCloudMenuPopup.open(fragment, ml)
                }
            }
        }
    }

    /**
     * Checks run in a fixed order: a recently played favorites list, then the header type, then
     * the account source, then the first item's type. Every header branch returns, so the later
     * checks run only when the header is null or of none of the listed types.
     */
    fun openHeaderPage(fragment: Fragment?, list: LPPlayMusicList?) {
        if (list is LPFavoriteList && list.isRecently()) {
            val lFragRecentlyPlayed = FragRecentlyPlayed()
            FragmentUtils.replaceFragment(fragment, lFragRecentlyPlayed, true)
            return
        }
        val header = list?.header
        if (header != null) {
            if (header is AmazonPlayHeader) {
                // Amazon, Tidal, Deezer and SoundCloud reuse their row-tap navigators, opening the
                // header's father item as if it had been tapped.
                AmazonNavigator.openItem(header.fatherPlayItem, null, header, fragment)
                return
            }else if (header is TidalPlayHeader) {
                MusicListFactory.openItem(header.fatherPlayItem, header, fragment)
                return
            } else if (header is DeezerPlayHeader) {
                GridConfig.openItem(header.fatherItem, null, header, fragment)
                return
            } else if (header is BralaVioHeader) {
                val lFragTabBralaVioLinks = FragTabBralaVioLinks()
                lFragTabBralaVioLinks.setParentItem(header.fatherItem)
                FragmentUtils.replaceFragment(fragment, lFragTabBralaVioLinks, true)
                return
            } else if (header is TuneInHeader) {
                val lFragTuneInIndex = FragTuneInIndex()
                // TuneIn always opens its index on the favorites page, whatever the header holds.
                lFragTuneInIndex.applyPageType(PageType.FAVORITE)
                FragmentUtils.replaceFragment(fragment, lFragTuneInIndex, true)
                return
            } else if (header is SoundCloudHeader) {
                SoundCloudNavigator.openItem(header.fatherItem, header, fragment)
                return
            } else if (header is CalmRadioHeader) {
                val lFragCalmRadioIndex = FragCalmRadioIndex()
                // as? gives null when the father item is not a CalmRadioPlayItem, and the index
                // page still opens with that null.
                lFragCalmRadioIndex.setPlayItem(header.fatherItem as? CalmRadioPlayItem)
                FragmentUtils.replaceFragment(fragment, lFragCalmRadioIndex, true)
                return
            } else if (header is IxsaVexHeader) {
                val lFragIxsaVexIndex = FragIxsaVexIndex()
                lFragIxsaVexIndex.setPlayItem(header.fatherItem)
                FragmentUtils.replaceFragment(fragment, lFragIxsaVexIndex, true)
                return
            }
        }
        // Pandora2 and jalsaLin lists open their source's main page; jalsaLin opens with my
        // stations selected.
        if ("Pandora2" == list?.account?.source) {
            val lFragmentPandoraIndex = FragmentPandoraIndex()
            FragmentUtils.replaceFragment(fragment, lFragmentPandoraIndex, true)
        } else if ("jalsaLin" == list?.account?.source) {
            val contentFullPage = NFragPrivateMainContent()
            contentFullPage.setMyStationsSelected(true)
            FragmentUtils.replaceFragment(fragment, contentFullPage, true)
        } else {
            // The first row decides. An empty list, a null list or any other item type makes the
            // call do nothing.
            when (val firstItem = list?.list?.getOrNull(0)) {
                is PresetPlayItem -> {
                    openDeviceContent(fragment)
                }

                is VeltabexPlayItem -> {
                    VeltabexNavigator.openFavorites(fragment, firstItem)
                }
            }
        }
    }

    /**
     * With no source (null or empty), the title is the header's title, or "" when that is missing.
     * With a source, the header title is ignored and the first item's itemType picks the label: a
     * "Samba" list whose first item has type 2 gives "Albums". An empty list, or a type such as 6
     * or 9, gives "".
     */
    fun getListTitle(list: LPPlayMusicList?): String {
        val source = list?.account?.source
        if (source.isNullOrEmpty()) {
            val header = list?.header
            return header?.headTitle ?: ""
        }
        val item = list?.list?.getOrNull(0)
        return when (item?.itemType) {
            1 -> "Playlists"
            2 -> "Albums"
            3 -> "Artists"
            7 -> "Shows"
            8 -> "Episodes"
            4 -> "Stations"
            5 -> "Songs"
            else -> ""
        }
    }
}
