/*
 * Supplies default IndexCallback handling that shows the fragment's indexing loader on start and
 * hides it on cancel, failure and success. Subclasses call these through super and then add their
 * own dialogs and progress counts.
 */
package index.callback

import app.index.IndexCallback
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.IndexCounts
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.IndexHomeFragment
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.view.IndexProgressView

abstract class BaseIndexCallback(
    protected val fragment: IndexHomeFragment,
    protected val progressView: IndexProgressView,
) : IndexCallback {

    override fun onCancel() {
        fragment.hideIndexLoading()
    }

    override fun onFailure(failure: Throwable){
        fragment.hideIndexLoading()
    }

    override fun onLowMemory() {
        fragment.onLowMemory()
    }
    /**
     * Ignores progress; the NAS and USB scan callbacks override this to show song counts.
     */
    override fun onProgress(progress: IndexCounts) {

    }

    override fun onStart() {
        fragment.showIndexLoading()
    }

    override fun onSuccess(data: IndexCounts) {
        fragment.hideIndexLoading()
    }


}
