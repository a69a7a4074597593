package app.index

import android.os.Handler
import android.os.Looper
import appcore.CoreUtils
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.IndexCounts

open class ThreadSafeIndexCallback(
    private var listener: IndexCallback?
) :
    IndexCallback {

    // Runs the callback on the main thread and logs any exception it throws
    private fun postToUi(callbackName: String, runnable: Runnable) {
        // The listener runs later on the main thread through a Handler, so each callback returns
        // before it runs. Any exception the listener throws is logged with the callback name and
        // never rethrown.
        Handler(Looper.getMainLooper()).post {
            runCatching {
                runnable.run()
            }.onFailure { e ->
                val message =
                    "IndexWorker.IndexCallbackUI.onFailure.$callbackName: message = ${e.message}"
                CoreUtils.logMessage(
                    message
                )
            }
        }
    }

    override fun onStart() =
        postToUi("onStart") {
            // The listener is read when the runnable executes, so a setListener(null) before then
            // drops the event.
            listener?.onStart()
        }

    override fun onProgress(data: IndexCounts) = postToUi("onProgress") {
        listener?.onProgress(data)
    }

    override fun onCancel() = postToUi("onCancel") {
        listener?.onCancel()
    }

    override fun onCompleted() = postToUi("onCompleted") {
        listener?.onCompleted()
    }

    override fun onFailure(failure: Throwable) = postToUi("onFailure") {
        listener?.onFailure(failure)
    }

    override fun onSuccess(data: IndexCounts) = postToUi("onSuccess") {
        listener?.onSuccess(data)
    }

    /**
     * Unlike the other callbacks, this calls the listener on the caller's thread and only then
     * requests a GC.
     */
    override fun onLowMemory() {
        listener?.onLowMemory()
        Runtime.getRuntime().gc()
    }

    /**
     * This returns this so a listener can be attached in a call chain.
     */
    fun setListener(listener: IndexCallback?): ThreadSafeIndexCallback {
        this.listener = listener
        return this
    }

}
