/*
 * Gathers the entry points the home music screens use to list media servers, choose a start
 * fragment, browse a server's containers, and show or report failures. Servers come from the
 * NasServerRepository singleton, sorted by a key built from their friendly name and wrapped as
 * list items. Browsing goes through browseContainer, which gives a NasBrowseCallback the fragment,
 * server and container, and that callback loads the data and opens the next page. Fragment
 * creation asks isAvailable first, and then HomeMusicFragmentFactory picks either the share
 * fragment or the remote tab.
 */
package app.homemusic

import androidx.fragment.app.Fragment
import appcore.CoreUtils
import xa.ResultCallback
import app.changeaccount.ChangeAccountPopup
import logging.Logger
import app.statistics.StatisticReporter
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.ixbenix.common.support.http.exception.ResponseFailure
import com.zentalia.ixbenix.common.utils.GsonUtil
import com.zentalia.ixbenix.common.utils.SortKeyUtils
import com.galsaza.action.lpmsdblib.bean.nas.NASLPPlayMusicList
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity
import com.galsaza.view.pagesmsccontent.RUDY_IndicatorFragmentActivity
import com.galsaza.view.pagesmsccontent.mymusic.FragHomeMusicShareLoading
import com.galsaza.view.pagesmsccontent.mymusic.FragTabMusicRemote
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.HomeMusicShareFragment
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.NasResponse
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.NasServerRepository
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.NasContainerChecks
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.BookmarkListener
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.item.HomeMusicNasServerItem
import com.galsaza.view.pagesmsccontent.search.utils.SourceCatalog
import device.label.LocalizeUtils
import java.util.Comparator
import java.util.stream.Collectors

object HomeMusicClient {

    private fun sortKey(server: NasServer) = SortKeyUtils.sortKey(server.friendlyName)

    private fun toItem(server: NasServer) = HomeMusicNasServerItem(server)

    object ServerIdMatcher {
        // True only for the two exact ids shown. The comparison is case-sensitive, so any other
        // spelling gives false.
        fun isNasOrPortalId(id: String) =
            "id-index:nas" == id ||
                "id-index:portal" == id
    }

    object HomeMusicStrings {
        @JvmField
        val mediaServerTitle = "Media Server"
        @JvmField
        val searchHint = LocalizeUtils.localize("newadddevice_search_your_media_server")
        @JvmField
        val deviceHint = LocalizeUtils.localize("devicelist_Make_sure_the_network_of_your_media_server_or_DLNA_is_same_as_your_smartphone_")
        @JvmField
        val homeMusicShareTitle = LocalizeUtils.getString("mymusic_Home_Music_Share", "Home Music Share")

        @JvmField
        val virtualFolderTitle: String = LocalizeUtils.getString("", "Virtual Folder")
        @JvmField
        val bookmarksTitle: String = LocalizeUtils.getString("", "Bookmarks")
        val bookmarkEmptyText = LocalizeUtils.getString("", "Bookmark is empty")
        /**
         * Holds one %s placeholder and a <br/> tag. It needs a format argument before display, and
         * the tag only breaks the line where the text is rendered as HTML.
         */
        val bookmarkHint = LocalizeUtils.getString("", "Please tap the %s to add bookmarks <br/> associated to your media library.")
        val bookmarkDeleteConfirm = LocalizeUtils.getString("", "Are you sure you want to\n delete this bookmark?")
    }

    @JvmStatic
    fun iconForType(type: Int): Int {
        // Type 5 returns the default cover without consulting SourceCatalog.
        if (5 == type) return R.mipmap.common_cover_songs_default
        // A missing entry and any throwable from the lookup both fall back to the same default
        // cover, so callers always get a drawable id.
        return try {
            SourceCatalog.contentTypeIcons.get(type)
                ?: R.mipmap.common_cover_songs_default
        } catch (e: Throwable) {
            R.mipmap.common_cover_songs_default
        }
    }

    @JvmStatic
    fun iconFor(item: ContainerItem) = iconForType(item.itemType)

    /**
     * Reads every server now in the repository, orders them by the sort key of friendlyName and
     * returns a new list of items. An empty repository gives an empty list.
     */
    @JvmStatic
    fun listServers(): List<HomeMusicNasServerItem> = NasServerRepository.getInstance().all.stream()
        .sorted(Comparator.comparing { server: NasServer -> sortKey(server) })
        .map { toItem(it) }
        .collect(Collectors.toList())

    /**
     * Because isAvailable returns true, the factory is asked for share mode and returns a
     * HomeMusicShareFragment.
     */
    @JvmStatic
    fun createFragment(backEnabled: Boolean = false): Fragment {
        return HomeMusicFragmentFactory.create(backEnabled, isAvailable())
    }

    @JvmStatic
    fun createDefaultFragment(): Fragment = createFragment()

    object HomeMusicFragmentFactory {
        fun create(backEnabled: Boolean, shareMode: Boolean): Fragment {
            return if (shareMode) createShareFragment() else createRemoteFragment(backEnabled)
        }

        private fun createShareFragment(): Fragment {
            return HomeMusicShareFragment()
        }

        private fun createRemoteFragment(backEnabled: Boolean): Fragment {
            // With no known server, a loading fragment is returned instead of the remote tab.
            if (!hasServers()) {
                return FragHomeMusicShareLoading()
            }
            val remote = FragTabMusicRemote()
            remote.setDetailTitle(HomeMusicStrings.homeMusicShareTitle)
            remote.setBackEnabled(backEnabled)
            return remote
        }
    }

    @JvmStatic
    fun isPlayable(nasServer: NasServer, containerItem: ContainerItem) =
        NasContainerChecks.isPlayable(nasServer, containerItem)

    @JvmStatic
    fun isBrowsable(nasServer: NasServer, containerItem: ContainerItem) =
        NasContainerChecks.isBrowsable(nasServer, containerItem)

    fun browse(
        fragment: Fragment?,
        server: NasServer?,
        item: ContainerItem?,
        listener: BookmarkListener?
    ) {
        browseContainer(fragment, server, item, null, listener)
    }

    fun browseContainer(
        fragment: Fragment?,
        server: NasServer?,
        item: ContainerItem?,
        path: List<String>?,
        listener: BookmarkListener?,
        index: Int = R.id.vfrag,
        callback: ResultCallback<NasResponse>? = null
    ) {
        // If fragment, server or item is null, the call ends silently: no loading view is created
        // and callback is not invoked.
        if (fragment == null || server == null || item == null) return
        NasBrowseCallback(fragment, server, item, path, listener, index, callback).load()
    }

    /** The bookmarked media server is not on the network: says so, with the network hint. */
    fun notifyDeviceUnavailable(fragment: Fragment, deviceTitle: String?) {
        if (!fragment.isAdded) return
        // For a title of Living Room the toast reads "Living Room: " followed by the hint. A null
        // or empty title shows the hint alone.
        val prefix = if (deviceTitle.isNullOrEmpty()) "" else "$deviceTitle: "
        CoreUtils.showToast(prefix + HomeMusicStrings.deviceHint)
    }

    @JvmStatic
    fun logMessage(message: String) {
        // Logs at error level under the MediaServer tag, so logMessage("load") writes
        // "HomeMusicClient.load".
        Logger.error("MediaServer", "HomeMusicClient.$message")
    }

    fun replaceFragment(
        fragment: Fragment?,
        child: Fragment?,
        addToBackStack: Boolean = true,
        containerId: Int = R.id.vfrag
    ) {
        // The navigator takes the container id before the back-stack flag. By default the child
        // goes into R.id.vfrag and is added to the back stack.
        FragmentNavigator.showChildFragment(fragment, child, containerId, addToBackStack)
    }

    fun hasServers() = !NasServerRepository.getInstance().isEmpty()

    fun setActivityFlag(fragment: Fragment, visible: Boolean) {
        val activity = fragment.requireActivity()
        // Only a MusicContentPagersActivity gets its mini header changed. Any other activity
        // leaves result null, so nothing happens, and requireActivity throws if the fragment is
        // detached.
        val result: RUDY_IndicatorFragmentActivity? = activity as? MusicContentPagersActivity
        result?.setMiniHeaderVisible(visible)
    }

    /**
     * Builds a play list whose account carries title as the user name and sourceType as the
     * source, then opens ChangeAccountPopup anchored on the fragment's view. requireView throws if
     * that view does not exist yet.
     */
    fun playMusicList(from: Fragment, title: String, sourceType: String = "UPnPServer") {
        val pList = NASLPPlayMusicList()
        val lpAccount = LPAccount()
        lpAccount.setUserName(title)
        lpAccount.setSource(sourceType)
        pList.setAccount(lpAccount)
        ChangeAccountPopup.showPopup(
            from.requireView(),
            pList.toLPPLayMusicList(),
            from,
            0,
            false,
            null
        )
    }

    fun reportFailure(browseClient: NasServer, containerItem: ContainerItem, failure: ResponseFailure) {
        // Uses the cause's toString when a cause is attached, and falls back to the failure
        // message only when there is none.
        val cause = if (failure.cause == null) failure.message else failure.cause.toString()
        // The record carries the server model name, the failure code, that cause text and the
        // container's path array serialized to JSON.
        StatisticReporter.exceptionRecord("NAS", "connectivity", 5001)
            .errorInfo(browseClient.modelName)
            .subErrorCode(failure.code)
            .errorDescription(cause)
            .errorPayload(GsonUtil.toJson(containerItem.toPathArray()))
            .send()
    }

    fun isAvailable(): Boolean = true
}
