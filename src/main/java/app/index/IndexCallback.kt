package app.index

import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.IndexCounts

/**
 * Hears how indexing a media library (a NAS server or a speaker's USB disk) goes: started, the
 * counts so far, success with the final counts, failure, cancel, completed, and low memory on the
 * phone while it runs. A listener overrides the steps it shows.
 */
interface IndexCallback {
    fun onStart() {}

    fun onProgress(data: IndexCounts) {}

    fun onSuccess(data: IndexCounts) {}

    fun onFailure(failure: Throwable) {}

    fun onCancel() {}

    fun onCompleted() {}

    fun onLowMemory() {}
}
