package com.galsaza.view.pagesmsccontent.remote

/** Outcome of a step of the remote pairing (search or pairing request), as text. */
interface RemoteOperationCallback {
    fun onSuccess(result: String)

    fun onError(error: String)
}
