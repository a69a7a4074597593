package app.callback

import com.galsaza.view.pagesmsccontent.rhapsody.newapi.bean.TorrariaRequestResult

/**
 * Delivers a TorrariaRequestResult, or reports a failure through onError.
 */
interface TorrariaResultCallback {
    fun onResult(result: TorrariaRequestResult)
    fun onError(error: Exception?)
}
