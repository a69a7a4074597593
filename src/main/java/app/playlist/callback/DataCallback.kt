/*
 * Reports a loaded PlayListData, which may be null, or the exception raised while loading.
 */
package app.playlist.callback

import model.PlayListData

interface DataCallback {
    fun onDataLoaded(data: PlayListData?)
    fun onError(exception: Exception)
}
