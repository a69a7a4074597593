/*
 * Routes a track that the user picked to the handler for its music source: playFromSource starts
 * playback and openItemDetail opens that source's more-options popup. Both methods match the
 * source by exact string in a when block. An unknown source, or an item or header that is not the
 * source's own class, falls through and does nothing. The Tidal and Prime playback paths work on a
 * JSON round-trip copy of the header, so their headType changes never reach the caller. Most popup
 * paths wrap the item in a one-element LPPlayMusicList built here.
 */
package app.playsource

import androidx.fragment.app.Fragment
import report.ErrorReporter
import amazon.music.AmazonMusicManager
import app.amazon.AmazonPlayWindow
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmssoundcloud.bean.SoundCloudHeader
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import com.zentalia.lpmssoundmachine.bean.IxsaVexHeader
import com.zentalia.lpmssoundmachine.bean.IxsaVexPlayItem
import com.zentalia.lpmstidal.bean.TidalPlayHeader
import com.zentalia.lpmstidal.bean.TidalPlayItem
import com.zentalia.lpmstuneinui.view.TrackActionPopup
import com.galsaza.action.lpmsdblib.bean.jalsalin.LPiHeartPlayItem
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayItem
import com.galsaza.action.lpmsdblib.bean.bralavio.VtuenrPlayItem
import com.galsaza.action.lpmusiclibrary.source.deezer.DeezerFavoriteManager
import com.galsaza.action.lpmusiclibrary.source.torraria.TorrariaFavoriteManager
import com.galsaza.action.lpmusiclibrary.source.veltabex.VeltabexFavoriteManager
import app.deezer.DeezerRepository
import app.deezer.more.DeezerMorePopup
import jalsalin.JalsaLinDispatcher
import app.briraria.JalsaLinMorePopup
import app.favorites2.PlayMusicListFactory
import app.torraria.menu.TorrariaMorePopup
import veltabex.VeltabexApi
import app.veltabex.more.VeltabexMorePopup
import soundcloud.SoundCloudActionHandler as SoundCloudHelper
import ixsavex.IxsaVexDispatcher
import app.ixsavex.PlayItemHelper
import app.brametec.IxsaVexPopup
import tidal.MusicListFactory
import tidal.ui2.TidalItemPopup
import tunein.actions.TuneInActionHandler
import tunein.actions.TuneInHelper
import bralavio.BralaVioDispatcher
import app.bralavio.BralaVioMorePopup

object SourcePlayDispatcher {
    fun playFromSource(
        playHeader: LPPlayHeader,
        playItem: LPPlayItem,
        account: LPAccount,
        position: Int,
        uiHandle: Fragment?
    ) {
        // Null when uiHandle is null or not attached. The IxsaVex, jalsaLin and bralaVio
        // handlers receive this activity instead of the fragment.
        val dispatchedActivity = uiHandle?.activity
        // Playback is keyed on account.source, while openItemDetail keys on
        // playHeader.mediaSource, so the two methods can route one item differently if those
        // strings disagree.
        when (account.source) {
            "Tidal" -> if (playItem is TidalPlayItem && playHeader is TidalPlayHeader) {
                // Work on a copy so the caller's header stays unchanged
                val copyHeader =
                    JsonUtils.fromJson(JsonUtils.toJson(playHeader), TidalPlayHeader::class.java)
                // Only the value 5 is rewritten. For example, a header with headType 5 reaches
                // MusicListFactory with headType 0, and any other value passes through as it is.
                if (copyHeader.headType == 5) {
                    copyHeader.headType = 0
                    // The safe call skips this step when the header has no fatherPlayItem.
                    // Otherwise the parent item's itemType is reset along with the header, and
                    // because the parent came through the same JSON copy, the caller's parent is
                    // not changed either.
                    copyHeader.fatherPlayItem?.itemType = 0
                }
                // The fragment is passed through as is and may be null here.
                MusicListFactory.handle(playItem, copyHeader, uiHandle)
            }

            "Veltabex" -> VeltabexFavoriteManager.getInstance().handle(playHeader, account, playItem, position, uiHandle)

            "Rhapsody" -> TorrariaFavoriteManager.getInstance().handle(playHeader, playItem, account, uiHandle, position)

            "Prime" -> if (playItem is AmazonPlayItem && playHeader is AmazonPlayHeader) {
                // Work on a copy so the caller's header stays unchanged
                val copyHeader =
                    JsonUtils.fromJson(JsonUtils.toJson(playHeader), AmazonPlayHeader::class.java)
                // Same headType 5 to 0 rewrite as the Tidal branch, but there is no parent item to
                // reset on this path.
                if (copyHeader.headType == 5) {
                    copyHeader.headType = 0
                }
                // The second argument is always null on this path.
                ErrorReporter.handle(playItem, null, copyHeader, uiHandle)
            }

            "Deezer" -> DeezerFavoriteManager.getInstance().handle(playHeader, account, playItem, position, uiHandle)

            "IxsaVex" -> IxsaVexDispatcher.getInstance().handle(
                playHeader,
                playItem,
                position,
                dispatchedActivity
            )

            "jalsaLin" -> JalsaLinDispatcher.getInstance().handle(
                dispatchedActivity,
                playHeader,
                account,
                playItem
            )

            "bralaVio" -> BralaVioDispatcher.getInstance().handle(
                dispatchedActivity,
                playHeader,
                account,
                playItem
            )

            "newTuneIn" -> if (playItem is TuneInPlayItem && playHeader is TuneInHeader) {
                TuneInActionHandler.dispatchAction(playItem, playHeader, uiHandle)
            }

            "SoundCloud" -> if (playItem is SoundCloudPlayItem && playHeader is SoundCloudHeader) {
                SoundCloudHelper.handle(playItem, playHeader, uiHandle)
            }

            else -> {}
        }
    }

    fun openItemDetail(
        playHeader: LPPlayHeader,
        playItem: LPPlayItem,
        position: Int,
        uiHandle: Fragment?
    ) {
        when (playHeader.mediaSource) {
            "Deezer" -> {
                // Built field by field, so index keeps the LPPlayMusicList default and the
                // position argument is not used for Deezer.
                val lpPlayMusicList = LPPlayMusicList()
                lpPlayMusicList.header = playHeader
                // The account comes from DeezerRepository, because openItemDetail receives no
                // account parameter.
                lpPlayMusicList.account = DeezerRepository.getAccount()
                lpPlayMusicList.list = listOf(playItem)
                DeezerMorePopup.show(lpPlayMusicList, uiHandle)
            }

            "Rhapsody" -> TorrariaMorePopup.show(
                LPPlayMusicList().apply {
                // Unlike the Deezer branch, this list also records the position as its index.
                this.account = PlayMusicListFactory.getAccountForSource("Rhapsody")
                this.header = playHeader
                this.list = listOf(playItem)
                this.index = position
            }, uiHandle
            )

            "Veltabex" -> if (playItem is VeltabexPlayItem) {
                // The caller's header is not used here. A new header is built, titled with the
                // track name, with mediaSource "Veltabex" and headType 5.
                val lpPlayMusicList = LPPlayMusicList()
                // The account comes from VeltabexApi rather than from the caller.
                lpPlayMusicList.account = VeltabexApi.getVeltabexAccount()
                val playHeader2 = LPPlayHeader()
                playHeader2.headTitle = playItem.getTrackName()
                playHeader2.mediaSource = "Veltabex"
                playHeader2.headType = 5
                lpPlayMusicList.header = playHeader2
                // The list is typed to nullable items to match the type that LPPlayMusicList.list
                // is assigned here, and it holds exactly one item.
                val playItemList: MutableList<LPPlayItem?> = ArrayList()
                playItemList.add(playItem)
                lpPlayMusicList.list = playItemList
                VeltabexMorePopup.showPopup(lpPlayMusicList, uiHandle)
            }

            "Tidal" -> if (playItem is TidalPlayItem && playHeader is TidalPlayHeader) {
                TidalItemPopup.show(uiHandle, playHeader, playItem, position)
            }

            "Prime" -> if (playItem is AmazonPlayItem && playHeader is AmazonPlayHeader) {
                // The item and header go to AmazonMusicManager, which builds the popup's list with
                // false as its third argument.
                AmazonPlayWindow.show(
                    uiHandle,
                    AmazonMusicManager.getInstance().buildPlayList(playHeader, playItem, false)
                )
            }

            "bralaVio" -> if (playItem is VtuenrPlayItem) {
                // The popup receives the item converted by covert2BralaVioItem instead of the
                // original VtuenrPlayItem.
                BralaVioMorePopup.show(uiHandle, playItem.covert2BralaVioItem())
            }

            "jalsaLin" -> if (playItem is LPiHeartPlayItem) {
                JalsaLinMorePopup.show(uiHandle, playItem)
            }

            "newTuneIn" -> if (playItem is TuneInPlayItem && playHeader is TuneInHeader) {
                // The item's subTitle is passed as the first argument to the TuneIn list builder,
                // together with the item and header.
                TrackActionPopup.show(
                    uiHandle, TuneInHelper.buildPlayList(
                        playItem.subTitle, playItem,
                        playHeader
                    )
                )
            }

            "IxsaVex" -> {
                // Both the item and the header must be IxsaVex types. If either is not, the branch
                // silently shows nothing, and position goes into the built play list.
                if (playItem is IxsaVexPlayItem && playHeader is IxsaVexHeader) {
                    IxsaVexPopup.show(
                        uiHandle,
                        PlayItemHelper.buildPlayList(playHeader, playItem, position)
                    )
                }
            }

            else -> {}
        }
    }
}
