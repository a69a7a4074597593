/*
 * Reacts to NAS indexing events on an IndexHomeFragment. It shows the running song count, a
 * failure dialog for the server, and either the completion step or a toast on success. Each UI
 * step first checks fragment.isAdded, because events can arrive after the fragment has been
 * detached.
 */
package index.callback

import app.nas.dialog.NasDialogs
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.IndexCounts
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.IndexHomeFragment
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.view.IndexProgressView

open class NasIndexCallback(from: IndexHomeFragment, progressView: IndexProgressView, open val server: NasServer?) :
    BaseIndexCallback(from, progressView) {


    /**
     * super hides the loader first; the dialog needs an attached activity and receives this
     * callback together with the server.
     */
    override fun onFailure(failure: Throwable) {
        super.onFailure(failure)
        if (fragment.isAdded) {
            NasDialogs.showIndexFailureWithCallback(fragment.requireActivity(), server, this)
        }
    }

    override fun onProgress(progress: IndexCounts) {
        if (fragment.isAdded) {
            progressView.setCount(progress.totalSongs)
        }
    }

    /**
     * When the fragment is detached, only a toast with the song total is shown, e.g. 120 songs
     * gives the text "120".
     */
    override fun onSuccess(data: IndexCounts) {
        super.onSuccess(data)
        if (fragment.isAdded) {
            fragment.doAfterCompletedIndex(data)
        } else {
            NasDialogs.showIndexSuccessToast(data.totalSongs.toString())
        }
    }
    
    

}
