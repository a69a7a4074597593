package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse

import com.zentalia.ixbenix.common.widget.loadingview.LoadingView
import xa.ResultCallback

/**
 * A request's callback that shows the page's loading view while the request runs: shown at
 * onStart, dismissed at onCompleted (after onSuccess or onFailure).
 */
open class LoadingResultCallback<T>(private val loadingView: LoadingView?) : ResultCallback<T> {

    override fun onStart() {
        loadingView?.show()
    }

    override fun onCompleted() {
        loadingView?.dismiss()
    }
}
