/*
 * Callback contract reporting an error with a title, or a ready playlist holder.
 */
package app.callback2

import music.PlaylistHolder

interface ErrorCallback {
    fun onError(throwable: Throwable, title: String)
    fun onAdapterReady(playlist: PlaylistHolder)
}
