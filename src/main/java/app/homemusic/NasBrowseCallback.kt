/*
 * Loads one level of a media server's content below a given container and opens the matching page
 * in the given fragment. browseContainer builds it and calls load, which picks a plain or filtered
 * NasBrowser request and passes this instance as the result callback. The LoadingView created from
 * the fragment goes to the LoadingResultCallback base. Success and failure both end in showPage,
 * and the optional outer callback is told afterwards.
 */
package app.homemusic

import androidx.fragment.app.Fragment
import xa.ResultCallback
import appcore.CoreUtils
import com.zentalia.ixbenix.common.widget.loadingview.LoadingView
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.LoadingResultCallback
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.NasBrowser
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.NasResponse
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.BookmarkListener
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.NasContainerFragment
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.NasMusicTrackFragment

internal class NasBrowseCallback(
    private val fragment: Fragment,
    private val server: NasServer,
    private val parent: ContainerItem,
    private val path: List<String>?,
    private val host: BookmarkListener?,
    private val index: Int,
    private val callback: ResultCallback<NasResponse>?
) : LoadingResultCallback<NasResponse>(LoadingView.create(fragment)) {

    fun load() {
        // A path that is not empty narrows the request through browseWithFilter; otherwise the
        // whole container is browsed.
        if (CoreUtils.isEmpty(path)) {
            NasBrowser.browse(server, parent, this)
        } else {
            NasBrowser.browseWithFilter(server, parent, path, this)
        }
    }

    override fun onSuccess(data: NasResponse) {
        showPage(data)
        // The page is opened before the outer callback sees the data.
        callback?.onSuccess(data)
    }

    private fun showPage(data: NasResponse) {
        // A response holding items opens the track list. Anything else is treated as a folder
        // listing whose children are built against parent.
        if (data.hasItem()) {
            val from = NasPlayItem.from(data.dataByFilter())
            NasMusicTrackFragment.showOnMain(fragment, server, parent, from, host, index)
        } else {
            NasContainerFragment.goPageContainer(
                fragment,
                server,
                parent,
                ContainerItem.from(parent, data.dataByFilter()),
                index
            )
        }
    }

    override fun onFailure(failure: Throwable) {
        // Show an empty result page before passing the failure on
        showPage(NasResponse())
        // The outer callback receives only the failure.
        callback?.onFailure(failure)
    }
}
